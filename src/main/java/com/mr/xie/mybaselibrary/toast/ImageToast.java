/*
 * Builds a toast that shows an image and a text title from the toast_image layout, placed near the
 * top of the screen. Builder holds the image resource and the title, each with a default, and
 * build() creates the ImageToast, which inflates the layout and then fills the image and title
 * into that inflated view. show() then displays it.
 */
package com.mr.xie.mybaselibrary.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mr.xie.mybaselibrary.R;

public class ImageToast {

    private Toast mToast;
    private View view;

    private ImageToast(Context mContext) {
        view = LayoutInflater.from(mContext).inflate(R.layout.toast_image, null);
        mToast = new Toast(mContext.getApplicationContext());
        mToast.setView(view);
        // The offset is a third of the display height, so on a 1920-pixel-high display the toast
        // sits 640 pixels below the top.
        int offset = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getHeight() / 3;
        mToast.setGravity(Gravity.TOP, 0, offset);
    }

    private void setImage(int imgId) {
        ImageView iv = view.findViewById(R.id.iv);
        iv.setImageResource(imgId);
    }

    private void setTitle(String title) {
        TextView tv = view.findViewById(R.id.tv);
        tv.setText(title);
    }

    public void show() {
        mToast.show();
    }


    public static class Builder {

        private Context mContext;

        /**
         * These defaults are used when setImgId or setTitle is never called.
         */
        private int imgId = R.drawable.icon01;

        private String title = "自定义Toast";

        public Builder(Context mContext) {
            this.mContext = mContext;
        }

        public Builder setImgId(int imgId) {
            this.imgId = imgId;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ImageToast build() {
            ImageToast toast = new ImageToast(mContext);
            toast.setImage(imgId);
            toast.setTitle(title);
            return toast;
        }

    }
}
