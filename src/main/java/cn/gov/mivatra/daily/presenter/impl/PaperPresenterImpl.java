/*
 * Loads the page images of a newspaper issue: loadPaperPages passes the parameters to
 * PaperModelImpl with this presenter as listener, and the resulting PaperImage list or error
 * message is forwarded to the PaperView.
 */
package cn.gov.mivatra.daily.presenter.impl;

import cn.gov.mivatra.daily.bean.PaperImage;
import cn.gov.mivatra.daily.model.impl.PaperModelImpl;
import cn.gov.mivatra.daily.model.modelInterface.PaperModel;
import cn.gov.mivatra.daily.presenter.PaperPresenter;
import cn.gov.mivatra.daily.ui.userInterface.PaperView;

import java.util.ArrayList;
import java.util.HashMap;

public class PaperPresenterImpl implements PaperPresenter, PaperModelImpl.OnLoadPaperPagesListener {

    private PaperModel _paperPagesModel;
    private PaperView _pagerView;

    public PaperPresenterImpl(PaperView paperView){
        _paperPagesModel = new PaperModelImpl();
        _pagerView = paperView;
    }

    @Override
    public void loadPaperPages(HashMap<String, String> params) {
        _paperPagesModel.loadPaperPages(params,this);
    }

    @Override
    public void onSuccess(ArrayList<PaperImage> paperImages) {
        // The list goes to the view as received, with no empty check, so an empty result still
        // reaches loadPaper.
        _pagerView.loadPaper(paperImages);
    }

    @Override
    public void onFailure(String msg) {
        _pagerView.showLoadFailMsg(msg);
    }
}
