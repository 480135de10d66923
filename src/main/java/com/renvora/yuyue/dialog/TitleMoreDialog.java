/*
 * Shows a dropdown dialog pinned to the top of the screen with message, home, mall and share
 * entries. Callers set flags and the goods through setters, then call showShareDialog, which
 * inflates the layout, binds the views in initView and applies the red-dot and share-row
 * visibility. showWindow and showRedRound read those bound views, so they only work after
 * showShareDialog has run. A click opens another screen, or builds share content from the stored
 * goods, which happens only after loading is marked successful.
 */
package com.renvora.yuyue.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.home.MainActivity;
import com.renvora.yuyue.controller.mall.goods.GoodsDetailActivity;
import com.renvora.yuyue.controller.myyuyue.UserNewsActivity;
import com.renvora.yuyue.networkservice.model.Goods;
import com.renvora.yuyue.networkservice.model.ShareContent;
import com.renvora.yuyue.utils.CommShareUtils;
import com.renvora.yuyue.utils.MallUtils;
import com.renvora.yuyue.utils.UIUtils;

public class TitleMoreDialog implements View.OnClickListener {

    // 消息按钮逻辑相关
    private LinearLayout messageLayout;
    private ImageView newMessageIv;
    /**
     * Read by showRedRound, which initView calls, so a change after the dialog is shown needs
     * another showRedRound call to appear.
     */
    private boolean isShowRedRound = false;

    // 显示分享相关
    public LinearLayout shareLayout;
    public TextView shareLineTv;
    /**
     * Decides in showWindow whether the rows get this class as click listener; when false, all
     * four rows ignore taps.
     */
    private boolean isShowMoreView = false;
    /**
     * Decides in initView whether the share row and its divider line are shown; false, the
     * default, hides both.
     */
    private boolean isShowShare = false;

    private LinearLayout homeLayout, mallLayout;
    private Dialog dlg;
    private Activity mActivity;
    /**
     * Gates the share row, so tapping share before the page data has loaded does nothing.
     */
    private boolean isLoadDataSuccess = false;
    /**
     * Source of the share text, link and image; while null, doShare does nothing.
     */
    private Goods mGoods;

    public TitleMoreDialog(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * 设置是否显示消息按钮红点
     */
    public void setIsShowRedRound(boolean isShow) {
        isShowRedRound = isShow;
    }

    public void setIsShowMoreView(boolean isShow) {
        isShowMoreView = isShow;
    }

    public void setIsLoadDataSuccess(boolean isLoadDataSuccess) {
        this.isLoadDataSuccess = isLoadDataSuccess;
    }


    public void setGoods(Goods goods) {
        this.mGoods = goods;
    }

    public void showShareDialog() {
        View popupWindowView = LayoutInflater.from(mActivity).inflate(R.layout.view_title_more_bar, null);
        initView(popupWindowView);

        // Zero x and y offsets with TOP gravity pin the dialog to the top edge, and
        // onWindowAttributesChanged applies the edited params to the window.
        dlg = new Dialog(mActivity, R.style.YxTopDialog_Alert);
        Window window = dlg.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.gravity = Gravity.TOP;
        dlg.onWindowAttributesChanged(lp);
        // A tap outside the content dismisses the dialog.
        dlg.setCanceledOnTouchOutside(true);
        dlg.setContentView(popupWindowView);

        dlg.show();
    }

    /**
     * Binds every view field the other methods use, then applies the share and red-dot visibility
     * from the flags set before the call.
     */
    private void initView(View popWindowView) {
        messageLayout = (LinearLayout) popWindowView.findViewById(R.id.more_dialog_message_layout);
        homeLayout = (LinearLayout) popWindowView.findViewById(R.id.more_dialog_home_layout);
        mallLayout = (LinearLayout) popWindowView.findViewById(R.id.more_dialog_mall_layout);
        shareLayout = (LinearLayout) popWindowView.findViewById(R.id.more_dialog_share_layout);
        shareLineTv = (TextView) popWindowView.findViewById(R.id.more_dialog_share_line);
        newMessageIv = (ImageView) popWindowView.findViewById(R.id.more_dialog_new_message);

        if (isShowShare) {
            shareLineTv.setVisibility(View.VISIBLE);
            shareLayout.setVisibility(View.VISIBLE);
        } else {
            shareLineTv.setVisibility(View.GONE);
            shareLayout.setVisibility(View.GONE);
        }
        // 设置小红点
        showRedRound();
    }

    /**
     * 是否显示消息右上角的红点
     */
    public void showRedRound() {
        if (isShowRedRound) {
            newMessageIv.setVisibility(View.VISIBLE);
        } else {
            newMessageIv.setVisibility(View.GONE);
        }
    }

    public void showWindow() {
        if (isShowMoreView) {
            messageLayout.setOnClickListener(this);
            homeLayout.setOnClickListener(this);
            mallLayout.setOnClickListener(this);
            shareLayout.setOnClickListener(this);
        } else {
            messageLayout.setOnClickListener(null);
            homeLayout.setOnClickListener(null);
            mallLayout.setOnClickListener(null);
            shareLayout.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The three navigation rows show a short toast and open their screen; message and home
            // go through Route with request code 0.
            case R.id.more_dialog_message_layout:
                ToastUtils.showShort(UIUtils.getContext(), "消息");
                Route.route().nextController(mActivity, UserNewsActivity.class.getName(), 0);
                break;

            case R.id.more_dialog_home_layout:
                ToastUtils.showShort(UIUtils.getContext(), "首页");
                Route.route().nextController(mActivity, MainActivity.class.getName(), 0);
                break;

            case R.id.more_dialog_mall_layout:
                ToastUtils.showShort(UIUtils.getContext(), "商城");
                MallUtils.goMallHome(mActivity);
                break;

            case R.id.more_dialog_share_layout:
                // A share tap before loading has succeeded is silently dropped.
                if (isLoadDataSuccess) {
                    doShare();
                }
                break;

            default:
                break;
        }

    }

    /**
     * Fills each platform's share fields: a fixed title, the goods name as content, a link built
     * from a fixed base plus the goods id, and a Sina text of the name followed by the site
     * address. For goods id 123 the link ends in /goods/123. The main picture is loaded into the
     * content before it is handed to CommShareUtils.
     */
    private void doShare() {
        if (mGoods != null) {

            ShareContent content = new ShareContent();
            content.setShareTitle("知道合你心意,速去买>>");
            content.setWeixinTitle("知道合你心意，速去买>>");
            content.setShareContent(mGoods.getName());
            content.setWeixinCircleContent(mGoods.getName());

            String shareUrl = "http://share.sample-mall.example/goods/" + mGoods.getId();
            content.setmShareUrl(shareUrl);

            // The name and the address are joined with no separator between them.
            StringBuffer title = new StringBuffer();
            title.append(mGoods.getName());
            title.append("http://www.sample-mall.example");
            content.setSinaContent(title.toString());

            //加载图片
            GlobleLoadImage.setShareBitmap(mGoods.getMain_pic(), content, mActivity);
            // Passes the static controller held by GoodsDetailActivity instead of one from this
            // dialog's activity.
            CommShareUtils commShareUtils = new CommShareUtils(mActivity, content, GoodsDetailActivity.mController);
            commShareUtils.shareWeb();
        }
    }
}
