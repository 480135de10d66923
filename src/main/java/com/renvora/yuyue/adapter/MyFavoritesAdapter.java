/*
 * Binds a list of saved goods to favorites rows, each showing an image, a name (with a red tag
 * prefix for non-zero purchase types), the current price, a struck-through original price, source
 * and shop, and a tax or shipping note. In edit mode each row shows a selection toggle. Tapping it
 * flips the item's checked flag, keeps the ids and deletePosition lists in step, and tells the
 * CheckAll callback whether every item is selected and whether anything is. Outside edit mode a
 * row tap opens the goods detail screen. setCheckAll must be called before rows are bound, because
 * binding calls checkAll with no null check. The host reads the selection through getIds and
 * getDeletePosition and resets it with clearIds and clearPositons.
 */
package com.renvora.yuyue.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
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
import com.renvora.frame.mvvm.Route;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.mall.goods.GoodsDetailActivity;
import com.renvora.yuyue.networkservice.model.GoodsCollect;
import com.renvora.yuyue.utils.MallUtils;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.widget.IconView;

import java.util.ArrayList;
import java.util.List;

public class MyFavoritesAdapter extends BaseAdapter {
    private List<GoodsCollect> goodsCollects;
    private Activity mActivity;
    /**
     * Decides whether the selection toggle is visible and whether a row tap navigates; setIsEdit
     * does not refresh, so the change shows on the next bind.
     */
    private boolean isEdit = false;
    /**
     * Only stored and returned for the host; neither binding nor the toggle listener reads or
     * writes it.
     */
    private boolean isAllChecked = false;

    /**
     * Goods ids of the checked items, in the order they were checked; its size compared with the
     * list size decides the all-selected state.
     */
    private ArrayList<String> ids = new ArrayList<>();
    /**
     * List positions of the checked rows, recorded at the moment each was checked.
     */
    private ArrayList<Integer> deletePosition = new ArrayList<>();
    /**
     * Host callback for the select-all control; it must be non-null before any row is bound or
     * toggled.
     */
    public CheckAll checkAll;
    private FavoritesCheckOnClickListener mCheckOnClickListener;


    /**
     * constructor  实例化ListView的适配器
     *
     * @param activity activity
     */
    public MyFavoritesAdapter(Activity activity) {
        mActivity = activity;
    }


    public MyFavoritesAdapter(Activity activity, FavoritesCheckOnClickListener checkOnClickListener) {
        mActivity = activity;
        mCheckOnClickListener = checkOnClickListener;
    }
    /**
     * set List
     *
     * @param goodsCollects goodsCollects
     */
    public void setGoodsCollects(List<GoodsCollect> goodsCollects) {
        // The caller's list is kept by reference and the view is refreshed at once; ids and
        // deletePosition are left untouched, so the host clears them when the data changes.
        this.goodsCollects = goodsCollects;
        notifyDataSetChanged();
    }
    /**
     * get List
     *
     * @return List
     */
    public List<GoodsCollect> getGoodsCollects() {
        // Never returns null: an empty list is created and stored as the adapter's data, so items
        // the caller adds to it show after notifyDataSetChanged.
        if (goodsCollects == null) {
            goodsCollects = new ArrayList<GoodsCollect>();
        }
        return goodsCollects;
    }

    public void setCheckAll(CheckAll checkAll) {
        this.checkAll = checkAll;
    }

    /**
     * Returns the live list, not a copy, so the caller sees and can change the adapter's own
     * selection state.
     */
    public ArrayList<Integer> getDeletePosition() {
        return deletePosition;
    }

    public void clearPositons() {
        deletePosition.clear();
    }

    public void clearIds() {
        ids.clear();
    }
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public void setIsAllChecked(boolean isAllChecked) {
        this.isAllChecked = isAllChecked;
    }
    public boolean isAllChecked() {
        return isAllChecked;
    }
    public ArrayList<String> getIds() {
        return ids;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before data arrives.
        return (goodsCollects == null) ? 0 : goodsCollects.size();
    }

    @Override
    public GoodsCollect getItem(int position) {
        // No bounds or null check; the ListView only asks for positions below getCount.
        return goodsCollects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids carry no meaning.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHodler viewHodler;
        // Child views are looked up only when a row is first inflated; recycled rows reuse the
        // holder stored in the tag.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(),
                    R.layout.layout_my_favorites_litem, null);
            viewHodler = new ViewHodler();
            viewHodler.productIv = (ImageView) convertView.findViewById(R.id.my_favorites_list_item_imag);
            viewHodler.selectedIv = (IconView) convertView.findViewById(R.id.my_favorites_list_item_selected_iv);
            viewHodler.productNameTv = (IconView) convertView.findViewById(R.id.my_favorites_list_item_name);
            viewHodler.productNewPriceTv = (TextView) convertView.findViewById(R.id.my_favorites_list_item_new_price);
            viewHodler.productOlePriceTv = (TextView) convertView.findViewById(R.id.my_favorites_list_item_old_price);
            viewHodler.productCountryTv = (TextView) convertView.findViewById(R.id.my_favorites_list_item_country);
            viewHodler.freeShippingTv = (TextView) convertView.findViewById(R.id.my_favorites_list_item_free_shipping);

            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }

        final GoodsCollect goodsCollect = getItem(position);
        if (goodsCollect != null) {
            // No image request is made when the main picture is empty.
            if (!TextUtils.isEmpty(goodsCollect.getMain_pic())) {
                GlobleLoadImage.loadImage(goodsCollect.getMain_pic(),
                        R.mipmap.load_default_710x550,
                        R.mipmap.load_default_710x550,
                        viewHodler.productIv,
                        mActivity);
            }
            String goodName = goodsCollect.getName();
            final String purchaseType = goodsCollect.getPurchaseType();
            // An empty or "0" purchase type gives a plain name. Any other value switches to icon
            // mode and formats the name into the tag string, then colours red the first
            // tagText.length() characters. This relies on the formatted string beginning with the
            // tag text.
            if (TextUtils.isEmpty(purchaseType) || "0".equals(purchaseType)) {
                viewHodler.productNameTv.setTextMode();
                viewHodler.productNameTv.setText(goodName);
            } else {
                viewHodler.productNameTv.setIconMode();
                String tagText = UIUtils.getString(R.string.tuangouhong);
                String text = mActivity.getString(R.string.tuangouhong_zhanweifu, " " + goodName);
                SpannableString spanString = new SpannableString(text);
                ForegroundColorSpan foreSpan = new ForegroundColorSpan(Color.RED);
                spanString.setSpan(foreSpan, 0, tagText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHodler.productNameTv.setText(spanString);
            }
            viewHodler.productNewPriceTv.setText("¥" + MallUtils.getPrice(goodsCollect.getPrice()));

            // Cleared first so that, when getPrice returns empty for the real price, the row shows
            // no old price rather than the previous item's.
            viewHodler.productOlePriceTv.setText("");
            if (!TextUtils.isEmpty(MallUtils.getPrice(goodsCollect.getReal_price()))) {
                viewHodler.productOlePriceTv.setText("¥" + MallUtils.getPrice(goodsCollect.getReal_price()));
            }
            // OR-ing the flag onto the existing paint flags keeps the other flags; repeating it on
            // every bind changes nothing further.
            viewHodler.productOlePriceTv.getPaint().setFlags(viewHodler.productOlePriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线

            viewHodler.productCountryTv.setText(goodsCollect.getSource() + "·" + goodsCollect.getShopname());
            // The checked state lives on the GoodsCollect object, not the view, so it survives row
            // recycling and scrolling.
            if (goodsCollect.isChecked()) {
                viewHodler.selectedIv.setText(mActivity.getString(R.string.xuanzhongzhuangtai));
            } else {
                viewHodler.selectedIv.setText(mActivity.getString(R.string.weixuanzhaopian));
            }
            if (isEdit) {
                viewHodler.selectedIv.setVisibility(View.VISIBLE);
            } else {
                viewHodler.selectedIv.setVisibility(View.GONE);
            }
            // Refreshed on every bind: the select-all control is clickable only while at least one
            // id is selected.
            if (ids.size() < 1) {
                checkAll.setClickable(false);
            } else {
                checkAll.setClickable(true);
            }
            // Cleared first because only one of the three branches may set text. Tax "0" with
            // shipping "2" gives the combined note, tax "0" alone the tax note, and shipping "2"
            // alone the shipping note; any other pair leaves it empty.
            viewHodler.freeShippingTv.setText("");
            if ("0".equals(goodsCollect.getTax()) && "2".equals(goodsCollect.getIsShippingFree())) {
                setIsShow(viewHodler, mActivity.getString(R.string.mine_save_goods_free_shopping_tax));
            } else if ("0".equals(goodsCollect.getTax()) ) {
                setIsShow(viewHodler, mActivity.getString(R.string.mine_save_goods_free_tax));

            } else if ("2".equals(goodsCollect.getIsShippingFree()) ) {
                setIsShow(viewHodler, mActivity.getString(R.string.mine_save_goods_free_shopping));
            }
            // A new listener is set on each bind so it captures this row's goodsCollect and
            // position rather than those of the item the recycled view last showed.
            viewHodler.selectedIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (goodsCollect.isChecked()) {
                        goodsCollect.setIsChecked(false);
                        viewHodler.selectedIv.setText(R.string.weixuanzhaopian);
                        // Removes only the first matching id and stops.
                        if (ids != null && ids.size() > 0) {
                            for (int i = 0; i < ids.size(); i++) {
                                if (ids.get(i).equals(goodsCollect.getId())) {
                                    ids.remove(i);
                                    break;
                                }
                            }
                        }
                        // Drops the entries that equal this row's position, undoing the add made
                        // when the row was checked.
                        if (deletePosition != null && deletePosition.size() > 0) {
                            for (int i = 0; i < deletePosition.size(); i++) {
                                int j = deletePosition.get(i);
                                if (j == position) {
                                    deletePosition.remove(i);
                                }
                            }
                        }
                    } else {
                        // Checking appends the id and position once; an item reaches this branch
                        // only while unchecked.
                        goodsCollect.setIsChecked(true);
                        viewHodler.selectedIv.setText(R.string.xuanzhongzhuangtai);
                        ids.add(goodsCollect.getId());
                        deletePosition.add(position);
                    }
                    // All-selected means the id count equals the list size. For example, with 3
                    // items and 3 checked this calls setAll(true); unchecking one leaves 2 of 3
                    // and calls setAll(false).
                    if (ids.size() == goodsCollects.size()) {
                        checkAll.setAll(true);
                    } else {
                        checkAll.setAll(false);
                    }
                    if (ids.size() < 1) {
                        checkAll.setClickable(false);
                    } else {
                        checkAll.setClickable(true);
                    }
                }
            });

            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // In edit mode a row tap does nothing, so the toggle is the only action.
                    if (!isEdit) {
                        Intent intent = new Intent(mActivity, GoodsDetailActivity.class);
                        intent.putExtra("goods_id", goodsCollect.getId());
                        // Non-empty purchase types other than "0" add the detail-type extra with
                        // value "1001", matching the rows shown with the red tag.
                        if (!TextUtils.isEmpty(purchaseType) && !"0".equals(purchaseType)) {
                            intent.putExtra("goods_detail_type ", "1001");
                        }
                        // Navigation goes through the app's Route helper with request code 0
                        // instead of a direct startActivity.
                        Route.route().nextControllerWithIntent(mActivity, GoodsDetailActivity.class.getName(), 0, intent);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Sets the tax or shipping note on the row.
     */
    private void setIsShow(ViewHodler viewHodler, String content) {
        viewHodler.freeShippingTv.setText(content);
    }

    /**
     * Caches the child views of one inflated row; it is stored as the row's tag.
     */
    class ViewHodler {
        ImageView productIv;
        IconView selectedIv;
        IconView productNameTv;
        TextView productNewPriceTv;
        TextView productOlePriceTv;
        TextView productCountryTv;
        TextView freeShippingTv;
    }

    /**
     * Implemented by the host. setAll receives whether every item is selected, and setClickable
     * whether at least one is.
     */
    public interface CheckAll {
        public void setAll(boolean isAll);

        public void setClickable(boolean isClickable);
    }

    /**
     * Callback taking a goods id; the adapter stores the instance passed to the second
     * constructor.
     */
    public interface FavoritesCheckOnClickListener {
        public void checkOnClick(String goodsId);
    }
}
