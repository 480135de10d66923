package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/** Stands in for the Umeng share SDK's UMImage: the picture of a share, a bitmap or an image URL. */
public class UMImage {
    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, String url) {
    }
}
