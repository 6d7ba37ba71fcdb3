/*
 * Displays the session's last game result and adds its score to the score list kept in shared
 * preferences. onCreate sets up the layout and copies SessionService.lastResult. The real work is
 * in onPostResume, which parses the stored scores and appends the current score unless the static
 * storedResult already refers to the same result. It then rewrites the whole list and fills the
 * result fields and a summary of category weights. When there is no result, the screen leaves at
 * once.
 */
package au.com.elnenix.trv.mega.app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.Menu;

import au.com.elnenix.trv.app.model.GameType;
import au.com.elnenix.trv.app.model.Result;
import au.com.elnenix.trv.app.model.Score;
import au.com.elnenix.trv.app.service.ScoreService;
import au.com.elnenix.trv.core.model.Category;
import au.com.elnenix.trv.mega.app.module.TrvMegaApplication;
import au.com.elnenix.trv.mega.app.service.AudioService;
import au.com.elnenix.trv.mega.app.service.SessionService;
import au.com.elnenix.trv.mega.app.service.SettingsService;
import au.com.elnenix.trv.mega.app.util.ReportHelper;
import au.com.elnenix.trv.mega.app.util.UiHelper;
import au.com.elnenix.trv.mega.core.service.MegaCategoryService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Shows the last game result and adds its score to the stored score list the first time a screen
 * resumes.
 */
public class ResultActivity extends BaseActivity {

	public static final int INITIAL_INDEX = 0;

	/**
	 * Null when the session has no last result; onPostResume then leaves the screen instead of
	 * drawing it.
	 */
	public Result result;

	/** The result whose score was last stored, so resuming or recreating the screen stores it once. */
	public static Result storedResult;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);

		UiHelper.setupToolbar(this);
		UiHelper.applyStyle(this);

		// Routed through onBackPressed so the feedback sound plays before the screen closes.
		findViewById(R.id.res_go).setOnClickListener(v -> {
			onBackPressed();
		});
		UiHelper.styleButton(findViewById(R.id.res_go), android.R.color.white, R.color.correct);

		// Read only here, so a later change to SessionService.lastResult is not seen until the
		// activity is created again.
		result = SessionService.lastResult;
	}

	@Override
	public final void onPostResume() {
		super.onPostResume();
		if(result!=null){
			String storedScores = SettingsService.getStringSetting("pref_score_data");
			Score score = result.score;
			ArrayList<Score> scores = ScoreService.parseScores(storedScores, new MegaCategoryService());
			// Reference comparison: a second resume with the same result object writes the parsed
			// list back without adding the score again.
			if(result != storedResult){
				scores.add(score);
			}

			// each score is stored as points@timestamp@elapsed@countType@bonus@category, entries followed by '%'
			StringBuilder scoreData = new StringBuilder("");
			for(Score s : scores){
				scoreData.append( s == null ? ""
						: String.format("%d%s%d%s%d%s%s%s%d%s%s",
						s.points,
						"@",
						s.timestamp,
						"@",
						s.elapsedTime,
						"@",
						s.countType.name(),
						"@",
						s.bonus,
						"@",
						s.category.name()));
				// Depends on the list size, not the position: with two or more scores a '%'
				// follows every entry, the last included; with one score none is written.
				if(scores.size() - 1 > 0){
					scoreData.append("%");
				}
			}

			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(TrvMegaApplication.instance);
			SharedPreferences.Editor e = settings.edit();
			e.putString("pref_score_data", scoreData.toString());
			// commit writes synchronously, and only after that is the result marked as stored.
			e.commit();
			storedResult = result;

			// GMT keeps a duration in milliseconds free of any local offset, so 75000 ms formats
			// as 00:01:15.
			final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
			timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

			final Score scoreView = result.score;

			UiHelper.setText(this, R.id.res_itm_value_crr, ""+result.correctCount);
			UiHelper.setText(this, R.id.res_itm_value_count, scoreView.countType.name());
			UiHelper.setText(this, R.id.res_itm_value_wrng, ""+(result.skippedCount - result.correctCount));
			UiHelper.setText(this, R.id.res_itm_value_level, scoreView.category.getTitle());
			// Time per item is elapsed time divided by skippedCount, e.g. 60000 ms over 4 items
			// shows 00:00:15.
			UiHelper.setText(this, R.id.res_itm_value_mi_st_time, timeFormat.format(new Date(scoreView.elapsedTime / result.skippedCount)));
			UiHelper.setText(this, R.id.res_itm_value_time, timeFormat.format(new Date(scoreView.elapsedTime)));

			StringBuilder stats = new StringBuilder();

			// Sum of all category weights, used as the denominator for each category's percentage.
			int totalStats = 0;
			GameType stats1 = result.gameType;

			if(stats1 != null){
				for(Category cat : stats1.getCategories()){
					totalStats += stats1.getWeight(cat);
				}
			}

			// Each percentage is the weight over the total, truncated by the int cast, so weights
			// 1 and 2 show 33% and 66%.
			Category[] cats = stats1 == null ? new Category[]{} : stats1.categoryWeights.keySet().toArray(new Category[]{});
			for (int index = 0; index < cats.length; index++) {
				Category cat = cats[index];
				stats.append("<i>" + cat.getTitle() + " <b>" + (int)(stats1.getWeight(cat) / (double)totalStats * 100) + "%</b></i> ");
				// A break follows indexes 0, 2, 4 and so on, so the first line holds one category
				// and each later line holds two.
				if(index % 2 == 0){
					stats.append("<br/>");
				}
			}

			// drop the last five characters (the trailing <br/> when one was added)
			if(stats.toString().endsWith("<br/>")){
				stats.delete(stats.length() - 5, stats.length());
			}

			UiHelper.setText(this, R.id.res_pts, Html.fromHtml(stats.toString()));
			// The shown total is points plus bonus.
			UiHelper.setText(this, R.id.res_total_value, ""+(scoreView.points + scoreView.bonus));

		}else{
			String logTag = ReportHelper.logTag;
			back();
		}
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
		super.onBackPressed();
	}

}
