package com.mr.xie.mybaselibrary.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.mr.xie.mybaselibrary.R;
import com.mr.xie.mybaselibrary.utils.MyLogUtil;

/**
 * <pre>
 *     desc : loading dialog
 * </pre>
 */
public class LoadingDialog extends PopupWindow {

    private Context mContext;

    private View mRootView;

    private ImageView mIv;

    public LoadingDialog(Context context) {
        super(context);

        this.mContext = context;

        init();
    }

    private void init() {

        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_loading, null);
        setContentView(mRootView);

        // Not focusable and not outside-touchable, so outside taps and back do not close it; the
        // caller must dismiss it.
        setOutsideTouchable(false);
        setFocusable(false);
        setBackgroundDrawable(null);
        setAnimationStyle(R.style.ANIM_IMAGE);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                Window window = ((AppCompatActivity) mContext).getWindow();
                //remove foreground
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = 1f;
                window.setAttributes(params);
            }
        });

        initView();
    }

    public void show() {

        Window window = ((AppCompatActivity) mContext).getWindow();
        //add foreground
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.5f;
        window.setAttributes(params);

        // Position and size are read before the popup is shown (0 before the first layout), so
        // they serve only the log; the pivot below is relative to the image itself.
        float offsetX = mIv.getX();
        float offsetY = mIv.getY();

        int width = mIv.getWidth();
        int height = mIv.getHeight();

        MyLogUtil.e("x:"+offsetX+"  y:"+offsetY+"  w:"+width+"   h:"+height);

        // Rotates 0 to 359 degrees rather than 360, so the first and last frames differ and the
        // loop does not pause. The pivot is the image centre, whatever its size and offset.
        RotateAnimation rotateAnimation = new RotateAnimation(0,359,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        rotateAnimation.setDuration(500);
        // Repeats without end until the popup is dismissed.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        mIv.setAnimation(rotateAnimation);
        rotateAnimation.start();

        showAtLocation(((AppCompatActivity) mContext).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    private void initView() {

        mIv = mRootView.findViewById(R.id.iv);
    }
}
