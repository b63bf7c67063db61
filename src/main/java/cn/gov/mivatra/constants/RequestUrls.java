package cn.gov.mivatra.constants;

/**
 * 新的接口
 */

public class RequestUrls {
    // 基础路径
    private static final String BASE_URL = "https://portal.example/v3/";
    private static final String LOGIN_URL = "https://portal.example/v3/";
    private static final String TC_URL = "https://portal.example/v3/";
    private static final String ICMS_URL = "https://portal.example";

    /**
     * These four addresses are full literals, not BASE_URL plus a path. They share BASE_URL's
     * prefix, but a change to BASE_URL does not move them.
     */
    public static final String COMMENTLISTS_MYINFO="https://portal.example/v3/commentlists_myinfo";
    /**
     * Same path as COMMENTLISTS_MYINFO with a "_count" suffix, pairing the list endpoint with its
     * count endpoint.
     */
    public static final String COMMENTLISTS_MYINFO_COUNT="https://portal.example/v3/commentlists_myinfo_count";
    /**
     * Written as a full literal, in the same way as the comment pair before it.
     */
    public static final String SUPPORTLISTS_MYINFO="https://portal.example/v3/supportlists_myinfo";
    /**
     * Only the "_count" suffix tells this apart from SUPPORTLISTS_MYINFO.
     */
    public static final String SUPPORTLISTS_MYINFO_COUNT="https://portal.example/v3/supportlists_myinfo_count";

    // 验证码接口
    public static final String DEFENSE_VERIFICATION_CODE_URL = BASE_URL + "verificationcode";
    // 注册
    public static final String DEFENSE_REGISTER_URL = BASE_URL + "register_v2";
    // 三方注册
    public static final String DEFENSE_TRIPARTITE_REGISTER_URL = BASE_URL + "third_register_v2";
    // 登录
    public static final String DEFENSE_LOGIN_URL = BASE_URL + "login_v2";
    // 三方登录
    public static final String DEFENSE_TRIPARTITE_LOGIN_URL = BASE_URL + "third_login_v2";
    // 修改密码
    public static final String CHANGE_PWD_URL = BASE_URL + "password_update";
    // 找回密码（发送验证码）
    public static final String FIND_PWD_CODE_URL = BASE_URL + "send_code";
    // 找回密码（设置新密码）
    public static final String FIND_BACK_PWD_URL = BASE_URL + "set_new_password";
    //发表新的状态
    public static final String SEND_DYNAMIC = BASE_URL + "send_dynamic";
    // 获取学校列表
    public static final String GET_SCHOOL_URL = BASE_URL + "school_new_android_get";
    // 获取城市列表
    public static final String GET_CITY_URL = BASE_URL + "province_get";
    // 获取欢迎页图片
    public static final String GET_WELCOME_PIC_URL = BASE_URL + "open_screen";
    // 检查版本
    public static final String DEFENSE_UPDATE_APP_URL = BASE_URL + "version/android";
    // 获取课程列表（理论学习）
    public static final String DEFENSE_THEORY_URL = BASE_URL + "lists";
    public static final String DEFENSE_THEORY_CLASS_URL = BASE_URL + "courses";
    /**
     * The two course paths share the "courses_jsxl_" stem and differ only in their "_must" and
     * "_choose" suffixes.
     */
    public static final String GET_CLASS_URL_1 = BASE_URL + "courses_jsxl_must";
    public static final String GET_CLASS_URL_2 = BASE_URL + "courses_jsxl_choose";

    // 理论知识首页推荐列表
    public static final String LIST_URL = BASE_URL + "lists";

    public static final String DETAIL_URL = BASE_URL + "detail";
    // 添加修改个人信息
    public static final String DEFENSE_EDIT_PERSONAL_DATA_URL = BASE_URL + "update_user_data";
    // 添加转发状态
    public static final String SEND_TRAIN_RECORD = BASE_URL + "send_train_record";
    // 修改昵称
    public static final String DEFENSE_EDIT_NICKNAME_URL = BASE_URL + "nickname";
    // 七牛上传视频
    public static final String UPDATE_VIDEO_URL = BASE_URL + "upload";
    // 搜索用户
    public static final String DEFENSE_SEARCH_URL = BASE_URL + "search";
    // 收藏列表
    public static final String COLLECT_URL = BASE_URL + "collectlists";
    // 添加评论
    public static final String COMMENT = BASE_URL + "comment";
    // 评论列表
    public static final String DEFENSE_COMMENT_LIST_URL = BASE_URL + "commentlists";
    // 点赞、喜欢
    public static final String DO_COLLECT_URL = BASE_URL + "collect";
    // 取消点赞、喜欢
    public static final String CANCEL_COLLECT_URL = BASE_URL + "collect_cancel";
    // 已收藏与否
    public static final String USER_COLLECTED_INFO = BASE_URL + "collect_info";
    // 更新姓名身高体重等
    public static final String EDIT_ALL_PERSONAL_DATA = BASE_URL + "update_userinfo";
    // 获取我的课程表
    public static final String DEFENSE_MY_CLASS_SCHEDULE_URL = BASE_URL + "my_class_schedule";
    // 添加至我的课程
    public static final String SCHEDULE_ADD = BASE_URL + "schedule_add";
    // 从我的课程移除
    public static final String SCHEDULE_REMOVE = BASE_URL + "schedule_remove";
    // 个人中心
    public static final String USERINFO = BASE_URL + "userinfo";
    public static final String SIGNATURE_URL = BASE_URL + "usersig";
    // 导入腾讯账号
    public static final String SYNCHRONIZE_ACCOUNT_URL = BASE_URL + "account_import";
    // 封面和照片上传
    public static final String CHANGE_USER_COVER_URL = BASE_URL + "update_user_facebool";
    /**
     * Photo uploads use the short path "avatar", while CHANGE_USER_COVER_URL uses
     * "update_user_facebool"; these are two separate endpoints.
     */
    public static final String CHANGE_USER_PHOTO_URL = BASE_URL + "avatar";
    // 获取军事常识列表
    public static final String GET_MISSIONS_URL = BASE_URL + "subjectlists";
    // 获取军事常识
    public static final String GET_MISSION_ACTIONS = BASE_URL + "subject_detail";
    // 更新手机号
    public static final String CHANGE_PHONE_URL = BASE_URL + "account_update";
    // 生成分享邀请url
    public static final String GET_INVITATION_URL = ICMS_URL + "/api/app/invitationUrl";
    /**
     * Built on ICMS_URL, so its path starts with "/". Unlike the BASE_URL endpoints around it, it
     * lands outside "/v3/".
     */
    public static final String GET_SKIN = ICMS_URL + "/api/app/skin";
    // 搜索我的关注
    public static final String MY_CARES = BASE_URL + "my_care_persons";
    // 搜索我的粉丝
    public static final String MY_FANS = BASE_URL + "care_me_persons";
    // 取消关注
    public static final String MYCARE_CANCEL = BASE_URL + "mycare_cancel";
    // 关注
    public static final String MYCARE_ADD = BASE_URL + "mycare_add";
    // 关注推荐
    public static final String CARE_RECOMMEND = BASE_URL + "care_recommend";
    //搜索资讯
    public static final String NEWS_SEARCH = "https://finder.example/searchOne/ordinarySearch";
    // 动态点赞、取消点赞
    public static final String DYNAMIC_APPROVAL = BASE_URL + "thumbsup";
    /**
     * Keeps the mixed-case path "unThumbsup" exactly as written. URL paths are case-sensitive, so
     * lower-casing it would address a different resource.
     */
    public static final String UN_THUMB_SUP = BASE_URL + "unThumbsup";
    public static final String IS_CARE = BASE_URL + "is_care";
    //动态评论查询
    public static final String DYNAMIC_COMMENTLISTS = BASE_URL + "dynamic_commentlists";
    //动态删除
    public static final String DYNAMIC_DELETE = BASE_URL + "dynamic_delete";
    //动态统计信息
    public static final String GET_STATE_SUPPORT = BASE_URL + "dynamic_support";
    //是否点赞
    public static final String CHECK_SUPPORT = BASE_URL + "check_support";
    //获取朋友圈课程推荐
    public static final String MATE_LIST_URL = BASE_URL + "same_school_recommend";
    /**
     * Its path is "share_activity", with no "detail" in the name, so a search for detail paths
     * such as ACTIVITY_DETAIL misses it.
     */
    public static final String ACTIVITY_PARTIN_DETAIL = BASE_URL + "share_activity";
    //获取动态列表（全部／关注）
    public static final String GET_STATE_URL = BASE_URL + "dynamiclists";
    // 达人(专家)列表
    public static final String TALENT_LIST_URL = BASE_URL + "expertlists";
    // 开屏图
    public static final String GET_SPLASH = ICMS_URL + "/api/splash/list";

    public static final String ACTIVITY_LIST_URL = BASE_URL + "activity_list";
    /**
     * The "_1" and "_2" suffixes name separate paths, "focus_activity" and "lists_activity". They
     * are not pages of ACTIVITY_LIST_URL.
     */
    public static final String ACTIVITY_LIST_URL_1 = BASE_URL + "focus_activity";
    public static final String ACTIVITY_LIST_URL_2 = BASE_URL + "lists_activity";
    public static final String ACTIVITY_DETAIL = BASE_URL + "detail_activity";
    //课程学习是否还可以
    public static final String CEHCK_COURSE = BASE_URL + "is_course_add";
    // 获取收藏列表
    public static final String GET_COLLECT_LIST = ICMS_URL + "/api/collection/list";
    // 收藏信息
    public static final String COLLECT_INSERT = ICMS_URL + "/api/collection/insert";
    // 点赞文章
    public static final String CONTENT_PRAISE_INSERT = ICMS_URL + "/api/content/praise/insert";
    // 取消点赞文章
    public static final String CONTENT_PRAISE_CANCEL = ICMS_URL + "/api/content/praise/cancel";
    // 点赞评论
    public static final String COMMENT_PRAISE_INSERT = ICMS_URL + "/api/comment/praise/insert";
    // 取消点赞评论
    public static final String COMMENT_PRAISE_CANCEL = ICMS_URL + "/api/comment/praise/cancel";
    // 取消收藏
    public static final String COLLECT_CANCEL = ICMS_URL + "/api/collection/cancel";
    // 获取评论列表
    public static final String GET_COMMENT_LIST = ICMS_URL + "/api/content/comment/list";
    // ICMS文章新闻列表
    public static final String NEWS_LIST_URL = ICMS_URL + "/api/content/new/channel/contentList";
    // ICMS文章文字详情
    public static final String NEWS_DETAIL_URL = ICMS_URL + "/api/content/detail";
    // ICMS文章图集列表
    public static final String GET_PIC_LIST = ICMS_URL + "/api/show/showPicList";
    // 图集详情
    public static final String GET_PIC_DETAIL = ICMS_URL + "/api/show/detail";
    // 图片点赞
    public static final String PIC_PRAISE_INSERT = ICMS_URL + "/api/show/praise/insert";
    // 图片取消点赞
    public static final String PIC_PRAISE_CANCEL = ICMS_URL + "/api/show/praise/cancel";
    // 新建图集
    public static final String TOPIC_INSERT = ICMS_URL + "/api/show/topic/insert";
    // 发布图集
    public static final String SHOW_INSERT = ICMS_URL + "/api/show/insert";
    // 图片上传
    public static final String IMG_UPLOAD = ICMS_URL + "/api/img/upload";
    // 国防耀中国作者列表
    public static final String NATION_AUTHOR_LIST = ICMS_URL + "/api/show/haoList";
    // 国防耀中国列表
    public static final String NATION_LIST = ICMS_URL + "/api/show/haoList";
    // 国防耀中国关注
    public static final String NATION_INSERT = ICMS_URL + "/api/show/concern/insert";
    // 发表评论
    public static final String ADD_COMMENT = ICMS_URL + "/pl/api/v1/content/comment/add";
    //    获取新闻推荐
    public static final String ARTICLE_LIST_RECOMMEND = BASE_URL + "guofang/list";
    //    文章点赞
    public static final String ARTICLE_LIST_LIST = BASE_URL + "article_support";
    //    发布文章
    public static final String ARTICLE_PUBLISH = BASE_URL + "guofang/write";
    //    作者文章列表
    public static final String ARTICLE_LIST = BASE_URL + "guofang/person/list";
    //    防空服务作者列表
    public static final String ARTICLE_AUTHORS = BASE_URL + "guofang/authors";
    //删除文章
    public static final String ARTICLE_DELETE = BASE_URL + "guofang/delete";
    //  推送开关
    public static final String NOTIFY_SYSTEM = BASE_URL + "notify_system";
    // 获取文章动态
    public static final String GET_CIRCLE_FIRENDS= BASE_URL+"circle_firends";

    //上传埋点错误
    public static final String SET_EVENT = "https://portal.example/statistics/api/v1/event";
    //审核状态
    public static final String GET_STATUS = "https://portal.example/statistics/api/v1/status";
    //国防微群
    //国防微群推荐
    public static final String GROUP_RECOMMEND = BASE_URL + "group_recommend";
    //已加入的国防微群列表
    public static final String GROUP_LIST = BASE_URL + "get_joined_grouplist";
    //创建国防微群
    public static final String GROUP_NEW = BASE_URL + "make_group";
    //修改国防微群
    public static final String GROUP_UPDATE = BASE_URL + "edit_group";
    //删除国防微群
    public static final String GROUP_DEL = BASE_URL + "destroy_group";
    //搜索国防微群
    public static final String GROUP_SEARCH = BASE_URL + "search_group";

    //获取省/直辖市
    public static final String GET_CITY_LIST = ICMS_URL + "/api/district/districtList";
    //获取学校列表
    public static final String GET_SCHOOL_LIST = ICMS_URL + "/api/district/schoolList";
    // 获取验证码
    public static final String GET_MOBILE_CODE = ICMS_URL + "/api/mobile/getMobileCode";
    // 手机绑定
    public static final String MOBILE_BIND = ICMS_URL + "/api/mobile/bind";
    // 注册账号（新）
    public static final String USER_REGISTER = ICMS_URL + "/api/user/register";
    // 登录
    public static final String USER_LOGIN = ICMS_URL + "/api/unified/login";
    // 修改密码（验证码验证）
    public static final String USER_RESET_PWD = ICMS_URL + "/api/user/reset/pwd";
    // 用户信息修改
    public static final String USER_UPDATE = ICMS_URL + "/api/user/update";
    // 用户修改密码
    public static final String USER_MODIFY_PWD = ICMS_URL + "/api/user/modify/pwd";
    // 用户修改手机号
    public static final String MODIFY_MOBILE_BIND = ICMS_URL + "/api/user/modify/bind/mobile";
    // 版本更新
    public static final String VERSION_UPDATE = ICMS_URL + "/api/update";
    //获取腾讯im userSig
    public static final String GET_USER_SIG = ICMS_URL + "/api/tencent/im/genUserSig";
    // 删除账号（发送验证码）
    public static final String GET_DELETE_CODE = BASE_URL + "app_user_delete_verify_code";
    // 删除账号
    public static final String DELETE_ACCOUNT = BASE_URL + "app_user_delete";
    //获取成就记录
    public static final String GET_MISSION_ACHIEVEMENT = BASE_URL + "achievement_train";
    private static final String SEARCH_URL = "https://finder.example";
    private static final String CANCEL_URL = "https://pages.example/zhuxiaoxuzhi";

}
