/*
 * Interface for uploading a map of files in a single call.
 */
package cn.gov.mivatra.online.presenter;

import java.io.File;
import java.util.HashMap;

public interface UploadVideoPresenter {
    void up(HashMap<String, File> files);
}
