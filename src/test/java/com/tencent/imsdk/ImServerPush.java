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
        TIMManager.getInstance().deliver(Collections.singletonList(message));
    }
}
