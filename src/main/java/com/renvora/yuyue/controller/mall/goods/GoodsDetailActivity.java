/*
 * Shows one mall product, loads its detail over the network and drives a footer for favorites,
 * cart, immediate buy and group buy. onCreate reads the goods id and detail type from the intent,
 * builds the views and requests either the normal or the group detail, depending on whether the
 * type extra is empty. Every request goes out through doTask under a method name, and every answer
 * comes back to refreshData keyed by that name, with failures going to requestFailedHandle. A
 * successful detail load builds the two stacked fragments and then updates the cart badge, message
 * dot, footer buttons and favorite color. A successful favorite toggle or cart addition requests
 * the detail again, so the page follows the server's state.
 */
package com.renvora.yuyue.controller.mall.goods;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.renvora.frame.base.CommonBaseFragmentActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.DeviceUtil;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.constacts.YuYueGlobalVariable;
import com.renvora.yuyue.controller.mall.cart.CreateOrderActivity;
import com.renvora.yuyue.controller.mall.cart.MallCartActivity;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.dialog.GoodsImmediatelyBuyDialog;
import com.renvora.yuyue.networkservice.ParameterService;
import com.renvora.yuyue.networkservice.model.Goods;
import com.renvora.yuyue.networkservice.model.GoodsSuk;
import com.renvora.yuyue.networkservice.model.mallbean.GoodsDetailBean;
import com.renvora.yuyue.networkservice.model.mallbean.MallBaseBean;
import com.renvora.yuyue.utils.MallUtils;
import com.renvora.yuyue.utils.StringUtil;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.viewmodel.mall.GoodsDetailViewModel;
import com.renvora.yuyue.widget.IconView;
import com.renvora.yuyue.widget.NoDataView;
import com.renvora.yuyue.widget.TitleBarMoreView;
import com.renvora.yuyue.widget.TitleBarView;
import com.renvora.yuyue.widget.goods.DragLayout;

import java.util.HashMap;

import org.json.simple.JSONObject;

public class GoodsDetailActivity extends CommonBaseFragmentActivity implements View.OnClickListener {

	private TitleBarView mTitleBarView; // 标题栏
	private TitleBarMoreView mTitleBarMoreView;
	private FrameLayout mTopLayout;
	private FrameLayout mBouttomLayout;

	/**
	 * Holds the top and bottom fragment frames; the next-page listener it receives on the first
	 * load has an empty body.
	 */
	private DragLayout mDraglayout;

	/**
	 * Both fragments are built by newInstance from the bean held at that moment, on every
	 * successful detail load.
	 */
	protected GoodsDetailTopFragment goodsDetailTopFragment;
	protected GoodsDetailBottomFragment goodsDetailFragment2;

	private NoDataView mNoDataView;

	// start for goods detail foot layout
	private LinearLayout mGoodsDetailLatout;
	private LinearLayout mCustomerServiceLayout;
	private LinearLayout mFavoritesLayout;
	private IconView mFavoritesIv;
	private TextView mFavoritesTv;
	private LinearLayout mAddCartLayout;
	private LinearLayout mBuyNowLayout;
	private LinearLayout mGroupLayout;

	private LinearLayout mSoldOutsLayout;

	/**
	 * Read from the "goods_id" extra and sent with the detail and favorite requests.
	 */
	private String goodsid;
	/**
	 * Flipped by the right1 title button and passed to the more view each time it is shown.
	 */
	private boolean isShowMoreView = false;

	/**
	 * The SKU most recently sent by addCart.
	 */
	private GoodsSuk mGoodsSuk;

	private String click_type;// 点击类型
	/**
	 * Null or empty selects the normal-goods path; any other value selects group buy, which
	 * changes the detail endpoint, the favorite type ("1"), the footer layout and the "1001" extra
	 * sent to the order screen.
	 */
	private String goodsDetailType;// 商品详情类型

	/**
	 * Null until the first detail response, then replaced by each later detail response.
	 */
	protected GoodsDetailBean mGoodsDetailBean;

	/**
	 * refreshData reads every parsed result from this model rather than from the token.
	 */
	private GoodsDetailViewModel goodsDetailViewModel;

	/**
	 * Static, so all instances of this screen share it; onActivityResult uses it, so
	 * initYoumengShare must have run first.
	 */
	public static UMSocialService mController;

	/**
	 * Set by the footer button that opens the purchase dialog; onOKBtnClick reads it to choose
	 * between adding to cart and opening the order screen.
	 */
	private boolean isAddCart = false;

	// 是否首次进入该页面
	private boolean isFirst = true;

	/**
	 * 
	 * getxxxDetail，更新全部数据
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The detail fragments hold their data only in fields set by newInstance, so saved ones are
		// not restored; the detail is loaded again below and fresh fragments are added.
		super.onCreate(null);
		// Must come before initView, because every findViewById there looks in this layout.
		setContentView(R.layout.activity_goods_detail);
		if (getIntent() != null) {
			this.goodsid = getIntent().getStringExtra("goods_id");// 商品id
			this.click_type = getIntent().getStringExtra("click_type");// 点击类型
			this.goodsDetailType = getIntent().getStringExtra("goods_detail_type ");// 商品详情类型

			// 配置view
			initView();

			// 配置TitleBarView
			setTitleView();
			
			// Sets mController before any activity result can arrive, which onActivityResult
			// depends on.
			initYoumengShare();//初始化分享界面
			// The same empty-or-not test on goodsDetailType picks the endpoint here, in the reload
			// listener and after a favorite or cart success.
			if (TextUtils.isEmpty(goodsDetailType)) {
				getGoodsDetail(goodsid);
			} else {
				getGroupGoodsDetail(goodsid);
				// Tells the more view that this page is a group-buy product.
				mTitleBarMoreView.setIsGroupBuy(true);
			}
		}

	}

	/**
	 * 
	 * 初始化view
	 */
	private void initView() {
		mTitleBarView = (TitleBarView) findViewById(R.id.goods_detail_title);
		mTitleBarMoreView = (TitleBarMoreView) findViewById(R.id.goods_detail_titleBar_view);
		mTitleBarMoreView.shareLayout.setVisibility(View.VISIBLE);
		mTitleBarMoreView.shareLineTv.setVisibility(View.VISIBLE);
		
		mGoodsDetailLatout = (LinearLayout) findViewById(R.id.goods_detail_layout);
		mNoDataView = (NoDataView) findViewById(R.id.goods_detail_nodataview);
		mNoDataView.isNetWork(0);
		// A retry from the no-data view repeats the same endpoint choice as onCreate, so a failed
		// group detail is retried as a group detail.
		mNoDataView.setReLoadListener(new NoDataView.ReLoadListener() {

			@Override
			public void reLoad() {
				if (TextUtils.isEmpty(goodsDetailType)) {
					getGoodsDetail(goodsid);
				} else {
					getGroupGoodsDetail(goodsid);
				}
			}
		});
		mDraglayout = (DragLayout) findViewById(R.id.goods_detail_drglayout);
		mTopLayout = (FrameLayout) findViewById(R.id.goods_detail_top_layout);
		mBouttomLayout = (FrameLayout) findViewById(R.id.goods_detail_bottom_layout);

		// start for goods detail foot layout
		mCustomerServiceLayout = (LinearLayout) findViewById(R.id.goods_footer_customer_service_layout);
		// Each footer layout reports to this activity's onClick, which dispatches by view id.
		mCustomerServiceLayout.setOnClickListener(this);
		mFavoritesLayout = (LinearLayout) findViewById(R.id.goods_footer_favorites_layout);
		mFavoritesLayout.setOnClickListener(this);
		mFavoritesIv = (IconView) findViewById(R.id.nall_goods_footer_favorites_iv);
		mFavoritesTv = (TextView) findViewById(R.id.nall_goods_footer_favorites_tv);
		mAddCartLayout = (LinearLayout) findViewById(R.id.goods_footer_add_cart_layout);
		mAddCartLayout.setOnClickListener(this);
		mBuyNowLayout = (LinearLayout) findViewById(R.id.goods_footer_buy_now_layout);
		mBuyNowLayout.setOnClickListener(this);
		mSoldOutsLayout = (LinearLayout) findViewById(R.id.goods_footer_sold_outs_layout);
		mGroupLayout = (LinearLayout) findViewById(R.id.goods_footer_group_layout);
		// initFooterLayoutView may later clear this listener to disable the group button when
		// group buying is unavailable.
		mGroupLayout.setOnClickListener(this);

	}

	/**
	 * 
	 * 设置标题栏view
	 */
	private void setTitleView() {
		// Left icon finishes the screen, right2 opens the cart and right1 toggles the more view;
		// all clicks arrive at onClick.
		this.mTitleBarView.titleHeaderTitleTv.setText("商品详情");

		this.mTitleBarView.titleHeaderLeftIv.setText(R.string.fanhui);
		this.mTitleBarView.titleHeaderLeftIv.setOnClickListener(this);

		this.mTitleBarView.titleHeaderRight2Layout.setVisibility(View.VISIBLE);
		this.mTitleBarView.titleHeaderRight2Iv.setText(R.string.gouwuche);
		this.mTitleBarView.titleHeaderRight2Layout.setOnClickListener(this);

		this.mTitleBarView.titleHeaderRight1Iv.setText(R.string.bianji);
		this.mTitleBarView.titleHeaderRight1Iv.setOnClickListener(this);
	}

	/**
	 * Any isCollect value other than "0" is shown as collected, in red. It is called inside
	 * refreshData's try block, so a null isCollect throws there and is caught.
	 */
	private void initFavoritesView() {
		if (mGoodsDetailBean.getData().getIsCollect().equals("0")) {// 未收藏
			mFavoritesIv.setTextColor(getResources().getColor(R.color.color_gray));
			mFavoritesTv.setTextColor(getResources().getColor(R.color.color_gray));
		} else {// 已收藏
			mFavoritesIv.setTextColor(getResources().getColor(R.color.color_red));
			mFavoritesTv.setTextColor(getResources().getColor(R.color.color_red));
		}
	}

	/**
	 * 
	 * 初始化fragment
	 */
	private void initFragement() {
		// Reads goods_id again from the intent rather than using the field set in onCreate.
		if (getIntent() != null) {
			this.goodsid = getIntent().getStringExtra("goods_id");
			this.goodsDetailTopFragment = GoodsDetailTopFragment.newInstance(this, goodsid, mGoodsDetailBean, click_type,
					goodsDetailType);
			this.goodsDetailFragment2 = GoodsDetailBottomFragment.newInstance(this, mGoodsDetailBean);
			// Only the first successful load adds fragments to the frames. Later loads, after a
			// favorite toggle or cart add, take the else branch and call the refresh methods
			// instead of adding another pair.
			if (isFirst) {
				isFirst = false;
				if (getSupportFragmentManager() != null && getSupportFragmentManager().beginTransaction() != null) {
					getSupportFragmentManager().beginTransaction().add(R.id.goods_detail_top_layout, this.goodsDetailTopFragment).add(R.id.goods_detail_bottom_layout, this.goodsDetailFragment2)
							.commit();
				}
				DragLayout.ShowNextPageNotifier nextIntf = new DragLayout.ShowNextPageNotifier() {
					@Override
					public void onDragNext() {
					}
				};
				mDraglayout.setNextPageListener(nextIntf);
			} else {
				// Order of calls: refreshSucces on the top fragment, then initData on the bottom
				// one, then initData on the top one.
				this.goodsDetailTopFragment.refreshSucces();
				this.goodsDetailFragment2.initData();
				this.goodsDetailTopFragment.initData();
			}

		}
	}

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		// Casts the base class's model once it is bound; refreshData dereferences this field for
		// every response.
		goodsDetailViewModel = (GoodsDetailViewModel) baseViewModel;
	}

	/**
	 * 
	 * 获取商品详情
	 */
	private void getGoodsDetail(String goodsid) {
		// The Gson-serialized parameters are wrapped by ParameterService.getParams and sent under
		// "requestParam". Detail requests send requestType "1"; the favorite and cart requests
		// send "2".
		Gson gson = new Gson();
		String json = gson.toJson(ParameterService.getGoodsDetailParam(goodsid));
		String param = ParameterService.getParams(json);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("requestParam", param);
		map.put("requestType", "1");
		// The task name comes back as token.method, which is how refreshData picks its branch.
		doTask("getMallGoodsDetail", map);
	}

	/**
	 * 团购商品获取详情
	 */
	private void getGroupGoodsDetail(String goodsid) {
		// Unlike the normal detail request, this one shows the loading dialog; refreshData or
		// requestFailedHandle closes it.
		PromptManager.showLoddingDialog(this);
		Gson gson = new Gson();
		String json = gson.toJson(ParameterService.getGoodsDetailParam(goodsid));
		String param = ParameterService.getParams(json);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("requestParam", param);
		map.put("requestType", "1");
		doTask("getMallGroupGoodsDetail", map);
	}

	/**
	 * 
	 * 获取商品收藏
	 */
	private void getGoodsCollect() {
		PromptManager.showLoddingDialog(this);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("goodsid", goodsid);
		// Type "0" marks a normal product and "1" a group-buy product.
		if (TextUtils.isEmpty(goodsDetailType)) {
			map.put("type", "0");
		} else {
			map.put("type", "1");
		}
		map.put("requestType", "2");
		doTask("getMallGoodsCollect", map);
	}

	/**
	 * 添加商品到购物车中
	 */
	private void addCart(GoodsSuk goodsSuk) {
		// goodsInfo is a JSON array holding one object with goods id, SKU id and count, the same
		// shape the order screen receives.
		mGoodsSuk = goodsSuk;
		JSONObject obj = new JSONObject();
		obj.put("goodsid", mGoodsSuk.getGoods_id());
		obj.put("skuid", mGoodsSuk.getId());
		obj.put("num", mGoodsSuk.getNum());
		String goodsInfo = "[" + obj.toString() + "]";
		// Skips the loading dialog when the activity is already finishing, since it is shown with
		// this activity as its context.
		if (!isFinishing()) {
			PromptManager.showLoddingDialog(this);
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("goodsInfo", goodsInfo);
		map.put("requestType", "2");
		doTask("getOrderAddCart", map);
	}

	@Override
	public void refreshData(TaskToken token) {
		// Closes the loading dialog for every response first, whichever request it answers.
		PromptManager.closeLoddingDialog();
		super.refreshData(token);
		String method = token.method;
		// Normal and group details share one bean and one handling path.
		if (method.equals("getMallGoodsDetail") || method.equals("getMallGroupGoodsDetail")) {
			PromptManager.closeLoddingDialog();
			this.mGoodsDetailBean = goodsDetailViewModel.getGoodsDetailBean();
			if (mGoodsDetailBean != null) {
				mGoodsDetailLatout.setVisibility(View.VISIBLE);
				mNoDataView.setVisibility(View.GONE);
				// Code "40010" is treated as missing goods: a toast, the detail layout hidden and
				// the no-data view shown in mode 1.
				if (mGoodsDetailBean.getCode().equals("40010")) {
					ToastUtils.showShort(this, "商品信息不存在");
					mGoodsDetailLatout.setVisibility(View.GONE);
					mNoDataView.setVisibility(View.VISIBLE);
					mNoDataView.isNetWork(1);
				} else {
					try {
						if (mGoodsDetailBean.getData() != null) {
							initFragement();
							// The badge shows the cart count when it is non-empty and not "0". A
							// count above 99 keeps the full number and adds "+", so "120" shows as
							// "120+" while "99" shows as "99".
							if (!TextUtils.isEmpty(mGoodsDetailBean.getData().getCartNum()) && !mGoodsDetailBean.getData().getCartNum().equals("0")) {
								StringBuffer carNumSb = new StringBuffer();
								carNumSb.append(mGoodsDetailBean.getData().getCartNum());
								if (StringUtil.parseInt(mGoodsDetailBean.getData().getCartNum()) > 99) {
									carNumSb.append("+");
								}
								mTitleBarView.titleHeaderRight2Tv.setVisibility(View.VISIBLE);
								mTitleBarView.titleHeaderRight2Tv.setText(carNumSb.toString());
							} else {
								mTitleBarView.titleHeaderRight2Tv.setVisibility(View.GONE);
							}
							// Only ever turns the red dot on; nothing in this branch turns it off.
							if (!TextUtils.isEmpty(mGoodsDetailBean.getData().getHasMsg()) && mGoodsDetailBean.getData().getHasMsg().equals("1")) {
								mTitleBarView.titleHeaderRight1RedIv.setVisibility(View.VISIBLE);
							}
							mTitleBarMoreView.setIsLoadDataSuccess(true);
							mTitleBarMoreView.setGoods(mGoodsDetailBean.getData());
							initFooterLayoutView();
							initFavoritesView();
						}
					} catch (Exception e) {
						// Any exception during the update is printed and the remaining steps are
						// skipped, leaving the views partly updated.
						e.printStackTrace();
					}
				}

			} else {
				// A null bean switches to the no-data view without changing its mode.
				mGoodsDetailLatout.setVisibility(View.GONE);
				mNoDataView.setVisibility(View.VISIBLE);
			}
		} else if (method.equals("getMallGoodsCollect")) {
			PromptManager.closeLoddingDialog();
			// isCollect is read from the bean held before this toggle, so "0" means the goods were
			// not a favorite and the toggle has just added them. The reload uses the id from the
			// detail data, not goodsid.
			if (mGoodsDetailBean != null && !TextUtils.isEmpty(mGoodsDetailBean.getData().getIsCollect())) {
				if (TextUtils.isEmpty(goodsDetailType)) {
					getGoodsDetail(mGoodsDetailBean.getData().getId());
				} else {
					getGroupGoodsDetail(mGoodsDetailBean.getData().getId());
				}
				if (mGoodsDetailBean.getData().getIsCollect().equals("0")) {
					ToastUtils.showShort(this, "收藏成功");
					mFavoritesIv.setTextColor(getResources().getColor(R.color.color_red));
					mFavoritesTv.setTextColor(getResources().getColor(R.color.color_red));
				} else {
					ToastUtils.showShort(this, "取消收藏成功");
					mFavoritesIv.setTextColor(getResources().getColor(R.color.color_gray));
					mFavoritesTv.setTextColor(getResources().getColor(R.color.color_gray));
				}
			}
		} else if (method.equals("getOrderAddCart")) {
			PromptManager.closeLoddingDialog();
			// handleCode receives every code. Only "0" closes the dialog, toasts and reloads the
			// detail, so the cart badge shows the new count.
			MallBaseBean mallBaseBean = goodsDetailViewModel.getmMallBaseBean();
			if (mallBaseBean != null) {
				MallUtils.handleCode(mallBaseBean.getCode(), this);
				String code = mallBaseBean.getCode();
				if("0".equals(code)){
					if(mGoodsImmediatelyBuyDialog != null){
						mGoodsImmediatelyBuyDialog.dismissWindow();
					}
					ToastUtils.showShort(UIUtils.getContext(), "已加入购物车");
					if (TextUtils.isEmpty(goodsDetailType)) {
						getGoodsDetail(mGoodsDetailBean.getData().getId());
					} else {
						getGroupGoodsDetail(mGoodsDetailBean.getData().getId());
					}
				}
			}
		} else if(method.equals("getMallWelfare") || method.equals("getMallWelfareDetail")){
			//商品详情页获取福利
			PromptManager.closeLoddingDialog();
			//刷新layout里的福利栏
			goodsDetailTopFragment.refreshData(goodsDetailViewModel, token);
		}
	}

	/**
	 * Chooses the footer from stock and group state. Normal goods with inventory "5" show cart and
	 * buy. Empty or "0" inventory shows only the sold-out bar. Group goods hide cart and buy and
	 * show the group button, or the sold-out bar when sales is empty.
	 */
	private void initFooterLayoutView() {
		if (mGoodsDetailBean != null) {
			Goods goods = mGoodsDetailBean.getData();
			if (goods != null) {
				if (!TextUtils.isEmpty(goods.getInventory()) && !goods.getInventory().equals("0")) {// 有库存
					if (TextUtils.isEmpty(goodsDetailType)) {// 判断是否是团购
						mAddCartLayout.setVisibility(View.VISIBLE);
						mBuyNowLayout.setVisibility(View.VISIBLE);
						mSoldOutsLayout.setVisibility(View.GONE);
					} else {// 是团购
						mAddCartLayout.setVisibility(View.GONE);
						mBuyNowLayout.setVisibility(View.GONE);
						mSoldOutsLayout.setVisibility(View.GONE);
						mGroupLayout.setVisibility(View.VISIBLE);
						if (!TextUtils.isEmpty(goods.getSales())) {
							int sales = StringUtil.parseInt(goods.getSales());// 销量
							int inventory = StringUtil.parseInt(goods.getInventory());// 库存
							int purchaseCountMin = 0;
							if (!TextUtils.isEmpty(goods.getPurchase_count_min())) {
								purchaseCountMin = StringUtil.parseInt(goods.getPurchase_count_min());
							}
							// Example: inventory 10, sales 3, minimum purchase 2, start "0", end
							// "1", gap "0", minimum open sale 3 gives sales equal to the open
							// count and a red, clickable button. Inventory 1 with minimum purchase
							// 2 gives a gray button with no listener.
							if (inventory > 0 && inventory >= purchaseCountMin) {// 有库存
								// When inventory minus sales is not positive, or start_time is not
								// "0", the group button keeps the color and listener it already
								// had.
								if (inventory - sales > 0) {// 有库存
									// 未开始
									if (goods.getStart_time().equals("0") && !TextUtils.isEmpty(goods.getEnd_time())) {
										if (goods.getEnd_time().equals("0")) {
											mGroupLayout.setBackgroundResource(R.color.textcolor_cccccc);
											mGroupLayout.setOnClickListener(null);
										} else {
											if (!TextUtils.isEmpty(goods.getGroupGap()) && !TextUtils.isEmpty(goods.getSales()) && !TextUtils.isEmpty(goods.getMin_open_group_sale())) {
												int minGroupSale = StringUtil.parseInt(goods.getMin_open_group_sale());
												if (goods.getGroupGap().equals("0") && sales == minGroupSale) {// 领完,间隔时间为零,人数刚好达到开团数
													// Always true here, because the outer test already
													// required inventory above zero.
													if (inventory > 0) {
														mGroupLayout.setBackgroundResource(R.color.textcolor_cd3333);
														mGroupLayout.setOnClickListener(this);
													} else {
														mGroupLayout.setBackgroundResource(R.color.textcolor_cccccc);
														mGroupLayout.setOnClickListener(null);
													}
												} else {// 不符合条件，可以购买
													mGroupLayout.setBackgroundResource(R.color.textcolor_cd3333);
													mGroupLayout.setOnClickListener(this);
												}
											}
										}
									}
								}
							} else {
								mGroupLayout.setBackgroundResource(R.color.textcolor_cccccc);
								mGroupLayout.setOnClickListener(null);
							}
						} else {// 没有落单记录
							mAddCartLayout.setVisibility(View.GONE);
							mBuyNowLayout.setVisibility(View.GONE);
							mGroupLayout.setVisibility(View.GONE);
							mSoldOutsLayout.setVisibility(View.VISIBLE);
						}
					}
				} else {// 没有库存 商品已下架
					mAddCartLayout.setVisibility(View.GONE);
					mBuyNowLayout.setVisibility(View.GONE);
					mGroupLayout.setVisibility(View.GONE);
					mSoldOutsLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	@Override
	public void requestFailedHandle(TaskToken token, int errorCode, String errorMessage) {
		// Every failed request, including a favorite or cart request, hides the detail layout and
		// shows the no-data view.
		PromptManager.closeLoddingDialog();
		super.requestFailedHandle(token, errorCode, errorMessage);
		mGoodsDetailLatout.setVisibility(View.INVISIBLE);
		mNoDataView.setVisibility(View.VISIBLE);
		// Only a failed normal detail request tells the top fragment; a failed group detail does
		// not.
		if (token.method.equals("getMallGoodsDetail")) {
			if (this.goodsDetailTopFragment != null) {
				this.goodsDetailTopFragment.refreshFail();
			}
		}
		Log.i("TAG_ERROE", errorMessage);
	}

	// 弹出立即购买/购物车的窗口
	private GoodsImmediatelyBuyDialog mGoodsImmediatelyBuyDialog;

	// 弹出立即购买/购物车的窗口中的按钮监听
	private GoodsImmediatelyBuyDialog.DialogBtnClickListener mDialogBtnClickListener = new GoodsImmediatelyBuyDialog.DialogBtnClickListener() {

		// When buying, the SKU chosen in the dialog is used, or the bean's own SKU when the dialog
		// passes null; if both are null, nothing happens. When adding to cart, the dialog stays
		// open until a successful cart response dismisses it.
		@Override
		public void onOKBtnClick(GoodsSuk goodsSuk) {
			if (!isAddCart) {
				mTitleBarMoreView.setVisibility(View.GONE);
				Intent intent = new Intent(GoodsDetailActivity.this, CreateOrderActivity.class);
				GoodsSuk sku = null;
				JSONObject obj = new JSONObject();

				if (goodsSuk == null) {
					sku = mGoodsDetailBean.getGoodsSku();
				} else {
					sku = goodsSuk;
				}
				if (sku != null) {
					obj.put("goodsid", sku.getGoods_id());
					obj.put("skuid", sku.getId());
					obj.put("num", sku.getNum());
					String goodsInfo = "[" + obj.toString() + "]";
					// 点击是立即购买还是购物车跳转过来的
					intent.putExtra("goods_buy_type", "goods_detail");
					intent.putExtra("goodsInfo", goodsInfo);
					if (!TextUtils.isEmpty(goodsDetailType)) {
						// Marks the order as a group-buy order for the order screen.
						intent.putExtra("goods_detail_type ", "1001");
					}
					Route.route().nextControllerWithIntent(GoodsDetailActivity.this, CreateOrderActivity.class.getName(), 0, intent);
					if (mGoodsImmediatelyBuyDialog != null) {
						mGoodsImmediatelyBuyDialog.dismissWindow();
					}
				}
			} else {
				addCart(goodsSuk);
			}
		}

		// Empty; cart additions arrive through onOKBtnClick with isAddCart set to true.
		@Override
		public void onAddCartBtnClick(GoodsSuk goodsSuk) {
		}

		// Checks the global login flag directly, needs a bean with a SKU and leaves the dialog
		// open after opening the order screen.
		@Override
		public void onImmdeiatelyBuy(GoodsDetailBean goodsDetailBean) {
			// 判断用户是否登录
			if (!YuYueGlobalVariable.isLogin) {
				Route.route().nextController(GoodsDetailActivity.this, LoginActivity.class.getName(), 0);
			} else {
				if (goodsDetailBean != null) {
					GoodsSuk goodsSuk = goodsDetailBean.getGoodsSku();
					if (goodsSuk != null) {
						Intent intent = new Intent(GoodsDetailActivity.this, CreateOrderActivity.class);
						JSONObject obj = new JSONObject();
						obj.put("goodsid", goodsSuk.getGoods_id());
						obj.put("skuid", goodsSuk.getId());
						obj.put("num", goodsSuk.getNum());
						String goodsInfo = "[" + obj.toString() + "]";
						if (!TextUtils.isEmpty(goodsDetailType)) {
							intent.putExtra("goods_detail_type ", "1001");
						}
						intent.putExtra("goods_buy_type", "goods_detail");
						intent.putExtra("goodsInfo", goodsInfo);
						Route.route().nextControllerWithIntent(GoodsDetailActivity.this, CreateOrderActivity.class.getName(), 0, intent);
					}
				}
			}
		}
	};

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_header_left_iv:
			finish();
			break;
		case R.id.goods_footer_customer_service_layout:// 咨询客服
			// Dials only if the device can handle ACTION_DIAL. The number comes from the detail
			// data, or from a fixed fallback when there is no data or its tel is empty.
			if (DeviceUtil.isCallIntentAvailable(GoodsDetailActivity.this, Intent.ACTION_DIAL)) {
				String tel = "";
				if (goodsDetailViewModel != null && mGoodsDetailBean != null && mGoodsDetailBean.getData() != null) {
					tel = mGoodsDetailBean.getData().getTel();
					if (TextUtils.isEmpty(tel)) {
						tel = "400-000-0000";
					}
				} else {
					tel = "400-000-0000";
				}
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
			break;
		case R.id.goods_footer_favorites_layout:// 收藏
			// Favorites check the global login flag rather than MallUtils, and do nothing until a
			// detail bean has loaded.
			if (!YuYueGlobalVariable.isLogin) {
				Route.route().nextController(GoodsDetailActivity.this, LoginActivity.class.getName(), 0 );
			} else {
				if (mGoodsDetailBean != null) {
					getGoodsCollect();
				}
			}
			break;
		case R.id.goods_footer_add_cart_layout:// 加入购物车
			if(MallUtils.checkLoginState(this)){
				// The cart, buy-now and group buttons open the same dialog. They differ only in
				// isAddCart, the footer type ("2" or "3") and the group flag.
				isAddCart = true;
				mTitleBarMoreView.setVisibility(View.GONE);
				mGoodsImmediatelyBuyDialog = new GoodsImmediatelyBuyDialog(this, true);
				mGoodsImmediatelyBuyDialog.setFooterBtnType("2");
				mGoodsImmediatelyBuyDialog.setIsGroupBuy(false);
				if (mGoodsDetailBean != null) {
					mGoodsImmediatelyBuyDialog.setGoodsDetailBean(mGoodsDetailBean);
				}
				mGoodsImmediatelyBuyDialog.setDialogBtnClickListener(mDialogBtnClickListener);
				mGoodsImmediatelyBuyDialog.showWindowDialog();
			}
			break;
		case R.id.goods_footer_buy_now_layout:// 立即购买
			//判断登录
			if(MallUtils.checkLoginState(this)){
				isAddCart = false;
				mTitleBarMoreView.setVisibility(View.GONE);
				mGoodsImmediatelyBuyDialog = new GoodsImmediatelyBuyDialog(this, true);
				mGoodsImmediatelyBuyDialog.setFooterBtnType("2");
				mGoodsImmediatelyBuyDialog.setIsGroupBuy(false);
				if (mGoodsDetailBean != null) {
					mGoodsImmediatelyBuyDialog.setGoodsDetailBean(mGoodsDetailBean);
				}
				mGoodsImmediatelyBuyDialog.setDialogBtnClickListener(mDialogBtnClickListener);
				mGoodsImmediatelyBuyDialog.showWindowDialog();
			}

			break;
		case R.id.goods_footer_group_layout:// 立即购买(立即团购)
			//登录判断
			if(MallUtils.checkLoginState(this)){
				isAddCart = false;
				mTitleBarMoreView.setVisibility(View.GONE);
				mGoodsImmediatelyBuyDialog = new GoodsImmediatelyBuyDialog(this, true);
				mGoodsImmediatelyBuyDialog.setFooterBtnType("3");
				mGoodsImmediatelyBuyDialog.setIsGroupBuy(true);
				if (mGoodsDetailBean != null) {
					mGoodsImmediatelyBuyDialog.setGoodsDetailBean(mGoodsDetailBean);
				}
				mGoodsImmediatelyBuyDialog.setDialogBtnClickListener(mDialogBtnClickListener);
				mGoodsImmediatelyBuyDialog.showWindowDialog();
			}

			break;
		case R.id.titile_header_right_layout:// 进入购物车
			// The more view is hidden before the login check, so it closes even when the cart does
			// not open.
			mTitleBarMoreView.setVisibility(View.GONE);
			if(MallUtils.checkLoginState(this)){
				Route.route().nextController(this, MallCartActivity.class.getName(), 0);
			}
			break;
		case R.id.title_header_right1_iv:// 进入更多
			// The same button opens and closes the more view. In both cases the red-dot state is
			// refreshed from hasMsg and showWindow is called with the new flag.
			if (!isShowMoreView) {
				isShowMoreView = true;
				mTitleBarMoreView.setVisibility(View.VISIBLE);
			} else {
				isShowMoreView = false;
				mTitleBarMoreView.setVisibility(View.GONE);
			}
			if (mGoodsDetailBean != null && mGoodsDetailBean.getData() != null) {
				if (mGoodsDetailBean.getData().getHasMsg().equals("1")) {
					mTitleBarMoreView.setIsShowRedRound(true);
				} else {
					mTitleBarMoreView.setIsShowRedRound(false);
				}
			} else {
				mTitleBarMoreView.setIsShowRedRound(false);
			}
			mTitleBarMoreView.showRedRound();
			mTitleBarMoreView.setIsShowMoreView(isShowMoreView);
			mTitleBarMoreView.setActivity(this);
			mTitleBarMoreView.showWindow();
			break;
		}
	}
	/**
	 * 初始化分享页面
	 */
	private void initYoumengShare(){
		// Gets the share service under a fixed descriptor; closeToast turns off the SDK's own
		// toasts for every later share made through it.
		mController = UMServiceFactory
				.getUMSocialService("com.renvora.yuyue.myshare");
		// 隐藏Toast
		SocializeConfig config = SocializeConfig.getSocializeConfig();
		config.closeToast();
		mController.setGlobalConfig(config);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/** 使用SSO授权必须添加如下代码 */
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	};
}
