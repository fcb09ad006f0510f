/*
 * Static logging helpers that write to android.util.Log only while SystemDef.sVisibleLog is true.
 * Otherwise they log nothing and return 0, so callers need no guard of their own.
 */
package prirevia.util.log;

import android.util.Log;

import prirevia.util.def.SystemDef;

public class FouLog {

    /**
     * One tag for all five levels, so a single logcat filter catches every message.
     */
    private static String TAG = "JFOUSOFTHAMAZIP";

    public static int d(String msg) {
        if (SystemDef.sVisibleLog)
            return Log.d(TAG, msg);
        else
            return 0;
    }

    public static int i(String msg) {
        if (SystemDef.sVisibleLog)
            return Log.i(TAG, msg);
        else
            return 0;
    }

    public static int e(String msg) {
        if (SystemDef.sVisibleLog)
            return Log.e(TAG, msg);
        else
            return 0;
    }

    public static int v(String msg) {
        if (SystemDef.sVisibleLog)
            return Log.v(TAG, msg);
        else
            return 0;
    }

    public static int w(String msg) {
        if (SystemDef.sVisibleLog)
            return Log.w(TAG, msg);
        else
            return 0;
    }
}
