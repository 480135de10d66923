/*
 * A menu panel of message, home, mall and share rows shown for goods. Setters only store flags and
 * references; the view changes only when showRedRound or showWindow is called afterwards, which
 * apply the red dot and attach or remove the row click listeners. A tapped row opens the messages
 * screen, sends a fixed app link through CommonClickUtil, opens the mall home, or builds and
 * starts a web share for the current goods. setActivity must be called before any row is tapped,
 * since every action uses mActivity.
 */
package com.renvora.yuyue.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.mvvm.Route;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.mall.goods.GoodsDetailActivity;
import com.renvora.yuyue.controller.myyuyue.UserNewsActivity;
import com.renvora.yuyue.networkservice.model.Goods;
import com.renvora.yuyue.networkservice.model.ShareContent;
import com.renvora.yuyue.utils.CommShareUtils;
import com.renvora.yuyue.utils.CommonClickUtil;
import com.renvora.yuyue.utils.MallUtils;

/**
 * 包含分享的等弹框
 */
public class TitleBarMoreView extends LinearLayout implements View.OnClickListener {
    private Activity             mActivity;
    private LinearLayout         messageLayout, homeLayout, mallLayout;
    public  LinearLayout         shareLayout;
    public  TextView             shareLineTv;
    /**
     * 是否显示小红点
     */
    private boolean              isShowRedRound    = false;
    private ImageView            newMessageIv;
    /**
     * 是否可以点击弹框中的选项
     */
    private boolean              isShowMoreView    = false;
    /**
     * 是否显示分享
     */
    private boolean              isShowShare       = false;
    /**
     * 是否加载到详情数据
     */
    private boolean              isLoadDataSuccess = false;
    private boolean              isGroupBuy        = false;
    /**
     * 商品
     */
    private Goods                mGoods;

    public TitleBarMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this view, so the returned view is this and initView searches its
        // children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_title_more_bar, this, true);
        initView(view);
    }

    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void setGoods(Goods goods) {
        this.mGoods = goods;
    }

    /**
     * 是否显示点
     *
     * @param isShowRedRound true显示，false不显示
     */
    public void setIsShowRedRound(boolean isShowRedRound) {
        // Only stores the flag; call showRedRound to update the dot.
        this.isShowRedRound = isShowRedRound;
    }

    /**
     * 是否可以点击三点
     *
     * @param isShowMoreView true可以点击，false不可以点击
     */
    public void setIsShowMoreView(boolean isShowMoreView) {
        // Only stores the flag; call showWindow to attach or remove the listeners.
        this.isShowMoreView = isShowMoreView;
    }

    /**
     * 商品详情是否加载成功
     */
    public void setIsLoadDataSuccess(boolean isLoadDataSuccess) {
        // Gates sharing: a share tap does nothing until this is set true.
        this.isLoadDataSuccess = isLoadDataSuccess;
    }

    public void setIsGroupBuy(boolean isGroupBuy) {
        // Chooses the group-buy path instead of the goods path when building the share link.
        this.isGroupBuy = isGroupBuy;
    }

    private void initView(View view) {
        messageLayout = (LinearLayout) view.findViewById(R.id.more_dialog_message_layout);
        homeLayout = (LinearLayout) view.findViewById(R.id.more_dialog_home_layout);
        mallLayout = (LinearLayout) view.findViewById(R.id.more_dialog_mall_layout);
        shareLayout = (LinearLayout) view.findViewById(R.id.more_dialog_share_layout);
        shareLineTv = (TextView) view.findViewById(R.id.more_dialog_share_line);
        newMessageIv = (ImageView) view.findViewById(R.id.more_dialog_new_message);


        // isShowShare is still false here and nothing in this class sets it, so the share row and
        // its divider start GONE; both are public so the host can show them.
        if (isShowShare) {
            shareLineTv.setVisibility(View.VISIBLE);
            shareLayout.setVisibility(View.VISIBLE);
        } else {
            shareLineTv.setVisibility(View.GONE);
            shareLayout.setVisibility(View.GONE);
        }
        // The flag is false by default, so the dot starts hidden.
        showRedRound();
    }

    public void showRedRound() {
        if (isShowRedRound) {
            newMessageIv.setVisibility(View.VISIBLE);
        } else {
            newMessageIv.setVisibility(View.GONE);
        }
    }

    public void showWindow() {
        // Rows react only after this runs with the flag true; until showWindow is first called no
        // row has a listener, and calling it with false detaches them.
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
            //消息
            case R.id.more_dialog_message_layout:
                Route.route().nextController(mActivity, UserNewsActivity.class.getName(), 0);
                break;
            //首页
            case R.id.more_dialog_home_layout:
                String returnMall = "houpixapp://changetab/0";
                CommonClickUtil.commonClick(returnMall, mActivity);
                break;
            //商城
            case R.id.more_dialog_mall_layout:
                MallUtils.goMallHome(mActivity);
                break;
            //分享
            case R.id.more_dialog_share_layout:
                // Sharing needs both this flag and a non-null goods set through setGoods;
                // otherwise the tap is silently ignored.
                if (isLoadDataSuccess) {
                    doShare();
                }
                break;
        }
    }

    private void doShare() {
        if (mGoods != null) {
            ShareContent shareContent = new ShareContent();
            shareContent.setShareTitle("知道合你心意,速去买>>");
            shareContent.setWeixinTitle("知道合你心意，速去买>>");
            shareContent.setShareContent(mGoods.getName());
            shareContent.setWeixinCircleContent(mGoods.getName());
            String url;
            // The link is one of two fixed prefixes with the goods id appended, so id 42 ends in
            // groupgoods/42 or goods/42.
            if (isGroupBuy) {
                url = "http://share.shop.example/groupgoods/" + mGoods.getId();
            } else {
                url = "http://share.shop.example/goods/" + mGoods.getId();
            }
            shareContent.setmShareUrl(url);
            StringBuffer sinaContent = new StringBuffer();
            // The site address is appended straight after the name with no separator.
            sinaContent.append(mGoods.getName()).append("http://www.shop.example");
            shareContent.setSinaContent(sinaContent.toString());
            GlobleLoadImage.setShareBitmap(mGoods.getMain_pic(), shareContent, mActivity);
            // Uses the static controller held by GoodsDetailActivity, so this share path relies on
            // that activity's state.
            CommShareUtils commShareUtils = new CommShareUtils(mActivity, shareContent, GoodsDetailActivity.mController);
            commShareUtils.shareWeb();
        }

    }

}
