/*
 * Declares loading a topic from request parameters, with TopicImpl's OnLoadTopicListener.
 */
package cn.gov.mivatra.daily.model.modelInterface;

import cn.gov.mivatra.daily.model.impl.TopicImpl;

import java.util.HashMap;

public interface TopicModel {
    void loadTopic(HashMap<String, String> parms,TopicImpl.OnLoadTopicListener listener);
}
