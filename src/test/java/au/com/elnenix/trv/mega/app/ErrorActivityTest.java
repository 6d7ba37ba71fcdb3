/*
 * Starts LoadActivity with bad stored preferences under Robolectric and checks that it marks the
 * load as failed and opens ErrorActivity.
 */
package au.com.elnenix.trv.mega.app;

import static au.com.elnenix.trv.mega.app.GameFlowTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import au.com.elnenix.trv.mega.app.module.TrvMegaApplication;

/** A stored game that cannot be loaded ends on the error screen, whose back closes the app. */
@RunWith(RobolectricTestRunner.class)
public class ErrorActivityTest {

    @Test
    public void aGameTypeThatDoesNotParseEndsOnTheErrorScreen() throws InterruptedException {
        // MIXED alone lacks the |weight part that each stored entry carries, so the game type does
        // not parse.
        PreferenceManager.getDefaultSharedPreferences(TrvMegaApplication.instance).edit()
                .putString("pref_last_game_type", "MIXED").commit();
        LoadActivity load = Robolectric.setupActivity(LoadActivity.class);
        // This failure comes after the load starts, so nextStarted polls the looper until the
        // error screen is started.
        assertEquals(ErrorActivity.class.getName(), nextStarted(load).getComponent().getClassName());
        assertTrue(load.loadFailed);
        // The error screen is the only start, and nothing follows it.
        assertNull(shadowOf(load).getNextStartedActivity());

        ErrorActivity error = Robolectric.setupActivity(ErrorActivity.class);
        error.onBackPressed();
        assertTrue(error.isFinishing());
    }

    @Test
    public void anUnknownGameLengthShowsTheErrorScreenAtOnce() {
        // HUGE names no CountType, so the failure happens during setup and no polling is needed.
        PreferenceManager.getDefaultSharedPreferences(TrvMegaApplication.instance).edit()
                .putString("pref_last_game_count", "HUGE").commit();
        LoadActivity load = Robolectric.setupActivity(LoadActivity.class);
        assertTrue(load.loadFailed);
        assertEquals(ErrorActivity.class.getName(),
                shadowOf(load).getNextStartedActivity().getComponent().getClassName());
    }
}
