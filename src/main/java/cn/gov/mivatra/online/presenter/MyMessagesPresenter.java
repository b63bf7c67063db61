/*
 * Count request taking string parameters and two separate URL strings.
 */
package cn.gov.mivatra.online.presenter;

import java.util.HashMap;

/**
 * 我的消息presenter接口
 */

public interface MyMessagesPresenter {
    void getMyMessagesCount(HashMap<String, String> params, String url_1, String url_2);
}
