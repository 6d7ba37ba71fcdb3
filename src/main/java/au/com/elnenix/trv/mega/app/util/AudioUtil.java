/*
 * Keeps one MediaPlayer per sound resource in a static map. loadSounds fills it when it is null,
 * playSound restarts a sound from the beginning if it is already playing, and releaseAll frees the
 * players and drops the map so a later loadSounds rebuilds it. Loading and releasing share the
 * class lock.
 */
package au.com.elnenix.trv.mega.app.util;

import android.media.MediaPlayer;

import au.com.elnenix.trv.mega.app.module.TrvMegaApplication;

import java.util.HashMap;

public class AudioUtil {

    public static HashMap<Integer, MediaPlayer> players;

    public static synchronized void releaseAll() {
        if (players != null) {
            for (MediaPlayer player : players.values()) {
                player.release();
            }
            players.clear();
            players = null;
        }
    }

    public static synchronized void loadSounds() {
        if (players == null) {
            players = new HashMap<>();
            // MediaPlayer.create returns null when it fails, so a stored value may be null, and
            // playSound skips such entries.
            players.put(2131689619, MediaPlayer.create(TrvMegaApplication.instance, 2131689619));
            players.put(2131689620, MediaPlayer.create(TrvMegaApplication.instance, 2131689620));
            players.put(2131689621, MediaPlayer.create(TrvMegaApplication.instance, 2131689621));
        }
    }

    public static void playSound(int id) {
        try {
            // When players is null, because it was never loaded or has been released, this throws
            // and the exception is logged with the sound id.
            MediaPlayer player = players.get(id);
            if (player != null) {
                // Pausing and seeking to 0 makes a repeated call restart the sound instead of
                // letting the current playback continue.
                if (player.isPlaying()) {
                    player.pause();
                    player.seekTo(0);
                }
                player.start();
            }
        } catch (Exception e) {
            ReportHelper.logError(e, "AudioUtil_playSound" + id);
        }
    }
}
