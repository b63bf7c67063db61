/*
 * Upload operation whose parameter map holds File values, not strings, with a listener nested in
 * VideoUploadModelImpl.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.VideoUploadModelImpl;

import java.io.File;
import java.util.HashMap;

public interface VideoUploadModel {
    void upLoad(HashMap<String,File> params, VideoUploadModelImpl.OnUpFinishListener listener);
}
