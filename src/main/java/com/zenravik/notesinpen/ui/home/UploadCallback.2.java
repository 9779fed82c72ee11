package com.zenravik.notesinpen.ui.home;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback;
import com.mr.xie.mybaselibrary.http.response.BaseResponse;
import com.zenravik.notesinpen.bean.UploadBean;

// Uploads the pending images one after another, then submits the article
class UploadCallback extends BaseHttpCallback<BaseResponse<UploadBean>> {
    private final AddArticleQuanActivity activity;

    UploadCallback(AddArticleQuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponse<UploadBean> result) {
        // Appends this upload's URL; the separator comma is added only when another real path
        // follows.
        activity.uploadImgs.append(result.getData().getUrl());
        // An empty queue entry is the add tile and marks the end of the local images, so the
        // article is submitted instead of uploading it.
        if (activity.imgs.size() > 0) {
            String remove = activity.imgs.remove(0);
            if (TextUtils.isEmpty(remove)) {
                if (activity.type == 1) {
                    activity.editArticle();
                } else {
                    activity.addArticle();
                }
            } else {
                activity.uploadImgs.append(",");
                activity.upload(remove);
            }
        } else {
            // Queue ran dry with no add tile left, as happens when all five slots held images, so
            // submit now.
            if (activity.type == 1) {
                activity.editArticle();
            } else {
                activity.addArticle();
            }
        }
    }

    @Override
    public void onError(String error) {
        activity.dismissProgress();
        LogUtils.e(activity.imgsTemp);
        // Restores the grid from the snapshot taken before uploading, since this chain removed
        // entries; uploadImgs is rebuilt on the next attempt.
        activity.imgs.clear();
        for (String s : activity.imgsTemp) {
            activity.imgs.add(s);
        }
    }

    @Override
    public void onNetworkError() {
    }
}
