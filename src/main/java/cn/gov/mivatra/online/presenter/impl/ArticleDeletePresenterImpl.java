/*
 * Deletes an article through a model and relays the result to the view. del forwards the
 * parameters with this presenter as the listener. delSuc and delFail then pass the outcome
 * straight to the view methods of the same name.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.model.impl.ArticleDeleteModelImpl;
import cn.gov.mivatra.online.model.modelInterface.ArticleDeleteModel;
import cn.gov.mivatra.online.presenter.ArticleDeletePresenter;
import cn.gov.mivatra.online.ui.view.ArticleDeleteView;

import java.util.HashMap;

public class ArticleDeletePresenterImpl implements ArticleDeletePresenter, ArticleDeleteModelImpl.OnArticleDelListener {
    private ArticleDeleteView view;
    private ArticleDeleteModel model;

    public ArticleDeletePresenterImpl(ArticleDeleteView view) {
        this.view = view;
        this.model = new ArticleDeleteModelImpl();
    }

    @Override
    public void del(HashMap<String, String> param) {
        model.delete(param, this);
    }

    @Override
    public void delSuc() {
        view.delSuc();
    }

    @Override
    public void delFail(String msg) {
        view.delFail(msg);
    }
}
