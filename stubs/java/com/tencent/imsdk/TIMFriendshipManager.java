// Stand-in for the Tencent IM SDK (not served by any registry): keeps user profiles in
// process; modifyProfile changes the logged-in user's nickname and face URL.
package com.tencent.imsdk;

import java.util.HashMap;
import java.util.Map;

public class TIMFriendshipManager {

    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private final Map<String, TIMUserProfile> profiles = new HashMap<>();

    private TIMFriendshipManager() {
    }

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void modifyProfile(ModifyUserProfileParam param, final TIMCallBack callBack) {
        TIMManager manager = TIMManager.getInstance();
        String user = manager.getLoginUser();
        if (user.isEmpty()) {
            manager.post(() -> callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        synchronized (profiles) {
            TIMUserProfile old = getProfile(user);
            String nickName = param.nickname != null ? param.nickname : old.getNickName();
            String faceUrl = param.faceUrl != null ? param.faceUrl : old.getFaceUrl();
            // Profiles live only in this process map and are lost when the process ends, whereas
            // the SDK keeps them on its server.
            profiles.put(user, new TIMUserProfile(user, nickName, faceUrl));
        }
        manager.post(callBack::onSuccess);
    }

    TIMUserProfile getProfile(String identifier) {
        synchronized (profiles) {
            TIMUserProfile profile = profiles.get(identifier);
            return profile != null ? profile : new TIMUserProfile(identifier, "", "");
        }
    }

    public static class ModifyUserProfileParam {

        private String nickname;
        private String faceUrl;

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }
    }
}
