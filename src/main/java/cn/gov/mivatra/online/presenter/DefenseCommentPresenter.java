/*
 * Loads comments with a refresh flag and a like-person list, each from string parameters.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

public interface DefenseCommentPresenter {
    void loadDefenseComment(HashMap<String,String> params,boolean isRefresh);
    void loadLikePersonList(HashMap<String,String> params);
}
