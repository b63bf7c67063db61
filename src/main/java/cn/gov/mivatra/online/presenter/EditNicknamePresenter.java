/*
 * Presenter contract with one user-name change request taking a string parameter map.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface EditNicknamePresenter {
    void changeUserName(HashMap<String, String> paramsMap);
}
