/*
 * Gives fragments the same set-up order as BaseActivity and forwards loading-dialog calls to the
 * host activity. The dialog state therefore lives in one place per activity, whatever fragments it
 * holds.
 */
package com.mr.xie.mybaselibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base fragment: onCreateView inflates getLayoutId into mRootView, then runs initView and initData.
 * mContext is the host activity.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected View mRootView;
    protected int screenWidth;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onCreateView runs only while the fragment is attached, so the host activity is available
        // here.
        mContext = getActivity();
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. The container is passed only so the root's layout params are honoured.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        initView(mRootView);
        initData();
        return mRootView;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected void startAct(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    /**
     * The loading dialog belongs to the host activity, so fragments share it.
     */
    protected void showProgress() {
        // When the host is not a BaseActivity, or the fragment is detached and getActivity() is
        // null, the call is skipped without error.
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).showProgress();
    }

    protected void dismissProgress() {
        if (getActivity() instanceof BaseActivity) ((BaseActivity) getActivity()).dismissProgress();
    }
}
