/*
 * Sends a comment through a model and tells the view whether it succeeded. sendComment passes the
 * parameters and a separate id to the model with this presenter as the listener. comntSuc and
 * comntFail forward to the view methods of the same name.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.model.impl.CommentModelImpl;
import cn.gov.mivatra.online.model.modelInterface.CommentModel;
import cn.gov.mivatra.online.presenter.CommentPresenter;
import cn.gov.mivatra.online.ui.view.CommentView;

import java.util.HashMap;

public class CommentPresenterImpl implements CommentPresenter, CommentModelImpl.OnCommentListener {
    private CommentView view;
    private CommentModel commentModel;

    public CommentPresenterImpl(CommentView view) {
        this.view = view;
        this.commentModel = new CommentModelImpl();
    }

    @Override
    public void sendComment(HashMap<String, String> param, int id) {
        // The id travels next to the parameter map rather than inside it, and the model receives
        // both.
        commentModel.sendComment(param, id, this);
    }

    @Override
    public void comntSuc() {
        view.comntSuc();
    }

    @Override
    public void comntFail(String msg) {
        view.comntFail(msg);
    }
}
