/*
 * Shows the signed-in user's profile page and keeps it current. Both initData, which onResume
 * calls on every resume, and any UPDATE_USER_INFO event fetch the user through
 * HttpUtils.getUserInfo. A successful response goes to updateUserInfo, which drops a VIP that has
 * expired or whose date cannot be parsed, stores the result in preferences and MyApp.userInfoBean,
 * and then fills the header, the badge and the VIP labels. initView must run first, since it looks
 * up every view and builds the BadgeHelper that updateUserInfo uses. The other entries only open
 * activities, with an int "type" extra choosing the mode for VipBuyActivity and
 * CollectionActivity.
 */
package com.zenravik.notesinpen.ui.home.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.kproduce.roundcorners.CircleImageView;
import com.mr.xie.mybaselibrary.eventbus.EventBusBean;
import com.mr.xie.mybaselibrary.eventbus.EventBusUtils;
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback;
import com.mr.xie.mybaselibrary.http.response.BaseResponse;
import com.mr.xie.mybaselibrary.utils.PackageUtils;
import com.mr.xie.mybaselibrary.utils.PreferenceUtils;
import com.zenravik.notesinpen.MyApp;
import com.zenravik.notesinpen.R;
import com.zenravik.notesinpen.base.DDBaseFragment;
import com.zenravik.notesinpen.bean.UserInfoBean;
import com.zenravik.notesinpen.constant.EventCode;
import com.zenravik.notesinpen.http.HttpUtils;
import com.zenravik.notesinpen.ui.FeedbackActivity;
import com.zenravik.notesinpen.ui.collection.CollectionActivity;
import com.zenravik.notesinpen.ui.login.LoginActivity;
import com.zenravik.notesinpen.ui.my.FabuJiangliActivity;
import com.zenravik.notesinpen.ui.my.MessageActivity;
import com.zenravik.notesinpen.ui.my.TuijianActivity;
import com.zenravik.notesinpen.ui.setting.SettingActivity;
import com.zenravik.notesinpen.ui.userinfo.EditUserInfoActivity;
import com.zenravik.notesinpen.ui.version.VersionActivity;
import com.zenravik.notesinpen.ui.vip.VipActivity;
import com.zenravik.notesinpen.ui.vip.VipBuyActivity;
import com.zenravik.notesinpen.view.BadgeHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends DDBaseFragment {

    private TextView tv_version;
    private CircleImageView mIvHeader;
    private TextView mTvNick;
    private TextView mTvVip;
    private TextView mTvExpiredate;
    private TextView tv_buy;
    private TextView mTvGexingqianming;
    private ImageView ivSex;
    private ImageView ivmsg;
    /**
     * Created once in initView as a small overlapping badge. updateUserInfo sets its number and
     * attaches it to the message icon.
     */
    BadgeHelper badgeHelper;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Paired with unregister in onDestroy, so onEvent stops receiving events once the fragment
        // is destroyed.
        EventBusUtils.register(this);
        tv_version = view.findViewById(R.id.tv_version);
        // Prefixes the app's version name with V, e.g. a version name of 2.1 is shown as "V2.1".
        tv_version.setText("V" + PackageUtils.getVersionName(mContext));
        mIvHeader = mRootView.findViewById(R.id.iv_header);
        mTvNick = mRootView.findViewById(R.id.tv_nick);
        mTvVip = mRootView.findViewById(R.id.tv_vip);
        mTvExpiredate = mRootView.findViewById(R.id.tv_expiredate);
        tv_buy = mRootView.findViewById(R.id.tv_buy);
        mTvGexingqianming = mRootView.findViewById(R.id.tv_gexingqianming);
        ivSex = mRootView.findViewById(R.id.iv_sex);
        ivmsg = mRootView.findViewById(R.id.iv_msg);
        badgeHelper = new BadgeHelper(mContext)
                .setBadgeType(1)
                .setBadgeTextSize(8)
                .setBadgeOverlap(true);

        initEvent(view);
    }

    /**
     * Delivered on the main thread. Other codes are ignored, and UPDATE_USER_INFO triggers a fresh
     * fetch instead of reading data from the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBean bean) {
        if (bean.getCode() == EventCode.UPDATE_USER_INFO) {
            getUserInfo();
        }
    }

    private void initEvent(View view) {
        view.findViewById(R.id.ll_feedback).setOnClickListener(v -> startAct(FeedbackActivity.class));
        view.findViewById(R.id.ll_version).setOnClickListener(v -> startAct(VersionActivity.class));
        view.findViewById(R.id.ll_edit_info).setOnClickListener(v -> startAct(EditUserInfoActivity.class));
        mIvHeader.setOnClickListener(v -> startAct(EditUserInfoActivity.class));
        tv_buy.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, VipBuyActivity.class);
            // VipBuyActivity gets type 0. The two collection entries below reuse the same key, 0
            // for ll_collection and 1 for ll_my_push, so one CollectionActivity is opened with
            // different extras.
            intent.putExtra("type", 0);
            startActivity(intent);
        });
        view.findViewById(R.id.ll_vip).setOnClickListener(v -> startAct(VipActivity.class));
        view.findViewById(R.id.ll_setting).setOnClickListener(v -> startAct(SettingActivity.class));
        view.findViewById(R.id.ll_tuijian).setOnClickListener(v -> startAct(TuijianActivity.class));
        view.findViewById(R.id.ll_fabu).setOnClickListener(v -> startAct(FabuJiangliActivity.class));
        view.findViewById(R.id.ll_collection).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, CollectionActivity.class);
            intent.putExtra("type", 0);
            startActivity(intent);
        });
        view.findViewById(R.id.ll_my_push).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, CollectionActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
        });
        view.findViewById(R.id.ll_my_msg).setOnClickListener(v -> startAct(MessageActivity.class));
        view.findViewById(R.id.tv_logout).setOnClickListener(v -> {
            // Logging out sets the IS_LOGIN preference to false before opening LoginActivity.
            PreferenceUtils.putBoolean("IS_LOGIN", false);
            startAct(LoginActivity.class);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_mine;
    }

    @Override
    protected void initData() {
        getUserInfo();
    }

    @Override
    protected void onLoadMore() {

    }

    @Override
    protected void onRefresh() {

    }

    /**
     * Normalizes and applies a freshly fetched user. The VIP check runs first, so everything after
     * it (the stored JSON, MyApp.userInfoBean and the labels) sees the same VIP state.
     */
    private void updateUserInfo(UserInfoBean bean) {
        UserInfoBean.VipBean vipBean = bean.getVip();
        if (vipBean != null) {
            String expiredate = vipBean.getExpiredate();
            try {
                // The expiry must match yyyy-MM-dd HH:mm:ss. A string whose start does not fit
                // throws ParseException, which the catch below handles the same way as an expired
                // VIP.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = format.parse(expiredate);
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                Calendar calendar = Calendar.getInstance();
                // True only once the current time is strictly past the expiry instant, so at
                // exactly the expiry time the VIP is still kept.
                if (calendar.after(c)) {
                    //过期了,清除
                    vipBean = null;
                    bean.setVip(null);
                }
            } catch (ParseException e) {
                vipBean = null;
                bean.setVip(null);
            }
        }
        // Written after the VIP check, so the cached JSON no longer contains a VIP that was
        // cleared above.
        PreferenceUtils.putString("USER_INFO", new Gson().toJson(bean));
        PreferenceUtils.putString("TOKEN", bean.getToken());
        MyApp.userInfoBean = bean;
        UserInfoBean.UserinfoBean userinfo = bean.getUserinfo();
        // The unread message count becomes the badge number, and binding to ivmsg places the badge
        // on the message icon.
        badgeHelper.setBadgeNumber(bean.getMsg().getUnread());
        badgeHelper.bindToTargetView(ivmsg);
        Glide.with(mContext).load(userinfo.getAvatar()).into(mIvHeader);
        mTvNick.setText(userinfo.getNickname());
        // Gender 1 turns the icon's activated state on, and any other value turns it off.
        ivSex.setActivated(userinfo.getGender() == 1);
        String bio = userinfo.getBio();
        // A null or empty bio falls back to a placeholder line.
        if (TextUtils.isEmpty(bio)) {
            bio = "该用户还没有个性签名";
        }
        mTvGexingqianming.setText(bio);
        // A null vipBean, whether it was absent or cleared above, shows the plain-user label and
        // hides the expiry and buy views.
        if (vipBean == null) {
            mTvVip.setText("普通用户");
            mTvVip.setBackgroundResource(R.drawable.btn_bg_green);
            mTvExpiredate.setVisibility(View.INVISIBLE);
            tv_buy.setVisibility(View.INVISIBLE);
        } else {
            mTvVip.setText(vipBean.getName());
            mTvVip.setBackgroundResource(R.drawable.vip_bg);
            mTvExpiredate.setVisibility(View.VISIBLE);
            tv_buy.setVisibility(View.VISIBLE);
            // Keeps the first ten characters, which in the yyyy-MM-dd HH:mm:ss form is the date
            // part.
            mTvExpiredate.setText("有效期：" + vipBean.getExpiredate().substring(0, 10));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume picks up profile changes made in the screens this fragment
        // opens.
        initData();
    }

    private void getUserInfo() {
        // Only a successful response updates the screen. onError and onNetworkError are empty, so
        // a failed request leaves the last shown data in place.
        HttpUtils.getUserInfo(new BaseHttpCallback<BaseResponse<UserInfoBean>>() {
            @Override
            public void onResponse(BaseResponse<UserInfoBean> response) {
                UserInfoBean data = response.getData();
                updateUserInfo(data);
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onNetworkError() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}
