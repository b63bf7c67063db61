/*
 * Loads the joined-groups list for a token and shows it on a view. GetJoinedListGroups passes the
 * token and this presenter, as listener, to the model's getJoined. A GroupJoined result goes to
 * showGroups, and an error string goes to showError.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.bean.GroupJoined;
import cn.gov.mivatra.online.model.impl.GroupJoinedListModelImpl;
import cn.gov.mivatra.online.model.modelInterface.GroupJoinedListModel;
import cn.gov.mivatra.online.presenter.GroupJoinedListPresenter;
import cn.gov.mivatra.online.ui.view.GroupJoinedListView;

public class GroupJoinedListPresenterImpl implements GroupJoinedListPresenter,GroupJoinedListModelImpl.OnGetJoinedListListener{
    private GroupJoinedListView view;
    private GroupJoinedListModel model;

    public GroupJoinedListPresenterImpl(GroupJoinedListView v){
        view = v;
        model = new GroupJoinedListModelImpl();
    }
    /**
     * Takes only a token, not a parameter map like the other presenters here.
     */
    @Override
    public void GetJoinedListGroups(String token) {
        model.getJoined(token,this);
    }

    @Override
    public void onGetGroupListSuc(GroupJoined res) {
        view.showGroups(res);
    }

    @Override
    public void onGetGroupListError(String res) {
        view.showError(res);
    }
}
