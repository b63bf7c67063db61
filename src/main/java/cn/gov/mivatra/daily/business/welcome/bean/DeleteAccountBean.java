/*
 * Account deletion result holding only a read-only messageType string.
 */
package cn.gov.mivatra.daily.business.welcome.bean;

/**
 * 注销账号的结果
 */
public class DeleteAccountBean {

    private String messageType;

    public String getMessageType() {
        return messageType;
    }
}
