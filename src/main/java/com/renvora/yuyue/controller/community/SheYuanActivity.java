/*
 * Lists the members of one circle, whose id comes from the intent's "module_id", in a three-column
 * grid with pull-to-refresh and load-more. pagediv is the page number sent with each "getSheYuan"
 * request. It is reset to 1 on refresh and raised before a load-more, then stepped back when that
 * page comes back empty, fails, or hits no network, so the next load asks for the same page again.
 * On page 1 the first entry fills the header view and the rest start a new adapter; later pages
 * are appended. Tapping the header avatar opens that person's profile.
 */
package com.renvora.yuyue.controller.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.mvvm.BaseActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.frame.widget.RoundImageView;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.SheYuanAdapter;
import com.renvora.yuyue.controller.myyuyue.SeeOtherActivity;
import com.renvora.yuyue.networkservice.ParameterService;
import com.renvora.yuyue.networkservice.model.SheYuan;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.viewmodel.SheYuanViewModel;
import com.renvora.yuyue.widget.TitleBarView;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;
import com.renvora.yuyue.widget.pulltorefresh.PullableRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class SheYuanActivity extends CommonBaseActivity implements BaseActivity.NoNet {
    //谁展示社员的标题
    private TitleBarView mTitleBarView;
    //下拉刷新加载更多的控制器
    private PullToRefreshLayout mPullToRefreshLayout;
    //rl来显示的数据
    private PullableRecyclerView mRecyclerView;
    //下载来的数据
    private SheYuan mSheYuan;
    // 社员数据的ViewModel
    private SheYuanViewModel mSheYuaViewModel; // presenter Model
    // 进入的社员页面的id号
    private int mUid;
    //判断上拉加载下拉刷新
    private int pagediv=1;
    //屏幕的宽度
    private int mScreenWith = UIUtils.getwidthHeight()[0];
    //用来显示的社员资料的拉列对象
    private SheYuanAdapter mSheYuanAdapter;
    //获取进入社员的圈子ID号
    private String mModule_id;
    // 设置人的id
    private int mUid_sheZhang;
    // 设置人的uid
    private TextView mTvUid;
    // 设置头像
    private RoundImageView mRvSheyuanIcon;
    // 设置的时间,头顶
    private TextView mTvTouXian, mTvUsername, mTvDate;
    // 头部的视图
    private View mHeaderGridView;
    // 请求错误显示的文字
    private TextView mTvErrorText;
    private RelativeLayout mRvNetError;
    //显示错误界面的控制
    private boolean  showErrorView;
    private ArrayList<SheYuan.DataEntity> data;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sheyuan);
        // Registers this activity so the framework delivers the noNetWork callbacks below.
        setNoNetListner(this);
        //获取传递过来的社员的信息的圈子
        mModule_id = getIntent().getStringExtra("module_id");
        assignViews();
        setTitleBar();
        getSheYuanRequestion();
    }

    @Override
    public void noNetWork(String method) {
        if (method.equals("getSheYuan")) {
            // On page 1 the full-screen error layout appears only if the user has never pulled to
            // refresh, because showErrorView turns true on the first refresh. On later pages only
            // the page number is rolled back; for example, a failed load from page 2 to 3 leaves
            // pagediv at 2.
            if (pagediv == 1&&!showErrorView) {
                mRvNetError.setVisibility(View.VISIBLE);
            } else if (pagediv > 1) {
                pagediv--;
            }
        }
    }

    @Override
    public void noNetWork() {
        // Ends both the refresh and load-more indicators as failed, since either gesture may be
        // the one waiting.
        mPullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
        mPullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
    }

    public  void getSheYuanRequestion(){
        String categoryid=mModule_id;
        // The page goes out as a string, so pagediv 3 is sent as "3".
        String page=""+pagediv;
        //生成请求的字符串
        Gson gson = new Gson();
        // The circle id and page are turned into JSON, passed through ParameterService.getParams,
        // and sent as the single "requestParam" value.
        String jsonParam = gson.toJson(ParameterService.getSheYuanParam(categoryid, page));
        jsonParam= ParameterService.getParams(jsonParam);
        HashMap<String,Object> params = new HashMap<String, Object>();
        params.put("requestParam",jsonParam);
        params.put("requestType", "1");
        // The dialog is closed in refreshData after any reply and in requestFailedHandle for
        // "getSheYuan" failures.
        PromptManager.showLoddingDialog(this);
        //请求数据
        doTask("getSheYuan",params);
    }
    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        if(token.method.equals("getSheYuan")){
            // An exception while rendering, such as page 1 with an empty list where data.get(0)
            // has no entry, ends the refresh as failed and shows the error layout with the
            // empty-list text.
            try {
                mSheYuan = mSheYuaViewModel.mSheYuan;
                if(mSheYuan!=null){
                    mRvNetError.setVisibility(View.GONE);
                    onScroll(mSheYuan);
                } else {
                    mPullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                }
            } catch (Exception e) {
                mPullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                mRvNetError.setVisibility(View.VISIBLE);
                mTvErrorText.setText("这里空空如也");
                e.printStackTrace();
            }
        }
        PromptManager.closeLoddingDialog();
    }

    /**
     * 滚动加载更多,用来展示数据
     */
    public void onScroll(SheYuan mSheYuan){

        // Page 1 splits off entry 0 for the header. With 10 entries the header shows entry 0 and
        // the grid gets the other 9.
        if(pagediv==1){
            data  = mSheYuan.getData();
            ArrayList<SheYuan.DataEntity> sheYuanData = new ArrayList<SheYuan.DataEntity>();
            for (int i = 0; i < data.size(); i++) {
                if (i != 0) {
                    sheYuanData.add(data.get(i));
                }
            }
            // A new adapter on each page-1 load replaces what was shown before, so a refresh does
            // not stack duplicates; the same inflated header view is attached again.
            mSheYuanAdapter = new SheYuanAdapter(this, this);
            mSheYuanAdapter.setDatas(sheYuanData);
            mSheYuanAdapter.setHeaderView(mHeaderGridView);
            mRecyclerView.setAdapter(mSheYuanAdapter);
            SheYuan.DataEntity sheZhangData = data.get(0);
            // The header's uid is kept so the avatar click can open that person's profile.
            mUid_sheZhang = sheZhangData.getUid();
            mTvUid.setText(mUid_sheZhang + "");
            mTvUsername.setText(sheZhangData.getUsername());
            mTvDate.setText("已参与" + sheZhangData.getJoined_days() + "天");
            GlobleLoadImage.loadImage(sheZhangData.getUseravatar(), R.mipmap.load_default_mid_square, mRvSheyuanIcon, UIUtils.getContext());
        }else{
            ArrayList<SheYuan.DataEntity> dataEntity = mSheYuan.getData();
            // A null or empty later page means there is no more data: pagediv steps back so the
            // next load-more asks for the same page again.
            if (dataEntity!=null&&dataEntity.size()>0) {
                mSheYuanAdapter.addDatas(dataEntity);
                mSheYuanAdapter.notifyDataSetChanged();
            } else {
                pagediv--;
                Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
                mPullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }
        // Both indicators are finished as succeeded whichever gesture started the request.
        mPullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        mPullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        mSheYuaViewModel = (SheYuanViewModel) baseViewModel;
    }
    /*
     * 出错代码
     */
    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
        // Every failure shows a toast, but only "getSheYuan" failures close the dialog and roll
        // back a load-more page.
        ToastUtils.showShort(UIUtils.getContext(),errorMsg);
        if(token.method.equals("getSheYuan")) {
            Log.i("TAG_ERROE",errorMsg);
            PromptManager.closeLoddingDialog();
            if (pagediv > 1) {
                pagediv--;
            }
        }
        mPullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
        mPullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
    }
    /*
   * 初始化头部
   */
    private void setTitleBar() {
        mTitleBarView.titleHeaderLeftIv.setText(getString(R.string.fanhui));
        mTitleBarView.titleHeaderLeftIv.setTextSize(20);
        mTitleBarView.titleHeaderTitleTv.setText("社员");
        mTitleBarView.titleHeaderRight1Iv.setVisibility(View.INVISIBLE);
        mTitleBarView.titleHeaderRight2Iv.setVisibility(View.INVISIBLE);
        mTitleBarView.titleHeaderLeft2Iv.setVisibility(View.INVISIBLE);
    }

    private void assignViews() {
        mTitleBarView = (TitleBarView) findViewById(R.id.title_sheyuan);
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mRecyclerView = (PullableRecyclerView) mPullToRefreshLayout.getPullableView();
        // The header is inflated once with no parent and reused by every page-1 load through
        // setHeaderView.
        mHeaderGridView = LayoutInflater.from(this).inflate(R.layout.item_gridview_sheyuan_head, null);
        mRvSheyuanIcon = (RoundImageView) mHeaderGridView.findViewById(R.id.rv_sheyuan_icon);
        mTvUid = (TextView) mHeaderGridView.findViewById(R.id.tv_uid);
        mTvTouXian = (TextView) mHeaderGridView.findViewById(R.id.tv_tou_xian);
        mTvUsername = (TextView) mHeaderGridView.findViewById(R.id.tv_username);
        mTvDate = (TextView) mHeaderGridView.findViewById(R.id.tv_date);
        // Members are laid out three per row, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mTvErrorText = (TextView) findViewById(R.id.tv_error_text);
        mRvNetError = (RelativeLayout) findViewById(R.id.net_error);
        mRvNetError.setOnClickListener(new NetErrorListener());
        onPushOrPull();
        sheZhangOnClick();
    }

    private void onPushOrPull() {
        mPullToRefreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pagediv =1;
                // After any manual refresh, a page-1 no-network callback no longer brings up the
                // full error layout.
                showErrorView = true;
                getSheYuanRequestion();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is raised before the request; the empty, failure and no-network paths
                // lower it again.
                pagediv++;
                getSheYuanRequestion();
            }
        });
    }

    /**
     * 头部开始的文件布局的点击事件
     */
    private void sheZhangOnClick() {
        mRvSheyuanIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SheYuanActivity.this, SeeOtherActivity.class);
                // The uid goes into the intent as a string, for example 42 becomes "42".
                intent.putExtra("uid", mUid_sheZhang + "");
                Route.route().nextControllerWithIntent(SheYuanActivity.this, SeeOtherActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
            }
        });
    }

    private class NetErrorListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Tapping the error layout retries the current pagediv. The layout is hidden only when
            // refreshData receives a non-null result.
            getSheYuanRequestion();
        }
    }

}
