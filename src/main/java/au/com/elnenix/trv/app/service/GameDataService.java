/*
 * Builds a game by turning category weights into per-category question counts and drawing that
 * many distinct random items from each category's container. It then trims the list to the game
 * length, decrypts it with the container service's key and shuffles it. computeCategoryCounts does
 * the weight split and uses GameTypeService.findLargestCategory to absorb rounding shortfall. The
 * random source is the shared RandomService instance.
 */
package au.com.elnenix.trv.app.service;

import au.com.elnenix.trv.app.exception.TrvException;
import au.com.elnenix.trv.app.model.CountType;
import au.com.elnenix.trv.app.model.GameData;
import au.com.elnenix.trv.app.model.GameType;
import au.com.elnenix.trv.common.model.TrvItem;
import au.com.elnenix.trv.core.exception.TrvCoreException;
import au.com.elnenix.trv.core.model.Category;
import au.com.elnenix.trv.core.model.TrvContainer;
import au.com.elnenix.trv.core.util.CoreWrapUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class GameDataService {

    /**
     * Any failure while loading, picking or decrypting is rethrown as TrvException, and the
     * gameType passed in may have its weights rewritten.
     */
    public static GameData createGameData(CountType countType, GameType gameType, ContainerLoadService containerLoadService)
            throws TrvException {

        ArrayList decryptedItems;
        try {
            List<TrvItem> trvItemList = new ArrayList<TrvItem>();

            // all category weights equal? change all to default weight
            boolean allEqual = false;
            // MIN_VALUE marks that no weight has been seen yet. The first category both sets the
            // reference weight and turns allEqual on, so an empty map leaves allEqual false.
            int firstWeight = Integer.MIN_VALUE;
            Iterator<Category> pCategoryMapIterator = gameType.categoryWeights.keySet().iterator();
            while (pCategoryMapIterator.hasNext()) {
                Category pCategory = pCategoryMapIterator.next();
                if (firstWeight == Integer.MIN_VALUE) {
                    firstWeight = gameType.getWeight(pCategory);
                    allEqual = true;
                }
                allEqual &= firstWeight == gameType.getWeight(pCategory);
            }

            // When every weight matches, each is reset to 10 in the caller's GameType itself. The
            // proportions stay the same, but the change is visible to whoever holds that object.
            if (allEqual) {
                Iterator<Category> categoryMapIterator = gameType.categoryWeights.keySet().iterator();
                while (categoryMapIterator.hasNext()) {
                    Category category = categoryMapIterator.next();
                    gameType.categoryWeights.put(category, 10);
                }
            }

            HashMap<Category, Integer> calculatedCountsMap = computeCategoryCounts(countType, gameType);

            Iterator<Category> categoryMapIterator = calculatedCountsMap.keySet().iterator();
            while (categoryMapIterator.hasNext()) {
                Category category = categoryMapIterator.next();
                // Loads each category's container in turn, once per category with a nonzero or
                // zero count alike.
                TrvContainer trvContainer = containerLoadService.loadContainer(category);
                int count = calculatedCountsMap.get(category);
                int currentSize = trvContainer.getItems().size();

                // Rejects asking for more distinct items than the container holds, which also
                // keeps the loop below from spinning forever.
                if (count > currentSize) {
                    throw new TrvCoreException("Invalid Size/Max values");
                }

                // pick distinct random indices
                HashSet<Integer> set = new HashSet<Integer>();
                // Keeps drawing until count distinct indices exist. A count of 0 draws nothing, so
                // nextInt is never called with an empty container.
                while (set.size() < count) {
                    // Creates the shared Random on first use, and later games reuse it.
                    if (RandomService.instance == null) {
                        RandomService.instance = new Random();
                    }
                    set.add(RandomService.instance.nextInt(currentSize));
                }
                List<Integer> indices = new ArrayList<Integer>(set);
                for (Integer ii : indices) {
                    trvItemList.add(trvContainer.getItems().get(ii));
                }
            }

            // finally adjust trvItemList so it is only <= count;
            int maxSize = countType.getCount();
            // Rounding and the one-question minimum can push the total above the game length.
            // Keeping the first maxSize items drops the surplus from categories visited last.
            decryptedItems = CoreWrapUtil.decryptItems(trvItemList.size() > maxSize ? trvItemList.subList(0, maxSize) : trvItemList, containerLoadService.getKey());
        } catch (Exception pEx) {
            throw new TrvException(pEx);
        }

        // Shuffling mixes the categories, which were appended in blocks.
        Collections.shuffle(decryptedItems);

        GameData gameData = new GameData();
        gameData.setCountType(countType);
        gameData.setGameType(gameType);
        gameData.setTrvItemList(decryptedItems);
        return gameData;
    }

    /**
     * Gives each category round(weight / total weight * n) questions, with at least 1 for any
     * positive weight. Any shortfall is added to the heaviest category, but a surplus is left for
     * the caller to trim. Example with n=10 and weights 10,10,10: each gets round(3.33)=3, the
     * total is 9, so the heaviest becomes 4. Example with weights 1 and 99: 0.1 rounds to 0 and is
     * raised to 1, 9.9 rounds to 10, and the total of 11 stays.
     */
    public static HashMap<Category, Integer> computeCategoryCounts(CountType countType, GameType gameType) {

        HashMap<Category, Integer> calculatedCountsMap = new HashMap<Category, Integer>();

        int wtSum = 0;
        Iterator<Category> categoryMapIterator = gameType.getCategories().iterator();
        while (categoryMapIterator.hasNext()) {
            Category category = categoryMapIterator.next();
            wtSum += gameType.getWeight(category);
        }

        int wtCountSum = 0;
        Set<Category> categories = gameType.categoryWeights.keySet();
        int n = countType.getCount();
        Iterator<Category> iterator = categories.iterator();
        while (iterator.hasNext()) {
            Category category = iterator.next();
            int weight = gameType.getWeight(category);
            // Float division avoids integer division, which would round every share of less than
            // the full total down to 0.
            float f1 = weight;
            float f2 = wtSum;
            float f3 = f1 / f2;
            float f4 = f3 * n;
            // counts are proportional to the category weights
            int count = Math.round(f4);
            // A zero weight keeps 0. If all weights are 0, 0/0 gives NaN, Math.round returns 0,
            // and the whole n then lands on one category below.
            if (count == 0 && weight > 0) {// round needs minimum
                // one question
                count = 1;
            }
            wtCountSum += count;
            calculatedCountsMap.put(category, count);
        }

        // make sure sum add to exactly == n
        if (wtCountSum < n) {
            // With equal weights this is the first category in iteration order.
            Category largest = GameTypeService.findLargestCategory(gameType);
            int diffCount = n - wtCountSum; // some difference to
            // accommodate
            // rounding issue
            calculatedCountsMap.put(largest, diffCount + calculatedCountsMap.get(largest));
        }
        return calculatedCountsMap;
    }
}
