/*
 * Shows a list of images full screen, one page per entry, with views built in code rather than
 * from a layout file. start packs the list and the starting index into the Intent, and onCreate
 * reads them back. onCreate then builds a black FrameLayout that holds a MyViewPager and a counter
 * TextView on top. The adapter creates each page on demand and loads its entry with Glide. Each
 * page is also handed the pager, so it can stop paging while its image is dragged. The counter is
 * set once after the starting page is chosen and again on every page change.
 */
package com.mr.xie.mybaselibrary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.mr.xie.mybaselibrary.utils.MyUtil;
import com.mr.xie.mybaselibrary.view.MyViewPager;
import com.mr.xie.mybaselibrary.view.PreviewImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image pager: one zoomable PreviewImageView per URL (or file path) and an "n/total"
 * counter. Back closes it.
 */
public class ImageActivity extends AppCompatActivity {

    public static void start(Context context, List<String> urls, int index) {
        Intent intent = new Intent(context, ImageActivity.class);
        // The extra needs an ArrayList, so the list is copied into one. The "urls" and "index"
        // keys must match the ones onCreate reads.
        intent.putStringArrayListExtra("urls", new ArrayList<>(urls));
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the list that start put in the Intent under "urls".
        final List<String> urls = getIntent().getStringArrayListExtra("urls");
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        final MyViewPager pager = new MyViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView tvNumber = new TextView(this);
        tvNumber.setTextColor(Color.WHITE);
        tvNumber.setTextSize(16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // 40 dp converted to pixels. For example, at density 3.0 dp2px gives (int)(40 * 3 + 0.5) =
        // 120 px below the top.
        lp.topMargin = MyUtil.dp2px(this, 40);
        root.addView(tvNumber, lp);
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as its key, so an identity check is
                // enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                PreviewImageView imageView = new PreviewImageView(ImageActivity.this);
                // The page gets a reference to its pager, through which it can switch paging off
                // while its image needs horizontal drags (see MyViewPager).
                imageView.setVP(pager);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                Glide.with(ImageActivity.this).load(urls.get(position)).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // ViewPager keeps only pages near the current one. Pages removed here are built
                // again by instantiateItem when they come back into range.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position counts from 0, so the first of five images reads "1/5".
                tvNumber.setText((position + 1) + "/" + urls.size());
            }
        });
        int index = getIntent().getIntExtra("index", 0);
        // When the starting page is already page 0, onPageSelected does not fire. That is why the
        // counter is also set by hand on the next line.
        pager.setCurrentItem(index);
        // This reads getCurrentItem rather than index because ViewPager clamps the index into
        // range. For example, index 7 with 5 urls becomes 4, which shows "5/5".
        tvNumber.setText((pager.getCurrentItem() + 1) + "/" + urls.size());
    }
}
