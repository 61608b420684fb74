/*
 * Writes the given string under the key version in the private readings_app preferences. apply
 * updates memory at once and writes to disk in the background.
 */
package com.app.studentsj.readings.utils;

import android.content.Context;

public class SPUtils {
    //记录服务器上的最新版本号
    public static void saveVersion(Context context, String version) {
        context.getSharedPreferences("readings_app", Context.MODE_PRIVATE).edit().putString("version", version).apply();
    }
}
