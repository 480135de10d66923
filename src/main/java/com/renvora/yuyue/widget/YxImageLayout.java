/*
 * Wraps an image view and a progress indicator inside an inflated frame and loads images into the
 * image view through the Universal Image Loader singleton. displayImage stores the caller's
 * listeners and hands the loader a pair of inner listeners. Those inner listeners toggle the
 * indicator, optionally resize this layout to the bitmap's aspect ratio, fade in an image the
 * first time its URI is shown in the process, and then forward each event to the stored caller
 * listeners with this layout as the view. XML attributes read in init set scale type, corner
 * radius, background, resizing and indicator size.
 */
package com.renvora.yuyue.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.renvora.yuyue.R;
import com.renvora.yuyue.widget.roundedimageview.RoundedImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 重写的ImageLayout
 * 主要是加上自定义属性，方便在layout文件中直接使用
 * 方式与ImageView运用方式一致
 */
public class YxImageLayout extends FrameLayout {
    /**
     * Indicator sizes in pixels, shared by every instance and computed from 26 dp and 50 dp by
     * init; for example at a display density of 2.0 they become 52 and 100.
     */
    private static int mSmallSize;
    private static int mBigSize;

    /**
     * Background of the container until an XML background drawable or setLoadingBackground
     * replaces it.
     */
    private static final int defaultBg = Color.parseColor("#fafafa");
    /**
     * Decode options passed to every load; RGB_565 stores two bytes per pixel and no alpha, half
     * the memory of ARGB_8888, so transparent areas of an image lose their transparency.
     */
    private static final DisplayImageOptions innerImageOptions = new DisplayImageOptions.Builder()
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * Looked up by the integer read from styled attribute index 0 in init; an integer outside 0 to
     * 7 leaves the image view's scale type unchanged.
     */
    private static final ImageView.ScaleType[] sScaleTypeArray = {
            ImageView.ScaleType.MATRIX,
            ImageView.ScaleType.FIT_XY,
            ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_CENTER,
            ImageView.ScaleType.FIT_END,
            ImageView.ScaleType.CENTER,
            ImageView.ScaleType.CENTER_CROP,
            ImageView.ScaleType.CENTER_INSIDE
    };

    /**
     * Empty implementation of every callback, so a caller can extend it and override only the
     * events it needs.
     */
    public static class SimpleImageLoadingListener implements ImageLoadingListener {
        @Override
        public void onLoadingStarted(String imageUri, YxImageLayout view) {
        }

        @Override
        public void onLoadingFailed(String imageUri, YxImageLayout view, FailReason failReason) {
        }

        @Override
        public void onLoadingComplete(String imageUri, YxImageLayout view, Bitmap loadedImage) {
        }

        @Override
        public void onLoadingCancelled(String imageUri, YxImageLayout view) {
        }
    }

    /**
     * Chooses the indicator size in setLoadStyle: SMALL uses the 26 dp size and BIG the 50 dp
     * size.
     */
    public static enum LoadStyle {
        SMALL,
        BIG,
    }


    public static interface ImageLoadingListener {
        /**
         * Is called when image loading task was started
         *
         * @param imageUri Image URI of the loaded image.
         * @param view     View on which a new image should be set
         */
        void onLoadingStarted(String imageUri, YxImageLayout view);

        /**
         * Is called when an error was occured during image loading
         *
         * @param imageUri   Image URI of the loaded image.
         * @param view       View on which a new image should be set
         * @param failReason {@linkplain com.nostra13.universalimageloader.core.assist.FailReason The reason} why image loading was
         *                   failed
         */
        void onLoadingFailed(String imageUri, YxImageLayout view, FailReason failReason);

        /**
         * It is called when image loading task was completed successfully
         *
         * @param imageUri    Image URI of the loaded image.
         * @param view        View on which a new image should be set
         * @param loadedImage Bitmap of loaded image
         */
        void onLoadingComplete(String imageUri, YxImageLayout view, Bitmap loadedImage);

        /**
         * It is called when image loading task was cancelled (e.g. by
         * calling
         * {@link com.nostra13.universalimageloader.core.ImageLoader#cancelDisplayTask(com.nostra13.universalimageloader.core.imageaware.ImageAware)
         * ImageLoader.cancelDisplayTask(android.widget.ImageView)} or
         * {@link com.nostra13.universalimageloader.core.ImageLoader#cancelDisplayTask(com.nostra13.universalimageloader.core.imageaware.ImageAware)
         * ImageLoader. cancelDisplayTask(imageView)} )
         *
         * @param imageUri Image URI of the loaded image.
         * @param view     View on which a new image should be set
         */
        void onLoadingCancelled(String imageUri, YxImageLayout view);
    }

    public static interface ImageLoadingProgressListener {
        void onProgressUpdate(String imageUri, YxImageLayout view, int current, int total);
    }

    /**
     * Immutable pair of a failure category and its cause, built by the inner listener from the
     * loader's cause and handed to the caller's listener.
     */
    public static class FailReason {
        public static enum FailType {
            IO_ERROR,
            DECODING_ERROR,
            NETWORK_DENIED,
            OUT_OF_MEMORY,
            UNKNOWN
        }

        private final FailType type;

        private final Throwable cause;

        public FailReason(FailType type, Throwable cause) {
            this.type = type;
            this.cause = cause;
        }

        public FailType getType() {
            return type;
        }

        public Throwable getCause() {
            return cause;
        }
    }

    // 用来存储已经显示成功的图片
    private static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
    /**
     * Caller listener set by the latest displayImage call; the inner listener reads it when each
     * event fires, so events of a load still in flight go to whichever listener was set last, and
     * null silences them.
     */
    private ImageLoadingListener outerImageLoadingListener;

    /**
     * Receives the loader's events for mImageView and translates them into this layout's listener
     * interface, passing this layout in place of the loader's view argument.
     */
    private com.nostra13.universalimageloader.core.listener.ImageLoadingListener innerImageLoadingListener = new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
        @Override
        public void onLoadingStarted(String imageUri, View view) {
            // Clears the previous bitmap so an old image isn't shown while the new one loads, for
            // instance when the view is reused for another URI.
            if (view instanceof ImageView) {
                ((ImageView) view).setImageBitmap(null);
            }
            startLoading();
            if (outerImageLoadingListener != null) {
                outerImageLoadingListener.onLoadingStarted(imageUri, YxImageLayout.this);
            }
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
            stopLoading();
            if (outerImageLoadingListener != null) {
                // The loader's fail type is dropped.
                outerImageLoadingListener.onLoadingFailed(imageUri, YxImageLayout.this, new FailReason(FailReason.FailType.UNKNOWN, failReason.getCause()));
            }
        }

        // The loading indicator is hidden here, and also after a failure or cancellation.
        @Override
        synchronized public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            stopLoading();

            // adjust to image
            if (mAdjustToImage) {
                // Keeps the measured width and derives a height from the bitmap's aspect ratio: a
                // 300 px wide view given a 600 by 400 bitmap gets ratio 2.0 and height 400 / 2.0 =
                // 200, so setLayoutSize receives 300 by 200. When the measured size already equals
                // the bitmap size, nothing changes.
                int imageWidth = mImageView.getMeasuredWidth();
                int imageHeight = mImageView.getMeasuredHeight();

                if (imageWidth != loadedImage.getWidth() || imageHeight != loadedImage.getHeight()) {
                    if (loadedImage.getWidth() > 0 && loadedImage.getHeight() > 0) {
                        double ratio = loadedImage.getWidth() / (double) imageWidth;
                        imageHeight = (int) (loadedImage.getHeight() / ratio);
                        setLayoutSize(imageWidth, imageHeight);
                    }
                }
            }

            if (loadedImage != null && view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                // displayedImages is static and shared by all instances, so the 600 ms fade-in
                // runs only the first time a URI completes anywhere in the process; later displays
                // of the same URI, such as in recycled list rows, appear at once.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 600);
                    displayedImages.add(imageUri);
                }
            }
            if (outerImageLoadingListener != null) {
                outerImageLoadingListener.onLoadingComplete(imageUri, YxImageLayout.this, loadedImage);
            }
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            stopLoading();
            if (outerImageLoadingListener != null) {
                outerImageLoadingListener.onLoadingCancelled(imageUri, YxImageLayout.this);
            }
        }
    };
    /**
     * Caller progress listener, replaced together with outerImageLoadingListener on each
     * displayImage call; the inner progress listener forwards current and total unchanged.
     */
    private ImageLoadingProgressListener outerImageLoadingProgressListener;
    private com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener innerImageLoadingProgressListener = new com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener() {
        @Override
        public void onProgressUpdate(String imageUri, View view, int current, int total) {
            if (outerImageLoadingProgressListener != null) {
                outerImageLoadingProgressListener.onProgressUpdate(imageUri, YxImageLayout.this, current, total);
            }
        }
    };
    private FrameLayout mContainer;
    private ImageView mImageView;
    private ProgressBar mLoadingView;
    private boolean mAdjustToImage;

    /**
     * Built in code with no attributes and no replacement image view, so only the default
     * container background, the small indicator and the layout's own scale type apply.
     */
    public YxImageLayout(Context context) {
        super(context);
        init(context, null, null);
    }

    public YxImageLayout(Context context, ImageView imageView) {
        this(context, null, imageView);
    }

    public YxImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YxImageLayout(Context context, AttributeSet attrs, ImageView imageView) {
        this(context, attrs, 0, imageView);
    }

    public YxImageLayout(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, null);
    }

    public YxImageLayout(Context context, AttributeSet attrs, int defStyle, ImageView imageView) {
        super(context, attrs, defStyle);

        init(context, imageView, attrs);
    }

    private void init(Context context, ImageView imageView, AttributeSet attrs) {
        // static variable init
        if (mSmallSize <= 0 || mBigSize <= 0) {
            // Runs only while either static size is unset, so the first instance's display metrics
            // set the sizes used by all later instances.
            mSmallSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26, getResources().getDisplayMetrics());
            mBigSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        }
        // Inflates into this layout, so the returned view is this and the lookups below find
        // children of the inflated layout.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_image_layout, this);

        mContainer = (FrameLayout) view.findViewById(R.id.container);
        mContainer.setBackgroundColor(defaultBg);
        // The cast requires the layout's image_view to be a RoundedImageView; the corner radius
        // step below relies on that type.
        mImageView = (RoundedImageView) view.findViewById(R.id.image_view);
        mLoadingView = (ProgressBar) view.findViewById(R.id.loading_view);

        if (imageView != null) {
            // Swapped in before attributes are read, so scale type and corner radius from XML
            // apply to the supplied image view instead of the inflated one.
            setImageView(imageView);
        }

        setLoadViewSize(mSmallSize);

        // init attributes now
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.YxImageLayout);

            // Attributes are read by position in the YxImageLayout styleable: 0 scale type, 1
            // adjust-to-image, 2 background, 3 indicator size, 4 corner radius.
            int scaleTypeIndex = typedArray.getInt(0, -1);
            if (scaleTypeIndex >= 0 && scaleTypeIndex < sScaleTypeArray.length) {
                mImageView.setScaleType(sScaleTypeArray[scaleTypeIndex]);
            }

            // -1 when unset; only a positive radius is applied, and only when the image view is a
            // RoundedImageView, so a plain ImageView passed in by a caller keeps square corners.
            float cornerRadius = typedArray.getDimensionPixelSize(4, -1);
            if (cornerRadius > 0 && mImageView instanceof RoundedImageView) {
                ((RoundedImageView) mImageView).setCornerRadius(cornerRadius);
            }

            mAdjustToImage = typedArray.getBoolean(1, false);

            Drawable drawable = typedArray.getDrawable(2);
            if (drawable != null) {
                mContainer.setBackgroundDrawable(drawable);
            }

            // Value 1 selects the 50 dp indicator; 0, the default, or any other value selects 26
            // dp.
            int loadSizeIndex = typedArray.getInt(3, 0);
            if (loadSizeIndex == 1) {
                // big loaded
                setLoadViewSize(mBigSize);
            } else {
                setLoadViewSize(mSmallSize);
            }

            typedArray.recycle();
        }

        // The indicator is visible from construction until a load completes, fails or is cancelled.
        startLoading();
    }

    public void displayImage(String uri) {
        displayImage(uri, null, null);
    }

    public void displayImage(String url, ImageLoadingListener imageLoadingListener) {
        displayImage(url, imageLoadingListener, null);
    }

    synchronized public void displayImage(String url, ImageLoadingListener imageLoadingListener, ImageLoadingProgressListener imageLoadingProgressListener) {
        // Both fields are overwritten on every call, so passing null removes listeners given by an
        // earlier call.
        outerImageLoadingListener = imageLoadingListener;
        outerImageLoadingProgressListener = imageLoadingProgressListener;

        // The loader reports back through the inner listeners, which call startLoading or
        // stopLoading and then forward to the fields just set.
        ImageLoader.getInstance().displayImage(url, mImageView, innerImageOptions, innerImageLoadingListener, innerImageLoadingProgressListener);
    }

    private void startLoading() {
        mLoadingView.setVisibility(VISIBLE);
    }

    private void stopLoading() {
        mLoadingView.setVisibility(GONE);
    }

    private void setLoadViewSize(int size) {
        // Changes the existing layout params in place, so the indicator must already have params
        // from the inflated layout.
        mLoadingView.getLayoutParams().width = size;
        mLoadingView.getLayoutParams().height = size;
    }

    public void setLoadingBackground(Drawable background) {
        mContainer.setBackgroundDrawable(background);
    }

    /**
     * A null style matches neither branch and leaves the indicator size as it is.
     */
    public void setLoadStyle(LoadStyle loadStyle) {
        if (LoadStyle.SMALL == loadStyle) {
            setLoadViewSize(mSmallSize);
        } else if (LoadStyle.BIG == loadStyle) {
            setLoadViewSize(mBigSize);
        }
    }

    synchronized public void setImageView(ImageView imageView) {
        if (imageView != null) {
            // Removes the current image view from the container; the replacement goes in at index
            // 0 so the container's other children draw over it.
            mContainer.removeView(mImageView);

            mContainer.addView(imageView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            mImageView = imageView;
        }
    }

    synchronized public ImageView getImageView() {
        return mImageView;
    }

    // 动态调整一个View的大小
    public void setLayoutSize(int width, int height) {
        ViewGroup.LayoutParams imageLayoutParams = getLayoutParams();
        // Either dimension zero or negative leaves the layout params untouched; with the 300 by
        // 200 example from onLoadingComplete both are set.
        if (width > 0 && height > 0) {
            imageLayoutParams.width = width;
            imageLayoutParams.height = height;
        }
    }
}
