// Stand-in for the IM library's GroupInfoPresenter. Plain stand-in written for this app (no network).
package com.tencent.qcloud.presentation.presenter;

import com.tencent.TIMGroupDetailInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.presentation.viewfeatures.GroupInfoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the IM library's GroupInfoPresenter: loads the details of the given groups from
 * the IM group manager and hands them to the view. Whether the user is a member makes no
 * difference here, since every group record is on this device.
 */
public class GroupInfoPresenter {

    private final GroupInfoView view;
    private final List<String> groupIds;
    private final boolean isInGroup;

    public GroupInfoPresenter(GroupInfoView view, List<String> groupIds, boolean isInGroup) {
        this.view = view;
        this.groupIds = new ArrayList<>(groupIds);
        this.isInGroup = isInGroup;
    }

    public void getGroupDetailInfo() {
        TIMGroupManager.getInstance().getGroupDetailInfo(groupIds, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> infos) {
                view.showGroupInfo(infos);
            }
        });
    }
}
