/*
 * Declares sendComment, which takes an int type, next to four named int constants valued 6, 7, 8
 * and 10.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.CommentModelImpl;

import java.util.HashMap;

public interface CommentModel {

    int TRAIN = 6;
    int STATE = 7;
    int NEWS = 8;
    int RICH = 10;

    void sendComment(HashMap<String, String> params, int type, CommentModelImpl.OnCommentListener listener);
}
