/*
 * Declares one list fetch. isCare picks between two lists, and loadFirst marks the first load.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.CareOrFansModelImpl;

import java.util.HashMap;

public interface CareOrFansModel {
    void getList(boolean isCare, HashMap<String, String> params, boolean loadFirst, CareOrFansModelImpl.OnCFListener listener);
}
