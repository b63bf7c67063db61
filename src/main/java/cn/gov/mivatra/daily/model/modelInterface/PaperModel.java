/*
 * Declares loading paper pages from request parameters, with PaperModelImpl's
 * OnLoadPaperPagesListener.
 */
package cn.gov.mivatra.daily.model.modelInterface;

import cn.gov.mivatra.daily.model.impl.PaperModelImpl;

import java.util.HashMap;

public interface PaperModel {
    void loadPaperPages(HashMap<String, String> parms, PaperModelImpl.OnLoadPaperPagesListener listener);
}
