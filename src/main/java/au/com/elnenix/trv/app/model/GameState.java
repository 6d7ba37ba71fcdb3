/*
 * The phases a game can be in, from its start to its finish or an error.
 */
package au.com.elnenix.trv.app.model;

public enum GameState {
    STARTED,
    IN_PROGRESS,
    PAUSED,
    FINISHED,
    IN_ERROR
}
