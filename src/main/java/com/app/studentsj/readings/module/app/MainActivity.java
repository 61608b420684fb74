/*
 * Launch screen. It first discards a duplicate launcher instance, then reads the first-open and
 * user-id values from SFUtils, asks the server for the current version and routes to
 * WelcomeActivity, LoginActivity or HomeActivity. The version reply may show a non-cancelable
 * update dialog. Each outcome that follows (update, cancel, no update needed, or a failed request)
 * ends in startIntentActivity, which starts the next screen and finishes this one. fristOpenInfo
 * and userId are loaded before checkVersion because startIntentActivity reads them when the reply
 * arrives.
 */
package com.app.studentsj.readings.module.app;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.app.studentsj.readings.R;
import com.app.studentsj.readings.currency.base.BaseActivity;
import com.app.studentsj.readings.currency.mvp.CurrencyPresenter;
import com.app.studentsj.readings.currency.mvp.CurrencyView;
import com.app.studentsj.readings.currency.utils.Logger;
import com.app.studentsj.readings.currency.utils.SFUtils;
import com.app.studentsj.readings.currency.utils.SHA1Util;
import com.app.studentsj.readings.dialog.AlertDialog;
import com.app.studentsj.readings.module.bean.VersionBean;
import com.app.studentsj.readings.utils.SPUtils;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;

import java.util.HashMap;

/**
 * 启动页
 */
public class MainActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {

    private Handler handler = new Handler();
    /**
     * Request tag sent with the version request and matched in requestCurrencyView.
     */
    private final int version = 1;

    private SFUtils sharedPreference;
    private String userId, fristOpenInfo;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initlayoutview() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        // When this instance is not the task root but was launched through MAIN/LAUNCHER, an
        // existing task is already running. Finishing here brings that task back instead of
        // restarting the app.
        if (checkoutActivityError()) {
            Log.e("TAG", "this activity is error just finish it");
            finish();
            return;
        }
        // 获取签名证书信息即SHA1值
        String sHA1 = SHA1Util.getCertificateSHA1Fingerprint(this);
        Log.e("TAG", "SHA1===>" + sHA1);

        sharedPreference = new SFUtils(this);
        fristOpenInfo = sharedPreference.getFristOpenInfo();
        userId = sharedPreference.getUserId();

        Logger.e("userId", "userId==>" + userId);

        checkVersion();
    }


    @Override
    public void requestCurrencyView(int requestCode, String result) {
        switch (requestCode) {
            case version:
                Gson gson = new Gson();
                VersionBean versionBean = gson.fromJson(result, VersionBean.class);

                if (versionBean.getCode().equals("1")) {
                    String android_version = versionBean.getData().getAndroid_version();
                    // Any string difference triggers the prompt, not only a newer server version;
                    // for example, local "1.0.2" against server "1.0.1" still prompts. An empty
                    // local version skips the prompt.
                    if (!TextUtils.isEmpty(getVersion()) && !getVersion().equals(android_version)) {
                        // The server version is saved before the user picks either button.
                        SPUtils.saveVersion(context, android_version);
                        AlertDialog alertDialog = new AlertDialog(this).builder()
                                .setCancelable(false).setTitle("温馨提示")
                                .setMsg(android_version + "版本更新")
                                .setPositiveButton("更新", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Uri uri = Uri.parse(versionBean.getData().getUrl());
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        MainActivity.this.startActivity(intent);

                                        // After the download URL opens in an external viewer,
                                        // routing continues after 3 seconds, so the app moves on
                                        // behind it.
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                startIntentActivity();
                                            }
                                        }, 3000);
                                    }
                                }).setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startIntentActivity();
                                    }
                                });
                        alertDialog.setIsClickNotDismiss(false);
                        alertDialog.show();
                        // Returning here stops the fall-through to startIntentActivity below; the
                        // dialog buttons call it instead.
                        return;
                    }
                }
                startIntentActivity();
                break;
        }
    }

    @Override
    public void requestCurrencyViewFailed(int requestCode) {
        // A failed version request still moves on, so a network problem does not block launch.
        startIntentActivity();
    }


    /**
     * 判断启动的Activity是不是存在错误,进行启动App的矫正
     */
    private boolean checkoutActivityError() {
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN.equals(action)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void startIntentActivity() {
        Intent intent;
        // Checked in this order: an empty fristOpenInfo goes to WelcomeActivity even when a userId
        // is stored.
        if (TextUtils.isEmpty(fristOpenInfo)) {//引导页
            intent = new Intent(MainActivity.this, WelcomeActivity.class);
        } else if (TextUtils.isEmpty(userId)) {//登录页
            intent = new Intent(MainActivity.this, LoginActivity.class);
        } else {//app操作界面
            intent = new Intent(MainActivity.this, HomeActivity.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected String settitle() {
        return "";
    }

    @Override
    protected boolean hidetitle() {
        return true;
    }

    private void checkVersion() {
        HashMap<String, String> map = new HashMap<>();
        // The version request carries no parameters.
        getP().requestGet(version, urlManage.version, map);
    }


    /**
     * 获取版本号名称
     *
     * @return 当前应用的版本名称
     */
    public String getVersion() {
        // Stays "" if the package lookup fails, and an empty result makes the version check skip
        // the update prompt.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    @NonNull
    public int setxmlview() {
        return R.layout.activity_main;
    }
}
