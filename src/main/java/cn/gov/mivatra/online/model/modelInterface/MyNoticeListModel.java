/*
 * One list fetch taking a string parameter map and a listener type nested in
 * MyNoticeListModelImpl.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.MyNoticeListModelImpl;

import java.util.HashMap;

/**
 * 通知列表model接口
 */

public interface MyNoticeListModel {
    void getList(HashMap<String, String> paramsMap, MyNoticeListModelImpl.OnGetMyNoticeListListener listener);
}
