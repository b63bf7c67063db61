/*
 * List request taking a care-or-fans flag, string parameters, and refresh and next-page flags.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface CareOrFansPresenter {
    void getCFList(boolean isCare,HashMap<String,String> params,boolean isRefresh,boolean isNextPage);
}
