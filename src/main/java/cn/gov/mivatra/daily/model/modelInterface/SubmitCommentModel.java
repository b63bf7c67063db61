/*
 * Declares submitting a comment from request parameters, with SubmitCommentModelImpl's
 * SubmitCommentListener.
 */
package cn.gov.mivatra.daily.model.modelInterface;

import cn.gov.mivatra.daily.model.impl.SubmitCommentModelImpl;

import java.util.HashMap;

public interface SubmitCommentModel {
    void submitComment(HashMap<String, String> parms, SubmitCommentModelImpl.SubmitCommentListener listener);
}
