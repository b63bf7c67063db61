package cn.gov.mivatra.online.ui.view;

/**
 * 修改密码相应接口
 */
public interface ChangePwdView {
    /**
     * 修改密码成功
     */
    void changePwdSuccessView();

    /**
     * 修改密码失败
     */
    void changePwdFailedView(String errorMsg);
}
