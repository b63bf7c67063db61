/*
 * Routes comment-list and like-person requests from a view to a comment-list model, then passes
 * the model's callbacks back to that view. Each request hands the parameter map and this
 * presenter, as listener, to the model. The model's success or failure callback then calls the
 * matching view method. The refresh flag that loadDefenseComment stores decides whether a returned
 * comment page replaces the list or is appended.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.bean.DefenseCommentBean;
import cn.gov.mivatra.online.bean.Supporter;
import cn.gov.mivatra.online.model.impl.DefenseCommentListModelImpl;
import cn.gov.mivatra.online.model.modelInterface.DefenseCommentListModel;
import cn.gov.mivatra.online.presenter.DefenseCommentPresenter;
import cn.gov.mivatra.online.ui.view.DefenseCommentView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @explain：评论的业务逻辑处理类   View→Presenter→Model
 */

public class DefenseCommentPresenterImpl implements DefenseCommentPresenter,DefenseCommentListModelImpl.OnGetDefenseCommentListListener{
   /**
    * Set on each loadDefenseComment call and read in onGetDefenseCommentListSuccess. One field
    * serves all requests, so it holds the value from the most recent call. Before any call it is
    * false, which means load-more.
    */
   private boolean _isRefresh;
   DefenseCommentView defenseCommentView;
   DefenseCommentListModel defenseCommentListModel;

    public DefenseCommentPresenterImpl(DefenseCommentView defenseCommentView) {
        this.defenseCommentView = defenseCommentView;
        defenseCommentListModel=new DefenseCommentListModelImpl();
    }

    /**
     * 接收请求参数以及本次是刷新还是加载更多，并交由Model层加载数据
     * @param parms
     * @param isRefresh
     */
    @Override
    public void loadDefenseComment(HashMap<String, String> parms, boolean isRefresh) {
        //记录下此次刷新操作的信息
        _isRefresh=isRefresh;
        //将请求参数和回调所对应的监听器传递至Model层，由其去执行数据加载操作
        defenseCommentListModel.getDefenseCommentList(parms,this);
    }

    /**
     * Unlike loadDefenseComment, this sets no flag. Its result returns through
     * onGetLikePersonListSuccess or onGetLikePersonListFailure.
     */
    @Override
    public void loadLikePersonList(HashMap<String, String> parm) {
        defenseCommentListModel.getLikePersonList(parm,this);
    }

    /**
     * 接收Model层的数据回调，按刷新或加载更多传递到View层，以便进行视图刷新
     */

    @Override
    public void onGetDefenseCommentListSuccess(DefenseCommentBean response) {
        // true sends the page to refreshDefenseCommentList; false sends it to
        // loadMoreDefenseCommentList.
        if(_isRefresh)
            defenseCommentView.refreshDefenseCommentList(response);
        else
            defenseCommentView.loadMoreDefenseCommentList(response);

    }

    @Override
    public void onGetDefenseCommentListFailure(String message) {
        defenseCommentView.onGetDefenseCommentListFailure(message);
    }

    @Override
    public void onGetLikePersonListSuccess(int supportTotal, ArrayList<Supporter> response) {
        defenseCommentView.loadLikePersonList(supportTotal,response);
    }

    @Override
    public void onGetLikePersonListFailure(String message) {
        defenseCommentView.loadLikePersonListFailure(message);
    }
}
