// Stand-in for the IM library's GroupProfile. Plain stand-in written for this app (no network).
package com.tencent.qcloud.timchat.model;

import com.tencent.TIMConversationType;
import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMManager;

/**
 * Stand-in for the IM library's GroupProfile: one group of a list, with its unread count taken
 * from the group's conversation.
 */
public class GroupProfile {

    private final TIMGroupDetailInfo profile;

    public GroupProfile(TIMGroupDetailInfo profile) {
        this.profile = profile;
    }

    public String getIdentify() {
        return profile.getGroupId();
    }

    public String getName() {
        return profile.getGroupName();
    }

    public String getAvatarUrl() {
        return profile.getFaceUrl();
    }

    public TIMGroupDetailInfo getProfile() {
        return profile;
    }

    public int getUnreadNum() {
        return (int) TIMManager.getInstance()
                .getConversation(TIMConversationType.Group, profile.getGroupId())
                .getUnreadMessageNum();
    }
}
