// Stand-in for the Tencent IM SDK (not served by any registry): keeps each group's member
// set in process; joining and quitting act for the logged-in user.
package com.tencent.imsdk;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TIMGroupManager {

    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    private final Map<String, Set<String>> members = new HashMap<>();

    private TIMGroupManager() {
    }

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void applyJoinGroup(String groupId, String reason, final TIMCallBack callBack) {
        TIMManager manager = TIMManager.getInstance();
        String user = manager.getLoginUser();
        if (user.isEmpty()) {
            manager.post(() -> callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        if (groupId == null || groupId.isEmpty()) {
            manager.post(() -> callBack.onError(TIMManager.ERR_INVALID_PARAMETERS, "groupId is required"));
            return;
        }
        // Any nonempty id is joined at once, creating the group if it is absent, and reason is
        // ignored; the SDK instead rejects groups that do not exist and may require approval.
        synchronized (members) {
            Set<String> group = members.get(groupId);
            if (group == null) {
                group = new HashSet<>();
                members.put(groupId, group);
            }
            group.add(user);
        }
        manager.post(callBack::onSuccess);
    }

    public void quitGroup(final String groupId, final TIMCallBack callBack) {
        TIMManager manager = TIMManager.getInstance();
        String user = manager.getLoginUser();
        if (user.isEmpty()) {
            manager.post(() -> callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        boolean removed;
        synchronized (members) {
            Set<String> group = members.get(groupId);
            removed = group != null && group.remove(user);
            if (group != null && group.isEmpty()) {
                members.remove(groupId);
            }
        }
        if (!removed) {
            manager.post(() -> callBack.onError(TIMManager.ERR_NOT_GROUP_MEMBER,
                    "not a member of group " + groupId));
            return;
        }
        manager.post(callBack::onSuccess);
    }

    boolean isMember(String groupId, String user) {
        synchronized (members) {
            Set<String> group = members.get(groupId);
            return group != null && group.contains(user);
        }
    }
}
