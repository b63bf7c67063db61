package cn.gov.mivatra.daily.presenter;

import java.util.HashMap;

/**
 * @file   PaperPresenter.java
 */
public interface PaperPresenter {
    /**
     * 加载报版，加版
     * @param map
     */
    void loadPaperPages(HashMap<String,String> map);
}
