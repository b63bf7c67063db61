/*
 * num is kept as a String, so any arithmetic on it needs the caller to parse it first.
 */
package cn.gov.mivatra.online.bean;

/**
 * 课程，与发布（AuthoritativeBean）同一套字段，另有课程数 num
 */
public class ClassBean extends AuthoritativeBean {

    private String num;

    public String getNum() {
        return num;
    }
}
