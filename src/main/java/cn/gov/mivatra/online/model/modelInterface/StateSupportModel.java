/*
 * Support, unsupport and checkSupport each take string parameters and share a single listener
 * type, OnSupportListener, nested in StateSupportModelImpl.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.StateSupportModelImpl;

import java.util.HashMap;

public interface StateSupportModel {
    void support(HashMap<String,String> params,StateSupportModelImpl.OnSupportListener listener);
    void unsupport(HashMap<String,String> params,StateSupportModelImpl.OnSupportListener listener);
    void checkSupport(HashMap<String,String> params,StateSupportModelImpl.OnSupportListener listener);

}
