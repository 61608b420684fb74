/*
 * Static registry of activities that callers add and remove, so that finshApp can finish all of
 * them.
 */
package com.app.studentsj.readings.currency.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的界面
 */
public class ActivityManger {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addac(Activity activity) {
        activities.add(activity);
    }

    public static void removeac(Activity activity) {
        activities.remove(activity);
    }

    //关闭所有界面
    public static void finshApp() {
        // Loops over a copy so that removeac calls cannot alter the list during iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
