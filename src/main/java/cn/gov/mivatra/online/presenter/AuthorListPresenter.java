/*
 * Author loading taking string parameters and an isRecommend flag.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface AuthorListPresenter {
    void loadAuthors(HashMap<String,String> params,boolean isRecommend);
}
