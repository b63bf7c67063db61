// Stand-in for the instant-messaging SDK's TIMGroupMemberRoleType. Plain stand-in written for this app (no network).
package com.tencent;

/**
 * Stand-in for the instant-messaging SDK's TIMGroupMemberRoleType: the signed-in user's role in a group.
 */
public enum TIMGroupMemberRoleType {
    Owner,
    Admin,
    Normal,
    NotMember
}
