/*
 * Plain mutable tally of one game's outcome: answer counts, game type and score.
 */
package au.com.elnenix.trv.app.model;

public class Result {
    public int correctCount;
    public GameType gameType;
    public Score score;
    public int skippedCount;
    public int wrongCount;
}
