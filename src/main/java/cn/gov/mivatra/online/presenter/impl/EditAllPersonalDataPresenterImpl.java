/*
 * Submits a full set of personal-data changes from a view to a model and relays the result back.
 * changeAllPersonalData passes the parameter map and this presenter, as listener, to the model's
 * resetAllPersonalData. The model answers with an int on success or a string on failure, and both
 * are forwarded unchanged to the view.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.model.impl.EditAllPersonalDataModelImpl;
import cn.gov.mivatra.online.model.modelInterface.EditAllPersonalDataModel;
import cn.gov.mivatra.online.presenter.EditAllPersonalDataPresenter;
import cn.gov.mivatra.online.ui.view.EditAllPersonalDataView;

import java.util.HashMap;

public class EditAllPersonalDataPresenterImpl implements EditAllPersonalDataPresenter,EditAllPersonalDataModelImpl.ResetAllPersonalDataListener{
    EditAllPersonalDataView editAllPersonalDataView;
    EditAllPersonalDataModel editAllPersonalDataModel;

    public EditAllPersonalDataPresenterImpl(EditAllPersonalDataView editAllPersonalDataView) {
        this.editAllPersonalDataView = editAllPersonalDataView;
        this.editAllPersonalDataModel = new EditAllPersonalDataModelImpl();
    }

    @Override
    public void changeAllPersonalData(HashMap<String, String> parms) {
        editAllPersonalDataModel.resetAllPersonalData(parms,this);
    }

    /**
     * The int is handed on as it is; its meaning is left to the view.
     */
    @Override
    public void resetAllPersonalDataSuccess(int response) {
        editAllPersonalDataView.allPersonalDataChangeSuccess(response);
    }

    @Override
    public void resetAllPersonalDataFailure(String response) {
        editAllPersonalDataView.allPersonalDataChangeFailed(response);
    }
}
