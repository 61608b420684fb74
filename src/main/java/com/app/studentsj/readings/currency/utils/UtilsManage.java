/*
 * Helpers bound to one Context. They start activities with an optional Bundle, wrap click and
 * refresh callbacks, build layout managers that can lock vertical scrolling, and format amounts to
 * two decimals.
 */
package com.app.studentsj.readings.currency.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.studentsj.readings.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class UtilsManage {
    //界面间传递 Bundle 的 key
    public static final String intentName = "intentBundle";
    private Context context;

    public UtilsManage(Context context) {
        this.context = context;
    }

    public void startIntentAc(Class<?> cls) {
        startIntentAc(cls, null);
    }

    public void startIntentAc(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            // The Bundle is nested under intentName, so the target reads it with
            // getBundleExtra(intentName); when no Bundle was passed, that call returns null.
            intent.putExtra(intentName, bundle);
        }
        context.startActivity(intent);
    }

    public View.OnClickListener onClickListener(final UtilsOnClickListener listener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.click(v);
            }
        };
    }

    public interface UtilsOnClickListener {
        void click(View v);
    }

    public LinearLayoutManager linearLayoutManager(Context context, int orientation, final boolean canScroll) {
        // reverseLayout is false. A canScroll of false blocks vertical scrolling only, so a
        // horizontal list still scrolls.
        return new LinearLayoutManager(context, orientation, false) {
            @Override
            public boolean canScrollVertically() {
                return canScroll && super.canScrollVertically();
            }
        };
    }

    public GridLayoutManager gridLayoutManager(Context context, int spanCount, final boolean canScroll) {
        return new GridLayoutManager(context, spanCount) {
            @Override
            public boolean canScrollVertically() {
                return canScroll && super.canScrollVertically();
            }
        };
    }

    //金额保留两位小数，返回纯数字
    public String insertComma(String number) {
        try {
            // Trims the input, then truncates toward zero: "12.345" gives "12.34", "-1.239" gives
            // "-1.23" and "5" gives "5.00". No thousands separators are added. Null or non-numeric
            // input throws inside the try and yields "0".
            return new BigDecimal(number.trim()).setScale(2, RoundingMode.DOWN).toPlainString();
        } catch (RuntimeException e) {
            return "0";
        }
    }

    public void setSwipeRefreshLayoutStyls(SwipeRefreshLayout layout, final SwipeRefreshListener listener) {
        // The spinner keeps turning until the caller's code calls setRefreshing(false).
        layout.setColorSchemeResources(R.color.appTheme);
        layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.SwipeRefresh();
            }
        });
    }

    public interface SwipeRefreshListener {
        void SwipeRefresh();
    }
}
