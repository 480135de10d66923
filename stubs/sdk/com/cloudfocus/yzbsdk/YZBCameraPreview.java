package com.cloudfocus.yzbsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stands in for the YiZhiBo live-video SDK's camera preview: a plain view. */
public class YZBCameraPreview extends FrameLayout {
    public YZBCameraPreview(Context context) {
        super(context);
    }

    public YZBCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
