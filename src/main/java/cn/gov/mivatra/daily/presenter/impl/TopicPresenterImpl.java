/*
 * Loads a topic listing through TopicImpl, showing the view's progress indicator before the
 * request and hiding it in whichever callback returns.
 */
package cn.gov.mivatra.daily.presenter.impl;

import cn.gov.mivatra.daily.bean.TopicListBean;
import cn.gov.mivatra.daily.model.impl.TopicImpl;
import cn.gov.mivatra.daily.model.modelInterface.TopicModel;
import cn.gov.mivatra.daily.presenter.TopicPresenter;
import cn.gov.mivatra.daily.ui.userInterface.TopicView;

import java.util.HashMap;

public class TopicPresenterImpl implements TopicPresenter,TopicImpl.OnLoadTopicListener{

    private TopicView topicView;
    private TopicModel topicModel;

    public TopicPresenterImpl(TopicView topicView){
        this.topicView = topicView;
        this.topicModel = new TopicImpl();
    }

    @Override
    public void loadTopic(HashMap<String, String> params) {
        topicView.showProgress();
        topicModel.loadTopic(params,this);
    }

    @Override
    public void onSuccess(TopicListBean topicListBean) {
        // A null bean skips showTopicList but still falls through to hideProgress, so the
        // indicator is cleared even when nothing is displayed.
        if(topicListBean != null){
            topicView.showTopicList(topicListBean);
        }
        topicView.hideProgress();
    }

    @Override
    public void onFailure(String msg) {
        topicView.hideProgress();
    }
}
