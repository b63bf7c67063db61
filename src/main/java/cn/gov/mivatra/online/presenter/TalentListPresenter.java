/*
 * Talent list loading taking a refresh flag, string parameters and a next-page flag.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

/**
 * 人才推荐列表presenter接口
 */

public interface TalentListPresenter {
    void loadTalentList(boolean isRefresh, HashMap<String, String> params, boolean isNextPage);
}
