/*
 * Comment list response. DataBean holds the current page, the total and the records. Each record
 * has the comment text, the author's nickname and avatar, an insert time, a thumb count and
 * status, the users who thumbed it, and its sub-comments. The thumb count and status have setters,
 * so a record's thumb state can be changed in place without building a new record.
 */
package cn.gov.mivatra.daily.business.training.news.bean;

import cn.gov.mivatra.daily.bean.BaseBean;

import java.util.List;

/**
 * 评论列表；type 为本地标记
 */
public class CommentBean extends BaseBean {

    private DataBean data;
    /**
     * An int set by the caller on the whole response, apart from the records.
     */
    private int type;

    public DataBean getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class DataBean {

        private int current;
        /**
         * Comparing total with the number of records loaded so far tells a caller how many are
         * left.
         */
        private int total;
        private List<RecordBean> records;

        public int getCurrent() {
            return current;
        }

        public int getTotal() {
            return total;
        }

        public List<RecordBean> getRecords() {
            return records;
        }
    }

    public static class RecordBean {

        private String commentId;
        private String comment;
        private String nickName;
        private String avatar;
        private long insertDt;
        private int thumbCount;
        /**
         * The count and this status have separate setters. Nothing here keeps them consistent, so
         * a caller changing one must change the other.
         */
        private boolean thumbStatus;
        /**
         * May be null; each entry carries only a userId.
         */
        private List<ThumbUserBean> thumbUserList;
        /**
         * Replies to this record. Each reply has its own nickName and a pnickName.
         * SubCommentVosBean holds no list of its own, so replies nest only one level deep.
         */
        private List<SubCommentVosBean> subCommentVos;

        public String getCommentId() {
            return commentId;
        }

        public String getComment() {
            return comment;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public long getInsertDt() {
            return insertDt;
        }

        public int getThumbCount() {
            return thumbCount;
        }

        public void setThumbCount(int thumbCount) {
            this.thumbCount = thumbCount;
        }

        public boolean isThumbStatus() {
            return thumbStatus;
        }

        public void setThumbStatus(boolean thumbStatus) {
            this.thumbStatus = thumbStatus;
        }

        public List<ThumbUserBean> getThumbUserList() {
            return thumbUserList;
        }

        public List<SubCommentVosBean> getSubCommentVos() {
            return subCommentVos;
        }
    }

    public static class SubCommentVosBean {

        private String commentId;
        private String comment;
        private String nickName;
        private String pnickName;
        private long insertDt;

        public String getCommentId() {
            return commentId;
        }

        public String getComment() {
            return comment;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPnickName() {
            return pnickName;
        }

        public long getInsertDt() {
            return insertDt;
        }
    }

    public static class ThumbUserBean {

        private int userId;

        public int getUserId() {
            return userId;
        }
    }
}
