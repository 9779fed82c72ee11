package com.mr.xie.mybaselibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose paging by touch stops while a PreviewImageView says its image still needs
 * horizontal drags (setIVMove(true)).
 */
public class MyViewPager extends ViewPager {

    private boolean ivMove;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes a boxed Boolean, so passing null throws when it is unboxed.
     */
    public void setIVMove(Boolean ivMove) {
        this.ivMove = ivMove;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While ivMove is true, the pager never intercepts, so the child gets every touch. Paging
        // resumes with the next events once it is cleared.
        return !ivMove && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returns false so the pager does not scroll from events it still receives.
        return !ivMove && super.onTouchEvent(ev);
    }
}
