/*
 * Declares an article praise upload from request parameters, with no listener.
 */
package cn.gov.mivatra.daily.model.modelInterface;

import java.util.HashMap;

public interface ArticlePraiseModel {
    void uploadArticlePraise(HashMap<String, String> parms);
}
