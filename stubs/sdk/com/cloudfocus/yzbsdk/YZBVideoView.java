package com.cloudfocus.yzbsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stands in for the YiZhiBo live-video SDK's video view: a plain view. */
public class YZBVideoView extends FrameLayout {
    public YZBVideoView(Context context) {
        super(context);
    }

    public YZBVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
