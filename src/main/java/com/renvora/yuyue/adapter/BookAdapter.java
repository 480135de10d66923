/*
 * Backs a grid of idea books. Cell 0 is always an add tile, and each later cell shows one list
 * entry, shifted by one. The adapter adds and deletes nothing itself. The add tile opens a name
 * dialog and hands the trimmed name to AddIdeaListener. A cell's delete icon hands the book id and
 * list index to DeleteIdeaListener, and asks for confirmation first when the book still holds
 * images. setSHOW_DELICON toggles delete mode but does not notify the grid.
 */
package com.renvora.yuyue.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.oninterface.ConfirmDialogBtnClickListener;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.frame.widget.RoundImageView;
import com.renvora.yuyue.R;
import com.renvora.yuyue.dialog.AddIdeaBookDialog;
import com.renvora.yuyue.dialog.DeleteIdeaDialog;
import com.renvora.yuyue.networkservice.model.Ideabook;
import com.renvora.yuyue.widget.IconView;

import java.util.ArrayList;

public class BookAdapter extends BaseAdapter implements OnClickListener {
    /**
     * Serves both as the number of leading extra cells and as the view type id of the add tile.
     */
    private static final int FIRST_ITEM = 1;//第一项
    private DeleteIdeaListener deleteIdeaListener;
    private AddIdeaListener addIdeaListener;
    /**
     * Delete mode. When true, every book cell except the first shows its delete icon.
     */
    private boolean SHOW_DELICON = false;
    /**
     * Static, so this value is shared by every adapter instance. getView rewrites it from the
     * bound book before reading it, and does the same with imgnum.
     */
    private static String ideaBookName;
    private String ideaImageid;
    private static String imgnum = "0";
    public String bookname;
    public Activity mActivity;
    private int mPostion;
    private AlertDialog mDeleteDialog;
    private AlertDialog.Builder mBuilder;
    /**
     * Held by reference. setData stores the caller's list, and clear and addData then modify that
     * same list object.
     */
    private ArrayList<Ideabook.IdeaBookBean> mIdeaList;
    /**
     * The most recently opened add dialog. Its own OK and cancel callbacks read it back through
     * this field.
     */
    private AddIdeaBookDialog dialog;
    private boolean isAdd = true;
    class ViewHolder {
        public RoundImageView iv_book;
        public IconView tv_tuji;
        public TextView tv_book_name;
        public TextView tv_book_num;
        public IconView iv_del;
        public RelativeLayout ll_book_mes;
        public RelativeLayout rl_info;
        public RelativeLayout rl_add;
        public ColorStateList defTujiColor;
        public ColorStateList defNameColor;
        public ColorStateList defNumColor;
        public Drawable defInfoBg;

    }

    public BookAdapter(Activity mActivity, ArrayList<Ideabook.IdeaBookBean> mIdeaList) {
        this.mActivity = mActivity;
        this.mIdeaList = mIdeaList;
    }

    public boolean isSHOW_DELICON() {
        return SHOW_DELICON;
    }

    public void setSHOW_DELICON(boolean SHOW_DELICON) {
        this.SHOW_DELICON = SHOW_DELICON;
    }

    public void setData(ArrayList<Ideabook.IdeaBookBean> ideaList){
        mIdeaList = ideaList;
    }

    public void clear(){
        if(null != mIdeaList)
            mIdeaList.clear();
    }

    /**
     * Needs a non-null list from the constructor or setData. Nothing is redrawn here, so the
     * caller must trigger notifyDataSetChanged.
     */
    public void addData(ArrayList<Ideabook.IdeaBookBean> ideaList){
        mIdeaList.addAll(ideaList);
    }

    @Override
    public int getCount() {
        // One extra cell holds the add tile. For example, 3 books give 4 cells, and a null list
        // still gives 1.
        return null != mIdeaList ? mIdeaList.size() + FIRST_ITEM : FIRST_ITEM;
    }

    @Override
    public Object getItem(int position) {
        // Items are not looked up through the adapter, so callers receive null.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gets type 1, the add tile. Every other position falls back to BaseAdapter's
        // type 0.
        if (position == 0) {
            return FIRST_ITEM;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        // BaseAdapter reports one type, so this yields 2, covering types 0 and 1 from
        // getItemViewType.
        return super.getViewTypeCount() + 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled view comes back only for the same view type, so the holder read from the tag
        // matches the layout being bound.
        if (convertView == null) {
            holder = new ViewHolder();
            if (getItemViewType(position) == FIRST_ITEM) {
                convertView = View.inflate(mActivity, R.layout.book_grid_first,
                        null);
                holder.rl_add = (RelativeLayout) convertView.findViewById(R.id.rl_add);
            } else {
                convertView = View.inflate(mActivity, R.layout.item_grid_books,
                        null);
                holder = new ViewHolder();
                holder.iv_book = (RoundImageView) convertView.findViewById(R.id.iv_book);
                holder.rl_info = (RelativeLayout) convertView.findViewById(R.id.rl_info);
                holder.tv_book_name = (TextView) convertView
                        .findViewById(R.id.tv_book_name);
                holder.tv_book_num = (TextView) convertView
                        .findViewById(R.id.tv_book_num);
                holder.tv_tuji = (IconView) convertView.findViewById(R.id.tv_tuji);
                holder.iv_del = (IconView) convertView.findViewById(R.id.iv_del);
                // Keeps the layout's original colours and background so that a recycled cell can
                // be reset after it was shown white on dark.
                holder.defTujiColor = holder.tv_tuji.getTextColors();
                holder.defNameColor = holder.tv_book_name.getTextColors();
                holder.defNumColor = holder.tv_book_num.getTextColors();
                holder.defInfoBg = holder.rl_info.getBackground();
            }
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();
        if (getItemViewType(position) == FIRST_ITEM) {

            // The listener is reattached on each bind. The dialog it opens is stored in the dialog
            // field so that onOKBtnClick can read the entered name.
            holder.rl_add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //新建灵感书
                    dialog = new AddIdeaBookDialog(mActivity, new ConfirmDialogBtnClickListener() {
                        @Override
                        public void onOKBtnClick() {
                            String name = dialog.getName().trim();
                            // A blank or whitespace-only name shows a toast and returns without
                            // calling addIdeaListener.
                            if(TextUtils.isEmpty(name)){
                                ToastUtils.showShort("输入内容不能为空");
                                return ;
                            }
                            if(null != addIdeaListener){
                                addIdeaListener.add(name);
                            }
                        }

                        @Override
                        public void onCancelBtnClick() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });
        } else {
            // Shifts by one to skip the add tile, so grid position 2 binds mIdeaList.get(1).
            final Ideabook.IdeaBookBean ideaBookBean = mIdeaList.get(position - 1);
            ideaBookName = ideaBookBean.getName();
            ideaImageid = ideaBookBean.getIdeaImageid();
            imgnum = ideaBookBean.getImgnum();
            // showDelImage leaves the icon hidden in both modes. The next lines set the visibility
            // that actually applies.
            showDelImage(position, holder);
            holder.iv_del.setVisibility(SHOW_DELICON ? View.VISIBLE : View.GONE);
            // Grid position 1, the first book, never shows a delete icon in either mode.
            if (position == 1) {
                holder.iv_del.setVisibility(View.GONE);
            }
            holder.tv_book_name.setText(ideaBookName);
            holder.tv_book_num.setText(imgnum);
            // A book with a count other than "0" gets white text on a dark shape. Otherwise the
            // saved defaults are restored, because a recycled cell would keep the previous book's
            // styling.
            if(!"0".equals(imgnum)){
                holder.tv_tuji.setTextColor(Color.WHITE);
                holder.tv_book_name.setTextColor(Color.WHITE);
                holder.tv_book_num.setTextColor(Color.WHITE);
                holder.rl_info.setBackgroundResource(R.drawable.shape_change_color_black);
            } else {
                holder.tv_tuji.setTextColor(holder.defTujiColor);
                holder.tv_book_name.setTextColor(holder.defNameColor);
                holder.tv_book_num.setTextColor(holder.defNumColor);
                holder.rl_info.setBackgroundDrawable(holder.defInfoBg);
            }
            GlobleLoadImage.loadImage(ideaImageid, R.mipmap.ideabook,
                    R.mipmap.ideabook, holder.iv_book, mActivity);

            holder.iv_del.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Re-reads the count from the bean at click time. A count of "0" deletes at
                    // once, and any other value opens DeleteIdeaDialog first.
                    String imgnum = ideaBookBean.getImgnum();
                    if("0".equals(imgnum)){
                        if(null != deleteIdeaListener){
                            // Passes the list index (position - 1), not the grid position.
                            deleteIdeaListener.delete(ideaBookBean.getId(), position - 1);
                        }
                    } else {

                        DeleteIdeaDialog dialog = new DeleteIdeaDialog(mActivity, new ConfirmDialogBtnClickListener() {
                            @Override
                            public void onOKBtnClick() {
                                if(null != deleteIdeaListener){
                                    deleteIdeaListener.delete(ideaBookBean.getId(), position - 1);
                                }
                            }

                            @Override
                            public void onCancelBtnClick() {

                            }
                        });
                        dialog.show();
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * In delete mode this sets the icon's label from R.string.shanchuzhaopian. In both modes the
     * icon ends up GONE.
     */
    private void showDelImage(int position, ViewHolder holder) {
        if (SHOW_DELICON) {
            holder.iv_del.setVisibility(View.GONE);
            holder.iv_del.setText(mActivity.getResources().getString(
                    R.string.shanchuzhaopian));
        } else {
            holder.iv_del.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                mDeleteDialog.dismiss();
                break;
            default:
                break;
        }

    }

    public void setAddIdeaListener(AddIdeaListener addIdeaListener) {
        this.addIdeaListener = addIdeaListener;
    }

    public void setDeleteIdeaListener(DeleteIdeaListener deleteIdeaListener) {
        this.deleteIdeaListener = deleteIdeaListener;
    }

    /**
     * Implemented by the host to remove the book with the given id at the given list index.
     */
    public interface DeleteIdeaListener {
        void delete(String ideaBookId, int position);

    }

    /**
     * Implemented by the host to create a book with the given trimmed, non-empty name.
     */
    public interface AddIdeaListener {
        void add(String name);
    }

}
