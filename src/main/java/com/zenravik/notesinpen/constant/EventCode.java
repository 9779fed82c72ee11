/*
 * Defines nine distinct int codes, 1 through 9, each named for one kind of update or notice, with
 * no two sharing a value.
 */
package com.zenravik.notesinpen.constant;

public interface EventCode {
    //更新用户信息
    int UPDATE_USER_INFO = 1;
    //更新钢笔序号
    int UPDATE_PEN_NUMBER = 2;
    //更新钢笔列表
    int UPDATE_PEN_LIST = 3;
    //更新作品列表
    int UPDATE_ARTICLE_LIST = 4;
    //提醒灌水
    int TIMEOUT_PEN = 5;
    //微信支付成功
    int WX_PAY_SUCCESS = 6;
    //支付宝支付成功
    int ALI_PAY_SUCCESS = 7;

    int UPDATE_SHARE = 8;

    int UPDATE_SHARE_COMMENT = 9;
}
