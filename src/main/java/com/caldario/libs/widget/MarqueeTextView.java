/*
 * Single-line text view that ellipsizes with a marquee. It always reports itself as focused, so
 * the marquee scrolls without real focus.
 */
package com.caldario.libs.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {
    public MarqueeTextView (Context context) {
        super(context);
        initMarquee();
    }
    public MarqueeTextView (Context context, AttributeSet ats) {
        super(context, ats);
        initMarquee();
    }
    public MarqueeTextView (Context context, AttributeSet ats, int defaultStyle) {
        super(context, ats, defaultStyle);
        initMarquee();
    }
    void initMarquee () {
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }
    @Override
    public boolean isFocused () {
        // The marquee only runs in a focused view. Always returning true keeps it running.
        return true;
    }
}
