/*
 * Declares loading a comment list from request parameters, with CommentListImpl's
 * OnLoadCommentListListener.
 */
package cn.gov.mivatra.daily.model.modelInterface;

import cn.gov.mivatra.daily.model.impl.CommentListImpl;

import java.util.HashMap;

public interface CommentListModel {
    void loadCommentList(HashMap<String, String> parms, CommentListImpl.OnLoadCommentListListener listener);
}
