/*
 * Comment sending from string parameters, plus an integer position passed alongside.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface CommentPresenter {
    void sendComment(HashMap<String, String> params, int position);
}
