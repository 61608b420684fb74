// Stand-in for the Umeng share SDK (not served by any registry here).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA share_media);

    void onResult(SHARE_MEDIA share_media);

    void onError(SHARE_MEDIA share_media, Throwable t);

    void onCancel(SHARE_MEDIA share_media);
}
