package cn.gov.mivatra.service;

import cn.jpush.android.service.JCommonService;

/**
 * 极光保活service
 *
 */

public class JpushService extends JCommonService {
}
