/*
 * Robolectric tests of ResultActivity and ScoresActivity. finishGame puts a ready Result into
 * SessionService.lastResult, the result screen shows it and writes its score to pref_score_data,
 * and the scores screen lists the stored scores highest first for the chosen length. Other tests
 * check that a score is stored once per result, and the cases where the game type or the result is
 * missing.
 */
package au.com.elnenix.trv.mega.app;

import static au.com.elnenix.trv.mega.app.GameFlowTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import au.com.elnenix.trv.app.model.CountType;
import au.com.elnenix.trv.app.model.GameType;
import au.com.elnenix.trv.app.model.Result;
import au.com.elnenix.trv.app.model.Score;
import au.com.elnenix.trv.mega.app.module.TrvMegaApplication;
import au.com.elnenix.trv.mega.app.service.SessionService;
import au.com.elnenix.trv.mega.core.model.MegaCategory;

/** A finished game is shown and stored, then listed by game length on the scores screen. */
@RunWith(RobolectricTestRunner.class)
public class ResultScoresTest {

    /** Ends a SHORT game as TrvActivity does and opens the result screen. */
    private static ResultActivity finishGame(int correct, long timestamp) {
        // MIXED 10 and SCIENCE 5 are the weights behind the share line on the result screen.
        GameType gameType = new GameType();
        gameType.categoryWeights.put(MegaCategory.MIXED, 10);
        gameType.categoryWeights.put(MegaCategory.SCIENCE, 5);
        Result result = new Result();
        result.gameType = gameType;
        result.correctCount = correct;
        result.wrongCount = 10 - correct;
        result.skippedCount = 10;
        result.score = new Score();
        result.score.countType = CountType.SHORT;
        result.score.category = MegaCategory.MIXED;
        // Each correct answer earns 10 points, matching what the question screen counts.
        result.score.points = 10 * correct;
        result.score.timestamp = timestamp;
        result.score.elapsedTime = 120000;
        SessionService.lastResult = result;
        return Robolectric.setupActivity(ResultActivity.class);
    }

    /**
     * Reads the text of one cell in the scores table: column 0 is the rank, 2 the points and 3 the
     * time.
     */
    private static String cell(ScoresActivity scores, int row, int column) {
        TableRow tableRow = (TableRow) ((TableLayout) scores.findViewById(R.id.sco_table)).getChildAt(row);
        return ((TextView) tableRow.getChildAt(column)).getText().toString();
    }

    @Test
    public void showsStoresAndListsFinishedGames() {
        ResultActivity result = finishGame(7, 1000000);
        assertEquals("7", text(result, R.id.res_itm_value_crr));
        assertEquals("3", text(result, R.id.res_itm_value_wrng));
        assertEquals("SHORT", text(result, R.id.res_itm_value_count));
        assertEquals("Mixed", text(result, R.id.res_itm_value_level));
        // 120000 ms shows as 00:02:00, and the next time is 120000 / 10 = 12000 ms, shown as
        // 00:00:12.
        assertEquals("00:02:00", text(result, R.id.res_itm_value_time));
        assertEquals("00:00:12", text(result, R.id.res_itm_value_mi_st_time));
        // Shares are cut down, not rounded: 10/15 = 66.7% shows as 66 and 5/15 = 33.3% shows as
        // 33.
        assertEquals("Mixed 66% \nScience 33% ", text(result, R.id.res_pts));
        assertEquals("70", text(result, R.id.res_total_value));
        // The stored record carries bonus 0, since the Result leaves it unset.
        assertEquals("70@1000000@120000@SHORT@0@MIXED", PreferenceManager
                .getDefaultSharedPreferences(TrvMegaApplication.instance).getString("pref_score_data", null));
        result.findViewById(R.id.res_go).performClick();
        assertTrue(result.isFinishing());

        // The single stored score is ranked #1 with its 70 points and two-minute time.
        ScoresActivity scores = Robolectric.setupActivity(ScoresActivity.class);
        assertEquals("#1", cell(scores, 0, 0));
        assertEquals("70", cell(scores, 0, 2));
        assertEquals("00:02:00", cell(scores, 0, 3));

        finishGame(8, 2000000);
        scores = Robolectric.setupActivity(ScoresActivity.class);
        // The 80-point game ranks above the earlier 70.
        assertEquals("80", cell(scores, 0, 2));
        assertEquals("#2", cell(scores, 1, 0));
        assertEquals("70", cell(scores, 1, 2));
        assertEquals(View.GONE, scores.findViewById(R.id.sco_empty).getVisibility());

        ((Spinner) scores.findViewById(R.id.sco_filter)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Filter position 1 picks another length, which has no scores, so the table is empty and
        // the empty notice shows.
        assertEquals(View.VISIBLE, scores.findViewById(R.id.sco_empty).getVisibility());
        assertEquals(0, ((TableLayout) scores.findViewById(R.id.sco_table)).getChildCount());
    }

    @Test
    public void aResumedOrRecreatedResultStoresItsScoreOnce() {
        finishGame(7, 1000000);
        Robolectric.buildActivity(ResultActivity.class).setup().pause().resume();
        // finishGame already stored this score, and a second ResultActivity for the same result,
        // paused and resumed, adds nothing.
        assertEquals("70@1000000@120000@SHORT@0@MIXED", PreferenceManager
                .getDefaultSharedPreferences(TrvMegaApplication.instance).getString("pref_score_data", null));
    }

    @Test
    public void aResultWithNoGameTypeShowsNoShares() {
        finishGame(7, 1000000);
        // Without a game type there are no weights, so the share line stays empty.
        SessionService.lastResult.gameType = null;
        assertEquals("", text(Robolectric.setupActivity(ResultActivity.class), R.id.res_pts));
    }

    @Test
    public void withNoFinishedGameTheResultScreenLeaves() {
        SessionService.lastResult = null;
        // With no finished game, the result screen closes itself at once.
        assertTrue(Robolectric.setupActivity(ResultActivity.class).isFinishing());
    }
}
