/*
 * Cover change taking text parameters and a separate map of named files, plus a listener nested in
 * UserCoverChangeModelImpl.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.UserCoverChangeModelImpl;

import java.io.File;
import java.util.HashMap;

public interface UserCoverChangeModel {
    void changeCover(HashMap<String, String> paramsMap, HashMap<String, File> fileMap, UserCoverChangeModelImpl.ResetCoverReCallListener listener);
}
