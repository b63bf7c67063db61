/*
 * Declares loading a re-comment list from request parameters, with ReCommentListImpl's
 * onLoadReCommentListListener.
 */
package cn.gov.mivatra.daily.model.modelInterface;

import cn.gov.mivatra.daily.model.impl.ReCommentListImpl;

import java.util.HashMap;

public interface ReCommentListModel {
    void loadReCommentList(HashMap<String, String> parms, ReCommentListImpl.onLoadReCommentListListener listener);
}
