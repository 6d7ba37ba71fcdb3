/*
 * Robolectric tests of OptionsActivity against the default shared preferences. The fields start
 * from defaults or from stored values. OK writes the length, the weights as NAME|weight entries
 * joined by $ in category order, and the vibration and sound flags, then opens LoadActivity. Reset
 * leads to the start screen, and the up item is handled.
 */
package au.com.elnenix.trv.mega.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import au.com.elnenix.trv.mega.app.module.TrvMegaApplication;

/** The options screen shows the stored choices, and OK stores the new ones and opens the load screen. */
@RunWith(RobolectricTestRunner.class)
public class OptionsActivityTest {

    @Test
    public void showsStoresAndShowsAgainTheChoices() {
        OptionsActivity activity = Robolectric.setupActivity(OptionsActivity.class);
        SeekBar slider = activity.findViewById(R.id.options_length_slider);
        // With nothing stored, the slider starts at 0, each category at weight 5, and vibration is
        // on.
        assertEquals(0, slider.getProgress());
        assertEquals(5, ((SeekBar) activity.findViewById(R.id.fun_seekBar)).getProgress());
        assertTrue(((CheckBox) activity.findViewById(R.id.option_vibration_checkbox)).isChecked());

        slider.setProgress(2);
        // Slider position 2 is MARATHON with 40 questions, and the display ends with a no-break
        // space.
        assertEquals("40\u00a0", ((TextView) activity.findViewById(R.id.options_length_display)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.options_length_info)).getText().toString().contains("MARATHON (XL)"));
        ((SeekBar) activity.findViewById(R.id.mixed_seekBar)).setProgress(10);
        ((SeekBar) activity.findViewById(R.id.news_seekBar)).setProgress(0);
        ((CheckBox) activity.findViewById(R.id.option_vibration_checkbox)).setChecked(false);
        activity.findViewById(R.id.option_ok_button).performClick();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(TrvMegaApplication.instance);
        assertEquals("MARATHON", preferences.getString("pref_last_game_count", null));
        // The stored weights follow MegaCategory order with MIXED first, and the untouched ones
        // stay at 5.
        assertEquals("MIXED|10$NEWS|0$SCIENCE|5$SPORTS|5$GEOGRAPHY|5$MOVIES|5$VEHICLES|5$TRIVIA|5$FUN|5",
                preferences.getString("pref_last_game_type", null));
        assertFalse(preferences.getBoolean("pref_last_game_vib", true));
        // Sound was never touched, so its default of true is written.
        assertTrue(preferences.getBoolean("pref_last_game_sound", false));
        assertEquals(LoadActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A new screen reads back every stored choice.
        OptionsActivity again = Robolectric.setupActivity(OptionsActivity.class);
        assertEquals(2, ((SeekBar) again.findViewById(R.id.options_length_slider)).getProgress());
        assertEquals(10, ((SeekBar) again.findViewById(R.id.mixed_seekBar)).getProgress());
        assertEquals(0, ((SeekBar) again.findViewById(R.id.news_seekBar)).getProgress());
        assertFalse(((CheckBox) again.findViewById(R.id.option_vibration_checkbox)).isChecked());
    }

    @Test
    public void resetAndUpGoToTheStartScreenAndStoreNothing() {
        OptionsActivity activity = Robolectric.setupActivity(OptionsActivity.class);
        ((SeekBar) activity.findViewById(R.id.options_length_slider)).setProgress(1);
        activity.findViewById(R.id.option_reset_button).performClick();
        assertEquals(StartActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Slider position 1 was picked, but after reset the stored length is SHORT, not the
        // slider's choice.
        assertEquals("SHORT", PreferenceManager.getDefaultSharedPreferences(TrvMegaApplication.instance)
                .getString("pref_last_game_count", null));

        // A fresh screen handles the home item and reports it as consumed.
        OptionsActivity up = Robolectric.setupActivity(OptionsActivity.class);
        // NavUtils throws where the manifest names no parent; Robolectric leaves the platform's up to it
        assertTrue(up.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
    }
}
