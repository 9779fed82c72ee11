/*
 * Gives every screen the same set-up order and a set of shared helpers: a loading dialog, status
 * bar styling, keyboard hiding and an optional press-back-twice exit. Because mContext and
 * screenWidth are filled before the layout is set, initView and initData can already read them.
 * showProgress and dismissProgress share the progressWanted flag, so a dismiss can cancel a show
 * that is still waiting for the window. onDestroy closes the dialog before the activity goes away.
 */
package com.mr.xie.mybaselibrary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.mr.xie.mybaselibrary.utils.StatusBarUtils;
import com.mr.xie.mybaselibrary.utils.ToastUtil;
import com.mr.xie.mybaselibrary.view.dialog.LoadingDialog;

/**
 * Base screen: onCreate sets mContext and screenWidth, then the layout, then initView and initData.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected int screenWidth;

    private LoadingDialog mLoadingDialog;
    /**
     * The last request made: true after showProgress, false after dismissProgress. The deferred
     * retry in showProgress reads it, so whichever call came last wins.
     */
    private boolean progressWanted;
    private boolean twoBack;
    /**
     * Time in ms of the back press that last showed the hint. It starts at 0, so the first press
     * is always more than 2000 ms later and only shows the hint.
     */
    private long lastBackTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The layout goes in before initView so that subclasses can look up their views there.
        setContentView(getLayoutId());
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected void setupTopColor(int colorRes) {
        StatusBarUtils.setStatusBarColor(this, colorRes);
    }

    protected void startAct(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Before the window is attached (a call from initData) the dialog is shown once it is, unless
     * dismissProgress came first.
     */
    public void showProgress() {
        progressWanted = true;
        View decor = getWindow().getDecorView();
        // A dialog needs the window token, which exists only once the decor view is attached.
        // Until then the show is posted to the decor view's queue and tried again.
        if (decor.getWindowToken() == null) {
            decor.post(() -> {
                // The flag is checked again because dismissProgress may have run in between. If
                // the token is still missing, the retry simply posts itself once more.
                if (progressWanted) showProgress();
            });
            return;
        }
        // Created on first use and reused afterwards, so every show and dismiss acts on the same
        // dialog.
        if (mLoadingDialog == null) mLoadingDialog = new LoadingDialog(this);
        // The isShowing check stops a second show. isFinishing skips showing on a screen that is
        // already closing.
        if (!mLoadingDialog.isShowing() && !isFinishing()) mLoadingDialog.show();
    }

    public void dismissProgress() {
        progressWanted = false;
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
    }

    protected void closeKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * With true, the first back press only shows a hint; a second one within 2 s closes the screen.
     */
    protected void setTwoBack(boolean twoBack) {
        this.twoBack = twoBack;
    }

    @Override
    public void onBackPressed() {
        if (twoBack) {
            long now = System.currentTimeMillis();
            // Example: presses at 10000 and 11500 ms differ by 1500, which is not over 2000, so
            // the screen finishes. Presses at 10000 and 12500 differ by 2500, so the hint shows
            // again and the timer restarts from 12500.
            if (now - lastBackTime > 2000) {
                lastBackTime = now;
                ToastUtil.showToast("再按一次退出程序");
            } else {
                // finish() is called instead of super.onBackPressed, so with twoBack set the
                // second press is the only way out through back.
                finish();
            }
            return;
        }
        super.onBackPressed();
    }

    /**
     * Transparent status bar with the content laid out under it.
     */
    protected void column() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lets the content extend under the status bar, and LAYOUT_STABLE keeps
        // the insets fixed. Content that must stay clear of the bar can be padded with
        // getStatusBarHeight.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    protected int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name. An id of 0 means it was not
        // found, and the method then returns 0 px.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    @Override
    protected void onDestroy() {
        // This runs before super so the dialog is gone before the window is torn down. It also
        // clears progressWanted, so a show still waiting in the queue won't fire.
        dismissProgress();
        super.onDestroy();
    }
}
