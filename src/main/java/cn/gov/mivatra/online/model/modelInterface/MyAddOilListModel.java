/*
 * One list fetch taking string parameters and a listener type nested in MyAddOilListModelImpl.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.MyAddOilListModelImpl;

import java.util.HashMap;

public interface MyAddOilListModel {
    void getList(HashMap<String, String> params, MyAddOilListModelImpl.OnOilListListener listener);
}
