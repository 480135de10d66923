/*
 * Shows the people square: a single "getPeopleSquareInfo" request fills an expandable list whose
 * groups are all expanded and cannot be collapsed. A loading dialog is shown for each request and
 * closed on success or on failure. When the framework reports no network for this request, an
 * error view appears, and tapping it repeats the request. The search field and its right icon open
 * SearchResultActivity with the trimmed text.
 */
package com.renvora.yuyue.controller.community;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.mvvm.BaseActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PromptManager;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.PeopleSquareAdapter;
import com.renvora.yuyue.networkservice.model.PeopleSquareInfo;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.viewmodel.PeopleSquareViewModel;
import com.renvora.yuyue.widget.IconView;
import com.renvora.yuyue.widget.TitleSearchView;

import java.util.ArrayList;
import java.util.HashMap;

public class PeopleSquareActivity extends CommonBaseActivity implements View.OnClickListener, BaseActivity.NoNet {

    private PeopleSquareViewModel mPresentModel;
    private TitleSearchView mTitleBar;
    private IconView mBackIcon;
    private ExpandableListView mListView;
    private RelativeLayout mNetErrorView;
    private PeopleSquareInfo mPeopleSquareInfo;
    private PeopleSquareInfo peopleSquareInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_square);

        // Keeps the keyboard hidden on entry even though the search field is visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Registers this activity so that noNetWork(String) is called when a request cannot go
        // out.
        setNoNetListner(this);
        initViews();
        initListener();
        initData();
        // The views and listeners must be set up first, because the reply handlers use
        // mNetErrorView and mListView.
        getPeopleSquareInfoRequestion();

    }

    private void initViews() {
        mTitleBar = findViewById(R.id.title);
        mListView = (ExpandableListView) findViewById(R.id.item_people_square_listView);
        mNetErrorView = (RelativeLayout) findViewById(R.id.net_error);
    }

    private void initData() {
        mTitleBar.titleHeaderLeftIv.setText(UIUtils.getResources().getString(R.string.fanhui));
        mTitleBar.titleHeaderRightIv.setVisibility(View.GONE);
        mTitleBar.iv_search_right.setVisibility(View.VISIBLE);
        mTitleBar.iv_search_left.setVisibility(View.GONE);
        mTitleBar.tvSearch.setVisibility(View.GONE);
        mTitleBar.etSearch.setVisibility(View.VISIBLE);
        mTitleBar.etSearch.setHint(UIUtils.getString(R.string.search_people));
        // Tapping the field shows a placeholder toast and turns the cursor on.
        mTitleBar.etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(PeopleSquareActivity.this, "...", Toast.LENGTH_SHORT).show();
                mTitleBar.etSearch.setCursorVisible(true);
            }
        });
    }

    @Override
    public void refreshData(TaskToken taskToken) {
        super.refreshData(taskToken);
        if (taskToken.method.equals("getPeopleSquareInfo")) {
            mPeopleSquareInfo = mPresentModel.mPeopleSquareInfo;
            // Any response hides the error view and closes the loading dialog.
            mNetErrorView.setVisibility(View.GONE);
            PromptManager.closeLoddingDialog();
            // A null result still hides the error view and closes the dialog, but leaves the
            // current list unchanged.
            if (mPeopleSquareInfo != null) {
                ArrayList<PeopleSquareInfo.SquareInfo> data = mPeopleSquareInfo.data;
                // Each reply builds a new adapter, and every group is expanded afterwards, because
                // group clicks are blocked and the user cannot expand them.
                PeopleSquareAdapter mAdapter = new PeopleSquareAdapter(this, data);
                mListView.setAdapter(mAdapter);
                int groupCount = mAdapter.getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    mListView.expandGroup(i);
                }
            }
        }
    }

    private void initListener() {
        mTitleBar.titleHeaderLeftIv.setOnClickListener(this);
        mTitleBar.iv_search_right.setOnClickListener(this);
        /**
         * 屏蔽点击事件
         */
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Returning true consumes the click, so groups stay in the expanded state set in
                // refreshData.
                return true;
            }
        });

        //绑定网络错误事件
        mNetErrorView.setOnClickListener(new onErrorListener());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_header_left_iv:
                finish();
                break;
            case R.id.iv_search_right:
                load2SearchResult();
                break;
        }
    }

    //跳转搜索结果
    private void load2SearchResult() {
        // The text is trimmed, so input made only of spaces counts as empty.
        String search = mTitleBar.etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(search)) {
            Toast.makeText(PeopleSquareActivity.this, "搜索的字符不能为空", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, SearchResultActivity.class);
            intent.putExtra("intent_extra", search);
            // true tells SearchResultActivity that this search comes from the people screen.
            intent.putExtra("topic_or_people", true);
            String controllerName = SearchResultActivity.class.getName();
            Route.route().nextControllerWithIntent(this, controllerName, Route.WITHOUT_RESULTCODE, intent);
        }
    }

    //网络请求获取广场内容
    public void getPeopleSquareInfoRequestion() {
        // Each retry shows the dialog again; any reply closes it.
        PromptManager.showLoddingDialog(this);

        HashMap<String, Object> params = new HashMap<>();
        params.put("requestType", "1");
        doTask("getPeopleSquareInfo", params);
    }

    /**
     * 请求失败时关闭加载框并提示错误信息
     */
    @Override
    public void requestFailedHandle(TaskToken token, int code, String desc) {
        super.requestFailedHandle(token, code, desc);
        if (token.method.equals("getPeopleSquareInfo")) {
            PromptManager.closeLoddingDialog();
            Toast.makeText(PeopleSquareActivity.this, desc, Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        mPresentModel = (PeopleSquareViewModel) baseViewModel;
    }

    @Override
    public void noNetWork(String method) {
        // Only this screen's request shows the error view; refreshData hides it again once a reply
        // arrives.
        if ("getPeopleSquareInfo".equals(method)) {
            mNetErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void noNetWork() {

    }

    /**
     * Makes the error view a retry button that sends the same request again.
     */
    private class onErrorListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            getPeopleSquareInfoRequestion();
        }
    }

}
