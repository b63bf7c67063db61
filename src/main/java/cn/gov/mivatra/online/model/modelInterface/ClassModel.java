/*
 * Declares a list fetch keyed by an int type plus request params.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.ClassModelImpl;

import java.util.HashMap;

public interface ClassModel {
    void getList(int type, HashMap<String, String> params, ClassModelImpl.OnClassListListener listener);
}
