/*
 * Models a page of comments: a total count and a list of CommentsBean nodes. Each node can hold
 * its own list of children of the same type, forming a reply tree whose depth the type itself does
 * not limit. A node also carries its author, text, time, like count, the user it replies to and an
 * optional related StateBean post.
 */
package cn.gov.mivatra.online.bean;

import java.util.List;

/**
 * 评论列表
 */
public class DefenseCommentBean {

    /**
     * Kept as a String and separate from the list, so it need not match comments.size().
     */
    private String count;
    private List<CommentsBean> comments;

    public String getCount() {
        return count;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    /**
     * Replaces the list reference; the passed list is stored as given.
     */
    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }

    /**
     * One comment node. Most fields are settable, but Rel_Data_ID, Rel_Table_ID and dynamic are
     * read-only once filled.
     */
    public static class CommentsBean {

        private String id;
        private String identifier;
        private String User_Name;
        private String userpic;
        private String content;
        /**
         * Held as a long, unlike the int time in ArticleBean.
         */
        private long Create_Time;
        private int good;
        /**
         * Both reply fields stay null on a node that was never given them; callers checking for a
         * reply must handle null.
         */
        private String reply_identifier;
        private String reply_name;
        private int Rel_Data_ID;
        private int Rel_Table_ID;
        private StateBean dynamic;
        /**
         * Nested replies use this same class, so code walking the tree must recurse or iterate
         * through each level.
         */
        private List<CommentsBean> children;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIdentifier() {
            return identifier;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public String getUser_Name() {
            return User_Name;
        }

        public void setUser_Name(String User_Name) {
            this.User_Name = User_Name;
        }

        public String getUserpic() {
            return userpic;
        }

        public void setUserpic(String userpic) {
            this.userpic = userpic;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreate_Time() {
            return Create_Time;
        }

        public void setCreate_Time(long Create_Time) {
            this.Create_Time = Create_Time;
        }

        public int getGood() {
            return good;
        }

        public void setGood(int good) {
            this.good = good;
        }

        public String getReply_identifier() {
            return reply_identifier;
        }

        public void setReply_identifier(String reply_identifier) {
            this.reply_identifier = reply_identifier;
        }

        public String getReply_name() {
            return reply_name;
        }

        public void setReply_name(String reply_name) {
            this.reply_name = reply_name;
        }

        public int getRel_Data_ID() {
            return Rel_Data_ID;
        }

        public int getRel_Table_ID() {
            return Rel_Table_ID;
        }

        public StateBean getDynamic() {
            return dynamic;
        }

        public List<CommentsBean> getChildren() {
            return children;
        }

        /**
         * Replaces the whole child list by reference; no copy is made.
         */
        public void setChildren(List<CommentsBean> children) {
            this.children = children;
        }
    }
}
