/*
 * One comment-list fetch taking string parameters and a listener type nested in
 * MyCommentListModelImpl.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.MyCommentListModelImpl;

import java.util.HashMap;

public interface MyCommentListModel {
    void getCommentList(HashMap<String, String> params, MyCommentListModelImpl.OnGetMyCommentListListener listener);
}
