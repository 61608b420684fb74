/*
 * Shows one text from the agreement response, chosen by the type string in the intent Bundle,
 * which also serves as the screen title.
 */
package com.app.studentsj.readings.module.app;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.studentsj.readings.R;
import com.app.studentsj.readings.currency.base.BaseActivity;
import com.app.studentsj.readings.currency.mvp.CurrencyPresenter;
import com.app.studentsj.readings.currency.mvp.CurrencyView;
import com.app.studentsj.readings.currency.utils.UtilsManage;
import com.app.studentsj.readings.module.bean.AgreementBean;
import com.google.gson.Gson;

/**
 * 文字页：type 为 规则、关于我们、用户协议 或 隐私政策
 */
public class TextViewActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {
    private final int agreement = 1;
    private String type;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected String settitle() {
        // type is set here and requestCurrencyView switches on it, so this must have run before
        // the response is delivered.
        type = getIntent().getBundleExtra(UtilsManage.intentName).getString("type", "");
        return type;
    }

    @Override
    protected void initlayoutview() {
        // Fetches the whole agreement response even though only one field is shown.
        getP().requestGet(agreement, urlManage.agreement);
    }

    @Override
    public void requestCurrencyView(int requestCode, String result) {
        AgreementBean.DataBean data = new Gson().fromJson(result, AgreementBean.class).getData();
        String text = "";
        // A type matching none of the four cases leaves the text empty.
        switch (type) {
            case "规则":
                text = data.getRule_detail();
                break;
            case "关于我们":
                text = data.getAbout_detail();
                break;
            case "用户协议":
                text = data.getRegister_detail();
                break;
            case "隐私政策":
                text = data.getSecrecy_detail();
                break;
        }
        ((TextView) findViewById(R.id.tv_text)).setText(text);
    }

    /**
     * Failures leave the text view as the layout defines it.
     */
    @Override
    public void requestCurrencyViewFailed(int requestCode) {
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    @NonNull
    public int setxmlview() {
        return R.layout.ac_text_view;
    }
}
