/*
 * List request taking string parameters, an integer request number and a next-page flag.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface StateListPresenter {
    void getList(HashMap<String, String> params, int requestNumber,boolean isNextPage);
}
