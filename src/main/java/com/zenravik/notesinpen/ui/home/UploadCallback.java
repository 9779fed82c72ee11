package com.zenravik.notesinpen.ui.home;

import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback;
import com.mr.xie.mybaselibrary.http.response.BaseResponse;
import com.zenravik.notesinpen.bean.UploadBean;

/**
 * Response handler for one step of the sequential upload chain. It adds each returned URL to
 * outer.imgUrls and drives the next step.
 */
class UploadCallback extends BaseHttpCallback<BaseResponse<UploadBean>> {
    final AddArticleActivity outer;

    /**
     * 构造方法
     *
     * @param addArticleActivity 外部类实例
     */
    UploadCallback(AddArticleActivity addArticleActivity) {
        outer = addArticleActivity;
    }

    @Override
    public void onError(String code) {
        // The form's pictures are untouched (add and edit queue copies), so a retry starts anew.
        outer.dismissProgress();
    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onResponse(BaseResponse<UploadBean> response) {
        String url = response.getData().getUrl();
        //逐步上传
        //先把当前的拼接上去
        outer.imgUrls.append(url);
        //判断是否还要上传
        if (outer.imgsTemp.size() > 0) {
            outer.imgUrls.append(",");
            //再上传
            outer.upload();
        } else {
            //不需要上传了，提交内容
            if (outer.type == 1) {
                outer.editArticle(outer.imgUrls.toString());
            } else {
                outer.addArticle(outer.imgUrls.toString());
            }
        }

    }
}
