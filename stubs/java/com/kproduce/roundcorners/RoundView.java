// Stand-in for RoundCorners (com.kproduce.roundcorners): a View that clips to its outline, which
// is the background's shape (e.g. a rounded shape drawable). No XML attributes are read.
package com.kproduce.roundcorners;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RoundView extends View {

    public RoundView(Context context) {
        super(context);
        setClipToOutline(true);
    }

    public RoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToOutline(true);
    }

    public RoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipToOutline(true);
    }
}
