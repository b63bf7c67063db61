/*
 * Presenter contract with one photo request taking string parameters.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface StateSupportListPresenter {
    void getPhotos(HashMap<String,String> params);
}
