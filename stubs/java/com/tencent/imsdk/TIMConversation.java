// Stand-in for the Tencent IM SDK (not served by any registry): a group conversation of the
// in-process IM; a member's message goes to the registered message listeners.
package com.tencent.imsdk;

import java.util.Collections;

public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public void sendMessage(final TIMMessage msg, final TIMValueCallBack<TIMMessage> callBack) {
        final TIMManager manager = TIMManager.getInstance();
        String user = manager.getLoginUser();
        if (user.isEmpty()) {
            manager.post(() -> callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        if (msg == null || msg.getElementCount() == 0) {
            manager.post(() -> callBack.onError(TIMManager.ERR_INVALID_PARAMETERS, "empty message"));
            return;
        }
        if (!TIMGroupManager.getInstance().isMember(peer, user)) {
            manager.post(() -> callBack.onError(TIMManager.ERR_NOT_GROUP_MEMBER,
                    "not a member of group " + peer));
            return;
        }
        msg.setSenderProfile(TIMFriendshipManager.getInstance().getProfile(user));
        manager.post(() -> callBack.onSuccess(msg));
        manager.deliver(peer, user, Collections.singletonList(msg));
    }
}
