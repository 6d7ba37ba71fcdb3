package au.com.elnenix.trv.app.model;

import au.com.elnenix.trv.core.model.Category;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The category weights of a game, kept in the order they were put.
 */
public class GameType implements Serializable {

    public final Map<Category, Integer> categoryWeights = new LinkedHashMap<Category, Integer>();

    public final int getWeight(Category category) {
        return categoryWeights.get(category);
    }

    public final Set<Category> getCategories() {
        return categoryWeights.keySet();
    }
}
