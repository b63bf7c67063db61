/*
 * Declares one edit operation for the logged-in user's personal data. The page's params go in, and
 * the result comes back through EditLoginPersonalDataListener.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.EditLoginPersonalDataModelImpl;

import java.util.HashMap;

public interface EditLoginPersonalDataModel {

    /**
     * 实现针对登录用户的资料更改
     * @param params            页面传送过来的参数
     * @param listener          回调接口
     */
    void editLoginPersonalData(HashMap<String, String> params, EditLoginPersonalDataModelImpl.EditLoginPersonalDataListener listener);
}
