// Stand-in for RoundCorners (com.kproduce.roundcorners): a ConstraintLayout that clips to its outline, which
// is the background's shape (e.g. a rounded shape drawable). No XML attributes are read.
package com.kproduce.roundcorners;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

public class RoundConstraintLayout extends ConstraintLayout {

    public RoundConstraintLayout(Context context) {
        super(context);
        setClipToOutline(true);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToOutline(true);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipToOutline(true);
    }
}
