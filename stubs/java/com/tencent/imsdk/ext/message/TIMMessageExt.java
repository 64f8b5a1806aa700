// Stand-in for the Tencent IM SDK message extension (not served by any registry): a message
// counts as read when it was sent by the user now logged in to the in-process IM.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;

public class TIMMessageExt {

    private final TIMMessage message;

    public TIMMessageExt(TIMMessage message) {
        this.message = message;
    }

    public boolean isRead() {
        TIMUserProfile sender = message.getSenderProfile();
        String loginUser = TIMManager.getInstance().getLoginUser();
        return sender != null && !loginUser.isEmpty() && loginUser.equals(sender.getIdentifier());
    }
}
