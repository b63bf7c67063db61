package cn.gov.mivatra.online.bean;

/**
 * 标兵展示的一项
 */
public class PacesetterShow {
}
