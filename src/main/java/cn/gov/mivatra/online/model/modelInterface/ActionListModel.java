/*
 * Declares the action-list fetch, which takes request params and reports to the impl's listener
 * type.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.ActionListModelImpl;

import java.util.HashMap;

public interface ActionListModel {
    void getList(HashMap<String, String> params, ActionListModelImpl.OnActionListListener listener);
}
