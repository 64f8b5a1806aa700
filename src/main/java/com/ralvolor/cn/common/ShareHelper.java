/*
 * Opens the Umeng share panel for a web link or an image, limited to the platforms passed in. Both
 * methods reuse one listener per helper. The listener shows a toast on success, failure or cancel,
 * logs the error message on failure, and ignores the start event.
 */
package com.ralvolor.cn.common;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.ralvolor.cn.util.LogUtils;
import com.ralvolor.cn.util.ToastUtils;

public class ShareHelper {
    /**
     * One listener object is shared by both share methods; each ShareHelper instance has its own.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtils.error(throwable.getMessage());
            ToastUtils.show("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.show("取消了");
        }
    };

    public void shareWeb(Activity activity, UMWeb web, SHARE_MEDIA... type) {
        ShareAction shareAction = new ShareAction(activity);
        // The varargs platforms become the panel's display list; open() shows the panel and
        // results arrive on shareListener.
        shareAction.setDisplayList(type).withMedia(web).setCallback(shareListener).open();
    }

    public void shareImage(Activity activity, UMImage image, SHARE_MEDIA... type) {
        ShareAction shareAction = new ShareAction(activity);
        shareAction.setDisplayList(type).withMedia(image).setCallback(shareListener).open();
    }
}
