/*
 * Chainable wrapper around a Dialog that shows a title, a message and up to two buttons. builder()
 * must run first, since it inflates the layout and finds the views the setters write to. Both
 * buttons stay hidden until their setter is called. A button tap runs the caller's listener, which
 * may be null, then closes the dialog unless isClickNotDismiss is set.
 */
package com.app.studentsj.readings.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.studentsj.readings.R;

/**
 * 提示弹窗
 */
public class AlertDialog {
    private Dialog dialog;
    private TextView tvTitle, tvMsg, tvNegative, tvPositive;
    //为 true 时点击按钮不关闭弹窗
    private boolean isClickNotDismiss;

    public AlertDialog(Context context) {
        dialog = new Dialog(context);
    }

    public AlertDialog builder() {
        dialog.setContentView(R.layout.dialog_alert);
        tvTitle = dialog.findViewById(R.id.tv_alert_title);
        tvMsg = dialog.findViewById(R.id.tv_alert_msg);
        tvNegative = dialog.findViewById(R.id.tv_alert_negative);
        tvPositive = dialog.findViewById(R.id.tv_alert_positive);
        tvNegative.setVisibility(View.GONE);
        tvPositive.setVisibility(View.GONE);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        // Controls whether back or an outside tap can close the dialog; button taps are governed
        // separately.
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        tvMsg.setText(msg);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        setButton(tvPositive, text, listener);
        return this;
    }

    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        setButton(tvNegative, text, listener);
        return this;
    }

    private void setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // Read at click time, so setIsClickNotDismiss works whether it is called before or
                // after the buttons are set.
                if (!isClickNotDismiss) {
                    dialog.dismiss();
                }
            }
        });
    }

    public void setIsClickNotDismiss(boolean isClickNotDismiss) {
        this.isClickNotDismiss = isClickNotDismiss;
    }

    public void show() {
        dialog.show();
    }
}
