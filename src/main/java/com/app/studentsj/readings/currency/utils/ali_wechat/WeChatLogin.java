/*
 * Signs the user in through the UMeng social SDK on the WEIXIN platform and passes the returned
 * user fields to the caller's resultWechatLogin callback. Both click entry points disable the
 * tapped view for five seconds using the shared Handler, play a scale animation and call
 * authorization. authorization then asks UMShareAPI for platform info with authorization required
 * first. The host Activity must forward its onActivityResult here so the SDK can deliver the
 * result to the listener.
 */
package com.app.studentsj.readings.currency.utils.ali_wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.app.studentsj.readings.R;
import com.app.studentsj.readings.currency.utils.Logger;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class WeChatLogin {
    public final String TAG = "WeChatLogin";
    private Activity activity;
    private resultWechatLogin resultWechatLogin;
    /**
     * Bound to the Looper of the thread that builds this object; it runs the delayed runnables
     * that re-enable the button.
     */
    private Handler handler = new Handler();

    public WeChatLogin(Activity activity, resultWechatLogin resultWechatLogin) {
        this.activity = activity;
        this.resultWechatLogin = resultWechatLogin;
    }

    /**
     * Returns a listener instead of acting at once; each click plays the animation
     * unconditionally, unlike the overload below.
     */
    public View.OnClickListener setWeChatOnClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                v.setEnabled(false);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        v.setEnabled(true);
                    }
                }, 5000);
                v.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_scale));
                authorization(SHARE_MEDIA.WEIXIN);
            }
        };
    }

    /**
     * The animation plays only while the view is still enabled, so taps during the five-second
     * lockout skip it, but authorization still runs on every call.
     */
    public void setWeChatOnClick(final View ivWechatLogin) {
        if (ivWechatLogin.isEnabled()) {
            ivWechatLogin.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_scale));
        }
        ivWechatLogin.setEnabled(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ivWechatLogin.setEnabled(true);
            }
        }, 5000);
        authorization(SHARE_MEDIA.WEIXIN);
    }

    /**
     * 授权
     *
     * @param share_media 微信平台
     */
    private void authorization(SHARE_MEDIA share_media) {
        UMShareConfig umShareConfig = new UMShareConfig();
        // The config requires authorization before user info is fetched, and it is set on the
        // shared UMShareAPI instance before the request below.
        umShareConfig.isNeedAuthOnGetUserInfo(true);
        UMShareAPI umShareAPI = UMShareAPI.get(activity);
        umShareAPI.setShareConfig(umShareConfig);

        umShareAPI.getPlatformInfo(activity, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Logger.e(TAG, "onStart 授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {//获取信息是在这个方法中
                Logger.e(TAG, "onComplete 授权完成");
                // Only this callback reaches the caller; on error or cancel the failure is only
                // logged, so the caller hears nothing.
                resultWechatLogin.resultInfo(share_media, map);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Logger.e(TAG, "onError 授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Logger.e(TAG, "onCancel 授权取消");
            }
        });
    }

    public interface resultWechatLogin {
        void resultInfo(SHARE_MEDIA share_media, Map<String, String> map);
    }

    /**
     * Hands the activity result to UMShareAPI, which needs it to finish the authorization started
     * in authorization.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }
}
