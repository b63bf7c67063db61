// Stand-in for the IM library's UserInfo. Plain stand-in written for this app (no network).
package com.tencent.qcloud.timchat.model;

import com.tencent.TIMManager;

/**
 * Stand-in for the IM library's UserInfo: the signed-in IM user.
 */
public class UserInfo {

    private static final UserInfo INSTANCE = new UserInfo();

    public static UserInfo getInstance() {
        return INSTANCE;
    }

    /** The signed-in identifier; null while nobody is logged in. */
    public String getId() {
        String id = TIMManager.getInstance().getLoginUser();
        return id.isEmpty() ? null : id;
    }
}
