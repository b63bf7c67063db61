/*
 * One collect request taking string parameters and an isCollect flag.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface DoOrCancelCollectPresenter {
    void doOrCancelCollect(HashMap<String, String> params,boolean isCollect);
}
