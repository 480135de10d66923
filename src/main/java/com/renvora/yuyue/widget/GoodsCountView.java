/*
 * Offers a quantity stepper with minus and plus buttons around an editable number. Every change to
 * the text goes through one watcher, which re-greys the buttons, detaches the listeners of greyed
 * buttons and then notifies the CountClickListener. getCount() parses the text and clamps it to
 * inventory, writing the clamped value back. Because initData() runs inside the constructor, it
 * only ever sees the default flags. The setters change later refreshes, not that first colouring.
 */
package com.renvora.yuyue.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvora.yuyue.R;

import java.util.ArrayList;

/**
 * 商品数量
 * 
 */
public class GoodsCountView extends LinearLayout implements View.OnClickListener {

	private TextView addTv;

	private TextView minusTv;

	public EditText numTv;
	private CountClickListener countClickListener;
	private ArrayList<GoodsCountView> list;
	private Activity activity;
	private boolean openClickCount = false;
	/**
	 * -1 means no limit, and getCount, countAdd and setAddTvColor skip their clamping while
	 * inventory stays at -1.
	 */
	private int inventory = -1;
	private int purchaseCount = -1;
	private DialogListener dialogListener;

	private boolean isGroupBuy = false;
	/**
	 * In group-buy mode, "1" selects the minus rule, "2" the plus rule and "3" greys both buttons.
	 * Any other value leaves the colours as they are.
	 */
	private String countType;

	public ArrayList<GoodsCountView> getList() {
		return list;
	}

	public void setList(ArrayList<GoodsCountView> list) {
		this.list = list;
	}

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public boolean isOpenClickCount() {
		return openClickCount;
	}

	public void setOpenClickCount(boolean openClickCount) {
		this.openClickCount = openClickCount;
	}

	public int getInventory() {
		return inventory;
	}

	public void setInventory(int inventory) {
		this.inventory = inventory;
	}

	public int getPurchaseCount() {
		return purchaseCount;
	}

	public void setPurchaseCount(int purchaseCount) {
		this.purchaseCount = purchaseCount;
	}

	public void setCountType(String countType) {
		this.countType = countType;
	}

	public void setIsGroupBuy(boolean isGroupBuy) {
		this.isGroupBuy = isGroupBuy;
	}

	public GoodsCountView(Context context) {
		this(context, null);
	}

	public GoodsCountView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_goods_count, this,
				true);
		initView();
		initData();
	}

	private void initData() {
		addTv.setOnClickListener(this);
		minusTv.setOnClickListener(this);
		// Inside the constructor isGroupBuy is still false and countType is null, so this branch
		// always falls through to the plain colouring.
		if (isGroupBuy) {
			if (!TextUtils.isEmpty(countType)) {
				if (countType.equals("1")) {
					setMinusTv2Color();
				} else if (countType.equals("2")) {
					setAddTv2Color();
				} else if (countType.equals("3")) {
					setMinusAddTvColor();
				}
			}
		} else {
			// setMinusTvColor updates minusTv and setAddTvColor updates addTv.
			setMinusTvColor();
			setAddTvColor();
		}

		numTv.addTextChangedListener(new TextWatcher() {

			private String count;

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// Keeps the text as it was before the edit, so afterTextChanged can skip edits
				// that leave the text the same.
				this.count = numTv.getText().toString();
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (!count.equals(s.toString())) {

					if (isGroupBuy) {
						if (!TextUtils.isEmpty(countType)) {
							if (countType.equals("1")) {
								setMinusTv2Color();
							} else if (countType.equals("2")) {
								setAddTv2Color();
							} else if (countType.equals("3")) {
								setMinusAddTvColor();
							}
						}
					} else {
						setMinusTvColor();
						setAddTvColor();
					}

					// Empty text gives -1, which is not reported. Group-buy mode with a countType
					// is not reported either.
					int count = GoodsCountView.this.getCount();
					if ((TextUtils.isEmpty(countType) || !isGroupBuy)
							&& count >= 0 && countClickListener != null) {
						countClickListener.click();
					}
				}
			}
		});

		numTv.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					if (!isGroupBuy) {
						// On the first focus gain since the last focus loss, the cursor moves to
						// the end of the number. Group-buy mode leaves the cursor where it is.
						if (isFirst) {
							Editable etext = numTv.getText();
							Selection.setSelection(etext, etext.length());
							isFirst = false;
						}
					}

				} else {
					isFirst = true;
					int count = getCount();
					// When focus leaves empty text, the count goes back to 1.
					if (count == -1) {
						setCount(1);
					}
				}
			}
		});
	}

	private boolean isFirst = true;

	/**
	 * Raises a count below 1 to 1. Empty text is left empty.
	 */
	protected void changeCount() {
		if (!TextUtils.isEmpty(numTv.getText().toString())) {
			int count = getCount();
			if (count < 1) {
				numTv.setText("1");
			}
		}
	}

	protected void setAddTvColor() {
		// Greys out and detaches addTv once the count reaches a known inventory.
		long count = getCount();
		if (inventory != -1 && count >= inventory) {
			addTv.setTextColor(getResources().getColor(R.color.gray));
			addTv.setOnClickListener(null);
		} else {
			addTv.setTextColor(getResources().getColor(R.color.black));
			addTv.setOnClickListener(this);
		}
	}

	protected void setAddTv2Color() {
		long count = getCount();
		// Compares straight against inventory, with no -1 check, so the result depends on
		// inventory having been set.
		if (count >= inventory) {
			addTv.setTextColor(getResources().getColor(R.color.gray));
			addTv.setOnClickListener(null);
		} else {
			addTv.setTextColor(getResources().getColor(R.color.black));
			addTv.setOnClickListener(this);
		}
	}

	protected void setMinusTvColor() {

		// Empty text counts as -1 here, so both empty and 1 grey out the minus button.
		if (getCount() < 2) {
			minusTv.setTextColor(getResources().getColor(R.color.gray));
			minusTv.setOnClickListener(null);
		} else {
			minusTv.setTextColor(getResources().getColor(R.color.black));
			minusTv.setOnClickListener(this);
		}
	}

	protected void setMinusTv2Color() {
		long count = getCount();
		// For example, with purchaseCount 3, a count of 3 greys out minus and a count of 4 enables
		// it.
		if (count <= purchaseCount) {
			minusTv.setTextColor(getResources().getColor(R.color.gray));
			minusTv.setOnClickListener(null);
		} else {
			minusTv.setTextColor(getResources().getColor(R.color.black));
			minusTv.setOnClickListener(this);
		}
	}

	protected void setMinusAddTvColor() {
		addTv.setTextColor(getResources().getColor(R.color.gray));
		addTv.setOnClickListener(null);

		minusTv.setTextColor(getResources().getColor(R.color.gray));
		minusTv.setOnClickListener(null);
	}

	/**
	 * Acts only when the count is below 2, and then it uses the same purchaseCount rule as
	 * setMinusTv2Color.
	 */
	protected void setMinusAddTv2Color() {
		long count = getCount();
		if (count < 2) {
			if (count <= purchaseCount) {
				minusTv.setTextColor(getResources().getColor(R.color.gray));
				minusTv.setOnClickListener(null);
			} else {
				minusTv.setTextColor(getResources().getColor(R.color.black));
				minusTv.setOnClickListener(this);
			}
		}
	}

	private void initView() {
		addTv = (TextView) findViewById(R.id.goods_count_add);
		minusTv = (TextView) findViewById(R.id.goods_count_minus);
		numTv = (EditText) findViewById(R.id.goods_count_num);
	}

	@Override
	public void onClick(View arg0) {
		// Buttons whose listener was set to null by the colouring methods never get here.
		switch (arg0.getId()) {
		case R.id.goods_count_minus: {
			countMinus();
			break;
		}
		case R.id.goods_count_add: {
			countAdd();
			break;
		}
		default:
			break;
		}
	}

	private void countAdd() {
		// Empty text gives -1, so one tap writes 0. With inventory 5, a count of 5 becomes 6 and
		// is then clamped back to 5.
		int count = getCount();
		count++;
		if (count >= 2) {
			minusTv.setTextColor(getResources().getColor(R.color.black));
		} else {
			minusTv.setTextColor(getResources().getColor(R.color.gray));
		}
		if (inventory != -1 && count > inventory) {
			count = inventory;
		}
		setCount(count);
	}

	private void countMinus() {
		int count = getCount();
		// Counts of 1 or less stay as they are, so minus never goes below 1.
		if (count > 1) {
			count--;
			if (count >= 2) {
				minusTv.setTextColor(getResources().getColor(R.color.black));
			} else {
				minusTv.setTextColor(getResources().getColor(R.color.gray));
			}
			setCount(count);
		}
	}

	public void setCount(int count) {
		// Writing the text fires the TextWatcher, which recolours the buttons and may notify the
		// listener. The cursor is then moved to the end.
		numTv.setText(count + "");

		Editable etext = numTv.getText();
		Selection.setSelection(etext, etext.length());
	}

	/**
	 * Returns -1 for blank text. Integer.parseInt throws on text that is not a whole int.
	 */
	public int getCount() {
		int count = -1;
		String text = numTv.getText().toString().trim();

		if (TextUtils.isEmpty(text)) {
			count = -1;
		} else {
			count = Integer.parseInt(text);
			// For example, with inventory 5 the text "8" is rewritten as "5" and 5 is returned.
			// The rewrite runs the watcher again, and that nested getCount finds "5" within range.
			if (inventory > -1 && count > inventory) {
				count = inventory;
				setCount(count);
			}
			// Writes "0" back, so text such as "00" becomes "0".
			if (count == 0) {
				count = 0;
				setCount(count);
			}
		}

		return count;
	}

	public void setCountClickListener(CountClickListener countClickListener) {
		this.countClickListener = countClickListener;
	}

	public interface CountClickListener {
		public void click();
	}

	public void setDialogListener(DialogListener dialogListener) {
		this.dialogListener = dialogListener;
	}

	public interface DialogListener {
		public void handle(int bianhao);
	}

}
