package com.renvora.yuyue.controller.myyuyue;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.mvvm.BaseActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.LogUtil;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.UserNewsListAdapter;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.networkservice.model.FoucesNewsBean;
import com.renvora.yuyue.viewmodel.UserNewsViewModel;
import com.renvora.yuyue.widget.MsgTextWatcher;
import com.renvora.yuyue.widget.TitleBarView;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;
import com.renvora.yuyue.widget.pulltorefresh.PullableListView;

import java.util.HashMap;
import java.util.List;

public class UserNewsActivity extends CommonBaseActivity implements View.OnClickListener, PullToRefreshLayout.OnPullListener, BaseActivity.NoNetListner {

    public static final String TAG = UserNewsActivity.class.getName();
    private UserNewsViewModel mViewModel;
    private int mPage = 1;
    private View xmlHeader;
    private RelativeLayout vUserNewsSystemNews;
    private RelativeLayout iconUserNewsXitongxiaoxi;
    private TextView tvUserNewsSystemCount;
    private RelativeLayout vUsreNewComment;
    private RelativeLayout iconUserNewsPinglun;
    private TextView tvUserNewsPinglunCount;
    private RelativeLayout vUserNewsZambia;
    private RelativeLayout iconUserNewsZan;
    private TextView tvUserNewsZanCount;
    private RelativeLayout vUserNewsLast;
    private RelativeLayout iconUserNeverFouce;
    private TextView tvUserNewsNofouncesCount;
    private FoucesNewsBean pmtBean;
    public List<FoucesNewsBean.NewsEntity.FocusMessageEntity> mNewsDate;
    public List<FoucesNewsBean.NewsEntity.OrderListEntity> mOrderDate;
    private PullToRefreshLayout vPullLayour;
    private UserNewsListAdapter adapter;
    private PullableListView pullableView;
    TitleBarView titleusernews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_news);
        initView();
        initlistviewHeaderView();
        initData();
        PromptManager.showLoddingDialog(this);
        getFoucesPrivateMessage();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (pmtBean != null && pmtBean.getCode() == 0)
            fillHeader(pmtBean.getData());
    }

    private void getFoucesPrivateMessage() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("requestType", "1");
        doTask("getMessageFocusPrivateMessage", params);
    }

    private void initData() {
        vPullLayour.setPullUpEnable(false);
        titleusernews.titleHeaderLeftIv.setText(getString(R.string.fanhui, "我的"));
        titleusernews.titleHeaderTitleTv.setText(getString(R.string.msg_center));
        titleusernews.titleHeaderRight1Iv.setVisibility(View.GONE);
        titleusernews.titleHeaderRight1Iv.setText(getString(R.string.msg_clear));
        titleusernews.titleHeaderLeftIv.setOnClickListener(this);
        titleusernews.titleHeaderRight1Iv.setOnClickListener(this);
        vPullLayour.setOnPullListener(this);
        pullableView.addHeaderView(xmlHeader);
        adapter = new UserNewsListAdapter(this, mNewsDate, mOrderDate);
        pullableView.setAdapter(adapter);
        setNoNetListner(this);
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
        LogUtil.e(TAG, errorMsg);
        if (token.method.equals("getMessageFocusPrivateMessage")) {
            ToastUtils.showLong(this, getString(R.string.msg_get_fail));
            vPullLayour.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
        PromptManager.closeLoddingDialog();
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        mViewModel = (UserNewsViewModel) baseViewModel;
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        if (token.method.equals("getMessageFocusPrivateMessage")) {
            pmtBean = mViewModel.foucesNewsBean;
            if (pmtBean != null && pmtBean.getCode() == 0) {
                fillHeader(pmtBean.getData());
                setListDate(pmtBean.getData());
            } else if (pmtBean != null && 40005 == pmtBean.getCode())
                Route.route().nextController(this, LoginActivity.class.getName(), 0);
            PromptManager.closeLoddingDialog();
            vPullLayour.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    private void setListDate(FoucesNewsBean.NewsEntity data) {
        if (data != null) {
            adapter.mNewsDate = data.getFocus_message();
            adapter.mOrderDate = data.getOrder_list();
            adapter.notifyDataSetChanged();
        }
    }

    private void fillHeader(FoucesNewsBean.NewsEntity data) {
        if (data != null) {
            tvUserNewsSystemCount.setVisibility(View.GONE);
            tvUserNewsPinglunCount.setVisibility(View.GONE);
            tvUserNewsZanCount.setVisibility(View.GONE);
            tvUserNewsNofouncesCount.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(data.getSystemmsg_count()) && !"0".equals(data.getSystemmsg_count())) {
                tvUserNewsSystemCount.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(data.getComment_count()) && !"0".equals(data.getComment_count())) {
                tvUserNewsPinglunCount.setVisibility(View.VISIBLE);
                tvUserNewsPinglunCount.setText(data.getComment_count());
            }
            if (data.getLike_count() != 0) {
                tvUserNewsZanCount.setVisibility(View.VISIBLE);
                tvUserNewsZanCount.setText("" + data.getLike_count());
            }
            if (!TextUtils.isEmpty(data.getPrivatemsg_count()) && !"0".equals(data.getPrivatemsg_count())) {
                tvUserNewsNofouncesCount.setVisibility(View.VISIBLE);
                tvUserNewsNofouncesCount.setText(data.getPrivatemsg_count());
            }
        }
    }

    private void initlistviewHeaderView() {
        xmlHeader = View.inflate(this, R.layout.layout_item_list_user_news_header, null);
        vUserNewsSystemNews = (RelativeLayout) xmlHeader.findViewById(R.id.v_user_news_system_news);
        iconUserNewsXitongxiaoxi = (RelativeLayout) xmlHeader.findViewById(R.id.icon_user_news_xitongxiaoxi);
        tvUserNewsSystemCount = (TextView) xmlHeader.findViewById(R.id.tv_user_news_system_count);
        vUsreNewComment = (RelativeLayout) xmlHeader.findViewById(R.id.v_usre_new_comment);
        iconUserNewsPinglun = (RelativeLayout) xmlHeader.findViewById(R.id.icon_user_news_pinglun);
        tvUserNewsPinglunCount = (TextView) xmlHeader.findViewById(R.id.tv_user_news_pinglun_count);
        vUserNewsZambia = (RelativeLayout) xmlHeader.findViewById(R.id.v_user_news_zambia);
        iconUserNewsZan = (RelativeLayout) xmlHeader.findViewById(R.id.icon_user_news_zan);
        tvUserNewsZanCount = (TextView) xmlHeader.findViewById(R.id.tv_user_news_zan_count);
        vUserNewsLast = (RelativeLayout) xmlHeader.findViewById(R.id.v_user_news_last);
        iconUserNeverFouce = (RelativeLayout) xmlHeader.findViewById(R.id.icon_user_never_fouce);
        tvUserNewsNofouncesCount = (TextView) xmlHeader.findViewById(R.id.tv_user_news_nofounces_count);

        vUserNewsSystemNews.getParent().requestDisallowInterceptTouchEvent(false);
        vUserNewsSystemNews.setOnClickListener(this);
        vUsreNewComment.setOnClickListener(this);
        vUserNewsZambia.setOnClickListener(this);
        vUserNewsLast.setOnClickListener(this);
        tvUserNewsPinglunCount.addTextChangedListener(new MsgTextWatcher(tvUserNewsPinglunCount));
        tvUserNewsZanCount.addTextChangedListener(new MsgTextWatcher(tvUserNewsZanCount));
        tvUserNewsNofouncesCount.addTextChangedListener(new MsgTextWatcher(tvUserNewsNofouncesCount));
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.title_header_left_iv:
                finish();
                break;
            case R.id.v_user_news_system_news:
                if (pmtBean != null && pmtBean.getData() != null)
                    pmtBean.getData().setSystemmsg_count("0");
                Intent intent1 = new Intent(this, PrivateMessageActivity.class);
                intent1.putExtra("activityType", 1);
                Route.route().nextControllerWithIntent(this, PrivateMessageActivity.class.getName(), 0, intent1);
                break;
            case R.id.v_usre_new_comment:
                if (pmtBean != null && pmtBean.getData() != null)
                    pmtBean.getData().setComment_count("0");
                Intent intent = new Intent(this, MineThrendsActivity.class);
                intent.putExtra("entrance", 0);
                Route.route().nextControllerWithIntent(this, MineThrendsActivity.class.getName(), 0, intent);
                break;
            case R.id.v_user_news_zambia:
                if (pmtBean != null && pmtBean.getData() != null)
                    pmtBean.getData().setLike_count(0);
                Intent mIntent = new Intent(this, MineThrendsActivity.class);
                mIntent.putExtra("entrance", 1);
                Route.route().nextControllerWithIntent(this, MineThrendsActivity.class.getName(), 0, mIntent);
                break;
            case R.id.v_user_news_last:
                if (pmtBean != null && pmtBean.getData() != null)
                    pmtBean.getData().setPrivatemsg_count("0");
                Route.route().nextController(this, StrangerNewsActivity.class.getName(), 0);
                break;
            default:
                break;
        }
    }

    private void initView() {
        titleusernews = (TitleBarView) findViewById(R.id.title_user_news);
        vPullLayour = (PullToRefreshLayout) findViewById(R.id.lv_user_news);
        pullableView = (PullableListView) vPullLayour.getPullableView();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        mPage = 1;
        getFoucesPrivateMessage();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        vPullLayour.refreshFinish(PullToRefreshLayout.SUCCEED);
    }

    @Override
    public void noNetWork() {
        PromptManager.closeLoddingDialog();
        vPullLayour.refreshFinish(PullToRefreshLayout.SUCCEED);
    }
}
