/*
 * Declares sending feedback from request parameters, with FeedbackModelImpl's
 * uploadFeedbackListener.
 */
package cn.gov.mivatra.daily.model.modelInterface;

import cn.gov.mivatra.daily.model.impl.FeedbackModelImpl;

import java.util.HashMap;

public interface FeedbackModel {
    void feedback(HashMap<String, String> parms, FeedbackModelImpl.uploadFeedbackListener listener);
}
