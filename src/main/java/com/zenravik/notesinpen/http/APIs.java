/*
 * Builds the backend endpoint URLs by appending a fixed path to one base URL. The base comes from
 * the system property notesinpen.base_url, or the default host when that property is unset.
 * Interface fields are implicitly public static final. Because BASE_URL comes from a method call,
 * it is not a compile-time constant, so every URL here is concatenated once, when the interface is
 * first initialized.
 */
package com.zenravik.notesinpen.http;

public interface APIs {
    /**
     * The property must be set before anything first touches this interface. Setting it later
     * changes none of the already-built URLs.
     */
    String BASE_URL = System.getProperty("notesinpen.base_url", "https://api.service.example");
    String LOGIN_CODE = BASE_URL + "/api/user/mobilelogin";//    通过短信验证码登录
    String SEND_CODE = BASE_URL + "/api/sms/send";//    发送验证码
    String LOGIN_PWD = BASE_URL + "/api/user/login";//    通过密码登录
    String REGISTER = BASE_URL + "/api/user/register";//注册
    String cancelaccount=BASE_URL + "/api/user/cancelaccount";//  注销账号
    String changemobile=BASE_URL + "/api/user/changemobile"; //修改手机号
    String lahei=BASE_URL + "/api/user/addBlock";  //拉黑用户
    String quxiao_lahei=BASE_URL + "/api/user/removeBlock";  //取消拉黑
    String lahei_list=BASE_URL + "/api/user/blacklist";  //黑名单列表

    String CHANGE_PWD = BASE_URL + "/api/user/changepwd";//    修改密码
    String EDIT_USER_INFO = BASE_URL + "/api/user/profile";//    编辑用户信息
    /**
     * This bare path is also the prefix of every other /api/user endpoint here, so it is only told
     * apart from them by what follows it.
     */
    String USER_INFO = BASE_URL + "/api/user";//用户信息

    String ARTICLE_COMMENT_LIST = BASE_URL + "/api/article/comments";//        文章评论列表
    String ARTICLE_COMMENT_LIST2 = BASE_URL + "/api/article/comment_list";//        文章评论列表
    String ARTICLE_COMMENT_LIST_MORE = BASE_URL + "/api/article/comment_list_more";//        文章评论列表更多

    String JUBAO = BASE_URL + "/api/article/jubao";//        文章举报
    String JUBAO_PINGLUN = BASE_URL + "/api/article/addCommentReport";//        评论举报
    String JUBAO_SHARE_PINGLUN= BASE_URL +"/api/pen/report_pen_share_comment";//分享评论举报

    String COMMENT_DEL = BASE_URL + "/api/article/comment_del";//     删除文章评论
    String COMMENT_ARTICLE = BASE_URL + "/api/article/comment";//     评价文章
    String COMMENT_ADD = BASE_URL + "/api/article/addComment";//     添加评论


    String likeComment = BASE_URL + "/api/article/likeComment";//点赞评论
    String increase_view = BASE_URL + "/api/article/increase_view";//增加浏览数量

    String COMMENT_SUB = BASE_URL + "/api/article/sub_comments";//子评论
    String ARTICLE_LIKE_COLLECT = BASE_URL + "/api/article/act";//收藏点赞

    String MSG_LIST = BASE_URL + "/api/user/msglist";//消息列表
    String READ_MSG = BASE_URL + "/api/user/msg";//阅读消息
    String READ_MSG_ALL = BASE_URL + "/api/user/readmsg";//全部已读
    String ADD_ARTICLE = BASE_URL + "/api/article/add";//添加文章
    String ARTICLE_DEL = BASE_URL + "/api/article/del";//删除文章
    String ARTICLE_EDIT = BASE_URL + "/api/article/edit";//文章编辑


    String UPLOAD = BASE_URL + "/api/common/upload";//    上传图片

    /**
     * Like USER_INFO, this is a bare prefix. The detail, add, edit and delete article URLs all
     * extend the same path.
     */
    String ARTICLE_LIST = BASE_URL + "/api/article";//文章列表
    String ARTICLE_INFO = BASE_URL + "/api/article/detail";//文章详情

    /**
     * The bare /api/pen path, which every other pen endpoint below extends.
     */
    String PEN_LIST = BASE_URL + "/api/pen";//钢笔管理
    String RANK_LIST = BASE_URL + "/api/pen/top";//获得排行榜list

    String ADD_PEN = BASE_URL + "/api/pen/add";//添加钢笔
    String EDIT_PEN = BASE_URL + "/api/pen/edit";//编辑钢笔

    String PEN_BRAND = BASE_URL + "/api/pen/brand";//钢笔品牌
    String PEN_LIST_BY_BRAND = BASE_URL + "/api/pen/listBybrand";  //根据品牌获取名称
    String TOADY_PEN = BASE_URL + "/api/pen/daily";  //今日墨水


    String ADD_PEN_SHARE = BASE_URL + "/api/pen/pen_share_add";  //增加分享
    /**
     * The URL ends in an open query parameter, so the caller must append the version value
     * directly. CHECK_VERSION + "x" yields ".../api/common/init?version=x".
     */
    String CHECK_VERSION = BASE_URL + "/api/common/init?version=";//版本
    String BUY_VIP = BASE_URL + "/api/vip/submit";//购买vip
    String SHANGMO_LIST = BASE_URL + "/api/pen/capacity_records";//上墨记录
    String ZAIYONGSHUIANG = BASE_URL + "/api/pen/sameBrandTypeNum";//在用墨水品牌类型
    String PEN_SHARE_LIST = BASE_URL + "/api/pen/pen_before_share_list";//全部墨水分享
    String DEL_MORE_PEN = BASE_URL + "/api/pen/more_del";//刪除多个笔
    String GET_USER_SHARE_PEN = BASE_URL + "/api/pen/pen_share_list_user";//用户的集合
    /**
     * The query fixes page=1, so this constant can only address the first page. Any extra
     * parameter must be joined with "&", not "?".
     */
    String GET_PEN_SHARE = BASE_URL + "/api/pen/pen_share_list?page=1";//墨水社区首页

    String ADD_SHARE_PEN_COMMENT = BASE_URL + "/api/pen/add_pen_share_comment";//分享评论

    String GET_SHARE_PEN_COMMENT = BASE_URL + "/api/pen/share_comments";//分享评论列表


    String GET_SHARE_PEN_SUB_COMMENT = BASE_URL + "/api/pen/share_sub_comments";//分享子评论列表


    String DEL_SHARE_PEN_COMMENT = BASE_URL + "/api/pen/delete_pen_share_comment";//删除分享评论


    /**
     * This page and the next one sit under /index instead of /api, and they differ only in the
     * trailing id segment.
     */
    String YHXY = BASE_URL + "/index/page/index/id/2";// 用户协议
    String YSZC = BASE_URL + "/index/page/index/id/1";// 隐私政策


    String FEEDBACK = BASE_URL + "/api/feedback/add";//意见反馈

}
