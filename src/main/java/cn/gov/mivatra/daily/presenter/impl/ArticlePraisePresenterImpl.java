/*
 * Passes an article praise request's parameter map unchanged to a model instance it creates in its
 * constructor. No view and no callback are attached, so this class never reports success or
 * failure back to its caller.
 */
package cn.gov.mivatra.daily.presenter.impl;

import cn.gov.mivatra.daily.model.impl.ArticlePraiseModelImpl;
import cn.gov.mivatra.daily.model.modelInterface.ArticlePraiseModel;
import cn.gov.mivatra.daily.presenter.ArticlePraisePresenter;

import java.util.HashMap;

/**
 * @file   ArticlePraisePresenterImpl.java
 */
public class ArticlePraisePresenterImpl implements ArticlePraisePresenter{
    private ArticlePraiseModel articlePraiseModel;

    public ArticlePraisePresenterImpl(){
        articlePraiseModel = new ArticlePraiseModelImpl();
    }
    @Override
    public void uploadArticlePraise(HashMap<String, String> stringStringHashMap) {
        articlePraiseModel.uploadArticlePraise(stringStringHashMap);
    }
}
