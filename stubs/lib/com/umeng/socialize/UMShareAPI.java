// Stand-in for the Umeng share SDK's WeChat sign-in (not served by any registry here). No WeChat app is on
// this machine, so getPlatformInfo fails as it does without WeChat, unless a run or a test has handed it the
// account (openid, unionid, name, iconurl) that the sign-in would give.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();
    private static Map<String, String> weChatAccount;

    public static UMShareAPI get(Context context) {
        return instance;
    }

    public static void setWeChatAccount(Map<String, String> account) {
        weChatAccount = account;
    }

    // The stand-in asks nothing beyond the account it was handed, so the config changes nothing here.
    public void setShareConfig(UMShareConfig config) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        listener.onStart(media);
        if (weChatAccount == null) {
            listener.onError(media, 2, new IllegalStateException("WeChat is not installed"));
        } else {
            listener.onComplete(media, 2, weChatAccount);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
