/*
 * Sets a TextView's text with one range drawn at an absolute size.
 */
package com.app.studentsj.readings.currency.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

public class TextStyleUtils {
    //start 到 end 的文字设为 size(sp)
    public void setAbsoluteSizeSpan(TextView textView, String text, int size, int start, int end) {
        SpannableString spannableString = new SpannableString(text);
        // end is exclusive: start 0 and end 2 on "12.50" resize "12". Passing true makes size
        // scale with screen density.
        spannableString.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }
}
