/*
 * Notice list request taking a string parameter map and a next-page flag.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

/**
 * 通知列表presenter接口
 */

public interface MyNoticeListPresenter {
    void getMyNoticeList(HashMap<String, String> paramsMap, boolean isNextPage);
}
