/*
 * Declares an empty abstract type with no members or behaviour.
 */
package au.com.elnenix.trv.mega.app.util;

public abstract class CountDownTimer {
}
