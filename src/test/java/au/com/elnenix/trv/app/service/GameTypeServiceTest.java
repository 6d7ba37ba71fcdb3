/*
 * Tests GameTypeService: a serialize-then-parse round trip through MegaCategoryService, rejection
 * of null or empty text, and how findLargestCategory breaks ties.
 */
package au.com.elnenix.trv.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import au.com.elnenix.trv.app.exception.TrvException;
import au.com.elnenix.trv.app.model.GameType;
import au.com.elnenix.trv.mega.core.model.MegaCategory;
import au.com.elnenix.trv.mega.core.service.MegaCategoryService;

public class GameTypeServiceTest {

    @Test
    public void parseGivesBackTheSerializedWeightsOfEveryCategory() throws TrvException {
        GameType gameType = new GameType();
        for (MegaCategory category : MegaCategory.values()) {
            // ordinal + 2 gives every category its own non-zero weight, from 2 to 10, so a swapped
            // or dropped entry shows up.
            gameType.categoryWeights.put(category, category.ordinal() + 2);
        }
        GameType parsed = GameTypeService.parse(GameTypeService.serialize(gameType), new MegaCategoryService());
        // Map equality compares the entries, not their order.
        assertEquals(gameType.categoryWeights, parsed.categoryWeights);
    }

    @Test
    public void parseOfNothingThrows() {
        assertThrows(TrvException.class, () -> GameTypeService.parse(null, new MegaCategoryService()));
        assertThrows(TrvException.class, () -> GameTypeService.parse("", new MegaCategoryService()));
    }

    @Test
    public void largestCategoryKeepsTheFirstOfEqualWeights() {
        GameType gameType = new GameType();
        gameType.categoryWeights.put(MegaCategory.NEWS, 3);
        gameType.categoryWeights.put(MegaCategory.FUN, 7);
        gameType.categoryWeights.put(MegaCategory.MIXED, 7);
        // FUN and MIXED tie at 7, and FUN was put in first, so the tie follows insertion order
        // rather than ordinal, where MIXED would come first.
        assertEquals(MegaCategory.FUN, GameTypeService.findLargestCategory(gameType));
    }
}
