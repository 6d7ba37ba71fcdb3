/*
 * Error screen with the shared toolbar and style, whose back button leaves rather than returning
 * to earlier screens.
 */
package au.com.elnenix.trv.mega.app;

import android.os.Bundle;

import au.com.elnenix.trv.mega.app.service.AudioService;
import au.com.elnenix.trv.mega.app.util.UiHelper;

public class ErrorActivity extends BaseActivity {

	@Override
	public final void onBackPressed() {
		AudioService.playFeedback();
		// finishAffinity also finishes the activities below this one in the task that share its
		// affinity.
		finishAffinity();
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_error);
		UiHelper.setupToolbar(this);
		UiHelper.applyStyle(this);
	}
}
