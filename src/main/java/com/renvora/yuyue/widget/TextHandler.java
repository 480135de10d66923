/*
 * Turns matching text into pictures. addViewSpanRenderer stores regex patterns with their
 * renderers in insertion order. setView then runs each pattern over the TextView's current text,
 * renders a view for every match into a bitmap through toBitmap, and sets it as an ImageSpan over
 * the match. A renderer that also implements ViewSpanClickListener gets a ClickableSpan over the
 * same range, and LinkMovementMethod is installed so those clicks arrive. setView reads the text
 * once, so renderers added later do not apply to text already handled.
 */
package com.renvora.yuyue.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replaces each part of a TextView's text that matches a pattern by a picture of the view its
 * renderer builds; a renderer that is also a ViewSpanClickListener gets the clicks on that part.
 */
public class TextHandler {

    public interface ViewSpanRenderer {
        View getView(String widgetSpanText, Context context);
    }

    public interface ViewSpanClickListener {
        void onClick(String widgetSpanClickText, Context context);
    }

    private final Map<String, ViewSpanRenderer> mRenderers = new LinkedHashMap<String, ViewSpanRenderer>();

    public TextHandler addViewSpanRenderer(String pattern, ViewSpanRenderer renderer) {
        // Adding the same pattern again replaces its renderer but keeps the pattern's first place
        // in the order.
        mRenderers.put(pattern, renderer);
        return this;
    }

    public void setView(TextView textView) {
        final Context context = textView.getContext();
        CharSequence text = textView.getText();
        SpannableString spannable = new SpannableString(text);
        for (Map.Entry<String, ViewSpanRenderer> entry : mRenderers.entrySet()) {
            // Every pattern is matched against the original text, not the spannable, so earlier
            // spans never hide text from later patterns. Overlapping matches get spans from both
            // patterns.
            Matcher matcher = Pattern.compile(entry.getKey()).matcher(text);
            while (matcher.find()) {
                final String match = matcher.group();
                ViewSpanRenderer renderer = entry.getValue();
                // A fresh view and bitmap are built for every match, even when the matched string
                // repeats.
                BitmapDrawable drawable = new BitmapDrawable(context.getResources(),
                        toBitmap(renderer.getView(match, context)));
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (renderer instanceof ViewSpanClickListener) {
                    final ViewSpanClickListener listener = (ViewSpanClickListener) renderer;
                    // match and listener are final locals, so each span reports its own matched
                    // text.
                    spannable.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            listener.onClick(match, context);
                        }
                    }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static Bitmap toBitmap(View view) {
        // The view has no parent, so it is measured with no limit at its wanted size and laid out
        // at that size before drawing.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // Each side is at least 1 because createBitmap rejects zero sizes, so a view measuring 0×0
        // gives a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()),
                Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
