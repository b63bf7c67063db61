// Stand-in for the instant-messaging SDK's TIMGroupMemberInfo. Plain stand-in written for this app (no network).
package com.tencent;

/**
 * Stand-in for the instant-messaging SDK's TIMGroupMemberInfo: one member of a group and the role held.
 */
public class TIMGroupMemberInfo {

    private final String user;
    private final TIMGroupMemberRoleType role;

    public TIMGroupMemberInfo(String user, TIMGroupMemberRoleType role) {
        this.user = user;
        this.role = role;
    }

    public String getUser() {
        return user;
    }

    public TIMGroupMemberRoleType getRole() {
        return role;
    }
}
