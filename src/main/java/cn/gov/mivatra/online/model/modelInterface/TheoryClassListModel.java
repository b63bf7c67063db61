/*
 * One class-list fetch taking a string parameter map and a listener nested in
 * TheoryClassListModelImpl.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.TheoryClassListModelImpl;

import java.util.HashMap;

public interface TheoryClassListModel {
    void getTheoryClassList(HashMap<String, String> paramsMap, TheoryClassListModelImpl.OnGetTheoryClassListListener listener);
}
