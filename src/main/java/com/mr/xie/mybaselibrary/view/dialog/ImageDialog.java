/*
 * Shows a swipeable gallery of images loaded by Glide from the given paths, centred over the
 * activity with a one-based page counter such as "3/5". bindData copies the list into datas, which
 * the inner PagerAdapter reads, then jumps to the requested page. The page-change listener keeps
 * the counter in step while swiping. show makes the status bar black with a layout drawn under it,
 * and the dismiss listener restores a white bar with light-status-bar flags. A tap closes the
 * gallery, and a long press asks whether to save the image to external storage as a GIF or PNG.
 */
package com.mr.xie.mybaselibrary.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.ByteBufferUtil;
import com.mr.xie.mybaselibrary.R;
import com.mr.xie.mybaselibrary.utils.ImageUtils;
import com.mr.xie.mybaselibrary.utils.StatusBarUtils;
import com.mr.xie.mybaselibrary.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc : 图片dialog
 * </pre>
 */
public class ImageDialog extends PopupWindow {

    /**
     * Cast to AppCompatActivity and Activity in show and the dismiss listener, so it must be an
     * AppCompatActivity.
     */
    private Context mContext;

    private View mRootView;

    private ViewPager mViewPager;
    private TextView mTvNumber;

    private ImageAdapter adapter;

    private List<String> datas = new ArrayList<>();

    public ImageDialog(Context context) {
        super(context);

        this.mContext = context;
        // init ends by calling initView, so the pager and counter exist before any bindData call.
        init();
    }

    private void init() {

        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_image, null);

        // The root must be focusable in touch mode to receive the back key handled by the listener
        // below.
        mRootView.setFocusable(true);
        mRootView.setFocusableInTouchMode(true);

        setContentView(mRootView);

        setOutsideTouchable(true);

        setFocusable(true);

        setBackgroundDrawable(null);
        setAnimationStyle(R.style.ANIM_IMAGE);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        mRootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed by dismissing, so it does not also reach the activity under the
                // popup.
                if (keyCode == KeyEvent.KEYCODE_BACK){
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes show: a white status bar, plus the light-status-bar flag for dark icons
                // on it, while the layout still extends under the bar.
                StatusBarUtils.setStatusBarColor((AppCompatActivity) mContext,R.color.white);
                ((Activity)mContext).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                );
            }
        });

        initView();
    }

    public void bindData(List<String> data) {
        bindData(data,0);
    }

    /**
     * index is zero-based and the counter shows it one-based against the new list's size, so
     * bindData(four paths, 1) selects the second page and shows "2/4". The adapter is notified
     * before setCurrentItem so the pager already knows the new page count when it moves.
     */
    public void bindData(List<String> data, int index) {

        datas.clear();

        datas.addAll(data);

        adapter.notifyDataSetChanged();

        mViewPager.setCurrentItem(index);
        mTvNumber.setText((index + 1) + "/" + data.size());
    }

    public void show() {

        // The stable and fullscreen layout flags let the gallery draw under the black status bar;
        // the dismiss listener resets both.
        StatusBarUtils.setStatusBarColor((AppCompatActivity) mContext,R.color.black);
        ((Activity)mContext).getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        showAtLocation(((AppCompatActivity) mContext).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void initView() {

        mViewPager = mRootView.findViewById(R.id.view_pager);
        mTvNumber = mRootView.findViewById(R.id.tv_number);

        adapter = new ImageAdapter();
        mViewPager.setAdapter(adapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Position 0 of five pages shows "1/5".
                mTvNumber.setText((position + 1) + "/" + datas.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    class ImageAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself as its key object, so an identity check
            // is enough.
            return view == o;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every existing page is reported as gone when notifyDataSetChanged runs, so after
            // bindData all pages are rebuilt from the new list instead of keeping old images.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(mContext);


            // The save path reloads the image from this same path string rather than reading it
            // from the ImageView.
            final String fileName = datas.get(position);
            Glide.with(mContext).load(fileName).into(imageView);

            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    new AlertDialog.Builder(mContext)
                            .setMessage("是否保存图片？")
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // Saves into a fixed folder under the external storage root.
                                    // Each file name is a fixed prefix plus the current time in
                                    // milliseconds, so repeated saves get distinct names, and the
                                    // full path is then passed to ImageUtils.updatePhoto.
                                    final String fileDir = Environment.getExternalStorageDirectory().getPath()+ File.separator+"shangqiu";

                                    // The format is chosen only by a ".gif" suffix on the path. A
                                    // GIF is reloaded as a GifDrawable and its raw bytes written;
                                    // anything else is decoded to a Bitmap and saved under a .png
                                    // name.
                                    if (fileName.endsWith(".gif")){
                                        Glide.with(mContext).asGif().load(fileName).into(new SimpleTarget<GifDrawable>(){
                                            @Override
                                            public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {

                                                String name = "赏球"+System.currentTimeMillis() + ".gif";
                                                // The GIF buffer is read-only, so array() throws; its
                                                // bytes are copied out instead.
                                                ImageUtils.saveGif(ByteBufferUtil.toBytes(resource.getBuffer()),fileDir,name);
                                                ImageUtils.updatePhoto(mContext,fileDir+File.separator+name,name);
                                                ToastUtil.showToast("图片保存成功");
                                            }
                                        });
                                    }else {
                                        Glide.with(mContext).asBitmap().load(fileName).into(new SimpleTarget<Bitmap>(){
                                            @Override
                                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                                String name = "赏球"+System.currentTimeMillis() + ".png";
                                                ImageUtils.saveFile(resource,fileDir,name);
                                                ImageUtils.updatePhoto(mContext,fileDir+File.separator+name,name);
                                                ToastUtil.showToast("图片保存成功");
                                            }
                                        });
                                    }

                                }
                            })
                            .setNegativeButton("否",null)
                            .create()
                            .show();
                    // Returning true consumes the long press, so the click listener does not also
                    // fire and close the gallery while the save prompt is up.
                    return true;
                }
            });

            // A single tap closes the gallery, which triggers the status-bar reset in the dismiss
            // listener.
            imageView.setOnClickListener((v)->{
                dismiss();
            });

            imageView.setTag(position);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The pager removes pages as they leave its range, and all of them after a data change
            // because of POSITION_NONE.
            container.removeView((View) object);
        }
    }
}
