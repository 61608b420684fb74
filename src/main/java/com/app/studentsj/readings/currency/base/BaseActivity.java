/*
 * Provides a shared base for screens that pairs a presenter with a common top bar and a layout
 * supplied by the subclass. onCreate registers the activity with ActivityManger and may finish at
 * once on a repeated launcher start. Otherwise it creates and attaches the presenter from createP,
 * adds the subclass layout to the LinearLayout that ac_base puts in the content frame, wires the
 * top bar buttons and builds the helper objects, and only then calls initlayoutview. The top bar
 * setters touch views that are looked up in onCreate, so they work only after it has run that far.
 * onDestroy unregisters the activity and detaches the presenter.
 */
package com.app.studentsj.readings.currency.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.app.studentsj.readings.R;
import com.app.studentsj.readings.currency.utils.ActivityManger;
import com.app.studentsj.readings.currency.utils.LocalBroadcastUtils;
import com.app.studentsj.readings.currency.utils.SFUtils;
import com.app.studentsj.readings.currency.utils.StatusBarUtils;
import com.app.studentsj.readings.currency.utils.UrlManage;
import com.app.studentsj.readings.currency.utils.UtilsManage;
import com.jaeger.library.StatusBarUtil;

/**
 * P is the presenter type returned by createP; the activity hands itself to it as the BaseView
 * through attchView.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    /**
     * Set only in onCreate from createP; stays null if createP returns null or the activity
     * finishes early.
     */
    private P p;
    /**
     * Initialized with the activity itself when the instance is built, so the helper objects
     * created in onCreate get this activity as their Context.
     */
    protected Context context = this;
    protected SFUtils sFutils;
    protected UrlManage urlManage;
    protected UtilsManage utilsManage;

    protected LocalBroadcastUtils localBroadcastUtils;
    private ImageView iv_back;//返回键

    /**
     * Returns null before onCreate, after an early finish, or when createP returned null, so
     * callers must check for it.
     */
    public P getP() {
        return p;
    }

    private View rootView;


    private RelativeLayout rela_topbar;
    private TextView tv_title;
    private TextView tv_right;
    private ImageView iv_right0;
    private ImageView iv_right1;
    /**
     * Filled only by setTopBarTvRight; the tv_right click listener calls it, so that setter must
     * run before the button can be clicked.
     */
    private TopBarTvRight topBarTvRight;
    private TopBarIvRight topBarIvRight;
    private View lines;
    private Toast toast;

    /**
     * May return null; onCreate then skips attchView and onDestroy skips dettchView.
     */
    protected abstract P createP();//实例化，创建p对象

    /**
     * Gives the view inflated from setxmlview, which is null if onCreate finished early.
     */
    public View getrootview() {
        return rootView;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration comes before the launcher check, so even an activity that finishes at once
        // is added; onDestroy still runs removeac for it.
        ActivityManger.addac(this);
        if (checkoutActivityError()) {
            Log.e("TAG", "this activity is error just finish it");
            finish();
            // Returning here leaves the presenter, views and helpers unset, and setContentView is
            // never called.
            return;
        }
        p = createP();
        if (p != null) {
            p.attchView(this);
        }
        setContentView(R.layout.ac_base);

        // Assumes the first child of the content frame from ac_base is a LinearLayout; any other
        // root type makes this cast throw ClassCastException.
        LinearLayout layout = (LinearLayout) ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        // Passing the container with attachToRoot false makes the subclass root take LinearLayout
        // layout params; addView then appends it after the children ac_base already holds.
        rootView = getLayoutInflater().inflate(setxmlview(), layout, false);
        layout.addView(rootView);

        // These lookups search the whole window after the subclass layout is attached, so they
        // find the ids in ac_base or in the added layout.
        rela_topbar = findViewById(R.id.rela_topbar);
        rela_topbar.setBackgroundResource(R.color.white);
        tv_title = findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_back);
        tv_right = findViewById(R.id.tv_right);
        iv_right0 = findViewById(R.id.iv_right0);
        iv_right1 = findViewById(R.id.iv_right1);
        lines = findViewById(R.id.lines);

        if (hidetitle()) {
            rela_topbar.setVisibility(View.GONE);
            lines.setVisibility(View.GONE);
        }
        // settitle is called up to twice; a null or empty result shows a blank title instead of
        // passing null to setText.
        if (TextUtils.isEmpty(settitle())) {
            tv_title.setText("");
        } else {
            tv_title.setText(settitle());
        }
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Clicking before setTopBarTvRight has stored a callback dereferences a null
        // topBarTvRight.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                topBarTvRight.resultTvRight();
            }
        });
        // Both right icons share one TopBarIvRight, which setTopBarIvRight must have supplied
        // before either icon is clicked.
        iv_right0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                topBarIvRight.resultIvRight0();
            }
        });
        iv_right1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                topBarIvRight.resultIvRight1();
            }
        });

        // Helpers are built before initlayoutview so subclasses can use sFutils, urlManage,
        // utilsManage and localBroadcastUtils there.
        sFutils = new SFUtils(context);
        urlManage = new UrlManage();
        utilsManage = new UtilsManage(context);
        localBroadcastUtils = new LocalBroadcastUtils(context);


        //状态栏颜色全部设置为白色
        StatusBarUtils.setColor(getWindow(), getResources().getColor(R.color.white));


        // An exception in the subclass setup is printed and swallowed, so the activity stays open
        // with whatever parts were set up before the throw.
        try {
            initlayoutview();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    // 非任务根却由桌面图标启动时视为异常，直接结束
    private boolean checkoutActivityError() {
        // Returns true only for a non-root activity started by an ACTION_MAIN intent that has
        // CATEGORY_LAUNCHER; a root activity, or one started by any other intent, passes.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 实例化view
     */
    protected abstract void initlayoutview();

    /**
     * 设置xml
     */
    @NonNull
    public abstract int setxmlview();

    /**
     * 设置title
     */
    protected abstract String settitle();

    /**
     * 是否隐藏title 的layout
     */
    protected abstract boolean hidetitle();

    public interface TopBarTvRight {
        void resultTvRight();
    }

    public interface TopBarIvRight {
        void resultIvRight0();

        void resultIvRight1();
    }

    public void setTopBarLeftBackImage(int img) {
        iv_back.setImageResource(img);
    }

    /**
     * Takes a color resource id and resolves it, unlike setTopBarTvRight, which applies a packed
     * color value directly.
     */
    public void setTopBarTitleTvColor(int color) {
        tv_title.setTextColor(getResources().getColor(color));
    }

    public void setTopBarBackGroundColor(int img) {
        rela_topbar.setBackgroundResource(img);
    }

    //隐藏分割线
    public void setTopLinesVisibility() {
        lines.setVisibility(View.GONE);
    }

    /**
     * Empty or null text leaves tv_right's text and visibility as they were; -1 skips the color,
     * and since -1 is also the packed value of opaque white, white is treated the same way.
     */
    public void setTopBarTvRight(String tvRight, int textcolor, TopBarTvRight topBarTvRight) {
        this.topBarTvRight = topBarTvRight;
        if (!TextUtils.isEmpty(tvRight)) {
            tv_right.setText(tvRight);
            tv_right.setVisibility(View.VISIBLE);
        }
        if (textcolor != -1) {
            tv_right.setTextColor(textcolor);
        }
    }

    /**
     * Takes a background resource id, and always sets the text to the white color resource
     * whatever color was set earlier.
     */
    public void setTopBarTvRightStyle(int img) {

        tv_right.setBackgroundResource(img);
        tv_right.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * 修改文字颜色
     */
    public void setTopBarTvRightColor(int textcolor) {
        if (textcolor != -1) {
            tv_right.setTextColor(textcolor);
        }
    }

    /**
     * Each id equal to -1 leaves its icon untouched; any other value is set as the image and makes
     * that icon visible.
     */
    public void setTopBarIvRight(int resId, int resId2, TopBarIvRight topBarIvRight) {
        this.topBarIvRight = topBarIvRight;
        if (resId != -1) {
            iv_right0.setImageResource(resId);
            iv_right0.setVisibility(View.VISIBLE);
        }
        if (resId2 != -1) {
            iv_right1.setImageResource(resId2);
            iv_right1.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The argument is used as an image resource id.
     */
    public void setTopBarIvRight0(int color) {
        iv_right0.setImageResource(color);
    }

    public void setTopBarIvRight1(int color) {
        iv_right1.setImageResource(color);
    }


    /**
     * Detaching the presenter on destroy lets it drop its reference to this view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManger.removeac(this);
        if (p != null) {
            p.dettchView();
        }
        if (toast != null) {
            toast.cancel();
        }

    }

    /**
     * Each call builds and shows a new short toast through the activity context.
     */
    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Color.parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException for
     * text it cannot parse.
     */
    public void setStatusBarColor(String color) {
        //设置状态栏颜色
        StatusBarUtil.setColor(this, Color.parseColor(color), 0);
    }
}
