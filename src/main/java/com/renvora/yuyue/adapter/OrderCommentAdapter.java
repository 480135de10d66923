/*
 * Supplies rows for a pending-comment screen, one per OrderGoods, each with a product image and an
 * EditText for comment text. setGoodseList must be called before the adapter is attached, because
 * getCount reads the list with no null check. The adapter keeps a single comment string for all
 * rows, not one per row.
 */
package com.renvora.yuyue.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.yuyue.R;
import com.renvora.yuyue.networkservice.model.OrderGoods;

import java.util.ArrayList;

/**
 * 待评论界面listview适配器
 */

public class OrderCommentAdapter extends BaseAdapter {
    /**
     * Held by reference; setGoodseList does not refresh the view.
     */
    private ArrayList<OrderGoods> goodseList;

    public void setGoodseList(ArrayList<OrderGoods> goodseList) {
        this.goodseList = goodseList;
    }

    /**
     * Set on every bind and on every text change, so it holds the latest text of the most recently
     * bound or edited row.
     */
    private String commtentContent;

    public String getCommtentContent() {
        return commtentContent;
    }

    @Override
    public int getCount() {
        // No null check: a missing list throws here.
        return goodseList.size();
    }

    @Override
    public OrderGoods getItem(int position) {
        return goodseList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position != getCount()) {
            ViewHodler viewHodler;
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.layout_order_comment_item, null);
                viewHodler = new ViewHodler();

                viewHodler.mProductIv = (ImageView) convertView.findViewById(R.id.order_comment_item_product_img);

                viewHodler.mCommentContentEt = (EditText) convertView.findViewById(R.id.order_comment_content_et);
                // The watcher is attached once per inflated EditText, not on each bind, so
                // recycled rows do not pile up watchers. Every watcher writes to the same
                // adapter-wide field.
                viewHodler.mCommentContentEt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        commtentContent = s.toString();
                    }
                });

                convertView.setTag(viewHodler);
            } else {
                viewHodler = (ViewHodler) convertView.getTag();
            }

            // Row n reads element n of the list.
            OrderGoods goods = getItem(position);
            if (goods != null) {
                // The image is loaded with the parent's context, as this adapter holds no
                // activity.
                GlobleLoadImage.loadImage(goods.getPicid(), R.mipmap.load_default_mid_square, R.mipmap.load_default_mid_square,
                        viewHodler.mProductIv, parent.getContext());
            }
            // Copies the row's current EditText text into the shared field; the EditText itself is
            // not reset when a row is rebound.
            commtentContent = viewHodler.mCommentContentEt.getText().toString();
        }
        return convertView;
    }

    /**
     * Caches the image and comment field of one inflated row in its tag.
     */
    class ViewHodler {
        ImageView mProductIv;

        EditText mCommentContentEt;
    }
}
