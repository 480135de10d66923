/*
 * Community search screen: on start it loads search data and shows it in an expandable list whose
 * groups are all expanded and cannot be collapsed. Up to five recent search terms are kept in
 * mHistory, loaded from preferences as JSON, shown as a list header above the results, and written
 * back in onStop. Searching or tapping a history or hot-search entry opens SearchResultActivity
 * with the term in the "intent_extra" extra. Follow taps toggle the follow flag locally based on
 * the last search response, and a not-logged-in code sends the user to login. A successful login
 * triggers a fresh load.
 */
package com.renvora.yuyue.controller.community;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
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
import com.renvora.yuyue.adapter.CommunitySearchAdapter;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.networkservice.model.CommunitySearchBean;
import com.renvora.yuyue.utils.PreferenceUtils;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.viewmodel.CommunitySearchViewModel;
import com.renvora.yuyue.widget.IconView;
import com.renvora.yuyue.widget.MyScrollListView;
import com.renvora.yuyue.widget.TitleSearchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchActivity extends CommonBaseActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener,
        CommunitySearchAdapter.FollowListener, ExpandableListView.OnChildClickListener, BaseActivity.NoNet {

    private TitleSearchView mTitleBar;
    private CommunitySearchViewModel presentModel;
    private ExpandableListView mListView;
    private CommunitySearchAdapter mCommunitySearchAdapter;
    private CommunitySearchBean.SerachInfo mData;
    /**
     * Shared by the header adapter, the search action and onStop; starts empty and is replaced by
     * the stored list on the first load when history exists.
     */
    private List<String> mHistory = new ArrayList<String>();
    private SearchAdapter mHistoryAdapter;
    private static final int RESULT_CODE = 100;//跳转登录界面的请求码
    /**
     * Preference key under which the history list is stored as JSON.
     */
    private  static final String SEARCH_HISTORY = "comunity_search_history";
    /**
     * Latest search response; follow decides what to do from its code.
     */
    private CommunitySearchBean mSearchBean;
    private RelativeLayout mErrorView;
    private Boolean mShowError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNoNetListner(this);
        setContentView(R.layout.activity_community_search);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        initView();
        initListener();
        getCommunitySearchBean();

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mCommunitySearchAdapter != null){
            // Redraws both lists when the screen comes back, so history changed by
            // Load2SearchResult, which does not notify its adapter, shows up on return.
            mCommunitySearchAdapter.notifyDataSetChanged();
        }
        if (mHistoryAdapter != null){
            mHistoryAdapter.notifyDataSetChanged();
        }
    }

    private void initListener() {
        //屏蔽ExpandableList头部不可点击
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Consuming the group click keeps every group expanded as set in refreshData.
                return true;
            }
        });
        mTitleBar.titleHeaderLeftIv.setOnClickListener(this);
        mTitleBar.iv_search_right.setOnClickListener(this);
    }

    /**
     * 添加搜索历史记录
     */
    private void addHistory() {
        String history = PreferenceUtils.getString(SEARCH_HISTORY);
        // When nothing is stored, no header is created, so terms searched later in this session
        // appear only after the screen is recreated. A stored "[]" still creates a header with
        // zero rows.
        if (!TextUtils.isEmpty(history)) {
            MyScrollListView mHistoryListView = new MyScrollListView(this);
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
            mHistoryListView.setLayoutParams(param);
            Gson gson = new Gson();
            // Gson reads the JSON array into a raw List of strings, which replaces the initial
            // empty list.
            mHistory = gson.fromJson(history, List.class);
            mHistoryAdapter = new SearchAdapter();
            mHistoryListView.setAdapter(mHistoryAdapter);
            // Called from refreshData before setAdapter, which older platform versions require for
            // header views.
            mListView.addHeaderView(mHistoryListView);
            mHistoryListView.setOnItemClickListener(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RESULT_CODE && resultCode == RESULT_OK) {
            // Reloads only when the login screen launched with RESULT_CODE returns RESULT_OK; the
            // history header is not added again because the adapter already exists.
            getCommunitySearchBean();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 关注点击回调
     *
     * @param groupPosition
     * @param childPosition
     */
    @Override
    public void follow(int groupPosition, int childPosition) {

        // Follow state is changed only locally, never by a request of its own: "40005" opens
        // login, "0" flips the flag, and any other code shows the response message.
        if (mSearchBean != null) {
            String code = mSearchBean.getCode();
            String msg = mSearchBean.getMsg();
            if ("40005".equals(code)) {
                //用户未登录
                Route.route().nextController(this, LoginActivity.class.getName(), RESULT_CODE);
            } else if ("0".equals(code)) {//success
                // groupPosition is ignored; childPosition indexes the recommend list directly.
                CommunitySearchBean.RecommendInfo recommendInfo = mData.getRecommend().get(childPosition);
                int is_follow = recommendInfo.getIs_follow();
                // Toggles the flag: 0 becomes 1, and 1 or any other non-zero value becomes 0.
                if (is_follow == 0) {
                    recommendInfo.setIs_follow(1);
                } else {
                    recommendInfo.setIs_follow(0);
                }
                mCommunitySearchAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        }

    }



    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        //当点击名次表的时候跳转搜索结果
        ToastUtils.show(UIUtils.getContext()," clilk");
        // Returning false for group 0 leaves the click unhandled; every other group is treated as
        // the hot-search list.
        if (groupPosition==0){
            //第一组不处理点击
            return false;
        }else {
            // childPosition indexes hot_search, whichever non-zero group was tapped.
            CommunitySearchBean.HotSerachInfo hotSerachInfo = mData.getHot_search().get(childPosition);
            String content = hotSerachInfo.getContent();
            Intent intent = new Intent(this, SearchResultActivity.class);
            intent.putExtra("intent_extra",content);
            // Opens results without a request code, so nothing is returned to this screen.
            Route.route().nextControllerWithIntent(this,SearchResultActivity.class.getName(), Route.WITHOUT_RESULTCODE,intent);
            return true;
        }

    }


    @Override
    public void noNetWork(String method) {
    }

    @Override
    public void noNetWork() {
    }


    private class SearchAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Shows at most five entries: a stored list of 7 gives 5 rows, and a null list gives
            // 0.
            int size = 0;
            if (mHistory != null) {
                size = mHistory.size();
                if (size >= 5) {
                    size = 5;
                }
            }
            return size;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Reuses the row's holder when the view is recycled, avoiding repeated findViewById
            // lookups.
            ViewHolder mHolder = null;
            if (view == null) {
                mHolder = new ViewHolder();
                view = UIUtils.inflate(R.layout.item_search_history);
                mHolder.del = (IconView) view.findViewById(R.id.item_search_history_del);
                mHolder.tv = (TextView) view.findViewById(R.id.item_search_history_text);
                view.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) view.getTag();
            }
            String s = mHistory.get(i);
            mHolder.tv.setText(s);
            mHolder.del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes the entry at this row's position and rebinds the rows; the removal
                    // is stored only when onStop writes the list.
                    mHistory.remove(i);
                    mHistoryAdapter.notifyDataSetChanged();
                }
            });

            return view;
        }

        class ViewHolder {
            public TextView tv;
            public IconView del;
        }
    }

    private void initView() {
        mTitleBar = (TitleSearchView) findViewById(R.id.title);
        mListView = (ExpandableListView) findViewById(R.id.community_search_listview);

        // Sets up the title as a search bar: an editable field with the search icon on the right,
        // and the plain title text and left icon hidden.
        mTitleBar.titleHeaderLeftIv.setText(UIUtils.getResources().getString(R.string.fanhui));
        mTitleBar.titleHeaderRightIv.setVisibility(View.GONE);
        mTitleBar.iv_search_right.setVisibility(View.VISIBLE);
        mTitleBar.iv_search_left.setVisibility(View.GONE);
        mTitleBar.tvSearch.setVisibility(View.GONE);
        mTitleBar.etSearch.setVisibility(View.VISIBLE);

        mErrorView = (RelativeLayout) findViewById(R.id.net_error);

    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        presentModel = (CommunitySearchViewModel) baseViewModel;
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
        // Only failures of the search load show a toast and close the dialog opened by
        // getCommunitySearchBean.
        if (token.method.equals("getCommuSearch")) {
            ToastUtils.show(this, "" + errorMsg);
            PromptManager.closeLoddingDialog();

        }

    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        //得到数据
        PromptManager.closeLoddingDialog();
        if (token.method.equals("getCommuSearch")) {
            mSearchBean = presentModel.mSearchBean;
            if (mSearchBean != null) {
                mData = mSearchBean.getData();
                // A null adapter means this is the first successful load, so the history header is
                // added only once.
                if (mCommunitySearchAdapter == null) {
                    addHistory();//添加历史记录
                }
                // A fresh adapter is built for every response, so its groups must be expanded and
                // the follow listener set again each time.
                mCommunitySearchAdapter = new CommunitySearchAdapter(this, mData);
                mListView.setAdapter(mCommunitySearchAdapter);
                for (int i = 0; i < mCommunitySearchAdapter.getGroupCount(); i++) {
                    mListView.expandGroup(i);
                }
                mCommunitySearchAdapter.setFollowListener(this);
            }
        }
    }

    /**
     * 获取数据
     */
    private void getCommunitySearchBean() {

        HashMap<String, Object> params = new HashMap<String, Object>();
        // The "getCommuSearch" name is matched in refreshData and requestFailedHandle.
        params.put("requestType", "1");//请求类型
        PromptManager.showLoddingDialog(this);
        doTask("getCommuSearch", params);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_header_left_iv:
                this.finish();
                break;
            case R.id.iv_search_right:
                Load2SearchResult();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //搜索历史中点击事件
        if (mHistory!=null){
            // Positions come from the header list's own rows, so they index mHistory directly.
            String searchText = mHistory.get(position);
            Intent intent = new Intent(this, SearchResultActivity.class);
            intent.putExtra("intent_extra",searchText);
            Route.route().nextControllerWithIntent(this,SearchResultActivity.class.getName(), Route.WITHOUT_RESULTCODE,intent);
        }

    }

    /**
     * 点击搜索后的跳转
     */
    private void Load2SearchResult() {
        //获取搜索控件的内容
        mTitleBar.iv_search_right.setEnabled(false);
        // Trimmed so that a term padded with spaces matches an existing history entry.
        String text = mTitleBar.etSearch.getText().toString().trim();
        //判断为空
        if (TextUtils.isEmpty(text)){
            Toast.makeText(this, "搜索的字符不能为空", Toast.LENGTH_SHORT).show();
            // The button is disabled while handling the tap and re-enabled on both paths.
            mTitleBar.iv_search_right.setEnabled(true);
        }else {
            //判断包含关系
            if (!mHistory.contains(text)){
                //都不包含添加到历史搜索
                //先判断size
                if (mHistory.size() == 5){
                    // A new term is inserted at the front, and when five are already stored the
                    // oldest is dropped first: [a,b,c,d,e] plus f gives [f,a,b,c,d]. A term
                    // already present is not moved.
                    mHistory.remove(mHistory.size() - 1);
                }
                mHistory.add(0,text);
            }
            Intent intent = new Intent(this, SearchResultActivity.class);
            intent.putExtra("intent_extra",text);
            Route.route().nextControllerWithIntent(this,SearchResultActivity.class.getName(), Route.WITHOUT_RESULTCODE,intent);
            mTitleBar.iv_search_right.setEnabled(true);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs on every stop, including when a results screen opens, so the current list, even an
        // empty one serialised as "[]", is stored each time.
        Gson gson = new Gson();
        String s = gson.toJson(mHistory);
        PreferenceUtils.putString(SEARCH_HISTORY,s);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
