package com.renvora.yuyue.widget.jazzviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * ViewPager with a page transition effect; it keeps each position's page object so an adapter can
 * find the page view (or the OutlineContainer around it) again in destroyItem.
 */
public class JazzyViewPager extends ViewPager {

    public enum TransitionEffect {
        Standard
    }

    private TransitionEffect mEffect = TransitionEffect.Standard;
    private HashMap<Integer, Object> mObjs = new HashMap<>();

    public JazzyViewPager(Context context) {
        super(context);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        mEffect = effect;
    }

    public void setObjectForPosition(Object obj, int position) {
        mObjs.put(position, obj);
    }

    public View findViewFromObject(int position) {
        Object o = mObjs.get(position);
        if (o == null) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v == o || (v instanceof OutlineContainer && ((OutlineContainer) v).getChildAt(0) == o)) {
                return v;
            }
        }
        return null;
    }
}
