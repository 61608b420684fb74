/*
 * Forwards error-level messages to android.util.Log.
 */
package com.app.studentsj.readings.currency.utils;

import android.util.Log;

public class Logger {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
