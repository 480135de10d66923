/*
 * Shows the user's ideabooks in a pull-to-refresh grid and lets them open, add or delete one.
 * Every request goes through doTask under a task name, and refreshData picks the branch by that
 * same name, reading results from the bound IdeabookViewModel. A page string counts the next page
 * to ask for: reloads reset it to "1" and replace the grid, while load-more appends. mShownList
 * mirrors the grid items so clicks can find the bean. A successful add or delete reloads from page
 * one.
 */
package com.renvora.yuyue.controller.myyuyue;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.mvvm.BaseActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.BookAdapter;
import com.renvora.yuyue.dialog.AddIdeaBookDialog;
import com.renvora.yuyue.networkservice.ParameterService;
import com.renvora.yuyue.networkservice.model.AddIdeabookBean;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.Ideabook;
import com.renvora.yuyue.viewmodel.IdeabookViewModel;
import com.renvora.yuyue.widget.IconView;
import com.renvora.yuyue.widget.NoDataView;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;
import com.renvora.yuyue.widget.pulltorefresh.PullableGridView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Listens for header clicks, grid clicks and long clicks, pull gestures, the empty view's reload
 * button and the base activity's no-network callback.
 */
public class IdeabookActivity extends CommonBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
PullToRefreshLayout.OnPullListener,NoDataView.ReLoadListener,BaseActivity.NoNetListner {

    public TextView titleHeaderTitleTv;
    /**
     * 左边返回button
     */
    public IconView titleHeaderLeftIv;
    public IconView titleHeaderRight1Iv;
    /**
     * Number of the next page to request, as a string. It is parsed and incremented after each
     * page that is accepted.
     */
    private String page = "1";

    private PullToRefreshLayout pullLayoutIdeabooks;
    private PullableGridView pullGridIdeabooks;
    public static ArrayList<Ideabook.IdeaBookBean> list;
    /**
     * Items from the latest list response only. It is still null when initData builds the adapter,
     * because no response has arrived yet.
     */
    public  ArrayList<Ideabook.IdeaBookBean> mIdeaList;
    /**
     * All items shown in the grid, in grid order, kept so onItemClick can look up a bean by
     * position.
     */
    private ArrayList<Ideabook.IdeaBookBean> mShownList = new ArrayList<>();
    private AddIdeaBookDialog mAddIdeabookDialog;
    private BookAdapter mBookAdapter;
    private static boolean SHOW_DELICON = false;
    private IdeabookViewModel presentModel;
    private Ideabook ideabook;
    private AddIdeabookBean addIdeabookBean;
    private int mCurrentPosition;
    private NoDataView mVNull;
    /**
     * Sent as the "UPDATE" extra, but only when the item at grid position 1 is opened.
     */
    private String update = "none_editable";
    private String addIdeaName;
    /**
     * initView must run before initData, because initData attaches the adapter and listeners to
     * the grid that initView looks up.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ideabook);

        initView();
        initData();
    }

    /**
     * Builds the adapter only once. The adapter's add and delete callbacks are routed into network
     * requests here.
     */
    private void initData() {
        if(mBookAdapter == null) {
            mBookAdapter = new BookAdapter(this, mIdeaList);
            mBookAdapter.setAddIdeaListener(new BookAdapter.AddIdeaListener() {
                @Override public void add(String name) {
                    addIdea(name);
                }
            });
            mBookAdapter.setDeleteIdeaListener(new BookAdapter.DeleteIdeaListener() {
                @Override public void delete(String ideaid,int postion) {
                    deleteIdeabook(ideaid);
                    mCurrentPosition = postion;//记录这次删除操作的position
                }
            });
        }
        pullGridIdeabooks.setAdapter(mBookAdapter);
        pullLayoutIdeabooks.setOnPullListener(this);
        pullGridIdeabooks.setOnItemClickListener(this);
        pullGridIdeabooks.setOnItemLongClickListener(this);
    }

    private void initView() {
        pullLayoutIdeabooks = (PullToRefreshLayout)findViewById(R.id.pull_layout_ideabooks);
        // The grid comes from the pull layout itself rather than from its own view id.
        pullGridIdeabooks = (PullableGridView) pullLayoutIdeabooks.getPullableView();
        titleHeaderTitleTv = (TextView)findViewById(R.id.title_header_title_tv);
        titleHeaderLeftIv = (IconView) findViewById(R.id.title_header_left_iv);
        titleHeaderRight1Iv = (IconView) findViewById(R.id.title_header_right1_iv);
        titleHeaderTitleTv.setText(R.string.tab_item_other_see_user_linganji);
        titleHeaderLeftIv.setText(R.string.fanhui);
        titleHeaderRight1Iv.setText("编辑");
        titleHeaderRight1Iv.setTextSize(16);
        mVNull = (NoDataView) findViewById(R.id.v_send_empty);
        mVNull.setTvNullTxt(getString(R.string.base_no_data));
        // Registers this activity so the base class can call noNetWork.
        setNoNetListner(this);
        mVNull.setVisibility(View.GONE);
        mVNull.setReLoadListener(this);

        titleHeaderLeftIv.setOnClickListener(this);
        titleHeaderRight1Iv.setOnClickListener(this);
    }

    /***
     * 获取我的灵感集
     * @param pageindex
     */
    private void getMyIdeabooks(String pageindex) {

        // The page number is serialized to JSON and wrapped by getParams. The result goes under
        // "requestParam", and "getIdeaBook" is the task name refreshData matches to handle the
        // reply.
        Gson gson = new Gson();
        String content = gson.toJson(ParameterService.getIdeabookList(pageindex));
        String params = ParameterService.getParams(content);

        HashMap<String,Object> args = new HashMap<>();
        args.put("requestParam", params);
        args.put("requestType", "1");
        doTask("getIdeaBook", args);
    }

    /***
     * 添加灵感集
     */
    private void addIdea(String name) {
        addIdeaName = name;
        PromptManager.showLoddingDialog(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("name", name);
        // The task name must match the "getIdeasAddidea" branch in refreshData, which reads the
        // outcome.
        doTask("getIdeasAddidea", params);
    }

    /**
     * 删除灵感集
     * @param ideaid
     */
    private void deleteIdeabook(String ideaid) {
        PromptManager.showLoddingDialog(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("ideaid", ideaid);
        // Handled by the "getIdeasDeleteIdea" branch of refreshData.
        doTask("getIdeasDeleteIdea", params);
    }

    @Override public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // refreshData reads every result through presentModel, so this binding has to happen
        // before any response is handled.
        presentModel = (IdeabookViewModel) baseViewModel;
    }

    @Override public void refreshData(TaskToken token) {
        super.refreshData(token);
        String method = token.method;
        if(method.equals("getIdeaBook")) {
            ideabook   = presentModel.ideabooks;
            if(ideabook!=null){
                mIdeaList = ideabook.getData();
                // Page "1" replaces the grid and mShownList. Any later page is appended to both.
                if("1".equals(page)) {
                    mShownList.clear();
                    if (mIdeaList != null && mIdeaList.size() > 0) {
                        mBookAdapter.clear();
                        mBookAdapter.setData(mIdeaList);
                        mShownList.addAll(mIdeaList);
                        mVNull.setVisibility(View.GONE);
                        pullLayoutIdeabooks.setVisibility(View.VISIBLE);
                        pullGridIdeabooks.setAdapter(mBookAdapter);
                    } else {
                        // An empty first page clears the adapter, but mVNull stays as it was, so
                        // only the toast reports it.
                        mBookAdapter.clear();
                        Toast.makeText(IdeabookActivity.this,"暂无灵感",Toast.LENGTH_SHORT).show();
                    }
                    // The counter advances even when the first page is empty. For example, "1"
                    // becomes "2", so the next load-more asks for page 2.
                    page = String.valueOf(Integer.parseInt(page) + 1);
                    if (mBookAdapter != null) {
                        mBookAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (mIdeaList != null && mIdeaList.size() > 0) {
                        mBookAdapter.addData(mIdeaList);
                        mShownList.addAll(mIdeaList);
                        page = String.valueOf(Integer.parseInt(page) + 1);
                        mBookAdapter.notifyDataSetChanged();
                    } else {
                        // An empty later page leaves the counter and the adapter's items as they
                        // are, so the next load-more asks for the same page again.
                        Toast.makeText(IdeabookActivity.this,"没有更多的数据",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }else if(method.equals("getIdeasAddidea")) {
           addIdeabookBean = presentModel.addIdeabookBean;
            // Code "0" means the add succeeded. The list is then reloaded from page one so the new
            // ideabook appears.
            if("0".equals(addIdeabookBean.getCode())) {//刷新
                shuaxin();
            }else{
                ToastUtils.showShort(addIdeabookBean.getMsg());
            }
        }else if(method.equals("getIdeasDeleteIdea")) {
            BaseBean baseBean = presentModel.baseBean;
            // A successful delete also reloads from page one, which rebuilds mShownList and keeps
            // grid positions in step with it.
            if("0".equals(baseBean.getCode())){//刷新
                shuaxin();
            }else{
                ToastUtils.showShort(baseBean.getMsg());
            }
        }
        // Runs after every task, including add and delete, so both the pull indicator and the
        // loading dialog are closed.
        pullLayoutIdeabooks.refreshFinish(PullToRefreshLayout.SUCCEED);//刷新成功
        PromptManager.closeLoddingDialog();
    }

    /**
     * 下拉刷新
     */
    @Override public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
       shuaxin();
    }

    /**
     * 刷新
     */
    private void shuaxin() {
        // Resets to the first page so refreshData replaces the grid instead of appending to it.
        page = "1";
        getMyIdeabooks(page);
    }

    /**
     * 上拉自动加载
     */
    @Override public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
       // page already points at the next unseen page, because refreshData increments it after each
       // accepted page.
       getMyIdeabooks(page);
    }

    /**
     * 监听
     * @param v
     */
    @Override public void onClick(View v) {

        switch (v.getId()) {
            case R.id.title_header_left_iv://返回键
                finish();
                break;
            case R.id.title_header_right1_iv://编辑
                EditChange();
                break;
        }
    }

    /**
     * Toggles the adapter's delete-icon mode. The header button reads "编辑" while the mode is off
     * and "取消" while it is on.
     */
    public void EditChange() {
        boolean showDelicon = mBookAdapter.isSHOW_DELICON();
        if(showDelicon){
            mBookAdapter.setSHOW_DELICON(false);
            titleHeaderRight1Iv.setText("编辑");
            mBookAdapter.notifyDataSetChanged();
        }else{
            mBookAdapter.setSHOW_DELICON(true);
            titleHeaderRight1Iv.setText("取消");
            mBookAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 每次回到这个activity的时候，都重新请求
     */
    @Override protected void onStart() {
        // Also runs right after onCreate and whenever the user returns from another screen, so the
        // list is fetched again from page one each time.
        super.onStart();
        page = "1";
        getMyIdeabooks(page);
    }

    /**
     * Any failed task, not only the list request, shows the no-network view and closes the refresh
     * state and dialog. Only list failures are logged.
     */
    @Override public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
        //网络错误时显示无网络
        //关闭dialog
        mVNull.setVisibility(View.VISIBLE);
        mVNull.isNetWork(0);
        mVNull.setTvNullTxt(getString(R.string.base_no_net));
        pullLayoutIdeabooks.refreshFinish(PullToRefreshLayout.SUCCEED);
        PromptManager.closeLoddingDialog();
        if(token.method.equals("getIdeaBook")) {
            Log.i("TAG_ERROE",errorMsg);
        }
    }
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        boolean showDelicon = mBookAdapter.isSHOW_DELICON();
        // Opening an ideabook is ignored while the delete icons are shown.
        if(!showDelicon){
                // Grid position is one ahead of the mShownList index: position 1 reads
                // mShownList[0]. mShownList holds every page shown in the grid, in order.
                Ideabook.IdeaBookBean bean = mShownList.get(position - 1);
            Intent intent = new Intent(this, IdeabookDetailActivity.class);
            // Only the item at position 1 gets the "UPDATE" extra. Every other item goes to the
            // detail screen without it.
            if(position == 1){
                intent.putExtra("UPDATE", update);
            }
            intent.putExtra("IDEABOOK_NUM", bean.getImgnum());
            intent.putExtra("IDEABOOK_ID", bean.getId());
            intent.putExtra("IDEABOOK_NAME", bean.getName());
            intent.putExtra("IDEABOOK_DES", bean.getDescription());
            intent.putExtra("IDEABOOK_TAG", bean.getTag());
            // Opened through Route without waiting for a result. onStart reloads the list when the
            // user comes back.
            Route.route().nextControllerWithIntent(this, IdeabookDetailActivity.class.getName(), Route.WITHOUT_RESULTCODE,intent);
        }
    }

    @Override public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 and 1 return false, so those items never toggle edit mode.
        if(position == 0||1 == position){
            return false;
        }else{
           // Any other item toggles edit mode, turning it on or off, and the event is consumed.
           EditChange();
        }
        return true;
    }

    @Override public void reLoad() {
        // Called from the empty view's reload button. It restarts from page one and shows the
        // loading dialog until refreshData or requestFailedHandle closes it.
        page = "1";
        //显示正在刷新的dialog
        PromptManager.showLoddingDialog(this);
        getMyIdeabooks(page);
    }

    @Override public void noNetWork() {
        //知名加载错误啦,关闭掉加载的进度条
        PromptManager.closeLoddingDialog();
        // Hides the grid. refreshData shows it again only when a first page comes back with items.
        pullLayoutIdeabooks.setVisibility(View.GONE);
        mVNull.setVisibility(View.VISIBLE);
        mVNull.isNetWork(0);
    }

}
