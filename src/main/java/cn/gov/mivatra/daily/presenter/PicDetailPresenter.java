package cn.gov.mivatra.daily.presenter;

import java.util.HashMap;

/**
 * @file   PicDetailPresenter.java
 */
public interface PicDetailPresenter {

    /**
     * 加载组图详情
     * @param map
     */
    void loadPicDetail(HashMap<String,String> map);
}
