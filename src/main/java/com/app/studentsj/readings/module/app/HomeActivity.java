/*
 * Home screen that loads the user's profile and the agreement texts into static fields that other
 * screens read. Both requests are sent in initlayoutview and may return in either order;
 * requestCurrencyView tells them apart by request code. Two buttons open AcMyRakeBack and
 * AcSetting through one click handler.
 */
package com.app.studentsj.readings.module.app;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.studentsj.readings.R;
import com.app.studentsj.readings.currency.base.BaseActivity;
import com.app.studentsj.readings.currency.mvp.CurrencyPresenter;
import com.app.studentsj.readings.currency.mvp.CurrencyView;
import com.app.studentsj.readings.currency.utils.UtilsManage;
import com.app.studentsj.readings.module.bean.AgreementBean;
import com.app.studentsj.readings.module.bean.MeInfoBean;
import com.app.studentsj.readings.module.mine.AcMyRakeBack;
import com.app.studentsj.readings.module.mine.AcSetting;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 首页：加载个人信息和协议，供其他界面读取
 */
public class HomeActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView, UtilsManage.UtilsOnClickListener {
    //个人信息，未登录或加载失败时为 null
    public static MeInfoBean meInfoBean;
    /**
     * Parsed agreement response, stored whatever its code.
     */
    public static AgreementBean agreementBean;
    //收货地址
    public static String address = "";
    /**
     * Request codes; each must be distinct so that responses can be routed.
     */
    private final int memberInfo = 1, agreement = 2;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initlayoutview() {
        // Both buttons share this activity's click method through the wrapper.
        findViewById(R.id.tv_home_rakeback).setOnClickListener(utilsManage.onClickListener(this));
        findViewById(R.id.tv_home_setting).setOnClickListener(utilsManage.onClickListener(this));
        HashMap<String, String> map = new HashMap<>();
        // Sends an empty user_id when no login is stored.
        map.put("user_id", sFutils.getUserId());
        getP().requestGet(memberInfo, urlManage.member_memberInfo, map);
        getP().requestGet(agreement, urlManage.agreement);
    }

    @Override
    public void requestCurrencyView(int requestCode, String result) {
        switch (requestCode) {
            case memberInfo:
                MeInfoBean bean = new Gson().fromJson(result, MeInfoBean.class);
                // A code other than "1" clears the shared profile, so readers see null rather than
                // an older profile.
                meInfoBean = bean.getCode().equals("1") ? bean : null;
                // Reset first, so a profile without an address, or a rejected one, leaves ""
                // instead of the previous value.
                address = "";
                if (meInfoBean != null) {
                    if (bean.getData().getAddress() != null) {
                        address = bean.getData().getAddress();
                    }
                    ((TextView) findViewById(R.id.tv_home_name)).setText(bean.getData().getName());
                }
                break;
            case agreement:
                // Not checked against code "1"; TextViewActivity fetches its own copy.
                agreementBean = new Gson().fromJson(result, AgreementBean.class);
                break;
        }
    }

    /**
     * Failures are ignored, so the static fields keep their previous values.
     */
    @Override
    public void requestCurrencyViewFailed(int requestCode) {
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_home_rakeback://我的推广
                utilsManage.startIntentAc(AcMyRakeBack.class);
                break;
            case R.id.tv_home_setting://设置
                utilsManage.startIntentAc(AcSetting.class);
                break;
        }
    }

    @Override
    protected String settitle() {
        return "首页";
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    @NonNull
    public int setxmlview() {
        return R.layout.ac_home;
    }
}
