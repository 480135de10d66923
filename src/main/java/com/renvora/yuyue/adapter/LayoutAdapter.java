/*
 * Binds a home feed of pictures to a RecyclerView, one picture layout per row, with icons whose
 * visibility depends on the picture's buy flag, link and file type. Each bind attaches one
 * ClickListener that remembers its row position and routes taps by view id: the image opens a
 * gallery or follows a subject link, the share icon builds and shows share content, and the
 * collect icon either sends the user to login or asks the hosting MainActivity to run a collect
 * task. The last tapped image id and link are kept in fields that getCurrentItemId exposes.
 */
package com.renvora.yuyue.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.base.UserCenter;
import com.renvora.frame.mvvm.Route;
import com.renvora.yuyue.R;
import com.renvora.yuyue.constacts.YuYueGlobalVariable;
import com.renvora.yuyue.controller.gallery.GalleryResultActivity;
import com.renvora.yuyue.controller.home.MainActivity;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.networkservice.model.HomeImages;
import com.renvora.yuyue.networkservice.model.ShareContent;
import com.renvora.yuyue.utils.CommShareUtils;
import com.renvora.yuyue.utils.CommonClickUtil;
import com.renvora.yuyue.widget.IconView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LayoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private static final int TYPE_ITEM = 0;
	private static final int TYPE_FOOTER = 1;
	private static final int COUNT = 100;
	/**
	 * Both tags are compared against string fields of HomeImages, "1" marking a buyable picture
	 * and a file type that shows the state icon.
	 */
	private static final String IS_BUY_TAG = "1";
    private static final String FILE_TYPE_TAG = "1";
	private final Activity mContext;
	private final RecyclerView mRecyclerView;
	/**
	 * Set only when an image is tapped, so it stays empty until the first tap.
	 */
	private String mCurrentItemId = "";
	private String mLink = "";
	private List<HomeImages> pictures = new ArrayList<>();

	public LayoutAdapter(Activity context, RecyclerView recyclerView,
			List<HomeImages> pictures) {
		mContext = context;
		this.pictures = pictures;
		mRecyclerView = recyclerView;
	}

	/**
	 * Rows after the removed one shift up and are bound again, so their ClickListeners get their
	 * new positions.
	 */
	public void removeItem(int position) {
		pictures.remove(position);
		notifyItemRemoved(position);
		notifyItemRangeChanged(position, pictures.size() - position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		RecyclerView.ViewHolder holder = null;
		// every row, the last one too, uses the picture layout
		int type = TYPE_ITEM;
		if (type == TYPE_ITEM) {
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.item_drag_viewpager, parent, false);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(params);

			holder = new SimpleViewHolder(view);
		} else if (type == TYPE_FOOTER) {
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.refresh_footer, null);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(layoutParams); // 占据一行

			holder = new FooterViewHolder(view);
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
			final int position) {
		// Holders are always SimpleViewHolder here, because onCreateViewHolder never builds the
		// footer holder.
		if (viewHolder instanceof SimpleViewHolder) {
			GlobleLoadImage.loadImage(pictures.get(position).getImgid(),
					R.mipmap.load_default_big_pic,
					R.mipmap.load_default_big_pic,
					((SimpleViewHolder) viewHolder).iv_item_listhome, mContext);
			View item = viewHolder.itemView;

			// Each branch sets visibility on both icons so a recycled holder does not keep the
			// previous row's state; a buyable picture wins even if it also has a link.
			if (IS_BUY_TAG.equals(pictures.get(position).getIsbuy())) {
				((SimpleViewHolder) viewHolder).icon_shopping_guide
						.setVisibility(View.VISIBLE);
				((SimpleViewHolder) viewHolder).icon_shopping_guide
						.setText(R.string.biaoqian);
				((SimpleViewHolder) viewHolder).icon_shopping_guide
						.setTextSize(23);
				((SimpleViewHolder) viewHolder).icon_collect_pic
						.setVisibility(View.VISIBLE);

			} else if(!TextUtils.isEmpty(pictures.get(position).getLink())){//专题
				((SimpleViewHolder) viewHolder).icon_shopping_guide.setText(R.string.tab_zhuan_ti);
				((SimpleViewHolder) viewHolder).icon_shopping_guide.setVisibility(View.GONE);
				((SimpleViewHolder) viewHolder).icon_shopping_guide.setTextSize(15);
				((SimpleViewHolder) viewHolder).icon_collect_pic.setVisibility(View.GONE);
			} else {
				((SimpleViewHolder) viewHolder).icon_shopping_guide
						.setVisibility(View.GONE);
				((SimpleViewHolder) viewHolder).icon_collect_pic
						.setVisibility(View.VISIBLE);
			}

            // Visibility is set in both cases for the same recycling reason.
            if (FILE_TYPE_TAG.equals(pictures.get(position).getFile_type())){
                ((SimpleViewHolder) viewHolder).icon_pic_state.setVisibility(View.VISIBLE);
            } else {
                ((SimpleViewHolder) viewHolder).icon_pic_state.setVisibility(View.GONE);
            }

			// A single listener instance serves all four views and tells them apart by view id.
			ClickListener clickListener = new ClickListener(position);
			((SimpleViewHolder) viewHolder).icon_collect_pic.setOnClickListener(clickListener);
			((SimpleViewHolder) viewHolder).icon_shopping_guide.setOnClickListener(clickListener);
			((SimpleViewHolder) viewHolder).icon_share.setOnClickListener(clickListener);
			((SimpleViewHolder) viewHolder).iv_item_listhome.setOnClickListener(clickListener);
		}
	}

	public String getCurrentItemId() {
		return mCurrentItemId;
	}

	@Override
	public int getItemCount() {
		return pictures == null ? 0 : pictures.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Marks the last row as footer, e.g. with 5 pictures position 4; onCreateViewHolder
		// ignores the type, so the last row still gets the picture layout.
		return (position + 1 == getItemCount()) ? TYPE_FOOTER : TYPE_ITEM;
	}

	/**
	 * Holds the position captured at bind time, which is why rows must be rebound after a removal
	 * shifts them.
	 */
	class ClickListener implements View.OnClickListener {
		int position;

		public ClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.iv_item_listhome:
                    // Both values are stored before branching so getCurrentItemId reflects this
                    // tap whichever path follows.
                    mCurrentItemId = pictures.get(position).getImgid();
                    mLink = pictures.get(position).getLink();
                    // Without a link, an empty image id makes the tap do nothing; with a link, the
                    // link takes over and the image id is not checked.
                    if (TextUtils.isEmpty(mLink)) {//无专题
                        if (!TextUtils.isEmpty(mCurrentItemId)) {
                            Intent mIntent = new Intent(mContext, GalleryResultActivity.class);
                            mIntent.putExtra("imgid", mCurrentItemId);
                            Route.route().nextControllerWithIntent(mContext,
                                    GalleryResultActivity.class.getName(),
                                    Route.WITHOUT_RESULTCODE, mIntent);
                        }
                    } else {//专题Link
                        CommonClickUtil.commonClick(mLink, mContext,
                                IS_BUY_TAG, pictures.get(position).getId());
                    }
					break;
				case R.id.icon_share:
					// Final so the chosen item is fixed for the rest of the share build even if
					// the list changes.
					final HomeImages homeImages = pictures.get(position);
					ShareContent shareContent = new ShareContent();
					// The share image is requested before the text fields are filled, using the
					// raw image id.
					GlobleLoadImage.setShareBitmap(homeImages.getImgid(),
							shareContent, mContext);
                    String shareUrl = "";
					StringBuffer sinaContentSb = new StringBuffer();
					sinaContentSb.append("我在#栖居#发现了");
					String content;
					if (!TextUtils.isEmpty(homeImages.getDescription())) {
						//以描述为准
						content = homeImages.getDescription();
					} else {
						content = "栖居，你的全球品质家居潮伴";
					}
					// A plain picture's share link is built from its image id; a subject's link is
					// taken from its own link field.
					if (TextUtils.isEmpty(homeImages.getLink())) {
						//非专题
                        shareUrl = "http://share.sample-home.example/housepic/" + homeImages.getImgid();
                        shareContent.setWeixinTitle("栖居美图，给你想要的家");
						shareContent.setShareContent(content);
						shareContent.setWeixinCircleContent(content);
						if (!TextUtils.isEmpty(homeImages.getDescription())) {
							//以描述为准
							sinaContentSb.append(homeImages.getDescription());
						} else {
							sinaContentSb.append("栖居美图");
						}
					} else {
						//专题
						try {
                            // Drops the first 20 characters of the link and URL-decodes the rest;
                            // if the charset call fails, shareUrl stays empty and the WeChat
                            // titles and contents are never set.
                            shareUrl = URLDecoder.decode(homeImages.getLink().substring(20), "utf-8");
							shareContent.setWeixinTitle("栖居美图，给你想要的家");
							shareContent.setShareContent("栖居，你的全球品质家居潮伴");
							shareContent.setWeixinCircleContent("栖居，你的全球品质家居潮伴");
							if (!TextUtils.isEmpty(homeImages.getSubject_name())) {
								//以专题名为准
								sinaContentSb.append(homeImages.getSubject_name());
							} else {
								sinaContentSb.append("栖居美图");
							}
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
					}
					// Logged in but with no nickname available leaves the share title unset; the
					// null checks stop a missing member or data object from throwing.
					if(!YuYueGlobalVariable.isLogin){
						shareContent.setShareTitle("我的分享");
					}else {
						if (UserCenter.getInstance() != null) {
							if (UserCenter.getInstance().getMember() != null) {
								if (UserCenter.getInstance().getMember().getData() != null) {
									String name = UserCenter.getInstance().getMember().getData().getNickname();
									if (!TextUtils.isEmpty(name)) {
										shareContent.setShareTitle(name + "的分享");
									}
								}
							}
						}
					}
					// The share URL is set even when it is empty, and the Weibo text always ends
					// with the URL, slogan and site link.
					shareContent.setmShareUrl(shareUrl);
					sinaContentSb.append(shareUrl);
					sinaContentSb.append("栖居,您的全球品质家居潮伴");
					sinaContentSb.append("http://www.sample-home.example @栖居生活 ");
					shareContent.setSinaContent(sinaContentSb.toString());
					CommShareUtils shareUtils = new CommShareUtils(mContext, shareContent, MainActivity.mController);
					shareUtils.shareWeb();
					Log.i("ShareUrl:",shareUrl);
					Log.i("sinaContent:",sinaContentSb.toString());
					break;
				case R.id.icon_collect_pic:
					// Not logged in leads to the login screen; otherwise a collect request is sent
					// for the picture's image id with an empty description.
					if (YuYueGlobalVariable.isLogin == false) {
						Route.route().nextController(mContext,
								LoginActivity.class.getName(),
								Route.WITHOUT_RESULTCODE);
					} else {
						getCollectRequestion(pictures.get(position).getImgid(),
								"");
					}
					break;
			}
		}
	}

	/**
	 * Static, so it holds no reference to the adapter; all five views are looked up once per
	 * inflated row.
	 */
	public static class SimpleViewHolder extends RecyclerView.ViewHolder {
		public ImageView iv_item_listhome;
		public IconView icon_collect_pic;
		public IconView icon_share;
		public IconView icon_shopping_guide;
        public IconView icon_pic_state;

		public SimpleViewHolder(View v) {
			super(v);
			iv_item_listhome = (ImageView) v
					.findViewById(R.id.iv_item_listhome);
			icon_collect_pic = (IconView) v.findViewById(R.id.icon_collect_pic);
			icon_share = (IconView) v.findViewById(R.id.icon_share);
			icon_shopping_guide = (IconView) v
					.findViewById(R.id.icon_shopping_guide);
            icon_pic_state = (IconView) v
                    .findViewById(R.id.icon_pic_state);
		}
	}

	class FooterViewHolder extends RecyclerView.ViewHolder {

		public FooterViewHolder(View itemView) {
			super(itemView);
		}
	}

	/**
	 * Requires the adapter's Activity to be MainActivity, since the task is run through its
	 * doTask; a different Activity makes the cast throw ClassCastException.
	 */
	public void getCollectRequestion(String ideaid, String desc) {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("picsid", ideaid);
		param.put("desc", desc);
		// The image id is sent under the key "picsid", and requestType is fixed at "2" for this
		// request.
		param.put("requestType", "2");
		((MainActivity) mContext).doTask("getIndexCollect", param);
	}
}
