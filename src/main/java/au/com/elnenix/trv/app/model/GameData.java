/*
 * Serializable holder for one generated game: its length, its category weights and the items drawn
 * for it. GameDataService.createGameData fills it through the setters.
 */
package au.com.elnenix.trv.app.model;

import au.com.elnenix.trv.common.model.TrvItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GameData implements Serializable {

    private CountType countType;
    private GameType gameType;
    private List<TrvItem> trvItemList;

    public final CountType getCountType() {
        return countType;
    }

    public final GameType getGameType() {
        return gameType;
    }

    public final List<TrvItem> getTrvItemList() {
        return trvItemList;
    }

    public final void setCountType(CountType countType) {
        this.countType = countType;
    }

    public final void setGameType(GameType gameType) {
        this.gameType = gameType;
    }

    /**
     * Stores the given list itself without copying it, so later changes the caller makes to that
     * list show through getTrvItemList.
     */
    public final void setTrvItemList(ArrayList arrayList) {
        this.trvItemList = arrayList;
    }
}
