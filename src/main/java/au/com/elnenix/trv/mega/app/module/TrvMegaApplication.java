/*
 * Boots the app process: on creation it publishes itself as a static Context, applies default
 * preference values, then initialises the audio and UI helpers, logging any failure instead of
 * crashing. On termination it releases the loaded sound players.
 */
package au.com.elnenix.trv.mega.app.module;

import android.app.Application;
import android.preference.PreferenceManager;
import android.util.Log;

import au.com.elnenix.trv.mega.app.service.AudioService;
import au.com.elnenix.trv.mega.app.util.AudioUtil;
import au.com.elnenix.trv.mega.app.util.ReportHelper;
import au.com.elnenix.trv.mega.app.util.UiHelper;

public class TrvMegaApplication extends Application {

    /**
     * Set in onCreate and read by the other classes whenever they need a Context.
     */
    public static TrvMegaApplication instance;

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        try {
            // With readAgain set to true, defaults are applied on every start, while values the
            // user has already stored are kept.
            PreferenceManager.setDefaultValues(this, 2131951617, true);
            // Makes sure ReportHelper is initialised before anything reports
            String tag = ReportHelper.logTag;
            AudioService.init();
            UiHelper.init();
        } catch (Exception e) {
            Log.e(TrvMegaApplication.class.getName(), "onCreate", e);
        }
    }

    @Override
    public final void onTerminate() {
        // Locks the same monitor as the static synchronized AudioService.init, so releasing
        // players cannot overlap with loading them.
        synchronized (AudioService.class) {
            try {
                AudioUtil.releaseAll();
            } catch (Exception e) {
                ReportHelper.logError(e, "AudioService_destroy");
            }
        }
        super.onTerminate();
    }
}
