/*
 * Tests how GameDataService splits a game's length over weighted categories with
 * computeCategoryCounts, and how createGameData fails when a container holds too few items. A
 * ContainerLoadService built inside the test gives createGameData a container with no file behind
 * it.
 */
package au.com.elnenix.trv.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import au.com.elnenix.trv.app.exception.TrvException;
import au.com.elnenix.trv.app.model.CountType;
import au.com.elnenix.trv.app.model.GameType;
import au.com.elnenix.trv.common.model.TrvItem;
import au.com.elnenix.trv.core.model.Category;
import au.com.elnenix.trv.core.model.TrvContainer;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;

import static au.com.elnenix.trv.mega.core.model.MegaCategory.*;

public class GameDataServiceTest {

    /**
     * Arguments go in pairs, a category and then its weight, and the map keeps them in argument
     * order, which matters where ties are broken by order.
     */
    private static GameType gameType(Object... categoryWeightPairs) {
        GameType gameType = new GameType();
        for (int i = 0; i < categoryWeightPairs.length; i += 2) {
            gameType.categoryWeights.put((Category) categoryWeightPairs[i], (Integer) categoryWeightPairs[i + 1]);
        }
        return gameType;
    }

    @Test
    public void countsFollowTheWeightsAndAPositiveWeightGetsOne() {
        HashMap<Category, Integer> counts = GameDataService.computeCategoryCounts(CountType.LONG,
                gameType(MIXED, 3, NEWS, 1, FUN, 0));
        // LONG splits 20 questions: 20 * 3/4 = 15 and 20 * 1/4 = 5, and the zero weight gets none.
        assertEquals(15, (int) counts.get(MIXED));
        assertEquals(5, (int) counts.get(NEWS));
        assertEquals(0, (int) counts.get(FUN));

        counts = GameDataService.computeCategoryCounts(CountType.SHORT, gameType(MIXED, 100, NEWS, 1));
        // 10 * 100/101 rounds to 10 and 10 * 1/101 rounds to 0, which is raised to 1, so the
        // counts add up to 11, one more than the length.
        assertEquals(10, (int) counts.get(MIXED));
        assertEquals(1, (int) counts.get(NEWS));
    }

    @Test
    public void aShortfallGoesToTheLargestCategory() {
        // 10 * 1/7 rounds to 1 five times and 10 * 2/7 to 3: 8, two short
        HashMap<Category, Integer> counts = GameDataService.computeCategoryCounts(CountType.SHORT,
                gameType(NEWS, 1, MIXED, 2, FUN, 1, SPORTS, 1, MOVIES, 1, TRIVIA, 1));
        // MIXED, the largest weight, takes its own 3 plus the 2 that are missing, giving 5.
        assertEquals(5, (int) counts.get(MIXED));
        assertEquals(1, (int) counts.get(NEWS));
    }

    @Test
    public void aContainerWithTooFewItemsFailsTheGame() {
        // The container's private items field is filled by reflection with 9 copies of one item.
        ContainerLoadService loader = new ContainerLoadService() {
            @Override
            public TrvContainer loadContainer(Category category) throws TrvException {
                try {
                    TrvContainer container = new TrvContainer();
                    Field items = TrvContainer.class.getDeclaredField("items");
                    items.setAccessible(true);
                    items.set(container, Collections.nCopies(9, new TrvItem()));
                    return container;
                } catch (ReflectiveOperationException e) {
                    throw new TrvException(e);
                }
            }

            @Override
            public byte[] getKey() {
                return new byte[0];
            }
        };
        // A SHORT game using only SCIENCE needs 10 items from that container, one more than the 9
        // it holds, so createGameData throws.
        assertThrows(TrvException.class,
                () -> GameDataService.createGameData(CountType.SHORT, gameType(SCIENCE, 1), loader));
    }
}
