/*
 * Shows one idea book's items in a pull-to-refresh grid, with follow/unfollow and report actions.
 * initData takes the book id, owner uid, title, count, description and follow status from the
 * launching Intent. onStart then requests page 1 through "getOtherIdeabookDetail", and pull
 * gestures either request page 1 again or the next page. Replies arrive in refreshData, which
 * reads the view model bound in alreadyBindBaseViewModel and branches on the request method. page
 * is a decimal string that onLoadMore increments before requesting, and that empty or failed
 * load-more replies step back; back returns the current follow status as the STATUS result.
 */
package com.renvora.yuyue.controller.myyuyue;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.mvvm.BaseActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PromptManager;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.OtherIdeasListAdapter;
import com.renvora.yuyue.constacts.YuYueGlobalVariable;
import com.renvora.yuyue.controller.community.ReportActivity;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.networkservice.ParameterService;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.IdeabookOtherDetail;
import com.renvora.yuyue.viewmodel.OtherIdeasListViewModel;
import com.renvora.yuyue.widget.IconView;
import com.renvora.yuyue.widget.NoDataView;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;
import com.renvora.yuyue.widget.pulltorefresh.PullableGridView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 其他人灵感集
 */
public class OtherIdeasListActivity extends CommonBaseActivity implements View.OnClickListener,
        PullToRefreshLayout.OnPullListener, AdapterView.OnItemClickListener, BaseActivity.NoNet, NoDataView.ReLoadListener {

    /**
     * Action panel that the right title button shows and that close and report hide.
     */
    public LinearLayout bookDetailFoot;
    private TextView image_num;
    private TextView tv_des;
    private IconView share;
    private NoDataView vEmpty;
    public IconView titleHeaderLeftIv;
    public TextView titleHeaderLeft2Iv;
    public TextView tv_focus;
    public TextView tv_close;
    public TextView tv_report;

    public IconView titleHeaderRight1Iv;
    public LinearLayout titlellLeft;
    public TextView titleHeaderTitleTv;
    /**
     * Replaced by the list of each detail reply.
     */
    public ArrayList<IdeabookOtherDetail.DataInfo.DataDetail> mDataDetailList;
    public IdeabookOtherDetail.DataInfo mDataInfo;
    public IdeabookOtherDetail.DataInfo.UserDetail mDataDetailUser;
    /**
     * Decimal string of the last requested page. It is parsed and rewritten on load more and on
     * rollback, and "1" selects the replace branches in refreshData.
     */
    private String page = "1";
    public ImageView iv_book;

    private static boolean SHOW_DELICON = false;
    private static int SHOW_OPERATEVIEW = -1;
    private OtherIdeasListViewModel presentModel;
    private IdeabookOtherDetail ideabookOtherDetail;
    private PullToRefreshLayout pullLayoutIdeas;
    private PullableGridView pullGridIdeas;
    private OtherIdeasListAdapter mOtherIdeasListAdapter;
    private RelativeLayout iv_next;
    private String ideaName;
    private String imagenum;
    /**
     * uid and ideabookid are static, so all instances of this activity share them. initData
     * overwrites both from the intent before any request, and a missing extra makes them null.
     */
    private static String uid = "1";
    private static String ideabookid = "18215";
    /**
     * "1" shows the unfollow label and "0" the follow label; it is returned to the caller on back.
     */
    private String status;   //是否关注

    private ArrayList<String> selectList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_ideabook_detail);
        initView();
        initData();
        // Built before any reply, so mDataInfo and mDataDetailList are still null here;
        // refreshData fills the adapter through setData and addData.
        if (mOtherIdeasListAdapter == null) {
            mOtherIdeasListAdapter = new OtherIdeasListAdapter(this, mDataInfo, mDataDetailList);
        }
        pullGridIdeas.setAdapter(mOtherIdeasListAdapter);
        pullLayoutIdeas.setOnPullListener(this);
    }

    /**
     * Requests on every start, including a return from the login or report screens. It restarts
     * from page 1.
     */
    @Override
    protected void onStart() {
        super.onStart();
        page = "1";
        getOtherIdeabookDetail(uid, ideabookid, page);
    }

    protected void initView() {
        pullLayoutIdeas = (PullToRefreshLayout) findViewById(R.id.pull_layout_ideas);
        pullGridIdeas = (PullableGridView) pullLayoutIdeas.getPullableView();
        iv_next = (RelativeLayout) findViewById(R.id.iv_next);
        image_num = (TextView) findViewById(R.id.image_num);
        tv_des = (TextView) findViewById(R.id.tv_des);
        share = (IconView) findViewById(R.id.book_detail_share);
        vEmpty = (NoDataView) findViewById(R.id.other_ideabook_empty);
        titleHeaderTitleTv = (TextView) findViewById(R.id.title_header_title_tv);
        titleHeaderLeftIv = (IconView) findViewById(R.id.title_header_left_iv);
        titleHeaderLeft2Iv = (TextView) findViewById(R.id.title_header_left2_iv);
        titlellLeft = (LinearLayout) findViewById(R.id.ll_left);
        titleHeaderRight1Iv = (IconView) findViewById(R.id.title_header_right1_iv);
        // Placeholder title; initData replaces it with the IDEABOOK_NAME extra.
        titleHeaderTitleTv.setText("灵感集");
        titleHeaderLeft2Iv.setText("返回");
        titleHeaderRight1Iv.setVisibility(View.VISIBLE);
        titleHeaderRight1Iv.setText(R.string.bianji);
        titleHeaderLeftIv.setText(R.string.fanhui);
        share.setVisibility(View.GONE);
        bookDetailFoot = (LinearLayout) findViewById(R.id.book_detail_foot);
        tv_focus = (TextView) findViewById(R.id.tv_focus);
        tv_close = (TextView) findViewById(R.id.tv_close);
        tv_report = (TextView) findViewById(R.id.tv_report);
        // The left back text fills its container and is centred vertically.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleHeaderLeft2Iv.setLayoutParams(params);
        titleHeaderLeft2Iv.setGravity(Gravity.CENTER_VERTICAL);

        titlellLeft.setOnClickListener(this);
        titleHeaderLeftIv.setOnClickListener(this);
        pullGridIdeas.setOnItemClickListener(this);
        titleHeaderRight1Iv.setOnClickListener(this);
        bookDetailFoot.setOnClickListener(this);
        tv_focus.setOnClickListener(this);
        tv_close.setOnClickListener(this);
        tv_report.setOnClickListener(this);
        vEmpty.setReLoadListener(this);
        // Registers for the NoNet callbacks noNetWork() and noNetWork(String).
        setNoNetListner(this);

    }

    public void initData() {
        Intent intent = getIntent();
        ideaName = intent.getStringExtra("IDEABOOK_NAME");
        titleHeaderTitleTv.setText(ideaName);
        imagenum = intent.getStringExtra("IDEABOOK_NUM");
        // If the extra is missing, string concatenation shows "null".
        image_num.setText("" + imagenum);
        ideabookid = intent.getStringExtra("IDEABOOK_ID");
        uid = intent.getStringExtra("UID");
        status = intent.getStringExtra("IDEABOOK_STATUS");

        String desc = intent.getStringExtra("IDEABOOK_DESC");
        tv_des.setText(desc);

        // Any other status value leaves the label from the layout.
        if ("1".equals(status)) {
            tv_focus.setText("取消关注");
        } else if ("0".equals(status)) {
            tv_focus.setText("加关注");
        }
    }

    private void getOtherIdeabookDetail(String uid, String ideabookid, String page) {
        // Same wrapping as other requests: the object is serialised to JSON, wrapped by getParams,
        // and sent as requestParam with requestType "1".
        String getParam = new Gson().toJson(ParameterService.getOtherIdeabookListInfo(uid, ideabookid, page));
        String requestParam = ParameterService.getParams(getParam);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("requestParam", requestParam);
        params.put("requestType", "1");
        doTask("getOtherIdeabookDetail", params);
    }

    private void setFocus(String focusid, String status) {
        // When not logged in, it opens login with request code 224 and sends nothing; coming back
        // runs onStart, which reloads page 1.
        if (!YuYueGlobalVariable.isLogin) {
            Route.route().nextController(this, LoginActivity.class.getName(), 224);
            return;
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        // focusid is the book owner's uid, and status is the current state rather than the wanted
        // one; a successful reply flips it.
        params.put("focusid", focusid);
        params.put("status", status);
        doTask("getSettingFocus", params);
        PromptManager.showLoddingDialog(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_focus:
                setFocus(uid, status);
                break;
            case R.id.tv_report:
                if (!YuYueGlobalVariable.isLogin) {
                    Route.route().nextController(this, LoginActivity.class.getName(), 224);
                } else {
                    reportPic();
                }
                // The panel hides whether the login or the report screen was opened.
                bookDetailFoot.setVisibility(View.GONE);
                break;

            case R.id.tv_close:
                bookDetailFoot.setVisibility(View.GONE);
                break;
            case R.id.title_header_left_iv:
            case R.id.ll_left:
                // RESULT_OK carries the possibly changed follow status back to the caller.
                Intent intent = new Intent();
                intent.putExtra("STATUS", status);
                setResult(RESULT_OK, intent);
                finish();
                break;

            case R.id.title_header_right1_iv:
                //举报弹框出来
                bookDetailFoot.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    private void reportPic() {
        Intent intent = new Intent(this, ReportActivity.class);

        // Until the first detail reply has arrived there is no owner id, so the tap does nothing
        // and the intent above is dropped.
        if (ideabookOtherDetail == null) {
            return;
        }
        mDataDetailUser = ideabookOtherDetail.getData().getUser();
        intent.putExtra("report_type_id", ideabookid);
        intent.putExtra("report_type", "5");  //5表示灵感集
        intent.putExtra("reported_uid", mDataDetailUser.getId());
        Route.route().nextControllerWithIntent(this, ReportActivity.class.getName(), 0, intent);
    }


    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        String method = token.method;
        // Every reply puts the empty view in its 1 state; noNetWork passes 0.
        vEmpty.isNetWork(1);

        if (method.equals("getOtherIdeabookDetail")) {
            //更新灵感集数据
            ideabookOtherDetail = presentModel.ideabookOtherDetail;
            if (ideabookOtherDetail != null) {
                mDataInfo = ideabookOtherDetail.getData();
                // getList must return an ArrayList or null, or this cast throws
                // ClassCastException.
                mDataDetailList = (ArrayList<IdeabookOtherDetail.DataInfo.DataDetail>) mDataInfo.getList();
                mDataDetailUser = mDataInfo.getUser();
                // Page 1 with items replaces the adapter data, and page 1 with no items shows a
                // toast, clearing the grid if the list is empty. A later page with items is appended.
                if ("1".equals(page) && mDataDetailList != null && mDataDetailList.size() > 0) {
                    // Setting the adapter again makes the grid rebuild its cells from the new page
                    // 1 data.
                    mOtherIdeasListAdapter.setData(null);
                    mOtherIdeasListAdapter.setData(mDataDetailList);
                    pullGridIdeas.setAdapter(mOtherIdeasListAdapter);
                } else if ("1".equals(page)) {
                    if (mDataDetailList != null) {
                        mOtherIdeasListAdapter.setData(mDataDetailList);
                        mOtherIdeasListAdapter.notifyDataSetChanged();
                    }
                    Toast.makeText(OtherIdeasListActivity.this, "暂无灵感", Toast.LENGTH_SHORT).show();
                } else if (mDataDetailList != null && mDataDetailList.size() > 0 && !page.equals("1")) {
                    mOtherIdeasListAdapter.addData(mDataDetailList);
                    mOtherIdeasListAdapter.notifyDataSetChanged();
                } else {
                    // Example: a load more from "2" requests "3"; if page 3 has no items, page
                    // goes back to "2", so the next load more asks for "3" again.
                    page = String.valueOf(Integer.parseInt(page) - 1);
                    Toast.makeText(OtherIdeasListActivity.this, "没有更多的数据", Toast.LENGTH_SHORT).show();
                }

                // Any non-null detail reply shows the grid and hides the empty view, even when
                // page 1 had no items.
                vEmpty.setVisibility(View.GONE);
                pullLayoutIdeas.setVisibility(View.VISIBLE);
            }
        } else if (token.method.equals("getSettingFocus")) {
            BaseBean focusBean = presentModel.baseBean;
            if (focusBean != null && "0".equals(focusBean.getCode())) {
                // "0" becomes "1"; any other value, including null, becomes "0".
                status = "0".equals(status) ? "1" : "0";
                // The label switches by reading its own current text, separately from status.
                boolean flag = "加关注".equals(tv_focus.getText().toString());
                if (flag) {
                    tv_focus.setText("取消关注");
                } else {
                    tv_focus.setText("加关注");
                }
            }
        }
        // Reached for both request kinds, so the pull animation ends and the dialog closes after
        // every reply.
        pullLayoutIdeas.refreshFinish(PullToRefreshLayout.SUCCEED);
        PromptManager.closeLoddingDialog();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        presentModel = (OtherIdeasListViewModel) baseViewModel;
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
        // Only list failures are handled here; page 1 stays "1", and a later page rolls back one,
        // for example "3" to "2".
        if (token.method.equals("getOtherIdeabookDetail")) {
            Log.i("TAG_ERROE", errorMsg);
            if (!"1".equals(page)) {
                page = String.valueOf(Integer.parseInt(page) - 1);
            }
            pullLayoutIdeas.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Refresh restarts from page 1, so its reply replaces the grid data.
        page = "1";
        getOtherIdeabookDetail(uid, ideabookid, page);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Incremented before the request, for example "2" to "3"; refreshData or
        // requestFailedHandle step it back if that page is empty or fails.
        page = String.valueOf(Integer.parseInt(page) + 1);
        getOtherIdeabookDetail(uid, ideabookid, page);
    }

    @Override
    public void reLoad() {
        // Retry from the empty view, starting over at page 1.
        page = "1";
        getOtherIdeabookDetail(uid, ideabookid, page);
    }

    @Override
    public void noNetWork() {
        // With no network, the grid hides and the empty view shows in its 0 state.
        PromptManager.closeLoddingDialog();
        vEmpty.setVisibility(View.VISIBLE);
        vEmpty.isNetWork(0);
        pullLayoutIdeas.setVisibility(View.GONE);
    }

    @Override
    public void noNetWork(String method) {
    }

}
