/*
 * Runs one quiz round from the game data left in SessionService. onCreate builds a fresh
 * GameSession with an empty Result and Score, and the first onPostResume moves from STARTED to
 * IN_PROGRESS and shows the first question through nextQuestion. The player reveals the answer and
 * then grades it; submitAnswer scores that, updates the counters and bars and calls nextQuestion
 * again. After the last item the result is stored in SessionService.lastResult and ResultActivity
 * opens, while cancel or back asks for confirmation and then clears the shared data.
 */
package au.com.elnenix.trv.mega.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import au.com.elnenix.trv.app.model.GameData;
import au.com.elnenix.trv.app.model.GameState;
import au.com.elnenix.trv.app.model.Result;
import au.com.elnenix.trv.app.model.Score;
import au.com.elnenix.trv.app.service.GameSession;
import au.com.elnenix.trv.app.service.GameTypeService;
import au.com.elnenix.trv.mega.app.service.AudioService;
import au.com.elnenix.trv.mega.app.service.SessionService;
import au.com.elnenix.trv.mega.app.util.AudioUtil;
import au.com.elnenix.trv.mega.app.util.ReportHelper;
import au.com.elnenix.trv.mega.app.util.UiHelper;
import au.com.elnenix.trv.mega.app.view.TrvDiag;
import au.com.elnenix.trv.mega.app.view.TrvDiagCallback;

import java.util.Date;

@SuppressLint("SetTextI18n")
public class TrvActivity extends BaseActivity {

	/**
	 * Holds the item index, current item, result and timing fields; set to null when the player
	 * exits.
	 */
	public GameSession session;
	/**
	 * Drives the lifecycle handling in onPostResume, onPause and confirmExit.
	 */
	public GameState state;

	public static final int DEFAULT_CODE = 0;

	/**
	 * A null or empty answer is always wrong; otherwise it is correct if it equals any accepted
	 * answer, ignoring case.
	 */
	public final void submitAnswer(String answer) {

		AudioService.playFeedback();

		session.finished = false;

		// Checking answer
		if (answer != null && answer.length() > 0) {
			for (String ans : session.currentItem.getAnswers()) {
				// With |=, a single match is enough and later non-matches cannot undo it.
				session.finished |= ans.equalsIgnoreCase(answer);
			}
		}

		// Setting score
		if (session.finished) {
			session.result.correctCount++;
			Score score = session.result.score;
			// errorCount is 10 from onCreate, so each correct answer adds 10 points.
			score.points += session.errorCount;

			// endTime is when the question appeared. With hintCount 0, 3500 ms later gives (0 -
			// 3500) / 1000 = -3, so no bonus is added.
			int bonus = (int) ((session.hintCount - (System.currentTimeMillis() - session.endTime)) / 1000);
			if (bonus > 0) {
				score.bonus += bonus;
			}

		} else {
			session.result.wrongCount++;
		}

		// nextQuestion sets endTime again when the next question is shown.
		session.endTime = 0;

		final boolean correct = session.finished;

		Result result = session.result;

		// Show result
		int correctCount = result.correctCount;
		int wrongCount = result.wrongCount;
		// Each bar splits the answered total, so 3 correct and 1 wrong give weights 3:1 and 1:3.
		int total = correctCount + wrongCount;

		((TextView) findViewById(R.id.correctCount)).setText("" + correctCount);
		setWeights(R.id.correctBarL, R.id.correctBarR, correctCount, total - correctCount);

		((TextView) findViewById(R.id.wrongCount)).setText("" + wrongCount);
		setWeights(R.id.wrongBarL, R.id.wrongBarR, wrongCount, total - wrongCount);

		Score rs = session.result.score;
		((TextView) findViewById(R.id.totalScore)).setText("" + (rs.points + rs.bonus));

		// Play sound
		if (correct) {
			if (AudioService.soundEnabled) {
				AudioUtil.playSound(R.raw.correct);
			}
		} else {
			if (AudioService.soundEnabled) {
				AudioUtil.playSound(R.raw.wrong);
			}
		}

		// Also called after the last item, where nextQuestion ends the game.
		nextQuestion();
	}

	public final void nextQuestion() {

		AudioService.playFeedback();

		if (session.isLastItem()) {

			// Published statically for the result screen.
			SessionService.lastResult = session.result;

			state = GameState.FINISHED;
			startActivity(new Intent(this, ResultActivity.class));
			finish();

		} else {

			// Advance to the next item
			if (!session.isLastItem()) {
				// The index starts at -1, so the first call lands on item 0 and records startTime.
				session.index++;
				session.currentItem = session.gameData.getTrvItemList().get(session.index);
				if (session.index == 0) {
					session.startTime = System.currentTimeMillis();
				}
				// This timestamp is the base for the bonus in submitAnswer.
				session.endTime = System.currentTimeMillis();
			}

			// Shown 1-based against the count type's size, so index 0 of 20 shows "1 Of 20" with
			// bar weights 1:19.
			int counter = session.index + 1;
			int size = session.gameData.getCountType().getCount();

			((TextView) findViewById(R.id.itemCountTV)).setText(counter + " Of " + size);
			setWeights(R.id.togoBarL, R.id.togoBarR, counter, size - counter);

			TextView questionTV = ((TextView) findViewById(R.id.questionTV));
			questionTV.setText(session.currentItem.getQuestion());

			TextView tip = (TextView) findViewById(R.id.app_text);
			String ctyName = session.currentItem == null ? "" : session.currentItem.getCategory();
			// USA patterns run before US ones so "u_s_a_" is not cut short; e.g. "u_s_a_history"
			// becomes "USA HISTORY" and "children_s_books" becomes "CHILDREN'S BOOKS".
			String cat = ctyName.replaceAll("^u_s_a_", "usa_").replaceAll("_u_s_a$", "_usa").replace("_u_s_a_", "_usa_").replaceAll("^u_s_", "us_")
					.replaceAll("_u_s$", "_us").replace("_u_s_", "_us_").replaceAll("_[s]$", "'s").replaceAll("_[s]_", "'s_")
					.replace("_", " ").trim().replaceAll("(\\s)+", " ").toUpperCase();

			// "clich_s" reaches this point as "clich's", which is shown as CLICHES.
			if (cat.equalsIgnoreCase("unknown")) {
				cat = "TRIVIA";
			} else if (cat.equalsIgnoreCase("clich's")) {
				cat = "CLICHES";
			}
			tip.setText(cat);
			// The grading controls stay hidden until the answer is revealed.
			setControlsVisible(false);

		}

	}

	// Show or hide the controls
	public final void setControlsVisible(boolean visible) {
		// The answer and both grading rows show together, and the status row takes the opposite
		// visibility.
		findViewById(R.id.answerTV).setVisibility(visible ? View.VISIBLE : View.GONE);
		findViewById(R.id.correctLL).setVisibility(visible ? View.VISIBLE : View.GONE);
		findViewById(R.id.wrongLL).setVisibility(visible ? View.VISIBLE : View.GONE);

		findViewById(R.id.statusLL).setVisibility(!visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Returning false means no options menu is shown.
		return false;
	}

	public final void confirmExit() {

		// In the error state the game exits at once without the dialog.
		if (state != GameState.IN_ERROR) {

			AudioService.playFeedback();

			FragmentManager fm = getSupportFragmentManager();

			TrvDiag diag = new TrvDiag();

			diag.onConfirm = new TrvDiagCallback() {
				@Override
				public void call() {

					AudioService.playFeedback();

					// Drops this game's session along with the shared game data and last result.
					session = null;
					SessionService.lastResult = null;
					SessionService.gameData = null;

					state = GameState.FINISHED;
					startActivity(new Intent(TrvActivity.this, StartActivity.class));
					finish();
				}
			};

			diag.onCancel = new TrvDiagCallback() {
				@Override
				public void call() {
					AudioService.playFeedback();
				}
			};

			diag.show(fm, null);

		} else {
			AudioService.playFeedback();

			session = null;
			SessionService.lastResult = null;
			SessionService.gameData = null;

			state = GameState.FINISHED;
			startActivity(new Intent(this, StartActivity.class));
			finish();
		}

	}

	/**
	 * Both views must sit in a LinearLayout, since their params are cast to
	 * LinearLayout.LayoutParams; the two weights set the bar's split. Re-setting the params makes
	 * the new weight take effect.
	 */
	public final void setWeights(int leftID, int rightID, int left, int right) {

		// customize shown amount by weight
		ViewGroup.LayoutParams lpL = (ViewGroup.LayoutParams) findViewById(leftID).getLayoutParams();
		if (lpL != null) {
			LinearLayout.LayoutParams paramsL = (LinearLayout.LayoutParams) lpL;
			paramsL.weight = left;
			findViewById(leftID).setLayoutParams(paramsL);
		}

		ViewGroup.LayoutParams lpR = (ViewGroup.LayoutParams) findViewById(rightID).getLayoutParams();
		if (lpR != null) {
			LinearLayout.LayoutParams paramsR = (LinearLayout.LayoutParams) lpR;
			paramsR.weight = right;
			findViewById(rightID).setLayoutParams(paramsR);
		}
	}

	@Override
	public final void onBackPressed() {
		// Back is routed through the same confirmation as the cancel button.
		confirmExit();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// STARTED makes the first onPostResume show the first question.
		state = GameState.STARTED;

		setContentView(R.layout.layout_trv);

		UiHelper.applyWindowFlags(this);
		UiHelper.applyScreenOptions(this);

		findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				confirmExit();
			}
		});

		Button showAnswerBtn = ((Button) findViewById(R.id.showAnswerBtn));
		showAnswerBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				AudioService.playFeedback();

				// Show answer
				TextView answerTV = (TextView) findViewById(R.id.answer);
				// Shows the first accepted answer with any '#' removed.
				answerTV.setText(session.currentItem.getAnswers().get(0).replace("#", ""));

				// Show and hide controls
				setControlsVisible(true);
			}
		});

		findViewById(R.id.correctBtn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Submitting the first accepted answer always scores as correct, so the player
				// grades themselves.
				submitAnswer(session.currentItem.getAnswers().get(0));
			}
		});

		findViewById(R.id.wrongBtn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty answer always scores as wrong.
				submitAnswer("");
			}
		});

		// apply button styles
		UiHelper.styleButton(findViewById(R.id.cancelBtn), android.R.color.white, R.color.wrong);

		// apply text styles
		UiHelper.applyTextStyle((Button) findViewById(R.id.showAnswerBtn), R.color.wrong);
		UiHelper.applyTextStyle(findViewById(R.id.correctBtn), R.color.correct);
		UiHelper.applyTextStyle(findViewById(R.id.wrongBtn), R.color.correct);

		// SessionService.gameData must be set before this activity starts, since it is read
		// straight away below.
		GameData gameData = SessionService.gameData;

		GameSession gs = new GameSession();
		gs.gameData = gameData;

		Result result = new Result();
		gs.result = result;
		result.correctCount = 0;
		result.gameType = gameData.getGameType();
		// Starts at the full item count; nothing in this activity changes it.
		result.skippedCount = gameData.getTrvItemList().size();

		Score score = new Score();
		score.countType = gameData.getCountType();
		score.timestamp = new Date().getTime();
		score.bonus = 0;
		score.points = 0;
		score.elapsedTime = 0;
		score.category = GameTypeService.findLargestCategory(gameData.getGameType());

		result.score = score;

		// new session
		gs.index = -1;
		gs.hintCount = 0;
		gs.errorCount = 10;
		gs.finished = false;
		session = gs;

	}

	@Override
	public final boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back on key up goes to the exit confirmation and is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public final void onPause() {
		super.onPause();

		// Only a running game is paused; other states are kept.
		if (state == GameState.IN_PROGRESS) {
			state = GameState.PAUSED;
		}

	}

	@Override
	public final void onPostResume() {
		super.onPostResume();

		if (state == GameState.IN_ERROR) {
			return;
		}

		// Only the first resume shows a question; resuming from PAUSED continues the current one
		// without advancing.
		if (state == GameState.STARTED) {
			state = GameState.IN_PROGRESS;
			nextQuestion();
		} else {
			if (state == GameState.PAUSED) {
				state = GameState.IN_PROGRESS;
			}
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		String tag = ReportHelper.logTag;
	}

	@Override
	public final void onStop() {

		super.onStop();
		String tag = ReportHelper.logTag;
	}

}
