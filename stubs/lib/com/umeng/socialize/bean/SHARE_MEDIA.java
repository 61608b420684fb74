// Stand-in for the Umeng share SDK (not served by any registry here): the platforms the app uses.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
