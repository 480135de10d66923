/*
 * Shows product comments. Each row has the commenter's avatar, name, time and text, plus the color
 * and size labels of the item commented on. The list is supplied through setGoodsCommentList and
 * can be extended with addGoodsCommentList. getCount and getItem read the list directly, so it
 * must be set before the adapter is attached to a view.
 */
package com.renvora.yuyue.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.yuyue.R;
import com.renvora.yuyue.networkservice.model.GoodsComment;

import java.util.List;

public class GoodsCommentAdapter extends BaseAdapter {
    private List<GoodsComment> goodsCommentList;

    public void setGoodsCommentList(List<GoodsComment> goodsCommentList) {
        this.goodsCommentList = goodsCommentList;
    }

    /**
     * Appends only when a list already exists; with no list set, the new entries are dropped
     * rather than becoming the list.
     */
    public void addGoodsCommentList(List<GoodsComment> goodsCommentList) {
        if (this.goodsCommentList != null) {
            this.goodsCommentList.addAll(goodsCommentList);
        }
    }

    @Override
    public int getCount() {
        return goodsCommentList.size();
    }

    @Override
    public GoodsComment getItem(int position) {
        return goodsCommentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.layout_goods_comment_item, null);
            viewHodler = new ViewHodler();
            viewHodler.productIv = (ImageView) convertView.findViewById(R.id.goods_comment_item_img);
            viewHodler.commentNameTv = (TextView) convertView.findViewById(R.id.product_comment_item_comment_name);
            viewHodler.commentTimeTv = (TextView) convertView.findViewById(R.id.product_comment_item_comment_time);
            viewHodler.commentContentTv = (TextView) convertView.findViewById(R.id.product_commtent_item_content);
            viewHodler.productColorTv = (TextView) convertView.findViewById(R.id.product_comment_item_color);
            viewHodler.productTypeTv = (TextView) convertView.findViewById(R.id.product_comment_item_type);
            viewHodler.lineView = convertView.findViewById(R.id.goods_comment_item_line);
            // The divider is made visible once, when the row is created. No later step hides it,
            // so recycled rows keep it visible too.
            viewHodler.lineView.setVisibility(View.VISIBLE);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        GoodsComment goodsComment = getItem(position);
        // For a null entry no field is bound, and the row keeps whatever its views already show.
        if(goodsComment!=null){
            GlobleLoadImage.loadImage(goodsComment.getAvatar(), R.mipmap.load_default_head,
                    R.mipmap.load_default_head, viewHodler.productIv, parent.getContext());
            viewHodler.commentNameTv.setText(goodsComment.getUsername());
            // An empty or null time is not written, leaving the view's earlier text in place.
            if(!TextUtils.isEmpty(goodsComment.getComment_time())){
                viewHodler.commentTimeTv.setText(goodsComment.getComment_time());
            }
            viewHodler.commentContentTv.setText(goodsComment.getContent());
            // String concatenation turns a null color or size into the text "null" after the
            // label.
            viewHodler.productColorTv.setText("颜色:"+goodsComment.getColor());
            viewHodler.productTypeTv.setText("尺寸:"+goodsComment.getSize());
        }

        return convertView;
    }
    class ViewHodler {
        ImageView productIv;
        TextView commentNameTv;
        TextView commentTimeTv;
        TextView commentContentTv;
        TextView productColorTv;
        TextView productTypeTv;
        View lineView;


    }
}
