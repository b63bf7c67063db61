/*
 * Comment submission outcome: a timeStamp string on success, a message on failure.
 */
package cn.gov.mivatra.daily.ui.userInterface;

public interface SubmitCommentView {
    void submitCommentSuccess(String timeStamp);
    void submitCommentFailed(String msg);
}
