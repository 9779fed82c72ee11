// Stand-in for RoundCorners (com.kproduce.roundcorners): the outline RoundImageView and
// CircleImageView clip to. A side with radius 0 keeps square corners: the rounded rectangle is
// stretched past that edge so only the other side's corners are cut. A circle fits the smaller side.
package com.kproduce.roundcorners;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

class RoundOutline extends ViewOutlineProvider {

    private final boolean mCircle;
    float mRadiusLeft;
    float mRadiusRight;

    RoundOutline(boolean circle) {
        mCircle = circle;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        int w = view.getWidth();
        int h = view.getHeight();
        if (mCircle) {
            int d = Math.min(w, h);
            outline.setOval((w - d) / 2, (h - d) / 2, (w + d) / 2, (h + d) / 2);
            return;
        }
        float r = Math.max(mRadiusLeft, mRadiusRight);
        int extra = (int) Math.ceil(r);
        outline.setRoundRect(mRadiusLeft > 0 ? 0 : -extra, 0, mRadiusRight > 0 ? w : w + extra, h, r);
    }
}
