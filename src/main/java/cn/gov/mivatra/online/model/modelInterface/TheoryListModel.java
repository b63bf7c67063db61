/*
 * One theory-list fetch taking a string parameter map and a listener nested in
 * TheoryListModelImpl.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.TheoryListModelImpl;

import java.util.HashMap;

/**
 * 理论知识列表Model接口
 */

public interface TheoryListModel {
    void getTheoryList(HashMap<String, String> paramsMap, TheoryListModelImpl.OnGetTheoryListListener listener);
}
