/*
 * Hosts four bottom tabs as fragments in R.id.content and switches among them with hide and show,
 * so a fragment keeps its state once added. initView wires the RadioGroup and assigns mManager,
 * which onCreate needs in its fresh-start branch to add the home fragment; on a restore the
 * fragments are found again by their class-name tags. The tab listener and swapFragment share
 * currentFragment, the fragment last shown. On each resume a signed-in user is reloaded into
 * MyApp.userInfoBean, which drives the unread badge and a membership renewal dialog, and
 * checkVersion asks XUpdate for a newer build on each create.
 */
package com.zenravik.notesinpen.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.kproduce.roundcorners.RoundTextView;
import com.lxj.xpopup.XPopup;
import com.mr.xie.mybaselibrary.http.callback.BaseHttpCallback;
import com.mr.xie.mybaselibrary.http.response.BaseResponse;
import com.mr.xie.mybaselibrary.utils.PreferenceUtils;
import com.zenravik.notesinpen.MyApp;
import com.zenravik.notesinpen.R;
import com.zenravik.notesinpen.base.DDBaseActivity;
import com.zenravik.notesinpen.bean.UserInfoBean;
import com.zenravik.notesinpen.dialog.VipXufeiDialog;
import com.zenravik.notesinpen.http.APIs;
import com.zenravik.notesinpen.http.HttpUtils;
import com.zenravik.notesinpen.ui.home.fragment.HomeFragment;
import com.zenravik.notesinpen.ui.home.fragment.MineFragment;
import com.zenravik.notesinpen.ui.home.fragment.PenFragment;
import com.zenravik.notesinpen.ui.home.fragment.QuanFragment;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class MainActivity extends DDBaseActivity {

    
    private RadioGroup mRg;
    private RadioButton mRbHome;
    private RadioButton mRbPen;
    private RadioButton mRbRank;
    private RadioButton mRbMine;
    /**
     * Assigned in initView; the fresh-start branch of onCreate calls beginTransaction on it, so it
     * must be set before that branch runs.
     */
    private FragmentManager mManager;
    /**
     * The fragment that swapFragment hides on the next tab switch; every switch compares against
     * and then replaces it.
     */
    private Fragment currentFragment;
    /**
     * Home is created in onCreate, while the pen, mine and rank fragments stay null until their
     * tab is first picked.
     */
    private HomeFragment mHomeFragment;
    private PenFragment mPenFragment;
    private MineFragment mMineFragment;
    private QuanFragment mRankFragment;

    @Override
    protected boolean isDark() {
        return false;
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void onLoadMore() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Gated on the IS_LOGIN preference, so a signed-in user's badge and membership check are
        // refreshed each time this screen returns to the foreground.
        if (PreferenceUtils.getBoolean("IS_LOGIN", false)) {
            getUserInfo();
        }
    }

    private void checkVersion() {
        // The current version name is appended to CHECK_VERSION, so the server can answer relative
        // to the installed build.
        XUpdate.newBuild(mContext)
                .updateUrl(APIs.CHECK_VERSION + AppUtils.getAppVersionName())
                .updateParser(new IUpdateParser() {
                    @Override
                    public UpdateEntity parseJson(String json) throws Exception {
                        JSONObject obj = new JSONObject(json);
                        JSONObject dataObj = obj.getJSONObject("data");
                        // A null or missing data.versiondata means no newer build; a missing data
                        // object makes getJSONObject throw instead.
                        if (dataObj.isNull("versiondata")) {
                            return new UpdateEntity().setHasUpdate(false);
                        }
                        JSONObject versionData = dataObj.getJSONObject("versiondata");


                        return new UpdateEntity()
                                .setDownloadUrl(versionData.getString("downloadurl"))
                                .setUpdateContent(versionData.getString("upgradetext"))
                                .setVersionName(versionData.getString("newversion"))
                                .setHasUpdate(!TextUtils.isEmpty(versionData.getString("downloadurl")));
                    }

                    @Override
                    public boolean isAsyncParser() {
                        return false;
                    }

                    @Override
                    public void parseJson(String s, IUpdateParseCallback iUpdateParseCallback) throws Exception {

                    }
                })
                .update();

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Each fragment created so far is stored under a fixed key: home, pen, mine or rank, plus
        // current for the one last shown.
        if (mHomeFragment != null) {
            getSupportFragmentManager().putFragment(outState, "home", mHomeFragment);
        }
        if (mPenFragment != null) {
            getSupportFragmentManager().putFragment(outState, "pen", mPenFragment);
        }
        if (mMineFragment != null) {
            getSupportFragmentManager().putFragment(outState, "mine", mMineFragment);
        }
        if (mRankFragment != null) {
            getSupportFragmentManager().putFragment(outState, "rank", mRankFragment);
        }
        getSupportFragmentManager().putFragment(outState, "current", currentFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            //在activity被摧毁时，系统会自动保存我们Fragment的状态，除非我们自己设置了setRetainInstance(true);
            // 因此在恢复时要获取已经保存的Fragment, 不然会重复创建Fragment
            mHomeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
            mPenFragment = (PenFragment) getSupportFragmentManager().findFragmentByTag(PenFragment.class.getSimpleName());
            mMineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag(MineFragment.class.getSimpleName());
            mRankFragment = (QuanFragment) getSupportFragmentManager().findFragmentByTag(QuanFragment.class.getSimpleName());
            // After a restore currentFragment is set to the home fragment found by tag, whichever
            // tab was showing.
            currentFragment = getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
        } else {
            // Only reached on a fresh start, when no fragment has been added yet.
            FragmentTransaction fragmentTransaction = mManager.beginTransaction();
            mHomeFragment = new HomeFragment();
            fragmentTransaction
                    .add(R.id.content, mHomeFragment, mHomeFragment.getClass().getSimpleName())
                    .commit();
            currentFragment = mHomeFragment;
        }


        // Runs on every create, restores included.
        checkVersion();

    }

    @Override
    protected boolean canBack() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {

    }

    RoundTextView tv_number;

    @Override
    protected void initView() {
        super.initView();

        // The main screen turns off swipe-to-go-back for itself.
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false).setDisallowInterceptTouchEvent(true);
        setTwoBack(true);
        column();

        setStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // LIGHT_STATUS_BAR asks for dark status-bar icons and LAYOUT_FULLSCREEN keeps the layout
            // fullscreen. These flags replace all earlier system UI flags.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        mManager = getSupportFragmentManager();

        mRg = findViewById(R.id.rg);
        mRbHome = findViewById(R.id.rb_home);
        mRbPen = findViewById(R.id.rb_pen);
        mRbRank = findViewById(R.id.rb_rank);
        mRbMine = findViewById(R.id.rb_mine);

        tv_number = findViewById(R.id.tv_number);
        // Home restores the status-bar padding and colour through setStatusBar; the other three
        // tabs zero the content padding and call column.
        mRg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_home:
                    swapFragment(mHomeFragment);
                    // setupTopColor comes first, and setStatusBar then sets the #ECECEC colour and
                    // the top padding.
                    setupTopColor(R.color.home_status);
                    setStatusBar();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        // Set again after setStatusBar because that call replaces the dark-icon
                        // flag with its own flags.
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                    break;
                case R.id.rb_pen:
                    // Created on first selection only; later selections reuse the same instance,
                    // which swapFragment then shows instead of adding.
                    if (mPenFragment == null) {
                        mPenFragment = new PenFragment();
                    }
                    swapFragment(mPenFragment);
                    ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).setPadding(0, 0, 0, 0);

                    column();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                    break;
                case R.id.rb_rank:
                    if (mRankFragment == null) {
                        mRankFragment = new QuanFragment();
                    }
                    swapFragment(mRankFragment);
                    ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).setPadding(0, 0, 0, 0);

                    column();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                    break;
                case R.id.rb_mine:
                    if (mMineFragment == null) {
                        mMineFragment = new MineFragment();
                    }
                    swapFragment(mMineFragment);
                    ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).setPadding(0, 0, 0, 0);
                    column();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                    break;
            }
        });

    }

    private void getUserInfo() {
        HttpUtils.getUserInfo(new BaseHttpCallback<BaseResponse<UserInfoBean>>() {
            @Override
            public void onResponse(BaseResponse<UserInfoBean> response) {
                // Stored in the shared MyApp field, which other screens read, such as
                // ReplyActivity2 when deciding whose comments can be deleted.
                MyApp.userInfoBean = response.getData();
                int unread = response.getData().getMsg().getUnread();
                // A positive count is shown as text, for example 3 shows "3"; zero hides the badge
                // with INVISIBLE, which keeps its layout space.
                if (unread > 0) {
                    tv_number.setText(unread + "");
                    tv_number.setVisibility(View.VISIBLE);
                } else {
                    tv_number.setVisibility(View.INVISIBLE);
                }

                UserInfoBean.VipBean vip = response.getData().getVip();
                if (vip != null) {
                    try {
                        String expiredate = vip.getExpiredate();
                        // Any parse failure is caught below and no prompt is shown.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date parse1 = sdf.parse(expiredate);
                        Calendar calendar1 = Calendar.getInstance();
                        calendar1.setTime(parse1);
                        Calendar calendarNow = Calendar.getInstance();
                        // Past the expiry time, the renewal dialog is offered unless the user has
                        // set the NO_BUY_VIP flag for their id.
                        if (calendarNow.after(calendar1)){

                            // Keys are per user: for user_id 42 the key is "NO_BUY_VIP42", so one
                            // user's choice does not carry over to another.
                            boolean xufeiNoSee = PreferenceUtils.getBoolean("NO_BUY_VIP" + response.getData().getUserinfo().getUser_id(), false);
                            if (!xufeiNoSee){
                                // The dialog can be closed only from inside itself, since touching
                                // outside and the back key are both turned off.
                                new XPopup.Builder(mContext)
                                        .dismissOnTouchOutside(false)
                                        .dismissOnBackPressed(false)
                                        .asCustom(new VipXufeiDialog(mContext, vip.getName())).show();
                            }
                        }else {
                            // While membership is still valid, NO_BUY_VIP is cleared for this
                            // user, so the next expiry prompts again.
                            PreferenceUtils.putBoolean("NO_BUY_VIP" + response.getData().getUserinfo().getUser_id(), false);
                        }

                    } catch (Exception e) {

                    }
                }else {

                    // With no vip object in the response, a stored HAS_VIP flag for this user
                    // still leads to the renewal prompt.
                    boolean hasVip = PreferenceUtils.getBoolean("HAS_VIP" + response.getData().getUserinfo().getUser_id(), false);
                    if (hasVip){
                        boolean xufeiNoSee = PreferenceUtils.getBoolean("NO_BUY_VIP" + response.getData().getUserinfo().getUser_id(), false);
                        if (!xufeiNoSee){
                            new XPopup.Builder(mContext)
                                    .dismissOnTouchOutside(false)
                                    .dismissOnBackPressed(false)
                                    .asCustom(new VipXufeiDialog(mContext, PreferenceUtils.getString("VIP" + response.getData().getUserinfo().getUser_id(), ""))).show();
                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onNetworkError() {

            }
        });
    }

    private void setStatusBar() {
        ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).setPadding(0, getStatusBarHeight(mContext), 0, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lollipop and later colour the status bar directly.
            getWindow().setStatusBarColor(Color.parseColor("#ECECEC"));
        } else {
            // Older versions get a View of status-bar height in #ECECEC added to the decor view
            // instead.
            ViewGroup window = (ViewGroup) getWindow().getDecorView();
            View mView = new View(mContext);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(mContext));
            mView.setBackgroundColor(Color.parseColor("#ECECEC"));
            window.addView(mView, lp);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This replaces the dark-icon flag set in initView with LAYOUT_FULLSCREEN and
            // LIGHT_NAVIGATION_BAR. Callers set the flags again right after calling this.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }

    }

    private void swapFragment(Fragment mFragment) {
        LogUtils.e(mFragment.getClass().getSimpleName());
        // Picking the tab already shown does nothing, so the fragment is not hidden and shown
        // again.
        if (currentFragment == mFragment) {
            return;
        }
        // An already-added fragment is only shown again, keeping its views and state.
        if (mFragment.isAdded()) {
            mManager.beginTransaction().hide(currentFragment).show(mFragment).commit();
        } else {
            // A first-time fragment is added with its class-name tag; a newly added fragment is
            // visible, so only the old one needs hiding.
            mManager.beginTransaction()
                    .add(R.id.content, mFragment, mFragment.getClass().getSimpleName())
                    .hide(currentFragment)
                    .commit();
        }

        // Updated only after the commit, so the next switch hides this fragment.
        currentFragment = mFragment;
    }
}
