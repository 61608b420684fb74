/*
 * Asks a new user for a name and submits it with the stored user id. On a response code of "1" it
 * moves to HomeActivity and closes; otherwise it shows the server's info text.
 */
package com.app.studentsj.readings.module.app;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.app.studentsj.readings.R;
import com.app.studentsj.readings.currency.base.BaseActivity;
import com.app.studentsj.readings.currency.base.BaseBean;
import com.app.studentsj.readings.currency.mvp.CurrencyPresenter;
import com.app.studentsj.readings.currency.mvp.CurrencyView;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 新用户完善信息
 */
public class PerfectNewsActivity extends BaseActivity<CurrencyPresenter> implements CurrencyView {
    private final int userSupplement = 1;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initlayoutview() {
        final EditText etName = findViewById(R.id.et_perfect_name);
        findViewById(R.id.tv_perfect_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so that a name made only of spaces counts as empty.
                String name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入姓名");
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                // The user id comes from the saved login and is "" if none is stored.
                map.put("user_id", sFutils.getUserId());
                map.put("name", name);
                getP().requestGet(userSupplement, urlManage.userSupplement, map);
            }
        });
    }

    @Override
    public void requestCurrencyView(int requestCode, String result) {
        // Parsed as BaseBean because only code and info are read.
        BaseBean bean = new Gson().fromJson(result, BaseBean.class);
        if (bean.getCode().equals("1")) {
            utilsManage.startIntentAc(HomeActivity.class);
            // finish keeps back from the home screen from returning to this form.
            finish();
        } else {
            showToast(bean.getInfo());
        }
    }

    /**
     * A failed request calls this empty method, so the form stays and the user may tap submit
     * again.
     */
    @Override
    public void requestCurrencyViewFailed(int requestCode) {
    }

    @Override
    protected String settitle() {
        return "完善信息";
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    @NonNull
    public int setxmlview() {
        return R.layout.ac_perfect_news;
    }
}
