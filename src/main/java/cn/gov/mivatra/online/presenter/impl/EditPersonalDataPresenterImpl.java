/*
 * Sends edited personal data from a view to the login-personal-data model and reports back.
 * editPersonalData hands the map and this presenter, as listener, to editLoginPersonalData.
 * Success carries no data and just calls editPersonalDataSuccess; failure passes its string to
 * editPersonalDataFailure.
 */
package cn.gov.mivatra.online.presenter.impl;

import cn.gov.mivatra.online.model.impl.EditLoginPersonalDataModelImpl;
import cn.gov.mivatra.online.model.modelInterface.EditLoginPersonalDataModel;
import cn.gov.mivatra.online.presenter.EditPersonalDataPresenter;
import cn.gov.mivatra.online.ui.view.EditPersonalDataView;

import java.util.HashMap;

public class EditPersonalDataPresenterImpl implements EditPersonalDataPresenter,EditLoginPersonalDataModelImpl.EditLoginPersonalDataListener{
    EditPersonalDataView editPersonalDataView;
    /**
     * Held through its interface. The concrete class is named only in the constructor and in the
     * listener type this presenter implements.
     */
    EditLoginPersonalDataModel editLoginPersonalDataModel;

    public EditPersonalDataPresenterImpl(EditPersonalDataView editPersonalDataView) {
        this.editPersonalDataView = editPersonalDataView;
        this.editLoginPersonalDataModel = new EditLoginPersonalDataModelImpl();
    }

    @Override
    public void editPersonalData(HashMap<String, String> parms) {
        editLoginPersonalDataModel.editLoginPersonalData(parms,this);
    }

    @Override
    public void editLoginPersonalDataSuccess() {
        editPersonalDataView.editPersonalDataSuccess();
    }

    @Override
    public void editLoginPersonalDataFailure(String response) {
        editPersonalDataView.editPersonalDataFailure(response);
    }
}
