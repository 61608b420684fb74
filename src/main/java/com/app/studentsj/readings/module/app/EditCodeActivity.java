/*
 * Login screen for the SMS code step. It reads the phone number passed in the intent Bundle and
 * sends phone and code through CurrencyPresenter when the button is tapped. On a code of "1" it
 * saves the login and moves to HomeActivity; any other code shows the server's info text.
 */
package com.app.studentsj.readings.module.app;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.studentsj.readings.R;
import com.app.studentsj.readings.currency.base.BaseActivity;
import com.app.studentsj.readings.currency.mvp.CurrencyPresenter;
import com.app.studentsj.readings.currency.mvp.CurrencyView;
import com.app.studentsj.readings.currency.utils.UtilsManage;
import com.app.studentsj.readings.module.bean.LoginBean;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 输入短信验证码登录
 */
public class EditCodeActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {
    private final int loginRegister = 1;
    private String phone;
    private EditText etCode;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initlayoutview() {
        // Reads the Bundle nested by UtilsManage.startIntentAc; a missing phone key gives "".
        phone = getIntent().getBundleExtra(UtilsManage.intentName).getString("phone", "");
        ((TextView) findViewById(R.id.tv_code_phone)).setText("验证码已发送至 " + phone);
        etCode = findViewById(R.id.et_code);
        findViewById(R.id.tv_code_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etCode.getText().toString();
                // Only emptiness is checked; length and format are left to the server.
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("phone", phone);
                map.put("code", code);
                getP().requestGet(loginRegister, urlManage.loginRegister, map);
            }
        });
    }

    @Override
    public void requestCurrencyView(int requestCode, String result) {
        // Only one request is sent from this screen, so requestCode is not checked.
        LoginBean bean = new Gson().fromJson(result, LoginBean.class);
        if (bean.getCode().equals("1")) {
            String id = bean.getData();
            // The returned id is stored as userId, token, uid, nickname and avatar alike, with the
            // entered phone as phone.
            sFutils.saveUserLoginInfo(id, id, id, id, id, phone);
            utilsManage.startIntentAc(HomeActivity.class);
            // finish removes this screen so that back from the home screen does not return to it.
            finish();
        } else {
            showToast(bean.getInfo());
        }
    }

    /**
     * The failure callback does nothing, so a failed request leaves the screen unchanged.
     */
    @Override
    public void requestCurrencyViewFailed(int requestCode) {
    }

    @Override
    protected String settitle() {
        return "输入验证码";
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    @NonNull
    public int setxmlview() {
        return R.layout.ac_edit_code;
    }
}
