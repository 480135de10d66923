/*
 * Quantity stepper with minus and plus labels around an editable count, inflated from a layout.
 * Clicks on the labels read the count from the text, change it by one with a floor of 1, write it
 * back and recolor the minus label, gray at 1 or below and black above. getCount treats empty text
 * as 1.
 */
package com.renvora.yuyue.widget.goods;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvora.yuyue.R;

/**
 * 商城商品加减布局
 */
public class GoodsCountEditView extends LinearLayout implements View.OnClickListener{

    private TextView tv_jia;
    /**
     *减
     */
    private TextView tv_jian;
    private EditText	et_count;
    // 是否启用点击加减默认没有启用
    private boolean openClickCount = false;

    // 库存
    private int inventory = -1;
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

    /**
     * 构造
     * @param context
     */
    public GoodsCountEditView(Context context) {
        this(context, null);
    }

    /**
     * 构造
     * @param context
     * @param attrs
     */
    public GoodsCountEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.dialog_goods_count, this, true);
        initView();//初始化布局
        initData();//初始化数据
    }
    /**
     * 初始化数据
     */
    private void initData() {
        tv_jia.setOnClickListener(this);
        tv_jian.setOnClickListener(this);
        // The count field is registered too, but its id reaches the default branch of onClick and
        // does nothing.
        et_count.setOnClickListener(this);
        // The color is set from the initial count here and updated after each click.
        setTv_jianColor();

    }

    /**
     * 数量不为空且小于1时重置为1
     */
    protected void changeCount() {
        if (!TextUtils.isEmpty(et_count.getText().toString())) {
            // Non-empty text that parses below 1, such as 0 or -3, becomes 1; empty text is left
            // as it is.
            if(getCount() < 1){
                et_count.setText("1");
            }
        }
    }

    /**
     * 设置tv_jian状态
     */
    protected void setTv_jianColor() {
        // Gray marks that minus has no effect, since countMinus only acts above 1.
        if (getCount() < 2) {
            tv_jian.setTextColor(getResources().getColor(R.color.gray));
        }else {
            tv_jian.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * 初始化布局
     */
    private void initView() {
        tv_jia = (TextView) findViewById(R.id.tv_jia);
        tv_jian = (TextView) findViewById(R.id.tv_jian);
        et_count = (EditText) findViewById(R.id.et_count);

    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            // 点击减号
            case R.id.tv_jian:
                countMinus();
                break;
            // 点击加号
            case R.id.tv_jia:
                countAdd();
                break;

            default:
                break;
        }
    }


    /**
     *加操作
     */
    private void countAdd() {
        // Empty text counts as 1 here, so the first plus click on an empty field writes 2.
        int count = getCount();
        count++;
        et_count.setText("" + count);
        setTv_jianColor();
    }

    /**
     * 减操作
     */
    private void countMinus() {
        int count = getCount();
        // At 1 or below nothing changes, so the minus label never takes the count under 1.
        if (count >1) {
            count--;
            et_count.setText("" + count);
            setTv_jianColor();
        }
    }

    /**
     * 设置数量的方式
     * @param count
     */
    public void setCount(int count)
    {
        et_count.setText("" + count);
    }

    /**
     * 获取数量的方法
     *
     * @return
     */
    public int getCount() {
        String str = et_count.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            return 1;
        } else {
            // Text that is not an integer, such as 1.5, makes parseInt throw
            // NumberFormatException; empty or blank text returns 1 instead.
            int number = Integer.parseInt(str);
            return number;
        }
    }
}
