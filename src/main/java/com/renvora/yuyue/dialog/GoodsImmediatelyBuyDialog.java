/*
 * Builds a bottom-anchored dialog for one goods item. It shows either a WebView of the goods
 * parameter HTML or a purchase panel with the image, price, stock, size and colour chips, quantity
 * counters and footer buttons. Callers construct it with an activity and a mode flag, then set the
 * goods bean, footer type, group-buy flag and listener before calling showWindowDialog. Chip taps
 * go through clickSizeLayout or clickColorLayout, which recompute which chips stay enabled,
 * resolve the matching GoodsSuk into mGoodsSuk and refresh the labels and footer through
 * initBtnView. onClick checks selection, quantity, stock and limits, then passes the chosen
 * GoodsSuk or the bean to the DialogBtnClickListener.
 */
package com.renvora.yuyue.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.app.YuYueApplication;
import com.renvora.yuyue.constacts.YuYueGlobalVariable;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.networkservice.model.Goods;
import com.renvora.yuyue.networkservice.model.GoodsColor;
import com.renvora.yuyue.networkservice.model.GoodsSize;
import com.renvora.yuyue.networkservice.model.GoodsSuk;
import com.renvora.yuyue.networkservice.model.mallbean.GoodsDetailBean;
import com.renvora.yuyue.utils.MallUtils;
import com.renvora.yuyue.utils.StringUtil;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.widget.FlowLayout;
import com.renvora.yuyue.widget.GoodsCountView;
import com.renvora.yuyue.widget.goods.CustWebView;

import java.util.ArrayList;

/**
 * 立即购买、商品参数
 */

public class GoodsImmediatelyBuyDialog implements View.OnClickListener{

    /**
     * 立即购买按钮类型
     */
    private String footerBtnType;
    /**
     * 确定按钮类型
     */
    public static final String COMFIRM_BTN_TYPE = "2";
    /**
     * 加入购物车和立即购买
     */
    public static final String GOODS_PARAMETER_TYPE = "1";
    /**
     * 团购立即购买类型
     */
    public static final String GROP_BUY_BTN_TYPE = "3";
    /**
     * Set by setIsGroupBuy. showWindowDialog reads it to choose group start and limit handling,
     * and the confirm-button click reads it together with isGrouping.
     */
    private boolean isGroupBuy =  false;
    /**
     * Shown instead of the WebView when the parameter HTML is empty or lacks the markers the
     * parameter panel requires.
     */
    private LinearLayout noDataParameterLayout;

    /**
     * 获取参数
     */
    private CustWebView webView;
    /**
     *点击 关闭
     */
    private TextView mColoseTv;
    /**
     * 商品参数布局
     */
    private LinearLayout parameterLayout;

    /**
     * 立即购买布局
     */
    private LinearLayout immediatelyBuyLayout;

    /**
     * 立即购买按钮
     */
    private LinearLayout immediatelyLayout;
    /**
     * 确定按钮
     */
    private TextView mComfrimTv;

    /**
     * 购物车和立即购买
     */
    private LinearLayout mGoodsColorBtnLayout;
    /**
     * 立即购买主布局
     */
    private LinearLayout mainLayout;


    /**
     * Created anew inside showWindowDialog, so it stays null until the first show; dismissWindow
     * and the close handler check for that.
     */
    private Dialog dlg;

    /**
     * The only context used for inflation, the Dialog, colour resources, image loading, toasts and
     * routing to login.
     */
    private Activity mActivity;

    /**
     * 当前商品不是单规格
     */
    private boolean isHasSkuData = false;

    /**
     * 当前是否团购购买
     */
    private boolean isGrouping = false;

    /**
     * Shows goods.getMain_pic() at first, then the selected GoodsSuk picids once a chip resolves
     * an entry with a picture.
     */
    private ImageView goodsIv;//商品图片
    /**
     * Shows the single price or the min~max range at first, then the selected entry's price after
     * a chip tap.
     */
    private TextView goodsPriceTv;//商品价格
    /**
     * Filled from the raw goods inventory string at first, then from the resolved GoodsSuk
     * inventory after a chip tap.
     */
    private TextView goodsStockTv;//商品库存
    private FrameLayout goodsSukLayout;//商品尺码布局
    private LinearLayout skuMainLayout;//商品尺码主布局
    private FrameLayout goodsColorLayout;//商品颜色布局
    private LinearLayout addCartLayout;//加入购物车布局
    private TextView mGroupComfrimTv;
    /**
     * 当前商品规格库存
     */
    private TextView inventoryInfoTv;

    /**
     * 已选信息
     */
    private TextView selectedInfo;
    /**
     * This layout and the no-sku one below are toggled so that only one quantity row is visible,
     * depending on isHasSkuData.
     */
    private LinearLayout immediatelyBuySkuNumLayout ;//购买sku 数量布局
    private LinearLayout immediatelyBuyNoSkuNumLayout ;//购买无sku 数量布局
    /**
     * Read on every purchase click when the sku branch is taken; a count of zero or less is first
     * corrected to 1.
     */
    private GoodsCountView goodsBuySkuNumCcv;//sku 购买数量
    private GoodsCountView goodsBuyNoSkuNumCcv;//非sku 购买数量
    private TextView purchaseCountSkuMaxTv;//sku 最大购买数量提示
    private TextView purchaseCountNoSkuMaxTv;//非sku 购买数量提示

    /**
     * Chip views appended by inflateSizeFlowLayout in sizeList order, so index i here, in sizeList
     * and in sizeTextViewStatus all refer to the same size.
     */
    private ArrayList<TextView> sizeTextViews = new ArrayList<TextView>();
    /**
     * Chip views appended by inflateColorFlowLayout in colorList order, so index i lines up with
     * colorList and colorTextViewStatus.
     */
    private ArrayList<TextView> colorTextViews = new ArrayList<TextView>();

    /**
     * true means the size chip is clickable. Each entry starts true and is rewritten by
     * clickColorLayout, but it is only consulted while a colour is selected.
     */
    private ArrayList<Boolean> sizeTextViewStatus = new ArrayList<Boolean>();
    /**
     * true means the colour chip is clickable. Each entry starts true and is rewritten by
     * clickSizeLayout, but it is only consulted while a size is selected.
     */
    private ArrayList<Boolean> colorTextViewStatus = new ArrayList<Boolean>();
    /**
     * 当前需要购买的sku vo 信息
     */
    private GoodsSuk mGoodsSuk;
    /**
     * Must be set before showWindowDialog. Both panels read their content from getData(), and the
     * buy paths attach the chosen GoodsSuk to it through setGoodsSku before notifying the
     * listener.
     */
    private GoodsDetailBean mGoodsDetailBean;

    /**
     * 最近点击的尺码
     */
    private GoodsSize goodsSize;
    /**
     * 最近点击的颜色
     */
    private GoodsColor goodsColor;

    /**
     * -1 means no size chip selected. Tapping the selected chip again returns it to -1, and any
     * value of 0 or more indexes sizeList and sizeTextViews.
     */
    private int selectSizeIndex = -1;
    /**
     * -1 means no colour chip selected; it follows the same toggle rule as selectSizeIndex.
     */
    private int selectColorIndex = -1;


    /**
     * Fixed by the constructor: false builds the parameter panel and true builds the purchase
     * panel.
     */
    private boolean isImmediatelyBuyDialog = false;


    /**
     * Copied from the goods skulist in showWindowDialog only when that list is non-empty;
     * otherwise it stays null.
     */
    private ArrayList<GoodsSuk> goodsSukList;
    /**
     * Remains null for goods without sku data. onClick tests this list and colorList for emptiness
     * to decide between the sku and no-sku purchase paths.
     */
    private ArrayList<GoodsSize> sizeList;
    private ArrayList<GoodsColor> colorList;

    /**
     * Chooses one of the two panels inside the same inflated layout and binds only that panel's
     * views. The purchase branch calls initBtnState, so footerBtnType must already be set, because
     * equals on a null footerBtnType throws.
     */
    private void initView(View view) {

        parameterLayout = (LinearLayout) view.findViewById(R.id.immediately_dialog_goods_parameter_layout);
        mainLayout = (LinearLayout) view.findViewById(R.id.immediately_buy_dialog_main_layout);
        immediatelyBuyLayout = (LinearLayout) view.findViewById(R.id.immediately_buy_main_layout);


        // Only the views of the chosen panel are looked up. The other panel's fields stay null, so
        // purchase-only methods must not run in parameter mode.
        if( !isImmediatelyBuyDialog){
            parameterLayout.setVisibility(View.VISIBLE);
            immediatelyBuyLayout.setVisibility(View.GONE);
            initGoodsParameterView(view);
        }else{
            parameterLayout.setVisibility(View.GONE);
            immediatelyBuyLayout.setVisibility(View.VISIBLE);
            initMainDialogView(view);
        }


    }


    /**
     * Binds the close button, configures the WebView, and then decides from the bean's parameter
     * HTML whether to load the page or show the no-data layout.
     */
    private void initGoodsParameterView( View view ){
        noDataParameterLayout = (LinearLayout) view.findViewById(R.id.immediately_dialog_goods_parameter_no_data);
        webView = (CustWebView)view.findViewById(R.id.immediately_dialog_goods_parameter_webview);
        mColoseTv = (TextView) view.findViewById(R.id.immediately_dialog_goods_parameter_colse);
        mColoseTv.setOnClickListener(this);
        // JavaScript and DOM storage are on and the HTTP cache is bypassed, so the parameter page
        // is never served from cache.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        // The application cache is capped at 1024 * 1024 * 8 = 8,388,608 bytes and stored under
        // the activity's cache directory.
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = mActivity.getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowFileAccess(true);

        // A page finish calls PromptManager.closeLoddingDialog, so any loading dialog shown
        // through PromptManager is closed once the parameter HTML has rendered.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
                PromptManager.closeLoddingDialog();
            }
        });

        // Any exception while reading the bean, such as getData() returning null, is caught and
        // printed. The WebView and no-data layout then keep their inflated visibility.
        try {
            // With no bean, neither visibility is changed and nothing is loaded.
            if (mGoodsDetailBean!=null) {
                String html5Str = mGoodsDetailBean.getData().getParameter();
                if (!TextUtils.isEmpty(html5Str)) {
                    // Both markers must be present. For example, "<p>size</p>" has neither
                    // "<body>" nor "<ul>", so the no-data layout is shown instead.
                    if (html5Str.contains("<body>") && html5Str.contains("<ul>")) {
                        webView.setVisibility(View.VISIBLE);
                        noDataParameterLayout.setVisibility(View.GONE);
                        // The application's user agent is applied before loading, so it is in
                        // place for any requests the page makes.
                        webView.getSettings().setUserAgentString(YuYueApplication.getInstance().getUserAgentData());
                        // The HTML is loaded from a string with an empty base URL and an empty
                        // history URL, as UTF-8 text/html.
                        webView.loadDataWithBaseURL("", html5Str, "text/html", "UTF-8", "");
                    } else {
                        webView.setVisibility(View.GONE);
                        noDataParameterLayout.setVisibility(View.VISIBLE);
                    }
                }else{
                    webView.setVisibility(View.GONE);
                    noDataParameterLayout.setVisibility(View.VISIBLE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }




        // The chrome client is attached after the load call. Its onJsAlert confirms alerts without
        // showing them.
        webView.setWebChromeClient(new MyWebChromeClient());
    }

    /**
     * Looks up every purchase-panel view, points the cart, buy and both confirm buttons at this
     * class's onClick, and finally sizes the panel and picks the footer through initBtnState.
     */
    private void initMainDialogView( View view ){
        goodsIv = (ImageView)view.findViewById(R.id.immediately_buy_goods_iv);//商品图片
        selectedInfo = (TextView) view.findViewById(R.id.immediately_buy_goods_selected_info);
        goodsPriceTv = (TextView) view.findViewById(R.id.immediately_buy_goods_price);//商品价格
        goodsStockTv = (TextView)view.findViewById(R.id.immediately_buy_goods_stock);//商品库存
        inventoryInfoTv = (TextView)view.findViewById(R.id.immediately_buy_goods_inventory);//商品规格库存
        skuMainLayout = (LinearLayout)view.findViewById(R.id.immediately_buy_goods_sku_main_layout);//商品尺码布局
        goodsSukLayout = (FrameLayout)view.findViewById(R.id.immediately_buy_goods_sku_layout);//商品尺码布局
        goodsColorLayout = (FrameLayout)view.findViewById(R.id.immediately_buy_goods_color_layout);//商品颜色布局
        immediatelyBuySkuNumLayout = (LinearLayout)view.findViewById(R.id.immediately_buy_sku_num_layout);//购买sku 数量布局
        immediatelyBuyNoSkuNumLayout = (LinearLayout)view.findViewById(R.id.immediately_buy_no_sku_num_layout);//购买非sku 数量布局
        purchaseCountSkuMaxTv = (TextView)view.findViewById(R.id.purchase_count_sku_max_tv);//最大购买
        purchaseCountNoSkuMaxTv = (TextView)view.findViewById(R.id.purchase_count_no_sku_max_tv);//最大购买
        goodsBuySkuNumCcv = (GoodsCountView)view.findViewById(R.id.immediately_buy_goods_buy_sku_num_ccv);//添加购买的数量 sku
        goodsBuyNoSkuNumCcv = (GoodsCountView)view.findViewById(R.id.immediately_buy_goods_buy_no_sku_num_ccv);//添加购买的数量 非skukey
        mGoodsColorBtnLayout = (LinearLayout)view.findViewById(R.id.immendiatlt_buy_color_btn_layout);
        addCartLayout = (LinearLayout)view.findViewById(R.id.immediately_add_cart_layout);//加入购物车布局
        addCartLayout.setOnClickListener(this);
        immediatelyLayout = (LinearLayout)view.findViewById(R.id.immediately_buy_layout);
        immediatelyLayout.setOnClickListener(this);
        mComfrimTv = (TextView)view.findViewById(R.id.immediately_buy_comfrim_tv);
        mComfrimTv.setOnClickListener(this);
        mGroupComfrimTv = (TextView)view.findViewById(R.id.group_buy_comfrim_tv);
        mGroupComfrimTv.setOnClickListener(this);
        // This must run last, because initBtnState touches mainLayout, mComfrimTv, mGroupComfrimTv
        // and mGoodsColorBtnLayout bound above.
        initBtnState();

    }

    /**
     * Sets the panel height and the visible footer from footerBtnType. "1" gives 450dp with the
     * cart and buy row, "2" gives 437dp with the confirm button, and "3" gives 437dp with the
     * group confirm button. Any other value changes nothing.
     */
    private void initBtnState(){
        if( footerBtnType.equals(GOODS_PARAMETER_TYPE)){
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getIntFromDimens(R.dimen.dimens_450dp));
            mainLayout.setLayoutParams(layoutParams);
            mComfrimTv.setVisibility(View.GONE);
            mGoodsColorBtnLayout.setVisibility(View.VISIBLE);
        }else if(footerBtnType.equals(COMFIRM_BTN_TYPE)){
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getIntFromDimens(R.dimen.dimens_437dp));
            mainLayout.setLayoutParams(layoutParams);
            mComfrimTv.setVisibility(View.VISIBLE);
            mGoodsColorBtnLayout.setVisibility(View.GONE);
        }else if(footerBtnType.equals(GROP_BUY_BTN_TYPE)){
            // The group branch shows mGroupComfrimTv and hides the cart and buy row but leaves
            // mComfrimTv's visibility as inflated.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.getIntFromDimens(R.dimen.dimens_437dp));
            mainLayout.setLayoutParams(layoutParams);
            mGroupComfrimTv.setVisibility(View.VISIBLE);
            mGoodsColorBtnLayout.setVisibility(View.GONE);
        }

    }


    /**
     * 显示对话框
     */
    public void showWindowDialog() {

        // Inflates and binds the panel, builds and shows a bottom-aligned dialog, and then, in
        // purchase mode only, fills every view and footer state from the goods data.
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // Inflated with a null parent and passed to setContentView below.
        View view = inflater.inflate(R.layout.layout_immediately_buy_dialog, null);
        // initView runs before the dialog exists, so the views are bound when the purchase state
        // below is applied.
        initView(view);

        dlg = new Dialog(mActivity, R.style.YxDialog_Alert);
        Window window = dlg.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;

        // A minimum width far larger than any phone screen makes the content take the full width
        // the dialog window allows.
        view.setMinimumWidth(10000);
        // This offset is applied together with Gravity.BOTTOM below, through
        // onWindowAttributesChanged.
        lp.y=-1000;

        lp.gravity = Gravity.BOTTOM;
        // Pushes the edited x, y and gravity attributes to the window.
        dlg.onWindowAttributesChanged(lp);
        // 设置点击外围是否取消dialog显示
        dlg.setCanceledOnTouchOutside(true);//点击屏幕外消失
        dlg.setContentView(view);
        // The goods-driven state below is applied after show, and the views update in place.
        dlg.show();

        // Everything below needs purchase mode and a bean; in parameter mode the dialog only shows
        // the WebView.
        if( isImmediatelyBuyDialog && mGoodsDetailBean!=null){
            //立即购买
            Goods goods = mGoodsDetailBean.getData();
            if( goods!=null ){



                // isHasSkuData is true only when skulist exists and its getSkulists() is
                // non-empty. Each branch sets the matching counter to 1 as the baseline before
                // group rules may change it.
                if(goods.getSkulist()!=null) {
                    if(goods.getSkulist().getSkulists()!=null && goods.getSkulist().getSkulists().size()>0){
                        isHasSkuData = true;
                        goodsBuySkuNumCcv.setCount(1);

                    }else{
                        isHasSkuData = false;
                        goodsBuyNoSkuNumCcv.setCount(1);
                    }
                }else{
                    goodsBuyNoSkuNumCcv.setCount(1);
                    isHasSkuData = false;
                }

                // The group branch uses purchase_count_min, purchase_count_max, inventory and
                // sales to set counter limits and whether the group button can be pressed; the
                // else branch sets plain counters.
                if( isGroupBuy ){
                int purchase_count_max = 0;
                int purchase_count_min = 0;
                int inventory = 0;
                    int sales = 0;
                //团初始化
                if(!TextUtils.isEmpty(goods.getPurchase_count_min())){
                    // StringUtil.parseInt turns the goods strings into the integers compared
                    // below.
                    purchase_count_min = StringUtil.parseInt(goods.getPurchase_count_min());
                    inventory = 0;
                    if(!TextUtils.isEmpty(goods.getInventory())){
                        inventory = StringUtil.parseInt(goods.getInventory());
                    }

                            // The sku max label is made visible in both branches, even when the
                            // no-sku counter is the one shown.
                            purchaseCountSkuMaxTv.setVisibility(View.VISIBLE);
                            if( isHasSkuData ){
                                //sku
                                goodsBuySkuNumCcv.setVisibility(View.VISIBLE);
                                goodsBuyNoSkuNumCcv.setVisibility(View.GONE);
                                goodsBuySkuNumCcv.setIsGroupBuy(true);
                                goodsBuySkuNumCcv.setInventory(inventory);
                                // A minimum above stock switches the counter to type "3" and
                                // starts it at the stock. For example, a minimum of 5 with stock 3
                                // gives a count of 3, while a minimum of 2 with stock 10 sets type
                                // "1", purchase count 2 and count 2.
                                if( purchase_count_min > inventory ){
                                    //最低起购数大于当前库存
                                    goodsBuySkuNumCcv.setCountType( "3" );
                                    goodsBuySkuNumCcv.setCount(inventory);
                                }else{
                                    goodsBuySkuNumCcv.setCountType( "1" );
                                    goodsBuySkuNumCcv.setPurchaseCount(purchase_count_min);
                                    goodsBuySkuNumCcv.setCount(purchase_count_min);

                                }

                            }else{
                                //非sku
                                goodsBuySkuNumCcv.setVisibility(View.GONE);
                                goodsBuyNoSkuNumCcv.setVisibility(View.VISIBLE);
                                goodsBuyNoSkuNumCcv.setIsGroupBuy(true);
                                goodsBuyNoSkuNumCcv.setInventory(inventory);

                                // The same rule applied to the no-sku counter: with minimum 4 and
                                // stock 1, the counter gets type "3" and a count of 1.
                                if( purchase_count_min > inventory ){
                                    //最低起购数大于当前库存
                                    goodsBuyNoSkuNumCcv.setCountType( "3" );
                                    goodsBuyNoSkuNumCcv.setCount(inventory);

                                    }else{
                                    goodsBuyNoSkuNumCcv.setCountType( "1" );
                                    goodsBuyNoSkuNumCcv.setPurchaseCount(purchase_count_min);
                                    goodsBuyNoSkuNumCcv.setCount(purchase_count_min);

                                }

                            }

                        //已经设置最低起购数了
                    if(!TextUtils.isEmpty(goods.getPurchase_count_max())){
                        // A parsed maximum of 0 hides the limit label but keeps its space. A
                        // positive maximum is printed as a per-person limit and also sets type "2"
                        // when it exceeds stock; for example, maximum 10 with stock 4 sets "2" and
                        // shows 10.
                        purchase_count_max = StringUtil.parseInt(goods.getPurchase_count_max());
                        // Stock is parsed again from the goods inventory string and pushed to the
                        // counter before the maximum is compared with it.
                        inventory = 0;
                        if(!TextUtils.isEmpty(goods.getInventory())){
                            inventory = StringUtil.parseInt(goods.getInventory());
                        }

                            if( isHasSkuData ){
                                goodsBuySkuNumCcv.setInventory(inventory);
                                if( purchase_count_max == 0 ){
                                    //是否已经设置过最大购买数
                                    purchaseCountSkuMaxTv.setVisibility(View.INVISIBLE);
                                }else{
                                    if( purchase_count_max > inventory ){
                                        goodsBuySkuNumCcv.setCountType( "2" );
                                    }
                                    purchaseCountSkuMaxTv.setText( "(每人限购"+purchase_count_max+"件)" );
                                }

                            }else{
                                goodsBuyNoSkuNumCcv.setInventory(inventory);
                                if( purchase_count_max == 0 ){
                                    //是否已经设置过最大购买数
                                    purchaseCountNoSkuMaxTv.setVisibility(View.INVISIBLE);
                                }else{
                                    if( purchase_count_max > inventory ){
                                        goodsBuyNoSkuNumCcv.setCountType( "2" );
                                    }
                                    purchaseCountNoSkuMaxTv.setText( "(每人限购"+purchase_count_max+"件)" );
                                }
                            }



                    }

                    }


                // Group button state is computed only when both sales and inventory are present;
                // otherwise isGrouping keeps its false default and the button keeps its inflated
                // state here.
                if(!TextUtils.isEmpty(goods.getSales()) && !TextUtils.isEmpty(goods.getInventory())){
                    //团购检验
                    sales = StringUtil.parseInt(goods.getSales());
                    inventory = StringUtil.parseInt(goods.getInventory());
                    purchase_count_min = 0;
                    if(!TextUtils.isEmpty(goods.getPurchase_count_min())) {
                        purchase_count_min = StringUtil.parseInt(goods.getPurchase_count_min());
                    }

                    // Stock must be positive and reach the minimum purchase. For example, stock 5
                    // with minimum 3 continues, while stock 2 with minimum 3 falls to the no-stock
                    // branch, which disables the button.
                    if( inventory > 0 && inventory >= purchase_count_min ){

                        // Stock minus sales must be positive; with stock 10 and sales 10, this
                        // block leaves the button as it was.
                        if( ( (inventory - sales) > 0 ) ){


                            // Only a start_time of exactly "0" continues, and getStart_time() must
                            // be non-null. Other start values leave isGrouping false and the
                            // button unchanged here.
                            if( goods.getStart_time().equals("0") ){
                                if( !TextUtils.isEmpty(goods.getEnd_time()) ){
                                    //判断团购是否到期
                                    if( goods.getEnd_time().equals("0") ){
                                        //没有到期
                                        if( !TextUtils.isEmpty(goods.getGroupGap()) && !TextUtils.isEmpty(goods.getSales()) && !TextUtils.isEmpty(goods.getMin_open_group_sale()) ){
                                            // Needs groupGap, sales and min_open_group_sale all
                                            // non-empty; if one is missing, the button state is
                                            // not changed.
                                            int minOpenGroupSale = StringUtil.parseInt(goods.getMin_open_group_sale());
                                            // Zero gap with sales equal to the threshold, or sales
                                            // below the threshold, disables the button. For
                                            // example, threshold 5 with sales 3 disables it, and
                                            // sales 6 enables it and sets isGrouping.
                                            if( goods.getGroupGap().equals("0") && sales==minOpenGroupSale  ){
                                                isGrouping = false;
                                                mGroupComfrimTv.setBackgroundResource(R.color.textcolor_cccccc);
                                                mGroupComfrimTv.setOnClickListener(null);

                                            }else if(sales<minOpenGroupSale){
                                                isGrouping = false;
                                                mGroupComfrimTv.setBackgroundResource(R.color.textcolor_cccccc);
                                                mGroupComfrimTv.setOnClickListener(null);
                                            }else{
                                                isGrouping = true;
                                                mGroupComfrimTv.setBackgroundResource(R.color.textcolor_cd3333);
                                                mGroupComfrimTv.setOnClickListener(this);
                                            }
                                        }



                                    }else{
                                        //到期了,并且存在团购时间
                                        //当前团购开始时间="0"
                                        //判断是否只是一般的限时购
                                        if( !TextUtils.isEmpty(goods.getGroupGap()) && !TextUtils.isEmpty(goods.getSales()) && !TextUtils.isEmpty(goods.getMin_open_group_sale()) ){
                                            int minOpenGroupSale = StringUtil.parseInt(goods.getMin_open_group_sale());
                                            // Zero gap with sales equal to the threshold enables
                                            // the button when stock is positive; every other
                                            // combination also enables it and sets isGrouping.
                                            if( goods.getGroupGap().equals("0") && sales==minOpenGroupSale  ){
                                                //非团购活动
                                                if(inventory>0){
                                                    isGrouping = true;
                                                    mGroupComfrimTv.setBackgroundResource(R.color.textcolor_cd3333);
                                                    mGroupComfrimTv.setOnClickListener(this);
                                                    }else{
                                                    isGrouping = false;
                                                    mGroupComfrimTv.setBackgroundResource(R.color.textcolor_cccccc);
                                                    mGroupComfrimTv.setOnClickListener(null);

                                                }
                                            }else {
                                                isGrouping = true;
                                                mGroupComfrimTv.setBackgroundResource(R.color.textcolor_cd3333);
                                                mGroupComfrimTv.setOnClickListener(this);
                                            }
                                        }


                                    }
                                }
                            }



                        }
                    }else{
                        //无库存
                        isGrouping = false;
                        // Reached when stock is 0 or below the minimum purchase: the group button
                        // is greyed, loses its listener and isGrouping stays false.
                        mGroupComfrimTv.setBackgroundResource(R.color.textcolor_cccccc);
                        mGroupComfrimTv.setOnClickListener(null);




                    }




                }



        }else{
                    // Without group buying, the visible counter is given the goods stock, marked
                    // as not group, started at 1, and its per-person limit label is removed.
                    int inventory = 0;
                    if(!TextUtils.isEmpty(goods.getInventory())){
                        inventory = StringUtil.parseInt(goods.getInventory());
                    }

                    if( isHasSkuData ){
                        purchaseCountSkuMaxTv.setVisibility(View.GONE);
                        goodsBuySkuNumCcv.setCount(1);
                        goodsBuySkuNumCcv.setIsGroupBuy(false);
                        goodsBuySkuNumCcv.setInventory(inventory);

                    }else{
                        purchaseCountNoSkuMaxTv.setVisibility(View.GONE);
                        goodsBuyNoSkuNumCcv.setIsGroupBuy(false);
                        goodsBuyNoSkuNumCcv.setInventory(inventory);
                        goodsBuyNoSkuNumCcv.setCount(1);
                    }


                }


            // The main picture is loaded only when present; otherwise the ImageView keeps its
            // inflated content.
            if(!TextUtils.isEmpty(goods.getMain_pic()) ){
                    GlobleLoadImage.loadImage(goods.getMain_pic(),R.mipmap.load_default_mid_square,R.mipmap.load_default_mid_square,goodsIv, mActivity);
                }

                // The price text comes from the min and max strings. For example, min "10" with
                // max "" uses min only, min "10" with max "10" uses one value, and min "10" with
                // max "20" gives "¥" + getPrice(min) + "~" + getPrice(max). With both empty, only
                // "¥" is shown.
                StringBuffer priceBuffer = new StringBuffer();
                priceBuffer.append("¥");

                if(!TextUtils.isEmpty(goods.getMinPrice()) && TextUtils.isEmpty(goods.getMaxPrice())){
                    priceBuffer.append(MallUtils.getPrice(goods.getMinPrice()));
                }else if(TextUtils.isEmpty(goods.getMinPrice()) && !TextUtils.isEmpty(goods.getMaxPrice())){
                    priceBuffer.append(MallUtils.getPrice(goods.getMaxPrice()));
                }else if(!TextUtils.isEmpty(goods.getMinPrice()) && !TextUtils.isEmpty(goods.getMaxPrice())){
                    if( goods.getMinPrice().equals(goods.getMaxPrice()) ){
                        priceBuffer.append(MallUtils.getPrice(goods.getMinPrice()));
                    }else{
                        priceBuffer.append(MallUtils.getPrice(goods.getMinPrice()));
                        priceBuffer.append("~");
                        priceBuffer.append(MallUtils.getPrice(goods.getMaxPrice()));
                    }

                }

                goodsPriceTv.setText(priceBuffer.toString());

                // Footer state and the stock label are set only when the goods inventory string is
                // non-empty; otherwise initBtnState's layout stands.
                int inventory;
                if(!TextUtils.isEmpty(goods.getInventory()) ){
                    inventory = StringUtil.parseInt(goods.getInventory());
                    // Zero stock turns whichever footer matches the type into a disabled "已售完"
                    // button and hides the cart and buy row.
                    if( inventory==0 ){
                        if( footerBtnType.equals(GROP_BUY_BTN_TYPE)){
                            mComfrimTv.setVisibility(View.GONE);
                            mGroupComfrimTv.setVisibility(View.VISIBLE);
                            mGroupComfrimTv.setText("已售完");
                            mGroupComfrimTv.setBackgroundResource(R.color.textcolor_cccccc);
                            mGroupComfrimTv.setOnClickListener(null);
                        }else {
                            mGroupComfrimTv.setVisibility(View.GONE);
                            mComfrimTv.setVisibility(View.VISIBLE);
                            mComfrimTv.setText("已售完");
                            mComfrimTv.setBackgroundResource(R.color.textcolor_cccccc);
                            mComfrimTv.setOnClickListener(null);
                        }
                        mGoodsColorBtnLayout.setVisibility(View.GONE);
                    }else{
                        // For the group footer, the button text and enablement are recomputed from
                        // sales, minimum and times. This block needs sales to be non-empty, or it
                        // changes nothing.
                        if( footerBtnType.equals(GROP_BUY_BTN_TYPE)){

                            //判断当前该商品是不是已经参团或开团，并显示相应的按钮
                            int sales ; //已经参团或者开团的人数
                            int purchase_count_min = 0;
                            if(!TextUtils.isEmpty(goods.getSales())){
                                sales = StringUtil.parseInt(goods.getSales());

                                if(!TextUtils.isEmpty(goods.getPurchase_count_min())) {
                                    purchase_count_min = StringUtil.parseInt(goods.getPurchase_count_min());
                                }

                                // The same stock and minimum test as the group initialisation.
                                // Failing it sets the "立即购买" text on a disabled button, shown
                                // below.
                                if( inventory > 0 && inventory >= purchase_count_min ){

                                    if( ( (inventory - sales) > 0 ) ){

                                        mComfrimTv.setVisibility(View.GONE);
                                        mGroupComfrimTv.setVisibility(View.VISIBLE);
                                        mGroupComfrimTv.setText("立即参团");
                                        // Here the valid no-expiry case uses textcolor_282828,
                                        // while the expired-time branch enables the button with
                                        // textcolor_cd3333.
                                        if( goods.getStart_time().equals("0") ){
                                            if( !TextUtils.isEmpty(goods.getEnd_time()) ){
                                                //判断团购是否到期
                                                if( goods.getEnd_time().equals("0") ){
                                                    //没有到期
                                                    if( !TextUtils.isEmpty(goods.getGroupGap()) && !TextUtils.isEmpty(goods.getSales()) && !TextUtils.isEmpty(goods.getMin_open_group_sale()) ){
                                                        int minOpenGroupSale = StringUtil.parseInt(goods.getMin_open_group_sale());
                                                        // Zero gap with sales equal to the threshold, or
                                                        // sales below the threshold, disables the button;
                                                        // otherwise it is enabled. Example: threshold 3 with
                                                        // sales 5 enables it.
                                                        if( goods.getGroupGap().equals("0") && sales==minOpenGroupSale  ){
                                                            mGroupComfrimTv.setBackgroundResource(R.color.textcolor_cccccc);
                                                            mGroupComfrimTv.setOnClickListener(null);

                                                        }else if(sales<minOpenGroupSale){
                                                            mGroupComfrimTv.setBackgroundResource(R.color.textcolor_cccccc);
                                                            mGroupComfrimTv.setOnClickListener(null);
                                                        }else{
                                                            mGroupComfrimTv.setBackgroundResource(R.color.textcolor_282828);
                                                            mGroupComfrimTv.setOnClickListener(this);
                                                        }
                                                    }




                                                }else{
                                                    //到期了,并且存在团购时间
                                                    //当前团购开始时间="0"
                                                    //判断是否只是一般的限时购
                                                    if( !TextUtils.isEmpty(goods.getGroupGap()) && !TextUtils.isEmpty(goods.getSales()) && !TextUtils.isEmpty(goods.getMin_open_group_sale()) ){
                                                        int minOpenGroupSale = StringUtil.parseInt(goods.getMin_open_group_sale());
                                                        if( goods.getGroupGap().equals("0") && sales==minOpenGroupSale  ){
                                                            //非团购活动
                                                            if(inventory>0){
                                                                isGrouping = true;
                                                                mGroupComfrimTv.setText("立即参团");
                                                                mGroupComfrimTv.setBackgroundResource(R.color.textcolor_cd3333);
                                                                mGroupComfrimTv.setOnClickListener(this);
                                                            }else{
                                                                isGrouping = false;
                                                                mGroupComfrimTv.setText("已售完");
                                                                mGroupComfrimTv.setBackgroundResource(R.color.textcolor_cccccc);
                                                                mGroupComfrimTv.setOnClickListener(null);

                                                            }
                                                        }else {
                                                            isGrouping = true;
                                                            mGroupComfrimTv.setText("立即参团");
                                                            mGroupComfrimTv.setBackgroundResource(R.color.textcolor_cd3333);
                                                            mGroupComfrimTv.setOnClickListener(this);
                                                        }
                                                    }

                                                }
                                            }
                                        }else{
                                            //没到有效时间
                                            isGrouping = false;
                                            mGroupComfrimTv.setBackgroundResource(R.color.textcolor_cccccc);
                                            mGroupComfrimTv.setText("立即参团");
                                            mGroupComfrimTv.setOnClickListener(null);
                                        }




                                    }else{
                                        // Sales have reached stock, for example stock 8 with sales
                                        // 8, so the group button shows "已售完" and is disabled.
                                        mComfrimTv.setVisibility(View.GONE);
                                        mGroupComfrimTv.setVisibility(View.VISIBLE);
                                        mGroupComfrimTv.setText("已售完");
                                        isGrouping = false;
                                        mGroupComfrimTv.setBackgroundResource(R.color.textcolor_cccccc);
                                        mGroupComfrimTv.setOnClickListener(null);
                                    }
                                }else{
                                    //无库存
                                    mComfrimTv.setVisibility(View.GONE);
                                    mGroupComfrimTv.setVisibility(View.VISIBLE);
                                    mGroupComfrimTv.setText("立即购买");
                                    isGrouping = false;
                                    mGroupComfrimTv.setBackgroundResource(R.color.textcolor_cccccc);
                                    mGroupComfrimTv.setOnClickListener(null);

                                }



                            }

                        } else {
                            // Non-group footers with stock get the height and footer visibility
                            // reset again by initBtnState.
                            initBtnState();
                        }
                    }


                    // The raw inventory string is shown, so "12" appears as 库存12件.
                    goodsStockTv.setText("库存"+goods.getInventory()+"件");

                }






                // Goods with sku data show the chip area. The lists are taken from skulist, and
                // chips are inflated only for lists that are non-empty.
                if( isHasSkuData ){
                    skuMainLayout.setVisibility(View.VISIBLE);
                    selectedInfo.setVisibility(View.VISIBLE);
                    immediatelyBuySkuNumLayout.setVisibility(View.VISIBLE);
                    immediatelyBuyNoSkuNumLayout.setVisibility(View.GONE);
                    // These three lists stay in use after showWindowDialog: the chip handlers,
                    // getGoodsSkuData and onClick all read them.
                    goodsSukList = goods.getSkulist().getSkulists();
                    sizeList = goods.getSkulist().getSize();
                    colorList = goods.getSkulist().getColor();

                    if( sizeList!=null && sizeList.size()>0 ){
                        inflateSizeFlowLayout(goodsSukLayout);
                    }

                    if( colorList!=null && colorList.size()>0 ){
                        inflateColorFlowLayout(goodsColorLayout);
                    }



                }else{
                    // Without sku data, the chip area and selection label become INVISIBLE,
                    // keeping their space, and only the no-sku quantity row is shown.
                    selectedInfo.setVisibility(View.INVISIBLE);
                    skuMainLayout.setVisibility(View.INVISIBLE);
                    immediatelyBuySkuNumLayout.setVisibility(View.GONE);
                    immediatelyBuyNoSkuNumLayout.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(goods.getInventory())){
                        inventory = StringUtil.parseInt(goods.getInventory());
                        // Stock of 0 or less, or an empty inventory string, disables the matching
                        // footer; positive stock enables it with textcolor_282828.
                        if( inventory<=0 ){
                            if(footerBtnType.equals(GROP_BUY_BTN_TYPE)){
                                mGroupComfrimTv.setBackgroundResource(R.color.textcolor_cccccc);
                                mGroupComfrimTv.setOnClickListener(null);
                            }else{
                                mComfrimTv.setBackgroundResource(R.color.textcolor_cccccc);
                                mComfrimTv.setOnClickListener(null);
                            }
                        }else{
                            if(footerBtnType.equals(GROP_BUY_BTN_TYPE)){
                                mGroupComfrimTv.setBackgroundResource(R.color.textcolor_282828);
                                mGroupComfrimTv.setOnClickListener(this);
                            }else{
                                mComfrimTv.setBackgroundResource(R.color.textcolor_282828);
                                mComfrimTv.setOnClickListener(this);
                            }
                        }
                    }else{
                        if(footerBtnType.equals(GROP_BUY_BTN_TYPE)){
                            mGroupComfrimTv.setBackgroundResource(R.color.textcolor_cccccc);
                            mGroupComfrimTv.setOnClickListener(null);
                        }else{
                            mComfrimTv.setBackgroundResource(R.color.textcolor_cccccc);
                            mComfrimTv.setOnClickListener(null);
                        }
                    }



                }


            }


        }


    }



    /**
     * Safe to call before showWindowDialog because it does nothing while dlg is null.
     */
    public void dismissWindow(){
        if(dlg!=null){
            dlg.dismiss();
        }

    }

    /**
     * Only stores the activity and the mode; no views or dialog exist until showWindowDialog runs.
     */
    public GoodsImmediatelyBuyDialog( Activity activity,boolean isImmediatelyBuyDialog ) {
        mActivity = activity;
        this.isImmediatelyBuyDialog = isImmediatelyBuyDialog;
    }

    private  DialogBtnClickListener mDialogBtnClickListener;

    /**
     * Receives confirmed purchases. onImmdeiatelyBuy gets the bean with the chosen GoodsSuk
     * attached through setGoodsSku, and the other two methods get the GoodsSuk with its num set to
     * the requested quantity.
     */
    public  interface  DialogBtnClickListener{
        void onImmdeiatelyBuy( GoodsDetailBean goodsDetailBean );
        void onAddCartBtnClick( GoodsSuk goodsSuk );
        void onOKBtnClick( GoodsSuk goodsSuk );
    }

    public void setDialogBtnClickListener(DialogBtnClickListener mDialogBtnClickListener) {
        this.mDialogBtnClickListener = mDialogBtnClickListener;
    }


    /**
     * Must be called before showWindowDialog; both panels and every click handler read it.
     */
    public void setGoodsDetailBean(GoodsDetailBean mGoodsDetailBean) {
        this.mGoodsDetailBean = mGoodsDetailBean;
    }

    /**
     * Must be a non-null string before showWindowDialog in purchase mode; the public constants
     * hold the values this class compares it with.
     */
    public void setFooterBtnType(String footerBtnType) {
        this.footerBtnType = footerBtnType;
    }

    /**
     * Should be set before showWindowDialog so that the group limits and the confirm gate are
     * chosen from it.
     */
    public void setIsGroupBuy(boolean isGroupBuy) {
        this.isGroupBuy = isGroupBuy;
    }



    /**
     * Dispatches on view id. Each purchase path checks the state, corrects a quantity of zero or
     * less to 1, writes num into a GoodsSuk, rejects quantities over stock with a toast, and then
     * notifies the listener.
     */
    @Override
    public void onClick(View view) {
        switch( view.getId() ){
            case R.id.immediately_add_cart_layout://加入购物车
                // The cart path does nothing without a listener, and it routes to LoginActivity
                // instead when the user is not logged in.
                if( mDialogBtnClickListener!=null ){
                    if (!YuYueGlobalVariable.isLogin) {
                        Route.route().nextController(mActivity, LoginActivity.class.getName(), 0);
                        return;
                    }

                    if( mGoodsDetailBean!=null ){
                    // With a non-null skulist, the sku path needs a non-empty skulist and
                    // non-empty size and colour lists. A non-null skulist with an empty list does
                    // nothing on this tap.
                    if(mGoodsDetailBean.getData().getSkulist() != null) {
                        if (mGoodsDetailBean.getData().getSkulist().getSkulists() != null && mGoodsDetailBean.getData().getSkulist().getSkulists().size() > 0) {
                            if(sizeList!=null && sizeList.size()>0 && colorList!=null && colorList.size()>0){
                                // initBtnView refreshes the footer before the selection checks, so
                                // the button state reflects the current choice even when a toast
                                // returns early.
                                initBtnView();
                                // The three early returns ask for whichever of size and colour is
                                // missing; with both selected, execution continues.
                                if( selectSizeIndex<=-1 && selectColorIndex<=-1 ) {
                                    ToastUtils.showShort(mActivity, "请选择规格和颜色");
                                    return;
                                }else if( selectSizeIndex<=-1 && selectColorIndex>-1 ){
                                    ToastUtils.showShort(mActivity, "请选择规格");
                                    return;
                                }else if( selectSizeIndex>-1 && selectColorIndex<=-1 ){
                                    ToastUtils.showShort(mActivity, "请选择颜色");
                                    return;
                                }
                                int purchase_count_min = goodsBuySkuNumCcv.getCount();
                                if( purchase_count_min<=0 ){
                                    purchase_count_min=1;
                                    goodsBuySkuNumCcv.setCount(purchase_count_min);
                                }
                                // The guard tests the goods inventory string, but the quantity is
                                // compared with the parsed mGoodsSuk inventory. num is written
                                // before the comparison, so a rejected quantity still updates num.
                                if(mGoodsSuk!=null && !TextUtils.isEmpty(mGoodsDetailBean.getData().getInventory())){


                                    int inventory = StringUtil.parseInt(mGoodsSuk.getInventory());
                                    purchase_count_min = goodsBuySkuNumCcv.getCount();
                                    mGoodsSuk.setNum(purchase_count_min+"");
                                    // Example: count 4 with entry stock "3" gives the over-stock
                                    // toast and no callback.
                                    if( purchase_count_min > inventory ){
                                        ToastUtils.showShort(mActivity,"您购买的数量已超过最大库存");
                                        return;
                                    }

                                    if ( mDialogBtnClickListener != null) {
                                        mDialogBtnClickListener.onAddCartBtnClick(mGoodsSuk);
                                    }
                                }


                            }
                        }

                    }else if( mGoodsDetailBean.getData() != null ){
                            mGoodsSuk = new GoodsSuk();
                            mGoodsSuk.setId("0");
                            mGoodsSuk.setGoods_id(mGoodsDetailBean.getData().getId());

                            int purchase_count_min = goodsBuyNoSkuNumCcv.getCount();
                            if( purchase_count_min<=0 ){
                                purchase_count_min=1;
                                goodsBuyNoSkuNumCcv.setCount(purchase_count_min);
                            }

                            if(mGoodsSuk!=null ){
                                //库总存
                                int inventory = StringUtil.parseInt(mGoodsDetailBean.getData().getInventory());
                                purchase_count_min = goodsBuyNoSkuNumCcv.getCount();
                                mGoodsSuk.setNum( purchase_count_min+"");
                                // Example: total inventory "2" with count 3 gives the over-stock
                                // toast; count 2 passes, and the GoodsSuk is attached to the bean
                                // and sent to onAddCartBtnClick.
                                if( purchase_count_min > inventory ){
                                    ToastUtils.showShort(mActivity,"您购买的数量已超过最大库存");
                                    return;
                                }

                                if ( mDialogBtnClickListener != null) {
                                    mGoodsDetailBean.setGoodsSku( mGoodsSuk );
                                    mDialogBtnClickListener.onAddCartBtnClick(mGoodsSuk);
                            }

                        }
                    }
                    }
                }
                break;
            case R.id.immediately_buy_layout://立即购买
                // Buy follows the cart path's login and selection rules but calls onImmdeiatelyBuy
                // with the bean.
                if( mDialogBtnClickListener!=null ){
                    if (!YuYueGlobalVariable.isLogin) {
                        Route.route().nextController(mActivity, LoginActivity.class.getName(), 0);
                        return;
                    }

                    if( mGoodsDetailBean!=null ){
                        if(mGoodsDetailBean.getData().getSkulist() != null) {
                            if (mGoodsDetailBean.getData().getSkulist().getSkulists() != null && mGoodsDetailBean.getData().getSkulist().getSkulists().size() > 0) {
                                if(sizeList!=null && sizeList.size()>0 && colorList!=null && colorList.size()>0) {
                                    initBtnView();
                                    if( selectSizeIndex<=-1 && selectColorIndex<=-1 ) {
                                        ToastUtils.showShort(mActivity, "请选择规格和颜色");
                                        return;
                                    }else if( selectSizeIndex<=-1 && selectColorIndex>-1 ){
                                        ToastUtils.showShort(mActivity, "请选择规格");
                                        return;
                                    }else if( selectSizeIndex>-1 && selectColorIndex<=-1 ){
                                        ToastUtils.showShort(mActivity, "请选择颜色");
                                        return;
                                    }
                                    int purchase_count_min = goodsBuySkuNumCcv.getCount();
                                    if( purchase_count_min<=0 ){
                                        purchase_count_min=1;
                                        goodsBuySkuNumCcv.setCount(purchase_count_min);
                                    }
                                    // This guard tests mGoodsSuk's inventory string, while the
                                    // comparison below uses the total goods inventory rather than
                                    // the selected entry's stock.
                                    if(mGoodsSuk!=null && !TextUtils.isEmpty(mGoodsSuk.getInventory())){

                                        //库总存
                                        int inventory = StringUtil.parseInt(mGoodsDetailBean.getData().getInventory());

                                        purchase_count_min = goodsBuySkuNumCcv.getCount();
                                        mGoodsSuk.setNum(purchase_count_min+"");
                                        if( purchase_count_min > inventory ){
                                            ToastUtils.showShort(mActivity,"您购买的数量已超过最大库存");
                                            return;
                                        }

                                        if ( mDialogBtnClickListener != null) {
                                            mGoodsDetailBean.setGoodsSku(mGoodsSuk);
                                            mDialogBtnClickListener.onImmdeiatelyBuy( mGoodsDetailBean );
                                        }
                                    }
                                }
                            }

                        }else if( mGoodsDetailBean.getData() != null ){
                            // Goods without a skulist buy through a new GoodsSuk with id "0", the
                            // goods id and the counter quantity, checked against total inventory.
                            mGoodsSuk = new GoodsSuk();
                            mGoodsSuk.setId("0");
                            mGoodsSuk.setGoods_id(mGoodsDetailBean.getData().getId());

                            int purchase_count_min = goodsBuyNoSkuNumCcv.getCount();
                            if( purchase_count_min<=0 ){
                                purchase_count_min=1;
                                goodsBuyNoSkuNumCcv.setCount(purchase_count_min);
                            }

                            if(mGoodsSuk!=null ){
                                //库总存
                                int inventory = StringUtil.parseInt(mGoodsDetailBean.getData().getInventory());
                                purchase_count_min = goodsBuyNoSkuNumCcv.getCount();
                                mGoodsSuk.setNum( purchase_count_min+"");
                                if( purchase_count_min > inventory ){
                                    ToastUtils.showShort(mActivity,"您购买的数量已超过最大库存");
                                    return;
                                }

                                if ( mDialogBtnClickListener != null) {
                                    mGoodsDetailBean.setGoodsSku( mGoodsSuk );
                                    mDialogBtnClickListener.onImmdeiatelyBuy( mGoodsDetailBean );
                                }

                            }
                        }
                    }
                }
                break;
            // Only the parameter panel binds this id; it closes the dialog.
            case R.id.immediately_dialog_goods_parameter_colse://商品参数关闭
                if(dlg!=null){
                    dismissWindow();
                }

                break;
            // Confirm returns without action when there is no bean, or when group buying is on and
            // isGrouping is false.
            case R.id.immediately_buy_comfrim_tv:
                //商品详情立即购买
                if( mGoodsDetailBean==null ){
                    return;
                }

                //团购未参团或开团
                if( isGroupBuy && !isGrouping ){
                    return;
                }

                // The sku path needs non-empty size and colour lists and a non-null skulist.
                // Unlike the cart and buy paths, it does not check that both chips are selected;
                // it relies on mGoodsSuk being resolved.
                if(sizeList!=null && sizeList.size()>0 && colorList!=null && colorList.size()>0 && mGoodsDetailBean.getData().getSkulist()!=null ){
                        //有sku数据
                        int purchase_count_min = goodsBuySkuNumCcv.getCount();
                        if( purchase_count_min<=0 ){
                            purchase_count_min=1;
                            goodsBuySkuNumCcv.setCount(purchase_count_min);
                        }
                        // A null mGoodsSuk or empty entry inventory makes the tap do nothing.
                        // Otherwise the quantity is checked against the entry stock and sent to
                        // onOKBtnClick.
                        if(mGoodsSuk!=null && !TextUtils.isEmpty(mGoodsSuk.getInventory())){

                            //sku 库存
                            int inventory = StringUtil.parseInt(mGoodsSuk.getInventory());
                            purchase_count_min = goodsBuySkuNumCcv.getCount();
                            mGoodsSuk.setNum(purchase_count_min+"");
                            if( purchase_count_min > inventory ){
                                ToastUtils.showShort(mActivity,"您购买的数量已超过最大库存");
                                return;
                            }

                            if ( mDialogBtnClickListener != null) {
                                mDialogBtnClickListener.onOKBtnClick(mGoodsSuk);
                            }
                        }

                //无sku数据，正常购买逻辑处理
                }else{
                    if( mGoodsDetailBean.getData() != null ){
                        // A fresh GoodsSuk with id "0" carries the goods id, the parsed total
                        // inventory as a string, and the quantity.
                        mGoodsSuk = new GoodsSuk();
                        mGoodsSuk.setId("0");
                        mGoodsSuk.setGoods_id(mGoodsDetailBean.getData().getId());

                        int purchase_count_min = goodsBuyNoSkuNumCcv.getCount();
                        if( purchase_count_min<=0 ){
                            purchase_count_min=1;
                            goodsBuyNoSkuNumCcv.setCount(purchase_count_min);
                        }

                        if(mGoodsSuk!=null ){
                            //库总存
                            int inventory = StringUtil.parseInt(mGoodsDetailBean.getData().getInventory());
                            mGoodsSuk.setInventory(inventory+"");
                            if(TextUtils.isEmpty(mGoodsSuk.getInventory())){
                                return;
                            }

                            purchase_count_min = goodsBuyNoSkuNumCcv.getCount();
                            mGoodsSuk.setNum( purchase_count_min+"");
                            // Example: inventory 5 with count 6 gives the over-stock toast; count
                            // 5 reaches onOKBtnClick.
                            if( purchase_count_min > inventory ){
                                ToastUtils.showShort(mActivity,"您购买的数量已超过最大库存");
                                return;
                            }



                            if ( mDialogBtnClickListener != null) {
                                mDialogBtnClickListener.onOKBtnClick(mGoodsSuk);
                            }

                        }
                    }
                }


                break;

            // The group buy button also checks the per-person maximum and the minimum purchase
            // before calling onImmdeiatelyBuy with the bean.
            case R.id.group_buy_comfrim_tv:
                //团购立即购买
                if( mGoodsDetailBean==null ){
                    return;
                }

                if(sizeList!=null && sizeList.size()>0 && colorList!=null && colorList.size()>0 && mGoodsDetailBean.getData().getSkulist()!=null ){
                        //有sku数据
                        int purchase_count_min = goodsBuySkuNumCcv.getCount();
                        if( purchase_count_min<=0 ){
                            purchase_count_min=1;
                            goodsBuySkuNumCcv.setCount(purchase_count_min);
                        }
                        if( mGoodsSuk!=null && !TextUtils.isEmpty(mGoodsSuk.getInventory()) ){

                            //sku 库存
                            int inventory = StringUtil.parseInt(mGoodsSuk.getInventory());
                            purchase_count_min = goodsBuySkuNumCcv.getCount();
                            mGoodsSuk.setNum(purchase_count_min+"");
                            if( purchase_count_min > inventory ){
                                ToastUtils.showShort(mActivity,"您购买的数量已超过最大库存");
                                return;
                            }

                            // An empty maximum leaves purchase_count_max at 0, so any quantity of
                            // 1 or more gives the limit toast. With maximum 3, a count of 4 is
                            // rejected and 3 passes.
                            int purchase_count_max = 0;
                            if( !TextUtils.isEmpty(mGoodsDetailBean.getData().getPurchase_count_max()) ){
                                purchase_count_max = StringUtil.parseInt(mGoodsDetailBean.getData().getPurchase_count_max());
                            }

                            if( purchase_count_min > purchase_count_max ){
                                ToastUtils.showShort(mActivity,"您购买的数量已超过最限购");
                                return;
                            }


                            // purchase_count_min is reused to hold the goods minimum, and stock
                            // must reach it. For example, entry stock 2 with minimum 3 gives the
                            // stock toast.
                            if( !TextUtils.isEmpty(mGoodsDetailBean.getData().getPurchase_count_min()) ){

                                purchase_count_min = StringUtil.parseInt(mGoodsDetailBean.getData().getPurchase_count_min());
                                if( inventory < purchase_count_min ){
                                    ToastUtils.showShort(mActivity,"您购买的数量已超过最大库存");
                                    return;
                                }else{
                                    if( mDialogBtnClickListener!=null ){
                                        // The resolved entry is attached to the bean so the
                                        // listener receives both in one object.
                                        mGoodsDetailBean.setGoodsSku( mGoodsSuk );
                                        mDialogBtnClickListener.onImmdeiatelyBuy( mGoodsDetailBean );
                                    }

                                }
                            }else{
                                if( mDialogBtnClickListener!=null ){
                                    mGoodsDetailBean.setGoodsSku( mGoodsSuk );
                                    mDialogBtnClickListener.onImmdeiatelyBuy( mGoodsDetailBean );
                                }

                            }


                        }

                    //无sku数据，正常购买逻辑处理
                }else{
                    if( mGoodsDetailBean.getData() != null ){
                        // The no-sku group path builds a GoodsSuk with id "0" and runs the same
                        // stock, maximum and minimum checks against the total goods inventory.
                        mGoodsSuk = new GoodsSuk();
                        mGoodsSuk.setId("0");
                        mGoodsSuk.setGoods_id(mGoodsDetailBean.getData().getId());

                        int purchase_count_min = goodsBuyNoSkuNumCcv.getCount();
                        if( purchase_count_min<=0 ){
                            purchase_count_min=1;
                            goodsBuyNoSkuNumCcv.setCount(purchase_count_min);
                        }

                        if( mGoodsSuk!=null ){
                            //库总存
                            int inventory = StringUtil.parseInt(mGoodsDetailBean.getData().getInventory());
                            mGoodsSuk.setInventory(inventory+"");
                            if(TextUtils.isEmpty(mGoodsSuk.getInventory())){
                                return;
                            }

                            purchase_count_min = goodsBuyNoSkuNumCcv.getCount();
                            mGoodsSuk.setNum( purchase_count_min+"");
                            if( purchase_count_min > inventory ){
                                ToastUtils.showShort(mActivity,"您购买的数量已超过最大库存");
                                return;
                            }

                            int purchase_count_max = 0;
                            if( !TextUtils.isEmpty(mGoodsDetailBean.getData().getPurchase_count_max()) ){
                                purchase_count_max = StringUtil.parseInt(mGoodsDetailBean.getData().getPurchase_count_max());
                            }

                            // Same limit rule as the sku path: with an empty maximum, every
                            // positive count is rejected.
                            if( purchase_count_min > purchase_count_max ){
                                ToastUtils.showShort(mActivity,"您购买的数量已超过最限购");
                                return;
                            }


                            if( !TextUtils.isEmpty(mGoodsDetailBean.getData().getPurchase_count_min()) ){

                                purchase_count_min = StringUtil.parseInt(mGoodsDetailBean.getData().getPurchase_count_min());
                                // Example: total stock 4 with goods minimum 5 gives the stock
                                // toast; minimum 2 passes and notifies the listener.
                                if( inventory < purchase_count_min ){
                                    ToastUtils.showShort(mActivity,"您购买的数量已超过最大库存");
                                    return;
                                }else{
                                    if( mDialogBtnClickListener!=null ){
                                        mGoodsDetailBean.setGoodsSku( mGoodsSuk );
                                        mDialogBtnClickListener.onImmdeiatelyBuy( mGoodsDetailBean );
                                    }

                                }
                            }else{
                                if( mDialogBtnClickListener!=null ){
                                    mGoodsDetailBean.setGoodsSku( mGoodsSuk );
                                    mDialogBtnClickListener.onImmdeiatelyBuy( mGoodsDetailBean );
                                }

                            }
                        }
                    }
                }


                break;
        }
    }


    /**
     * 显示已选的规格和颜色
     */
    private void setColorAndSize(){
        // Builds the selection label from the two indices. A selected size only gives 已选规格:S, both
        // give size and colour separated by spaces, and neither gives the prompt to choose.
        GoodsSize tempSize = null;
        GoodsColor tempColor = null;
        // The indices must be valid for sizeList and colorList, which holds because they only come
        // from chip positions.
        if( selectSizeIndex>-1 && selectColorIndex <=-1 ){
            tempSize = sizeList.get(selectSizeIndex);
        }else if( selectSizeIndex <=-1 && selectColorIndex>-1 ){
            tempColor = colorList.get(selectColorIndex);
        }else if( selectSizeIndex>-1 && selectColorIndex>-1 ){
            tempSize = sizeList.get(selectSizeIndex);
            tempColor = colorList.get(selectColorIndex);
        }

        if( tempSize!=null && tempColor==null ){
            selectedInfo.setText("已选规格:"+tempSize.getSize());
        }else if( tempSize==null && tempColor!=null ){
            selectedInfo.setText("已选颜色:"+tempColor.getColor());
        }else if( tempSize!=null && tempColor!=null ){
            selectedInfo.setText("已选规格:"+tempSize.getSize()+"      已选颜色:"+tempColor.getColor());
        }else{
            selectedInfo.setText("请选择规格和颜色");
        }



    }


    /**
     * Searches goodsSukList for the first entry matching the last tapped size, colour, or both,
     * depending on which indices are set, and stores it in mGoodsSuk.
     */
    private GoodsSuk getGoodsSkuData(){


        if (selectSizeIndex>=0 && selectColorIndex<0) {
            //选择规格
            GoodsSuk tempGoodsSuk;
            for (int j = 0; j < goodsSukList.size(); j++) {
                tempGoodsSuk = goodsSukList.get(j);

                // Matching uses the goodsSize and goodsColor objects from the last tap, not the
                // indices. With no match, mGoodsSuk keeps its previous value.
                if( goodsSize!=null && goodsSize.getSize().equals(tempGoodsSuk.getSize()) ) {
                    mGoodsSuk = tempGoodsSuk;
                    break;
                }
            }

        }else if(selectSizeIndex<0 && selectColorIndex>=0){
            //选择颜色
            GoodsSuk tempGoodsSuk;
            for (int j = 0; j < goodsSukList.size(); j++) {
                tempGoodsSuk = goodsSukList.get(j);

                if( goodsColor!=null && goodsColor.getColor().equals(tempGoodsSuk.getColor()) ) {
                    mGoodsSuk = tempGoodsSuk;
                    break;
                }
            }
        }else if(selectSizeIndex>=0 && selectColorIndex>=0){
            //选择规格和颜色
            GoodsSuk tempGoodsSuk;
            for (int j = 0; j < goodsSukList.size(); j++) {
                tempGoodsSuk = goodsSukList.get(j);

                // Both must match. Example: size "M" and colour "red" select the first entry whose
                // size is "M" and colour is "red".
                if (goodsSize!=null && goodsColor!=null && (goodsSize.getSize().equals(tempGoodsSuk.getSize()) && goodsColor.getColor().equals(tempGoodsSuk.getColor()))) {
                    mGoodsSuk = tempGoodsSuk;
                    break;
                }
            }
        }
        // Returns mGoodsSuk, which keeps its current value when neither index is set or nothing
        // matched.
        return mGoodsSuk;
    }


    /**
     * 显示选择不规格库存信息
     * @param goodsSuk
     */

    private void setInItView( GoodsSuk goodsSuk ){
        // A null entry leaves the image, price and stock as they were. Otherwise the picture is
        // loaded only when picids is present, and the stock label changes only when inventory is
        // present.
        if( goodsSuk!=null ){
            if(!TextUtils.isEmpty(goodsSuk.getPicids()) ){
                GlobleLoadImage.loadImage(goodsSuk.getPicids(),R.mipmap.load_default_mid_square,R.mipmap.load_default_mid_square,goodsIv, mActivity);
            }

            // The price is taken from the entry unconditionally, so it replaces any min~max range
            // shown before.
            goodsPriceTv.setText("¥"+ MallUtils.getPrice(goodsSuk.getPrice()));


            int inventory ;
            if(!TextUtils.isEmpty(goodsSuk.getInventory())){
                inventory = StringUtil.parseInt(goodsSuk.getInventory());
                goodsStockTv.setText("库存"+inventory+"件");
            }
        }
    }

    /**
     * 尺码
     * @param frameLayout
     */
    private void inflateSizeFlowLayout(FrameLayout frameLayout) {
        // Creates a FlowLayout with 20dp and 10dp spacing and adds one black 16dp chip per size.
        // Each chip is also recorded in sizeTextViews with a true status.
        FlowLayout flowLayout = new FlowLayout(UIUtils.getContext());
        flowLayout.setSpace(UIUtils.getIntFromDimens(R.dimen.dimens_20dp), UIUtils.getIntFromDimens(R.dimen.dimens_10dp));


        if( sizeList!=null && sizeList.size()>0 ){
            for(int i=0;i<sizeList.size();i++){
                final TextView textView = new TextView(UIUtils.getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
                textView.setTextColor(Color.BLACK);

                int padding = UIUtils.getIntFromDimens(R.dimen.dimens_3dp);
                int paddingX = UIUtils.getIntFromDimens(R.dimen.dimens_20dp);
                textView.setPadding(paddingX, padding, paddingX, padding);
                final GoodsSize goodsSize = sizeList.get(i);
                textView.setText(goodsSize.getSize() );
                sizeTextViews.add(textView);
                sizeTextViewStatus.add(true);

                // The index i matches the loop order, so chip i is also child i of the flow
                // layout.
                flowLayout.addView(textView,i);

            }

        }


        // Clears the container before adding the new flow so that only one set of chips is shown.
        frameLayout.removeAllViews();
        frameLayout.addView(flowLayout);

        //更新当前尺码状态
        updateSizeLayout();


    }



    /**
     * 颜色
     * @param frameLayout
     */
    private void inflateColorFlowLayout(FrameLayout frameLayout) {
        // Mirror of the size builder for colours; each chip goes into colorTextViews with a true
        // status, in colorList order.
        FlowLayout flowLayout = new FlowLayout(UIUtils.getContext());
        flowLayout.setSpace(UIUtils.getIntFromDimens(R.dimen.dimens_20dp), UIUtils.getIntFromDimens(R.dimen.dimens_10dp));



        if( colorList!=null && colorList.size()>0 ){
            for(int i=0;i<colorList.size();i++){
                final TextView textView = new TextView(UIUtils.getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
                int padding = UIUtils.getIntFromDimens(R.dimen.dimens_3dp);
                int paddingX = UIUtils.getIntFromDimens(R.dimen.dimens_20dp);
                textView.setPadding(paddingX, padding, paddingX, padding);
                textView.setTextColor(Color.BLACK);
                final GoodsColor goodsColor = colorList.get(i);
                textView.setText(goodsColor.getColor() );
                colorTextViews.add(textView);
                colorTextViewStatus.add(true);

                flowLayout.addView(textView);

            }

        }


        frameLayout.removeAllViews();
        frameLayout.addView(flowLayout);

        //更新当前颜色状态情况
        updateColorLayout();
    }

    /**
     *
     *  尺码的显示状态
     */
    private void updateSizeLayout() {

        // Restyles each size chip. While no colour is selected, every size chip is enabled. Once a
        // colour is selected, chips whose status is false are greyed and lose their listener. The
        // selected chip is highlighted last, and the footer is refreshed.
        if( sizeTextViews!=null && sizeTextViews.size()>0 ){

            final int sizeTvs = sizeTextViews.size();

            for (int i = 0; i <sizeTvs ; i++) {
                final TextView textView = sizeTextViews.get(i);
                final int position = i;

                textView.setBackgroundResource(R.drawable.shape_label_input_gray_white_radius);
                if(sizeTextViewStatus!=null && sizeTextViewStatus.size()>0){
                    // With no colour chosen, the status list is ignored and the chip is enabled,
                    // and continue skips the status check below.
                    if( selectColorIndex<0 ){
                        textView.setBackgroundResource(R.drawable.shape_label_input_gray_white_radius);
                        textView.setTextColor(mActivity.getResources().getColor(R.color.textcolor_0000000));

                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                clickSizeLayout( position );
                            }
                        });
                        continue;
                    }


                    boolean selectStatus = sizeTextViewStatus.get(i);
                    if( selectStatus ){
                        textView.setBackgroundResource(R.drawable.shape_label_input_gray_white_radius);


                        textView.setTextColor(mActivity.getResources().getColor(R.color.textcolor_0000000));

                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                clickSizeLayout( position );
                            }
                        });
                    }else{
                        //库存为0
                        textView.setBackgroundResource(R.drawable.shape_label_input_gray_radius);
                        textView.setTextColor( mActivity.getResources().getColor(R.color.textcolor_999999) );
                        textView.setOnClickListener(null);
                    }
                }





            }

             // Applied after the loop so the highlight overrides the style set inside it; the
             // index must be within sizeTextViews.
             if( selectSizeIndex>-1 ){
                final TextView textView = sizeTextViews.get(selectSizeIndex);
                 textView.setBackgroundResource(R.drawable.shape_label_input_black_radius);
                 textView.setTextColor(mActivity.getResources().getColor(R.color.textcolor_ffffff));

             }

        }

        // initBtnView runs even when there are no size chips, so the footer always matches the
        // current selection.
        initBtnView();
    }



    /**
     * 颜色的显示状态
     */
    private void updateColorLayout() {

        // Mirror of updateSizeLayout for colours: the status list matters only once a size is
        // selected. Then the selected colour is highlighted and the footer is refreshed.
        if( colorTextViews!=null && colorTextViews.size()>0 ){

            final int colorTvs = colorTextViews.size();

            for (int i = 0; i <colorTvs ; i++) {
                final TextView textView = colorTextViews.get(i);
                final int position = i;
                if(colorTextViewStatus!=null && colorTextViewStatus.size()>0){

                    // With no size chosen, every colour chip is enabled and the status check below
                    // is skipped.
                    if( selectSizeIndex<0 ){
                        textView.setBackgroundResource(R.drawable.shape_label_input_gray_white_radius);


                        textView.setTextColor(mActivity.getResources().getColor(R.color.textcolor_0000000));

                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                clickColorLayout( position );
                            }
                        });
                        continue;
                    }


                    boolean selectStatus = colorTextViewStatus.get(i);
                    if( selectStatus ){
                        textView.setBackgroundResource(R.drawable.shape_label_input_gray_white_radius);


                        textView.setTextColor(mActivity.getResources().getColor(R.color.textcolor_0000000));

                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                clickColorLayout( position );
                            }
                        });
                    }else{
                        //库存为0
                        textView.setBackgroundResource(R.drawable.shape_label_input_gray_radius);
                        textView.setTextColor( mActivity.getResources().getColor(R.color.textcolor_999999) );
                        textView.setOnClickListener(null);
                    }
                }




            }

            // The selected colour is drawn with the black shape and white text after the loop.
            if( selectColorIndex>-1 ){
                final TextView textView = colorTextViews.get(selectColorIndex);
                textView.setBackgroundResource(R.drawable.shape_label_input_black_radius);
                textView.setTextColor(mActivity.getResources().getColor(R.color.textcolor_ffffff));

            }

        }
        initBtnView();
    }

    /**
     * Toggles the size selection, recomputes which colours are clickable, resolves the matching
     * entry, and then redraws both chip rows and the footer.
     */
    private void clickSizeLayout( int position ){

        //点击选中
        if( position == selectSizeIndex ){
            selectSizeIndex = -1;
        }else{
            selectSizeIndex = position;
        }

        // All colours are first marked unavailable, and then the loop below re-enables some of
        // them.
        if( colorTextViewStatus!=null && colorTextViewStatus.size()>0 ) {
            int colorTvs = colorTextViewStatus.size();
            //重置颜色状态
            for (int i = 0; i < colorTvs; i++) {
                colorTextViewStatus.set(i, false);
            }
        }


        if( sizeList!=null && sizeList.size()>0 ){
            // goodsSize is set to the tapped size even when the tap clears the selection.
            goodsSize = sizeList.get(position);
            if( goodsSize!=null && goodsSukList!=null && goodsSukList.size()>0 ){

                //标签逻辑关联判断
                String color;
                int colorIndex;
                GoodsSuk tempGoodsSuk;
                // Every entry with positive stock enables its colour, whatever its size. For
                // example, entries (S, red, 0), (M, red, 4) and (S, blue, 2) leave both red and
                // blue enabled.
                for (int i = 0; i < goodsSukList.size(); i++) {
                    color = goodsSukList.get(i).getColor();
                    // findColorIndex calls equals on the entry colour, so each entry in
                    // goodsSukList needs a non-null colour.
                    colorIndex = findColorIndex(color);


                    tempGoodsSuk = goodsSukList.get(i);

                    int inventory = 0;
                    if(!TextUtils.isEmpty(tempGoodsSuk.getInventory())){
                        inventory = StringUtil.parseInt(tempGoodsSuk.getInventory());
                    }


                    if( colorIndex>-1 && inventory>0 ){
                        colorTextViewStatus.set( colorIndex,true );
                    }
                }

            }

        }


        // Image, price and stock are refreshed only while something is selected; clearing both
        // selections leaves the last entry's values showing.
        if(selectSizeIndex>=0 || selectColorIndex>=0){
            setInItView( getGoodsSkuData() );
        }

        // The label is set first. Each update method then calls initBtnView, so the footer is
        // recomputed twice.
        setColorAndSize();
        updateSizeLayout();
        updateColorLayout();

    }

    /**
     * 获取颜色index
     * @param color
     * @return
     */
    private int findColorIndex( String color ){
        // Linear search of colorList returning the first index whose colour equals the argument,
        // or -1 when none matches.
        int size = colorList.size();
        String tempColor ;
        for (int i = 0; i < size; i++) {
            tempColor = colorList.get(i).getColor();
            if( color.equals(tempColor) ){
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取尺码index
     * @param size
     * @return
     */

    private int findSizeIndex( String size ){
        // Linear search of sizeList for an equal size string, returning its index or -1.
        String tempSize;
        for (int i = 0; i < sizeList.size(); i++) {
            tempSize = sizeList.get(i).getSize();
            if( size.equals(tempSize) ){
                return i;
            }
        }
        return -1;
    }


    /**
     * Mirror of clickSizeLayout: it toggles the colour index, marks sizes clickable when any entry
     * with that size has stock, and resolves the entry. The whole refresh runs only when colorList
     * is non-empty.
     */
    private void clickColorLayout( int position ){
        //点击选中
        if( position == selectColorIndex ){
            selectColorIndex = -1;
        }else{
            selectColorIndex = position;
        }

        if( sizeTextViewStatus!=null && sizeTextViewStatus.size()>0 ){
            int colorTvs = sizeTextViewStatus.size();
            //重置尺码状态
            for (int i = 0; i <colorTvs ; i++) {
                sizeTextViewStatus.set( i,false );
            }
        }



        if( colorList!=null && colorList.size()>0 ){
            goodsColor = colorList.get(position);

            //关联标签逻辑关联判断
            if( goodsColor!=null && goodsSukList!=null && goodsSukList.size()>0 ){
                String size;
                int sizeIndex;
                GoodsSuk tempGoodsSuk;

                for (int i = 0; i < goodsSukList.size(); i++) {
                    size = goodsSukList.get(i).getSize();
                    sizeIndex = findSizeIndex(size);

                    tempGoodsSuk = goodsSukList.get(i);

                    int inventory = 0;
                    if(!TextUtils.isEmpty(tempGoodsSuk.getInventory())){
                        inventory = StringUtil.parseInt(tempGoodsSuk.getInventory());
                    }

                    // Sizes of entries with positive stock become clickable regardless of their
                    // colour; entries whose size is not in sizeList give -1 and are skipped.
                    if( sizeIndex>-1 && inventory>0 ){
                        sizeTextViewStatus.set( sizeIndex,true );
                    }
                }





            }

            if(selectSizeIndex>=0 || selectColorIndex>=0){
                setInItView( getGoodsSkuData() );
            }


            setColorAndSize();
            // Colours are redrawn before sizes here, the reverse of the order used by
            // clickSizeLayout.
            updateColorLayout();
            updateSizeLayout();
        }
    }


    /**
     * Sets the footer from the selection. Both chips selected with a resolved entry gives an
     * active or sold-out button; anything less gives a disabled textcolor_c5c5c5 button. With both
     * selected but mGoodsSuk null, nothing changes.
     */
    private void initBtnView(){
        //判断当前是否可以下单出库
        if( selectSizeIndex>=0 && selectColorIndex>=0 ){
            if(mGoodsSuk!=null){
                // Only the exact string "0" counts as sold out here, and getInventory() must be
                // non-null.
                if(!mGoodsSuk.getInventory().equals("0")){
                    if(footerBtnType.equals( GROP_BUY_BTN_TYPE )){
                        mComfrimTv.setVisibility(View.GONE);
                        mGroupComfrimTv.setVisibility(View.VISIBLE);
                        mGroupComfrimTv.setText("立即参团");
                        if(!TextUtils.isEmpty(mGoodsSuk.getEnd_time()) ){
                            // For group buys, an entry end_time of "0" disables "立即参团", while any
                            // other value, or an empty one, enables it.
                            if( mGoodsSuk.getEnd_time().equals("0") ){
                                mGroupComfrimTv.setBackgroundResource(R.color.textcolor_c5c5c5);
                                mGroupComfrimTv.setOnClickListener(null);
                            }else{
                                mGroupComfrimTv.setBackgroundResource(R.color.textcolor_282828);
                                mGroupComfrimTv.setOnClickListener(this);
                            }
                        }else{
                            mGroupComfrimTv.setBackgroundResource(R.color.textcolor_282828);
                            mGroupComfrimTv.setOnClickListener(this);
                        }

                    }else{
                        // Ordinary buys show an enabled "确定" button and hide the group button.
                        mGroupComfrimTv.setVisibility(View.GONE);
                        mComfrimTv.setVisibility(View.VISIBLE);
                        mComfrimTv.setBackgroundResource(R.color.textcolor_282828);
                        mComfrimTv.setText("确定");
                        mComfrimTv.setOnClickListener(this);
                    }


                }else{
                    //无库存
                    if(footerBtnType.equals( GROP_BUY_BTN_TYPE )){
                        mComfrimTv.setVisibility(View.GONE);
                        mGroupComfrimTv.setVisibility(View.VISIBLE);
                        mGroupComfrimTv.setText("已售完");
                        mGroupComfrimTv.setBackgroundResource(R.color.textcolor_cccccc);
                        mGroupComfrimTv.setOnClickListener(null);
                    }else{
                        mGroupComfrimTv.setVisibility(View.GONE);
                        mComfrimTv.setVisibility(View.VISIBLE);
                        mComfrimTv.setText("已售完");
                        mComfrimTv.setBackgroundResource(R.color.textcolor_cccccc);
                        mComfrimTv.setOnClickListener(null);
                    }
                }
            }

        }else{
            // Without both chips selected, the type-matched button keeps its visibility but is
            // greyed and loses its listener.
            if(footerBtnType.equals( GROP_BUY_BTN_TYPE )){
                //不可以下单出库
                mGroupComfrimTv.setBackgroundResource(R.color.textcolor_c5c5c5);
                mGroupComfrimTv.setText("立即参团");
                mGroupComfrimTv.setOnClickListener(null);
            }else{
                mComfrimTv.setBackgroundResource(R.color.textcolor_c5c5c5);
                mComfrimTv.setText("确定");
                mComfrimTv.setOnClickListener(null);
            }
        }
    }





    /**
     * The close and create-window callbacks pass straight to the base class.
     */
    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean dialog,
                                      boolean userGesture, Message resultMsg) {
            return super.onCreateWindow(view, dialog, userGesture, resultMsg);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 final JsResult result) {
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());

            // The alert is confirmed at once and true is returned, so the page continues and the
            // WebView shows no alert of its own; the builder above is never shown.
            result.confirm();
            return true;
        }

    }
}
