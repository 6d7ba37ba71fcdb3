/*
 * Shows the stored scores in a table, one count type at a time, with the type chosen from a
 * spinner. onPostResume parses the preference string into scoresByType, grouping each score into a
 * TreeSet by its countType. It then resets the spinner to its first entry and shows the SHORT
 * scores. Picking a spinner item turns its text back into a CountType by name and rebuilds the
 * table through showScores, which builds each row from cells made by createCell.
 */
package au.com.elnenix.trv.mega.app;

import android.os.Bundle;
import androidx.appcompat.app.ActionBar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import au.com.elnenix.trv.app.model.CountType;
import au.com.elnenix.trv.app.model.Score;
import au.com.elnenix.trv.app.service.ScoreService;
import au.com.elnenix.trv.mega.app.module.TrvMegaApplication;
import au.com.elnenix.trv.mega.app.service.AudioService;
import au.com.elnenix.trv.mega.app.service.SettingsService;
import au.com.elnenix.trv.mega.app.util.ReportHelper;
import au.com.elnenix.trv.mega.app.util.UiHelper;
import au.com.elnenix.trv.mega.core.service.MegaCategoryService;

import androidx.core.app.NavUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

public class ScoresActivity extends BaseActivity {

	public static final int DEFAULT_FILTER = 0;

	/**
	 * Created in onCreate and not cleared on resume, so every resume adds the parsed scores into
	 * the same sets again; a TreeSet keeps one of any scores that compare as equal.
	 */
	public EnumMap<CountType, Set<Score>> scoresByType;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		scoresByType = new EnumMap<>(CountType.class);

		setContentView(R.layout.activity_scores);

		UiHelper.setupToolbar(this);

		ActionBar ab = getSupportActionBar();
		if(ab != null){
			ab.setDisplayHomeAsUpEnabled(true);
		}
		UiHelper.applyStyle(this);

		// Items are the enum names themselves, so valueOf can map the selected text back to a
		// CountType; position 0, DEFAULT_FILTER, is SHORT.
		ArrayAdapter<String> levelsAdapter = new ArrayAdapter<String> (this,
				R.layout.spinner_list_scores,
				new String[]{CountType.SHORT.name(), CountType.LONG.name(), CountType.MARATHON.name()});
		levelsAdapter.setDropDownViewResource(R.layout.spinner_list_scores_item);
		((Spinner)findViewById(R.id.sco_filter)).setAdapter(levelsAdapter);

		((Spinner)findViewById(R.id.sco_filter)).setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						CountType type = CountType.valueOf(String.valueOf(parent.getItemAtPosition(position)));
						showScores(type);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
	}

	/**
	 * Empties the table first, then either hides the header and shows the empty view, or adds one
	 * row per score in the TreeSet's sorted order.
	 */
	public final void showScores(CountType countType) {
		TableLayout tlSpending = (TableLayout) findViewById(R.id.sco_table);
		tlSpending.removeAllViews();

		Set<Score> scoreEntries = scoresByType.get(countType);
		if ((scoreEntries != null) && (scoreEntries.size() > 0)) {
			findViewById(R.id.sco_head).setVisibility(View.VISIBLE);
			findViewById(R.id.sco_empty).setVisibility(View.GONE);
			ArrayList<Score> entries = new ArrayList<Score>(scoreEntries);
			// index is incremented inside the rank label, which both numbers the rows #1, #2 and
			// so on and advances the loop.
			int index = 0;
			while (index < entries.size()) {
				// The timestamp is shown in the device's zone, while the elapsed time further down
				// uses GMT so it reads as a plain duration.
				SimpleDateFormat dateAsDateFormat = new SimpleDateFormat("dd/MMM/yy HH:mm");
				dateAsDateFormat.setTimeZone(TimeZone.getDefault());
				SimpleDateFormat dateAsTimeFormat = new SimpleDateFormat("HH:mm:ss");
				dateAsTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
				Score entry = entries.get(index);
				TableRow tr = new TableRow(this);
				tr.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
						TableLayout.LayoutParams.WRAP_CONTENT, 0.0f));

				(tr).addView(createCell("#" + ++index, -1));

				(tr).addView(createCell("" + dateAsDateFormat.format(new Date(entry.timestamp)), -1));

				StringBuilder value = new StringBuilder();
				// Bold total of points plus bonus, e.g. 120 points and 30 bonus shows 150.
				value.append(String.format(Locale.ENGLISH, "<b>%s</b>", "" + (entry.points + entry.bonus)));
				(tr).addView(createCell(value.toString(), R.color.glr_tbl_o));

				(tr).addView(createCell("" + dateAsTimeFormat.format(new Date(entry.elapsedTime)), -1));
				tlSpending.addView(tr);
			}
		} else {
			findViewById(R.id.sco_head).setVisibility(View.GONE);
			findViewById(R.id.sco_empty).setVisibility(View.VISIBLE);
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
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The toolbar's up arrow plays feedback and navigates to the parent screen.
		if (id == android.R.id.home) {
			AudioService.playFeedback();
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onBackPressed() {
		AudioService.playFeedback();
		super.onBackPressed();
	}

	/**
	 * The text is parsed as HTML so the bold total renders. A color of -1 keeps the layout's text
	 * color; any other value is read as a color resource id.
	 */
	public final TextView createCell(String text, int color) {
		TextView tv = (TextView) getLayoutInflater().inflate(R.layout.scores_table_cell, null);
		tv.setText(Html.fromHtml(text));
		if (color != -1)
			tv.setTextColor(TrvMegaApplication.instance.getResources().getColor(color));
		return tv;
	}

	@Override
	public final void onPostResume() {
		super.onPostResume();
		String scoreData = SettingsService.getStringSetting("pref_score_data");
		// With null or empty data the map keeps whatever it already holds and the empty view is
		// shown.
		if ((scoreData != null)	&& (scoreData.length() > 0)) {
			ArrayList<Score> scores = ScoreService.parseScores(scoreData, new MegaCategoryService());
			for (Score score : scores) {
				CountType countType = score.countType;
				Set<Score> scoreEntries = scoresByType.get(countType);
				if (scoreEntries == null) {
					scoreEntries = new TreeSet<>();
					scoresByType.put(countType, scoreEntries);
				}
				scoreEntries.add(score);
			}
		}

		((Spinner) findViewById(R.id.sco_filter))
				.setSelection(DEFAULT_FILTER);


		// Shows SHORT directly, the type at DEFAULT_FILTER's spinner position, so the table is
		// filled right after the data load.
		showScores(CountType.SHORT);
	}
}
