/*
 * Inflates a row of a label, an editable field, a right text and an icon into itself. Taps on the
 * label, the right text, the icon or the row container all end in one no-argument
 * ItemViewClickListener callback.
 */
package com.renvora.yuyue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvora.yuyue.R;

public class ItemView extends LinearLayout implements View.OnClickListener{

	public TextView tvLeft1;
	public EditText etRight1;
	public TextView tvRight1;
	public IconView ivRight2;
	public LinearLayout llItem;
	private ItemViewClickListener clickListener;
	
	public ItemView(Context context) {
		this(context, null);
	}

	public ItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with attachToRoot true adds the layout's views under this LinearLayout, which
		// findViewById then searches.
		LayoutInflater.from(context).inflate(R.layout.view_item, this, true);
		initData();
	}
	
	private void initData() {
		assignViews();
	}

	private void assignViews() {
		tvLeft1=(TextView) findViewById(R.id.tv_left1);
		etRight1=(EditText) findViewById(R.id.et_right1);
		tvRight1=(TextView) findViewById(R.id.tv_right1);
		ivRight2=(IconView) findViewById(R.id.iv_right2);
		llItem=(LinearLayout) findViewById(R.id.ll_item);
		
		// The EditText gets no listener here, so tapping it does not fire the callback.
		tvLeft1.setOnClickListener(this);
		tvRight1.setOnClickListener(this);
		ivRight2.setOnClickListener(this);
		llItem.setOnClickListener(this);
	}
	
	public void setOnItemViewClickListener(ItemViewClickListener clickListener){
		this.clickListener=clickListener;
	}
	
	public interface ItemViewClickListener{
		public void click();
	}
	
	@Override
	public void onClick(View v) {
		// Every tapped view leads to the same call, so a listener cannot tell which view was
		// tapped.
		if (clickListener!=null) {
			clickListener.click();
		}
	}

}
