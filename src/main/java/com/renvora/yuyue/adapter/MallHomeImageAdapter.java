/*
 * Shows goods pictures on the mall home screen. Each row is one image view that loads the
 * picture's main image, with the same placeholder used while loading and on failure. Tapping a row
 * opens the goods detail screen for that item. The adapter keeps the caller's list as given, so
 * the caller must notify the adapter after changing that list.
 */
package com.renvora.yuyue.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.mvvm.Route;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.mall.goods.GoodsDetailActivity;
import com.renvora.yuyue.networkservice.model.mallbean.MallIndex;

import java.util.ArrayList;

public class MallHomeImageAdapter extends BaseAdapter{

    private ArrayList<MallIndex.GoodsPic> goodsPics;
    private Activity mActivity;

    public MallHomeImageAdapter(Activity activity, ArrayList<MallIndex.GoodsPic> goodsPics) {
        mActivity = activity;
        this.goodsPics = goodsPics;
    }

    @Override
    public int getCount() {
        return goodsPics.size();
    }

    @Override
    public MallIndex.GoodsPic getItem(int position) {
        return goodsPics.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler = null;
        // A recycled row already carries its holder in the view tag, so the layout is inflated and
        // the image view looked up only when convertView is null.
        if (convertView == null){
            convertView = View.inflate(parent.getContext(), R.layout.layouy_mall_home_image_item, null);
            viewHodler = new ViewHodler();
            viewHodler.imageView = (ImageView) convertView.findViewById(R.id.image_item_iv);
            convertView.setTag(viewHodler);
        }else {
            viewHodler = (ViewHodler) convertView.getTag();
        }

        // Final so that the click listener below captures this row's item. Each bind sets a new
        // listener, which replaces the one left on a recycled row, so a tap always opens the goods
        // currently shown.
        final MallIndex.GoodsPic goodsPic = getItem(position);
        GlobleLoadImage.loadImage(goodsPic.getMain_pic(), R.mipmap.load_default_mid_square, R.mipmap.load_default_mid_square, viewHodler.imageView, mActivity);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, GoodsDetailActivity.class);
                // The detail screen receives the goods id under the "goods_id" extra.
                intent.putExtra("goods_id", goodsPic.getId());
                Route.route().nextControllerWithIntent(mActivity, GoodsDetailActivity.class.getName(), 0, intent);
            }
        });

        return convertView;
    }

    class ViewHodler{

        ImageView imageView;
    }
}
