/*
 * Same shape as SubmitCommentView for re-comments: a timeStamp on success, a message on failure.
 */
package cn.gov.mivatra.daily.ui.userInterface;

public interface SubmitReCommentView {
    void submitReCommentSuccess(String timeStamp);

    void submitReCommentFailed(String msg);
}
