/*
 * A single-line TextView set up as an endless marquee, which only scrolls once setContent marks it
 * selected.
 */
package com.app.xxrjk.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/** The home screen's notice line: one line that scrolls when the text is longer than the view. */
public class NoticeView extends TextView {

    public NoticeView(Context context) {
        this(context, null);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee forever.
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
    }

    public void setContent(String content) {
        setText(content);
        // The marquee only runs on a selected or focused view, so without this the text would stay
        // still and be ellipsized.
        setSelected(true);
    }
}
