/*
 * Interface for a single get request driven by string parameters.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface UserinfoPresenter {
    void get(HashMap<String, String> param);
}
