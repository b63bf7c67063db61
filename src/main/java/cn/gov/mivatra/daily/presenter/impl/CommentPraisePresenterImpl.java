/*
 * Passes a comment praise request's parameter map unchanged to a model instance it creates in its
 * constructor. No view and no callback are attached, so this class never reports success or
 * failure back to its caller.
 */
package cn.gov.mivatra.daily.presenter.impl;

import cn.gov.mivatra.daily.model.impl.CommentPraiseModelImpl;
import cn.gov.mivatra.daily.model.modelInterface.CommentPraiseModel;
import cn.gov.mivatra.daily.presenter.CommentPraisePresenter;

import java.util.HashMap;

/**
 * @file   CommentPraisePresenterImpl.java
 */
public class CommentPraisePresenterImpl implements CommentPraisePresenter {
    private CommentPraiseModel commentPraiseModel;

    public CommentPraisePresenterImpl() {
        commentPraiseModel = new CommentPraiseModelImpl();
    }
    @Override
    public void uploadCommentPraise(HashMap<String, String> stringStringHashMap) {
        commentPraiseModel.uploadCommentPraise(stringStringHashMap);
    }
}
