// Stand-in for RoundCorners (com.kproduce.roundcorners): a TextView that clips to its outline, which
// is the background's shape (e.g. a rounded shape drawable). No XML attributes are read.
package com.kproduce.roundcorners;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RoundTextView extends TextView {

    public RoundTextView(Context context) {
        super(context);
        setClipToOutline(true);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToOutline(true);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipToOutline(true);
    }
}
