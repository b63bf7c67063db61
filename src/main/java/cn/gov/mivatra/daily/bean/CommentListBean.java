/*
 * One comment with its author, like count and like state, and the reply it answers. Most fields
 * are read-only. Id, content, time and user have setters, so a comment can also be built locally.
 */
package cn.gov.mivatra.daily.bean;

/**
 * 评论
 */
public class CommentListBean {

    private String comment_id;
    private String content;
    private long time;
    private int like;
    private int like_num;
    private UserItemBean user;
    private String replyName;
    private String replyContent;
    private String replyTime;

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    /**
     * 本地新加的评论以字符串形式写入当前毫秒数
     */
    public void setTime(String time) {
        // Long.parseLong turns "12345" into 12345L. It throws NumberFormatException on null, empty
        // or non-numeric text, and in that case the field keeps its old value.
        this.time = Long.parseLong(time);
    }

    public int getLike() {
        return like;
    }

    public int getLike_num() {
        return like_num;
    }

    public UserItemBean getUser() {
        return user;
    }

    public void setUser(UserItemBean user) {
        this.user = user;
    }

    public String getReplyName() {
        return replyName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }
}
