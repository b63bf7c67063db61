/*
 * Callbacks for two lists whose items are both typed as AuthoritativeBean. Each list has one
 * method to show it and one to load more, and a single callback carries an error message.
 */
package cn.gov.mivatra.online.ui.view;

import cn.gov.mivatra.online.bean.AuthoritativeBean;

import java.util.List;

public interface AuthoritativeView {

    /**
     * 显示权威列表
     */
    void showAuthoritativeList(List<AuthoritativeBean> listAuthoritative);

    /**
     * 加载更多权威列表
     */
    void loadMoreAuthoritativeList(List<AuthoritativeBean> listAuthoritative);

    /**
     * 显示列表加载错误
     */
    void showLoadAuthoritativeListFailMsg(String errorMsg);

    /**
     * 显示专题列表
     */
    void showTopicList(List<AuthoritativeBean> listTopic);

    void loadMoreTopicList(List<AuthoritativeBean> listTopic);
}
