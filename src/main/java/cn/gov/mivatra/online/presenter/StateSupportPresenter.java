/*
 * Three requests, checkSup, sup and unsup, each taking only a string parameter map.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface StateSupportPresenter {
    void checkSup(HashMap<String,String> params);

    void sup(HashMap<String,String> params);
    void unsup(HashMap<String,String> params);
}
