/*
 * Shows the user's promotion material: a QR image fetched from the server into promotionCodeIv,
 * and a poster page loaded in a WebView with the user id in its query string. Both the poster page
 * and the share link are picked by comparing UrlManage.APP_URL with APP_TEST_URL, so test builds
 * point at the test share host. Tapping the share icon fills the shared DefaultCont share fields
 * and opens ShareDialog in "invite" mode. Any text the dialog reports back is shown as a toast.
 */
package com.app.studentsj.readings.module.mine;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.app.studentsj.readings.R;
import com.app.studentsj.readings.currency.base.BaseActivity;
import com.app.studentsj.readings.currency.mvp.CurrencyPresenter;
import com.app.studentsj.readings.currency.mvp.CurrencyView;
import com.app.studentsj.readings.currency.utils.DefaultCont;
import com.app.studentsj.readings.currency.utils.ShareManage.ShareDialog;
import com.app.studentsj.readings.currency.utils.UrlManage;
import com.app.studentsj.readings.currency.utils.UtilsManage;
import com.app.studentsj.readings.module.bean.QrCodeBean;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

/**
 * <p>我的二维码</p>
 */
public class AcPromotionCode extends BaseActivity<CurrencyPresenter> implements CurrencyView, UtilsManage.UtilsOnClickListener {

    /**
     * Request-type tag for the QR code request, matched in requestCurrencyView.
     */
    private final int member_qrcode = 1;
    private ImageView ivBacks, ivErweima;
    private ImageView promotionCodeIv;
    private ShareDialog shareDialog;

    @Override
    protected CurrencyPresenter createP() {
        return new CurrencyPresenter();
    }

    @Override
    protected void initlayoutview() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        initView();
        // The dialog's result callback only forwards its text to showToast.
        shareDialog = new ShareDialog(this);
        shareDialog.setResultShareDialog(new ShareDialog.resultShareDialog() {
            @Override
            public void resultTv(String Tv) {
                showToast(Tv);
            }
        });
        //网络加载
        networkRequestMemberQrcode();

        WebView mWebView = findViewById(R.id.mWebView);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        //缓存策略
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setAppCacheEnabled(false);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        mWebView.setWebViewClient(new WebViewController());
        if (UrlManage.APP_URL.equals(UrlManage.APP_TEST_URL)) {
            mWebView.loadUrl("http://testshare.app.example/post.html?userId=" + sFutils.getUserId());
        } else {
            mWebView.loadUrl("http://share.app.example/post.html?userId=" + sFutils.getUserId());
        }
    }

    /**
     * For http and https URLs it calls loadUrl on the same view. For every URL it returns false,
     * leaving the WebView to go on with the navigation.
     */
    public class WebViewController extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
            }
            return false;
        }
    }

    /**
     * 我的二维码
     */
    private void networkRequestMemberQrcode() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", sFutils.getUserId());
        getP().requestGet(member_qrcode, urlManage.member_qrcode, map);
    }

    @Override
    public void requestCurrencyView(int Type, String response) {
        switch (Type) {
            case member_qrcode:
                QrCodeBean bean = new Gson().fromJson(response, QrCodeBean.class);
                // The image is loaded only when the code is "1"; otherwise promotionCodeIv keeps
                // whatever the layout gives it.
                if (bean.getCode().equals("1")) {
                    String img = bean.getData().getImg();
                    //二维码加载
                    Picasso.with(context).load(img).into(promotionCodeIv);
                }
                break;
        }
    }

    //初始化控件
    private void initView() {
        ivBacks = findViewById(R.id.iv_backs);
        ivErweima = findViewById(R.id.iv_erweima);
        promotionCodeIv = findViewById(R.id.promotion_code_iv);

        ivBacks.setOnClickListener(utilsManage.onClickListener(this));
        ivErweima.setOnClickListener(utilsManage.onClickListener(this));
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_backs:
                finish();

                break;
            case R.id.iv_erweima:
                if (UrlManage.APP_URL.equals(UrlManage.APP_TEST_URL)) {

                    // The invite link carries the user id as member_id. These static DefaultCont
                    // fields are filled right before showdialog, so they hold this user's link
                    // when the dialog opens.
                    DefaultCont.share_url = "http://testshare.app.example/#/pages/login/index?member_id=" + sFutils.getUserId();
                } else {
                    DefaultCont.share_url = "http://share.app.example/#/pages/login/index?member_id=" + sFutils.getUserId();
                }
                DefaultCont.share_detials = "邀请码";
                // The "invite" argument selects the invite mode of the share dialog.
                shareDialog.showdialog("invite");
                break;
        }
    }

    @Override
    protected boolean hidetitle() {
        return true;
    }

    @Override
    public void requestCurrencyViewFailed(int Type) {
    }

    @Override
    protected String settitle() {
        return "我的推广码";
    }

    @NonNull
    @Override
    public int setxmlview() {
        return R.layout.ac_mine_promotion_code;
    }
}
