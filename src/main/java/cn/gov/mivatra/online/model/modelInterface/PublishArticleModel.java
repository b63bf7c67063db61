/*
 * One send operation taking string parameters and a listener type nested in
 * PublishArticleModelImpl.
 */
package cn.gov.mivatra.online.model.modelInterface;

import cn.gov.mivatra.online.model.impl.PublishArticleModelImpl;

import java.util.HashMap;

/**
 * 为来实现文章发布Model接口
 */

public interface PublishArticleModel {
    void send(HashMap<String, String> params, PublishArticleModelImpl.OnPublishListener listener);
}
