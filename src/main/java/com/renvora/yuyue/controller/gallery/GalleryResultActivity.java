/*
 * Shows the detail screen for one gallery picture whose id comes from the launching intent.
 * onCreate binds the views, wires click handling and sends a "getIndexPicDetail" request through
 * doTask. Each reply arrives in refreshData, which reads its result from the view model cast in
 * alreadyBindBaseViewModel. The reply fills a list header (screen-wide image, author, counts, like
 * state, collapsible article) and an always-expanded two-group ExpandableListView: a strip of
 * guide items over a grid of their mall offers, then a grid of similar pictures. Like, collect,
 * report and private message first route to LoginActivity when not logged in. cuurentGuide and
 * otherMallInfos are shared between the strip's click handler and the offer grid.
 */
package com.renvora.yuyue.controller.gallery;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.base.CommonBaseFragmentActivity;
import com.renvora.frame.base.UserCenter;
import com.renvora.frame.mvvm.BaseFragmentActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.oninterface.ConfirmDialogBtnClickListener;
import com.renvora.frame.oninterface.DialogBtnClickListener;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.frame.widget.RoundImageView;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.MyBaseAdapter;
import com.renvora.yuyue.constacts.YuYueGlobalVariable;
import com.renvora.yuyue.controller.community.ReportActivity;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.controller.myyuyue.PrivateMessageActivity;
import com.renvora.yuyue.controller.myyuyue.SeeOtherActivity;
import com.renvora.yuyue.dialog.AddToPicsDialog;
import com.renvora.yuyue.dialog.GalleryBanquanDialog;
import com.renvora.yuyue.holder.BaseHolder;
import com.renvora.yuyue.networkservice.ParameterService;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.CategoryListDetail;
import com.renvora.yuyue.networkservice.model.ShareContent;
import com.renvora.yuyue.utils.CommShareUtils;
import com.renvora.yuyue.utils.CommonClickUtil;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.viewmodel.GalleryResultViewModel;
import com.renvora.yuyue.widget.GalleryHorScrollView;
import com.renvora.yuyue.widget.IconView;
import com.renvora.yuyue.widget.MyGridView;
import com.renvora.yuyue.widget.NoDataView;
import com.renvora.yuyue.widget.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * NoNet supplies the noNetwork callback, and ReLoadListener supplies reLoad for the retry action
 * on the empty view.
 */
public class GalleryResultActivity extends CommonBaseFragmentActivity implements View.OnClickListener,
		BaseFragmentActivity.NoNet, NoDataView.ReLoadListener {

	/**
	 * Frame views of the guide strip, rebuilt whenever group 0's view is built; index a matches
	 * itemGuides.get(a), so cuurentGuide picks which frame is highlighted.
	 */
	private ArrayList<View> views;

	private FrameLayout parentView;
	private FrameLayout contextView;

	private ExpandableListView expandableListView;
	private ExpandableAdapter expandableAdapter;
	//也许你会喜欢
	private PicsLikeAdapter picsLikeAdapter;
	//同款产品
	private GuideAdapter guideAdapter;

	private View categorydetail_list;
	private ImageView mImg_detail;
	private View articleView;
	private LinearLayout item_private_msg;
	private TextView tv_detail;
	private IconView iv_zhankai;
	private LinearLayout ic_banquan;

	private RoundImageView item_user_icon;
	private TextView item_user_name;
	private TextView item_interst_num;
	private TextView item_fans_num;

	private TextView tv_des;

	private IconView iconLike;
	private TextView tv_right;


	/**
	 * Taken from the IMAGE_ID extra; getStringExtra yields null when the extra is absent, and that
	 * value is still sent in the detail request.
	 */
	private String imgid;

	/**
	 * Stays null until the first detail reply; addToPics, likeIdear, load2UserInfo, reportPic and
	 * the private message branch all read getData().getPicInfo() from it, so they require a reply
	 * that carried data.
	 */
	private CategoryListDetail mCategoryListDetail;
	private ArrayList<CategoryListDetail.GalleryItemGuide> itemGuides;
	private ArrayList<CategoryListDetail.OtherMallInfoEntity> otherMallInfos;
	private ArrayList<CategoryListDetail.GalleryPicsLikeInfo> picsLikeInfos;

	private GalleryResultViewModel mGalleryResultViewModel;

	private LinearLayout ll_collect;
	private LinearLayout ll_edit;
	private LinearLayout ll_like;
	private View hor_line;

	/**
	 * Intent extra key for the picture id, used both when this screen is opened and when a similar
	 * picture opens another instance of it.
	 */
	public final static String IMAGE_ID = "imgid";

	private TitleBarView titleBarView;
	private IconView ivLeft;
	/**
	 * Static, so every instance of this activity shares it, and each onCreate replaces it; doShare
	 * and onActivityResult both read it.
	 */
	public static UMSocialService mController;
	private GalleryBanquanDialog mGalleryBanquanDialog;
	/**
	 * True while the article text is shown in full; flipped by the iv_zhankai click before
	 * showTvDetail runs.
	 */
	private boolean is_open = false;
	/**
	 * Available text width in pixels: screen width minus 40dp. Example: 1080px wide at density 3
	 * gives 1080 - 120 = 960.
	 */
	private double width;
	private NoDataView vEmpty;
	/**
	 * Estimated line count of the article, set by showArticleView; showTvDetail only acts when it
	 * is above 3.
	 */
	private int lines;
	/**
	 * Index into itemGuides of the selected guide; 0 means the first guide's offers show until
	 * another strip item is tapped.
	 */
	private int cuurentGuide = 0;
	int scrollLenrth = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallerylist_result_deatil);
		initView();
		initListener();
		// Read after the views exist but before getDataForNet, which puts this id into the
		// request.
		imgid = this.getIntent().getStringExtra(IMAGE_ID);
		getDataForNet();
		// Must run in onCreate so that mController is set before doShare or onActivityResult use
		// it.
		initYoumengShare();
	}

	/**
	 * Must run after initView, because most of these views are found in the header that initView
	 * inflates; onClick dispatches on the view id.
	 */
	private void initListener() {
		item_user_icon.setOnClickListener(this);
		ll_edit.setOnClickListener(this);
		ll_collect.setOnClickListener(this);
		ll_like.setOnClickListener(this);
		iv_zhankai.setOnClickListener(this);
		ic_banquan.setOnClickListener(this);
		item_private_msg.setOnClickListener(this);
		ivLeft.setOnClickListener(this);
		tv_right.setOnClickListener(this);
	}

	private void initView() {

		// The empty view stays hidden until a reply without data or a no-network callback makes it
		// visible.
		vEmpty = (NoDataView)findViewById(R.id.gallery_result_empty);
		vEmpty.setTvNullTxt("暂无数据");
		vEmpty.setVisibility(View.GONE);
		setNoNetListener(this);
		vEmpty.setReLoadListener(this);

		parentView = (FrameLayout) findViewById(R.id.framelaout_parent);
		contextView = (FrameLayout) findViewById(R.id.framelayout_context);

		expandableListView = (ExpandableListView) findViewById(R.id.elv_picdeatil);
		// Removes both divider lines and the default expand arrow, since groups act only as
		// section headings.
		expandableListView.setDivider(null);
		expandableListView.setChildDivider(null);
		expandableListView.setGroupIndicator(null);
		// Returning true consumes the tap, so a group can never be collapsed by the user and stays
		// expanded.
		expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				return true;
			}
		});

		// The header's views are looked up and the text width computed before the header joins the
		// list, ahead of the adapter set later in setExpandableListViewData.
		View headerView = UIUtils.inflate(R.layout.header_picdeatil);
		initHeadewrView(headerView);
		expandableListView.addHeaderView(headerView);
		ivLeft = (IconView) findViewById(R.id.iv_left);
		tv_right = (TextView) findViewById(R.id.tv_right);
		// Hidden until setData decides from isMine whether the report action is shown.
		tv_right.setVisibility(View.GONE);
	}

	/**
	 * Gson serializes the parameter object built for imgid, and ParameterService.getParams turns
	 * that JSON into the requestParam value. The method name passed to doTask is the key that
	 * refreshData and requestFailedHandle match on; both close the loading dialog opened here.
	 */
	private void getDataForNet() {
		PromptManager.showLoddingDialog(this);
		String json = new Gson().toJson(ParameterService.getGalleryResult(imgid));
		String parm = ParameterService.getParams(json);

		HashMap<String, Object> paramMap = new HashMap<>();
		paramMap.put("requestParam", parm);
		paramMap.put("requestType", "1");
		doTask("getIndexPicDetail", paramMap);
	}

	private void initHeadewrView(View headerView) {
		ic_banquan = (LinearLayout) headerView.findViewById(R.id.ic_banquan);
		mImg_detail = (ImageView) headerView.findViewById(R.id.item_img_detail);
		articleView = headerView.findViewById(R.id.ll_article);

		ll_edit = (LinearLayout) headerView.findViewById(R.id.ll_edit);
		ll_collect = (LinearLayout) headerView.findViewById(R.id.ll_collect);
		ll_like = (LinearLayout) headerView.findViewById(R.id.ll_like);

		iconLike = (IconView) headerView.findViewById(R.id.icon_like_idear_deatil);

		categorydetail_list = headerView.findViewById(R.id.categorydetail_list);

		item_user_icon = (RoundImageView) headerView.findViewById(R.id.item_user_icon);
		item_user_name = (TextView) headerView.findViewById(R.id.item_user_name);
		item_interst_num = (TextView) headerView.findViewById(R.id.item_interst_num);
		item_fans_num = (TextView) headerView.findViewById(R.id.item_fans_num);

		tv_des = (TextView) headerView.findViewById(R.id.tv_des);

		tv_detail = (TextView) headerView.findViewById(R.id.tv_detail);
		item_private_msg = (LinearLayout) headerView.findViewById(R.id.item_private_msg);
		iv_zhankai = (IconView) headerView.findViewById(R.id.iv_zhankai);
		hor_line = headerView.findViewById(R.id.line_one);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The dimension comes back already converted to pixels, so it can be subtracted directly
		// from widthPixels.
		int pading = getResources().getDimensionPixelOffset(R.dimen.dimens_40dp);
		width = dm.widthPixels - pading;
	}


	/**
	 * The loading dialog is closed for every reply before dispatching on token.method. A detail
	 * reply with a null body does nothing more, a body with null data shows the empty view, and
	 * anything else fills the screen.
	 */
	@Override
	public void refreshData(TaskToken token) {
		super.refreshData(token);
		PromptManager.closeLoddingDialog();
		if (token.method.equals("getIndexPicDetail")) {
			mCategoryListDetail = mGalleryResultViewModel.mCategoryListDetail;
			if (mCategoryListDetail != null) {
				PromptManager.closeLoddingDialog();
				CategoryListDetail.CategoryDetailData data = mCategoryListDetail.getData();
				if (null == data) {
					expandableListView.setVisibility(View.GONE);
					vEmpty.setVisibility(View.VISIBLE);
				} else {
					expandableListView.setVisibility(View.VISIBLE);
					vEmpty.setVisibility(View.GONE);
					setData(data);
				}
			}
		} else if (token.method.equals("getPraise")) {
			// On code "0" the like state is flipped locally instead of reloading: "0" becomes "1"
			// and "1" becomes "0". Any other value is left unchanged, and the icon is refreshed
			// from the result.
			BaseBean likeBean = mGalleryResultViewModel.likeBean;
			if (likeBean != null) {
				if ("0".equals(likeBean.getCode())) {
					CategoryListDetail.CategoryPicInfo picInfo = mCategoryListDetail.getData().getPicInfo();
					if ("0".equals(picInfo.getIsLiked())) {
						picInfo.setIsLiked("1");
					} else if ("1".equals(picInfo.getIsLiked())) {
						picInfo.setIsLiked("0");
					}
					isLike(picInfo.getIsLiked());
				}
			}
		} else if (token.method.equals("getIndexCollect")) {
			// Only a reply code of "0" produces the confirmation toast; other codes are silent
			// here.
			BaseBean addBean = mGalleryResultViewModel.addBean;
			if (addBean != null) {
				if ("0".equals(addBean.getCode())) {
					ToastUtils.show(UIUtils.getContext(), getResources().getString(R.string.collectAlert));
				}
			}
		}
	}

	private void showAddToPicsDialog() {
		AddToPicsDialog dialog = new AddToPicsDialog(this, new
				ConfirmDialogBtnClickListener() {
					@Override
					public void onOKBtnClick() {

					}

					@Override
					public void onCancelBtnClick() {

					}
				});
		dialog.show();
	}

	/**
	 * 0 不喜欢 1喜欢
	 *
	 * @param isLiked
	 */
	private void isLike(String isLiked) {
		if ("0".equals(isLiked)) {
			iconLike.setText(R.string.xihuan);
		} else if ("1".equals(isLiked)) {
			iconLike.setText(R.string.xihuant);
		}
	}

	/**
	 * The report action appears only when isMine is exactly "0"; setHeaderData applies the same
	 * test to the private message entry.
	 */
	private void setData(CategoryListDetail.CategoryDetailData data) {
		if (data != null) {
			String isMine = data.getPicInfo().getIsMine();
			if (!TextUtils.isEmpty(isMine) && "0".equals(isMine)) {
				tv_right.setVisibility(View.VISIBLE);
			} else {
				tv_right.setVisibility(View.GONE);
			}
			// Clears parentView and puts contextView back as its only child, so no other view
			// placed there stays on screen once data arrives.
			parentView.removeAllViews();

			parentView.addView(contextView);
			// The header is filled before the list adapter is set, so the header's hor_line exists
			// when group 1 decides whether to hide it.
			setHeaderData(data);
			setExpandableListViewData(data);
		}
	}

	private void setHeaderData(CategoryListDetail.CategoryDetailData data) {
		CategoryListDetail.CategoryPicInfo picInfo = data.getPicInfo();
		/**jugdge images's wh*/
		String resolution = picInfo.getResolution();
		if (!TextUtils.isEmpty(resolution)) {
			if (resolution.contains("x")) {
				String[] res = resolution.split("x");
				if (res != null) {
					if (res.length == 2) {
						int picWith = Integer.parseInt(res[0]);
						int picHeight = Integer.parseInt(res[1]);
						int screenWith = UIUtils.getwidthHeight()[0];

						int scalHeight = screenWith;
						if (picWith != 0 && picHeight != 0) {
							scalHeight = screenWith * picHeight / picWith;
						}

						ViewGroup.LayoutParams llp = mImg_detail
								.getLayoutParams();
						llp.width = screenWith;
						llp.height = scalHeight;

						mImg_detail.setLayoutParams(llp);
					}
				}
			}
		}

		// Loaded after the layout size is set, so the placeholder and the final image take the
		// computed size.
		GlobleLoadImage.loadImage(picInfo.getImgid(), R.mipmap.load_default_mid_square, R.mipmap
				.load_default_mid_square, mImg_detail, this);
		GlobleLoadImage.loadImage(picInfo.getUserPicId(), R.mipmap.load_default_head, R.mipmap
				.load_default_head,
				item_user_icon, this);
		String username = picInfo.getUsername();
		item_user_name.setText(username);
		String fansNum = picInfo.getFansNum();
		item_interst_num.setText(fansNum);
		String focusNum = picInfo.getFocusNum();
		item_fans_num.setText(focusNum);
		String isMine = picInfo.getIsMine();
		if (!TextUtils.isEmpty(isMine) && "0".equals(isMine)) {
			item_private_msg.setVisibility(View.VISIBLE);
		} else {
			item_private_msg.setVisibility(View.GONE);
		}
		isLike(picInfo.getIsLiked());
		String titleDescription = picInfo.getDescription();
		tv_des.setText(titleDescription);

		//说明文章
		showArticleView(picInfo);
	}

	/**
	 * The groups' views are built when the list lays out, so the guide and similar-picture fields
	 * assigned after setAdapter are what the adapter reads.
	 */
	private void setExpandableListViewData(CategoryListDetail.CategoryDetailData data) {
		expandableAdapter = new ExpandableAdapter();
		expandableListView.setAdapter(expandableAdapter);
		int groupCount = expandableAdapter.getGroupCount();
		for (int o = 0; o < groupCount; o++) {
			expandableListView.expandGroup(o);
		}

		itemGuides = data.getItemGuide();
		if (itemGuides != null) {
			if (!itemGuides.isEmpty()) {
				// cuurentGuide keeps its earlier value on a reload, so the previously selected
				// index is reused. A null or empty guide list gives an empty offer list, so
				// GuideAdapter never gets null.
				CategoryListDetail.GalleryItemGuide galleryItemGuide = itemGuides.get(cuurentGuide);
				otherMallInfos = galleryItemGuide.getOtherMallInfo();
			} else {
				otherMallInfos = new ArrayList<>();
			}
		} else {
			otherMallInfos = new ArrayList<>();
		}

		picsLikeInfos = data.getPicsLikeInfo();
	}

	//add collect
	private void addToPics() {
		CategoryListDetail.CategoryPicInfo picInfo = mCategoryListDetail.getData().getPicInfo();
		HashMap<String, Object> paramMap = new HashMap<>();
		paramMap.put("picsid", picInfo.getImgid());
		paramMap.put("desc", picInfo.getDescription());
		paramMap.put("requestType", "2");

		doTask("getIndexCollect", paramMap);
		PromptManager.showLoddingDialog(this);
	}

	//like
	private void likeIdear() {
		CategoryListDetail.CategoryPicInfo picInfo = mCategoryListDetail.getData().getPicInfo();
		HashMap<String, Object> paramMap = new HashMap<>();
		paramMap.put("ownerid", picInfo.getUid());
		paramMap.put("houseid", picInfo.getImgid());
		paramMap.put("status", picInfo.getIsLiked());
		paramMap.put("requestType", "2");

		doTask("getPraise", paramMap);
		PromptManager.showLoddingDialog(this);
	}

	@Override
	public void onClick(View v) {
		// Each login gate routes to LoginActivity with request code 224 and does not repeat the
		// action afterwards. onActivityResult only forwards codes to the share library's SSO
		// handler.
		switch (v.getId()) {
			case R.id.iv_left:
				finish();
				break;
			case R.id.tv_right:
				if (!YuYueGlobalVariable.isLogin) {
					Route.route().nextController(this, LoginActivity.class.getName(), 224);
				} else {
					reportPic();
				}
				break;
			case R.id.ic_banquan:
				showBanquanDialog();
				break;
			case R.id.ll_edit:
				doShare();
				break;
			case R.id.ll_collect:
				if (!YuYueGlobalVariable.isLogin) {
					Route.route().nextController(this, LoginActivity.class.getName(), 224);
				} else {
					addToPics();
				}
				break;
			case R.id.ll_like:
				if (!YuYueGlobalVariable.isLogin) {
					Route.route().nextController(this, LoginActivity.class.getName(), 224);
				} else {
					likeIdear();
				}

				break;
			case R.id.item_user_icon:
				load2UserInfo();
				break;
			case R.id.item_private_msg:
				if (!YuYueGlobalVariable.isLogin) {
					Route.route().nextController(this, LoginActivity.class.getName(), 224);
				} else {
					Intent intent = new Intent(this, PrivateMessageActivity.class);
					CategoryListDetail.CategoryPicInfo picInfo = mCategoryListDetail.getData().getPicInfo();
					String uid = picInfo.getUid();
					String uName = picInfo.getUsername();
					intent.putExtra("touid", uid);
					intent.putExtra("username", uName);
					Route.route().nextControllerWithIntent(this, PrivateMessageActivity.class.getName(),
							Route.WITHOUT_RESULTCODE, intent);
				}

				break;
			// The state is flipped first so showTvDetail applies the new mode; on collapse the
			// list scrolls back to the top so the shortened header is in view.
			case R.id.iv_zhankai:
				is_open = !is_open;
				showTvDetail();
				if (!is_open) {
					int lineHeight = tv_detail.getLineHeight();
					scrollLenrth = (lines - 3) * lineHeight;
					expandableListView.smoothScrollToPosition(0);
				}
				break;
		}
	}

	/**
	 * Opens the author's profile with the picture's uid and needs no login.
	 */
	private void load2UserInfo() {
		CategoryListDetail.CategoryPicInfo picInfo = mCategoryListDetail.getData().getPicInfo();
		String uid = picInfo.getUid();
		Intent intent = new Intent(GalleryResultActivity.this, SeeOtherActivity.class);
		intent.putExtra("uid", uid);
		Route.route().nextControllerWithIntent(GalleryResultActivity.this,
				SeeOtherActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
	}

	/**
	 * Runs only once a detail reply exists. The share title uses the member's nickname when logged
	 * in and a fixed title otherwise. The description fills the main and circle texts, and the
	 * page link is built from the picture id. The text passed to setSinaContent concatenates fixed
	 * phrases, the description and that link. The share bitmap is loaded from the same image id,
	 * and the static mController is passed to CommShareUtils.
	 */
	private void doShare() {
		if (mCategoryListDetail != null) {
			if (mCategoryListDetail.getData().getPicInfo() != null) {
				ShareContent shareContent = new ShareContent();
				if (!YuYueGlobalVariable.isLogin) {
					shareContent.setShareTitle("我的分享");
				} else {
					shareContent.setShareTitle(UserCenter.getInstance().getMember().getData().getNickname
							() + "的分享");
				}
				shareContent.setWeixinTitle("木棉美图，给你想要的家");
				shareContent.setShareContent(mCategoryListDetail.getData().getPicInfo().getDescription());
				shareContent.setWeixinCircleContent(mCategoryListDetail.getData().getPicInfo()
						.getDescription());
				String url = "http://share.gallery.example/housepic/" + (mCategoryListDetail.getData().getPicInfo
						().getImgid());
				shareContent.setmShareUrl(url);
				StringBuffer sina = new StringBuffer();
				sina.append("我在");
				sina.append("#木棉#");
				sina.append("发现了");
				sina.append(mCategoryListDetail.getData().getPicInfo().getDescription()) ;
				sina.append(url);
				sina.append("木棉,您的全球品质家居潮伴");
				sina.append("http://www.gallery.example @木棉家居 ");
				shareContent.setSinaContent(sina.toString());
				GlobleLoadImage.setShareBitmap
						(mCategoryListDetail.getData().getPicInfo().getImgid(), shareContent, GalleryResultActivity
								.this);
				CommShareUtils commShareUtils = new CommShareUtils(this, shareContent, mController);
				commShareUtils.shareWeb();
			}
		}
	}

	/**
	 * The id is concatenated with "" to give a String, which becomes "null" when the id is null;
	 * the report activity is started with request code 0.
	 */
	private void reportPic() {
		Intent intent = new Intent(this, ReportActivity.class);
		CategoryListDetail.CategoryPicInfo picInfo = mCategoryListDetail.getData().getPicInfo();
		intent.putExtra("report_type_id", picInfo.getImgid() + "");
		intent.putExtra("report_type", "6");
		intent.putExtra("reported_uid", picInfo.getUid());
		Route.route().nextControllerWithIntent(this, ReportActivity.class.getName(),0, intent);
	}

	/**
	 * Estimates lines by measuring the whole text as one run and dividing by width, ignoring line
	 * breaks. Example: 3000px over 960px gives ceil(3.125) = 4 lines, which is above 3, so the
	 * expand icon shows. An empty article hides the block, but showTvDetail still runs with the
	 * previous estimate.
	 */
	private void showArticleView(CategoryListDetail.CategoryPicInfo picInfo) {
		String article = picInfo.getArticle();
		if (TextUtils.isEmpty(article)) {
			articleView.setVisibility(View.GONE);
		} else {
			articleView.setVisibility(View.VISIBLE);
			tv_detail.setText(article);
			tv_detail.setSingleLine(false);

			TextPaint mPaint = tv_detail.getPaint();
			int cc = (int) mPaint.measureText(tv_detail.getText().toString());

			double count = Math.ceil(cc / width);
			lines = (int) count;

			if (lines > 3) {
				iv_zhankai.setVisibility(View.VISIBLE);
			} else {
				iv_zhankai.setVisibility(View.GONE);
			}
		}
		showTvDetail();
	}

	/**
	 * Does nothing at 3 lines or fewer. Expanded allows the estimated count, so text wider than
	 * the estimate still ends in an ellipsis. The icon is flipped instantly with a zero-duration
	 * rotation: 180 degrees when expanded and 360 degrees, which looks upright, when collapsed.
	 */
	private void showTvDetail() {
		if (lines > 3) {
			if (is_open) {
				tv_detail.setMaxLines(lines);
				tv_detail.setEllipsize(TextUtils.TruncateAt.END);
				ObjectAnimator.ofFloat(iv_zhankai, "rotationX", 0, 180).setDuration(0).start();
			} else {
				tv_detail.setMaxLines(3);
				tv_detail.setEllipsize(TextUtils.TruncateAt.END);
				ObjectAnimator.ofFloat(iv_zhankai, "rotationX", 0, 360).setDuration(0).start();
			}
		}
	}

	/**
	 * OK dismisses the dialog held in the field; cancel does nothing here.
	 */
	private void showBanquanDialog() {
		mGalleryBanquanDialog = new GalleryBanquanDialog(this, new DialogBtnClickListener() {
			@Override
			public void onOKBtnClick() {
				mGalleryBanquanDialog.dismiss();
			}

			@Override
			public void onCancelBtnClick() {

			}
		});
		mGalleryBanquanDialog.show();
	}

	/**
	 * Two groups, each with exactly one child. Group 0 is the guide strip, and its child is the
	 * offer grid; group 1 is the similar-pictures heading, and its child is that grid. Views are
	 * built directly, so getGroup and getChild return null and every id is 0. convertView is
	 * ignored, and each call inflates a fresh view.
	 */
	private class ExpandableAdapter extends BaseExpandableListAdapter {
		private GalleryHorScrollView hsv;
		private HsvAdapter hsvAdapter;


		@Override
		public int getGroupCount() {
			return 2;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return 1;
		}

		/**
		 * Last horizontal offset of the strip, restored after a rebuild so a tap does not jump the
		 * strip back to the start.
		 */
		private int scrollX = 0;

		@Override
		public Object getGroup(int groupPosition) {
			return null;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return null;
		}

		@Override
		public long getGroupId(int groupPosition) {
			return 0;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return 0;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			View view;
			// Rebuilds the whole strip on every call and replaces views and hsv. A strip tap
			// stores the index, switches otherMallInfos and calls notifyDataSetChanged, which
			// rebuilds this strip and the offer grid. The groups are expanded again, and the saved
			// offset is posted so it is applied after the new strip is laid out.
			if (groupPosition == 0) {//show itemguide
				view = UIUtils.inflate(R.layout.group_elv_one);
				hsv = (GalleryHorScrollView) view.findViewById(R.id.hsv);
				LinearLayout ll = new LinearLayout(GalleryResultActivity.this);
				views = new ArrayList<>();

				for (int a = 0; itemGuides != null && a < itemGuides.size(); a++) {
					final int item = a;
					final CategoryListDetail.GalleryItemGuide itemGuide = itemGuides.get(item);
					View horView = UIUtils.inflate(R.layout.item_horizontalscrollview);
					ll.addView(horView);
					ImageView imageview = (ImageView) horView.findViewById(R.id.image_item_iv);
					imageview.setClickable(true);
					GlobleLoadImage.loadImage(itemGuide.getImgid()+"_"+UIUtils.dip2px(100)+"x"+UIUtils.dip2px(100),
							R.mipmap.load_default_mid_square, R.mipmap.load_default_mid_square, imageview,
							GalleryResultActivity.this);

					imageview.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							cuurentGuide = item;
							otherMallInfos = itemGuide.getOtherMallInfo();
							notifyDataSetChanged();
							for(int o=0;o<getGroupCount();o++){
								expandableListView.expandGroup(o);
							}
							hsv.post(new Runnable() {
								@Override
								public void run() {
									hsv.scrollTo(scrollX, 0);
								}
							});
						}
					});
					// Set inside the loop, so a strip with no guides gets no listener and scrollX
					// keeps its last value.
					hsv.setScrollViewListener(new GalleryHorScrollView.ScrollViewListener() {
						@Override
						public void onScrollChanged(HorizontalScrollView scrollView, int x,
						        int y, int oldx, int oldy) {
							scrollX = x;
						}
					});

					View ll_kuang = horView.findViewById(R.id.ll_kuang);
					views.add(ll_kuang);

				}
				hsv.addView(ll);

				// Frames the selected guide and clears the others with resource 0; runs after the
				// loop so every frame exists.
				for (int a = 0; a < views.size(); a++) {
					if (a == cuurentGuide) {
						views.get(a).setBackgroundResource(R.drawable.kuang);
					} else {
						views.get(a).setBackgroundResource(0);
					}
				}

			} else {//show guess like
				// When there are no similar pictures, the heading and the header's hor_line are
				// made INVISIBLE, which keeps their space.
				view = UIUtils.inflate(R.layout.group_elv_two);
				View myabeLikeView = view.findViewById(R.id.maybe_like);
				if (picsLikeInfos != null) {
					if (picsLikeInfos.size() != 0) {
						myabeLikeView.setVisibility(View.VISIBLE);
					} else {
						hor_line.setVisibility(View.INVISIBLE);
						myabeLikeView.setVisibility(View.INVISIBLE);
					}
				} else {
					hor_line.setVisibility(View.INVISIBLE);
					myabeLikeView.setVisibility(View.INVISIBLE);
				}
			}
			return view;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup
				parent) {
			View view = UIUtils.inflate(R.layout.child_elv_one);
			MyGridView gv = (MyGridView) view.findViewById(R.id.gv);
			if (groupPosition == 0) {
				// A new GuideAdapter is made on each call, so the grid always shows the current
				// otherMallInfos after a strip tap.
				guideAdapter = new GuideAdapter(otherMallInfos);
				gv.setAdapter(guideAdapter);
			} else if (groupPosition == 1) {
				// Created once and reused, so it keeps the list it was first given even when later
				// replies replace picsLikeInfos.
				if (picsLikeAdapter == null) {
					picsLikeAdapter = new PicsLikeAdapter(picsLikeInfos);
				}
				gv.setAdapter(picsLikeAdapter);
			}
			return view;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}
	}

	private class HsvAdapter extends MyBaseAdapter<CategoryListDetail.GalleryItemGuide> {
		public HsvAdapter(List<CategoryListDetail.GalleryItemGuide> mDatas) {
			super(mDatas);
		}

		@Override
		public BaseHolder getHolder() {
			return new BaseHolder<CategoryListDetail.GalleryItemGuide>() {
				ImageView imageview;
				View kuangView;

				@Override
				public View initView() {
					View view = UIUtils.inflate(R.layout.item_horizontalscrollview);
					imageview = (ImageView) view.findViewById(R.id.image_item_iv);
					kuangView = view.findViewById(R.id.ll_kuang);
					imageview.setClickable(true);
					return view;
				}

				@Override
				public void refreshView(final CategoryListDetail.GalleryItemGuide data) {
					GlobleLoadImage.loadImage(data.getImgid()+"_"+UIUtils.dip2px(100)+"x"+UIUtils.dip2px(100),
							R.mipmap.load_default_mid_square, R.mipmap.load_default_mid_square, imageview,
							GalleryResultActivity.this);

					if (cuurentGuide == mPosition) {
						kuangView.setBackgroundResource(R.drawable.kuang);
					} else {
						kuangView.setBackgroundResource(0);
					}
				}
			};
		}
	}

	private class GuideAdapter extends MyBaseAdapter<CategoryListDetail.OtherMallInfoEntity> {

		/**
		 * Two square thumbnails per row. Example: (1080 - 90) / 2 = 495px at density 3, and the
		 * image id is requested with the suffix "_495x495".
		 */
		private final int with = (UIUtils.getwidthHeight()[0] - UIUtils.dip2px(30)) / 2;

		public GuideAdapter(List<CategoryListDetail.OtherMallInfoEntity> mDatas) {
			super(mDatas);
		}

		@Override
		public BaseHolder getHolder() {
			return new BaseHolder<CategoryListDetail.OtherMallInfoEntity>() {
				private ImageView imageView;
				private TextView tv_price;
				private IconView iv_source;
				private TextView tv_source;

				@Override
				public View initView() {
					View view = UIUtils.inflate(R.layout.item_gridview_guide);
					imageView = (ImageView) view.findViewById(R.id.iv_item);
					tv_price = (TextView) view.findViewById(R.id.tv_price);
					iv_source = (IconView) view.findViewById(R.id.iv_source);
					tv_source = (TextView) view.findViewById(R.id.tv_source);

					ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
					layoutParams.width = with;
					layoutParams.height = with;
					imageView.setLayoutParams(layoutParams);
					return view;
				}

				@Override
				public void refreshView(final CategoryListDetail.OtherMallInfoEntity data) {
					GlobleLoadImage.loadImage(data.getImgid()+"_"+with+"x"+with,
							R.mipmap.load_default_mid_square, R.mipmap.load_default_mid_square, imageView,
							GalleryResultActivity.this);
					tv_price.setText("￥"+data.getCurrent_price());
					String site_name = data.getSite_name();
					tv_source.setText("来自"+site_name);
					// Two specific site names get a source icon with its string; any other site
					// hides the icon but keeps its space and clears the source text set just
					// above.
					if ("天猫".equals(site_name)) {
						iv_source.setVisibility(View.VISIBLE);
						iv_source.setText(UIUtils.getString(R.string.tianmao));
					}else if("宜家".equals(site_name)){
						iv_source.setVisibility(View.VISIBLE);
						iv_source.setText(UIUtils.getString(R.string.yijia));
					} else {
						iv_source.setVisibility(View.INVISIBLE);
						tv_source.setText("");
					}
					imageView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Opens the offer's link through the shared click helper.
							CommonClickUtil.commonClick(data.getUrl(), GalleryResultActivity.this, "0");
						}
					});

				}
			};
		}
	}

	private class PicsLikeAdapter extends MyBaseAdapter<CategoryListDetail.GalleryPicsLikeInfo> {

		/**
		 * Same two-column width as the offer grid, with the height at 1.5 times the width.
		 * Example: 495 by (int) 742.5 = 742px.
		 */
		private final int with = (UIUtils.getwidthHeight()[0] - UIUtils.dip2px(30)) / 2;

		public PicsLikeAdapter(List<CategoryListDetail.GalleryPicsLikeInfo> mDatas) {
			super(mDatas);
		}

		@Override
		public BaseHolder getHolder() {
			return new BaseHolder<CategoryListDetail.GalleryPicsLikeInfo>() {
				private ImageView iv_img_detail;
				private IconView iv_icon_user;
				private TextView tv_img_praisenum;
				private TextView tv_username;
				private IconView iv_icon_xihuan;

				@Override
				public View initView() {
					View view = UIUtils.inflate(R.layout.item_gallery_list_detail);
					iv_img_detail = (ImageView) view.findViewById(R.id.iv_img_detail);
					iv_icon_user = (IconView) view.findViewById(R.id.iv_icon_user);
					tv_img_praisenum = (TextView) view.findViewById(R.id.tv_img_praisenum);
					tv_username = (TextView) view.findViewById(R.id.tv_username);
					iv_icon_xihuan = (IconView) view.findViewById(R.id.iv_icon_xihuan);

					ViewGroup.LayoutParams llp = iv_img_detail.getLayoutParams();
					llp.width = with;
					llp.height = (int) (with * 1.5);
					iv_img_detail.setLayoutParams(llp);
					return view;
				}

				@Override
				public void refreshView(final CategoryListDetail.GalleryPicsLikeInfo data) {
					tv_username.setText(data.getUsername());
					tv_img_praisenum.setText(data.getPraiseNum());
					// The image is always requested at a 300dp square size, whatever the cell
					// size.
					GlobleLoadImage.loadImage(data.getImgid()+"_"+UIUtils.dip2px(300)+"x"+UIUtils.dip2px(300),
							R.mipmap.load_default_mid_square, R.mipmap
									.load_default_mid_square, iv_img_detail, GalleryResultActivity.this);

					iv_img_detail.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Opens another instance of this activity for the tapped picture, so
							// detail screens stack.
							Intent intent = new Intent(GalleryResultActivity.this, GalleryResultActivity.class);
							String imgid = data.getImgid();
							intent.putExtra(GalleryResultActivity.IMAGE_ID, imgid);
							Route.route().nextControllerWithIntent(GalleryResultActivity.this,
									GalleryResultActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
						}
					});
				}
			};
		}
	}

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
		mGalleryResultViewModel = (GalleryResultViewModel)
				baseViewModel;
	}

	@Override
	public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
		super.requestFailedHandle(token, errorCode, errorMsg);
		PromptManager.closeLoddingDialog();
		if (token.method.equals("getIndexPicDetail")) {
			ToastUtils.show(this, errorMsg + "");
			PromptManager.closeLoddingDialog();
		}
	}

	@Override
	public void noNetwork() {
		PromptManager.closeLoddingDialog();
		vEmpty.setVisibility(View.VISIBLE);
		expandableListView.setVisibility(View.GONE);
		vEmpty.isNetWork(0);
	}

	@Override
	public void reLoad() {
		PromptManager.showLoddingDialog(this);
		getDataForNet();
	}

	@Override
	public void noNetWork(String method) {
	}

	/**
	 * 友盟模块
	 */
	private void initYoumengShare(){

		// The service is looked up by this descriptor string, and the library's own toasts are
		// turned off through the global config.
		mController = UMServiceFactory.getUMSocialService("com.renvora.yuyue.myshare");
		SocializeConfig socializeConfig = SocializeConfig.getSocializeConfig();
		socializeConfig.closeToast();
		mController.setGlobalConfig(socializeConfig);
	}

	@Override
	protected void onActivityResult( int requestCode,  int resultCode,  Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
