/*
 * Reads values from the app's default SharedPreferences, using the static application instance as
 * the Context.
 */
package au.com.elnenix.trv.mega.app.service;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import au.com.elnenix.trv.mega.app.module.TrvMegaApplication;

public class SettingsService {

    public static String getStringSetting(String prefName) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(TrvMegaApplication.instance);
        if (preferences != null) {
            // Returns null when the key is absent.
            return preferences.getString(prefName, null);
        }
        return null;
    }

    public static Boolean getBooleanSetting(String prefName) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(TrvMegaApplication.instance);
        // Defaults to true when the key is absent, so toggles that were never set count as
        // enabled.
        return preferences.getBoolean(prefName, true);
    }
}
