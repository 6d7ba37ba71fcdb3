/*
 * Options screen for game length, per-category weights and sound and vibration, restored from and
 * saved to shared preferences. onCreate wires the OK and reset buttons, then reads the stored
 * count, game type and flags back into the slider, category seek bars and checkboxes. OK writes
 * the length, both flags (also copied into AudioService) and a serialised GameType, then opens
 * LoadActivity. findSeekBar maps each category to its seek bar, and updateCountText turns slider
 * positions 0 to 2 into a count type.
 */
package au.com.elnenix.trv.mega.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.appcompat.app.ActionBar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import au.com.elnenix.trv.app.exception.TrvException;
import au.com.elnenix.trv.app.model.CountType;
import au.com.elnenix.trv.app.model.GameType;
import au.com.elnenix.trv.app.service.GameTypeService;
import au.com.elnenix.trv.core.model.Category;
import au.com.elnenix.trv.mega.app.module.TrvMegaApplication;
import au.com.elnenix.trv.mega.app.service.AudioService;
import au.com.elnenix.trv.mega.app.service.SettingsService;
import au.com.elnenix.trv.mega.app.util.ReportHelper;
import au.com.elnenix.trv.mega.app.util.UiHelper;
import au.com.elnenix.trv.mega.core.model.MegaCategory;
import au.com.elnenix.trv.mega.core.service.MegaCategoryService;

import androidx.core.app.NavUtils;

import java.util.EnumSet;
import java.util.Set;
import java.util.TreeSet;

public class OptionsActivity extends BaseActivity {

	public static final int DEFAULT_INDEX = 0;

	/**
	 * Created in onCreate and used when parsing the stored game type.
	 */
	public MegaCategoryService categoryService;

	@Override
	public final void onBackPressed() {
		AudioService.playFeedback();
		super.onBackPressed();
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		categoryService = new MegaCategoryService();
		this.setContentView(R.layout.activity_options);
		UiHelper.setupToolbar(this);
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		UiHelper.applyStyle(this);
		// All setup below shares one catch, so a TrvException part-way leaves later widgets
		// unrestored while listeners already attached stay active.
		try {
			findViewById(R.id.option_ok_button).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(final View v) {
							// This feedback still follows the sound and vibration flags from
							// before this save.
							AudioService.playFeedback();
							// store last count
							if (((TextView) findViewById(
									R.id.options_length_display)).getText() != null) {
								// Positions 0, 1 and 2 map to SHORT, LONG and MARATHON, the same
								// mapping updateCountText uses; setMax(2) below keeps progress in
								// that range.
								final int i = ((SeekBar) findViewById(
										R.id.options_length_slider)).getProgress();
								CountType n = null;
								switch (i) {
								case 0:
									n = CountType.SHORT;
									break;
								case 1:
									n = CountType.LONG;
									break;
								case 2:
									n = CountType.MARATHON;
									break;
								default:
									break;
								}
								// Each preference gets its own editor and commit, which writes
								// synchronously, so values saved before a later failure stay
								// saved.
								final SharedPreferences.Editor editor = PreferenceManager
										.getDefaultSharedPreferences(
												TrvMegaApplication.instance)
										.edit();
								editor.putString("pref_last_game_count", n.name());
								editor.commit();
							}

							try {
								// store sound and vibration setting
								final boolean sound = ((CheckBox) findViewById(
										R.id.option_sound_checkbox)).isChecked();
								final boolean vibration = ((CheckBox) findViewById(
										R.id.option_vibration_checkbox))
												.isChecked();

								SharedPreferences.Editor editor = PreferenceManager
										.getDefaultSharedPreferences(
												TrvMegaApplication.instance)
										.edit();
								editor.putBoolean("pref_last_game_sound", sound);
								editor.commit();
								editor = PreferenceManager
										.getDefaultSharedPreferences(
												TrvMegaApplication.instance)
										.edit();
								editor.putBoolean("pref_last_game_vib",
										vibration);
								editor.commit();

								// Copying the flags into AudioService applies them at once, so the
								// next feedback call follows the new settings.
								AudioService.soundEnabled = sound;
								AudioService.vibrationEnabled = vibration;

								AudioService.playFeedback();

								// store type
								final GameType gameType = new GameType();
								// initialise game type from request
								for (final Category c : new TreeSet<>(
										EnumSet.range(MegaCategory.MIXED,
												MegaCategory.FUN))) {
									// EnumSet.range takes each constant from MIXED to FUN in
									// declaration order, which the TreeSet keeps; each seek bar's
									// progress becomes that category's weight, e.g. a slider at 3
									// stores weight 3.
									final Integer value = findSeekBar(c)
											.getProgress();
									gameType.categoryWeights.put(c, value);
								}
								// serialise and store
								final String s = GameTypeService
										.serialize(gameType);
								editor = PreferenceManager
										.getDefaultSharedPreferences(
												TrvMegaApplication.instance)
										.edit();
								editor.putString("pref_last_game_type", s);
								editor.commit();

								// now redirect
								startActivity(new Intent(OptionsActivity.this,
										LoadActivity.class));
								finish();
							} catch (final TrvException ex) {
								ReportHelper.logError(ex,
										"OptionsActivity_onOk");
								showError();
							}
						}
					});
			findViewById(R.id.option_reset_button).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(final View v) {
							// Returns to StartActivity without writing any preference, discarding
							// edits made here.
							AudioService.playFeedback();
							AudioService.playFeedback();
							startActivity(new Intent(OptionsActivity.this,
									StartActivity.class));
							finish();
						}
					});

			// retrieve last game count selected, bit of a safety catch here
			// in case
			// exception is thrown
			final int i = CountType.valueOf(SettingsService
					.getStringSetting(
							"pref_last_game_count")).getIndex();
			// set length slider to last count selected, and initialise text
			// display
			((SeekBar) findViewById(R.id.options_length_slider)).setMax(2);
			((SeekBar) findViewById(R.id.options_length_slider)).setProgress(i);
			// The change listener is attached only after setProgress, so the texts are filled in
			// here for the restored position.
			updateCountText(i);
			((SeekBar) findViewById(R.id.options_length_slider))
					.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
						// Fires on every progress change, by user or code, keeping both count
						// texts in step with the slider.
						@Override
						public void onProgressChanged(final SeekBar sb,
								final int progress, final boolean touch) {
							updateCountText(progress);
						}

						@Override
						public void onStartTrackingTouch(final SeekBar sb) {
						}

						@Override
						public void onStopTrackingTouch(final SeekBar sb) {
						}
					});
			// retrieve game type selected, restore it if possible
			final GameType gameType = GameTypeService.parse(
					SettingsService.getStringSetting("pref_last_game_type"),
					categoryService);
			// initialise UI to game type
			for (final Category c : (Set<Category>) gameType.categoryWeights.keySet()) {
				// Only categories in the stored weights are set; other seek bars keep their layout
				// values.
				findSeekBar(c).setProgress(gameType.getWeight(c));
			}
			// restore sound and vibration settings
			((CheckBox) findViewById(R.id.option_sound_checkbox))
					.setChecked(SettingsService
							.getBooleanSetting("pref_last_game_sound"));
			((CheckBox) findViewById(R.id.option_vibration_checkbox))
					.setChecked(SettingsService
							.getBooleanSetting("pref_last_game_vib"));
			// redraw buttons
			UiHelper.styleButton(findViewById(R.id.option_reset_button),
					android.R.color.white, R.color.app_blue);
			UiHelper.styleButton(findViewById(R.id.option_ok_button),
					android.R.color.white, R.color.app_blue);
		} catch (final TrvException ex) {
			// The screen stays open with whatever setup finished before the failure.
			ReportHelper.logError(ex, "OptionsActivity_initView");
			showError();
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(final Menu menu) {
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home: {
			AudioService.playFeedback();
			// Goes to the parent activity declared for this one, matching the up arrow enabled in
			// onCreate.
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Return the seek bar that represents the given category
	 */
	public final SeekBar findSeekBar(final Category c) throws TrvException {
		// Integer.MIN_VALUE marks no match; valueOf by name turns any Category into a
		// MegaCategory, so a category named NEWS resolves to news_seekBar, while a name that is no
		// MegaCategory constant throws IllegalArgumentException.
		int id = Integer.MIN_VALUE;
		switch (MegaCategory.valueOf(c.name())) {
		case MIXED:
			id = R.id.mixed_seekBar;
			break;
		case FUN:
			id = R.id.fun_seekBar;
			break;
		case NEWS:
			id = R.id.news_seekBar;
			break;
		case SCIENCE:
			id = R.id.science_seekBar;
			break;
		case SPORTS:
			id = R.id.sports_seekBar;
			break;
		case GEOGRAPHY:
			id = R.id.geography_seekBar;
			break;
		case MOVIES:
			id = R.id.movies_seekBar;
			break;
		case VEHICLES:
			id = R.id.vehicles_seekBar;
			break;
		case TRIVIA:
			id = R.id.trivia_seekBar;
			break;
		default:
			break;
		}
		// Constants with no case above reach here through default and become a TrvException naming
		// the category.
		if (id == Integer.MIN_VALUE) {
			throw new TrvException("Invalid category found: " + c);
		}
		return (SeekBar) findViewById(id);
	}

	/**
	 * Update seek bar count text display
	 */
	public final void updateCountText(final int i) {
		// map the slider position to a count type
		CountType value = null;
		// E.g. position 2 gives MARATHON, whose count fills the display, followed by a
		// non-breaking space, and whose name, code and count fill the info sentence.
		switch (i) {
		case 0:
			value = CountType.SHORT;
			break;
		case 1:
			value = CountType.LONG;
			break;
		case 2:
			value = CountType.MARATHON;
			break;
		default:
			break;
		}
		((TextView) findViewById(R.id.options_length_display))
				.setText(Html.fromHtml("" + value.getCount()) + "\u00a0");
		((TextView) findViewById(R.id.options_length_info))
				.setText(Html.fromHtml(String.format(
						"In a <b>%s (%s)</b> game you will need to answer <b>%d</b> questions to complete the game",
						value.name(), value.getCode(), value.getCount())));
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
