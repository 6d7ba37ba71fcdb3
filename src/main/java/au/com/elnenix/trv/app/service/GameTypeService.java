/*
 * Converts a GameType's category weights to and from the text form NAME|weight, with entries
 * joined by $, and picks the heaviest category. serialize and parse are inverses as long as
 * category names contain neither separator.
 */
package au.com.elnenix.trv.app.service;

import au.com.elnenix.trv.app.exception.TrvException;
import au.com.elnenix.trv.app.model.GameType;
import au.com.elnenix.trv.core.model.Category;
import au.com.elnenix.trv.core.service.CategoryService;
import au.com.elnenix.trv.mega.core.model.MegaCategory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class GameTypeService {

    /**
     * Weights A=10 and B=20 become "A|10$B|20", in the map's key order. An empty map gives an
     * empty string.
     */
    public static String serialize(GameType gameType) throws TrvException {
        try {
            StringBuilder sbl = new StringBuilder();
            Set<Category> pCategories = gameType.categoryWeights.keySet();
            for (Category category : pCategories) {
                sbl.append(String.format("%s%s%d", category.name(), "|", gameType.getWeight(category)));
                sbl.append("$");
            }
            // Drops the $ left after the last entry.
            if (sbl.length() > 0) {
                sbl.deleteCharAt(sbl.length() - 1);
            }
            return sbl.toString();
        } catch (Exception pEx) {
            throw new TrvException("Invalid gameType data: " + gameType, pEx);
        }
    }

    /**
     * Rejects only null or empty input. A token without a | throws ArrayIndexOutOfBoundsException,
     * and a non-numeric weight throws NumberFormatException; neither is wrapped in TrvException.
     */
    public static GameType parse(String pStr, CategoryService categoryService) throws TrvException {
        if (pStr == null || pStr.length() <= 0) {
            throw new TrvException("Invalid gameType str: " + pStr);
        }
        GameType gameType = new GameType();
        String[] tokens = pStr.split("\\$");
        for (String pToken : tokens) {
            String[] subTokens = pToken.split("\\|");
            MegaCategory category = categoryService.findCategory(subTokens[0]);
            Integer count = Integer.parseInt(subTokens[1]);
            gameType.categoryWeights.put(category, count);
        }
        return gameType;
    }

    /**
     * Starts from the first category and switches only on a strictly greater weight, so among
     * equal weights the earliest in iteration order wins. An empty category set throws from
     * get(0).
     */
    public static Category findLargestCategory(GameType gameType) {
        Set<Category> categories = gameType.getCategories();
        List<Category> pCategories = new ArrayList<Category>(categories);
        Category pCategory = pCategories.get(0);
        int wt = gameType.getWeight(pCategory);
        Iterator<Category> pCategoryIterator = categories.iterator();
        while (pCategoryIterator.hasNext()) {
            Category current = pCategoryIterator.next();
            int currentWt = gameType.getWeight(current);
            if (currentWt > wt) {
                pCategory = current;
                wt = currentWt;
            }
        }
        return pCategory;
    }
}
