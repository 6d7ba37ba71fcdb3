package splash;

import android.app.Activity;

import au.com.elnenix.trv.mega.app.R;

/**
 * Ends the splash: the activity starts with the splash theme of the manifest, and install(),
 * called before super.onCreate, sets the app's theme for the screen itself.
 */
public class SplashInstaller {

    protected final Activity activity;

    public SplashInstaller(Activity activity) {
        this.activity = activity;
    }

    public void install() {
        activity.setTheme(R.style.AppTheme);
    }
}
