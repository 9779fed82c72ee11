/*
 * Builds a labelled field: a title beside or above a content area that is either a read-only
 * TextView or an editable EditText. initView reads the type attribute, inflates one of two layouts
 * and looks up the children; initAttrs then reads is_edit, shows one of the two content views and
 * routes each content attribute to it. The isEdit flag set there also decides which view
 * setContent writes and getContent reads, so both content views must exist in either layout.
 */
package com.mr.xie.mybaselibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mr.xie.mybaselibrary.R;

public class TitleTextView extends LinearLayout {
    private Context mContext;
    private TextView mTvTitle;
    private EditText mEtContent;
    private TextView mTvContent;
    /**
     * Only assigned in the type 2 layout; it stays null otherwise.
     */
    private ImageView mIvRight;
    /**
     * Layout mode: 2 puts the title beside the content with a right icon, and any other value
     * stacks the title above the content.
     */
    private int type = 2;
    /**
     * Fixed after construction; it chooses the EditText or the TextView for all content reads and
     * writes.
     */
    private boolean isEdit;

    public TitleTextView(Context context) {
        this(context, null);
    }


    public TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // initView must run first so the child views and type exist before attributes are applied
        // to them.
        initView(attrs);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.TitleTextView);
        //是否可编辑
        isEdit = typedArray.getBoolean(R.styleable.TitleTextView_is_edit, false);
        // Only one content view is shown; GONE removes the other from the layout so it takes no
        // space.
        mEtContent.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        mTvContent.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        //标题设置
        String title = typedArray.getString(R.styleable.TitleTextView_title);
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
        // A title given as a reference is set a second time from its resource id; a literal is set
        // only by getString above.
        int titleId = typedArray.getResourceId(R.styleable.TitleTextView_title, -1);
        if (titleId != -1) {
            mTvTitle.setText(titleId);
        }
        //标题文字颜色
        // hasValue, not a -1 sentinel, since -1 is opaque white.
        int color = typedArray.getColor(R.styleable.TitleTextView_title_color, -1);
        if (typedArray.hasValue(R.styleable.TitleTextView_title_color)) {
            mTvTitle.setTextColor(color);
        }
        int color_id = typedArray.getResourceId(R.styleable.TitleTextView_title_color, -1);
        if (color_id != -1) {
            mTvTitle.setTextColor(getResources().getColor(color_id));
        }

        //标题文字大小
        float textSize = typedArray.getDimension(R.styleable.TitleTextView_title_size, -1);
        if (textSize != -1) {
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        //内容设置
        String content = typedArray.getString(R.styleable.TitleTextView_t_content);
        if (!TextUtils.isEmpty(content)) {
            // Content goes only to the view chosen by isEdit, so the hidden one stays empty.
            if (isEdit) {
                mEtContent.setText(content);
            } else {
                mTvContent.setText(content);
            }

        }
        int contentId = typedArray.getResourceId(R.styleable.TitleTextView_t_content, -1);
        if (contentId != -1) {
            if (isEdit) {
                mEtContent.setText(contentId);
            } else {
                mTvContent.setText(contentId);
            }

        }

        //提示文字设置
        String content_hint = typedArray.getString(R.styleable.TitleTextView_content_hint);
        // Hints apply only to the EditText, so they have no visible effect when is_edit is false.
        if (!TextUtils.isEmpty(content_hint)) {
            mEtContent.setHint(content_hint);
        }
        int contentHintId = typedArray.getResourceId(R.styleable.TitleTextView_content_hint, -1);
        if (contentHintId != -1) {
            mEtContent.setHint(contentHintId);
        }

        //内容文字颜色
        int contentColor = typedArray.getColor(R.styleable.TitleTextView_content_color, -1);
        // hasValue is used for the same reason as the title colour: -1 is a valid colour.
        if (typedArray.hasValue(R.styleable.TitleTextView_content_color)) {
            if (isEdit) {
                mEtContent.setTextColor(contentColor);
            } else {
                mTvContent.setTextColor(contentColor);
            }

        }
        int contentColor_id = typedArray.getResourceId(R.styleable.TitleTextView_content_color, -1);
        if (contentColor_id != -1) {
            if (isEdit) {
                mEtContent.setTextColor(getResources().getColor(contentColor_id));
            } else {
                mTvContent.setTextColor(getResources().getColor(contentColor_id));
            }

        }

        //提示文字颜色
        int contentHintColor = typedArray.getColor(R.styleable.TitleTextView_content_hint_color, -1);
        if (typedArray.hasValue(R.styleable.TitleTextView_content_hint_color)) {
            mEtContent.setHintTextColor(contentHintColor);
        }
        // A hint colour given as a reference is applied again from its id.
        int contentHintColor_ID = typedArray.getResourceId(R.styleable.TitleTextView_content_hint_color, -1);
        if (contentHintColor_ID != -1) {
            mEtContent.setHintTextColor(getResources().getColor(contentHintColor_ID));
        }

        //内容文字大小
        float contentTextSize = typedArray.getDimension(R.styleable.TitleTextView_content_size, -1);
        // The size is already in pixels from getDimension, for example 14sp at a font scale of 2
        // gives 28, hence the pixel unit.
        if (contentTextSize != -1) {
            if (isEdit) {
                mEtContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
            } else {
                mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
            }

        }


        //标题与内容之间的间距
        float drawablePadding = typedArray.getDimension(R.styleable.TitleTextView_drawable_padding, -1);
        if (drawablePadding != -1) {
            LayoutParams layoutParams = (LayoutParams) mTvTitle.getLayoutParams();
            // In the side-by-side layout the gap is a right margin after the title; in the stacked
            // layout it is a bottom margin under it.
            if (type == 2) {
                //右图标布局
                layoutParams.setMargins(0, 0, (int) drawablePadding, 0);
            } else {
                //无右图标布局
                layoutParams.setMargins(0, 0, 0, (int) drawablePadding);
            }
        }
        typedArray.recycle();
    }


    private void initView(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.TitleTextView);
        // Defaults to 2 when the attribute is absent.
        type = typedArray.getInt(R.styleable.TitleTextView_type, 2);
        if (type == 2) {
            //右图标布局
            LayoutInflater.from(mContext).inflate(R.layout.view_title_text, this);
            // The right icon is visible unless is_has_right_icon is false.
            boolean hasRightIcon = typedArray.getBoolean(R.styleable.TitleTextView_is_has_right_icon, true);
            mIvRight = findViewById(R.id.iv_right);
            mIvRight.setVisibility(hasRightIcon ? View.VISIBLE : View.GONE);


        } else {
            //无右图标布局
            LayoutInflater.from(mContext).inflate(R.layout.view_title_text_v, this);

        }
        // Recycled before the lookups below, since only type and the right-icon flag were needed
        // from it.
        typedArray.recycle();


        // These ids must exist in both layouts, because initAttrs uses all three views without
        // null checks.
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.tv_content);
        mEtContent = findViewById(R.id.et_content);

    }


    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * Writes to the view chosen by isEdit at construction.
     */
    public void setContent(String content) {
        if (isEdit) {
            mEtContent.setText(content);
        } else {
            mTvContent.setText(content);
        }
    }

    public String getContent() {
        // Reads whichever content view is in use, so text the user typed into the EditText is
        // returned.
        return isEdit ? mEtContent.getText().toString() : mTvContent.getText().toString();
    }


}
