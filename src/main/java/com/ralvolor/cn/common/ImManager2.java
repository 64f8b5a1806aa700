/*
 * Singleton wrapper around the Tencent IM SDK for login, logout, profile, group membership and
 * group messages. login2 acts only when no user is logged in, and on success it sets the nickname
 * and avatar and then starts offline push through OfflinePushHelper. logout and joinGroup also
 * check the logged-in user, while quitGroup2 does not. sendGroupMessage turns a MessageEntity into
 * JSON with Gson and sends it as the text of a group message. SDK results reach no caller: they
 * are only logged, and a failed send also shows a toast.
 */
package com.ralvolor.cn.common;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.ralvolor.cn.entity.MessageEntity;
import com.ralvolor.cn.entity.MsgGiftEntity;
import com.ralvolor.cn.util.LogUtils;
import com.ralvolor.cn.util.ObjectUtils;
import com.ralvolor.cn.util.StringUtils;
import com.ralvolor.cn.util.ToastUtils;

/**
 * 腾讯即时通讯
 */
public class ImManager2 {
    private ImManager2() {

    }

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and JVM class setup makes
     * that thread-safe.
     */
    private static class SingletonHolder {
        private static ImManager2 INSTANCE = new ImManager2();
    }

    public static ImManager2 getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * 登录腾讯云im
     *
     * @param sig      tls
     * @param identify 用户Id
     */
    public void login2(String sig, String identify, String icon, String name) {
        LogUtils.d(TIMManager.getInstance() + "  ------------- >" + identify);
        // A non-empty login user means a session exists, so a second login2 does nothing,
        // including not updating the profile with a new name or icon.
        if (StringUtils.isEmpty(getLoginUserName())) {
            TIMManager.getInstance().login(identify, sig, new TIMCallBack() {//登录
                @Override
                public void onError(int i, String s) {
                    LogUtils.e("登录腾讯云im 失败  code = " + i + "   -------> " + s);

                }

                @Override
                public void onSuccess() {
                    LogUtils.i("登录腾讯云im 成功");
                    // Profile update and push setup run only after a successful login, so a failed
                    // login leaves both untouched.
                    updateProfile(name, icon);
                    //初始化推送
                    OfflinePushHelper.initOfflinePush();
                }
            });
        }
    }

    /**
     * 退出登录
     */
    public void logout() {
        if (StringUtils.isNotEmpty(getLoginUserName())) {
            TIMManager.getInstance().logout(new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    LogUtils.e("退出腾讯云im 失败  code = " + i + "   -------> " + s);
                }

                @Override
                public void onSuccess() {
                    LogUtils.i("退出腾讯云im 成功");
                }
            });
        }
    }


    /**
     * 获取登录用户id
     */
    public String getLoginUserName() {
        // This user id is what the login, logout and join checks test for emptiness.
        String identify = TIMManager.getInstance().getLoginUser();
        return identify;
    }


    /**
     * 设置昵称和头像
     */
    private void updateProfile(String nickName, String faceUrl) {
        //修改用户资料
        TIMFriendshipManager.ModifyUserProfileParam param = new TIMFriendshipManager.ModifyUserProfileParam();
        param.setNickname(nickName);
        param.setFaceUrl(faceUrl);
        // Asynchronous; the outcome is only logged.
        TIMFriendshipManager.getInstance().modifyProfile(param, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtils.e("设置个人资料失败  code = " + i + "   -------> " + s);
            }

            @Override
            public void onSuccess() {
                LogUtils.i("设置个人资料 成功 ");
            }
        });
    }


    /**
     * 加群
     *
     * @param groupId 群号
     */
    public void joinGroup(String groupId) {
        if (StringUtils.isNotEmpty(getLoginUserName())) {
            // When no user is logged in the join is skipped without any log.
            TIMGroupManager.getInstance().applyJoinGroup(groupId, "", new TIMCallBack() {
                @Override
                public void onError(int i, String s) {
                    LogUtils.e("加入群 失败  code = " + i + "   -------> " + s);
                }

                @Override
                public void onSuccess() {
                    LogUtils.i("加入群 成功 ");
                }
            });
        }
    }


    /**
     * 退出群聊
     */
    public void quitGroup2(String groupId) {

        // Called whatever the login state; success or failure is only logged.
        TIMGroupManager.getInstance().quitGroup(groupId, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtils.e("退出 失败  code = " + i + "   -------> " + s);
            }

            @Override
            public void onSuccess() {
                LogUtils.i("退出群 成功 ");
            }
        });
    }


    /**
     * 发送群聊消息
     */
    public void sendGroupMessage(String groupId, int msgType, String msgStr, MsgGiftEntity msgObj) {
        MessageEntity message = new MessageEntity();
        // Types 1 to 3 carry text in content and type 4 carries a gift object in msg. Any other
        // value sends an entity with only defaults set.
        switch (msgType) {
            case 1:
            case 2:
            case 3:
                message.setContent(msgStr).setUserAction(msgType);
                break;
            case 4:
                message.setUserAction(msgType).setMsg(msgObj);
                break;
        }
        // The whole entity goes as JSON inside one text element, so receivers must parse the text
        // back into a MessageEntity.
        String data = new Gson().toJson(message);
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group,
                groupId);
        // If the group conversation is null nothing is sent and nothing is logged.
        if (ObjectUtils.isNotNull(conversation)) {
            TIMMessage timMessage = new TIMMessage();
            TIMTextElem timTextElem = new TIMTextElem();
            timTextElem.setText(data);
            // A non-zero result from addElement means the element was not added, so sending stops
            // there.
            if (timMessage.addElement(timTextElem) != 0) {
                LogUtils.i("addElement failed");
                return;
            }
            //消息发送
            conversation.sendMessage(timMessage, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int i, String s) {
                    LogUtils.e("发送信息 失败  code = " + i + "   -------> " + s);
                    // The only failure the user sees; other IM errors are only logged.
                    ToastUtils.show("连接聊天服务器失败～");
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    LogUtils.i("发送信息 成功");
                }
            });
        }
    }


}
