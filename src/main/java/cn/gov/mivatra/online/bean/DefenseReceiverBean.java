package cn.gov.mivatra.online.bean;

/**
 * 介绍详情
 */
public class DefenseReceiverBean {
}
