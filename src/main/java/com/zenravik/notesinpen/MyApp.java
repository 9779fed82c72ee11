/*
 * Sets up app-wide state when the process starts. A static block registers the default
 * pull-to-refresh header and footer before any SmartRefreshLayout is built. onCreate then
 * initialises the helper libraries, loads the saved token and user profile from preferences into
 * static fields, and starts crash reporting and update checking. initToken and initUserInfo read
 * through PreferenceUtils, so they must run after PreferenceUtils.init. Any screen can then read
 * the login state from MyApp.token and MyApp.userInfoBean.
 */
package com.zenravik.notesinpen;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.mr.xie.mybaselibrary.http.VolleyController;
import com.mr.xie.mybaselibrary.utils.PreferenceUtils;
import com.mr.xie.mybaselibrary.utils.ToastUtil;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.tencent.bugly.crashreport.CrashReport;
import com.zenravik.notesinpen.bean.UserInfoBean;
import com.zenravik.notesinpen.http.OKHttpUpdateHttpService;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.utils.UpdateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.litepal.LitePal;

public class MyApp extends Application {

    static {
        //设置全局默认刷新控件样式
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // Used for every SmartRefreshLayout that sets no header of its own; it also applies
            // the white and gray primary colours to that layout.
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //开启全局话配色
                layout.setPrimaryColorsId(R.color.white, R.color.gray);
                return new ClassicsHeader(context);
            }
        });
        // Default footer for layouts without their own, with its drawable sized to 20.
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    /**
     * Stays null when no USER_INFO string is saved; otherwise filled by initUserInfo, with vip
     * already cleared when it has expired or its date can't be parsed.
     */
    public static UserInfoBean userInfoBean;

    /**
     * Empty string when no TOKEN is saved; assigned once in onCreate from preferences.
     */
    public static String token = "";

    @Override
    public void onCreate() {
        super.onCreate();

        VolleyController.init(getApplicationContext());
        PreferenceUtils.init(getApplicationContext());
        ToastUtil.init(getApplicationContext());
        LitePal.initialize(getApplicationContext());
        // Both loads depend on PreferenceUtils.init above; moving them earlier would read from an
        // uninitialised store.
        initToken();
        initUserInfo();
        Utils.init(this);


        //异常捕捉
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true);
        initXUpdata();
    }

    /**
     * Configures update checks as GET requests on Wi-Fi only, without automatic mode, sending the
     * version code and package name as request parameters; OKHttpUpdateHttpService performs the
     * HTTP calls, and failures reach a listener that does nothing.
     */
    private void initXUpdata() {
        XUpdate.get()
                .debug(true)
                .isWifiOnly(true)
                .isGet(true)
                .isAutoMode(false)
                .param("versionCode", UpdateUtils.getVersionCode(this))
                .param("appKey", getPackageName())
                .setOnUpdateFailureListener(new OnUpdateFailureListener() {

                    @Override
                    public void onFailure(UpdateError error) {
                    }
                })
                .supportSilentInstall(true)
                .setIUpdateHttpService(new OKHttpUpdateHttpService())
                .init(this);
    }

    /**
     * Rebuilds the cached profile from the JSON saved under USER_INFO and drops the vip part when
     * its expiry time is already past, so later checks of getVip() != null treat it as not a
     * member.
     */
    private void initUserInfo() {
        String userInfo = PreferenceUtils.getString("USER_INFO", "");
        if (TextUtils.isEmpty(userInfo)) return;
        Gson gson = new Gson();
        userInfoBean = gson.fromJson(userInfo, UserInfoBean.class);
        UserInfoBean.VipBean vip = userInfoBean.getVip();
        if (vip != null) {
            try {
                // The expiry text must match "yyyy-MM-dd HH:mm:ss" and is read in the device's
                // default time zone; text in any other form throws ParseException, which also
                // clears vip.
                Date parse = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(vip.getExpiredate());
                Calendar expireDate = Calendar.getInstance();
                expireDate.setTime(parse);
                Calendar now = Calendar.getInstance();
                // after() is strict, so an expiry exactly equal to the current time keeps vip;
                // only a later current time removes it.
                boolean after = now.after(expireDate);
                if (after) {
                    userInfoBean.setVip(null);
                }
            } catch (ParseException e) {
                userInfoBean.setVip(null);
            }
        }
    }

    private void initToken() {
        token = PreferenceUtils.getString("TOKEN", "");
    }
}
