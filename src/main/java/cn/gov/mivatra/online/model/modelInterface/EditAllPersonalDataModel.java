/*
 * Declares the full personal-data reset, which takes params and reports via
 * ResetAllPersonalDataListener.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.EditAllPersonalDataModelImpl;

import java.util.HashMap;

public interface EditAllPersonalDataModel {
    void resetAllPersonalData(HashMap<String, String> params, EditAllPersonalDataModelImpl.ResetAllPersonalDataListener listener);
}
