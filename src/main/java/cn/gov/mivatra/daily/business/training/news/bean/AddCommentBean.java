/*
 * Comment-post result: BaseBean's code and message plus a type string that can be set but not
 * read.
 */
package cn.gov.mivatra.daily.business.training.news.bean;

import cn.gov.mivatra.daily.bean.BaseBean;

/**
 * 发表评论的结果；type 为本地标记
 */
public class AddCommentBean extends BaseBean {

    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
