/*
 * Feedback outcome; both the success and the failure method deliver a message string.
 */
package cn.gov.mivatra.daily.ui.userInterface;

/**
 * 意见反馈提示信息
 */

public interface FeedbackView {
    void feedbackSuccess(String msg);
    void feedbackFailure(String msg);
}
