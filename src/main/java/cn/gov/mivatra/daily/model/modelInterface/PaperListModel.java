/*
 * Declares a method named loadNews whose listener is PaperListModelImpl's OnLoadListListener.
 */
package cn.gov.mivatra.daily.model.modelInterface;

import cn.gov.mivatra.daily.model.impl.PaperListModelImpl;

import java.util.HashMap;

public interface PaperListModel {
    void loadNews(HashMap<String, String> parms,PaperListModelImpl.OnLoadListListener listener);
}
