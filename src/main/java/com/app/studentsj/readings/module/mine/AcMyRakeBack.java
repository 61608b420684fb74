/*
 * Shows the user's promotion earnings: a scholarship balance, a list of purchase-history entries,
 * and buttons for the promotion code, team, rules and withdrawal. initlayoutview wires the views
 * and the adapter, then sends the purchase-history request. requestCurrencyView fills dataBeanList
 * from the reply and keeps any openid the server already knows. Withdrawal needs an openid. When
 * none is known, a WeChat login starts, its openid is bound on the server through bind, and only
 * after the bind reply succeeds does withdrawal run again and open AcWithdrawal.
 */
package com.app.studentsj.readings.module.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.studentsj.readings.R;
import com.app.studentsj.readings.adapter.MyRecycleAdapter;
import com.app.studentsj.readings.currency.base.BaseActivity;
import com.app.studentsj.readings.currency.base.BaseBean;
import com.app.studentsj.readings.currency.mvp.CurrencyPresenter;
import com.app.studentsj.readings.currency.mvp.CurrencyView;
import com.app.studentsj.readings.currency.utils.Logger;
import com.app.studentsj.readings.currency.utils.TextStyleUtils;
import com.app.studentsj.readings.currency.utils.UtilsManage;
import com.app.studentsj.readings.currency.utils.ali_wechat.WeChatLogin;
import com.app.studentsj.readings.module.app.HomeActivity;
import com.app.studentsj.readings.module.app.TextViewActivity;
import com.app.studentsj.readings.module.bean.PurchaseHisBean;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.tools.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的推广
 */
public class AcMyRakeBack extends BaseActivity<CurrencyPresenter> implements CurrencyView, UtilsManage.UtilsOnClickListener {

    /**
     * Request-type tags passed to requestGet; requestCurrencyView switches on the same values to
     * tell the two replies apart, so they must stay distinct.
     */
    private final int purchaseHistory = 1, wxLoginBind = 2;
    private ImageView ivBacks, ivErweima;
    private TextView rakebackNumber, rakebackTeam, rakebackWithdrawal, tvTitle;
    private RecyclerView myRecyclerView;
    private MyRecycleAdapter myRecycleAdapter;
    private List<PurchaseHisBean.DataBean> dataBeanList = new ArrayList<>();
    private LinearLayout picture;
    private WeChatLogin weChatLogin;
    /**
     * openid is the WeChat id confirmed by the server, either from the history reply or after a
     * successful bind. temporaryOpenid holds the login result until the bind reply confirms it.
     */
    private String openid = "", temporaryOpenid = "";

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected String settitle() {
        // meInfoBean is shared state on HomeActivity and may still be null here, so a fixed
        // fallback title is returned instead.
        if (HomeActivity.meInfoBean != null) {
            return HomeActivity.meInfoBean.getData().getName();
        }
        return "大家一起学";
    }

    @Override
    protected void initlayoutview() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);

        initView();

        if (HomeActivity.meInfoBean != null) {
            tvTitle.setText(HomeActivity.meInfoBean.getData().getName());
        }

        myRecycleAdapter = new MyRecycleAdapter<PurchaseHisBean.DataBean>(context, dataBeanList, R.layout.item_mine_mygold, false) {
            @Override
            protected void initData(MyViewHolder holder, int i) {
                PurchaseHisBean.DataBean bean = dataBeanList.get(i);
                //标题文本
                if (TextUtils.isEmpty(bean.getSub_name())) {
                    holder.setText(R.id.mygold_title, "");
                } else {
                    holder.setText(R.id.mygold_title, bean.getSub_name());
                }

                //日期文本
                holder.setText(R.id.mygold_time, bean.getCreate_time());

                //价格文本
                String is_status = bean.getIs_status();
                // The sign comes only from is_status: "1" shows income, any other value shows a
                // deduction. For example, price "12.5" with status "1" renders "+12.5" and with
                // status "0" renders "-12.5".
                holder.setText(R.id.mygold_num, (is_status.equals("1") ? "+" : "-") + bean.getPrice());
            }

            @Override
            protected void setPositionClick(int i) {
            }
        };
        //线性布局管理
        myRecyclerView.setLayoutManager(utilsManage.linearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
        myRecyclerView.setAdapter(myRecycleAdapter);
        // The login callback does not open the withdrawal screen itself; it only starts the server
        // bind, and the bind reply decides what happens next.
        weChatLogin = new WeChatLogin(this, new WeChatLogin.resultWechatLogin() {
            @Override
            public void resultInfo(SHARE_MEDIA platform, Map<String, String> map) {
                Logger.e("transformData", "" + new Gson().toJson(map));
                temporaryOpenid = map.get("openid");
                bind(temporaryOpenid);
            }
        });
        //网络加载
        networkRequestPurchaseHistory();
    }

    /**
     * 我的金币
     */
    private void networkRequestPurchaseHistory() {
        // Asks for the current user's history with type "3"; the reply arrives in
        // requestCurrencyView under purchaseHistory.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", sFutils.getUserId());
        map.put("type", "3");
        getP().requestGet(purchaseHistory, urlManage.member_purchaseHistory, map);
    }

    @Override
    public void requestCurrencyView(int Type, String response) {
        switch (Type) {
            case purchaseHistory:
                PurchaseHisBean bean = new Gson().fromJson(response, PurchaseHisBean.class);
                // The list is cleared before the code check, so a failed reply leaves an empty
                // list and shows the empty-state picture instead of stale rows.
                dataBeanList.clear();
                if (bean.getCode().equals("1")) {
                    dataBeanList.addAll(bean.getData());
                }
                if (bean.getPrice() != null)
                    if (!TextUtils.isEmpty(bean.getPrice().getRt_price())) {
                        // The prefix "奖学金：¥" is exactly 5 characters, which matches the 0–5 range
                        // given to setAbsoluteSizeSpan, so only the label and currency sign get
                        // the 16 size span.
                        String text = "奖学金：" + "¥" + utilsManage.insertComma(bean.getPrice().getRt_price());
                        new TextStyleUtils().setAbsoluteSizeSpan(rakebackNumber, text, 16, 0, 5);
                        // The openid is only overwritten when the server sends a non-empty one, so
                        // an openid bound earlier in this screen is not lost on reload.
                        if (!TextUtils.isEmpty(bean.getPrice().getOpenid()))
                            openid = bean.getPrice().getOpenid();
                    }
                myRecycleAdapter.setList(dataBeanList);

                // The picture layout is the empty-state view: it shows only when no rows were
                // received.
                picture.setVisibility(dataBeanList.size() > 0 ? View.GONE : View.VISIBLE);
                break;
            case wxLoginBind:
                BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
                // Only a code of "1" promotes temporaryOpenid to openid. On failure openid stays
                // empty, so the next withdrawal tap starts the WeChat login again.
                if (baseBean.getCode().equals("1")) {
                    openid = temporaryOpenid;
                    withdrawal();
                } else {
                    ToastUtils.s(context, baseBean.getInfo());
                }
                break;
        }
    }

    //初始化控件
    private void initView() {
        ivBacks = findViewById(R.id.iv_backs);
        ivErweima = findViewById(R.id.iv_erweima);
        rakebackNumber = findViewById(R.id.rakeback_number);
        rakebackTeam = findViewById(R.id.rakeback_team);
        rakebackWithdrawal = findViewById(R.id.rakeback_withdrawal);
        myRecyclerView = findViewById(R.id.myRecyclerView);
        tvTitle = findViewById(R.id.tv_title2);
        picture = findViewById(R.id.picture);

        ivBacks.setOnClickListener(utilsManage.onClickListener(this));
        ivErweima.setOnClickListener(utilsManage.onClickListener(this));
        rakebackTeam.setOnClickListener(utilsManage.onClickListener(this));
        rakebackWithdrawal.setOnClickListener(utilsManage.onClickListener(this));

        // The rules entry is not kept in a field because it is only needed for its click listener.
        findViewById(R.id.rakeback_rule).setOnClickListener(utilsManage.onClickListener(this));
    }

    @Override
    public void click(View v) {

        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_backs:
                finish();

                break;
            // The rules case below passes the page name "规则" under the key "type" so
            // TextViewActivity knows which text page to show.
            case R.id.iv_erweima://进入推广码界面
                utilsManage.startIntentAc(AcPromotionCode.class);
                break;
            case R.id.rakeback_rule://我的推广规则说明页
                bundle.putString("type", "规则");
                utilsManage.startIntentAc(TextViewActivity.class, bundle);
                break;
            case R.id.rakeback_team://进入我的团队
                utilsManage.startIntentAc(AcMyTeam.class);
                break;
            case R.id.rakeback_withdrawal://提现
                withdrawal();
                break;
        }
    }

    /**
     * Entry point for both the button and the bind reply: with no openid it starts a WeChat login
     * anchored on the withdrawal view, otherwise it opens AcWithdrawal with the openid in the
     * bundle.
     */
    private void withdrawal() {

        if (TextUtils.isEmpty(openid)) {
            weChatLogin.setWeChatOnClick(rakebackWithdrawal);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("openid", openid);
            utilsManage.startIntentAc(AcWithdrawal.class, bundle);
        }
    }

    /**
     * 微信平台，用户绑定
     */
    private void bind(String weChatOpenid) {
        // Links the current user_id with the openid from WeChat login; the reply comes back under
        // wxLoginBind.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", sFutils.getUserId());
        map.put("openid", weChatOpenid);
        getP().requestGet(wxLoginBind, urlManage.wxLoginBind, map);
    }

    @Override
    protected boolean hidetitle() {
        // Returning true hides the base title bar; this screen shows its own title in tvTitle
        // instead.
        return true;
    }

    @Override
    public void requestCurrencyViewFailed(int Type) {
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_mine_myrakeback;
    }
}
