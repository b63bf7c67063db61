/*
 * Delivers either the IP string that was obtained or a failure message.
 */
package cn.gov.mivatra.daily.ui.userInterface;

public interface GetIpView {
    void getIpSuccess(String ip);

    void getIpFailed(String msg);
}
