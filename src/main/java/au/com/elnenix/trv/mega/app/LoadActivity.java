package au.com.elnenix.trv.mega.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.widget.TextView;

import au.com.elnenix.trv.app.model.CountType;
import au.com.elnenix.trv.app.model.GameType;
import au.com.elnenix.trv.app.service.GameDataService;
import au.com.elnenix.trv.app.service.GameTypeService;
import au.com.elnenix.trv.mega.app.service.AudioService;
import au.com.elnenix.trv.mega.app.service.MegaContainerLoadService;
import au.com.elnenix.trv.mega.app.service.SessionService;
import au.com.elnenix.trv.mega.app.service.SettingsService;
import au.com.elnenix.trv.mega.app.util.ReportHelper;
import au.com.elnenix.trv.mega.app.util.UiHelper;
import au.com.elnenix.trv.mega.core.service.MegaCategoryService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows the load screen, builds game data on a background thread, then opens TrvActivity or shows
 * an error.
 */
public class LoadActivity extends BaseActivity {

	public static final int DEFAULT_INDEX = 0;

	/** The selected count type, intended to be passed around */
	public CountType countType;

	/**
	 * Set when onCreate or game creation fails. It stops onPostResume from starting a load.
	 */
	public boolean loadFailed;

	/** Set once a load has started, so a later resume starts no second one. */
	public boolean loadStarted;

	@Override
	public final void onBackPressed() {
		AudioService.playFeedback();
		super.onBackPressed();
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		// Reset before anything else so a recreated activity tries again.
		loadFailed = false;
		try {
			super.onCreate(savedInstanceState);
			// retrieve last game count selected, bit of a safety catch here
			// in case exception is thrown
			countType = CountType.valueOf(
					SettingsService.getStringSetting("pref_last_game_count"));
			// set view
			this.setContentView(R.layout.activity_load);
			UiHelper.setupToolbar(this);
			UiHelper.applyStyle(this);
			// display game length selection
			final TextView category = (TextView) this
					.findViewById(R.id.game_length_text);
			// A null or unknown stored name makes valueOf throw, and that is handled by the catch
			// below.
			final String text = "<b>Game Length:</b> " + countType.name();
			category.setText(Html.fromHtml(text));
		} catch (final Exception ex) {
			showError();
			loadFailed = true;
			ReportHelper.logError(ex, "LoadActivity_onCreate");
		}
	}

	@Override
	public final void onPostResume() {
		super.onPostResume();
		// create game in background tread
		if (!loadFailed && !loadStarted) {
			// onPostResume runs on every resume, so each resume while loadFailed is false starts
			// a load, unless one has already started.
			loadStarted = true;
			ExecutorService executor = Executors.newSingleThreadExecutor();
			executor.submit(new Runnable() {
				@Override
				public void run() {
					// create game data
					final boolean result = LoadActivity.this.createGame();
					// wait a bit so user can see load screen...
					LoadActivity.this.showLoadScreen();
					// display results
					LoadActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Handled on the UI thread because starting activities and changing
							// views must happen there.
							if (result) {
								LoadActivity.this.startActivity(new Intent(LoadActivity.this,
										TrvActivity.class));
								// Finished so that back from TrvActivity skips the load screen.
								LoadActivity.this.finish();
							} else {
								LoadActivity.this.showError();
								loadFailed = true;
								final String tag = ReportHelper.logTag;
							}
						}
					});
				}
			});
			// The thread ends once the load is done.
			executor.shutdown();
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(final Menu menu) {
		// Returning false means no options menu is shown.
		return false;
	}

	/**
	 * Runs on the background thread and reads countType set in onCreate. It returns false instead
	 * of throwing, so the UI callback decides what to show.
	 */
	private boolean createGame() {
		try {
			// create game type
			final GameType gameType = GameTypeService
					.parse(SettingsService.getStringSetting("pref_last_game_type"),
							new MegaCategoryService());
			// create container loader (if required)
			if (SessionService.containerLoader == null) {
				// Created once and reused for later games in the same session.
				SessionService.containerLoader = new MegaContainerLoadService();
			}
			// create game data, that is the questions
			SessionService.gameData = GameDataService.createGameData(countType,
					gameType, SessionService.containerLoader);
			// Reached only after new game data exists, so the previous game's result is cleared
			// only on success.
			SessionService.lastResult = null;
			return true;
		} catch (final Exception ex) {
			ReportHelper.logError(ex, "LoadActivity_onPostResume");
			return false;
		}
	}

	private void showLoadScreen() {
		// wait a bit so user can see load screen...
		try {
			// Fixed 1400 ms pause after creation, however long creation took. An interrupt just
			// ends the wait early.
			Thread.sleep(1400);
		} catch (final InterruptedException e) {
			// do nothing
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		final String tag = ReportHelper.logTag;
	}

	@Override
	public final void onStop() {
		super.onStop();
		final String tag = ReportHelper.logTag;
	}
}
