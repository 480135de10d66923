/*
 * Shows the signed-in user's shopping cart as shops with their goods in an expandable list. The
 * user can select goods to check out, or switch to an edit state to change counts and delete
 * goods. Every request goes through doTask with a method name, and refreshData or
 * requestFailedHandle dispatch on that name when it returns. mCartBean is the one model that the
 * adapter, the totals and the request builders all read. Selection flags "1" and "2" are written
 * straight into it, while count edits are buffered in changeGoods and shopMsgBeans and written
 * back only after the server accepts them.
 */
package com.renvora.yuyue.controller.mall.cart;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.base.CommonBaseFragmentActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.oninterface.ConfirmDialogBtnClickListener;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.CommonUtil;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.mall.goods.GoodsDetailActivity;
import com.renvora.yuyue.dialog.GoodsDeleteDialog;
import com.renvora.yuyue.networkservice.model.ShopMsgBean;
import com.renvora.yuyue.networkservice.model.mallbean.CartBean;
import com.renvora.yuyue.networkservice.model.mallbean.CartEditBean;
import com.renvora.yuyue.networkservice.model.mallbean.CartOrderBean;
import com.renvora.yuyue.networkservice.model.mallbean.MallBaseBean;
import com.renvora.yuyue.utils.MallUtils;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.viewmodel.MallCartViewModel;
import com.renvora.yuyue.widget.GoodsCountView;
import com.renvora.yuyue.widget.IconView;
import com.renvora.yuyue.widget.NoDataView;
import com.renvora.yuyue.widget.RoundSelectView;
import com.renvora.yuyue.widget.TitleBarView;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * App购物车页面
 */


public class MallCartActivity extends CommonBaseFragmentActivity implements View.OnClickListener {
    private TitleBarView tsvMallTitle;
    private FrameLayout flMallCart;
    private PullToRefreshLayout ptr;
    private ExpandableListView elvCart;
    private LinearLayout llCartBottom;
    private RoundSelectView rscSelectall;
    private TextView tvCartCost;
    private TextView tvCartFreight;
    private TextView tvConfirm;
    private LinearLayout lvTotal;
    private View contentView;
    private View emptyView;
    private TextView tvClick;
    private CartAdapter mCartAdapter;
    /**
     * Cart state shows the total and a checkout button. Edit state shows count widgets and turns
     * the confirm button into a delete button. mCurrentState holds one of the two, and
     * showViewByState, getCartForNet, clickRight, clickTvConfirm and every child bind read it.
     */
    private int state_cart = 1;//代表购物车
    private int state_edit = 2;//代表编辑
    private int mCurrentState = state_cart;
    /**
     * Pending quantity changes keyed by goods_id and skuid, sent in one request when leaving edit state.
     */
    private HashMap<String, CartEditBean> changeGoods = new HashMap<>();
    /**
     * Uses the same keys as changeGoods. Each entry keeps the list group and child position of an
     * edited good plus its new count, so editeShopInCartBean can write that count into mCartBean
     * once the edit request succeeds.
     */
    private HashMap<String, ShopMsgBean> shopMsgBeans = new HashMap<>();
    /**
     * Cart model returned by the list request. The adapter, totals, selection and request builders
     * all read this one object, and selection changes and delete results are written into it in
     * place.
     */
    private CartBean mCartBean;
    /**
     * Result of the delete request, read from the view model in refreshData; mMallBaseBean1 below
     * holds the result of the edit request.
     */
    private MallBaseBean mMallBaseBean;
    private MallBaseBean mMallBaseBean1;
    /**
     * Set in alreadyBindBaseViewModel; refreshData reads every response from its fields.
     */
    private MallCartViewModel mMallCartViewModel;
    private Gson gson = new Gson();
    int mVisibleHeight;
    /**
     * Placeholder shown until the first successful list load and again when the list request
     * fails; its reload action repeats the cart request.
     */
    private NoDataView mNoDataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mallcart);

        // Views must be bound before initData and initListener, which set text, visibility and
        // listeners on them.
        assignViews();
        initData();
        initListener();
        // Registers this activity in the MallUtils set; onDestroy removes it again.
        MallUtils.addToSet(MallCartActivity.this);

       // Only a logged-in user loads the cart. The bottom bar is reset to a zero total, a gray
       // confirm button and an unchecked select-all until the response arrives.
       if(MallUtils.checkLoginState(this)){
           getCartForNet();
           tvCartCost.setText("合计:￥0.00元");
           tvConfirm.setBackgroundResource(R.color.color_cccccc);
           rscSelectall.setSelect(false);
       }



    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        MallUtils.removeToSet(MallCartActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The login check runs again each time the page returns to the front; its result is not
        // used here.
        MallUtils.checkLoginState(this);
    }

    private void initListener() {
        // Select-all marks every shop and good in mCartBean as "1", and cancelling marks them "2";
        // notifyElvCart then redraws and recomputes the bottom bar. With no cart loaded,
        // handleCartBean returns at once and notifyElvCart does nothing.
        rscSelectall.setRoundSelectConfirmListener(new RoundSelectView.RoundSelectConfirmListener() {
            @Override
            public void confirm() {
                handleCartBean(mCartBean, true);
                notifyElvCart();
            }
        });

        rscSelectall.setRoundSelectCancleistener(new RoundSelectView.RoundSelectCancleistener() {
            @Override
            public void cancle() {
                handleCartBean(mCartBean, false);
                notifyElvCart();
            }
        });
        tvConfirm.setOnClickListener(this);
        tvClick.setOnClickListener(this);
        // Both pull gestures are turned off here, so these callbacks are wired but the user cannot
        // start them by pulling; onRefresh would reload the cart.
        ptr.setPullDownEnable(false);
        ptr.setPullUpEnable(false);
        ptr.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                getCartForNet();

            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // Posted to the UI thread, waits 500 ms, then reports load-more finished and shows
                // a no-more-data toast, since the whole cart arrives in one response.
                ptr.post(new Runnable() {
                    @Override
                    public void run() {
                        SystemClock.sleep(500);
                        ptr.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        ToastUtils.showShort("没有跟多数据了");
                    }
                });
            }
        });

    }

    private void initData() {
        initCartTitleBar();
        // Starts in cart state with the empty-cart view showing; setData swaps in the content view
        // once a non-empty cart arrives.
        showViewByState();
        emptyView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    private void initCartTitleBar() {
        // The left button closes the page and the right one toggles edit state; both are handled
        // in onClick by view id.
        if (tsvMallTitle != null) {
            tsvMallTitle.titleHeaderTitleTv.setText("购物车");
            tsvMallTitle.titleHeaderLeftIv.setText(R.string.fanhui);
            tsvMallTitle.titleHeaderLeftIv.setOnClickListener(this);
            tsvMallTitle.titleHeaderRight1Iv.setOnClickListener(this);
            tsvMallTitle.titleHeaderRight1Iv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
    }

    private void showViewByState() {

        //以下为购物车状态下的展示,默认应该展示合计,结算
        if (mCurrentState == state_cart) {
            // In cart state the right button reads 编辑 and the bottom bar shows the total from
            // getTotalPrice, formatted by MallUtils, with 0.00 when the formatted text is empty.
            tsvMallTitle.titleHeaderRight1Iv.setText("编辑");
            lvTotal.setVisibility(View.VISIBLE);

            /*******计算总额**********/
            String price = MallUtils.getPrice(getTotalPrice(mCartBean));
            if (TextUtils.isEmpty(price)) {
                price = "0.00";
            }
            tvCartCost.setText("合计:￥" + price + "元");

            /*******显示结算与数量**********/
            tvConfirm.setText("结算");
            // The button color is first set from the total, then set again below from the selected
            // count, so the count wins; a selected good priced 0 still gives a red button.
            if (0 == getTotalPrice(mCartBean)) {
                tvConfirm.setBackgroundResource(R.color.gray);
            } else {
                tvConfirm.setBackgroundResource(R.color.red);
            }
            //计算选择的数量的结算
            int count = 0;
            // Sums num over every selected good, so two selected goods with num 50 and 60 give
            // 110. Each num must parse as an int. getSelectGood returns null only when no cart is
            // loaded.
            if (getSelectGood() != null) {
                for (int i = 0; i < getSelectGood().size(); i++) {
                    count += Integer.parseInt(getSelectGood().get(i).getNum());
                }
            }

            if (count == 0) {//如果个数为0
                tvConfirm.setText("结算");
                // A zero count also unchecks select-all, so the bottom checkbox does not stay on
                // for an empty selection.
                rscSelectall.setSelect(false);
                tvConfirm.setBackgroundResource(R.color.color_cccccc);
            } else {
                // Counts up to 98 are shown as they are; 99 and above show 99+, so 110 displays as
                // 结算(99+).
                if (count < 99) {
                    //显示具体数量
                    tvConfirm.setText("结算" + "(" + count + ")");
                } else {
                    //只显示99+
                    tvConfirm.setText("结算" + "(" + "99+" + ")");
                }

                tvConfirm.setBackgroundResource(R.color.red);
            }
        } else if (mCurrentState == state_edit) {//删除状态的时候，不显示合计
            // Edit state hides the total but keeps its layout space (INVISIBLE), and the confirm
            // button becomes a black delete button.
            tsvMallTitle.titleHeaderRight1Iv.setText("完成");
            lvTotal.setVisibility(View.INVISIBLE);
            tvConfirm.setText("删除");
            tvConfirm.setBackgroundResource(R.color.black);
        }
    }

    private void assignViews() {
        tsvMallTitle = (TitleBarView) findViewById(R.id.tsv_mall_title);
        flMallCart = (FrameLayout) findViewById(R.id.fl_mallCart);
        ptr = (PullToRefreshLayout) findViewById(R.id.ptr);
        // The list is not looked up by id; it is the scrolling view held by the pull-to-refresh
        // layout.
        elvCart = (ExpandableListView) ptr.getPullableView();
        llCartBottom = (LinearLayout) findViewById(R.id.ll_cart_bottom);
        rscSelectall = (RoundSelectView) findViewById(R.id.rsc_selectall);
        tvCartCost = (TextView) findViewById(R.id.tv_cart_cost);
        tvCartFreight = (TextView) findViewById(R.id.tv_cart_freight);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        lvTotal = (LinearLayout) findViewById(R.id.lv_total);
        contentView = findViewById(R.id.ll_content);
        emptyView = findViewById(R.id.ll_kong);
        tvClick = (TextView) findViewById(R.id.tv_click);

        // The cart frame stays hidden and the no-data view shows until setData runs after a
        // successful load.
        flMallCart.setVisibility(View.INVISIBLE);

        mNoDataView = (NoDataView) this.findViewById(R.id.nodataview);
        mNoDataView.setVisibility(View.VISIBLE);
        mNoDataView.isNetWork(0);
        mNoDataView.setReLoadListener(new NoDataView.ReLoadListener() {
            @Override
            public void reLoad() {
                getCartForNet();
            }
        });


    }

    /**
     * Formats a price through MallUtils and falls back to 0.00 when the result is empty, so a row
     * never shows a bare currency sign.
     */
    private String getPrice(Object price) {
        String s = MallUtils.getPrice(price);
        if (TextUtils.isEmpty(s)) {
            s = "0.00";
        }
        return s;
    }

    /**
     * 从网络请求购物车数据
     */
    private void getCartForNet() {
        // Sends the request only while logged in and in cart state; in edit state nothing is sent.
        // The response is handled in refreshData under the method name getOrderCartListPage.
        if(MallUtils.checkLoginState(this)){
            if (mCurrentState == state_cart) {
                PromptManager.showLoddingDialog(this);
                HashMap<String, Object> params = new HashMap<>();
                params.put("requestType", "1");
                doTask("getOrderCartListPage", params);
            }
        }

    }

    /**
     * 从网络删除购物车数据
     */

    private void deleteCartForNet() {
        // Sends every good currently flagged "1" as JSON built by MallUtils. The model changes
        // only later, in deleteShopInCartBean, after the server returns code 0.
        PromptManager.showLoddingDialog(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("goodsInfo", MallUtils.getCartDeleteJson(getSelectGood()));
        doTask("getOrderDelCartGoods", params);
    }

    /**
     * 从网络修改购物车数据数据
     */
    private void editCartForNet() {
        // Sends the buffered counts in changeGoods, one entry per edited good. The right button is
        // enabled again as soon as the request is queued, not when it returns, and the page stays
        // in edit state until refreshData sees success.
        PromptManager.showLoddingDialog(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("goodsInfo", MallUtils.getCartEditJson(changeGoods));
        doTask("getOrderEditCart", params);
        tsvMallTitle.titleHeaderRight1Iv.setEnabled(true);
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        // The loading dialog is closed for every response before dispatching on the method name
        // that was passed to doTask.
        PromptManager.closeLoddingDialog();
        String method = token.method;
        if (method.equals("getOrderCartListPage")) {
            mCartBean = mMallCartViewModel.mCartBean;
            if (mCartBean != null) {
                // mCartBean has already been replaced, even when the code is not 0. On code 0
                // every flag is reset to unselected and the list is rebuilt; any other code only
                // shows the server message.
                MallUtils.handleCode(mCartBean.getCode(), this);
                if ("0".equals(mCartBean.getCode())) {
                    handleCartBean(mCartBean, false);
                    setData(mCartBean);
                    ptr.refreshFinish(PullToRefreshLayout.SUCCEED);
                } else {
                    ToastUtils.showShort(mCartBean.getMsg());
                }
            }

        } else if (method.equals("getOrderEditCart")) {
            mMallBaseBean1 = mMallCartViewModel.mMallBaseBean1;
            if (mMallBaseBean1 != null) {
                mMallBaseBean1.getCode();
                MallUtils.handleCode(mMallBaseBean1.getCode(), this);
                // On success the accepted counts are written into mCartBean, the page returns to
                // cart state and both edit buffers are emptied. A non-zero code leaves the page in
                // edit state with its buffers intact.
                if ("0".equals(mMallBaseBean1.getCode())) {
                    ToastUtils.showShort(UIUtils.getContext(), "修改成功");
                    editeShopInCartBean();
                    mCurrentState = state_cart;
                    changeGoods = new HashMap<>();
                    shopMsgBeans = new HashMap<>();
                    notifyElvCart();
                }
            }


        } else if (method.equals("getOrderDelCartGoods")) {
            mMallBaseBean = mMallCartViewModel.mMallBaseBean;
            if (mMallBaseBean != null) {
                MallUtils.handleCode(mMallBaseBean.getCode(), this);
                // On success the selected goods are removed from the model and the list is
                // redrawn; the page stays in edit state.
                if ("0".equals(mMallBaseBean.getCode())) {
                    ToastUtils.showShort(UIUtils.getContext(), "删除成功");
                    deleteShopInCartBean();
                    notifyElvCart();
                }
            }
        }
    }

    /**
     * 在编辑状态下改变商品的信息,修改cartBean里面的数据
     */
    private void editeShopInCartBean() {
        // Example: an entry for group 1, child 2 with num 4 sets the third good of the second shop
        // to 4.
        Set<String> set = shopMsgBeans.keySet();
        ShopMsgBean msgBean;
        for (String key : set) {
            msgBean = shopMsgBeans.get(key);
            // Each entry holds the group and child positions of its good, moved along when goods
            // are deleted, so the new count is written back by index into the current mCartBean.
            mCartBean.getData().get(msgBean.getGroupPosition()).getList().get(msgBean.getChildPosition()).setNum(msgBean.getNum());
        }
        // Both buffers are emptied here, and refreshData empties them again after this call
        // returns.
        changeGoods = new HashMap<>();
        shopMsgBeans = new HashMap<>();
    }

    /**
     * 在编辑状态下删除商品成功之后改变购物车的信息
     */
    private void deleteShopInCartBean() {
        // Rebuilds the shop list, keeping goods not flagged "1" and dropping shops left with no
        // goods. Each kept good's pending edit gets its new group and child index, and pending
        // edits of deleted goods are discarded.
        CartBean.Shop shop;
        ArrayList<CartBean.Shop> shops = new ArrayList<>();
        ArrayList<CartBean.Good> goods;
        CartBean.Good good;
        // Example: shop A holds goods [selected, kept] and shop B holds [selected]. A keeps one
        // good at index 0 and B is dropped, so a pending edit on A's kept good moves from child 1
        // to child 0 of group 0.
        for (int i = 0; i < mCartBean.getData().size(); i++) {
            shop = mCartBean.getData().get(i);
            goods = new ArrayList<>();
            for (int j = 0; j < shop.getList().size(); j++) {
                good = shop.getList().get(j);
                if (!"1".equals(good.getIsSelect())) {
                    ShopMsgBean msgBean = shopMsgBeans.get(editKey(good));
                    if (msgBean != null) {
                        msgBean.setGroupPosition(shops.size());
                        msgBean.setChildPosition(goods.size());
                    }
                    goods.add(good);
                } else {
                    changeGoods.remove(editKey(good));
                    shopMsgBeans.remove(editKey(good));
                }
            }
            if (goods.size() != 0) {
                shop.setList(goods);
                shops.add(shop);
            }
        }
        // When nothing is left, the empty-cart view replaces the list, and the adapter then
        // reports zero groups.
        mCartBean.setData(shops);
        if (shops.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        }

    }

    /**
     * Key shared by changeGoods and shopMsgBeans. goods_id 12 with skuid 7 gives 12_7, so two SKUs
     * of one good are separate entries.
     */
    private String editKey(CartBean.Good good) {
        return good.getGoods_id() + "_" + good.getSkuid();
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // The base class supplies its view model here, cast to the cart view model; refreshData
        // reads fields of this reference, so it depends on this call having happened first.
        mMallCartViewModel = (MallCartViewModel) baseViewModel;
    }

    @Override
    public void requestFailedHandle(TaskToken token, int failedType, String msg) {
        super.requestFailedHandle(token, failedType, msg);
        // A failure passes FAIL to refreshFinish, and success passes SUCCEED.
        ptr.refreshFinish(PullToRefreshLayout.FAIL);
        PromptManager.closeLoddingDialog();
        ToastUtils.showShort(UIUtils.getContext(), msg);
        // Only a failed list request swaps back to the no-data view; a failed edit or delete just
        // shows the message and keeps the current list.
        if(token.method.equals("getOrderCartListPage")){
            mNoDataView.setVisibility(View.VISIBLE);
            flMallCart.setVisibility(View.INVISIBLE);

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_header_left_iv:
                finish();
                break;
            case R.id.title_header_right1_iv:
                clickRight();
                // Also hides the soft keyboard after toggling the state.
                CommonUtil.KeyBoardCancel(this);
                break;
            case R.id.tv_confirm:
                clickTvConfirm();
                break;
            case R.id.tv_click:
                //点击立即去购物,需要跳转首页
               MallUtils.goMallHome( MallCartActivity.this);
                break;
        }
    }

    private void clickTvConfirm() {
        // The button is made unclickable to block repeat taps, and every path below makes it
        // clickable again. This happens at once for an empty selection or after checkout starts,
        // and in edit state when the dialog is cancelled or the delete request is sent.
        tvConfirm.setClickable(false);
        final ArrayList<CartBean.Good> list = getSelectGood();
        //判断用户是否选择商品,没选择点击事件无效,在结算和删除前都起作用
        if (list == null || list.size() == 0) {
            ToastUtils.showShort(UIUtils.getContext(), "亲,需要先选择商品哟");
            tvConfirm.setClickable(true);
            return;
        }
        //以下为结算的情况
        if (mCurrentState == state_cart) {
            // Checkout serializes the selected goods with Gson as goodsid, num and skuid entries
            // and opens the order page with request code 0, marking the purchase type as
            // goods_cart.
            ArrayList<CartOrderBean> orderBeans = getSelectCartBean(mCartBean);
            String s = gson.toJson(orderBeans);
            Intent intent = new Intent(MallCartActivity.this, CreateOrderActivity.class);
            intent.putExtra("goodsInfo", s);
            intent.putExtra("goods_buy_type", "goods_cart");
            Route.route().nextControllerWithIntent(MallCartActivity.this, CreateOrderActivity.class.getName(), 0, intent);
            tvConfirm.setClickable(true);
        }

        //以下为删除的情况
        else if (mCurrentState == state_edit) {
            // Deletion waits for confirmation in the dialog; on OK, deleteShop sends the current
            // selection through deleteCartForNet.
            GoodsDeleteDialog dialog = new GoodsDeleteDialog(MallCartActivity.this, new ConfirmDialogBtnClickListener() {
                @Override
                public void onOKBtnClick() {
                    deleteShop(list);
                }

                @Override
                public void onCancelBtnClick() {
                    dismissProgress();
                    tvConfirm.setClickable(true);
                }
            });
            dialog.show();
        }
    }

    /**
     * Sends the delete request and makes the button clickable again without waiting for the
     * response, which refreshData handles.
     */
    private void deleteShop(ArrayList<CartBean.Good> list) {
        deleteCartForNet();
        tvConfirm.setClickable(true);
    }

    /**
     * Collects the goods flagged "1" across all shops in display order. Returns null when no cart
     * is loaded and an empty list when nothing is selected; clickTvConfirm treats both as no
     * selection.
     */
    private ArrayList<CartBean.Good> getSelectGood() {
        ArrayList<CartBean.Good> list;
        if (mCartBean == null) {
            list = null;
        } else {
            list = new ArrayList<>();

            for (int i = 0; i < mCartBean.getData().size(); i++) {
                for (int j = 0; j < mCartBean.getData().get(i).getList().size(); j++) {
                    CartBean.Good good = mCartBean.getData().get(i).getList().get(j);
                    if ("1".equals(good.getIsSelect())) {
                        list.add(good);
                    }
                }
            }
        }
        return list;
    }

    /**
     * 点击标题栏上的右边按钮的逻辑处理
     */
    private void clickRight() {
        // The right button is disabled while switching. It is enabled again here, or by
        // editCartForNet when pending changes are sent. Leaving edit state with no changes returns
        // to cart state without a request.
        tsvMallTitle.titleHeaderRight1Iv.setEnabled(false);
        if (mCurrentState == state_edit) {
            if (changeGoods == null || changeGoods.size() == 0) {
                mCurrentState = state_cart;
                notifyElvCart();
                tsvMallTitle.titleHeaderRight1Iv.setEnabled(true);
            } else {
                editCartForNet();
            }
        } else if (mCurrentState == state_cart) {
            mCurrentState = state_edit;
            notifyElvCart();
            tsvMallTitle.titleHeaderRight1Iv.setEnabled(true);
        }
    }

    /**
     * Does nothing until both the adapter and the model exist. It redraws the list, expands every
     * group again because every shop is kept open, and recomputes the bottom bar.
     */
    private void notifyElvCart() {
        if (mCartAdapter != null && mCartBean != null) {
            mCartAdapter.notifyDataSetChanged();
            for (int i = 0; i < mCartBean.getData().size(); i++) {
                elvCart.expandGroup(i);
            }
            showViewByState();
        }

    }

    public void setData(CartBean data) {
        // The cart frame is shown even for an empty cart; in that case the empty view set in
        // initData stays visible and no adapter is attached.
        flMallCart.setVisibility(View.VISIBLE);
        mNoDataView.setVisibility(View.GONE);
        if (data.getData() == null||data.getData().size()<=0) {
            return;
        } else {
            emptyView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            // A new adapter is created for each load. It reads mCartBean directly, so that field
            // must already hold this data, as it does when refreshData passes it in.
            mCartAdapter = new CartAdapter();
            elvCart.setAdapter(mCartAdapter);
        }

        //设置默认全部展开
        for (int i = 0; i < data.getData().size(); i++) {
            elvCart.expandGroup(i);
        }
        // Returning true consumes group clicks, so shops are never collapsed by tapping their
        // header.
        elvCart.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;

            }
        });
        // Tapping a good opens its detail page with its goods_id and request code 0.
        elvCart.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Intent intent = new Intent(MallCartActivity.this, GoodsDetailActivity.class);
                intent.putExtra("goods_id", mCartAdapter.getChild(groupPosition, childPosition).getGoods_id());
                Route.route().nextControllerWithIntent(MallCartActivity.this, GoodsDetailActivity.class.getName(), 0, intent);
                return false;
            }
        });
    }

    /**
     * 改变商品的选中状态
     *
     * @param data   购物车数据
     * @param select 改变选中的状态
     */
    private void handleCartBean(CartBean data, boolean select) {
        if (data == null) {
            return;
        }
        String selectState;
        // Writes one flag to every shop and every good: "1" for selected, "2" for unselected.
        if (true == select) {
            selectState = "1";
        } else {
            selectState = "2";
        }
        for (int i = 0; i < data.getData().size(); i++) {
            data.getData().get(i).setIsSelect(selectState);
            for (int j = 0; j < data.getData().get(i).getList().size(); j++) {
                data.getData().get(i).getList().get(j).setIsSelect(selectState);
            }
        }
    }

    /**
     * Written by getTotalPrice on each call; no other method here reads it.
     */
    private long totalPrice;

    /**
     * 获取总的商品价格
     *
     * @param data
     */
    private long getTotalPrice(CartBean data) {
        // Sums price × num as whole numbers parsed by Long.valueOf, skipping goods whose price or
        // num is empty. A shop flagged "1" counts all its goods whatever their own flags;
        // otherwise only its goods flagged "1" count. Example: price 1200 and num 3 add 3600.
        if (data == null) {
            return 0;
        }
        totalPrice = 0;
        for (int i = 0; i < data.getData().size(); i++) {
            if ("1".equals(data.getData().get(i).getIsSelect())) {//一级大类全部计算
                for (int j = 0; j < data.getData().get(i).getList().size(); j++) {
                    CartBean.Good good = data.getData().get(i).getList().get(j);
                    if (good != null && !TextUtils.isEmpty(good.getPrice()) && !TextUtils.isEmpty(good.getNum())) {
                        totalPrice += Long.valueOf(good.getPrice()) * Long.valueOf(good.getNum());
                    }
                }
            } else {//一级大类部分计算
                for (int j = 0; j < data.getData().get(i).getList().size(); j++) {
                    CartBean.Good good = data.getData().get(i).getList().get(j);
                    if ("1".equals(good.getIsSelect()) && good != null && !TextUtils.isEmpty(good.getPrice()) && !TextUtils.isEmpty(good.getNum())) {
                        totalPrice += Long.valueOf(good.getPrice()) * Long.valueOf(good.getNum());
                    }
                }
            }
        }
        return totalPrice;
    }

    /**
     * 获取被选中的数据
     *
     * @param data
     * @return
     */
    private ArrayList<CartOrderBean> getSelectCartBean(CartBean data) {
        ArrayList<CartOrderBean> list;
        // Builds one CartOrderBean per selected good, in display order, for the checkout intent;
        // returns null when no cart is loaded.
        if (data == null) {
            list = null;
        } else {
            list = new ArrayList<>();

            for (int i = 0; i < data.getData().size(); i++) {
                //一级大类循环
                CartBean.Shop shop = data.getData().get(i);
                for (int j = 0; j < shop.getList().size(); j++) {
                    //二级商品的信息
                    CartBean.Good good = shop.getList().get(j);
                    if ("1".equals(good.getIsSelect())) {
                        CartOrderBean cartOrderBean = new CartOrderBean();
                        cartOrderBean.setGoodsid(good.getGoods_id());
                        cartOrderBean.setNum(good.getNum());
                        cartOrderBean.setSkuid(good.getSkuid());
                        list.add(cartOrderBean);
                    }
                }
            }
        }
        return list;
    }


    /**
     * Binds mCartBean straight to the list, with shops as groups, their goods as children and
     * positions as ids. It keeps no copy, so every model change must be followed by
     * notifyDataSetChanged.
     */
    class CartAdapter extends BaseExpandableListAdapter {
        @Override
        public int getGroupCount() {
            return mCartBean == null ? 0 : mCartBean.getData().size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Unlike getGroupCount there is no null check; with no cart the group count is 0, so
            // the list asks for no group's children.
            return mCartBean.getData().get(groupPosition).getList().size();
        }

        @Override
        public CartBean.Shop getGroup(int groupPosition) {
            return mCartBean.getData().get(groupPosition);
        }

        @Override
        public CartBean.Good getChild(int groupPosition, int childPosition) {
            return mCartBean.getData().get(groupPosition).getList().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder groupViewHolder;
            // Views are inflated only when the list has none to recycle; the holder travels in the
            // view's tag.
            if (convertView == null) {
                groupViewHolder = new GroupViewHolder();
                convertView = groupViewHolder.convertView;
                convertView.setTag(groupViewHolder);

            }
            groupViewHolder = (GroupViewHolder) convertView.getTag();
            final CartBean.Shop shop = getGroup(groupPosition);
            groupViewHolder.tvMallname.setText(shop.getShopname());
            // A value of "2" in isShippingFree shows tvYoufei, and in isTaxFree shows tvShuifei;
            // any other value hides them.
            if ("2".equals(shop.getIsShippingFree())) {
                groupViewHolder.tvYoufei.setVisibility(View.VISIBLE);
            } else {
                groupViewHolder.tvYoufei.setVisibility(View.GONE);
            }
            if ("2".equals(shop.getIsTaxFree())) {
                groupViewHolder.tvShuifei.setVisibility(View.VISIBLE);
            } else {
                groupViewHolder.tvShuifei.setVisibility(View.GONE);
            }
            if ("1".equals(mCartBean.getData().get(groupPosition).getIsSelect())) {
                groupViewHolder.rsvItemCommodity.setSelect(true);
            } else {
                groupViewHolder.rsvItemCommodity.setSelect(false);
            }

            // Listeners are set again on every bind so they capture this row's groupPosition and
            // shop, and a recycled header never acts on the shop it showed before. Checking a shop
            // selects all its goods, then turns select-all on only if no good in the cart is "2".
            groupViewHolder.rsvItemCommodity.setRoundSelectConfirmListener(new RoundSelectView.RoundSelectConfirmListener() {
                @Override
                public void confirm() {
                    //同时改变子商品的状态
                    mCartBean.getData().get(groupPosition).setIsSelect("1");
                    for (int i = 0; i < shop.getList().size(); i++) {
                        shop.getList().get(i).setIsSelect("1");
                    }
                    checkRscSelectallSate();
                    notifyChanged(groupPosition);
                }
            });

            // Unchecking a shop unselects all its goods and always unchecks select-all.
            groupViewHolder.rsvItemCommodity.setRoundSelectCancleistener(new RoundSelectView.RoundSelectCancleistener() {
                @Override
                public void cancle() {
                    //同时改变子商品的状态
                    mCartBean.getData().get(groupPosition).setIsSelect("2");
                    for (int i = 0; i < shop.getList().size(); i++) {
                        shop.getList().get(i).setIsSelect("2");
                    }
                    rscSelectall.setSelect(false);
                    notifyChanged(groupPosition);
                }
            });

            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder childViewHolder;
            if (convertView == null) {
                childViewHolder = new ChildViewHolder();
                convertView = childViewHolder.convertView;
                convertView.setTag(childViewHolder);
            }

            childViewHolder = (ChildViewHolder) convertView.getTag();
            final CartBean.Good good = getChild(groupPosition, childPosition);
            final ChildViewHolder finalChildViewHolder = childViewHolder;
            // The image is loaded from the good's picid, with the same default drawable used while
            // loading and on error.
            GlobleLoadImage.loadImage(good.getPicid(), R.mipmap
                    .load_default_200x200, R.mipmap
                    .load_default_200x200, childViewHolder.ivItemCommodity, MallCartActivity.this);
            childViewHolder.tvColor.setText("颜色:" + good.getColor());
            childViewHolder.tvGoodCount.setText("×" + good.getNum());
            childViewHolder.tvGoodName.setText(good.getName());
            childViewHolder.tvPrice.setText("￥" + getPrice(good.getPrice()));
            childViewHolder.tvSize.setText("规格:" + good.getSize());
            // num must parse as an int, or binding the row throws. The listener of the good this
            // row showed before is dropped first, so this count is not recorded as its edit.
            childViewHolder.ccvGoodEdit.setCountClickListener(null);
            childViewHolder.ccvGoodEdit.setCount(Integer.parseInt(good.getNum()));
            //设置库存上限
            String inventory = good.getInventory();
            // The stock limit is set only when inventory is present, and it must parse as an int.
            if (!TextUtils.isEmpty(inventory)) {
                childViewHolder.ccvGoodEdit.setInventory(Integer.parseInt(inventory));
            }
            childViewHolder.ccvGoodEdit.setActivity(MallCartActivity.this);
            // In edit state the count label and name are hidden and the count widget is shown; its
            // clicks record the new count in both buffers.
            if (mCurrentState == state_edit) {
                childViewHolder.tvGoodCount.setVisibility(View.GONE);
                childViewHolder.tvGoodName.setVisibility(View.GONE);
                childViewHolder.ccvGoodEdit.setVisibility(View.VISIBLE);
                childViewHolder.ccvGoodEdit.setOpenClickCount(true);
                childViewHolder.ccvGoodEdit.setCountClickListener(new GoodsCountView.CountClickListener() {
                    @Override
                    public void click() {

                        CartEditBean cartEditBean = new CartEditBean();
                        cartEditBean.setNum(finalChildViewHolder.ccvGoodEdit.getCount() + "");
                        cartEditBean.setSkuid(good.getSkuid());
                        cartEditBean.setGoodsid(good.getGoods_id());
                        // Keyed by goods_id and skuid, so a later change to the same line replaces
                        // the earlier entry. The count stored is the widget's value at the moment of
                        // the click.
                        changeGoods.put(editKey(good), cartEditBean);
                        //加入购物车记录的实体类
                        ShopMsgBean shopMsgBean = new ShopMsgBean();
                        shopMsgBean.setGroupPosition(groupPosition);
                        shopMsgBean.setChildPosition(childPosition);
                        shopMsgBean.setNum("" + finalChildViewHolder.ccvGoodEdit.getCount());
                        shopMsgBeans.put(editKey(good), shopMsgBean);

                    }
                });
                // A count already changed in this edit session is shown from changeGoods, because
                // mCartBean keeps the old num until the edit request succeeds.
                if (changeGoods.containsKey(editKey(good))) {
                    childViewHolder.ccvGoodEdit.setCount(Integer.parseInt(changeGoods.get(editKey(good)).getNum()));
                }
            } else if (mCurrentState == state_cart) {
                childViewHolder.tvGoodCount.setVisibility(View.VISIBLE);
                childViewHolder.tvGoodName.setVisibility(View.VISIBLE);
                childViewHolder.ccvGoodEdit.setVisibility(View.GONE);
            }

            // Only the last good of each shop shows the two separator views.
            if (childPosition == getGroup(groupPosition).getList().size() - 1) {
                childViewHolder.lvCccccc.setVisibility(View.VISIBLE);
                childViewHolder.tvCccccc.setVisibility(View.VISIBLE);
            } else {
                childViewHolder.lvCccccc.setVisibility(View.GONE);
                childViewHolder.tvCccccc.setVisibility(View.GONE);
            }
            final CartBean.Shop shop = getGroup(groupPosition);
            // Checking a good then sets its shop to "2" if any good in it is "2", and to "1"
            // otherwise; goods [1, 2, 1] leave the shop at 2. Select-all is then recomputed across
            // the whole cart.
            childViewHolder.rsvItemCommodity.setRoundSelectConfirmListener(new RoundSelectView.RoundSelectConfirmListener() {
                @Override
                public void confirm() {
                    good.setIsSelect("1");
                    shop.getIsSelect();
                    //此时应该进行大类的状态改变,如果全部是1的话,才设置为1,否则为2.
                    for (int i = 0; i < shop.getList().size(); i++) {
                        if ("2".equals(shop.getList().get(i).getIsSelect())) {
                            //大类,更改为2
                            shop.setIsSelect("2");
                            break;
                        } else {
                            shop.setIsSelect("1");
                        }
                    }
                    checkRscSelectallSate();
                    notifyChanged(groupPosition);
                }
            });

            // Unchecking a good always unchecks its shop and select-all.
            childViewHolder.rsvItemCommodity.setRoundSelectCancleistener(new RoundSelectView.RoundSelectCancleistener() {
                @Override
                public void cancle() {
                    good.setIsSelect("2");
                    shop.setIsSelect("2");
                    rscSelectall.setSelect(false);
                    notifyChanged(groupPosition);
                }
            });
            // The check mark is set from the model after the listeners are attached, reading the
            // good by position again.
            CartBean.Good good1 = mCartBean.getData().get(groupPosition).getList().get(childPosition);
            if ("1".equals(good1.getIsSelect())) {
                childViewHolder.rsvItemCommodity.setSelect(true);
            } else {
                childViewHolder.rsvItemCommodity.setSelect(false);
            }
            return convertView;
        }

        /**
         * Redraws after a selection change, keeps the touched shop expanded, and refreshes the
         * total and the count.
         */
        private void notifyChanged(int groupPosition) {
            notifyDataSetChanged();
            elvCart.expandGroup(groupPosition);
            showViewByState();
        }

        /**
         * Turns select-all on, then off if any good in the cart is "2"; goods [1, 1] and [1, 2]
         * leave it off. The break only leaves the current shop's loop, and the result is the same
         * either way.
         */
        private void checkRscSelectallSate() {
            rscSelectall.setSelect(true);
            for (int i = 0; i < mCartBean.getData().size(); i++) {
                for (int j = 0; j < mCartBean.getData().get(i).getList().size(); j++) {
                    if ("2".equals(mCartBean.getData().get(i).getList().get(j).getIsSelect())) {
                        rscSelectall.setSelect(false);
                        break;
                    }
                }
            }
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Inflates the shop header layout once and looks up its views; created only when no view
         * can be recycled.
         */
        class GroupViewHolder {

            public View convertView;
            public RoundSelectView rsvItemCommodity;
            public TextView tvMallname;
            public TextView tvYoufei;
            public TextView tvShuifei;

            public GroupViewHolder() {
                convertView = UIUtils.inflate(R.layout.item_cart_title);
                assignViews();
            }

            private void assignViews() {
                rsvItemCommodity = (RoundSelectView) convertView.findViewById(R.id.rsv_item_commodity);
                tvMallname = ((TextView) convertView.findViewById(R.id.tv_mallname));
                //最多11个字符+一个汉字宽度
                tvMallname.setMaxEms(11);
                tvShuifei = (TextView) convertView.findViewById(R.id.tv_shuifei);
                tvYoufei = (TextView) convertView.findViewById(R.id.tv_youfei);
                IconView iv = (IconView) convertView.findViewById(R.id.iv);
                iv.setVisibility(View.GONE);
            }
        }

        /**
         * Inflates the good row layout once and holds its views for reuse by getChildView.
         */
        class ChildViewHolder {
            public View convertView;
            public RoundSelectView rsvItemCommodity;
            public ImageView ivItemCommodity;
            public TextView tvGoodName;
            public TextView tvColor;
            public TextView tvSize;
            public TextView tvPrice;
            public TextView tvGoodCount;
            public GoodsCountView ccvGoodEdit;
            public TextView tvCccccc;
            public TextView lvCccccc;

            public ChildViewHolder() {
                convertView = UIUtils.inflate(R.layout.item_cart_commodity);
                assignViews();
            }

            private void assignViews() {
                rsvItemCommodity = ((RoundSelectView) convertView.findViewById(R.id.rsv_item_commodity));
                ivItemCommodity = ((ImageView) convertView.findViewById(R.id.iv_item_commodity));
                ccvGoodEdit = (GoodsCountView) convertView.findViewById(R.id.ccv_good_edit);
                tvGoodName = ((TextView) convertView.findViewById(R.id.tv_good_name));
                tvColor = ((TextView) convertView.findViewById(R.id.tv_color));
                tvSize = ((TextView) convertView.findViewById(R.id.tv_size));
                tvPrice = ((TextView) convertView.findViewById(R.id.tv_price));
                tvGoodCount = (TextView) convertView.findViewById(R.id.tv_good_count);
                tvCccccc = (TextView) convertView.findViewById(R.id.tv_cccccc);
                lvCccccc = (TextView) convertView.findViewById(R.id.lv_cccccc);
            }
        }
    }

    /**
     * 结果码为110时关闭购物车页面
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so a result of 110 closes the cart whatever the request code
        // was.
        if (resultCode == 110) {
            finish();



        }
    }
}
