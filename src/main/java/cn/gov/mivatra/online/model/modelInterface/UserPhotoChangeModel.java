/*
 * Photo change taking text parameters and a separate map of named files, plus a listener nested in
 * UserPhotoChangeModelImpl.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.UserPhotoChangeModelImpl;

import java.io.File;
import java.util.HashMap;

public interface UserPhotoChangeModel {
    void changePhoto(HashMap<String, String> paramsMap, HashMap<String, File> fileMap, UserPhotoChangeModelImpl.ResetPhotoReCallListener listener);
}
