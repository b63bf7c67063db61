// Stand-in for the IM library's GroupManagerPresenter. Plain stand-in written for this app (no network).
package com.tencent.qcloud.presentation.presenter;

import com.tencent.TIMCallBack;
import com.tencent.TIMGroupManager;

/**
 * Stand-in for the IM library's GroupManagerPresenter: group actions passed to the IM group
 * manager.
 */
public class GroupManagerPresenter {

    public static void quitGroup(String groupId, TIMCallBack callBack) {
        TIMGroupManager.getInstance().quitGroup(groupId, callBack);
    }
}
