/*
 * Loads a server image, found by turning its id into a URL with UrlUtil.getImageUrl, through Glide
 * either straight into an ImageView or, decoded as a bitmap, into a share content.
 */
package com.renvora.frame.ansy;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.renvora.yuyue.networkservice.model.ShareContent;
import com.renvora.yuyue.utils.UrlUtil;

/**
 * Loads images by their image id (UrlUtil.getImageUrl) with Glide.
 */
public class GlobleLoadImage {

    /**
     * The loading resource shows until the image arrives, and the error resource shows if the load
     * fails.
     */
    public static void loadImage(String imageId, int loadingRes, int errorRes, ImageView view, Context context) {
        Glide.with(context).load(UrlUtil.getImageUrl(imageId)).placeholder(loadingRes).error(errorRes).into(view);
    }

    /**
     * The same resource serves as both the placeholder and the error image.
     */
    public static void loadImage(String imageId, int defaultRes, ImageView view, Context context) {
        loadImage(imageId, defaultRes, defaultRes, view, context);
    }

    /** Loads the image in the background and sets it as the share content's bitmap. */
    public static void setShareBitmap(String imageId, final ShareContent shareContent, Context context) {
        // The method returns at once, so the share content has no bitmap until the load finishes;
        // if the load fails, setShareBitmap is never called.
        Glide.with(context).load(UrlUtil.getImageUrl(imageId)).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                shareContent.setShareBitmap(resource);
            }
        });
    }
}
