package com.zenravik.notesinpen.ui.home;

import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback;
import com.mr.xie.mybaselibrary.http.response.BaseResponse;
import com.zenravik.notesinpen.bean.UploadBean;

/**
 * Response handler for one step of the sequential upload chain. It adds each returned URL to
 * activity.imgUrls and drives the next step.
 */
class UploadCallback extends BaseHttpCallback<BaseResponse<UploadBean>> {
    final AddArticleActivity activity;

    /**
     * 构造方法
     *
     * @param addArticleActivity 外部类实例
     */
    UploadCallback(AddArticleActivity addArticleActivity) {
        activity = addArticleActivity;
    }

    @Override
    public void onError(String code) {
        // The form's pictures are untouched (add and edit queue copies), so a retry starts anew.
        activity.dismissProgress();
    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onResponse(BaseResponse<UploadBean> response) {
        String url = response.getData().getUrl();
        //逐步上传
        //先把当前的拼接上去
        activity.imgUrls.append(url);
        //判断是否还要上传
        if (activity.imgsTemp.size() > 0) {
            activity.imgUrls.append(",");
            //再上传
            activity.upload();
        } else {
            //不需要上传了，提交内容
            if (activity.type == 1) {
                activity.editArticle(activity.imgUrls.toString());
            } else {
                activity.addArticle(activity.imgUrls.toString());
            }
        }

    }
}
