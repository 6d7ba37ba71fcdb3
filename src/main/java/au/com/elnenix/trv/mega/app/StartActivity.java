/*
 * Main menu screen: it installs a splash screen before the activity is created, then wires three
 * buttons that open options, open scores, or close the app. The platform splash is used from API
 * 31, and an older installer is used below that. The exit button and the back key both call
 * finishAffinity, so they close this activity and the ones beneath it in the task rather than
 * returning to an earlier screen.
 */
package au.com.elnenix.trv.mega.app;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.widget.Button;

import au.com.elnenix.trv.mega.app.service.AudioService;
import au.com.elnenix.trv.mega.app.util.ReportHelper;
import au.com.elnenix.trv.mega.app.util.UiHelper;

import splash.SplashInstaller;
import splashmodern.ModernSplashInstaller;

public class StartActivity extends BaseActivity {

	public static final int DEFAULT_INDEX = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// API 31 and above use the platform splash screen
		(( Build.VERSION.SDK_INT >=  31 )
			? new ModernSplashInstaller(this)
			: new SplashInstaller(this))
			.install();

		// The splash installer runs ahead of this call and of setContentView.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		UiHelper.setupToolbar(this);
		UiHelper.applyStyle(this);

		(findViewById(R.id.start_options)).setOnClickListener(v -> {
				AudioService.playFeedback();
				startActivity(new Intent(StartActivity.this, OptionsActivity.class));
		});
		(findViewById(R.id.start_exit)).setOnClickListener(v -> {
				AudioService.playFeedback();
				// Closes this activity and those below it in the same task.
				finishAffinity();
		});
		(findViewById(R.id.start_scores)).setOnClickListener(v -> {
				AudioService.playFeedback();
				startActivity(new Intent(StartActivity.this, ScoresActivity.class));
		});

		UiHelper.styleButton(
				((Button) findViewById(R.id.start_scores))
				, 2131100467);

		UiHelper.styleButton(
				((Button) findViewById(R.id.start_options)),
				2131100467);

		UiHelper.styleButton(
				((Button) findViewById(R.id.start_exit))
				, 2131100467);

	}

	@Override
	public final void onStart() {
		super.onStart();
		String logTag = ReportHelper.logTag;
	}

	@Override
	public final void onStop() {
		super.onStop();
		String logTag = ReportHelper.logTag;
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	@Override
	public final void onBackPressed() {
		AudioService.playFeedback();
		// Back closes the app's activities in this task instead of returning to a previous screen.
		finishAffinity();
	}
}
