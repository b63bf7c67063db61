/*
 * One get operation taking string parameters and a listener type nested in UserinfoModelImpl.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.UserinfoModelImpl;

import java.util.HashMap;

public interface UserinfoModel {
    void get(HashMap<String,String> params, UserinfoModelImpl.OnUserinfoListener onUserinfoListener);
}
