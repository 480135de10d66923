/*
 * Displays one package's shipment: a header with the delivery state, carrier name and tracking
 * number, a list of goods rows and a vertical tracking timeline. newInstance stores the host
 * activity, the package and its page index in plain fields. onCreateView inflates the layout, and
 * assignViews starts the page showing the no-data view. onActivityCreated then calls initData,
 * which fills every section and swaps in the content. Row builders use the inflater saved in
 * onCreateView, so they only work after that call. Its reload listener asks the host
 * SeeStreamActivity to request again and hands over this page's index and refresh layout.
 */
package com.renvora.yuyue.controller.mall.order;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.networkservice.model.GoodsInfoStream;
import com.renvora.yuyue.networkservice.model.PackageStreamInfo;
import com.renvora.yuyue.networkservice.model.TransInfoStream;
import com.renvora.yuyue.utils.MallUtils;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.widget.IconView;
import com.renvora.yuyue.widget.NoDataView;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;

/**
 * 查看物流
 */
public class SeeStreamFragment extends Fragment {

    /**
     * Saved from the first onCreateView call and reused by getGoodsInfoView and
     * getStreamTrackingView to inflate rows.
     */
    private LayoutInflater mInflater;

    private NoDataView mNoDataView;

    private IconView mSeeStreamFragmentStreamIcon;
    private LinearLayout mLlKuaidi;
    private TextView mTvKuaidiItem1;
    private TextView mTvKuaidiItem2;
    private TextView mTvKuaidiItem3;
    private LinearLayout mLlWuliu;
    private TextView mTvWuliuItem1;
    private TextView mTvWuliuItem2;
    private TextView mTvWuliuItem3;
    private TextView mTvWuliuItem4;
    private TextView mTvWuliuItem5;
    //物流商品 view
    private LinearLayout mLlGoodInfo;
    //物流追踪 view
    private LinearLayout mLlStreamInfo;
    protected PullToRefreshLayout ptr;

    /**
     * Used only as the context for loading goods images.
     */
    private Activity mActivity;
    private PackageStreamInfo packageStreamInfo;
    //记录位置
    private int postion;

    public SeeStreamFragment() {
    }

    public static SeeStreamFragment newInstance(Activity mActivity, PackageStreamInfo packageStreamInfo,int postion) {
        
        
        // The arguments are assigned straight to fields, not put into an arguments Bundle.
        SeeStreamFragment fragment = new SeeStreamFragment();
        fragment.mActivity = mActivity;
        fragment.packageStreamInfo = packageStreamInfo;
        fragment.postion = postion;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mInflater == null) {
            this.mInflater = inflater;
        }
        View view = mInflater.inflate(R.layout.fragment_see_stream, container, false);
        assignViews(view);
        
        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initData();
    }

    /**
     * 处理其它初始化
     */
    private void initData() {
        // With no package data, only a toast is shown, and the page keeps the no-data view set up
        // in assignViews.
        if (packageStreamInfo == null) {
            ToastUtils.showShort("数据异常");
        } else {

            ptr.setVisibility(View.VISIBLE);
            mNoDataView.setVisibility(View.GONE);

            initHeader(packageStreamInfo);

            initGoodsInfoView(packageStreamInfo);

            initStreamView(packageStreamInfo);

            // Both pull directions are turned off, so this layout does not start a refresh by
            // dragging.
            ptr.setPullUpEnable(false);
            ptr.setPullDownEnable(false);
        }
    }

    /**
     * 加载物流信息
     */
    private void initStreamView(PackageStreamInfo packageStreamInfo) {
        // Existing rows are removed first, so filling the list again does not duplicate them. The
        // same applies to the goods list below.
        mLlStreamInfo.removeAllViews();
        ArrayList<TransInfoStream> transInfo = packageStreamInfo.getTransInfo();
        if (transInfo != null) {
            for (int i = 0; i < transInfo.size(); i++) {
                View view = getStreamTrackingView(transInfo, i);

                mLlStreamInfo.addView(view);
            }

        }
    }

    /**
     * 加载商品信息
     */
    private void initGoodsInfoView(PackageStreamInfo packageStreamInfo) {
        mLlGoodInfo.removeAllViews();
        ArrayList<GoodsInfoStream> goodsInfos = packageStreamInfo.getGoodsInfo();
        if (goodsInfos != null) {
            for (int i = 0; i < goodsInfos.size(); i++) {
                GoodsInfoStream goodsInfo = goodsInfos.get(i);
                View view = getGoodsInfoView(goodsInfo);

                mLlGoodInfo.addView(view);
            }
        }

    }

    /**
     * 初始化物流头部信息
     */
    private void initHeader(PackageStreamInfo packageStreamInfo) {


        String passType = packageStreamInfo.getPassType();
        String state = packageStreamInfo.getState();
        String streamState = null;

        // Each code from "0" to "6" picks its own label. Empty, null or any other value falls back
        // to the same "暂无" label.
        if(TextUtils.isEmpty(state)){
            streamState = "暂无";
        }else if("0".equals(state)){
            streamState = "在途";
        }else if("1".equals(state)){
            streamState = "已揽件";
        }else if("2".equals(state)){
            streamState = "疑难";
        }else if("3".equals(state)){
            streamState = "已签收";
        }else if("4".equals(state)){
            streamState = "已退签";
        }else if("5".equals(state)){
            streamState = "已派件";
        }else if("6".equals(state)){
            streamState = "已退回";
        }else{
            streamState = "暂无";
        }


        //passType 空或1:快递，2:物流
        if (!TextUtils.isEmpty(passType) && !"1".equals(passType)) {
            if ("2".equals(passType)) {
                mLlKuaidi.setVisibility(View.GONE);
                mLlWuliu.setVisibility(View.VISIBLE);

                mTvWuliuItem1.setText(streamState);
                if (!TextUtils.isEmpty(packageStreamInfo.getLogisticsName())) {
                    mTvWuliuItem2.setText(packageStreamInfo.getLogisticsName());
                } else {
                    mTvWuliuItem2.setText("暂无");
                }
                if (!TextUtils.isEmpty(packageStreamInfo.getLogisticsNum())) {
                    mTvWuliuItem3.setText(packageStreamInfo.getLogisticsNum());
                } else {
                    mTvWuliuItem3.setText("暂无");
                }

            }
        } else {
            mLlKuaidi.setVisibility(View.VISIBLE);
            mLlWuliu.setVisibility(View.GONE);

            mTvKuaidiItem1.setText(streamState);
            if (!TextUtils.isEmpty(packageStreamInfo.getLogisticsName())) {
                mTvKuaidiItem2.setText(packageStreamInfo.getLogisticsName());
            } else {
                mTvKuaidiItem2.setText("暂无");
            }
            if (!TextUtils.isEmpty(packageStreamInfo.getLogisticsNum())) {
                mTvKuaidiItem3.setText(packageStreamInfo.getLogisticsNum());
            } else {
                mTvKuaidiItem3.setText("暂无");
            }

        }


    }


    private void assignViews(View view) {
        ptr = ((PullToRefreshLayout) view.findViewById(R.id.ptr));

        mSeeStreamFragmentStreamIcon = (IconView) view.findViewById(R.id.see_stream_fragment_stream_icon);
        mLlKuaidi = (LinearLayout) view.findViewById(R.id.ll_kuaidi);
        mTvKuaidiItem1 = (TextView) view.findViewById(R.id.tv_kuaidi_item1);
        mTvKuaidiItem2 = (TextView) view.findViewById(R.id.tv_kuaidi_item2);
        mTvKuaidiItem3 = (TextView) view.findViewById(R.id.tv_kuaidi_item3);
        mLlWuliu = (LinearLayout) view.findViewById(R.id.ll_wuliu);
        mTvWuliuItem1 = (TextView) view.findViewById(R.id.tv_wuliu_item1);
        mTvWuliuItem2 = (TextView) view.findViewById(R.id.tv_wuliu_item2);
        mTvWuliuItem3 = (TextView) view.findViewById(R.id.tv_wuliu_item3);
        mTvWuliuItem4 = (TextView) view.findViewById(R.id.tv_wuliu_item4);
        mTvWuliuItem5 = (TextView) view.findViewById(R.id.tv_wuliu_item5);
        //物流商品 view
        mLlGoodInfo = (LinearLayout) view.findViewById(R.id.ll_good_info);
        //物流追踪 view
        mLlStreamInfo = (LinearLayout) view.findViewById(R.id.ll_stream_info);

        // The page starts as "no data" and stays that way until initData has a package to show.
        ptr.setVisibility(View.INVISIBLE);
        mNoDataView = (NoDataView) view.findViewById(R.id.nodataview);
        mNoDataView.setVisibility(View.VISIBLE);
        mNoDataView.isNetWork(0);
        mNoDataView.setReLoadListener(new NoDataView.ReLoadListener() {
            @Override
            public void reLoad() {
                // Assumes the host is a SeeStreamActivity. After re-requesting, it records this
                // page's index and refresh layout on the activity, so setData can reselect this
                // tab and finish the refresh.
                SeeStreamActivity activity = (SeeStreamActivity) getActivity();
                activity.requestForNet();
                PromptManager.closeLoddingDialog();
                activity.currentPostion = postion;
                activity.ptr = ptr;
            }
        });
    }

    /**
     * 动态加载普通商品信息
     */
    private View getGoodsInfoView(GoodsInfoStream goodsInfo) {
        View view = mInflater.inflate(R.layout.layout_stream_goods_info_item, null, false);
        ImageView goodsImge = (ImageView) view.findViewById(R.id.stream_goods_item_img);
        TextView goodsName = (TextView) view.findViewById(R.id.stream_goods_item_name);
        TextView goodsColor = (TextView) view.findViewById(R.id.stream_goods_item_color);
        TextView goodsSpeifications = (TextView) view.findViewById(R.id.stream_goods_item_specifications);
        TextView goodsPrice = (TextView) view.findViewById(R.id.stream_goods_item_price);
        TextView goodsNum = (TextView) view.findViewById(R.id.stream_goods_item_num);

        // The image key is the picture id followed by "_" and a size of 100dp converted to pixels,
        // used for both width and height.
        GlobleLoadImage.loadImage(goodsInfo.getPicid() + "_" + UIUtils.dip2px(100) + "x" + UIUtils.dip2px(100), R.mipmap.load_default_mid_square, R.mipmap.load_default_mid_square, goodsImge, mActivity);

        goodsName.setText(goodsInfo.getGoods_name());
        goodsColor.setText("颜色:" + goodsInfo.getColor());
        goodsSpeifications.setText("规格:" + goodsInfo.getSize());
        String str = "";
        String unit = goodsInfo.getUnit();
        // The "￥" prefix is added only when the unit is exactly "元". Any other or empty unit shows
        // the formatted price with no prefix.
        if (!TextUtils.isEmpty(unit)) {
            if (unit.equals("元")) {
                str = "￥";
            }
        }
        goodsPrice.setText(str + MallUtils.getPrice(goodsInfo.getPrice()));
        goodsNum.setText("x" + goodsInfo.getNum());

        return view;
    }


    /**
     * 动态加载物流信息界面
     */
    private View getStreamTrackingView(ArrayList<TransInfoStream> trackList, final int postion) {
        View view = mInflater.inflate(R.layout.layout_stream_tracking_item, null, false);
        View line1 = view.findViewById(R.id.stream_tracking_line1);
        IconView trackIcon = (IconView) view.findViewById(R.id.stream_tracking_icon_view);
        View line2 = view.findViewById(R.id.stream_tracking_line2);
        TextView trackAdressTv = (TextView) view.findViewById(R.id.stream_tracking_addess);
        TextView trackTimeTv = (TextView) view.findViewById(R.id.stream_tracking_time);

        // Rows form a timeline. For example, with 3 entries, row 0 hides its upper line and shows
        // the tracking icon in black, rows 1 and 2 show a gray 12sp dot, rows 0 and 1 show the
        // lower line, and row 2 hides it.
        if (trackList != null) {
            //占第一个位显示 物流追踪
            if (postion == 0) {
                line1.setVisibility(View.INVISIBLE);
                trackIcon.setText(R.string.wuliuzhuizong);
                trackIcon.setTextColor(UIUtils.getColor(R.color.black));
            } else {
                line1.setVisibility(View.VISIBLE);
                trackIcon.setText(R.string.yuan);
                trackIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                trackIcon.setTextColor(UIUtils.getColor(R.color.color_gray));
            }
            if (postion == trackList.size() - 1) {
                // With a single entry, the lower line is only shown when the text contains
                // "暂无物流信息". Otherwise it keeps its visibility from the layout.
                if (trackList.size() == 1) {
                    String context = trackList.get(0).getContext();
                    if(context.contains("暂无物流信息")){
                        line2.setVisibility(View.VISIBLE);
                    }
                    
                } else {
                    line2.setVisibility(View.INVISIBLE);
                }
            } else if (postion == trackList.size()) {
                line2.setVisibility(View.VISIBLE);
            } else {
                line2.setVisibility(View.VISIBLE);
            }

        }

        // The parameter postion is this row's index in trackList and shadows the field of the same
        // name.
        TransInfoStream transInfoStream = trackList.get(postion);
        trackAdressTv.setText(transInfoStream.getContext());
        trackTimeTv.setText(transInfoStream.getTime());
        return view;
    }

    /**
     *  请求数据失败时
     */
    public void requestFail() {
        // Switches the page back to the no-data view so its reload listener can be used.
        mNoDataView.setVisibility(View.VISIBLE);
        ptr.setVisibility(View.INVISIBLE);
    }
}
