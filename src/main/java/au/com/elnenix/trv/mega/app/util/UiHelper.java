package au.com.elnenix.trv.mega.app.util;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.media.AudioManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import au.com.elnenix.trv.mega.app.R;

/**
 * Styles the app's screens with its own colours. Colour arguments are resource ids.
 */
public class UiHelper {

    /**
     * The app's colours are made for the light theme, so night mode is kept off.
     */
    public static void init() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * Makes the layout's toolbar the screen's action bar, titled with the activity's label.
     */
    public static void setupToolbar(Activity activity) {
        ((AppCompatActivity) activity).setSupportActionBar((Toolbar) activity.findViewById(R.id.toolbar));
    }

    /**
     * Colours the status bar like the toolbar.
     */
    public static void applyStyle(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.app_blue_dark));
    }

    public static void styleButton(Button button, int backgroundColor) {
        styleButton(button, android.R.color.white, backgroundColor);
    }

    public static void styleButton(View view, int textColor, int backgroundColor) {
        applyTextStyle(view, textColor);
        ViewCompat.setBackgroundTintList(view,
                ColorStateList.valueOf(ContextCompat.getColor(view.getContext(), backgroundColor)));
    }

    public static void applyTextStyle(View view, int textColor) {
        ((TextView) view).setTextColor(ContextCompat.getColor(view.getContext(), textColor));
    }

    public static void setText(Activity activity, int id, CharSequence text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Keeps the screen on while a question is thought over.
     */
    public static void applyWindowFlags(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Lets the volume keys set the loudness of the game's sounds.
     */
    public static void applyScreenOptions(Activity activity) {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }
}
