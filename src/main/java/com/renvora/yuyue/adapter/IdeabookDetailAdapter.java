/*
 * Backs a grid of an ideabook's photos in which position 0 is an add tile and each later position
 * maps to list index position minus one. getView binds each photo row: its image, collect count,
 * selection mark, and edit and translate buttons that open other screens with that row's ids. The
 * static SHOW_DELICON and SHOW_OPERATEVIEW flags, together with mCurrentPosition from setPosition,
 * decide whether delete marks and the operate panel appear. The share button reads the same
 * mCurrentPosition, so setPosition has to run before a share. Selected rows are kept as position
 * strings in mChooseList, which getDelList hands to the caller.
 */
package com.renvora.yuyue.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.base.UserCenter;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.widget.RoundImageView;
import com.renvora.yuyue.R;
import com.renvora.yuyue.constacts.YuYueGlobalVariable;
import com.renvora.yuyue.controller.myyuyue.EditPhotoActivity;
import com.renvora.yuyue.controller.myyuyue.IdeabookDetailActivity;
import com.renvora.yuyue.controller.myyuyue.TranslatePhotoActivity;
import com.renvora.yuyue.networkservice.model.IdeabookDetail;
import com.renvora.yuyue.networkservice.model.ShareContent;
import com.renvora.yuyue.utils.CommShareUtils;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.utils.UrlUtil;
import com.renvora.yuyue.widget.IconView;

import java.util.ArrayList;

public class IdeabookDetailAdapter extends BaseAdapter implements View.OnClickListener {
	private Activity mActivity;
	private ArrayList<IdeabookDetail.IdeaItemDetail> ideaDetailList;
	/**
	 * Static, so it is shared by every adapter instance; -1 hides all operate panels, and any
	 * other value lets the row at mCurrentPosition show its panel.
	 */
	public static int SHOW_OPERATEVIEW = -1;
	/**
	 * Adapter position, header included, so the data index is mCurrentPosition - FIRST_ITEM;
	 * doShare uses it to pick the item to share.
	 */
	private int mCurrentPosition;
	/**
	 * Used both as the header's view type and as the offset between adapter positions and list
	 * indices, e.g. position 3 reads list index 2.
	 */
	private static final int FIRST_ITEM = 1;

	/**
	 * Static like SHOW_OPERATEVIEW, so toggling delete marks on one adapter affects every
	 * instance.
	 */
	private static boolean SHOW_DELICON = false;
	/**
	 * Holds adapter positions, header offset included, as strings, because getView tests them with
	 * contains(""+position).
	 */
	private ArrayList<String> mChooseList = new ArrayList<>();

	/**
	 * Overwritten on each getView with the last bound row's ids; click handlers read the list by
	 * position and do not use these.
	 */
	private String picsid;
	private String ideaid;

	private DelIdeasListener delIdeasListener;

	public boolean isSHOW_DELICON() {
		return SHOW_DELICON;
	}

	public void setSHOW_DELICON(boolean SHOW_DELICON) {
		IdeabookDetailAdapter.SHOW_DELICON = SHOW_DELICON;
	}

	public IdeabookDetailAdapter(Activity activity, ArrayList<IdeabookDetail.IdeaItemDetail> _ideaDetailList) {
		mActivity = activity;
		ideaDetailList = _ideaDetailList;
	}

	public ArrayList<String> getDelList() {
		return mChooseList;
	}

	/**
	 * Removes matching items by equals and redraws; the position strings in mChooseList are left
	 * as they are, so callers clear them with removeAll.
	 */
	public void removeData(ArrayList list) {
		ideaDetailList.removeAll(list);
		notifyDataSetChanged();
	}

	public void removeAll() {
		if (mChooseList != null) {
			mChooseList.clear();
		}
	}

	/**
	 * Nothing stops duplicates, so adding the same position twice needs two removals.
	 */
	public void addDelPosition(int position) {
		mChooseList.add("" + position);
	}

	/**
	 * The String argument selects remove(Object), so this drops the first entry equal to the
	 * position text rather than removing by index.
	 */
	public void removeDelPostion(int position) {
		mChooseList.remove("" + position);
	}

	/**
	 * Replaces the list without notifying; the caller must call notifyDataSetChanged, as must
	 * callers of addData.
	 */
	public void setData(ArrayList<IdeabookDetail.IdeaItemDetail> ideas) {
		ideaDetailList = ideas;
	}

	public void addData(ArrayList<IdeabookDetail.IdeaItemDetail> ideas) {
		ideaDetailList.addAll(ideas);
	}

	public void setPosition(int position) {
		mCurrentPosition = position;
	}

	@Override
	public int getCount() {
		// One extra slot for the add tile, so an empty list gives 1 and a null list still shows
		// the tile alone.
		return ideaDetailList != null ? ideaDetailList.size() + 1 : FIRST_ITEM;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Position 0 gets type 1 and all others get BaseAdapter's default 0, which is why
		// getViewTypeCount reports 2.
		if (position == 0)
			return FIRST_ITEM;
		return super.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return super.getViewTypeCount() + 1;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled view always comes from the same view type, so the holder fields found here
		// match what getView fills below.
		if (convertView == null) {
			holder = new ViewHolder();
			if (getItemViewType(position) == FIRST_ITEM) {
				convertView = View.inflate(mActivity, R.layout.item_grid_first, null);
				holder.rl_add = (RelativeLayout) convertView.findViewById(R.id.rl_add);
			} else {
				convertView = View.inflate(mActivity, R.layout.item_grid_detail, null);
				holder.iv_share = (IconView) convertView.findViewById(R.id.iv_share);
				holder.iv_edit = (IconView) convertView.findViewById(R.id.iv_edit);
				holder.iv_transLate = (IconView) convertView.findViewById(R.id.iv_translate);
				holder.operateView = (RelativeLayout) convertView.findViewById(R.id.operate_view);
				// Operate panel and share clicks go to this adapter's onClick; edit and translate
				// get per-row listeners below because they need this row's position.
				holder.operateView.setOnClickListener(this);
				holder.iv_share.setOnClickListener(this);
				holder.iv_book = (RoundImageView) convertView.findViewById(R.id.iv_book);
				holder.tv_funsnum = (TextView) convertView.findViewById(R.id.tv_funsnum);
				holder.iv_del = (IconView) convertView.findViewById(R.id.iv_del);
			}

			convertView.setTag(holder);
		}

		holder = (ViewHolder) convertView.getTag();

		if (getItemViewType(position) != FIRST_ITEM) {
			showDelImage(position, holder);
			IdeabookDetail.IdeaItemDetail ideaDetailInfo = ideaDetailList
					.get(position - FIRST_ITEM);
			String funsNum = ideaDetailInfo.getCollectNum();
			picsid = ideaDetailList.get(position - FIRST_ITEM).getPicsid();
			ideaid = ideaDetailList.get(position - FIRST_ITEM).getIdeaid();
			holder.tv_funsnum.setText(funsNum);
			// With -1 every panel is hidden; otherwise only the row equal to mCurrentPosition
			// shows it, e.g. setPosition(2) opens the panel on the second photo.
			if (SHOW_OPERATEVIEW == -1) {
				holder.operateView.setVisibility(View.GONE);
			} else {
				holder.operateView.setVisibility(mCurrentPosition == position ? View.VISIBLE : View.GONE);
			}
			String imgid = ideaDetailList.get(position - FIRST_ITEM).getImgid();
			GlobleLoadImage.loadImage(imgid, R.mipmap.load_default_mid_square, R.mipmap.load_default_mid_square, holder.iv_book, mActivity);
			// Runs after showDelImage, so the selected or unselected text set here replaces the
			// text showDelImage sets.
			if (mChooseList.contains(""+position)){
				holder.iv_del.setText(UIUtils.getString(R.string.xuanzhongzhuangtai));
			} else {
				holder.iv_del.setText(UIUtils.getString(R.string.weixuanzhaopian));
			}
			// New listeners are attached on each bind so a recycled view captures the position it
			// is now showing.
			holder.iv_transLate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mActivity, TranslatePhotoActivity.class);
					intent.putExtra("idea_id", ideaDetailList.get(position-FIRST_ITEM).getPicsid());
					intent.putExtra("ideabook_id", ideaDetailList.get(position-FIRST_ITEM).getIdeaid());
					Route.route().nextControllerWithIntent(mActivity,
							TranslatePhotoActivity.class.getName(),
							Route.WITHOUT_RESULTCODE , intent);
				}
			});
			holder.iv_edit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mActivity, EditPhotoActivity.class);
					intent.putExtra("picsid", ideaDetailList.get(position-FIRST_ITEM).getPicsid());
					intent.putExtra("description", ideaDetailList.get(position-FIRST_ITEM).getDescription());
					intent.putExtra("idea_id", ideaDetailList.get(position-FIRST_ITEM).getIdeaid());
					Route.route().nextControllerWithIntent(mActivity,
							EditPhotoActivity.class.getName(),
							Route.WITHOUT_RESULTCODE , intent);
				}
			});
		}
		return convertView;
	}

	private void showDelImage(int position, ViewHolder holder) {
		if (SHOW_DELICON) {
			holder.iv_del.setVisibility(View.VISIBLE);
			holder.iv_del.setText(R.string.weixuanzhaopian);
		} else {
			holder.iv_del.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Only share clicks act; clicks on the operate panel itself fall to the default case,
		// which keeps the click from reaching the grid item underneath.
		switch (v.getId()) {
			case R.id.iv_share:
				doShare();
				break;
			default:
				break;
		}
	}

	/**
	 * Shares the item at mCurrentPosition, not the row whose share icon was tapped, so a current
	 * position of 0 (the add tile) would index -1.
	 */
	private void doShare() {
		if (ideaDetailList != null) {
			ShareContent shareContent = new ShareContent();
			// Logged-out users get a generic title; logged-in users get their nickname followed by
			// the share suffix.
			if(!YuYueGlobalVariable.isLogin){
				shareContent.setShareTitle("我的分享");
			}else {
				shareContent.setShareTitle(UserCenter.getInstance().getMember()
						.getData().getNickname() + "的分享");
			}
			shareContent.setWeixinTitle("栖居美图，给你想要的家");
			shareContent.setmShareUrl("");
			shareContent.setShareContent(ideaDetailList.get(mCurrentPosition - FIRST_ITEM).getDescription());
			shareContent.setWeixinCircleContent(ideaDetailList.get( mCurrentPosition - FIRST_ITEM).getDescription());
			// Weibo text is the fixed prefix, the description, the item link, a slogan and the
			// site link, joined with no separators.
			StringBuffer sb = new StringBuffer();
			String url = "http://share.sample-home.example/ideabook/"+ideaDetailList.get(mCurrentPosition - FIRST_ITEM).getId();
			shareContent.setmShareUrl(url);
			sb.append("我在");
			sb.append("#栖居#");
			sb.append("发现了");
			sb.append(ideaDetailList.get(mCurrentPosition - FIRST_ITEM).getDescription());
			sb.append(url);
			sb.append("栖居,您的全球品质家居潮伴");
			sb.append("http://www.sample-home.example");
			sb.append("@栖居生活 ");
			shareContent.setSinaContent(sb.toString());
			// Image for the share card comes from the item's image id turned into a full URL.
			GlobleLoadImage.setShareBitmap(UrlUtil.getImageUrl(ideaDetailList.get(mCurrentPosition - FIRST_ITEM).getImgid()), shareContent, mActivity);
			// The share panel is bound to the detail screen's static controller.
			CommShareUtils commShareUtils = new CommShareUtils(mActivity,
					shareContent, IdeabookDetailActivity.mController);
			commShareUtils.shareWeb();
		}
	}

	/**
	 * The first-item layout fills only rl_add; the detail layout fills the remaining fields, so
	 * each holder has only one set populated.
	 */
	class ViewHolder {
		public LinearLayout ll_book_mes;
		public RoundImageView iv_book;
		public TextView tv_funsnum;
		public IconView iv_del;
		public IconView iv_share;
		public IconView iv_edit;
		public IconView iv_transLate;
		public RelativeLayout rl_add;
		public RelativeLayout operateView;
	}

	public interface DelIdeasListener {
		void delete(String ideaid, String picId, int position);
	}

	public void setDelIdeasListener(DelIdeasListener delIdeasListener) {
		this.delIdeasListener = delIdeasListener;
	}
}
