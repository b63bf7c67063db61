/*
 * Declares submitting a re-comment from request parameters, with the SubmitReCommentListener
 * nested in SubmitReCommentModelImpl.
 */
package cn.gov.mivatra.daily.model.modelInterface;

import cn.gov.mivatra.daily.model.impl.SubmitReCommentModelImpl;

import java.util.HashMap;

public interface SubmitReCommentModel {
    void submitReComment(HashMap<String, String> parms, SubmitReCommentModelImpl.SubmitReCommentListener listener);
}
