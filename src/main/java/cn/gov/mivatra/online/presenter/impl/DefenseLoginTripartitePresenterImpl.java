/*
 * Forwards third-party login parameters from a view to a third-party login model and hands the
 * outcome back. The constructor creates the model, which receives this presenter as its listener.
 * On success the user bean reaches loginTripartiteSuccess on the view; on failure the response
 * string reaches loginTripartiteFailed.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.bean.DefenseUserBean;
import cn.gov.mivatra.online.model.impl.DefenseLoginTripartiteModelImpl;
import cn.gov.mivatra.online.model.modelInterface.DefenseLoginTripartiteModel;
import cn.gov.mivatra.online.presenter.DefenseLoginTripartitePresenter;
import cn.gov.mivatra.online.ui.view.DefenseLoginTripartiteView;

import java.util.HashMap;

/**
 * 第三方登录Presenter
 */

public class DefenseLoginTripartitePresenterImpl implements DefenseLoginTripartitePresenter, DefenseLoginTripartiteModelImpl.LoginTripartiteCallListener {

    private DefenseLoginTripartiteView defenseLoginTripartiteView;
    private DefenseLoginTripartiteModel defenseLoginTripartiteModel;

    /**
     * 构造器：传入视图层并创建Model层
     *
     * @param defenseLoginTripartiteView
     */
    public DefenseLoginTripartitePresenterImpl(DefenseLoginTripartiteView defenseLoginTripartiteView) {
        this.defenseLoginTripartiteView = defenseLoginTripartiteView;
        // Each presenter owns a new model instance, so the view only needs to supply itself.
        this.defenseLoginTripartiteModel = new DefenseLoginTripartiteModelImpl();
    }


    @Override
    public void doTripartiteLogin(HashMap<String, String> parm) {
        defenseLoginTripartiteModel.loginTripartite(parm,this);
    }

    @Override
    public void loginTripartiteSuccess(DefenseUserBean userBean) {
        defenseLoginTripartiteView.loginTripartiteSuccess(userBean);
    }

    /**
     * The failure text is passed to the view unchanged.
     */
    @Override
    public void loginTripartiteFailure(String response) {
        defenseLoginTripartiteView.loginTripartiteFailed(response);
    }
}
