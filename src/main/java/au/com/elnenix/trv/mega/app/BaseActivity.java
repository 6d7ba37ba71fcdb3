package au.com.elnenix.trv.mega.app;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {

	/**
	 * Opens the error screen over this one.
	 */
	public final void showError() {
		startActivity(new Intent(this, ErrorActivity.class));
	}

	/**
	 * Leaves this screen.
	 */
	public final void back() {
		finish();
	}
}
