/*
 * Gives user feedback as a short vibration and a sound, each gated by a flag that init reads from
 * preferences after the sound players are loaded.
 */
package au.com.elnenix.trv.mega.app.service;

import android.os.Vibrator;

import au.com.elnenix.trv.mega.app.module.TrvMegaApplication;
import au.com.elnenix.trv.mega.app.util.AudioUtil;
import au.com.elnenix.trv.mega.app.util.ReportHelper;

public class AudioService {

    public static boolean soundEnabled;
    public static boolean vibrationEnabled;

    /**
     * Absent preferences read as true, so both kinds of feedback start enabled; if loading or
     * reading throws, the flags keep their previous values, which are false on first use.
     */
    public static synchronized void init() {
        try {
            AudioUtil.loadSounds();
            soundEnabled = SettingsService.getBooleanSetting("pref_last_game_sound");
            vibrationEnabled = SettingsService.getBooleanSetting("pref_last_game_vib");
        } catch (Exception e) {
            ReportHelper.logError(e, "AudioService_init");
        }
    }

    public static void playFeedback() {
        if (vibrationEnabled) {
            // Shares AudioUtil's class lock, so vibrating waits for any sound load or release in
            // progress.
            synchronized (AudioUtil.class) {
                ((Vibrator) TrvMegaApplication.instance.getSystemService("vibrator")).vibrate(125L);
            }
        }
        if (soundEnabled) {
            AudioUtil.playSound(2131689619);
        }
    }
}
