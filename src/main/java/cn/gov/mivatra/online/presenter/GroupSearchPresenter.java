/*
 * Search request taking string parameters plus a refresh flag.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface GroupSearchPresenter {
    void search(HashMap<String,String> params,boolean isRefresh);
}
