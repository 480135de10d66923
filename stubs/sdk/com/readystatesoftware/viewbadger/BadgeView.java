package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

/** Stands in for readystatesoftware's BadgeView: a small count text on a red round background. */
public class BadgeView extends TextView {
    public BadgeView(Context context) {
        super(context);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(100);
        background.setColor(Color.RED);
        setBackgroundDrawable(background);
        setTextColor(Color.WHITE);
        setTextSize(10);
    }
}
