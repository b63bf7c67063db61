/*
 * Interface for changing a user's cover from string parameters plus a map of files.
 */
package cn.gov.mivatra.online.presenter;

import java.io.File;
import java.util.HashMap;

public interface UserCoverChangePresenter {
    void changeUserCover(HashMap<String, String> requestParams, HashMap<String, File> cover);
}
