package cn.gov.mivatra.online.ui.view;

/**
 * 手机号绑定相应接口
 */
public interface ChangePhoneView {
    /**
     * 修改手机号成功
     */
    void ChangePhoneSuccessView();

    /**
     * 修改手机号失败
     */
    void ChangePhoneFailedView(String errorMsg);
}
