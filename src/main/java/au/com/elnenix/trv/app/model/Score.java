/*
 * Score record for one played game, ordered for a high-score table and compared field by field for
 * equality.
 */
package au.com.elnenix.trv.app.model;

import au.com.elnenix.trv.core.model.Category;

public class Score implements Comparable {
    public CountType countType;
    public long elapsedTime;
    public int bonus;
    public Category category;
    public int points;
    public long timestamp;

    /**
     * Sorts best first: higher points plus bonus, then higher bonus, then newer timestamp. For
     * example, 50+5 and 45+10 both total 55, so the score with bonus 10 comes first. Passing a
     * non-Score throws ClassCastException.
     */
    @Override
    public final int compareTo(Object other) {
        Score otherScore = (Score) other;
        int i = Integer.valueOf(otherScore.points + otherScore.bonus).compareTo(
                Integer.valueOf(this.points + this.bonus));
        return i == 0
                ? (i = Integer.valueOf(otherScore.bonus).compareTo(Integer.valueOf(this.bonus))) == 0
                ? (i = Long.valueOf(otherScore.timestamp).compareTo(Long.valueOf(this.timestamp)))
                : i : i;
    }

    /**
     * Compares all six fields, with category and countType compared by reference. Two scores can
     * still compare as 0 in compareTo yet be unequal here, because elapsedTime, category or
     * countType differ.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Score score = (Score) o;

        if (timestamp != score.timestamp) return false;
        if (elapsedTime != score.elapsedTime) return false;
        if (bonus != score.bonus) return false;
        if (points != score.points) return false;
        if (category != score.category) return false;
        return countType == score.countType;

    }

    /**
     * Mixes the same six fields that equals compares, so equal scores share a hash.
     */
    @Override
    public final int hashCode() {
        int result = (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + points;
        result = 31 * result + bonus;
        result = 31 * result + (countType != null ? countType.hashCode() : 0);
        result = 31 * result + (int) (elapsedTime ^ (elapsedTime >>> 32));
        result = 31 * result + (category != null ? category.hashCode() : 0);
        return result;
    }
}
