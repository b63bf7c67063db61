/*
 * Declares a comment praise upload from request parameters alone, without any listener.
 */
package cn.gov.mivatra.daily.model.modelInterface;

import java.util.HashMap;

public interface CommentPraiseModel {
    void uploadCommentPraise(HashMap<String, String> parms);
}
