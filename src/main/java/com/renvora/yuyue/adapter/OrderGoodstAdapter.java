/*
 * Binds the goods of one order to rows showing an image, name, colour, size, unit price and
 * quantity. Names of goods whose purchase type is non-empty and not "0" appear in icon mode with a
 * red tag prefix. Call setOrderGoods before the adapter is shown, because getCount and getItem use
 * the list with no null check. setOrderGoods does not refresh the view.
 */
package com.renvora.yuyue.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.yuyue.R;
import com.renvora.yuyue.networkservice.model.OrderGoods;
import com.renvora.yuyue.utils.MallUtils;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.widget.IconView;

import java.util.List;

public class OrderGoodstAdapter extends BaseAdapter {
    private List<OrderGoods> orderGoodses;
    private boolean isOrderList = false;

    private String orderId;
    private Activity mActivity;
    /**
     * 构造
     * @param activity //实例化ListView的适配器
     */
    public OrderGoodstAdapter(Activity activity) {
        mActivity = activity;
    }

    /**
     * set List
     * @param orderGoodses orderGoodses
     */
    public void setOrderGoods(List<OrderGoods> orderGoodses) {
        // Held by reference; the caller calls notifyDataSetChanged after replacing it.
        this.orderGoodses = orderGoodses;
    }
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
    public void setIsOrderList(boolean isOrderList) {
        this.isOrderList = isOrderList;
    }

    @Override
    public int getCount() {
        // No null check: a missing list throws here.
        return orderGoodses.size();
    }

    @Override
    public OrderGoods getItem(int position) {
        return orderGoodses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ProductViewHolder viewHolder;
        // Child views are looked up only when a row is first inflated and are reused through the
        // tag afterwards.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(),
                    R.layout.layout_order_goods_item, null);
            viewHolder = new ProductViewHolder();
            viewHolder.imgIv = (ImageView) convertView.findViewById(R.id.order_goods_item_img);
            viewHolder.nameTv = (IconView) convertView.findViewById(R.id.order_product_item_name);
            viewHolder.colorTv = (TextView) convertView.findViewById(R.id.order_product_item_color);
            viewHolder.specificationsTv = (TextView) convertView.findViewById(R.id.order_product_item_specifications);
            viewHolder.priceTv = (TextView) convertView.findViewById(R.id.order_product_item_price);
            viewHolder.numTv = (TextView) convertView.findViewById(R.id.order_product_item_num);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProductViewHolder) convertView.getTag();
        }

        final OrderGoods order = getItem(position);
        if (order != null) {
            // The image is requested on every bind, even when picid is empty.
            GlobleLoadImage.loadImage(order.getPicid(),
                    R.mipmap.load_default_mid_square,
                    R.mipmap.load_default_mid_square,
                    viewHolder.imgIv, mActivity);
            String goodName = order.getGoods_name();
            String purchaseType = order.getPurchaseType();
            viewHolder.nameTv.setText("");
            // An empty or "0" purchase type gives the plain name in text mode. Any other value
            // gives icon mode and the name formatted into the tag string, where the red span
            // covers the first tagText.length() characters, which the formatted string is expected
            // to begin with.
            if (TextUtils.isEmpty(purchaseType) || "0".equals(purchaseType)) {
                viewHolder.nameTv.setTextMode();
                viewHolder.nameTv.setText(goodName);
            } else {
                viewHolder.nameTv.setIconMode();
                String tagText = UIUtils.getString(R.string.tuangouhong);
                String text = mActivity.getString(R.string.tuangouhong_zhanweifu, " " + goodName);
                SpannableString spanString = new SpannableString(text);
                ForegroundColorSpan foreSpan = new ForegroundColorSpan(Color.RED);
                spanString.setSpan(foreSpan, 0, tagText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.nameTv.setText(spanString);
            }

            // Colour and size are shown after fixed Chinese labels.
            viewHolder.colorTv.setText("颜色:" + order.getColor());
            viewHolder.specificationsTv.setText("规格:" + order.getSize());
            // A null or empty price shows a fixed "¥ 0.00" without calling MallUtils; any other
            // value is formatted by MallUtils.getPrice.
            if (!TextUtils.isEmpty(order.getPrice())) {
                viewHolder.priceTv.setText("¥ " + MallUtils.getPrice(order.getPrice()));
            } else {
                viewHolder.priceTv.setText("¥ 0.00");
            }
            // The quantity is shown after a multiplication sign, for example "×2".
            viewHolder.numTv.setText("×" + order.getNum());
        }
        return convertView;
    }

    /**
     * Caches the child views of one order-goods row in its tag.
     */
    class ProductViewHolder {
        ImageView imgIv;
        IconView nameTv;
        TextView colorTv;
        TextView specificationsTv;
        TextView priceTv;
        TextView numTv;
    }
}
