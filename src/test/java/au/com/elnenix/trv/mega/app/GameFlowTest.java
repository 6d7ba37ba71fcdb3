/*
 * End-to-end Robolectric tests. LoadActivity builds a game from the stored length and weights and
 * opens TrvActivity, which is then played through to ResultActivity. Other tests check the exit
 * dialog on back and cancel, and a MARATHON game built straight from MegaContainerLoadService.
 * SessionService's static fields carry the game and its result between screens, so the tests read
 * them directly.
 */
package au.com.elnenix.trv.mega.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import au.com.elnenix.trv.app.model.CountType;
import au.com.elnenix.trv.app.model.GameData;
import au.com.elnenix.trv.app.model.GameState;
import au.com.elnenix.trv.app.model.GameType;
import au.com.elnenix.trv.app.service.GameDataService;
import au.com.elnenix.trv.common.model.TrvItem;
import au.com.elnenix.trv.mega.app.module.TrvMegaApplication;
import au.com.elnenix.trv.mega.app.service.MegaContainerLoadService;
import au.com.elnenix.trv.mega.app.service.SessionService;
import au.com.elnenix.trv.mega.core.model.MegaCategory;

/** The load screen builds a game from the containers, and the question screen plays it. */
@RunWith(RobolectricTestRunner.class)
public class GameFlowTest {

    /**
     * Waits up to about 10 s, in 100 rounds of 100 ms, for an activity start, running the main
     * looper each round so that work posted back by the load gets handled. It returns null if
     * nothing starts, and each intent it reads is taken off Robolectric's queue.
     */
    static Intent nextStarted(BaseActivity activity) throws InterruptedException {
        Intent intent = null;
        for (int i = 0; i < 100 && intent == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    static String text(BaseActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void loadsAShortGameAndPlaysItToTheResult() throws InterruptedException {
        PreferenceManager.getDefaultSharedPreferences(TrvMegaApplication.instance).edit()
                .putString("pref_last_game_count", "SHORT")
                .putString("pref_last_game_type", "MIXED|10$NEWS|0$SCIENCE|5$SPORTS|0$GEOGRAPHY|0$MOVIES|0$VEHICLES|0$TRIVIA|0$FUN|0")
                .commit();
        // setup() starts the load, and the extra pause and resume come before the load ends.
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().pause().resume().get();
        assertEquals("Game Length: SHORT", text(load, R.id.game_length_text));
        Intent intent = nextStarted(load);
        assertEquals(TrvActivity.class.getName(), intent.getComponent().getClassName());
        // a resume while the game loads starts no second load
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idle();
        // Two more seconds and a looper run bring no second start.
        assertNull(shadowOf(load).getNextStartedActivity());

        // SHORT's 10 questions split over MIXED 10 and SCIENCE 5 out of 15: 10*10/15 = 6.67 rounds
        // to 7 and 10*5/15 = 3.33 rounds to 3.
        int mixed = 0;
        for (TrvItem item : SessionService.gameData.getTrvItemList()) {
            mixed += item.getCategory().equals("mixed") ? 1 : 0;
        }
        assertEquals(7, mixed);

        // The intent from the load screen is passed on, so TrvActivity opens as it would after a
        // real load.
        TrvActivity trv = Robolectric.buildActivity(TrvActivity.class, intent).setup().get();
        assertEquals("1 Of 10", text(trv, R.id.itemCountTV));
        String label = text(trv, R.id.app_text);
        // The label names the category of the current question, and only MIXED and SCIENCE have
        // weight.
        assertTrue(label, label.equals("MIXED") || label.equals("SCIENCE"));
        assertTrue(text(trv, R.id.questionTV).toUpperCase().startsWith(label + " QUESTION"));
        assertEquals(View.VISIBLE, trv.findViewById(R.id.statusLL).getVisibility());
        assertEquals(View.GONE, trv.findViewById(R.id.answerTV).getVisibility());

        trv.findViewById(R.id.showAnswerBtn).performClick();
        assertEquals(View.VISIBLE, trv.findViewById(R.id.answerTV).getVisibility());
        // The answer shown is the first of the current item's answers.
        assertEquals(trv.session.currentItem.getAnswers().get(0), text(trv, R.id.answer));
        trv.findViewById(R.id.correctBtn).performClick();
        assertEquals("1", text(trv, R.id.correctCount));
        // One correct answer is worth 10 points.
        assertEquals("10", text(trv, R.id.totalScore));
        trv.findViewById(R.id.wrongBtn).performClick();
        assertEquals("1", text(trv, R.id.wrongCount));
        // Each verdict moves on to the next question, so after one right and one wrong answer the
        // third question is shown.
        assertEquals("3 Of 10", text(trv, R.id.itemCountTV));
        // With one right and one wrong answer, the two halves of the bar weigh 1 each.
        assertEquals(1f, ((LinearLayout.LayoutParams) trv.findViewById(R.id.correctBarL).getLayoutParams()).weight, 0f);
        assertEquals(1f, ((LinearLayout.LayoutParams) trv.findViewById(R.id.correctBarR).getLayoutParams()).weight, 0f);

        // Eight more correct clicks answer questions 3 to 10, and the tenth verdict ends the game.
        for (int i = 3; i <= 10; i++) {
            trv.findViewById(R.id.correctBtn).performClick();
        }
        assertEquals(ResultActivity.class.getName(),
                shadowOf(trv).getNextStartedActivity().getComponent().getClassName());
        // 1 + 8 = 9 correct answers at 10 points each gives 90.
        assertEquals(9, SessionService.lastResult.correctCount);
        assertEquals(90, SessionService.lastResult.score.points);
    }

    @Test
    public void backAndCancelAskFirst() throws Exception {
        // All 10 SHORT questions come from FUN, read from the app's own containers with its key.
        GameType gameType = new GameType();
        gameType.categoryWeights.put(MegaCategory.FUN, 1);
        SessionService.gameData = GameDataService.createGameData(CountType.SHORT, gameType, new MegaContainerLoadService());
        TrvActivity trv = Robolectric.setupActivity(TrvActivity.class);

        // Back only opens the exit dialog, and the screen stays.
        trv.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(trv.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No dismisses the dialog and the game goes on, with no screen started.
        assertEquals(GameState.IN_PROGRESS, trv.state);
        assertNull(shadowOf(trv).getNextStartedActivity());

        trv.findViewById(R.id.cancelBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Yes in the cancel button's dialog returns to the start screen and clears the session's
        // game.
        assertEquals(StartActivity.class.getName(),
                shadowOf(trv).getNextStartedActivity().getComponent().getClassName());
        assertNull(SessionService.gameData);
    }

    @Test
    public void aMarathonOfOneCategoryTakesFortyReadableQuestionsFromItsContainer() throws Exception {
        GameType gameType = new GameType();
        gameType.categoryWeights.put(MegaCategory.GEOGRAPHY, 4);
        gameType.categoryWeights.put(MegaCategory.NEWS, 0);
        // MARATHON with GEOGRAPHY as the only positive weight gives 40 questions, all from
        // geography, and the zero-weight NEWS gives none.
        GameData gameData = GameDataService.createGameData(CountType.MARATHON, gameType, new MegaContainerLoadService());
        assertEquals(40, gameData.getTrvItemList().size());
        for (TrvItem item : gameData.getTrvItemList()) {
            assertEquals("geography", item.getCategory());
            // Every question must have the containers' text form and a non-empty first answer,
            // which only comes out if decryption and deserialization both worked.
            assertTrue(item.getQuestion(), item.getQuestion().matches("Geography question \\d+ of box [0-8]\\?"));
            assertFalse(item.getAnswers().get(0).isEmpty());
        }
    }
}
