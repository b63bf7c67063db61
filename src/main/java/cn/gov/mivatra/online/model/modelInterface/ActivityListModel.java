/*
 * Declares the activity-list fetch, which takes request params and reports through the
 * implementation's listener.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.ActivityListModelImpl;

import java.util.HashMap;

public interface ActivityListModel {
    void getList(HashMap<String, String> params, ActivityListModelImpl.OnActivityListListener listener);
}
