/*
 * Builds a loading dialog whose only content is an image spinning endlessly about its centre. A
 * caller makes a Builder with an Activity and calls create(), which styles the dialog, inflates
 * the layout, starts the spin on the image and attaches the layout. create() does not show the
 * dialog; the caller has to call show() on it.
 */
package com.renvora.yuyue.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.renvora.yuyue.R;

public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context) {
        super(context);
    }

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Activity activity;
        public ImageView loding_bg;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public CustomProgressDialog create() {
            final CustomProgressDialog dialog = new CustomProgressDialog(activity,
                    R.style.LinShiDialog);
            // The layout is inflated with no parent, so the wrap-content params passed to
            // addContentView decide its size.
            View layout = LayoutInflater.from(activity).inflate(
                    R.layout.common_custom_progress_dialog, null);
            final ImageView mImageView = (ImageView) layout.findViewById(R.id.loading_progressBar);
            // The animation starts before the dialog is shown and keeps running, because its
            // repeat count is infinite.
            startRotateAnimation(mImageView);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            return dialog;
        }

        private void startRotateAnimation(View view) {
            // Pivots at half the view's own width and height spin the image in place. One full
            // turn takes 3000 ms, and the linear interpolator keeps the speed even across each
            // turn.
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(3000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            LinearInterpolator lin = new LinearInterpolator();
            rotateAnimation.setInterpolator(lin);
            view.startAnimation(rotateAnimation);
        }

    }
}
