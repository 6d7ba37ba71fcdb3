/*
 * A single-method callback that TrvDiag runs when its yes or no button is pressed.
 */
package au.com.elnenix.trv.mega.app.view;

public interface TrvDiagCallback {
    void call();
}
