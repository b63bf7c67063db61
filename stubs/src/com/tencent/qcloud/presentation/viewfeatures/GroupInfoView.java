// Stand-in for the IM library's GroupInfoView. Plain stand-in written for this app (no network).
package com.tencent.qcloud.presentation.viewfeatures;

import com.tencent.TIMGroupDetailInfo;

import java.util.List;

/**
 * Stand-in for the IM library's GroupInfoView: the screen that GroupInfoPresenter fills.
 */
public interface GroupInfoView {

    void showGroupInfo(List<TIMGroupDetailInfo> groupInfos);
}
