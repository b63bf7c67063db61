/*
 * Carries a receipt-confirmation request from a view to a receiver model and reports the model's
 * answer back. The constructor pairs the given view with a new model. receiver hands the parameter
 * map and this presenter, as listener, to that model. The model later calls receiverSuccess with a
 * DefenseReceiverBean or receiverFailure with a message, and each is forwarded to the matching
 * view method.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.bean.DefenseReceiverBean;
import cn.gov.mivatra.online.model.impl.DefenseReceiverModelImpl;
import cn.gov.mivatra.online.model.modelInterface.DefenseReceiverModel;
import cn.gov.mivatra.online.presenter.DefenseReceiverPresenter;
import cn.gov.mivatra.online.ui.view.DefenseReceiverView;

import java.util.HashMap;

/**
 * @explain：回执确认业务逻辑处理类 View→Presenter→Model
 */

public class DefenseReceiverPresenterImpl  implements DefenseReceiverPresenter,DefenseReceiverModelImpl.ReceiverReCallListener{

    /**
     * Set once in the constructor; both callbacks write to this view.
     */
    private DefenseReceiverView defenseReceiverView;
    private DefenseReceiverModel defenseReceiverModel;

    /**
     * 传入DefenseReceiverView视图对象，构造具体的视图控制层
     * @param defenseReceiverView
     */
    public DefenseReceiverPresenterImpl(DefenseReceiverView defenseReceiverView) {
        this.defenseReceiverView = defenseReceiverView;
        defenseReceiverModel=new DefenseReceiverModelImpl();
    }

    /**
     * 请求时传递参数，传入Model层，进行业务逻辑处理
     * @param parm
     */
    @Override
    public void receiver(HashMap<String, String> parm) {
        defenseReceiverModel.receiver(parm,this);
    }

    /**接收信息，返回View层进行视图控制*/
    @Override
    public void receiverSuccess(DefenseReceiverBean response) {
        defenseReceiverView.receiverSuccess(response);
    }
    /**接收失败信息，返回View层进行视图控制*/
    @Override
    public void receiverFailure(String message) {
        defenseReceiverView.receiverFailed(message);
    }
}
