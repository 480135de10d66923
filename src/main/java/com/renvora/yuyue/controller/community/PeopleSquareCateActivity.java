/*
 * Shows one category of the people square as a two-level list of groups of user entries that are
 * always expanded, and flips follow flags after a follow request succeeds. The category id and
 * title come from the launching Intent. The "getCommuStarUserTypeList" task runs on create, on
 * every start and when the network-error view is tapped. Its result arrives in refreshData, which
 * reads the bound view model's bean and shows either the list or the empty view. A
 * "getSettingFocus" result uses the group and child indexes stored by setPosition: on success
 * every entry sharing that uid is flipped, and code "40005" opens the login screen instead.
 */
package com.renvora.yuyue.controller.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.mvvm.BaseActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.PeopleSquareCateAdapter;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.networkservice.ParameterService;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.PeopleSquareCateBean;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.viewmodel.PeopleSquareCateViewModel;
import com.renvora.yuyue.widget.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PeopleSquareCateActivity extends CommonBaseActivity implements View.OnClickListener, BaseActivity.NoNet {
    /**
     * Request code passed when routing to the login screen after a "40005" follow response.
     */
    private static final int RESULT_CODE = 100;
    private TitleBarView mTitleBar;
    private View mEmptyView;
    private RelativeLayout mNetErrorView;
    private ExpandableListView mListView;
    /**
     * Read from the "id" extra and concatenated with "" before sending, so a missing extra is sent
     * as the text "null".
     */
    private String mCategoryId;
    private PeopleSquareCateAdapter mPeopleSquareCateAdapter;
    private PeopleSquareCateBean mPeopleSquareCateBean;
    private PeopleSquareCateViewModel mPresentModel;
    private List<PeopleSquareCateBean.SquareList> mData;
    /**
     * Group index and child index of the entry last passed to setPosition; refreshData uses them
     * to find the uid whose follow state changed.
     */
    private int mParentPosition;
    private int mChilderPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_square_cate);
        Intent intent = getIntent();
        mCategoryId = intent.getStringExtra("id");
        String name = intent.getStringExtra("square_category_name");
        setNoNetListner(this);
        initView();
        initData(name);
        initListener();

        getPeopleSquareCate(mCategoryId + "", "1");
    }

    @Override
    protected void onStart() {
        // onStart runs each time the screen returns to the foreground, so the list is reloaded,
        // for example after coming back from login. On first launch it follows onCreate, so two
        // loads of page "1" are issued.
        getPeopleSquareCate(mCategoryId + "", "1");
        super.onStart();
    }

    /**
     * Serializes the category parameters with Gson and wraps the JSON with
     * ParameterService.getParams. It then hands the map to doTask under the method name that
     * refreshData and noNetWork match on. The loading dialog opened here is closed in refreshData
     * or requestFailedHandle.
     */
    private void getPeopleSquareCate(String staruser_type_id, String page) {
        String toJson = new Gson().toJson(ParameterService.getPeopleSquareCateParam(staruser_type_id, page));
        String requestParam = ParameterService.getParams(toJson);
        HashMap<String, Object> param = new HashMap<>();
        param.put("requestParam", requestParam);
        param.put("requestType", "1");
        PromptManager.showLoddingDialog(this);
        doTask("getCommuStarUserTypeList", param);
    }

    private void initView() {
        mTitleBar = (TitleBarView) findViewById(R.id.people_square_titlebar);
        mEmptyView = findViewById(R.id.empty_view);
        mNetErrorView = (RelativeLayout) findViewById(R.id.net_error);
        mListView = (ExpandableListView) findViewById(R.id.people_square_category_exlist);
        // Consuming every group click keeps all groups expanded, because refreshData expands them
        // and nothing else collapses them.
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                //禁止收起展开
                return true;
            }
        });
    }

    private void initData(String name) {
        mTitleBar.titleHeaderLeftIv.setText(UIUtils.getResources().getString(R.string.fanhui));
        mTitleBar.titleHeaderTitleTv.setText(name);
        mTitleBar.titleHeaderRight1Iv.setVisibility(View.GONE);
    }

    private void initListener() {
        mTitleBar.titleHeaderLeftIv.setOnClickListener(this);
        // Tapping the network-error view retries the first page with the same category id.
        mNetErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPeopleSquareCate(mCategoryId + "", "1");
            }
        });
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // refreshData reads its beans from this model, so the cast must match the view model bound
        // to this screen.
        mPresentModel = (PeopleSquareCateViewModel) baseViewModel;
    }

    @Override
    public void refreshData(TaskToken taskToken) {
        super.refreshData(taskToken);
        String method = taskToken.method;
        if (method.equals("getCommuStarUserTypeList")) {
            PromptManager.closeLoddingDialog();
            // A result arrived, so the retry view is hidden even if the bean turns out null.
            mNetErrorView.setVisibility(View.GONE);
            mPeopleSquareCateBean = mPresentModel.mPeopleSquareCateBean;
            // When the bean is null, the list and the empty view keep whatever state they had
            // before.
            if (mPeopleSquareCateBean != null) {
                mData = mPeopleSquareCateBean.getData();
                //判断空视图
                boolean flag = showEmptyView();
                if (flag) {
                    // A new adapter is built on every load, which resets expansion, so the loop
                    // below re-expands each group.
                    mPeopleSquareCateAdapter = new PeopleSquareCateAdapter(this, mData);
                    mListView.setAdapter(mPeopleSquareCateAdapter);
                    //默认均为打开状态
                    for (int i = 0; i < mPeopleSquareCateAdapter.getGroupCount(); i++) {
                        mListView.expandGroup(i);
                    }
                    mListView.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                } else {
                    mListView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                }
            }
        } else if (method.equals("getSettingFocus")) {
            BaseBean mFollowBean = mPresentModel.mFollowBean;
            PromptManager.closeLoddingDialog();
            if (mFollowBean != null) {
                String code = mFollowBean.getCode();
                String msg = mFollowBean.getMsg();
                if ("40005".equals(code)) {//未登录
                    Route.route().nextController(this, LoginActivity.class.getName(), RESULT_CODE);
                } else {
                    if ("0".equals(code)) {
                        // The uid at the recorded position identifies the user. Every entry
                        // carrying that uid, in any group, is flipped from 0 to 1 or from any
                        // other value to 0, so a user listed under several groups stays
                        // consistent.
                        String uid = mData.get(mParentPosition).getList().get(mChilderPosition).getUid();
                        for (PeopleSquareCateBean.SquareList squareList : mData) {
                            List<PeopleSquareCateBean.SquareInfo> list = squareList.getList();
                            if (list == null) {
                                continue;
                            }
                            for (PeopleSquareCateBean.SquareInfo infoList : list) {
                                String uid1 = infoList.getUid();
                                if (uid.equals(uid1)) {
                                    int is_follow = infoList.getIs_follow();
                                    if (is_follow == 0) {
                                        infoList.setIs_follow(1);
                                    } else {
                                        infoList.setIs_follow(0);
                                    }
                                }
                            }
                        }
                        mPeopleSquareCateAdapter.notifyDataSetChanged();
                    } else {
                        // Any other code shows the server message with the code appended, as "msg
                        // : code".
                        ToastUtils.show(UIUtils.getContext(), msg + " : " + code);
                    }
                }
            }
        }
    }

    /**
     * Returns true once any group has a non-null, non-empty list; groups without entries don't
     * count. For example, groups with lists of size 0 and 3 give true, and lists of size 0 and
     * null give false.
     */
    private boolean showEmptyView() {
        boolean flag = false;
        for (int i = 0; i < mData.size(); i++) {
            PeopleSquareCateBean.SquareList squareList = mData.get(i);
            ArrayList<PeopleSquareCateBean.SquareInfo> list = squareList.getList();
            if (null != list && list.size() > 0) {
                flag = true;
            }
        }
        return flag;
    }

    @Override
    public void requestFailedHandle(TaskToken taskToken, int responseCode, String message) {
        // Runs for any failing task, the list load and follow requests alike, and shows the
        // response code with the message.
        Toast.makeText(PeopleSquareCateActivity.this, responseCode + " : " + message, Toast.LENGTH_SHORT).show();
        PromptManager.closeLoddingDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_header_left_iv:
                finish();
                break;
        }
    }

    /**
     * 记录下position,到时候进行对集合的修改
     *
     * @param parentPosition
     * @param childerPosition
     */
    public void setPosition(int parentPosition, int childerPosition) {
        // Must be set before the follow result arrives, since refreshData reads both indexes only
        // at that point.
        mParentPosition = parentPosition;
        mChilderPosition = childerPosition;
    }

    @Override
    public void noNetWork(String s) {
        // Only a failed list load reveals the retry view; network loss on other tasks leaves it
        // hidden.
        if ("getCommuStarUserTypeList".equals(s)) {
            mNetErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void noNetWork() {

    }
}
