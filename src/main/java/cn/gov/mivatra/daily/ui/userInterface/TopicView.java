/*
 * Progress show and hide hooks, plus one method that receives a TopicListBean to display.
 */
package cn.gov.mivatra.daily.ui.userInterface;

import cn.gov.mivatra.daily.bean.TopicListBean;

/**
 * 显示隐藏动画、显示订阅内容
 */
public interface TopicView {

    void showProgress();

    void hideProgress();

    void showTopicList(TopicListBean topicListBean);
}
