package splashmodern;

import android.app.Activity;

import splash.SplashInstaller;

/**
 * From API 31 the platform draws the splash from the same splash theme; the app's theme is set in
 * the same way.
 */
public class ModernSplashInstaller extends SplashInstaller {

    public ModernSplashInstaller(Activity activity) {
        super(activity);
    }
}
