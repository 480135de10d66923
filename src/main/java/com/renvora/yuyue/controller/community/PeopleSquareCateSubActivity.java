/*
 * Lists the entries of one people-square group passed in as JSON, and flips an entry's follow flag
 * when a follow request succeeds. onCreate parses the "extra_data" extra into a SquareList, then
 * uses its type as the title and its list as the adapter's data. A "getSettingFocus" result
 * changes only the entry at the index last given to setPosition. Code "40005" routes to login
 * without a result code, while other non-zero codes and failed follow requests show a toast.
 */
package com.renvora.yuyue.controller.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.PeopleSquareCateSubAdapter;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.PeopleSquareCateBean;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.viewmodel.PeopleSquareCateSubViewMoldel;
import com.renvora.yuyue.widget.TitleBarView;

import java.util.List;

public class PeopleSquareCateSubActivity extends CommonBaseActivity implements View.OnClickListener {
    private TitleBarView mTitleBar;
    /**
     * Key under which the caller stores the group serialized as JSON, which onCreate parses into a
     * SquareList.
     */
    public static final String INTENT_EXTRA_DATA = "extra_data";
    private ListView mListView;
    private List<PeopleSquareCateBean.SquareInfo> mListData;
    private PeopleSquareCateSubAdapter mAdapter;
    private String mName;
    private PeopleSquareCateSubViewMoldel mPresentModel;
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_square_sub);
        Intent intent = getIntent();
        String stringExtra = intent.getStringExtra(INTENT_EXTRA_DATA);
        // The extra must be present: Gson returns null for a null string, and the next line
        // dereferences the result.
        PeopleSquareCateBean.SquareList squareList = new Gson().fromJson(stringExtra, PeopleSquareCateBean.SquareList.class);
        mListData = squareList.getList();
        mName = squareList.getType();
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.listView);
        mTitleBar = (TitleBarView) this.findViewById(R.id.people_square_titlebar);
    }

    private void initData() {
        mTitleBar.titleHeaderLeftIv.setText(UIUtils.getResources().getString(R.string.fanhui));
        mTitleBar.titleHeaderTitleTv.setText(mName);
        mTitleBar.titleHeaderRight1Iv.setVisibility(View.GONE);
        mAdapter = new PeopleSquareCateSubAdapter(this, mListView, mListData);
        mListView.setAdapter(mAdapter);
    }

    private void initListener() {
        mTitleBar.titleHeaderLeftIv.setOnClickListener(this);
    }

    @Override
    public void refreshData(TaskToken taskToken) {
        super.refreshData(taskToken);
        String method = taskToken.method;
        if (method.equals("getSettingFocus")) {
            BaseBean mFollowBean = mPresentModel.mFollowBean;
            PromptManager.closeLoddingDialog();
            if (mFollowBean != null) {
                String code = mFollowBean.getCode();
                String msg = mFollowBean.getMsg();
                if ("40005".equals(code)) {//未登录
                    Route.route().nextController(this, LoginActivity.class.getName(), Route.WITHOUT_RESULTCODE);
                } else {
                    if ("0".equals(code)) {
                        // Only the entry at mPosition is flipped, from 0 to 1 or from any other
                        // value to 0. Other entries with the same uid are left unchanged.
                        PeopleSquareCateBean.SquareInfo squareInfo = mListData.get(mPosition);
                        int is_follow = squareInfo.getIs_follow();
                        if (is_follow == 0) {
                            squareInfo.setIs_follow(1);
                        } else {
                            squareInfo.setIs_follow(0);
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.show(UIUtils.getContext(), msg + " : " + code);
                    }
                }
            }
        }
    }

    @Override
    public void requestFailedHandle(TaskToken taskToken, int responseCode, String message) {
        // The base handling runs first. For follow requests the dialog is then closed and only the
        // message is toasted, without the code.
        super.requestFailedHandle(taskToken, responseCode, message);
        if (taskToken.method.equals("getSettingFocus")) {
            PromptManager.closeLoddingDialog();
            ToastUtils.show(UIUtils.getContext(), message);
        }
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // refreshData reads mFollowBean from this model, so the bound view model must be of this
        // type.
        mPresentModel = (PeopleSquareCateSubViewMoldel) baseViewModel;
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
     * 记住position
     *
     * @param position
     */
    public void setPosition(int position) {
        // Read when the follow result arrives, so it has to be set before that request is issued.
        mPosition = position;
    }
}
