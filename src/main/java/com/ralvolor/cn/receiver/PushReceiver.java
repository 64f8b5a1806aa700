/*
 * Turns a "PUSH_NOTIFICATION" broadcast into a screen navigation. It reads the ExtEntity
 * parcelable stored under "intentPush" and opens an ARouter route chosen by pushType and, for
 * pushType 2, by nativeJumpType.
 */
package com.ralvolor.cn.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvolor.cn.common.LoginRedirectCallback;
import com.ralvolor.cn.entity.ExtEntity;

/**
 * 推送消息广播接收者
 */
public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Broadcasts with any other action are ignored.
        if (!"PUSH_NOTIFICATION".equals(action)) return;
        // The sender is expected to put an ExtEntity under this key, because ext is dereferenced
        // on the next line.
        ExtEntity ext = intent.getParcelableExtra("intentPush");
        switch (ext.getPushType()) {
            case 1://外部跳转
                ARouter.getInstance()
                        .build("/App/ralvolor/web/view")
                        .withString("url", ext.getUrl())
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .navigation();
                break;
            case 2://内部跳转
                // nativeJumpType 1 and 2 open course details with the id and video URL, and 3
                // opens the live screen through LoginRedirectCallback using this receiver's
                // context. Any other value opens nothing.
                if (ext.getNativeJumpType() == 1 || ext.getNativeJumpType() == 2) {//点播跳转
                    ARouter.getInstance()
                            .build("/App/ralvolor/course/details")
                            .withString("mId", ext.getNativeJumpData().getId())
                            .withString("playPath", ext.getNativeJumpData().getVideoUrl())
                            .navigation();
                } else if (ext.getNativeJumpType() == 3) {//直播跳转
                    ARouter.getInstance().build("/App/ralvolor/pay/live")
                            .withString("mId", ext.getNativeJumpData().getId())
                            .navigation(context, new LoginRedirectCallback());
                }
                break;
            // pushType 3 and every unmatched value both return to the main screen with a cleared
            // task.
            case 3://无附加参数
                ARouter.getInstance()
                        .build("/App/ralvolor/main")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .navigation();
                break;
            default:
                ARouter.getInstance()
                        .build("/App/ralvolor/main")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .navigation();
                break;
        }
    }

}
