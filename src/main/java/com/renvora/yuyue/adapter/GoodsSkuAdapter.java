/*
 * Feeds a list of SKU entries. Each row is built from layout_goods_sku_item, with one TextView
 * kept in a ViewHodler. The list comes from setGoodsSukList and must be set before getCount is
 * called. The constructor also keeps an Activity and a SkuOnItemClickListener, whose OnItemClick
 * takes the chosen SKU as a string.
 */
package com.renvora.yuyue.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvora.yuyue.R;
import com.renvora.yuyue.networkservice.model.GoodsSuk;

import java.util.ArrayList;

public class GoodsSkuAdapter extends BaseAdapter {

    private ArrayList<GoodsSuk> goodsSukList;

    private SkuOnItemClickListener skuOnItemClickListener;
    private Activity mActivity;

    public GoodsSkuAdapter(Activity mActivity, SkuOnItemClickListener skuOnItemClickListener) {
        this.mActivity = mActivity;
        this.skuOnItemClickListener = skuOnItemClickListener;
    }

    public void setGoodsSukList(ArrayList<GoodsSuk> goodsSukList) {
        this.goodsSukList = goodsSukList;
    }

    @Override
    public int getCount() {
        return goodsSukList.size();
    }

    @Override
    public GoodsSuk getItem(int position) {
        return goodsSukList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler;
        if (convertView == null) {
            // Inflation uses the parent's context, not the stored activity. The holder is stored
            // as the row's tag so that recycled rows skip findViewById.
            convertView = View.inflate(parent.getContext(), R.layout.layout_goods_sku_item, null);
            viewHodler = new ViewHodler();
            viewHodler.skuTv = (TextView) convertView.findViewById(R.id.goods_sku_item_tv);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }

        return convertView;
    }

    public interface SkuOnItemClickListener {
        void OnItemClick(String skuStr);
    }

    class ViewHodler {
        TextView skuTv;
    }
}
