/*
 * Shows the guide screen. Its start button records the first open, opens the login screen and
 * finishes itself so that back does not return here. No presenter is created and the title bar is
 * hidden.
 */
package com.app.studentsj.readings.module.app;

import android.view.View;

import androidx.annotation.NonNull;

import com.app.studentsj.readings.R;
import com.app.studentsj.readings.currency.base.BaseActivity;
import com.app.studentsj.readings.currency.base.BasePresenter;

/**
 * 引导页，只在第一次打开时显示
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected BasePresenter createP() {
        return null;
    }

    @Override
    protected void initlayoutview() {
        findViewById(R.id.tv_welcome_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved before leaving, so that (as LaunchTest shows) the next launch routes to
                // login instead of to this guide.
                sFutils.saveFristOpenInfo();
                utilsManage.startIntentAc(LoginActivity.class);
                finish();
            }
        });
    }

    @Override
    protected String settitle() {
        return "";
    }

    @Override
    protected boolean hidetitle() {
        return true;
    }

    @Override
    @NonNull
    public int setxmlview() {
        return R.layout.ac_welcome;
    }
}
