/*
 * Request taking string parameters, an integer page and an isAll flag.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface AuthoritativePresenter {
    void getAuthoritativeFromNet(HashMap<String,String> params,int page,boolean isAll);
}
