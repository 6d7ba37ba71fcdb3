/*
 * Tests the ordering of Score through a TreeSet, and ScoreService.parseScores on the text form
 * that scores are stored in.
 */
package au.com.elnenix.trv.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import au.com.elnenix.trv.app.model.CountType;
import au.com.elnenix.trv.app.model.Score;
import au.com.elnenix.trv.mega.core.model.MegaCategory;
import au.com.elnenix.trv.mega.core.service.MegaCategoryService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

public class ScoreServiceTest {

    private static Score score(int points, int bonus, long timestamp) {
        Score score = new Score();
        score.points = points;
        score.bonus = bonus;
        score.timestamp = timestamp;
        return score;
    }

    @Test
    public void scoresSortByTotalThenBonusThenNewest() {
        Score older = score(40, 10, 1);
        Score newer = score(40, 10, 2);
        Score moreBonus = score(30, 20, 0);
        Score best = score(60, 0, 0);
        // The TreeSet sorts by Score's compareTo and drops any score that compares equal to one
        // already in it, so keeping all four shows that none of them tie.
        List<Score> sorted = new ArrayList<>(new TreeSet<>(Arrays.asList(older, best, newer, moreBonus)));
        // Totals are points plus bonus: 60 first, then three at 50. Among those, 30+20 leads on
        // bonus, then the later timestamp 2 comes before 1.
        assertEquals(Arrays.asList(best, moreBonus, newer, older), sorted);
    }

    @Test
    public void parsesStoredScores() {
        // Each record is points@timestamp@elapsedTime@countType@bonus@category and ends with %.
        ArrayList<Score> scores = ScoreService.parseScores("70@1000@120000@SHORT@3@MIXED%150@2000@300000@LONG@0@FUN%",
                new MegaCategoryService());
        assertEquals(2, scores.size());
        Score first = scores.get(0);
        assertEquals(70, first.points);
        assertEquals(1000, first.timestamp);
        assertEquals(120000, first.elapsedTime);
        assertEquals(CountType.SHORT, first.countType);
        assertEquals(3, first.bonus);
        assertEquals(MegaCategory.MIXED, first.category);
        assertEquals(CountType.LONG, scores.get(1).countType);
        assertEquals(MegaCategory.FUN, scores.get(1).category);

        // Empty text gives an empty list, not an error.
        assertTrue(ScoreService.parseScores("", new MegaCategoryService()).isEmpty());
    }
}
