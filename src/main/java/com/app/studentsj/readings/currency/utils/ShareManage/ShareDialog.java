/*
 * Dialog with two share buttons and a cancel button. Any tap dismisses it. The share buttons then
 * send a web link built from DefaultCont to the chosen WeChat target through the Umeng share API.
 * The outcome comes back as a short message through the resultShareDialog callback.
 */
package com.app.studentsj.readings.currency.utils.ShareManage;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.app.studentsj.readings.R;
import com.app.studentsj.readings.currency.utils.DefaultCont;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享到微信好友、朋友圈
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private resultShareDialog resultShareDialog;

    public ShareDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setContentView(R.layout.dialog_share);
        findViewById(R.id.share_wechat).setOnClickListener(this);
        findViewById(R.id.share_circle).setOnClickListener(this);
        findViewById(R.id.share_cancel).setOnClickListener(this);
    }

    /**
     * Must be set before a share completes, because each share callback calls it without a null
     * check.
     */
    public void setResultShareDialog(resultShareDialog resultShareDialog) {
        this.resultShareDialog = resultShareDialog;
    }

    public void showdialog(String type) {
        show();
    }

    @Override
    public void onClick(View v) {
        // Dismissed first for every button, so cancel needs no branch of its own.
        dismiss();
        if (v.getId() == R.id.share_wechat) {
            share(SHARE_MEDIA.WEIXIN);
        } else if (v.getId() == R.id.share_circle) {
            share(SHARE_MEDIA.WEIXIN_CIRCLE);
        }
    }

    private void share(SHARE_MEDIA media) {
        // The link and description are read at tap time, so DefaultCont must be filled beforehand.
        UMWeb web = new UMWeb(DefaultCont.share_url);
        web.setDescription(DefaultCont.share_detials);
        // onResult, onError and onCancel each report a fixed message; onStart does nothing.
        new ShareAction(activity).setPlatform(media).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                resultShareDialog.resultTv("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                resultShareDialog.resultTv("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                resultShareDialog.resultTv("分享取消");
            }
        }).share();
    }

    public interface resultShareDialog {
        void resultTv(String Tv);
    }
}
