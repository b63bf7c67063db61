/*
 * Declares the authoritative-news fetch. It takes params, a page number and the implementation's
 * listener.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.AuthoritativeModelImpl;

import java.util.HashMap;

public interface AuthoritativeModel {
    void getAuthoritativeNews(HashMap<String, String> params, int pageNum, AuthoritativeModelImpl.OnGetAuthoritativeListener listener);
}
