/*
 * Declares the activity-detail fetch, which takes request params and a listener defined on its
 * implementation.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.ActivityDetailModelImpl;

import java.util.HashMap;

public interface ActivityDetailModel {
    void getDetail(HashMap<String, String> params, ActivityDetailModelImpl.OnActivityDetailListener listener);
}
