/*
 * Deletion code result: an int result and an errmsg text, both read-only.
 */
package cn.gov.mivatra.daily.business.welcome.bean;

/**
 * 注销验证码的结果
 */
public class DeleteCodeBean {

    private int result;
    private String errmsg;

    public int getResult() {
        return result;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
