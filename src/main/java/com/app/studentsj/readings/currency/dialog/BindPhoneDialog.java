/*
 * Dialog for entering a phone number and a verification code. Its two buttons forward taps to
 * listeners set by the caller, who then reads the typed values with getPhoneStr and getCodeStr.
 */
package com.app.studentsj.readings.currency.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.studentsj.readings.R;

/**
 * 微信新用户绑定手机号
 */
public class BindPhoneDialog extends Dialog {
    private EditText etPhone, etCode;
    private onCodeOnclickListener codeOnclickListener;
    private onYesOnclickListener yesOnclickListener;

    public BindPhoneDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_bind_phone);
        etPhone = findViewById(R.id.et_bind_phone);
        etCode = findViewById(R.id.et_bind_code);
        // The handlers call the listener fields without a null check, so setOnCodeOnclickListener
        // and setYesOnclickListener must both be called before either button can be tapped.
        findViewById(R.id.tv_bind_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                codeOnclickListener.onCodeClick();
            }
        });
        findViewById(R.id.tv_bind_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yesOnclickListener.onYesClick();
            }
        });
    }

    public String getPhoneStr() {
        // Returns the raw text, untrimmed; an empty field gives an empty string.
        return etPhone.getText().toString();
    }

    public String getCodeStr() {
        return etCode.getText().toString();
    }

    public void setOnCodeOnclickListener(onCodeOnclickListener codeOnclickListener) {
        this.codeOnclickListener = codeOnclickListener;
    }

    //str 为确定按钮文字，为空时保留默认
    public void setYesOnclickListener(String str, onYesOnclickListener yesOnclickListener) {
        // Only null keeps the layout's button text; an empty string replaces it with nothing.
        if (str != null) {
            ((TextView) findViewById(R.id.tv_bind_yes)).setText(str);
        }
        this.yesOnclickListener = yesOnclickListener;
    }

    public interface onCodeOnclickListener {
        void onCodeClick();
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }
}
