/*
 * Only stores the Context passed to its constructor.
 */
package com.app.studentsj.readings.currency.utils;

import android.content.Context;

public class LocalBroadcastUtils {
    private Context context;

    public LocalBroadcastUtils(Context context) {
        this.context = context;
    }
}
