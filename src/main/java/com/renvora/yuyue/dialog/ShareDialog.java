package com.renvora.yuyue.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvora.yuyue.R;
import com.renvora.yuyue.widget.IconView;

/**
 * Bottom sheet that offers four share targets and reports which one the user picks.
 * showShareDialog inflates the layout, binds the target rows and the close button through
 * initView, and shows a full-width dialog pinned to the bottom. onClick maps each row click to a
 * ShareType and passes it to the listener set with setListener, while the dialog stays open. Only
 * the close view dismisses it.
 */
public class ShareDialog implements View.OnClickListener {

	private Activity mActivity;
	private Dialog dlg;

	private LinearLayout qqZoneLayout;
	private LinearLayout weixinLayout;
	private LinearLayout weixinFriendsLayout;
	private LinearLayout weiboLayout;

	private IconView qqZoneIv;
	private IconView weixinIv;
	private IconView weixinFriendsIv;
	private IconView weiboIv;
	private TextView cancelTv;

	private ShareDialogListener listener;

	/**
	 * Values handed to ShareDialogListener, one for each clickable row in the layout.
	 */
	public enum ShareType {
		QQZONE,
		WEIXIN,
		WEIXIN_CIRCLE,
		SINA
	}

	public interface ShareDialogListener {
		void onClick(ShareType shareType);
	}

	public ShareDialog(Activity activity) {
		mActivity = activity;
	}

	public void setListener(ShareDialogListener shareDialogListener){
		this.listener = shareDialogListener;
	}

	/**
	 * Each call inflates a fresh view and creates a new Dialog, replacing the dlg reference that
	 * dismissWindow uses.
	 */
	public void showShareDialog() {

		View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_share_dialog,null);
		initView(view);
		dlg = new Dialog(mActivity, R.style.YxDialog_Alert);
		Window w = dlg.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.x = 0;
		// A minimum width far larger than any screen makes the content fill the window's full
		// width.
		view.setMinimumWidth(10000);
		lp.y = 0;
		lp.gravity = Gravity.BOTTOM;
		// Applies the bottom gravity and zero offsets to the dialog's window.
		dlg.onWindowAttributesChanged(lp);
		dlg.setCanceledOnTouchOutside(true);
		dlg.setContentView(view);
		dlg.show();
		// Replaces the listener that initView put on the same close view; both only call
		// dismissWindow.
		view.findViewById(R.id.close_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissWindow();
			}
		});
	}

	/**
	 * Clicks are handled on the row layouts and on the close text; the icon views are only looked
	 * up here.
	 */
	private void initView(View view) {

		qqZoneLayout = (LinearLayout)view.findViewById(R.id.share_qq_zone_layout);
		qqZoneLayout.setOnClickListener(this);

		weixinLayout = (LinearLayout)view.findViewById(R.id.share_weixin_layout);
		weixinLayout.setOnClickListener(this);

		weixinFriendsLayout = (LinearLayout)view.findViewById(R.id.share_weixin_friends_layout);
		weixinFriendsLayout.setOnClickListener(this);

		weiboLayout = (LinearLayout)view.findViewById(R.id.share_weibo_layout);
		weiboLayout.setOnClickListener(this);


		qqZoneIv = (IconView)view.findViewById(R.id.share_qq_zone_iv);
		weixinIv = (IconView)view.findViewById(R.id.share_weixin_iv);
		weixinFriendsIv = (IconView)view.findViewById(R.id.share_weixin_friends_iv);
		weiboIv = (IconView)view.findViewById(R.id.share_weibo_iv);
		cancelTv = (TextView)view.findViewById(R.id.close_share);
		cancelTv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A row click only notifies the listener and leaves the dialog open; if no listener is
		// set, it does nothing.
		switch (v.getId()){
			case R.id.close_share:
				dismissWindow();
				break;

			case R.id.share_qq_zone_layout:
				if(listener != null) {
					listener.onClick(ShareType.QQZONE);
				}
				break;

			case R.id.share_weixin_layout:
				if(listener != null) {
					listener.onClick(ShareType.WEIXIN);
				}
				break;

			case R.id.share_weixin_friends_layout:
				if(listener != null) {
					listener.onClick(ShareType.WEIXIN_CIRCLE);
				}
				break;

			case R.id.share_weibo_layout:
				if(listener != null) {
					listener.onClick(ShareType.SINA);
				}
				break;
		}
	}

	/**
	 * Does nothing when showShareDialog has not yet created a dialog.
	 */
	private void dismissWindow() {
		if (dlg != null) {
			dlg.dismiss();
		}
	}


}
