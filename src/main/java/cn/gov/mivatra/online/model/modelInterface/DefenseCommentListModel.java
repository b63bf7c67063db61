/*
 * Declares two fetches, the comment list and the like-person list. They share the same listener
 * type, so one listener can serve both.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.DefenseCommentListModelImpl;

import java.util.HashMap;

public interface DefenseCommentListModel {
    void getDefenseCommentList(HashMap<String, String> params, DefenseCommentListModelImpl.OnGetDefenseCommentListListener listener);

    void getLikePersonList(HashMap<String, String> params, DefenseCommentListModelImpl.OnGetDefenseCommentListListener listener);
}
