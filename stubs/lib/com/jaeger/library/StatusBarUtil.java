// Stand-in for the StatusBarUtil library (not served by any registry here): only the members the app calls.
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class StatusBarUtil {

    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        activity.getWindow().setStatusBarColor(Color.argb(255 - statusBarAlpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    // Lays the content under a transparent status bar, so that a top image shows behind it.
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        activity.getWindow().setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
