/*
 * One static helper that spins an ImageView forever around its own center.
 */
package com.renvora.yuyue.utils;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * View animations.
 */
public class AnimationUtil {

    /**
     * 加载图标不停地绕中心旋转
     */
    public static void startRotateAnimation(ImageView imageView) {
        // The pivot at half the view's own width and height makes it spin in place, one turn per
        // second at constant speed, repeating until the animation is cleared.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(rotate);
    }
}
