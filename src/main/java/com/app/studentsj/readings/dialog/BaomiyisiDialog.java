/*
 * Shows a title and text with a single acknowledge button that only closes the dialog.
 */
package com.app.studentsj.readings.dialog;

import android.content.Context;

/**
 * 协议文字弹窗，创建即显示
 */
public class BaomiyisiDialog {

    public BaomiyisiDialog(Context context, String title, String text) {
        AlertDialog alertDialog = new AlertDialog(context).builder().setTitle(title).setMsg(text)
                .setPositiveButton("我知道了", null);
        alertDialog.show();
    }
}
