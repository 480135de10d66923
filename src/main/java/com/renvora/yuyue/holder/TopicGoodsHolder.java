/*
 * Binds one advertised goods item to a card that shows its image, price, source and name, and
 * opens GoodsDetailActivity with the item id when the card is tapped.
 */
package com.renvora.yuyue.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.mvvm.Route;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.mall.goods.GoodsDetailActivity;
import com.renvora.yuyue.networkservice.model.MainTopicDetail;
import com.renvora.yuyue.utils.UIUtils;

public class TopicGoodsHolder extends BaseHolder<MainTopicDetail.Adinfo> {

    ImageView mIcon;
    TextView mPrices;
    TextView mName;
    TextView mSource;
    View view;
    private Activity activity;

    public TopicGoodsHolder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View initView() {
       // The views are looked up once here and refreshView writes into them, so initView must run
       // first.
       view = UIUtils.inflate(R.layout.item_topic_detail_goods);
        mIcon = (ImageView) view.findViewById(R.id.goods_icon);
        mPrices= (TextView)view. findViewById(R.id.goods_prices);
        mSource= (TextView)view. findViewById(R.id.tv_source);
        mName= (TextView)view.findViewById(R.id.goods_name);

        return view;
    }

    @Override
    public void refreshView(final MainTopicDetail.Adinfo data) {
        final String id = data.getId();
        final String imageid = data.getImageid() ;
        String name = data.getName();
        String price = data.getPrice();
        String source = data.getSource();
        data.getUrl();
        // The same default mipmap is passed for both fallback image arguments.
        GlobleLoadImage.loadImage(imageid,R.mipmap.load_default_mid_square,R.mipmap.load_default_mid_square,mIcon, UIUtils.getContext());

        mPrices.setText(price);
        mSource.setText(source);
        mName.setText(name);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, GoodsDetailActivity.class);
                // The goods id travels under the goods_id extra.
                intent.putExtra("goods_id",id );
                Route.route().nextControllerWithIntent(activity,GoodsDetailActivity.class.getName(), Route.WITHOUT_RESULTCODE,intent );
            }
        });
    }
}
