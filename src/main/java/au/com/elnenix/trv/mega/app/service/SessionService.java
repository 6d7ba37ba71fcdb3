/*
 * Holds static process-wide slots for the last result, the game data and the container loader,
 * with no logic of its own.
 */
package au.com.elnenix.trv.mega.app.service;

import au.com.elnenix.trv.app.model.GameData;
import au.com.elnenix.trv.app.model.Result;

public class SessionService {
    public static Result lastResult;
    public static GameData gameData;
    public static MegaContainerLoadService containerLoader;
}
