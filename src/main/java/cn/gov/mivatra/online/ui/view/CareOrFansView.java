/*
 * Callbacks delivering CareOrFans lists on refresh and on load-more, plus one failure callback
 * with a message.
 */
package cn.gov.mivatra.online.ui.view;

import cn.gov.mivatra.online.bean.CareOrFans;

import java.util.ArrayList;

public interface CareOrFansView {
    void onCFRefreshSuccess(ArrayList<CareOrFans> careOrFansList);
    void onCFLoadMoreSuccess(ArrayList<CareOrFans> careOrFansList);
    void onCFfailed(String msg);
}
