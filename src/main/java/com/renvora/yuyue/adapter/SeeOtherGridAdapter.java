/*
 * Fills a grid with another user's idea books, showing each one's cover, name and image count.
 * Each cell's holder records the cell's original text colours and background when it is created.
 * It switches to white text on a dark background for non-zero counts and restores the recorded
 * look for "0", so recycled cells never keep the wrong style. Replacing the list with setmData
 * only takes effect on screen after the adapter is told its data changed.
 */
package com.renvora.yuyue.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.myyuyue.SeeOtherActivity;
import com.renvora.yuyue.networkservice.model.OtherIdearBean;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.widget.IconView;

import java.util.List;

public class SeeOtherGridAdapter extends BaseAdapter {

    private List<OtherIdearBean.OtherEntity.IdeasEntity> mData;
    private SeeOtherActivity mActivity;

    /**
     * The list is swapped by reference. Rows refresh only when notifyDataSetChanged is called
     * afterwards.
     */
    public void setmData(List<OtherIdearBean.OtherEntity.IdeasEntity> mData) {
        this.mData = mData;
    }

    public SeeOtherGridAdapter(SeeOtherActivity seeOtherActivity, List<OtherIdearBean.OtherEntity.IdeasEntity> mData) {
        this.mActivity = seeOtherActivity;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 :mData.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SeeOtherViewHolder holder = null;
        if(view == null){
            // The holder is built with the inflated cell. Later binds for this view reuse it
            // through the tag.
            view = View.inflate(UIUtils.getContext(), R.layout.item_grid_books, null);
            holder = new SeeOtherViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (SeeOtherViewHolder) view.getTag();
        }
        // Binding is delegated to the holder, which resets colours and background on every call.
        holder.setDate(mData.get(i));
        return view;
    }

    /**
     * 布局View，使用了ViewHolder优化
     */

    public class SeeOtherViewHolder {
        public RelativeLayout rl_info;
        public final ImageView ivbook;
        public final IconView ivdel;
        public final IconView tvtuji;
        public final TextView tvbooknum;
        public final TextView tvbookname;
        public final View root;
        /**
         * These three colour lists and the background are taken from the freshly inflated layout.
         * They are the values restored when a cell shows a count of "0".
         */
        private final ColorStateList tujiColors;
        private final ColorStateList booknameColors;
        private final ColorStateList booknumColors;
        private final Drawable infoBackground;
        public SeeOtherViewHolder(View view) {
            rl_info = (RelativeLayout) view.findViewById(R.id.rl_info);
            ivbook = (ImageView) view.findViewById(R.id.iv_book);
            ivdel = (IconView) view.findViewById(R.id.iv_del);
            tvtuji = (IconView) view.findViewById(R.id.tv_tuji);
            tvbooknum = (TextView) view.findViewById(R.id.tv_book_num);
            tvbookname = (TextView) view.findViewById(R.id.tv_book_name);
            this.root = view;
            tujiColors = tvtuji.getTextColors();
            booknameColors = tvbookname.getTextColors();
            booknumColors = tvbooknum.getTextColors();
            infoBackground = rl_info.getBackground();
        }

        //设置属性
        public void setDate(OtherIdearBean.OtherEntity.IdeasEntity date){
            String imgnum = date.getImgNum();
            tvbooknum.setText(imgnum);
            tvbookname.setText(date.getName());
            // Any count other than exactly "0", including null, switches the texts to white and
            // sets the dark background. "0" restores the cell's original colours.
            if (!"0".equals(imgnum)) {
                tvtuji.setTextColor(Color.WHITE);
                tvbookname.setTextColor(Color.WHITE);
                tvbooknum.setTextColor(Color.WHITE);
                rl_info.setBackgroundResource(R.drawable.shape_change_color_black);
            } else {
                tvtuji.setTextColor(tujiColors);
                tvbookname.setTextColor(booknameColors);
                tvbooknum.setTextColor(booknumColors);
                rl_info.setBackgroundDrawable(infoBackground);
            }
            // The cover loads last, with the idea-book image as both the loading and the error
            // placeholder.
            GlobleLoadImage.loadImage(date.getIdeaImageid(),R.mipmap.ideabook,R.mipmap.ideabook,ivbook,mActivity);
        }
    }
}
