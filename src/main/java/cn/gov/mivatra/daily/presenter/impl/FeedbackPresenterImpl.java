/*
 * Submits user feedback and reports the outcome: uploadFeedback passes the parameter map to the
 * feedback model with this object as listener, and the model's success and failure callbacks, each
 * carrying a message string, are forwarded unchanged to the view.
 */
package cn.gov.mivatra.daily.presenter.impl;

import cn.gov.mivatra.daily.model.impl.FeedbackModelImpl;
import cn.gov.mivatra.daily.model.modelInterface.FeedbackModel;
import cn.gov.mivatra.daily.presenter.FeedbackPresenter;
import cn.gov.mivatra.daily.ui.userInterface.FeedbackView;

import java.util.HashMap;

/**
 * @file   FeedbackPresenterImpl.java
 */
public class FeedbackPresenterImpl implements FeedbackPresenter, FeedbackModelImpl.uploadFeedbackListener {
    private FeedbackView feedbackView;
    private FeedbackModel feedbackModel;

    public FeedbackPresenterImpl(FeedbackView feedbackView) {
        this.feedbackView = feedbackView;
        feedbackModel = new FeedbackModelImpl();
    }

    @Override
    public void uploadFeedback(HashMap<String, String> stringStringHashMap) {
        feedbackModel.feedback(stringStringHashMap, this);

    }

    @Override
    public void onFeedbackSuccess(String msg) {
        feedbackView.feedbackSuccess(msg);
    }

    @Override
    public void onFeedbackFailure(String msg) {
        feedbackView.feedbackFailure(msg);
    }
}
