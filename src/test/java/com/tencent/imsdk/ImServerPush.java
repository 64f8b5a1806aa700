package com.tencent.imsdk;

import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

/**
 * The other side of the in-process IM in tests: a text the app's server pushes to the user logged in
 * here, or a message another member of a group sends there.
 */
public final class ImServerPush {

    private static final TIMCallBack IGNORE = new TIMCallBack() {
        @Override
        public void onError(int code, String desc) {
        }

        @Override
        public void onSuccess() {
        }
    };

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
        TIMGroupManager.getInstance().applyJoinGroup(group, "", IGNORE);
        TIMManager.getInstance().deliver(group, from, Collections.singletonList(message));
    }

    /**
     * The member (user, nickname) joins the group and sends the text there, as from another device;
     * then the app's user (back) is the logged-in user again.
     */
    public static void memberSays(String group, String user, String name, String text, String back) {
        TIMManager im = TIMManager.getInstance();
        im.login(user, "sig-" + user, IGNORE);
        TIMFriendshipManager.ModifyUserProfileParam profile = new TIMFriendshipManager.ModifyUserProfileParam();
        profile.setNickname(name);
        TIMFriendshipManager.getInstance().modifyProfile(profile, IGNORE);
        TIMGroupManager.getInstance().applyJoinGroup(group, "", IGNORE);
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
        im.getConversation(TIMConversationType.Group, group).sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(TIMMessage sent) {
            }
        });
        im.login(back, "sig-" + back, IGNORE);
        ShadowLooper.idleMainLooper();
    }
}
