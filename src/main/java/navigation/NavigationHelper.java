package navigation;

import android.app.Activity;

import androidx.core.app.NavUtils;

public class NavigationHelper {

    /**
     * Goes up to the parent activity that the manifest names.
     */
    public static void navigateUp(Activity activity) {
        NavUtils.navigateUpFromSameTask(activity);
    }
}
