package cn.gov.mivatra.online.bean;

/**
 * 理论学习的文章，与发布（AuthoritativeBean）同一套字段
 */
public class TheoryBean extends AuthoritativeBean {
}
