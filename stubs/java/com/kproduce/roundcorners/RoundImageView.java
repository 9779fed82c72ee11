// Stand-in for RoundCorners (com.kproduce.roundcorners): an ImageView that clips to its outline.
// Until a radius is set from code that is the background's shape; setRadius* (in dp) rounds both
// sides or the left and right corners separately.
package com.kproduce.roundcorners;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {

    private final RoundOutline mOutline = new RoundOutline(false);

    public RoundImageView(Context context) {
        super(context);
        setClipToOutline(true);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToOutline(true);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipToOutline(true);
    }

    public void setRadius(int radius) {
        setRadius((float) radius);
    }

    public void setRadius(float radius) {
        mOutline.mRadiusLeft = dp(radius);
        mOutline.mRadiusRight = dp(radius);
        updateOutline();
    }

    public void setRadiusLeft(int radius) {
        mOutline.mRadiusLeft = dp(radius);
        updateOutline();
    }

    public void setRadiusRight(int radius) {
        mOutline.mRadiusRight = dp(radius);
        updateOutline();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private void updateOutline() {
        setOutlineProvider(mOutline);
        invalidateOutline();
    }
}
