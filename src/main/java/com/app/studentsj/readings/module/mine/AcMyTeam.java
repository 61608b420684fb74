/*
 * Lists the current user's team members as a four-column grid of avatars and names, with
 * pull-to-refresh. The first load in initlayoutview and each swipe both call networkRequestMyTeam.
 * The reply rebuilds dataBeanList and toggles the empty-state picture. The refresh spinner is
 * stopped in both the success and the failure callback, so it never stays spinning after a request
 * ends.
 */
package com.app.studentsj.readings.module.mine;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.studentsj.readings.R;
import com.app.studentsj.readings.adapter.MyRecycleAdapter;
import com.app.studentsj.readings.currency.base.BaseActivity;
import com.app.studentsj.readings.currency.mvp.CurrencyPresenter;
import com.app.studentsj.readings.currency.mvp.CurrencyView;
import com.app.studentsj.readings.currency.utils.UtilsManage;
import com.app.studentsj.readings.module.app.HomeActivity;
import com.app.studentsj.readings.module.bean.MyTeamBean;
import com.app.studentsj.readings.utils.recyclerview.DividerGridItemDecoration;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>我的团队</p>
 */
public class AcMyTeam extends BaseActivity<CurrencyPresenter> implements CurrencyView {

    /**
     * Request-type tag shared by requestGet and the switch in requestCurrencyView.
     */
    private final int myTeam = 1;
    private RecyclerView myRecyclerView;
    private MyRecycleAdapter myRecycleAdapter;
    private List<MyTeamBean.DataBean> dataBeanList = new ArrayList<>();
    private LinearLayout picture;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected String settitle() {
        if (HomeActivity.meInfoBean != null) {
            return HomeActivity.meInfoBean.getData().getName();
        }
        return "我的团队";
    }

    @Override
    protected void initlayoutview() {

        initView();

        // Each cell loads the member's avatar URL through setImagePicasso and sets the member's
        // name as text.
        myRecycleAdapter = new MyRecycleAdapter<MyTeamBean.DataBean>(context, dataBeanList, R.layout.item_my_team, false) {
            @Override
            protected void initData(MyViewHolder holder, int i) {
                MyTeamBean.DataBean bean = dataBeanList.get(i);
                //头像
                holder.setImagePicasso(R.id.team_head, context, bean.getAvatar());

                //名称
                holder.setText(R.id.team_name, bean.getName());
            }

            @Override
            protected void setPositionClick(int i) {
            }
        };
        //网格布局管理
        myRecyclerView.setLayoutManager(utilsManage.gridLayoutManager(context, 4, true));
        myRecyclerView.addItemDecoration(new DividerGridItemDecoration(context, 2, 30, Color.parseColor("#00F0F0F0")));
        myRecyclerView.setAdapter(myRecycleAdapter);

        // A swipe repeats the same request as the first load; the spinner is cleared in
        // requestCurrencyView or requestCurrencyViewFailed.
        utilsManage.setSwipeRefreshLayoutStyls(mSwipeRefreshLayout, new UtilsManage.SwipeRefreshListener() {
            @Override
            public void SwipeRefresh() {
                networkRequestMyTeam();
            }
        });

        //网络加载
        networkRequestMyTeam();
    }

    /**
     * 我的团队
     */
    private void networkRequestMyTeam() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", sFutils.getUserId());
        getP().requestGet(myTeam, urlManage.member_myTeam, map);
    }

    @Override
    public void requestCurrencyView(int Type, String response) {
        switch (Type) {
            case myTeam:

                mSwipeRefreshLayout.setRefreshing(false);
                MyTeamBean bean = new Gson().fromJson(response, MyTeamBean.class);
                // Clearing before the code check means a reply whose code is not "1" empties the
                // grid instead of keeping old members.
                dataBeanList.clear();
                if (bean.getCode().equals("1")) {
                    dataBeanList.addAll(bean.getData());
                }
                myRecycleAdapter.setList(dataBeanList);

                // The empty-state picture shows only when no members were received.
                picture.setVisibility(dataBeanList.size() > 0 ? View.GONE : View.VISIBLE);

                break;
        }
    }

    //初始化控件
    private void initView() {
        mSwipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        picture = findViewById(R.id.picture);
        myRecyclerView = findViewById(R.id.myRecyclerView);
    }

    @Override
    protected boolean hidetitle() {
        return false;
    }

    @Override
    public void requestCurrencyViewFailed(int Type) {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_recycler_swipe_lyp10;
    }
}
