package com.tencent.imsdk;

import java.util.Collections;

/**
 * The IM server's side of the in-process IM: a text message another account sends to the user
 * logged in here (as the app's server pushes one), delivered to the message listeners.
 */
public final class ImServerPush {

    private ImServerPush() {
    }

    public static void send(String from, String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        message.setSenderProfile(TIMFriendshipManager.getInstance().getProfile(from));
        // The server's push reaches the user through a group of their own.
        String group = "push-" + TIMManager.getInstance().getLoginUser();
        TIMGroupManager.getInstance().applyJoinGroup(group, "", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        TIMManager.getInstance().deliver(group, from, Collections.singletonList(message));
    }
}
