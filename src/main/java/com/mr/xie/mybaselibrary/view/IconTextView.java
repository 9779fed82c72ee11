/*
 * Builds a compound widget that shows an icon with a title and a badge, inflating one of two child
 * layouts chosen by the type attribute. The constructor first inflates the layout and looks up the
 * children, then applies the remaining XML attributes to them, so the child fields and type must
 * be set before any attribute is applied. After construction, the public setters change the badge,
 * title and icon directly, and an icon given as a string is loaded through Glide.
 */
package com.mr.xie.mybaselibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mr.xie.mybaselibrary.R;

/**
 * 带icon的textView
 */
public class IconTextView extends LinearLayout {
    private Context mContext;
    private ImageView mIvIcon;
    private TextView mTvTitle;
    /**
     * Layout mode read from XML: 1 stacks the icon above the text, and any other value puts them
     * side by side; it stays 1 when the attribute is absent.
     */
    private int type = 1;
    private TextView mTvBadge;


    public IconTextView(Context context) {
        this(context, null);
    }


    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IconTextView);
        // init must run first: it inflates the layout and fills mIvIcon, mTvTitle and type, which
        // initAttrs then uses.
        init(ta);
        initAttrs(attrs);
    }


    /**
     * Applies optional XML attributes; an absent one (-1, or no value for the colour) leaves the
     * layout's own default.
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.IconTextView);
        //标题的文字
        String title = typedArray.getString(R.styleable.IconTextView_title);
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
        // A literal title is set only by getString above; a reference such as a string resource
        // also makes getResourceId return its id, so the text is set again from the resource.
        int titleId = typedArray.getResourceId(R.styleable.IconTextView_title, -1);
        if (titleId != -1) {
            mTvTitle.setText(titleId);
        }
        //icon图标
        int iconId = typedArray.getResourceId(R.styleable.IconTextView_icon, -1);
        if (iconId != -1) {
            mIvIcon.setImageResource(iconId);
        }
        //icon图标大小
        float iconSize = typedArray.getDimension(R.styleable.IconTextView_icon_size, -1);
        if (iconSize != -1) {
            LayoutParams layoutParams = (LayoutParams) mIvIcon.getLayoutParams();
            // Width and height get the same value, so the icon is square.
            layoutParams.width = layoutParams.height = (int) iconSize;
        }

        //文字的颜色
        int color = typedArray.getColor(R.styleable.IconTextView_title_color, -1);
        // hasValue, not a -1 sentinel, since -1 is opaque white.
        if (typedArray.hasValue(R.styleable.IconTextView_title_color)) {
            mTvTitle.setTextColor(color);
        }
        // A colour given as a reference is set a second time from its resource id.
        int color_id = typedArray.getResourceId(R.styleable.IconTextView_title_color, -1);
        if (color_id != -1) {
            mTvTitle.setTextColor(getResources().getColor(color_id));
        }

        //文字大小
        float textSize = typedArray.getDimension(R.styleable.IconTextView_title_size, -1);
        if (textSize != -1) {
            // The pixel unit is needed because the size is already converted; passing it as sp
            // would scale it again.
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        //图标文字间距
        float drawablePadding = typedArray.getDimension(R.styleable.IconTextView_drawable_padding, -1);
        if (drawablePadding != -1) {
            LayoutParams layoutParams = (LayoutParams) mTvTitle.getLayoutParams();
            // In the stacked layout the gap is a top margin under the icon; in the side-by-side
            // layout it is a left margin before the text.
            if (type == 1) {
                layoutParams.setMargins(0, (int) drawablePadding, 0, 0);
            } else {
                layoutParams.setMargins((int) drawablePadding, 0, 0, 0);
            }


        }

    }


    private void init(TypedArray typedArray) {

        type = typedArray.getInt(R.styleable.IconTextView_type, 1);
        if (type == 1) {
            //icon-text竖排
            LayoutInflater.from(mContext).inflate(R.layout.view_icon_text, this);
        } else {
            //icon-text横排, 可带右侧图标
            LayoutInflater.from(mContext).inflate(R.layout.view_icon_text_right, this);

            // The right icon is shown unless is_has_right_icon is false; only the side-by-side
            // layout has iv_right.
            boolean isHasRightIcon = typedArray.getBoolean(R.styleable.IconTextView_is_has_right_icon, true);
            ImageView ivRight = findViewById(R.id.iv_right);
            ivRight.setVisibility(isHasRightIcon ? View.VISIBLE : View.GONE);
        }

        mIvIcon = findViewById(R.id.iv_icon);
        mTvTitle = findViewById(R.id.tv_title);
        mTvBadge = findViewById(R.id.tv_badge);
        // The badge starts hidden; INVISIBLE keeps its space in the layout, unlike GONE.
        mTvBadge.setVisibility(View.INVISIBLE);


    }


    /**
     * 设置徽标, 为空时隐藏
     */
    public void setBadge(String count) {
        // Null or empty hides the badge; any other string, such as "3", is shown as it is.
        if (TextUtils.isEmpty(count)) {
            mTvBadge.setVisibility(View.INVISIBLE);
        }else {
            mTvBadge.setVisibility(View.VISIBLE);
            mTvBadge.setText(count);
        }
    }


    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setTitle(int id) {
        mTvTitle.setText(id);
    }

    public void setIcon(int id) {
        mIvIcon.setImageResource(id);
    }

    public void setIcon(String url) {
        // Glide loads the URL off the main thread and sets the image into mIvIcon when it arrives.
        Glide.with(mContext).load(url).into(mIvIcon);
    }


}
