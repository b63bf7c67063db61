/*
 * Declares loading a picture detail from request parameters, with PicDetailImpl's
 * OnLoadPicDetailListener.
 */
package cn.gov.mivatra.daily.model.modelInterface;

import cn.gov.mivatra.daily.model.impl.PicDetailImpl;

import java.util.HashMap;

public interface PicDetailModel {
    void loadPicDetail(HashMap<String, String> parms, PicDetailImpl.OnLoadPicDetailListener listener);
}
