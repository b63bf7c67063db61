/*
 * Holds the status code and message that extending response beans share.
 */
package cn.gov.mivatra.daily.bean;

/**
 * 接口返回的公共部分：状态码与提示
 */
public class BaseBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
