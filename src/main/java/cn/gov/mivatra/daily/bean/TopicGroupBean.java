/*
 * Titled group of NewsItem entries, read-only through two getters.
 */
package cn.gov.mivatra.daily.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 专题的一组新闻
 */
public class TopicGroupBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;
    /**
     * Java serialization of this object also needs each NewsItem to be serializable; otherwise
     * writing it throws NotSerializableException.
     */
    private List<NewsItem> data;

    public String getTitle() {
        return title;
    }

    public List<NewsItem> getData() {
        return data;
    }
}
