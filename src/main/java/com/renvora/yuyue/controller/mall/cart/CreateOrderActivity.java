/*
 * Builds the confirm-order screen of the mall: it reads the goods and purchase source from the
 * launching Intent, fetches a priced order preview from the server each time the screen resumes,
 * and shows it as shop groups with their goods. The receiver address is picked or edited in
 * ReceivAddressActivity, and the confirm button sends the address plus goods to one of two
 * create-order tasks. Requests go out through doTask with a method name; results come back through
 * refreshData, and failures through requestFailedHandle, which branch on that same name. Parsed
 * responses are read from fields of CreateOrderViewModel, bound in alreadyBindBaseViewModel.
 */
package com.renvora.yuyue.controller.mall.cart;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.base.CommonBaseFragmentActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.mall.PayTypeActivity;
import com.renvora.yuyue.networkservice.model.mallbean.CartOrderBean;
import com.renvora.yuyue.networkservice.model.mallbean.CreateOrderBean;
import com.renvora.yuyue.networkservice.model.mallbean.CreateOrederResultBean;
import com.renvora.yuyue.utils.MallUtils;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.viewmodel.CreateOrderViewModel;
import com.renvora.yuyue.widget.IconView;
import com.renvora.yuyue.widget.NoDataView;
import com.renvora.yuyue.widget.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Confirm-order screen. mCreateOrderBean holds the latest preview response and is the source for
 * both the screen and the create-order request.
 */
public class CreateOrderActivity extends CommonBaseFragmentActivity implements View.OnClickListener {

    private ExpandableListView elvCart;
    private LinearLayout llCartBottom;
    private TextView tvGoodCount, tvGoodPrice, tvConfirm;
    private FrameLayout flMallCart;
    private Gson mGson = new Gson();
    private LinearLayout llAdd, llAddEdit;
    private TextView tvName, tvPhone, tvAdd;
    /**
     * Shop groups taken from the latest preview; the adapter is built on this list, so notes typed
     * into rows are written onto its Goods objects.
     */
    private ArrayList<CreateOrderBean.PriceInfo> priceInfos;
    /**
     * Purchase source from the Intent: "goods_cart" or "goods_detail". It picks which create-order
     * task confirmOrderInNet sends.
     */
    private String buyType;
    /**
     * Goods description passed in by the caller. It is sent unchanged to the preview request.
     */
    private String goodsInfo;
    private CreateOrderBean mCreateOrderBean;
    private CartOrderBean mCartOrderBean;
    /**
     * Request flag sent with the preview and the direct create request: "1" when the Intent's
     * goods type is "1001", otherwise "0".
     */
    private String type = "0";

    private NoDataView mNoDataView;
    private View mContentview;
    private TitleBarView tsvTitle;

    private CreateOrderViewModel createOrderViewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mall);
        tsvTitle = (TitleBarView) findViewById(R.id.tsv_title);

        // Views must be found before initListener attaches click handlers to them; initData only
        // reads the Intent.
        initView();
        initData();
        initListener();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The preview is re-requested on every resume, not only once, so returning from the
        // address screen reloads the receiver info from the server. It is skipped when the login
        // check fails.
        if (MallUtils.checkLoginState(this)) {
            confirMorderForNet();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void initView() {
        assignOrderView();
        initTittleBar();

        mContentview = findViewById(R.id.contentview);
        // The content stays hidden behind the NoDataView until a preview with data arrives in
        // setOrderData.
        mContentview.setVisibility(View.INVISIBLE);
        mNoDataView = (NoDataView) findViewById(R.id.nodataview);
        mNoDataView.setVisibility(View.VISIBLE);
        mNoDataView.isNetWork(0);
        // The reload button on the empty view repeats the same preview request with the same
        // goodsInfo and type.
        mNoDataView.setReLoadListener(new NoDataView.ReLoadListener() {
            @Override
            public void reLoad() {
                confirMorderForNet();
            }
        });
    }


    private void initData() {
        //init orderdata
        initOrderData();
    }



    private void initListener() {
        llAdd.setOnClickListener(this);
        llAddEdit.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }


    private void initTittleBar() {
        // The left header view shows the back text; the right icon is hidden but still takes space
        // because it is INVISIBLE.
        tsvTitle.titleHeaderLeftIv.setText(R.string.fanhui);
        tsvTitle.titleHeaderRight1Iv.setVisibility(View.INVISIBLE);
        tsvTitle.titleHeaderTitleTv.setText("确认订单");

    }


    private void assignOrderView() {
        flMallCart = (FrameLayout) findViewById(R.id.fl_mallCart);

        llAdd = (LinearLayout) findViewById(R.id.ll_add);
        llAddEdit = (LinearLayout) findViewById(R.id.ll_add_edit);

        tvName = (TextView) findViewById(R.id.tv_name);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvAdd = (TextView) findViewById(R.id.tv_add);
        //bottom
        elvCart = (ExpandableListView) findViewById(R.id.elv_cart);
        llCartBottom = (LinearLayout) findViewById(R.id.ll_cart_bottom);
        tvGoodCount = (TextView) findViewById(R.id.tv_good_count);
        tvGoodCount.setText("");
        tvGoodPrice = (TextView) findViewById(R.id.tv_good_price);
        tvGoodPrice.setText("");
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        // The confirm button starts red; setOrderData turns it grey while no address is on file.
        tvConfirm.setBackgroundResource(R.color.red);

    }

    private void initOrderData() {
        Intent intent = getIntent();
        // Without an Intent there is nothing to order, so the screen closes after a toast.
        if (intent == null) {
            ToastUtils.showShort(UIUtils.getContext(), "数据异常");
            finish();
        } else {
            buyType = intent.getStringExtra("goods_buy_type"); //order type:if from goodDetail ->goods_detail  cart->goods_cart
            String goodsType = intent.getStringExtra("goods_detail_type ");

            // Example: a goods type of "1001" gives type "1"; null, empty or any other value gives
            // "0".
            if (!TextUtils.isEmpty(goodsType) && goodsType.equals("1001")) {
                type = "1";
            } else {
                type = "0";
            }

            goodsInfo = intent.getStringExtra("goodsInfo");
            // goodsInfo is needed by every request, so an empty value also closes the screen.
            if (TextUtils.isEmpty(goodsInfo)) {
                ToastUtils.showShort(UIUtils.getContext(), "未拿到goodsInfo");
                finish();
            }
        }
    }


    //////////////////////////////////////////////////////////////
    //                     network
    /////////////////////////////////////////////////////////////

    /**
     * get confirmorder data from server
     */
    private void confirMorderForNet() {
        // The loading dialog opened here is closed in refreshData on success or in
        // requestFailedHandle on failure.
        PromptManager.showLoddingDialog(this);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("goodsInfo", goodsInfo);
        params.put("type", type);
        // The task name "getOrderConfirmOrder" is the key refreshData and requestFailedHandle
        // match on.
        doTask("getOrderConfirmOrder", params);

    }




    //////////////////////////////////////////////////////////////////////////
    //                             on click event
    //////////////////////////////////////////////////////////////////////////

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add:
                // Adding a new address opens the address screen with request code 998 and no extra
                // data.
                Route.route().nextControllerWithIntent(this, ReceivAddressActivity.class.getName(), 998, new Intent(this, ReceivAddressActivity.class));
                break;
            case R.id.ll_add_edit:
                // Editing needs a loaded preview, because the current receiver info is serialized
                // to JSON with Gson and passed as the "receiverInfo" extra under request code 999;
                // before the first response, the tap does nothing.
                if (mCreateOrderBean != null) {
                    CreateOrderBean.ReceiverInfo receiverInfo = mCreateOrderBean.getData().getReceiverInfo();
                    Gson gson = new Gson();
                    String mReceiverInfo = gson.toJson(receiverInfo);
                    Intent intent = new Intent(CreateOrderActivity.this, ReceivAddressActivity.class);
                    intent.putExtra("receiverInfo", mReceiverInfo);
                    Route.route().nextControllerWithIntent(this, ReceivAddressActivity.class.getName(), 999, intent);
                }

                break;
            case R.id.tv_confirm://confirm order button
                confirmOrderInNet();
                break;

        }
    }



    /**
     * create the order on the server
     */
    private void confirmOrderInNet() {

        // The confirm button can be tapped before any preview has loaded, so a missing bean ends
        // here with a toast.
        if (mCreateOrderBean == null) {
            ToastUtils.showShort(UIUtils.getContext(), "数据异常");
            return;
        } else {
            HashMap<String, Object> map = new HashMap<String, Object>();

            CreateOrderBean.ReceiverInfo receiverInfo = mCreateOrderBean.getData().getReceiverInfo();
            // No receiver on file means the user must add an address first.
            if (receiverInfo == null) {
                ToastUtils.showShort("请先增加收货地址");
                return;
            }else {

                String receiver_name = receiverInfo.getReceiver_name();
                String receiver_phone = receiverInfo.getReceiver_phone();
                String receiver_code = receiverInfo.getReceiver_code();
                String receiver_address = receiverInfo.getReceiver_address();
                String receiver_country = receiverInfo.getReceiver_country();
                String receiver_province = receiverInfo.getReceiver_province();
                String receiver_city = receiverInfo.getReceiver_city();
                String receiver_town = receiverInfo.getReceiver_town();
                // All eight receiver fields must be non-empty; any null or empty one stops the
                // request with a prompt to complete the address.
                if (TextUtils.isEmpty(receiver_name) || TextUtils.isEmpty(receiver_phone) ||
                        TextUtils.isEmpty(receiver_code) || TextUtils.isEmpty(receiver_address) ||
                        TextUtils.isEmpty(receiver_country) || TextUtils.isEmpty(receiver_province) ||
                        TextUtils.isEmpty(receiver_city) || TextUtils.isEmpty(receiver_town)) {
                    ToastUtils.showShort("请完善收货地址 ");
                    return;
                } else {

                    // Values are trimmed only after the emptiness check, just before they are put
                    // into the request map.
                    receiver_name = receiver_name.trim();
                    receiver_phone = receiver_phone.trim();
                    receiver_code = receiver_code.trim();
                    receiver_address = receiver_address.trim();

                    receiver_country = receiver_country.trim();
                    receiver_province = receiver_province.trim();
                    receiver_city = receiver_city.trim();
                    receiver_town = receiver_town.trim();

                    // The dialog is shown only once the address has passed the checks, so the
                    // early returns above leave no dialog open.
                    PromptManager.showLoddingDialog(this);

                    map.put("receiverName", receiver_name);
                    map.put("receiverPhone", receiver_phone);
                    map.put("receiverCode", receiver_code);
                    map.put("receiverAddress", receiver_address);
                    map.put("receiverCountry", receiver_country);
                    map.put("receiverProvince", receiver_province);
                    map.put("receiverCity", receiver_city);
                    map.put("receiverTown", receiver_town);
                    // goodsInfo is rebuilt from the preview's price info, not the Intent string,
                    // so the per-shop notes typed into the list are sent with the order.
                    map.put("goodsInfo", MallUtils.getConfirmOrderJson(mCreateOrderBean.getData().getPriceInfo()));
                    // The cart path sends no type; the direct path from a goods detail page also
                    // sends the type flag.
                    if ("goods_cart".equals(buyType)) {
                        //cart->confirmorder
                        doTask("getOrderCreate", map);
                    } else if ("goods_detail".equals(buyType)) {
                        //goodDetail->confirmorder
                        map.put("type", type);
                        doTask("getOrderCreateDirect", map);
                    }
                }
            }
        }
    }


    //////////////////////////////////////////////////////////////
    //                     doTask callBack
    //////////////////////////////////////////////////////////////
    @Override
    public void refreshData(TaskToken token) {
        // The dialog is closed for every task result, before branching on which task finished.
        super.refreshData(token);
        PromptManager.closeLoddingDialog();

        if (token.method.equals("getOrderConfirmOrder")) {//get confirm order data from server

            // The preview response has already been parsed into the view model; the activity keeps
            // its own reference for rendering and for the create request.
            mCreateOrderBean = createOrderViewModel.mCreateOrderBean;
            if (mCreateOrderBean != null) {
                // handleCode receives every response code; only code "0" goes on to render the
                // order.
                MallUtils.handleCode(mCreateOrderBean.getCode(), this);
                if ("0".equals(mCreateOrderBean.getCode())) {
                    setOrderData(mCreateOrderBean);
                }


            }

        } else if (token.method.equals("getOrderCreate") || token.method.equals("getOrderCreateDirect")) {//both order create results open the pay page

            // The content is shown whether or not the create call succeeded, so a failed create
            // leaves the order visible for another try.
            mNoDataView.setVisibility(View.GONE);
            mContentview.setVisibility(View.VISIBLE);
            CreateOrederResultBean createOrederResultBean = createOrderViewModel.createOrederResultBean;

            if (createOrederResultBean != null) {

                MallUtils.handleCode(createOrederResultBean.getCode(), this);

                if("0".equals(createOrederResultBean.getCode())){
                    // On success the pay screen gets the new order's id, type and total price.
                    Intent intent1 = new Intent(this, PayTypeActivity.class);
                    intent1.putExtra("order_id", createOrederResultBean.getData().getOrderId());
                    intent1.putExtra("order_tyep", createOrederResultBean.getData().getOrderType());
                    intent1.putExtra("total_money", createOrederResultBean.getData().getTotalPrice());

                    Route.route().nextControllerWithIntent(this, PayTypeActivity.class.getName(), 0, intent1);

                    // Result code 110 tells the caller that an order was created, and this screen
                    // closes so back does not return to a confirmed order.
                    setResult(110);
                    finish();

                }else{
                    // Any non-zero code shows the server's message; the screen stays open.
                    ToastUtils.showShort(createOrederResultBean.getMsg());
                }

            }

        }

    }


    /////////////////////////////////////////////////////////////////////////////////////////
    //                             put the data to view   createOrderBean
    ////////////////////////////////////////////////////////////////////////////////////////

    private void setOrderData(CreateOrderBean createOrderBean) {

        // A response without data shows the empty view with its empty-text message instead of the
        // order.
        if (createOrderBean.getData() == null) {
            mNoDataView.setTvNullTxt("这里空空如也");
            mNoDataView.setVisibility(View.VISIBLE);
            mContentview.setVisibility(View.INVISIBLE);
        } else {
            mNoDataView.setVisibility(View.GONE);
            mContentview.setVisibility(View.VISIBLE);
            CreateOrderBean.ReceiverInfo receiverInfo = createOrderBean.getData().getReceiverInfo();
            this.priceInfos = createOrderBean.getData().getPriceInfo();
            // A receiver with an empty address counts as no address: the add row is shown and the
            // confirm button turns grey, though it stays clickable and confirmOrderInNet does its
            // own checks.
            if (receiverInfo == null || TextUtils.isEmpty(receiverInfo.getReceiver_address())) {//receiverInfo is null or receiver_address is null show the addView
                llAdd.setVisibility(View.VISIBLE);
                llAddEdit.setVisibility(View.GONE);
                tvConfirm.setBackgroundResource(R.color.color_cccccc);
            } else {
                llAddEdit.setVisibility(View.VISIBLE);
                llAdd.setVisibility(View.GONE);
                tvName.setText("收货人 : " + receiverInfo.getReceiver_name());
                tvPhone.setText(receiverInfo.getReceiver_phone());
                // The location and detailed address are joined with no separator after the label.
                tvAdd.setText("收货地址 : " + receiverInfo.getReceiver_location() + receiverInfo.getReceiver_address());
                tvConfirm.setBackgroundResource(R.color.red);
            }


            // A new adapter is set on each preview, and every group is expanded so every shop's
            // goods and footer are visible without tapping.
            CartAdapter mCartAdapter = new CartAdapter(priceInfos);
            elvCart.setAdapter(mCartAdapter);
            for (int i = 0; i < priceInfos.size(); i++) {
                elvCart.expandGroup(i);
            }

            // Reads the total from mCreateOrderBean, the same bean refreshData passes in. Example:
            // num "150" shows "共99+件商品,", while "12" shows "共12件商品,". A non-numeric num makes
            // parseInt throw NumberFormatException.
            String num = mCreateOrderBean.getData().getTotalInfo().getNum();
            if (Integer.parseInt(num) > 99) {
                num = "99+";
            }

            tvGoodCount.setText("共" + num + "件商品,");
            tvGoodPrice.setText("总金额:￥" + MallUtils.getPrice(mCreateOrderBean.getData().getTotalInfo().getPrice()));

        }
    }


    /**
     * Two-level adapter over the preview: each group is one PriceInfo (a shop with its totals) and
     * each child is one Goods in that shop's goods list.
     */
    class CartAdapter extends BaseExpandableListAdapter {

        private ArrayList<CreateOrderBean.PriceInfo> priceInfo;


        public CartAdapter(ArrayList<CreateOrderBean.PriceInfo> priceInfo) {
            this.priceInfo = priceInfo;
        }

        @Override
        public int getGroupCount() {
            // A null list gives zero groups; getChildrenCount expects each group to have a
            // non-null goods list.
            return priceInfo == null ? 0 : priceInfo.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {

            return getGroup(groupPosition).getGoodsList().size();
        }

        @Override
        public CreateOrderBean.PriceInfo getGroup(int groupPosition) {
            return priceInfo.get(groupPosition);
        }

        @Override
        public CreateOrderBean.Goods getChild(int groupPosition, int childPosition) {

            return getGroup(groupPosition).getGoodsList().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, which is why hasStableIds returns false.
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
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder groupViewHolder = null;
            // Standard holder reuse: a new row inflates its layout and stores the holder as its
            // tag; a recycled row gets its holder back from the tag.
            if (convertView == null) {
                groupViewHolder = new GroupViewHolder();
                convertView = groupViewHolder.convertView;
                convertView.setTag(groupViewHolder);
            } else {
                groupViewHolder = (GroupViewHolder) convertView.getTag();
            }
            CreateOrderBean.PriceInfo group = getGroup(groupPosition);
            groupViewHolder.tvMallname.setText(group.getShopname());

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder childViewHolder = null;
            if (convertView == null) {
                childViewHolder = new ChildViewHolder();
                convertView = childViewHolder.convertView;
                convertView.setTag(childViewHolder);
            } else {
                childViewHolder = (ChildViewHolder) convertView.getTag();
            }
            // The Goods is final so the text watcher below can write the note back into it.
            final CreateOrderBean.Goods child = getChild(groupPosition, childPosition);

            GlobleLoadImage.loadImage(child.getMain_pic(), R.mipmap.load_default_200x200, R.mipmap.load_default_200x200, childViewHolder.ivItemCommodity, CreateOrderActivity.this);
            childViewHolder.tvColor.setText("颜色:" + child.getColor());
            childViewHolder.tvGoodCount.setText("×" + child.getNum());
            String goodName = child.getName();
            String purchaseType = child.getPurchaseType();

            // Any non-empty purchaseType other than "0" marks the item: the IconView switches mode
            // and the name is built from the tuangouhong_zhanweifu format string with a space
            // before the goods name.
            if (!TextUtils.isEmpty(purchaseType) && !purchaseType.equals("0")) {
                childViewHolder.tvGoodName.setIconMode();
                String zc = UIUtils.getString(R.string.tuangouhong);
                String spanText = getString(R.string.tuangouhong_zhanweifu, " " + goodName);
                SpannableString spanString = new SpannableString(spanText);
                ForegroundColorSpan foreSpan = new ForegroundColorSpan(Color.RED);
                // Only the first zc.length() characters are colored red. Example: if the
                // tuangouhong string is 2 characters long, characters 0 and 1 are red and the name
                // after them keeps the normal color.
                spanString.setSpan(foreSpan, 0, zc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                childViewHolder.tvGoodName.setText(spanString);
            } else {
                childViewHolder.tvGoodName.setTextMode();
                childViewHolder.tvGoodName.setText(goodName);
            }

            childViewHolder.tvPrice.setText("￥" + MallUtils.getPrice(child.getPrice()));
            childViewHolder.tvSize.setText("规格:" + child.getSize());

            // Recycled rows may carry the footer of another group's last item, so it is hidden
            // first and shown again only for a last child.
            childViewHolder.lvCcccc.setVisibility(View.GONE);
            // The old watcher must be removed before reuse; otherwise text set or typed in this
            // row would still be written into the Goods it was bound to before.
            if (childViewHolder.liuyanWatcher != null) {
                childViewHolder.etLiuyan.removeTextChangedListener(childViewHolder.liuyanWatcher);
                childViewHolder.liuyanWatcher = null;
            }
            //每个group的最后一个child显示额外信息
            final CreateOrderBean.PriceInfo group = getGroup(groupPosition);
            // Only the last Goods of each group shows the shop footer: message box, tax, shipping,
            // delivery time and shop totals. Example: in a group of 3 items, childPosition 2 gets
            // the footer.
            if (childPosition == group.getGoodsList().size() - 1) {
                childViewHolder.lvCcccc.setVisibility(View.VISIBLE);
                // The text is set before the new watcher is attached, so restoring the saved note
                // does not trigger a write back.
                childViewHolder.etLiuyan.setText(child.getWords());
                childViewHolder.liuyanWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Each edit stores the note on the group's last Goods; confirmOrderInNet
                        // later builds goodsInfo from these same price-info objects.
                        child.setWords(s.toString());
                    }
                };
                childViewHolder.etLiuyan.addTextChangedListener(childViewHolder.liuyanWatcher);

                String tax = group.getTax();
                // Only the exact string "0" shows the free label; any other value, such as "0.00",
                // is formatted through MallUtils.getPrice and shown as a charge.
                if ("0".equals(tax)) {
                    childViewHolder.tvSuifei.setText("免税费");
                } else {
                    childViewHolder.tvSuifei.setText("税费:" + MallUtils.getPrice(tax) + "元");
                }
                String shipping = group.getShipping();
                // Shipping follows the same rule as tax: exactly "0" means free shipping.
                if ("0".equals(shipping)) {
                    childViewHolder.tvYunfei.setText("免运费");
                } else {
                    childViewHolder.tvYunfei.setText("运费:" + MallUtils.getPrice(shipping) + "元");

                }
                // Combines the shop's logistics cutoff and service days into one delivery message.
                childViewHolder.tvPeisongshijian2.setText(group.getLogisticsEffect() + "点前付款,预计" + group.getServiceDays() + "日内到达");
                childViewHolder.tvCount.setText("共" + group.getTotalNum() + "件商品");
                childViewHolder.tvShopPrice.setText("合计:￥" + MallUtils.getPrice(group.getTotalPrice()));
            }

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            //商品是否可以选择
            return false;
        }

        /**
         * Redraws the list and re-expands the given group, which would otherwise keep its current
         * expanded state after the data change.
         */
        private void notifyChanged(int groupPosition) {
            notifyDataSetChanged();
            elvCart.expandGroup(groupPosition);
        }


        /**
         * Holds the views of one goods row, footer included. liuyanWatcher keeps the watcher
         * currently attached to etLiuyan so it can be removed when the row is reused.
         */
        class ChildViewHolder {
            public View convertView;
            public ImageView ivItemCommodity;
            public IconView tvGoodName;
            public TextView tvColor, tvSize, tvPrice, tvGoodCount,
                    tvCccccc, tvYunfei, tvSuifei,
                    tvCount, tvShopPrice, tvPeisongshijian2, tvPeisongfangshi1, tvPeisongshijian1;
            public LinearLayout lvCcccc;
            public EditText etLiuyan;
            public TextWatcher liuyanWatcher;

            public ChildViewHolder() {
                // The row layout is inflated once per holder; getChildView reuses it through the
                // view's tag.
                convertView = UIUtils.inflate(R.layout.item_cart_jiesuan);
                assignViews();
            }

            private void assignViews() {
                ivItemCommodity = (ImageView) convertView.findViewById(R.id.iv_item_commodity);
                tvGoodName = (IconView) convertView.findViewById(R.id.tv_good_name);

                tvColor = (TextView) convertView.findViewById(R.id.tv_color);
                tvSize = (TextView) convertView.findViewById(R.id.tv_size);
                tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
                tvGoodCount = (TextView) convertView.findViewById(R.id.tv_good_count);
                lvCcccc = (LinearLayout) convertView.findViewById(R.id.lv_ccccc);

                tvCccccc = (TextView) convertView.findViewById(R.id.tv_cccccc);
                tvPeisongfangshi1 = (TextView) convertView.findViewById(R.id.tv_peisongfangshi1);
                tvSuifei = (TextView) convertView.findViewById(R.id.tv_suifei);

                tvYunfei = (TextView) convertView.findViewById(R.id.tv_yunfei);
                tvPeisongshijian1 = (TextView) convertView.findViewById(R.id.tv_peisongshijian1);
                tvPeisongshijian2 = (TextView) convertView.findViewById(R.id.tv_peisongshijian2);

                etLiuyan = (EditText) convertView.findViewById(R.id.et_liuyan);
                tvCount = (TextView) convertView.findViewById(R.id.tv_count);
                tvShopPrice = (TextView) convertView.findViewById(R.id.tv_shop_price);

            }
        }


        class GroupViewHolder {
            public View convertView;
            public TextView tvMallname;
            public LinearLayout llTitle;

            public GroupViewHolder() {
                // Each group header inflates its own title layout; the shop-name icon in it is
                // always hidden.
                convertView = UIUtils.inflate(R.layout.item_cart_jiesun_title);
                assignViews();
            }

            private void assignViews() {
                llTitle = (LinearLayout) convertView.findViewById(R.id.ll_title);
                tvMallname = (TextView) convertView.findViewById(R.id.tv_mallname);
                convertView.findViewById(R.id.car_jiesuan_shop_name_iv).setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();

        // refreshData reads parsed responses from this view model, so the cast base view model
        // must be bound before any task result arrives.
        createOrderViewModel = (CreateOrderViewModel) baseViewModel;
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
        // Every failure shows the error message and closes the loading dialog, whichever task
        // failed.
        ToastUtils.showShort(UIUtils.getContext(),errorMsg);
        PromptManager.closeLoddingDialog();
        String method = token.method;
        // A failed preview request swaps back to the empty view, whose reload button repeats the
        // request; a failed create request leaves the loaded order on screen.
        if (method.equals("123") || method.equals("getOrderConfirmOrder")) {
            mNoDataView.setVisibility(View.VISIBLE);
            mNoDataView.isNetWork(0);

            mContentview.setVisibility(View.INVISIBLE);

        }

    }
}
