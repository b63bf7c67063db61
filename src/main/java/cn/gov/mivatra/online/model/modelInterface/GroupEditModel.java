/*
 * Declares an edit request that takes params and reports via OnGroupEditListener.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.GroupEditModelImpl;

import java.util.HashMap;

public interface GroupEditModel {
    void edit(HashMap<String, String> params, GroupEditModelImpl.OnGroupEditListener listener);
}
