/*
 * Colors the status bar; the flag is required for setStatusBarColor to take effect.
 */
package com.app.studentsj.readings.currency.utils;

import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {
    public static void setColor(Window window, int color) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
