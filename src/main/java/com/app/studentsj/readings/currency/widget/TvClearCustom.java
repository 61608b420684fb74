/*
 * Phone-number field built in code from an EditText that takes android:hint from XML and a × view
 * shown only while the field has text. Tapping × empties the field. Every change, including that
 * one, is reported with the full current text to an optional listener.
 */
package com.app.studentsj.readings.currency.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带清除按钮的手机号输入框
 */
public class TvClearCustom extends LinearLayout {
    /**
     * Public so that callers can read or set the text directly.
     */
    public EditText tvClearEd;
    private TextView tvClear;
    private tvClearContChange tvClearContChange;

    public TvClearCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvClearEd = new EditText(context);
        // attrs must come from XML inflation; a null AttributeSet fails here.
        tvClearEd.setHint(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "hint"));
        tvClearEd.setInputType(InputType.TYPE_CLASS_PHONE);
        // Input is cut to 11 characters, including pasted text.
        tvClearEd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        // Width 0 with weight 1 lets the field fill the row to the left of ×.
        addView(tvClearEd, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvClear = new TextView(context);
        tvClear.setText("×");
        tvClear.setPadding(24, 0, 24, 0);
        tvClear.setVisibility(GONE);
        tvClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tvClearEd.setText("");
            }
        });
        addView(tvClear);
        tvClearEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit, so clearing through × hides × again and reports "".
                tvClear.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (tvClearContChange != null) {
                    tvClearContChange.clearContentTv(s.toString());
                }
            }
        });
    }

    public void setTvClearCodeChange(tvClearContChange tvClearContChange) {
        this.tvClearContChange = tvClearContChange;
    }

    public interface tvClearContChange {
        void clearContentTv(String str);
    }
}
