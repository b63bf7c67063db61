/*
 * Interface for changing a user's photo from string parameters plus a map of files.
 */
package cn.gov.mivatra.online.presenter;

import java.io.File;
import java.util.HashMap;

public interface UserPhotoChangePresenter {
    void changeUserPhoto(HashMap<String, String> requestParams, HashMap<String, File> photo);
}
