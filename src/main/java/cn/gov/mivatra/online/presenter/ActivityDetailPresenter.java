/*
 * Presenter contract requesting activity detail from a string parameter map.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface ActivityDetailPresenter {
    void getActivityDetail(HashMap<String,String> paramsMap);
}
