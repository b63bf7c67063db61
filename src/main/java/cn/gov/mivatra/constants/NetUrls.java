package cn.gov.mivatra.constants;

/**
 * Holds only constants: nothing here sends a request or keeps state.
 */
public class NetUrls {

    // 基础路径
    private static final String NEWS_URL = "http://newsdesk.example/v4/i/";
    /**
     * Account paths built on this base use https. SYNCHRONIZE_ACCOUNT_URL does not use this base;
     * it spells out an http address on the same host.
     */
    private static final String LOGIN_URL = "https://accounts.example/v4/i/";

    /**
     * A full address on a separate host, independent of both bases.
     */
    public static final String GET_IP_URL = "http://pv.sohu.com/cityjson";
    /**
     * Shares its name with RequestUrls.SIGNATURE_URL but points to a different address, so a
     * caller gets whichever one its reference names or imports.
     */
    public static final String SIGNATURE_URL = "http://signer.example/v3/usersig";
    /**
     * Sits under "/data/v3/" on the news host rather than under NEWS_URL's "/v4/i/", so it is
     * spelled out instead of built from that base.
     */
    public static final String OFFLINE_DOWNLOAD_URL = "http://newsdesk.example/data/v3/data.zip";  // 下载离线版风采目录

    // 检查版本信息
    public static final String CHECK_VERSION_URL = NEWS_URL + "views/androidversion.json";
    // 轮播图列表
    public static final String FOCUS_IMG_LIST_URL = NEWS_URL + "statuses/getfocus.json";
    // 文字、图文、组图列表
    public static final String NEWS_LIST_URL = NEWS_URL + "statuses/getlist.json";
    // 电子报列表
    public static final String PAPER_LIST_URL = NEWS_URL + "statuses/getshuzibaolist.json";
    // 用户反馈
    public static final String USER_FEED_BACK_URL = NEWS_URL + "views/feedback.json";
    // 首页标签列表
    public static final String TAGS_LIST_URL = NEWS_URL + "statuses/taglist.json";
    // 首页文章搜索
    public static final String SEARCH_LIST_URL = NEWS_URL + "search/search.json";
    // 专题列表
    public static final String TOPIC_LIST_URL = NEWS_URL + "topic/topiclist.json";
    // 文字新闻详情
    public static final String TEXT_DETAIL_URL = NEWS_URL + "statuses/detail.json";
    // 文字新闻相关推荐
    public static final String TEXT_ABOUT_LIST_URL = NEWS_URL + "statuses/itemrecommend.json";
    // 获取收藏列表
    public static final String GET_COLLECT_URL = NEWS_URL + "collect/collectlist.json";
    // 用户收藏接口
    public static final String USER_COLLECT_URL = NEWS_URL + "collect/collect.json";
    // 取消收藏接口
    public static final String USER_CANCEL_COLLECT_URL = NEWS_URL + "collect/delete.json";
    // 获取评论列表
    public static final String COMMENT_LIST_URL = NEWS_URL + "comments/commentlist.json";
    // 获取回复评论列表
    public static final String RE_COMMENT_LIST_URL = NEWS_URL + "comments/replycomment.json";
    // 发表评论
    public static final String UPLOAD_COMMENT_URL = NEWS_URL + "comments/comment.json";
    // 回复评论
    public static final String UPLOAD_RECOMMENT_URL = NEWS_URL + "comments/comment.json";

    // 用户注册
    public static final String USER_REGISTER_URL = LOGIN_URL + "login/register.json";
    // 用户登录
    public static final String USER_LOGIN_URL = LOGIN_URL + "login/login.json";
    // 修改密码
    public static final String CHANGE_PASSWORD_URL = LOGIN_URL + "login/updatepasswordnew.json";
    // 重置密码
    public static final String RESET_PASSWORD_URL = LOGIN_URL + "login/findpassword.json";
    // 三方登录
    public static final String TRIPARTITE_LOGIN_URL = LOGIN_URL + "login/tripartitelogin.json";
    // 编辑头像
    public static final String EDIT_IMAGE_URL = LOGIN_URL + "login/editimage.json";
    // 修改昵称
    public static final String EDIT_NICKNAME_URL = LOGIN_URL + "login/editnickname.json";
    // 修改性别
    public static final String EDIT_GENDER_URL = LOGIN_URL + "login/editgender.json";
    // 修改省市
    public static final String EDIT_PROVINCE_URL = LOGIN_URL + "login/editprovince.json";
    // 获取验证码接口
    public static final String GET_CODE_URL = LOGIN_URL + "login/getcode.json";
    // 注册时校验手机是否存在
    public static final String CHECK_PHONE_URL = LOGIN_URL + "login/checkphone.json";
    // 文章点赞
    public static final String ARTICLE_PRAISE_URL = "http://newsdesk.example/v4/i/comments/supportnews.json";
    // 评论点赞
    public static final String COMMENT_PRAISE_URL = "http://newsdesk.example/v4/i/comments/support.json";
    // 升级腾讯账号
    public static final String SYNCHRONIZE_ACCOUNT_URL = "http://accounts.example/v4/i/chat/accountimport.json";
}
