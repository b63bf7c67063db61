/*
 * Comment list request taking string parameters and a refresh flag.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface MyCommentListPresenter {
    void getMyCommentList(HashMap<String,String> params, boolean isRefresh);
}
