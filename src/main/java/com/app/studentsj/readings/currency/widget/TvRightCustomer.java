/*
 * Settings row built in code: the android:text from XML becomes a title stretched across the row,
 * with ">" at the right end.
 */
package com.app.studentsj.readings.currency.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 设置页的一行：左边标题（布局里的 android:text），右边箭头
 */
public class TvRightCustomer extends LinearLayout {

    public TvRightCustomer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Padding is in raw pixels, so its physical size varies with screen density.
        setPadding(40, 40, 40, 40);
        TextView title = new TextView(context);
        title.setText(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text"));
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView arrow = new TextView(context);
        arrow.setText(">");
        addView(arrow);
    }
}
