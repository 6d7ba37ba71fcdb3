package au.com.elnenix.trv.mega.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
