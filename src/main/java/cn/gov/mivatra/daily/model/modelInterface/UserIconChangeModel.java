/*
 * Declares an icon change taking string parameters, a second map from String keys to File objects,
 * and UserIconChangeModelImpl's ResetIconReCallListener.
 */
package cn.gov.mivatra.daily.model.modelInterface;

import cn.gov.mivatra.daily.model.impl.UserIconChangeModelImpl;

import java.io.File;
import java.util.HashMap;

public interface UserIconChangeModel {
    void changeIcon(HashMap<String, String> parms, HashMap<String, File> files, UserIconChangeModelImpl.ResetIconReCallListener listener);
}
