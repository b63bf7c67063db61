/*
 * Loads a Supporter list together with a total count through StateSupportListModelImpl, then
 * passes both, or an error message, to the view.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.bean.Supporter;
import cn.gov.mivatra.online.model.impl.StateSupportListModelImpl;
import cn.gov.mivatra.online.model.modelInterface.StateSupportListModel;
import cn.gov.mivatra.online.presenter.StateSupportListPresenter;
import cn.gov.mivatra.online.ui.view.StateSupportListView;

import java.util.ArrayList;
import java.util.HashMap;

public class StateSupportListPresenterImpl implements StateSupportListPresenter, StateSupportListModelImpl.OnStateSupportListener {

    private StateSupportListView view;
    private StateSupportListModel model;

    public StateSupportListPresenterImpl(StateSupportListView view) {
        this.view = view;
        model = new StateSupportListModelImpl();

    }

    @Override
    public void getPhotos(HashMap<String, String> map) {
        // The model method is getPicUrl, but its results still arrive through photosSuccess and
        // ohotosFailed on this presenter.
        model.getPicUrl(map,this);
    }

    @Override
    public void photosSuccess(int total, ArrayList<Supporter> list) {
        // total is passed alongside the list rather than derived from it here.
        view.StateSupportGet(total,list);
    }

    @Override
    public void ohotosFailed(String msg) {
        view.StateSupportNotGet(msg);
    }
}
