/*
 * Mutable state of a game in progress: the generated data, the current position and item, error
 * and hint counters, timing, and the result being built.
 */
package au.com.elnenix.trv.app.service;

import au.com.elnenix.trv.app.model.GameData;
import au.com.elnenix.trv.app.model.Result;
import au.com.elnenix.trv.app.model.Score;
import au.com.elnenix.trv.common.model.TrvItem;

public class GameSession {
    public TrvItem currentItem;
    public GameData gameData;
    public int errorCount;
    public boolean finished;
    public int hintCount;
    public int index;
    public Result result;
    public long startTime;
    public long endTime;

    /**
     * Index is zero-based, so with 10 items this is true at index 9. The first true call stamps
     * elapsed time into the score, and later calls leave it unchanged because it is no longer 0.
     * It needs gameData and result.score to be set.
     */
    public final boolean isLastItem() {
        boolean pLastItem = (index + 1) == gameData.getTrvItemList().size();
        if (pLastItem) {
            Score score = result.score;
            if (score.elapsedTime == 0) {
                score.elapsedTime = (System.currentTimeMillis() - startTime);
            }
        }
        return pLastItem;
    }
}
