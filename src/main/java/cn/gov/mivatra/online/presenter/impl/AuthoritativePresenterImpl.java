/*
 * Loads authoritative items for one of two tabs, either replacing a list or adding a page to it.
 * getAuthoritativeFromNet stores the tab position and refresh flag, then asks the model with the
 * position and this presenter as the listener. onAuthoritativeSuccess reads both stored values to
 * pick one of four view methods. Failures go to a single error method whatever the tab.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.bean.AuthoritativeBean;
import cn.gov.mivatra.online.model.impl.AuthoritativeModelImpl;
import cn.gov.mivatra.online.model.modelInterface.AuthoritativeModel;
import cn.gov.mivatra.online.presenter.AuthoritativePresenter;
import cn.gov.mivatra.online.ui.view.AuthoritativeView;

import java.util.HashMap;
import java.util.List;

public class AuthoritativePresenterImpl implements AuthoritativePresenter, AuthoritativeModelImpl.OnGetAuthoritativeListener {

    private AuthoritativeModel authoritativeModel;
    private AuthoritativeView authoritativeView;
    private boolean _isRefresh;
    /**
     * Set by each request and read in the success callback; only 0 and 1 lead to a view call.
     */
    private int tabPosition;

    public AuthoritativePresenterImpl(AuthoritativeView authoritativeView) {
        this.authoritativeModel = new AuthoritativeModelImpl();
        this.authoritativeView = authoritativeView;
    }

    @Override
    public void getAuthoritativeFromNet(HashMap<String, String> param, int position, boolean isFresh) {
        // Both values are stored before the model call, so the callback sees the settings of this
        // request.
        tabPosition = position;
        _isRefresh = isFresh;
        authoritativeModel.getAuthoritativeNews(param, position, this);
    }

    @Override
    public void onAuthoritativeSuccess(List<AuthoritativeBean> authoritativeBeans) {
        // Position 0 feeds the news list and position 1 the topic list. For example, position 1
        // with isFresh false calls loadMoreTopicList. Any other position makes the callback do
        // nothing.
        if (tabPosition == 0) {
            if (_isRefresh) {
                authoritativeView.showAuthoritativeList(authoritativeBeans);
            } else {
                authoritativeView.loadMoreAuthoritativeList(authoritativeBeans);
            }
        } else if (tabPosition == 1) {
            if (_isRefresh) {
                authoritativeView.showTopicList(authoritativeBeans);
            } else {
                authoritativeView.loadMoreTopicList(authoritativeBeans);
            }
        }
    }

    /**
     * One error method serves both tabs and both refresh and load-more requests.
     */
    @Override
    public void onAuthoritativeFailure(String msg) {
        authoritativeView.showLoadAuthoritativeListFailMsg(msg);
    }
}
