/*
 * Drives StartActivity through Robolectric's launch lifecycle, then checks what startup leaves
 * behind: a stored preference, audio players, the action bar and the options button's tint. It
 * then clicks each start button in turn and checks the intent it records or that the activity
 * finishes.
 */
package au.com.elnenix.trv.mega.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.ColorStateList;
import android.preference.PreferenceManager;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import au.com.elnenix.trv.mega.app.module.TrvMegaApplication;
import au.com.elnenix.trv.mega.app.util.AudioUtil;

/** The app starts, shows its three buttons, and each leads where it says. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void startsAndLeadsToOptionsScoresAndExit() {
        // setupActivity runs create, start and resume, so the checks below see the fully shown
        // activity.
        StartActivity activity = Robolectric.setupActivity(StartActivity.class);

        // Startup is expected to have stored "SHORT" under the last game count key in the
        // application's default preferences.
        assertEquals("SHORT", PreferenceManager.getDefaultSharedPreferences(TrvMegaApplication.instance)
                .getString("pref_last_game_count", null));
        assertNotNull(AudioUtil.players);
        assertNotNull(activity.getSupportActionBar());
        Button options = activity.findViewById(R.id.start_options);
        assertEquals(ColorStateList.valueOf(activity.getColor(R.color.app_blue)), options.getBackgroundTintList());

        options.performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // scores click's intent.
        assertEquals(OptionsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.start_scores).performClick();
        assertEquals(ScoresActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.start_exit).performClick();
        // Exit is checked by the finishing flag rather than by a started intent.
        assertTrue(activity.isFinishing());
    }
}
