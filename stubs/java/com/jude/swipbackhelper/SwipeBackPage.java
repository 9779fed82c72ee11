// Stand-in for SwipeBackHelper (com.jude.swipbackhelper): the swipe-back state of one activity.
// When enabled, a drag that starts at the left edge and moves right takes over the touch (the
// views under it get a cancel), slides the content along, and finishes the activity when released
// past a third of the screen width.
package com.jude.swipbackhelper;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;

import androidx.appcompat.view.WindowCallbackWrapper;

public class SwipeBackPage {

    private static final int EDGE_DP = 20;

    private final Activity mActivity;
    private boolean mEnable = true;
    private boolean mDisallowIntercept;

    SwipeBackPage(Activity activity) {
        mActivity = activity;
    }

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        mEnable = enable;
        return this;
    }

    public SwipeBackPage setDisallowInterceptTouchEvent(boolean disallow) {
        mDisallowIntercept = disallow;
        return this;
    }

    void attach() {
        Window window = mActivity.getWindow();
        window.setCallback(new WindowCallbackWrapper(window.getCallback()) {
            private float mDownX;
            private float mDownY;
            private boolean mTracking;
            private boolean mSwiping;

            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                View content = window.getDecorView().findViewById(android.R.id.content);
                float dx = event.getX() - mDownX;
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownX = event.getX();
                        mDownY = event.getY();
                        mSwiping = false;
                        mTracking = mEnable && !mDisallowIntercept
                                && mDownX < EDGE_DP * mActivity.getResources().getDisplayMetrics().density;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (mTracking && !mSwiping && dx > ViewConfiguration.get(mActivity).getScaledTouchSlop()
                                && dx > Math.abs(event.getY() - mDownY)) {
                            mSwiping = true;
                            MotionEvent cancel = MotionEvent.obtain(event);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                        }
                        if (mSwiping) {
                            content.setTranslationX(Math.max(0, dx));
                            return true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mTracking = false;
                        if (mSwiping) {
                            mSwiping = false;
                            content.setTranslationX(0);
                            if (event.getActionMasked() == MotionEvent.ACTION_UP && dx > content.getWidth() / 3f) {
                                mActivity.finish();
                            }
                            return true;
                        }
                        break;
                }
                return super.dispatchTouchEvent(event);
            }
        });
    }
}
