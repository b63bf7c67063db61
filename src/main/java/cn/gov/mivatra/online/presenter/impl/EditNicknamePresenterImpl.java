/*
 * Changes the user's nickname by passing the request map from a view to a nickname model, with
 * this presenter as the callback listener. The model's reSetNameSuccess returns a DefenseUserBean,
 * which goes to userNameChangeSuccess. reSetNameFailure returns a string, which goes to
 * userNameChangeFailed.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.bean.DefenseUserBean;
import cn.gov.mivatra.online.model.impl.EditNicknameModelImpl;
import cn.gov.mivatra.online.model.modelInterface.EditNicknameModel;
import cn.gov.mivatra.online.presenter.EditNicknamePresenter;
import cn.gov.mivatra.online.ui.view.EditNicknameView;

import java.util.HashMap;

public class EditNicknamePresenterImpl implements EditNicknamePresenter,EditNicknameModelImpl.ReSetNameReCallListener{
    private EditNicknameView editNicknameView;
    private EditNicknameModel editNicknameModel;

    public EditNicknamePresenterImpl(EditNicknameView editNicknameView) {
        this.editNicknameView = editNicknameView;
        this.editNicknameModel = new EditNicknameModelImpl();
    }

    @Override
    public void changeUserName(HashMap<String,String> parms) {
        // The view-facing method changeUserName maps onto the model's resetName.
        editNicknameModel.resetName(parms,this);
    }


    @Override
    public void reSetNameSuccess(DefenseUserBean response) {
        editNicknameView.userNameChangeSuccess(response);
    }

    @Override
    public void reSetNameFailure(String response) {
        editNicknameView.userNameChangeFailed(response);
    }
}
