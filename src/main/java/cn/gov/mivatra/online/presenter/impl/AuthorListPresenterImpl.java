/*
 * Loads talent entries through a model and shows them either as a fresh list or as an extra page.
 * loadAuthors stores the refresh choice before calling the model with this presenter as the
 * listener. The success callback reads that flag to pick the view method.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.bean.TalentBean;
import cn.gov.mivatra.online.model.impl.AuthorListModelImpl;
import cn.gov.mivatra.online.model.modelInterface.AuthorListModel;
import cn.gov.mivatra.online.presenter.AuthorListPresenter;
import cn.gov.mivatra.online.ui.view.TalentListView;

import java.util.ArrayList;
import java.util.HashMap;

public class AuthorListPresenterImpl implements AuthorListPresenter, AuthorListModelImpl.OnGetAuthorsListener {
    private TalentListView view;
    private AuthorListModel model;
    /**
     * Set by each loadAuthors call and read in onGetAuthorsSuccess; a later call replaces the
     * earlier value.
     */
    private boolean isFresh;

    public AuthorListPresenterImpl(TalentListView talentListView) {
        this.view = talentListView;
        model = new AuthorListModelImpl();
    }

    @Override
    public void loadAuthors(HashMap<String, String> param, boolean isFresh) {
        // The flag is stored before the model call, so it is already set when the reply arrives.
        this.isFresh = isFresh;
        model.getAuthors(param, this);
    }

    @Override
    public void onGetAuthorsSuccess(ArrayList<TalentBean> list) {
        if (isFresh) {
            // Both view methods always receive false as their first argument.
            view.showTalentListViewList(false, list);
        } else {
            view.showMoreTalentListViewList(false, list);
        }
    }

    @Override
    public void onGetAuthorsFailure(String msg) {
        view.showTalentListViewError(msg);
    }
}
