// Stand-in for the IM library's GroupInfo. Plain stand-in written for this app (no network).
package com.tencent.qcloud.timchat.model;

import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupMemberRoleType;
import com.tencent.TIMGroupReceiveMessageOpt;

/**
 * Stand-in for the IM library's GroupInfo: the signed-in user's standing in each group, read from
 * the IM group manager.
 */
public class GroupInfo {

    private static final GroupInfo INSTANCE = new GroupInfo();

    public static GroupInfo getInstance() {
        return INSTANCE;
    }

    public boolean isInGroup(String groupId) {
        return getRole(groupId) != TIMGroupMemberRoleType.NotMember;
    }

    public TIMGroupMemberRoleType getRole(String groupId) {
        return TIMGroupManager.getInstance().getSelfRole(groupId);
    }

    public TIMGroupReceiveMessageOpt getMessageOpt(String groupId) {
        return TIMGroupManager.getInstance().getSelfReceiveMessageOpt(groupId);
    }
}
