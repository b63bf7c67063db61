/*
 * Declares the collected-news list fetch, which takes params and a listener nested in its
 * implementation.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.CollectNewsListModelImpl;

import java.util.HashMap;

public interface CollectNewsListModel {
    void getCollectNewsList(HashMap<String, String> params, CollectNewsListModelImpl.OnGetCollectNewsListListener listener);
}
