/*
 * Draws a TextView with a typeface loaded from the iconfont.ttf asset, and lets callers switch
 * between that icon font and the default typeface.
 */
package com.renvora.yuyue.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that renders glyphs from the bundled icon font.
 * 
 */
public class IconView extends TextView{

	private Context mContext;
	private Typeface iconfont;
	private boolean text;

	public IconView(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	public IconView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	private void initView() {
		// Each constructor loads the font from assets again, so every instance holds its own
		// Typeface.
		iconfont = Typeface.createFromAsset(mContext.getAssets(),"iconfont.ttf");
		setTypeface(iconfont);
	}

	public void setText(boolean text) {
		this.text = text;
	}

	public void setTextMode(){
		// A null typeface makes TextView use its default font.
		setTypeface(null);
	}
	public void setIconMode(){
		// Loads the font again only if it is null, then applies it.
		if(iconfont==null)iconfont = Typeface.createFromAsset(mContext.getAssets(),"iconfont.ttf");;
		setTypeface(iconfont);
	}
}
