/*
 * Shows the stored profile from MyApp.userInfoBean, lets the user replace the avatar, and sends
 * the nickname, avatar URL, gender, bio and inviter code to HttpUtils.editUserInfo. initView wires
 * the views and reads the launch type, and initData fills them from the in-memory profile. An
 * avatar pick goes through PhotoUtil's crop path into upload, which swaps the avatar field for the
 * server's URL, and save sends whatever avatar is current at that moment. On success the returned
 * userinfo is written back to MyApp and to preferences, and an UPDATE_USER_INFO event is posted on
 * the event bus.
 */
package com.zenravik.notesinpen.ui.userinfo;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.mr.xie.mybaselibrary.eventbus.EventBusBean;
import com.mr.xie.mybaselibrary.eventbus.EventBusUtils;
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback;
import com.mr.xie.mybaselibrary.http.response.BaseResponse;
import com.mr.xie.mybaselibrary.utils.PreferenceUtils;
import com.mr.xie.mybaselibrary.utils.ToastUtil;
import com.zenravik.notesinpen.MyApp;
import com.zenravik.notesinpen.R;
import com.zenravik.notesinpen.base.DDBaseActivity;
import com.zenravik.notesinpen.bean.UploadBean;
import com.zenravik.notesinpen.bean.UserInfoBean;
import com.zenravik.notesinpen.constant.EventCode;
import com.zenravik.notesinpen.databinding.ActivityEditUserInfoBinding;
import com.zenravik.notesinpen.http.HttpUtils;
import com.zenravik.notesinpen.ui.MainActivity;
import com.zenravik.notesinpen.util.KTUtilKt;
import com.zenravik.notesinpen.util.PhotoUtil;

import java.util.ArrayList;

/**
 * Edits the nickname, avatar, gender and bio. With the int extra "type" 1 (straight after
 * registering) it also takes the inviter code and goes on to MainActivity when saved.
 */
public class EditUserInfoActivity extends DDBaseActivity {
    /**
     * Bound in initView and read by every other method, so initData and the callbacks rely on
     * initView having run first.
     */
    private ActivityEditUserInfoBinding mBinding;
    /**
     * The int extra "type" (default 0). Only 1 shows the inviter-code row and opens MainActivity
     * after a successful save; any other value just closes the screen.
     */
    private int type;
    /**
     * The avatar URL that save sends. It starts as the stored URL from initData and is replaced by
     * the URL of each successful upload; a failed upload leaves the previous value in place.
     */
    private String avatar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("编辑资料");
        setupTopColor(R.color.white);
        // The first child of android.R.id.content is the view inflated from getLayoutId, so bind
        // attaches to the existing views instead of inflating a second copy.
        mBinding = ActivityEditUserInfoBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        type = getIntent().getIntExtra("type", 0);
        mBinding.llYqm.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        // The two radio buttons sit in a plain LinearLayout, so they exclude each other here.
        mBinding.rbNan.setOnCheckedChangeListener((v, checked) -> mBinding.rbNv.setChecked(!checked));
        // Trace: tapping rbNan sets it true, which sets rbNv false, whose listener sets rbNan
        // true. rbNan is already true, so no further callback fires and the chain stops.
        mBinding.rbNv.setOnCheckedChangeListener((v, checked) -> mBinding.rbNan.setChecked(!checked));
        // Both menu entries end in upload. The crop variants request a single picture cut to a
        // centred square.
        mBinding.tvChangeHeader.setOnClickListener(v -> new XPopup.Builder(mContext)
                .asBottomList("", new String[]{"相册", "拍照"}, (position, text) -> {
                    if (position == 0) {
                        PhotoUtil.takeAlbumCrop(this, this::upload);
                    } else {
                        PhotoUtil.takeCameraCrop(this, this::upload);
                    }
                }).show());
        mBinding.ivHeader.setOnClickListener(v -> mBinding.tvChangeHeader.performClick());
        mBinding.tvAdd.setOnClickListener(v -> save());
    }

    @Override
    protected void initData() {
        UserInfoBean.UserinfoBean userinfo = MyApp.userInfoBean.getUserinfo();
        // Seeded here so that a save without a new pick re-sends the current avatar rather than
        // null.
        avatar = userinfo.getAvatar();
        Glide.with(mContext).load(avatar).into(mBinding.ivHeader);
        mBinding.etNick.setText(userinfo.getNickname());
        mBinding.etGexingqianming.setText(userinfo.getBio());
        mBinding.rbNan.setChecked(userinfo.getGender() == 1);
        // Any gender other than 1 checks rbNv, and save sends "0" for that, so an unknown stored
        // gender is saved back as 0.
        mBinding.rbNv.setChecked(userinfo.getGender() != 1);
    }

    /**
     * Only paths.get(0) is used; the crop picks request one picture.
     */
    private void upload(ArrayList<String> paths) {
        showProgress();
        // The progress shown above is closed in each of the three upload callbacks.
        KTUtilKt.launchLuban(mContext, paths.get(0), file -> {
            // The upload is named by the current millisecond time plus ".png", for example
            // 1234567.png.
            HttpUtils.upload(file.getAbsolutePath(), System.currentTimeMillis() + ".png", new BaseHttpCallback<BaseResponse<UploadBean>>() {
                @Override
                public void onResponse(BaseResponse<UploadBean> response) {
                    dismissProgress();
                    // This only changes the local field and the preview; the server profile
                    // changes only when save runs.
                    avatar = response.getData().getUrl();
                    Glide.with(mContext).load(avatar).into(mBinding.ivHeader);
                }

                @Override
                public void onError(String s) {
                    dismissProgress();
                }

                @Override
                public void onNetworkError() {
                    dismissProgress();
                }
            });
            return null;
        });
    }

    /**
     * Only an empty nickname is refused. Bio and inviter code are sent even when empty, and gender
     * goes as the string "1" for rbNan and "0" otherwise.
     */
    private void save() {
        String nick = mBinding.etNick.getText().toString();
        if (TextUtils.isEmpty(nick)) {
            ToastUtil.showWarning("请输入昵称");
            return;
        }
        showProgress();
        HttpUtils.editUserInfo(nick, avatar, mBinding.rbNan.isChecked() ? "1" : "0",
                mBinding.etGexingqianming.getText().toString(), mBinding.etYqm.getText().toString(),
                new BaseHttpCallback<BaseResponse<UserInfoBean>>() {
                    @Override
                    public void onResponse(BaseResponse<UserInfoBean> response) {
                        dismissProgress();
                        // Only the profile part is taken over; token, VIP and messages stay as
                        // they were stored.
                        MyApp.userInfoBean.setUserinfo(response.getData().getUserinfo());
                        // The whole bean is serialised, so the stored copy keeps the token and
                        // other parts alongside the new profile.
                        PreferenceUtils.putString("USER_INFO", new Gson().toJson(MyApp.userInfoBean));
                        // Posted only after both the in-memory and the stored copies are updated,
                        // so a listener that reads MyApp.userInfoBean sees the new values.
                        EventBusUtils.post(new EventBusBean<>(EventCode.UPDATE_USER_INFO));
                        ToastUtil.showOK("保存成功");
                        if (type == 1) {
                            startAct(MainActivity.class);
                        }
                        finish();
                    }

                    @Override
                    public void onError(String s) {
                        // Errors only close the progress; the screen stays open with the user's
                        // input.
                        dismissProgress();
                    }

                    @Override
                    public void onNetworkError() {
                        dismissProgress();
                    }
                });
    }

    @Override
    protected boolean isDark() {
        return true;
    }

    @Override
    protected boolean canBack() {
        return true;
    }

    @Override
    protected void onRefresh() {
        // The layout has no refresh_layout, so this is never called.
    }

    @Override
    protected void onLoadMore() {
        // The layout has no refresh_layout, so this is never called.
    }
}
