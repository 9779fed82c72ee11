/*
 * An item decoration that reserves a gap below each row in getItemOffsets and paints a rectangle
 * into that gap in onDraw. Both steps ask isLast, so the final adapter item gets neither gap nor
 * line. Colour and height are fixed when the Builder builds the decoration and cannot change
 * afterwards.
 */
package com.mr.xie.mybaselibrary.view.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal divider of a given colour and height (px) below every item except the last.
 * Built with Divider.builder().color(c).height(h).build().
 */
public class Divider extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    /**
     * In pixels, used both for the space reserved below each row and for the thickness of the
     * drawn line.
     */
    private final int height;

    private Divider(int color, int height) {
        paint.setColor(color);
        this.height = height;
    }

    public static Builder builder() {
        return new Builder();
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With no adapter, every view counts as last and nothing is drawn. With 5 items, positions
        // 0 to 3 get a line and position 4 does not. A view being removed reports position -1, so
        // it still counts as not last.
        return adapter == null || parent.getChildAdapterPosition(view) >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : height);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // Lines span the list's width inside its padding, not the width of each child.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) continue;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts below the child's bottom margin and follows translationY, so it
            // moves with the row during item animations.
            float top = child.getBottom() + lp.bottomMargin + child.getTranslationY();
            c.drawRect(left, top, right, top + height, paint);
        }
    }

    public static class Builder {
        private int color;
        /**
         * If color or height is never set, it stays 0. That gives a transparent line, or no gap at
         * all.
         */
        private int height;

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Divider build() {
            return new Divider(color, height);
        }
    }
}
