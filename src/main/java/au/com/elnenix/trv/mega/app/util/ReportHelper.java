/*
 * Writes a message and its exception to the Android log at error level, tagged with the
 * application class name.
 */
package au.com.elnenix.trv.mega.app.util;

import android.util.Log;

import au.com.elnenix.trv.mega.app.module.TrvMegaApplication;

public class ReportHelper {

    public static final String logTag = TrvMegaApplication.class.getName();

    public static void logError(Exception e, String msg) {
        Log.e(logTag, msg, e);
    }
}
