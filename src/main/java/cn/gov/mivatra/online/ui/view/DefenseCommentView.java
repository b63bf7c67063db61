/*
 * Callbacks delivering DefenseCommentBean results on refresh and on load-more, and Supporter lists
 * tagged with an int index. The comment results and the supporter lists each have their own
 * failure callback.
 */
package cn.gov.mivatra.online.ui.view;

import cn.gov.mivatra.online.bean.DefenseCommentBean;
import cn.gov.mivatra.online.bean.Supporter;

import java.util.ArrayList;

public interface DefenseCommentView {
    void refreshDefenseCommentList(DefenseCommentBean data);
    void loadMoreDefenseCommentList(DefenseCommentBean data);
    void onGetDefenseCommentListFailure(String msg);
    void loadLikePersonList(int implodeIndex, ArrayList<Supporter> supporters);
    void loadLikePersonListFailure(String msg);
}
