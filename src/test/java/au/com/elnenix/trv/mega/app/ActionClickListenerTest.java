/*
 * Robolectric tests of ActionClickListener. Action 0 on a result screen opens the start screen and
 * closes the result, and action 1 on a MaterialDatePicker runs without throwing.
 */
package au.com.elnenix.trv.mega.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.android.material.datepicker.MaterialDatePicker;

@RunWith(RobolectricTestRunner.class)
public class ActionClickListenerTest {

    @Test
    public void actionZeroLeavesTheResultForTheStartScreen() {
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class).create().get();
        View go = result.findViewById(R.id.res_go);
        go.setOnClickListener(new ActionClickListener(0, result));
        go.performClick();
        assertEquals(StartActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        assertTrue(result.isFinishing());
    }

    @Test
    public void actionOneOnADatePickerDoesNotCrash() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setOnClickListener(new ActionClickListener(1, new MaterialDatePicker()));
        // performClick returns true once a listener has run, so this test fails only if the
        // listener throws.
        assertTrue(view.performClick());
    }
}
