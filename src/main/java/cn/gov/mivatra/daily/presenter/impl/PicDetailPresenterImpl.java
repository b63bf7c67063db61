/*
 * Loads picture-gallery detail items through PicDetailImpl and shows them on a PicDetailView,
 * bracketing the request with the view's progress indicator. The indicator is shown in
 * loadPicDetail and hidden by whichever callback returns.
 */
package cn.gov.mivatra.daily.presenter.impl;

import cn.gov.mivatra.daily.bean.NewsItem;
import cn.gov.mivatra.daily.model.impl.PicDetailImpl;
import cn.gov.mivatra.daily.model.modelInterface.PicDetailModel;
import cn.gov.mivatra.daily.presenter.PicDetailPresenter;
import cn.gov.mivatra.daily.ui.userInterface.PicDetailView;

import java.util.ArrayList;
import java.util.HashMap;

public class PicDetailPresenterImpl implements PicDetailPresenter,PicDetailImpl.OnLoadPicDetailListener {

    private PicDetailView picDetailView;
    private PicDetailModel picDetailModel;

    public PicDetailPresenterImpl(PicDetailView picDetailView){
        this.picDetailView = picDetailView;
        this.picDetailModel = new PicDetailImpl();
    }


    @Override
    public void loadPicDetail(HashMap<String, String> params) {
        picDetailView.showProgress();
        picDetailModel.loadPicDetail(params,this);
    }

    @Override
    public void onSuccess(ArrayList<NewsItem> picItemList) {
        // The list is handed over as received, with no emptiness check, and hideProgress runs only
        // after the content has been set.
        picDetailView.showPicDetailContent(picItemList);
        picDetailView.hideProgress();

    }

    @Override
    public void onFailure(String msg) {
        // On failure only the indicator is cleared; the message is not passed to the view.
        picDetailView.hideProgress();
    }
}
