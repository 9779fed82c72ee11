/*
 * Wraps each server call the app makes in a static method that builds the request and hands it to
 * VolleyController, which delivers the parsed response to the caller's BaseHttpCallback. Most
 * methods put their arguments into a form map for a post, or append them to an APIs URL for a get.
 * Uploads and batch pen creation use the other VolleyController entry points. Every request
 * carries the header from getHeader, which reads MyApp.token each time it is called, so a token
 * set after login applies to later calls. A few methods also read MyApp.userInfoBean at call time.
 */
package com.zenravik.notesinpen.http;

import android.text.TextUtils;

import com.mr.xie.mybaselibrary.http.VolleyController;
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback;
import com.mr.xie.mybaselibrary.http.response.BaseListResponse;
import com.mr.xie.mybaselibrary.http.response.BaseResponse;
import com.zenravik.notesinpen.MyApp;
import com.zenravik.notesinpen.bean.ACTBean;
import com.zenravik.notesinpen.bean.ArticleInfoBean;
import com.zenravik.notesinpen.bean.BlackListBean;
import com.zenravik.notesinpen.bean.CommentListBean;
import com.zenravik.notesinpen.bean.MsgBean;
import com.zenravik.notesinpen.bean.MsgBean2;
import com.zenravik.notesinpen.bean.PageResponse;
import com.zenravik.notesinpen.bean.ShangmoData;
import com.zenravik.notesinpen.bean.ShareListBean;
import com.zenravik.notesinpen.bean.UploadBean;
import com.zenravik.notesinpen.bean.UserInfoBean;
import com.zenravik.notesinpen.bean.home.HomeBean;
import com.zenravik.notesinpen.bean.home.HomeListBean;
import com.zenravik.notesinpen.bean.home.SharePenBean;
import com.zenravik.notesinpen.bean.home.SharePenListBean;
import com.zenravik.notesinpen.bean.pen.ArticleListBean;
import com.zenravik.notesinpen.bean.rank.RankBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class HttpUtils {

    /**
     * Builds a new map on every call instead of caching one, so each request picks up whatever
     * MyApp.token holds at that moment, including after login or logout.
     */
    public static HashMap<String, String> getHeader() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", MyApp.token);
        return map;
    }


    // 上传
    public static void upload(String path, String newFileName,
                              BaseHttpCallback<BaseResponse<UploadBean>> callback) {
        // The local file path and the name to store it under go straight to
        // VolleyController.uploadFile. The response type expects an UploadBean describing the
        // stored file.
        VolleyController.uploadFile(APIs.UPLOAD, path, newFileName,
                getHeader(),
                callback);
    }

    // 发送验证码
    public static void sendCode(String phone, BaseHttpCallback<BaseResponse> baseHttpCallback) {
        // Uses the same SEND_CODE endpoint as sendCodeRegister. Only the event value differs
        // ("mobilelogin" here, "register" there), and that value is what tells the server which
        // flow the code is for.
        HashMap map = new HashMap();
        map.put("mobile", phone);
        map.put("event", "mobilelogin");
        VolleyController.post(APIs.SEND_CODE, map, getHeader(), baseHttpCallback);
    }

    // 发送验证码
    public static void sendCodeRegister(String phone, BaseHttpCallback<BaseResponse> baseHttpCallback) {
        // Same request as sendCode except event is "register"; keep the two methods in step if the
        // parameter names change.
        HashMap map = new HashMap();
        map.put("mobile", phone);
        map.put("event", "register");
        VolleyController.post(APIs.SEND_CODE, map, getHeader(), baseHttpCallback);

    }

    // 验证码登录
    public static void loginCode(String phone, String code,
                                 BaseHttpCallback<BaseResponse<UserInfoBean>> baseHttpCallback) {
        // The code field is named "captcha" here and in changemobile, while register sends it as
        // "code"; the server expects each name on its own endpoint.
        HashMap map = new HashMap();
        map.put("mobile", phone);
        map.put("captcha", code);
        VolleyController.post(APIs.LOGIN_CODE, map, getHeader(), baseHttpCallback);
    }

    // 密码登录
    public static void loginPwd(String phone, String pwd,
                                BaseHttpCallback<BaseResponse<UserInfoBean>> baseHttpCallback) {
        HashMap map = new HashMap();
        // The phone number is sent under the key "account", not "mobile" as in the code-based
        // calls.
        map.put("account", phone);
        map.put("password", pwd);
        VolleyController.post(APIs.LOGIN_PWD, map, getHeader(), baseHttpCallback);
    }

    // 注册
    public static void register(String phone, String pwd, String code,
                                BaseHttpCallback<BaseResponse<UserInfoBean>> baseHttpCallback) {
        HashMap map = new HashMap();
        map.put("mobile", phone);
        map.put("password", pwd);
        // Unlike loginCode, the verification code is sent under "code".
        map.put("code", code);
        VolleyController.post(APIs.REGISTER, map, getHeader(), baseHttpCallback);
    }

    //修改密码
    public static void changePwd(String pwd, BaseHttpCallback<BaseResponse> baseHttpCallback) {
        // Only the new password is sent; the only other thing on the request is the token header.
        HashMap map = new HashMap();
        map.put("newpassword", pwd);
        VolleyController.post(APIs.CHANGE_PWD, map, getHeader(), baseHttpCallback);
    }

    // 修改手机号
    public static void changemobile(String phone, String code, BaseHttpCallback<BaseResponse> baseHttpCallback) {
        // Verifies the new number with its code; the field names match loginCode.
        HashMap map = new HashMap();
        map.put("mobile", phone);
        map.put("captcha", code);
        VolleyController.post(APIs.changemobile, map, getHeader(), baseHttpCallback);
    }


    //获取用户信息
    public static void getUserInfo(BaseHttpCallback<BaseResponse<UserInfoBean>> baseHttpCallback) {
        VolleyController.get(APIs.USER_INFO, getHeader(), baseHttpCallback);
    }

    /**
     * Overload that asks for the profile of a given user rather than the one the token belongs to.
     */
    public static void getUserInfo(int userId,
                                   BaseHttpCallback<BaseResponse<UserInfoBean>> baseHttpCallback) {
        // The user id is passed in the query string.
        VolleyController.get(APIs.USER_INFO + "?user_id=" + userId, getHeader(), baseHttpCallback);
    }

    // 用户反馈
    public static void feedback(String content, BaseHttpCallback<BaseResponse> baseHttpCallback) {
        HashMap map = new HashMap();
        map.put("content", content);
        VolleyController.post(APIs.FEEDBACK, map, getHeader(), baseHttpCallback);
    }

    // 注销
    public static void cancelaccount(BaseHttpCallback<BaseResponse> baseHttpCallback) {
        // A GET with no parameters; the token header is the only input.
        VolleyController.get(APIs.cancelaccount, getHeader(), baseHttpCallback);
    }


    //修改用户信息
    public static void editUserInfo(String name, String icon, String sex,
                                    String remark, String tuijian_code,
                                    BaseHttpCallback<BaseResponse<UserInfoBean>> baseHttpCallback) {
        // Nickname, avatar, gender and bio are always put in the map, even when null or empty.
        // Only the invitation code is optional.
        HashMap map = new HashMap();
        map.put("nickname", name);
        map.put("avatar", icon);
        map.put("gender", sex);
        map.put("bio", remark);
        // inviter_code is sent only when the caller passes a non-empty value, so an empty field in
        // the form leaves any existing value untouched on the server.
        if (!TextUtils.isEmpty(tuijian_code)) {
            map.put("inviter_code", tuijian_code);
        }
        VolleyController.post(APIs.EDIT_USER_INFO, map, getHeader(), baseHttpCallback);
    }


    // 获取笔信息列表
    public static void getPenList(String type,
                                  BaseHttpCallback<BaseResponse<HomeListBean>> baseHttpCallback) {
        // Shares PEN_LIST with searchPenList. The type value chosen by the caller selects the
        // list; searchPenList fixes it to "search".
        HashMap map = new HashMap();
        map.put("type", type);
        VolleyController.post(APIs.PEN_LIST, map, getHeader(), baseHttpCallback);
    }

    // 获取上墨记录列表
    public static void getShangmoList(String penId,
                                      BaseHttpCallback<BaseResponse<ShangmoData>> baseHttpCallback) {
        // The pen id is concatenated into the query string as given, with no encoding added here.
        VolleyController.get(APIs.SHANGMO_LIST + "?pen_id=" + penId, getHeader(),
                baseHttpCallback);
    }

    // 获取分享笔的列表
    public static void getPenShareList(BaseHttpCallback<BaseResponse<SharePenListBean>> baseHttpCallback) {
        VolleyController.get(APIs.PEN_SHARE_LIST, getHeader(), baseHttpCallback);
    }

    // 我的晒笔列表
    public static void getNewPenShareList(BaseHttpCallback<BaseResponse<PageResponse<ShareListBean>>> baseHttpCallback) {
        // Despite sharing a prefix with getPenShareList, this hits GET_PEN_SHARE and expects a
        // paged ShareListBean response instead of a SharePenListBean.
        VolleyController.get(APIs.GET_PEN_SHARE, getHeader(), baseHttpCallback);
    }

    // 获取首页今日推荐
    public static void getTodayPen(String status, BaseHttpCallback<BaseResponse<HomeBean>> baseHttpCallback) {
        // The status is appended as the only query parameter on TOADY_PEN.
        VolleyController.get(APIs.TOADY_PEN + "?status=" + status, getHeader(), baseHttpCallback);
    }


    // 搜索笔
    public static void searchPenList(String name,
                                     BaseHttpCallback<BaseResponse<HomeListBean>> baseHttpCallback) {
        // Search reuses the pen list endpoint with type fixed to "search" and the text under
        // "keywords".
        HashMap map = new HashMap();
        map.put("type", "search");
        map.put("keywords", name);
        VolleyController.post(APIs.PEN_LIST, map, getHeader(), baseHttpCallback);
    }

    // 分享笔
    public static void addPenShare(List<Integer> lis, BaseHttpCallback<BaseResponse> baseHttpCallback) {
        HashMap map = new HashMap();
        // Each id becomes an indexed form key. For example, ids [7, 12] produce pen_ids[0]=7 and
        // pen_ids[1]=12.
        for (int i = 0; i < lis.size(); i++) {
            map.put("pen_ids[" + i + "]", lis.get(i).toString());
        }
        // With an empty list the loop adds nothing, so a single pen_ids[] key with an empty value
        // is sent. The request therefore still carries the field, standing for "no pens".
        if (lis.size() == 0) {
            map.put("pen_ids[]", "");
        }
        VolleyController.post(APIs.ADD_PEN_SHARE, map, getHeader(), baseHttpCallback);
    }

    //获取排行榜
    public static void getRankList(String sort, BaseHttpCallback<BaseResponse<List<RankBean>>> baseHttpCallback) {
        HashMap map = new HashMap();
        // The sort argument is sent under the key "type".
        map.put("type", sort);
        VolleyController.post(APIs.RANK_LIST, map, getHeader(), baseHttpCallback);
    }


    // 删除笔
    public static void deletePen(String id, BaseHttpCallback<BaseResponse> baseHttpCallback) {
        // Deletion is an edit on EDIT_PEN that sets status to "deleted"; there is no separate
        // delete endpoint.
        HashMap map = new HashMap();
        map.put("id", id);
        map.put("status", "deleted");
        VolleyController.post(APIs.EDIT_PEN, map, getHeader(), baseHttpCallback);
    }

    /**
     * General pen edit; only id is required. Each other field is added only when non-empty, so a
     * caller can change one attribute by passing empty strings for the rest.
     */
    public static void editPen(String id, String inkType, String inkColor, String status,
                               String dailySwitch, BaseHttpCallback<BaseResponse> baseHttpCallback) {
        HashMap map = new HashMap();
        map.put("id", id);
        if (!TextUtils.isEmpty(inkType)) {
            map.put("ink_type", inkType);
        }
        if (!TextUtils.isEmpty(inkColor)) {
            map.put("ink_color", inkColor);
        }
        if (!TextUtils.isEmpty(status)) {
            map.put("status", status);
        }
        if (!TextUtils.isEmpty(dailySwitch)) {
            map.put("daily_switch", dailySwitch);
        }
        VolleyController.post(APIs.EDIT_PEN, map, getHeader(), baseHttpCallback);
    }

    /**
     * Also posts to EDIT_PEN, but sends the ink values under "type" and "color" rather than
     * "ink_type" and "ink_color" as editPen does.
     */
    public static void editPenTypeColor(String id, String inkType, String inkColor,
                                        BaseHttpCallback<BaseResponse> baseHttpCallback) {
        HashMap map = new HashMap();
        map.put("id", id);
        if (!TextUtils.isEmpty(inkType)) {
            map.put("type", inkType);
        }
        if (!TextUtils.isEmpty(inkColor)) {
            map.put("color", inkColor);
        }
        VolleyController.post(APIs.EDIT_PEN, map, getHeader(), baseHttpCallback);
    }

    /**
     * Sets the capacity and ink for a pen, each only if non-empty. Status is always forced to
     * "normal", so this call also brings a pen back to normal from any other status.
     */
    public static void editPenHuanMoCapacity(String id, String inkType, String inkColor,
                                             String capacity, BaseHttpCallback<BaseResponse> baseHttpCallback) {
        HashMap map = new HashMap();
        map.put("id", id);
        if (!TextUtils.isEmpty(capacity)) {
            map.put("capacity", capacity);
        }
        if (!TextUtils.isEmpty(inkType)) {
            map.put("ink_type", inkType);
        }
        if (!TextUtils.isEmpty(inkColor)) {
            map.put("ink_color", inkColor);
        }
        map.put("status", "normal");
        VolleyController.post(APIs.EDIT_PEN, map, getHeader(), baseHttpCallback);
    }

    /**
     * Sends the id and, when non-empty, the capacity. Like editPenHuanMoCapacity it always sets
     * status to "normal".
     */
    public static void editPenCapacity(String id, String capacity,
                                       BaseHttpCallback<BaseResponse> baseHttpCallback) {
        HashMap map = new HashMap();
        map.put("id", id);
        if (!TextUtils.isEmpty(capacity)) {
            map.put("capacity", capacity);
        }
        if (!TextUtils.isEmpty(capacity)) {
            map.put("capacity", capacity);
        }
        map.put("status", "normal");
        VolleyController.post(APIs.EDIT_PEN, map, getHeader(), baseHttpCallback);
    }

    /**
     * Overload of editPen that changes only the image; an empty img sends just the id.
     */
    public static void editPen(String id, String img,
                               BaseHttpCallback<BaseResponse> baseHttpCallback) {
        HashMap map = new HashMap();
        map.put("id", id);
        if (!TextUtils.isEmpty(img)) {
            map.put("img", img);
        }
        VolleyController.post(APIs.EDIT_PEN, map, getHeader(), baseHttpCallback);
    }

    /**
     * The short review text is sent as "brief_review" and omitted when empty.
     */
    public static void editPenJianping(String id, String content,
                                       BaseHttpCallback<BaseResponse> baseHttpCallback) {
        HashMap map = new HashMap();
        map.put("id", id);
        if (!TextUtils.isEmpty(content)) {
            map.put("brief_review", content);
        }
        VolleyController.post(APIs.EDIT_PEN, map, getHeader(), baseHttpCallback);
    }

    // 添加笔
    public static void addPen(JSONArray object, BaseHttpCallback<BaseResponse> baseHttpCallback) {
        // Unlike the map-based posts, the pens are sent as a JSONArray through
        // postArrayWithObject, which lets several pens go in one request.
        VolleyController.postArrayWithObject(APIs.ADD_PEN, object, getHeader(),
                baseHttpCallback);
    }

    /**
     * Sets purchase time and price on an existing pen through EDIT_PEN; the int id is turned into
     * a string by concatenation.
     */
    public static void addPenPrice(int penId, String buytime, String price,
                                   BaseHttpCallback<BaseResponse> baseHttpCallback) {
        HashMap map = new HashMap();
        map.put("id", "" + penId);
        if (!TextUtils.isEmpty(buytime)) {
            try {
                // buytime must be in year/month/day form with slashes. It is parsed in the
                // device's default time zone, so the same text can give different instants on
                // devices set to different zones.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                Date d1 = sdf.parse(buytime);
                // Date.getTime gives milliseconds; dividing by 1000 sends whole seconds since the
                // epoch. For example, 86400000 ms becomes 86400.
                long create_time = d1.getTime() / 1000L;
                // If parsing throws, this put is skipped and the request goes out without a
                // buytime field.
                map.put("buytime", "" + create_time);
            } catch (ParseException e) {

            }
        }
        // Price is sent as the raw string and only when non-empty.
        if (!TextUtils.isEmpty(price)) {
            map.put("price", price);
        }
        VolleyController.post(APIs.EDIT_PEN, map, getHeader(), baseHttpCallback);
    }


    public static void delMorePen(BaseHttpCallback<BaseResponse> baseHttpCallback) {
        // Posts an empty form; the token header is the only input.
        HashMap map = new HashMap();
        VolleyController.post(APIs.DEL_MORE_PEN, map, getHeader(), baseHttpCallback);
    }

    public static void getPenBrand(BaseHttpCallback<BaseListResponse<String>> baseHttpCallback) {
        VolleyController.get(APIs.PEN_BRAND, getHeader(), baseHttpCallback);
    }

    public static void getPenListByBrand(String brand, BaseHttpCallback<BaseResponse<List<HomeBean>>> callback) {
        // The response is parsed as a plain list of HomeBean rather than a wrapper bean.
        HashMap map = new HashMap();
        map.put("brand", brand);
        VolleyController.post(APIs.PEN_LIST_BY_BRAND, map, getHeader(), callback);
    }


    //添加文章
    public static void addArticle(String title, String price, String content,
                                  String images, String link, String category_id,
                                  BaseHttpCallback<BaseResponse> baseHttpCallback) {
        // All six fields are always sent, null or empty included. Contrast addQuan, which leaves
        // out empty images.
        HashMap map = new HashMap();
        map.put("title", title);
        map.put("price", price);
        map.put("content", content);
        map.put("images", images);
        map.put("link", link);
        map.put("category_id", category_id);
        VolleyController.post(APIs.ADD_ARTICLE, map, getHeader(), baseHttpCallback);
    }

    //编辑文章
    public static void editArticle(String id, String title, String price, String content,
                                   String images, String link, String category_id,
                                   BaseHttpCallback<BaseResponse> baseHttpCallback) {
        // Same fields as addArticle plus id, posted to ARTICLE_EDIT instead of ADD_ARTICLE.
        HashMap map = new HashMap();
        map.put("id", id);
        map.put("title", title);
        map.put("price", price);
        map.put("content", content);
        map.put("images", images);
        map.put("link", link);
        map.put("category_id", category_id);
        VolleyController.post(APIs.ARTICLE_EDIT, map, getHeader(), baseHttpCallback);
    }

    //添加圈子
    public static void addQuan(String title, String content, String images,
                               int pen_id, BaseHttpCallback<BaseResponse> baseHttpCallback) {
        // Posts to the same ADD_ARTICLE endpoint as addArticle, with category_id fixed to "4".
        // searchQuanArticle filters on that same value, so the two must stay in agreement.
        HashMap map = new HashMap();
        map.put("title", title);
        if (!TextUtils.isEmpty(images)) {
            map.put("images", images);
        }
        // A pen_id of 0 means no pen is linked, and the field is left out.
        if (pen_id != 0) {
            map.put("pen_id", pen_id + "");
        }
        map.put("content", content);
        map.put("category_id", "4");
        VolleyController.post(APIs.ADD_ARTICLE, map, getHeader(), baseHttpCallback);
    }


    public static void likeComment(String commentId, String articleId,
                                   int state, BaseHttpCallback<BaseResponse> baseHttpCallback) {
        HashMap map = new HashMap();
        map.put("comment_id", commentId);
        map.put("article_id", articleId);
        // The int state is sent as its decimal string.
        map.put("state", state + "");
        VolleyController.post(APIs.likeComment, map, getHeader(), baseHttpCallback);
    }


    //编辑圈子
    public static void editQuan(String id, String title, String content,
                                String images, BaseHttpCallback<BaseResponse> baseHttpCallback) {
        // Unlike addQuan, images is always sent here, even when empty. category_id is fixed to "4"
        // again.
        HashMap map = new HashMap();
        map.put("id", id);
        map.put("title", title);
        map.put("images", images);
        map.put("content", content);
        map.put("category_id", "4");
        VolleyController.post(APIs.ARTICLE_EDIT, map, getHeader(), baseHttpCallback);
    }


    public static void getMsgList(String page, String type,
                                  BaseHttpCallback<BaseResponse<MsgBean>> baseHttpCallback) {
        // getMsgList2 sends exactly the same request; the two differ only in the bean the response
        // is parsed into.
        HashMap map = new HashMap();
        map.put("type", type);
        map.put("page", page);
        VolleyController.post(APIs.MSG_LIST, map, getHeader(), baseHttpCallback);
    }

    public static void readMsg(BaseHttpCallback<BaseResponse> baseHttpCallback) {
        // The no-argument overload issues a GET on READ_MSG_ALL. The int overload below posts one
        // id to READ_MSG.
        VolleyController.get(APIs.READ_MSG_ALL, getHeader(), baseHttpCallback);
    }

    // 获取 同一个品牌类型的数量
    public static void getZaiYongShuliang(String brand, String type,
                                          BaseHttpCallback<BaseResponse<String>> baseHttpCallback) {
        // Brand and type are concatenated into the query string as given. The result comes back as
        // a String.
        VolleyController.get(APIs.ZAIYONGSHUIANG + "?brand=" + brand + "&type=" + type,
                getHeader(), baseHttpCallback);
    }

    public static void readMsg(int id, BaseHttpCallback<BaseResponse> baseHttpCallback) {
        HashMap map = new HashMap();
        // The int id is converted to a string by concatenation before being posted.
        map.put("id", "" + id);
        VolleyController.post(APIs.READ_MSG, map, getHeader(), baseHttpCallback);
    }

    public static void getMsgList2(String page, String type,
                                   BaseHttpCallback<BaseResponse<MsgBean2>> baseHttpCallback) {
        // Same endpoint and fields as getMsgList; use this one when the caller needs a MsgBean2.
        HashMap map = new HashMap();
        map.put("type", type);
        map.put("page", page);
        VolleyController.post(APIs.MSG_LIST, map, getHeader(), baseHttpCallback);
    }

    public static void vipBuy(String level, String payType, Boolean isYear,
                              BaseHttpCallback<BaseResponse<String>> baseHttpCallback) {
        // isYear must not be null, because the ternary below unboxes it. true sends days=365 and
        // false sends days=30.
        HashMap map = new HashMap();
        map.put("paytype", payType);
        map.put("level", level);
        map.put("days", isYear ? "365" : "30");
        // method is always "app". The response is a String handed back to the caller.
        map.put("method", "app");
        VolleyController.post(APIs.BUY_VIP, map, getHeader(), baseHttpCallback);
    }

    // 举报
    public static void jubao(String articleId, String contact, String content,
                             BaseHttpCallback<BaseResponse> baseHttpCallback) {
        HashMap map = new HashMap();
        // The contact value is sent under the key "title", and the same mapping is used in both
        // comment-report methods.
        map.put("article_id", articleId);
        map.put("title", contact);
        map.put("content", content);
        VolleyController.post(APIs.JUBAO, map, getHeader(), baseHttpCallback);
    }

    public static void jubaoPinglun(String commentId, String contact, String content,
                                    BaseHttpCallback<BaseResponse> baseHttpCallback) {
        // Same fields as jubao, but keyed by comment_id and posted to JUBAO_PINGLUN.
        HashMap map = new HashMap();
        map.put("comment_id", commentId);
        map.put("title", contact);
        map.put("content", content);
        VolleyController.post(APIs.JUBAO_PINGLUN, map, getHeader(), baseHttpCallback);
    }

    public static void jubaoSharePinglun(String commentId, String contact, String content,
                                         BaseHttpCallback<BaseResponse> baseHttpCallback) {
        // Identical to jubaoPinglun apart from the JUBAO_SHARE_PINGLUN endpoint, used for comments
        // on shared pens.
        HashMap map = new HashMap();
        map.put("comment_id", commentId);
        map.put("title", contact);
        map.put("content", content);
        VolleyController.post(APIs.JUBAO_SHARE_PINGLUN, map, getHeader(), baseHttpCallback);
    }


    //拉黑
    public static void lahei(String author_id, BaseHttpCallback<BaseResponse> baseHttpCallback) {
        HashMap map = new HashMap();
        // Blocking takes the author's id, while quxiaolahei takes an id under the key "id".
        map.put("author_id", author_id);
        VolleyController.post(APIs.lahei, map, getHeader(), baseHttpCallback);
    }

    //取消拉黑
    public static void quxiaolahei(String id, BaseHttpCallback<BaseResponse> baseHttpCallback) {
        HashMap map = new HashMap();
        map.put("id", id);
        VolleyController.post(APIs.quxiao_lahei, map, getHeader(), baseHttpCallback);
    }

    //拉黑列表
    public static void laheiList(String page, BaseHttpCallback<BaseResponse<BlackListBean>> baseHttpCallback) {
        // The page is sent in the query string rather than as a form field.
        VolleyController.get(APIs.lahei_list + "?page=" + page, getHeader(), baseHttpCallback);
    }


    //文章列表
    public static void getArticle(String page, String type, String category_id,
                                  String order, String userName, String userId,
                                  BaseHttpCallback<BaseResponse<ArticleListBean>> baseHttpCallback) {
        // Shared builder behind every article-list helper below. page is always sent; every other
        // filter is added only when non-empty, so the wrappers switch a filter off by passing "".
        HashMap map = new HashMap();
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        map.put("page", page);
        if (!TextUtils.isEmpty(category_id)) {
            map.put("category_id", category_id);
        }
        if (!TextUtils.isEmpty(order)) {
            map.put("order", order);
        }

        if (!TextUtils.isEmpty(userName)) {
            // The userName argument is sent as "keywords"; searchArticle and searchQuanArticle put
            // their search text here.
            map.put("keywords", userName);
        }
        if (!TextUtils.isEmpty(userId)) {
            map.put("user_id", userId);
        }
        VolleyController.post(APIs.ARTICLE_LIST, map, getHeader(), baseHttpCallback);
    }

    // 笔友的笔
    public static void getUserSharePen(String page, String id,
                                       BaseHttpCallback<BaseResponse<PageResponse<SharePenBean>>> baseHttpCallback) {
        // Both user_id and page go in the query string.
        VolleyController.get(APIs.GET_USER_SHARE_PEN + "?user_id=" + id + "&page=" + page,
                getHeader(), baseHttpCallback);
    }

    // 笔友的笔评论
    public static void
    getUserSharePenComment(String page, String pen_share_id,
                           BaseHttpCallback<BaseResponse<PageResponse<CommentListBean>>> baseHttpCallback) {
        HashMap map = new HashMap();
        map.put("pen_share_id", pen_share_id);
        map.put("page", page);
        // Pages through top-level comments on a shared pen. getUserSharePenCommentAll asks for
        // every comment at once instead.
        VolleyController.post(APIs.GET_SHARE_PEN_COMMENT, map, getHeader(), baseHttpCallback);
    }

    // 笔友的笔评论
    public static void
    getUserSharePenCommentAll(String pen_share_id,
                              BaseHttpCallback<BaseResponse<PageResponse<CommentListBean>>> baseHttpCallback) {
        HashMap map = new HashMap();
        map.put("pen_share_id", pen_share_id);
        // Asks for page 1 with a limit of Integer.MAX_VALUE, which is "2147483647". All comments
        // therefore come back in a single page.
        map.put("page", "1");
        map.put("limit", Integer.MAX_VALUE + "");
        VolleyController.post(APIs.GET_SHARE_PEN_COMMENT, map, getHeader(), baseHttpCallback);
    }


    // 笔友的笔评论更多 楼中楼
    public static void
    getUserSharePenSubComment(String page, String pen_share_id,
                              String top_comment_id,
                              BaseHttpCallback<BaseResponse<PageResponse<CommentListBean>>> baseHttpCallback) {
        HashMap map = new HashMap();
        map.put("pen_share_id", pen_share_id);
        map.put("page", page);
        // top_comment_id selects the thread whose replies are listed.
        map.put("top_comment_id", top_comment_id);
        VolleyController.post(APIs.GET_SHARE_PEN_SUB_COMMENT, map, getHeader(), baseHttpCallback);
    }


    // 笔友的笔添加评论  楼中楼评论
    public static void addUserSharePenComment(String content, String pen_share_id,
                                              String top_comment_id,
                                              BaseHttpCallback<BaseResponse> baseHttpCallback) {
        HashMap map = new HashMap();
        map.put("pen_share_id", pen_share_id);
        // pid is set to the same value as top_comment_id, so the new comment replies directly to
        // the thread's top comment. addUserSharePenComment2 takes a separate pid for replying to
        // someone inside the thread.
        map.put("top_comment_id", top_comment_id);
        map.put("pid", top_comment_id);
        map.put("content", content);
        VolleyController.post(APIs.ADD_SHARE_PEN_COMMENT, map, getHeader(), baseHttpCallback);
    }

    // 笔友的笔添加评论  楼中楼评论 给其他人的评论
    public static void addUserSharePenComment2(String content, String pen_share_id,
                                               String pid, String top_comment_id,
                                               BaseHttpCallback<BaseResponse> baseHttpCallback) {
        HashMap map = new HashMap();
        map.put("pen_share_id", pen_share_id);
        map.put("top_comment_id", top_comment_id);
        // pid can differ from top_comment_id here. This lets a reply point at one comment while
        // staying grouped under the thread's top comment.
        map.put("pid", pid);
        map.put("content", content);
        VolleyController.post(APIs.ADD_SHARE_PEN_COMMENT, map, getHeader(), baseHttpCallback);
    }


    public static void searchArticle(String page, String name,
                                     BaseHttpCallback<BaseResponse<ArticleListBean>> baseHttpCallback) {
        // Passes empty strings for every filter except page and the search text, so the request
        // carries only page and keywords.
        getArticle(page, "", "", "", name, "", baseHttpCallback);
    }

    public static void searchQuanArticle(String page, String name,
                                         BaseHttpCallback<BaseResponse<ArticleListBean>> baseHttpCallback) {
        // Same as searchArticle but also limits results to category "4", the value addQuan and
        // editQuan write.
        getArticle(page, "", "4", "", name, "", baseHttpCallback);
    }

    // 文章列表
    public static void getArticleList(String page, String category_id, String order,
                                      BaseHttpCallback<BaseResponse<ArticleListBean>> baseHttpCallback) {
        // Uses type "normal" plus the caller's category and order; keywords and user_id are not
        // sent.
        getArticle(page, "normal", category_id, order, "", "", baseHttpCallback);
    }

    // 我的文章
    public static void getMyArticleList(String page,
                                        BaseHttpCallback<BaseResponse<ArticleListBean>> baseHttpCallback) {
        // Reads the signed-in user's id from MyApp.userInfoBean at call time. userInfoBean and its
        // userinfo must already be loaded, or this line throws a NullPointerException.
        getArticle(page, "user", "", "", "",
                MyApp.userInfoBean.getUserinfo().getUser_id() + "", baseHttpCallback);
    }

    // 其他用户的文章
    public static void getOtherUserArticleList(String page, int userId,
                                               BaseHttpCallback<BaseResponse<ArticleListBean>> baseHttpCallback) {
        // Same as getMyArticleList but with the given id, converted to a string by concatenation.
        getArticle(page, "user", "", "", "",
                userId + "", baseHttpCallback);
    }

    // 我收藏的文章
    public static void getMyCollectArticleList(String page,
                                               BaseHttpCallback<BaseResponse<ArticleListBean>> baseHttpCallback) {
        // Type "collect" with the current user's id, so it has the same requirement that
        // MyApp.userInfoBean be loaded.
        getArticle(page, "collect", "", "", "",
                MyApp.userInfoBean.getUserinfo().getUser_id() + "", baseHttpCallback);
    }

    // 点赞文章
    public static void likeArticle(String id, BaseHttpCallback<BaseResponse<ACTBean>> baseHttpCallback) {
        HashMap map = new HashMap();
        // Like, sellout and collect all post to ARTICLE_LIKE_COLLECT; only the type value differs,
        // and each returns an ACTBean.
        map.put("type", "like");
        map.put("id", id);
        VolleyController.post(APIs.ARTICLE_LIKE_COLLECT, map, getHeader(), baseHttpCallback);
    }

    // 出售
    public static void selloutArticle(String id, BaseHttpCallback<BaseResponse<ACTBean>> baseHttpCallback) {
        HashMap map = new HashMap();
        // Uses the shared like/collect endpoint with type "sellout".
        map.put("type", "sellout");
        map.put("id", id);
        VolleyController.post(APIs.ARTICLE_LIKE_COLLECT, map, getHeader(), baseHttpCallback);
    }

    // 删除文章
    public static void delArticle(String id, BaseHttpCallback<BaseResponse> baseHttpCallback) {
        HashMap map = new HashMap();
        map.put("id", id);
        VolleyController.post(APIs.ARTICLE_DEL, map, getHeader(), baseHttpCallback);
    }

    // 删除评论
    public static void delComment(String id, BaseHttpCallback<BaseResponse> baseHttpCallback) {
        HashMap map = new HashMap();
        // Article comments are deleted by "id", while delPenShareComment sends "comment_id" to a
        // different endpoint.
        map.put("id", id);
        VolleyController.post(APIs.COMMENT_DEL, map, getHeader(), baseHttpCallback);
    }

    // 删除评论
    public static void delPenShareComment(String id, BaseHttpCallback<BaseResponse> baseHttpCallback) {
        HashMap map = new HashMap();
        map.put("comment_id", id);
        VolleyController.post(APIs.DEL_SHARE_PEN_COMMENT, map, getHeader(), baseHttpCallback);
    }


    // 收藏文章
    public static void collectArticle(String id, BaseHttpCallback<BaseResponse<ACTBean>> baseHttpCallback) {
        HashMap map = new HashMap();
        // Same endpoint as likeArticle, with type "collect".
        map.put("type", "collect");
        map.put("id", id);
        VolleyController.post(APIs.ARTICLE_LIKE_COLLECT, map, getHeader(), baseHttpCallback);
    }

    // 获取文章详情
    public static void getArticleInfo(String id, BaseHttpCallback<BaseResponse<ArticleInfoBean>> baseHttpCallback) {
        HashMap map = new HashMap();
        map.put("id", id);
        // Issues a separate view-count request with a null callback, so its result is never seen
        // here. The same map instance is then reused for the detail request on the next line.
        VolleyController.post(APIs.increase_view, map, getHeader(), null);
        VolleyController.post(APIs.ARTICLE_INFO, map, getHeader(), baseHttpCallback);
    }

    // 获取文章评论
    public static void
    getArticleComment(int page, String articleId,
                      BaseHttpCallback<BaseResponse<PageResponse<CommentListBean>>> baseHttpCallback) {
        HashMap map = new HashMap();
        map.put("article_id", articleId);
        map.put("page", "" + page);
        // Pages of 20 comments, with the int page converted to a string.
        map.put("limit", "20");
        VolleyController.post(APIs.ARTICLE_COMMENT_LIST, map, getHeader(), baseHttpCallback);
    }

    // 获取文章评论
    public static void
    getArticleComment(String articleId,
                      BaseHttpCallback<BaseResponse<PageResponse<CommentListBean>>> baseHttpCallback) {
        HashMap map = new HashMap();
        map.put("article_id", articleId);
        // Overload with no page field and an Integer.MAX_VALUE limit, asking for all comments at
        // once.
        map.put("limit", Integer.MAX_VALUE + "");
        VolleyController.post(APIs.ARTICLE_COMMENT_LIST, map, getHeader(), baseHttpCallback);
    }


    // 获取文章评论更多
    public static void
    getArticleCommentMore(int page,
                          String articleId,
                          String comment_id,
                          BaseHttpCallback<BaseResponse<PageResponse<CommentListBean>>> baseHttpCallback) {
        HashMap map = new HashMap();
        map.put("article_id", articleId);
        // The comment id is sent under both "id" and "top_comment_id". The limit is
        // Integer.MAX_VALUE, so the page normally returns every reply.
        map.put("id", comment_id);
        map.put("top_comment_id", comment_id);
        map.put("page", "" + page);
        map.put("limit", Integer.MAX_VALUE + "");
        VolleyController.post(APIs.COMMENT_SUB, map, getHeader(), baseHttpCallback);
    }

    // 获取文章评论更多
    public static void
    getArticleCommentMore2(String articleId,
                           String comment_id,
                           BaseHttpCallback<BaseResponse<List<CommentListBean>>> baseHttpCallback) {
        HashMap map = new HashMap();
        map.put("article_id", articleId);
        map.put("id", comment_id);
        map.put("top_comment_id", comment_id);
        // Sends the same id fields as getArticleCommentMore but to ARTICLE_COMMENT_LIST_MORE, with
        // no paging. The response is a plain list instead of a PageResponse.
        VolleyController.post(APIs.ARTICLE_COMMENT_LIST_MORE, map, getHeader(), baseHttpCallback);
    }


    // 回复文章
    public static void replyArticle(String articleId, String comment_id, String content,
                                    BaseHttpCallback<BaseResponse> baseHttpCallback) {
        HashMap map = new HashMap();
        map.put("article_id", articleId);
        // pid names the comment being replied to; no top_comment_id is sent, unlike
        // replyArticleSub.
        map.put("pid", comment_id);
        map.put("content", content);
        VolleyController.post(APIs.COMMENT_ADD, map, getHeader(), baseHttpCallback);
    }

    public static void replyArticleSub(String articleId, String comment_id,
                                       String topCommentId, String content,
                                       BaseHttpCallback<BaseResponse> baseHttpCallback) {
        HashMap map = new HashMap();
        map.put("article_id", articleId);
        map.put("pid", comment_id);
        map.put("content", content);
        // Adds top_comment_id so a nested reply is grouped under its thread's top comment while
        // pid still names the direct parent.
        map.put("top_comment_id", topCommentId);
        VolleyController.post(APIs.COMMENT_ADD, map, getHeader(), baseHttpCallback);
    }

    // 回复文章
    public static void replyArticle2(String articleId, String comment_id, String content,
                                     BaseHttpCallback<BaseResponse> baseHttpCallback) {
        HashMap map = new HashMap();
        map.put("article_id", articleId);
        map.put("pid", comment_id);
        map.put("content", content);
        // Same fields as replyArticle but posted to COMMENT_ARTICLE instead of COMMENT_ADD.
        VolleyController.post(APIs.COMMENT_ARTICLE, map, getHeader(), baseHttpCallback);
    }
}
