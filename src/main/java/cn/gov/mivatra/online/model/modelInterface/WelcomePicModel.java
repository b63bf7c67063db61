/*
 * Welcome-picture fetch that takes no parameters, only a listener nested in WelcomePicModelImpl.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.WelcomePicModelImpl;

public interface WelcomePicModel {
    void getWelcomePic(WelcomePicModelImpl.getWelcomePicListener listener);
}
