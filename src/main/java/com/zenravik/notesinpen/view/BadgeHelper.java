package com.zenravik.notesinpen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * A small red badge drawn over the top-right corner of a target view. Type 0 is a plain dot,
 * type 1 shows the count (over 99 reads "99+"). A count of 0 or less hides it.
 * The badge sits in the overlay of the target's parent, so the layout is not changed; binding
 * again, to the same or another view, moves the one badge instead of adding another.
 * Sizes and margins are in dp, the text size in sp.
 */
public class BadgeHelper extends View {

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mType = 0;
    private int mNumber = 0;
    private int mWidth = 8;
    private int mHeight = 8;
    private boolean mOverlap = true;
    private int mMarginLeft, mMarginTop, mMarginRight, mMarginBottom;
    private View mTarget;
    private ViewGroup mHost;
    private final OnLayoutChangeListener mLayoutListener =
            (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> place();

    public BadgeHelper(Context context) {
        super(context);
        mBgPaint.setColor(Color.parseColor("#FA5151"));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Needs getResources, so it runs after super.
        setBadgeTextSize(8);
        // Hidden until a positive number arrives, also for type 0.
        setVisibility(GONE);
    }

    public BadgeHelper setBadgeType(int type) {
        mType = type;
        return this;
    }

    public BadgeHelper setBadgeSize(int width, int height) {
        mWidth = width;
        mHeight = height;
        return this;
    }

    public BadgeHelper setBadgeTextSize(int sp) {
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics()));
        return this;
    }

    /**
     * true puts the badge inside the target's top-right corner, false just right of the target.
     */
    public BadgeHelper setBadgeOverlap(boolean overlap) {
        mOverlap = overlap;
        return this;
    }

    public void setBadgeNumber(int number) {
        mNumber = number;
        // A count of 0 or less hides the dot as well.
        setVisibility(number > 0 ? VISIBLE : GONE);
        place();
    }

    /**
     * Moves the badge from the corner: left and bottom push it right and up, top and right push it
     * down and left.
     */
    public void setBadgeMargins(int left, int top, int right, int bottom) {
        mMarginLeft = left;
        mMarginTop = top;
        mMarginRight = right;
        mMarginBottom = bottom;
        place();
    }

    public void bindToTargetView(View target) {
        // Binding the same view again only places the badge anew.
        if (mTarget != target) {
            if (mTarget != null) {
                mTarget.removeOnLayoutChangeListener(mLayoutListener);
            }
            if (mHost != null) {
                // Leaves the old parent's overlay first, so one helper never shows twice.
                mHost.getOverlay().remove(this);
            }
            mTarget = target;
            // The target must already have a ViewGroup parent, or this cast fails.
            mHost = (ViewGroup) target.getParent();
            mHost.getOverlay().add(this);
            // Overlay children are not laid out by the host, so the badge follows the target
            // through this listener.
            target.addOnLayoutChangeListener(mLayoutListener);
        }
        place();
    }

    private String badgeText() {
        // For example, 150 shows "99+".
        return mNumber > 99 ? "99+" : String.valueOf(mNumber);
    }

    /**
     * Sizes the badge and lays it out at the target's corner, in the parent's coordinates.
     */
    private void place() {
        if (mTarget == null) {
            return;
        }
        int w = dp(mWidth);
        int h = dp(mHeight);
        if (mType == 1) {
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            // Height is at least one line of text. Width is at least the height, so a short count
            // gives a circle, and it is at least the text plus 4dp.
            h = Math.max(h, (int) Math.ceil(fm.descent - fm.ascent));
            w = Math.max(Math.max(w, h), (int) Math.ceil(mTextPaint.measureText(badgeText())) + dp(4));
        }
        // getRight and getTop are in the parent's coordinates, the same ones the overlay uses.
        int left = (mOverlap ? mTarget.getRight() - w : mTarget.getRight())
                + dp(mMarginLeft) - dp(mMarginRight);
        int top = mTarget.getTop() + dp(mMarginTop) - dp(mMarginBottom);
        // Measured before layout so getWidth and getHeight in onDraw match w and h.
        measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        layout(left, top, left + w, top + h);
        invalidate();
    }

    private int dp(int value) {
        // Truncates, e.g. 8dp at density 2.75 gives 22px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height gives a pill, or a circle when width equals height.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mBgPaint);
        if (mType == 1) {
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            // Puts the middle of ascent and descent on the badge's centre line.
            float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(badgeText(), getWidth() / 2f, baseline, mTextPaint);
        }
    }
}
