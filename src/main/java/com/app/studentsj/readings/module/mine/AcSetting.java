/*
 * Settings menu with entries for about, clear cache, user agreement, privacy policy and account
 * cancellation. The three text pages all open TextViewActivity and choose their content by the
 * "type" string in the bundle. Clear cache opens AcClearCache. Cancellation sends the stored login
 * phone to the logout endpoint. On success it clears the local user, starts LoginActivity and then
 * calls ActivityManger.finshApp.
 */
package com.app.studentsj.readings.module.mine;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.app.studentsj.readings.R;
import com.app.studentsj.readings.currency.base.BaseActivity;
import com.app.studentsj.readings.currency.mvp.CurrencyPresenter;
import com.app.studentsj.readings.currency.mvp.CurrencyView;
import com.app.studentsj.readings.currency.utils.ActivityManger;
import com.app.studentsj.readings.currency.utils.UtilsManage;
import com.app.studentsj.readings.currency.widget.TvRightCustomer;
import com.app.studentsj.readings.module.app.LoginActivity;
import com.app.studentsj.readings.module.app.TextViewActivity;
import com.app.studentsj.readings.module.bean.LogoutBean;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.ToastUtils;

import java.util.HashMap;

/**
 * 设置
 */
public class AcSetting extends BaseActivity<CurrencyPresenter> implements CurrencyView, UtilsManage.UtilsOnClickListener {

    /**
     * Request-type tag for the cancellation request; requestCurrencyView matches replies by this
     * value.
     */
    private final int logout = 3;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initlayoutview() {
        initView();

    }

    @Override
    public void requestCurrencyView(int Type, String response) {
        switch (Type) {
            case logout:
                LogoutBean bean = new Gson().fromJson(response, LogoutBean.class);
                // Only code "1" counts as success. Any other code shows the server's info text and
                // leaves the user logged in.
                if (bean.getCode().equals("1")) {
                    ToastUtils.s(context, "注销成功！");
                    // Local user data is cleared before LoginActivity starts, and the login screen
                    // is started before finshApp is called.
                    sFutils.logoutUser();
                    utilsManage.startIntentAc(LoginActivity.class, null);
                    ActivityManger.finshApp();
                } else {
                    ToastUtils.s(context, bean.getInfo());
                }
                break;
        }
    }

    //初始化控件
    private void initView() {

        TvRightCustomer aboutUse = findViewById(R.id.about_use);//关于我们

        TvRightCustomer clearCache = findViewById(R.id.clear_cache);//清除缓存

        TvRightCustomer aboutAgr = findViewById(R.id.about_agr);//用户协议
        TvRightCustomer aboutPri = findViewById(R.id.about_privacy);//隐私政策

        TvRightCustomer logoutTrc = findViewById(R.id.trc_logout);//注销账号

        aboutUse.setOnClickListener(utilsManage.onClickListener(this));
        clearCache.setOnClickListener(utilsManage.onClickListener(this));
        aboutAgr.setOnClickListener(utilsManage.onClickListener(this));
        aboutPri.setOnClickListener(utilsManage.onClickListener(this));
        logoutTrc.setOnClickListener(utilsManage.onClickListener(this));
    }

    @Override
    public void click(View v) {
        // A single bundle is filled per tap; only the text-page cases put a "type" into it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.about_use://关于我们
                bundle.putString("type", "关于我们");
                utilsManage.startIntentAc(TextViewActivity.class, bundle);

                break;
            case R.id.clear_cache://清除缓存
                utilsManage.startIntentAc(AcClearCache.class);
                break;
            case R.id.about_agr://用户协议
                bundle.putString("type", "用户协议");
                utilsManage.startIntentAc(TextViewActivity.class, bundle);

                break;
            case R.id.about_privacy://隐私政策
                bundle.putString("type", "隐私政策");
                utilsManage.startIntentAc(TextViewActivity.class, bundle);

                break;
            case R.id.trc_logout://注销
                logout();
                break;
        }
    }

    /**
     * 注销
     */
    private void logout() {
        HashMap<String, String> map = new HashMap<>();
        // The request is keyed by the saved login phone, not by user id.
        map.put("phone", sFutils.getUserLoginPhone());
        getP().requestGet(logout, urlManage.logout, map);
    }

    @Override
    protected boolean hidetitle() {
        // Returning false keeps the base title bar, which shows the "设置" title from settitle.
        return false;
    }

    @Override
    public void requestCurrencyViewFailed(int Type) {
    }

    @Override
    protected String settitle() {
        return "设置";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_mine_setting;
    }
}
