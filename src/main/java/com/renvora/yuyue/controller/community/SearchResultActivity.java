/*
 * Shows community search results in two pager tabs, topics at index 0 and people at index 1,
 * seeded from the intent's search text and tab choice. Both searches go out through doTask. Each
 * reply arrives in refreshData under its method name and is pushed from the view model into
 * whichever tab fragments the fragment manager holds. The search button re-runs both searches with
 * the edited text, and an OK result for RESULT_CODE re-runs them with the last text. mSearchType
 * follows the selected page, and each reply re-selects that page.
 */
package com.renvora.yuyue.controller.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.viewpagerindicator.TabPageIndicator;
import com.renvora.frame.base.CommonBaseFragmentActivity;
import com.renvora.frame.mvvm.BaseActivity;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.fragment.CommPeopleSearchFragment;
import com.renvora.yuyue.fragment.CommTopicSearchFragment;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.CommunitySearchPeople;
import com.renvora.yuyue.networkservice.model.CommunitySearchTopicBean;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.viewmodel.CommunitySearchResultViewMolder;
import com.renvora.yuyue.widget.TitleSearchView;

import java.util.HashMap;
import java.util.List;

public class SearchResultActivity extends CommonBaseFragmentActivity implements View
        .OnClickListener, ViewPager.OnPageChangeListener, BaseActivity.NoNet {
    private TabPageIndicator mTab;
    private ViewPager mViewPager;
    // 标题搜索框视图
    private TitleSearchView mTitleBar;
    // 是否刷新圈子内容的请求码
    public static final int RESULT_CODE = 100;
    // 搜索结果传递内容
    public static final String INTENT_EXTRA = "intent_extra";
    // 点击搜索结果, 选择的是话题还是人物
    public static final String TOPIC_OR_PEOPLE = "topic_or_people";
    // 该页面的ViewModel
    private CommunitySearchResultViewMolder presentModel;
    private String mSearchText;
    // 话题或人物的选择状态, 默认为话题
    private boolean mSearchType;
    // 话题标记
    private static final int CHOOSE_TOPIC = 0;
    // 人物标记
    private static final int CHOOSE_PEOPLE = 1;
    // 标签标题数组
    private String[] mTitle = new String[]{"话题", "人物"};
    // 当前关注是第几个点击
    private int mCurrentPosition;
    private Message mMessage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard closed on entry even though the search field is shown pre-filled.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_community_search_result);
        Intent intentTemp = getIntent();
        mSearchText = intentTemp.getStringExtra("intent_extra");
        // A missing flag gives false, which opens on the topic tab; true opens on the people tab
        // at index 1.
        mSearchType = intentTemp.getBooleanExtra("topic_or_people", false);
        initView();
        initListener();
        // Both searches run once the pager has laid out and made its two tab fragments, so each
        // reply finds its tab whichever tab the user is on.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                getTopicResult(mSearchText);
                getPeopleResult(mSearchText);
            }
        });
    }

    private void initView() {
        mTab = (TabPageIndicator) findViewById(R.id.tab_indicator);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mTitleBar = (TitleSearchView) findViewById(R.id.search_title_bar);
        mTitleBar.titleHeaderLeftIv.setText(UIUtils.getResources().getString(R.string.fanhui));
        mTitleBar.titleHeaderRightIv.setVisibility(View.GONE);
        mTitleBar.iv_search_right.setVisibility(View.VISIBLE);
        mTitleBar.iv_search_left.setVisibility(View.GONE);
        mTitleBar.tvSearch.setVisibility(View.GONE);
        mTitleBar.etSearch.setVisibility(View.VISIBLE);
        mTitleBar.etSearch.setText(mSearchText);
    }

    private void initListener() {
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        mTitleBar.titleHeaderLeftIv.setOnClickListener(this);
        mTitleBar.iv_search_right.setOnClickListener(this);
        mTab.setViewPager(mViewPager);
        mTitleBar.titleHeaderRightIv.setOnClickListener(this);
        // The listener goes on the indicator, not the pager, because the indicator is attached to
        // the pager and forwards page changes, so onPageSelected still fires while the tabs stay
        // in sync.
        mTab.setOnPageChangeListener(this);
        // This has to follow setAdapter, since setCurrentItem on a pager with no adapter has no
        // pages to move to.
        switchTopicOrPeople(mSearchType);
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // refreshData reads its result beans from presentModel, so it depends on this binding
        // having happened before any reply arrives.
        presentModel = (CommunitySearchResultViewMolder) baseViewModel;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a child opened with request code 100 that returns RESULT_OK triggers a reload; both
        // lists are fetched again with the current mSearchText.
        if (requestCode == RESULT_CODE && resultCode == RESULT_OK) {
            getTopicResult(mSearchText);
            getPeopleResult(mSearchText);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        FragmentManager manager = getSupportFragmentManager();
        // Results go to the tab fragments the manager holds; the first searches are sent only once
        // the pager has made them.
        List<Fragment> fragments = manager.getFragments();
        // The token's method is the name given to doTask, so "getCommuPeopleResult" and
        // "getCommuTopicResult" match getPeopleResult and getTopicResult below.
        if (token.method.equals("getCommuPeopleResult")) {
            CommunitySearchPeople mSearchResultBean = presentModel.mSearchResultBean;
            for (Fragment f : fragments) {
                if (f instanceof CommPeopleSearchFragment) {
                    ((CommPeopleSearchFragment) f).refreshData(mSearchResultBean, mSearchText);
                }
            }
        } else if (token.method.equals("getCommuTopicResult")) {
            for (Fragment f : fragments) {
                if (f instanceof CommTopicSearchFragment) {
                    CommunitySearchTopicBean mSearchTopicBean = presentModel.mSearchTopicBean;
                    ((CommTopicSearchFragment) f).refreshData(mSearchTopicBean, mSearchText);
                }
            }
        } else if (token.method.equals("getCommuLikeTopic")) {
            BaseBean mLikeBean = presentModel.mLikeBean;
            // Like and save replies reach the topic fragment only when the view model holds a
            // bean, and the focus reply is forwarded even when its bean is null.
            if (mLikeBean != null) {
                PromptManager.closeLoddingDialog();
                for (Fragment f : fragments) {
                    if (f instanceof CommTopicSearchFragment) {
                        BaseBean likeBean = presentModel.mLikeBean;
                        ((CommTopicSearchFragment) f).setLikeData(likeBean);
                    }
                }
            }
        } else if (token.method.equals("getCommuSaveTopic")){
            BaseBean collectBean = presentModel.mCollectBean;
            if(collectBean != null) {
                PromptManager.closeLoddingDialog();
                PromptManager.closeLoddingDialog();
                for (Fragment f : fragments) {
                    if (f instanceof CommTopicSearchFragment) {
                        ((CommTopicSearchFragment) f).setSaveData(collectBean);
                    }
                }
            }
        } else if (token.method.equals("getSettingFocus")) {
            BaseBean mFocusBean = presentModel.mFocusBean;
            for (Fragment f : fragments) {
                if(f instanceof CommPeopleSearchFragment) {
                    ((CommPeopleSearchFragment) f).setFocusData(mFocusBean,mCurrentPosition);
                }
            }

        }
        // After every reply the pager goes back to the tab in mSearchType. For example, a user on
        // the people page has mSearchType true, so the page stays at index 1.
        switchTopicOrPeople(mSearchType);
        // The loading dialog is closed for every reply, including branches that had no bean to
        // show.
        PromptManager.closeLoddingDialog();
    }

    public void setCurrentPosition(int mCurrentPosition) {
        this.mCurrentPosition = mCurrentPosition;
    }

    private void switchTopicOrPeople(boolean searchType)  {
        mViewPager.setCurrentItem(searchType ? CHOOSE_PEOPLE : CHOOSE_TOPIC);
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
        // The toast joins the message and the code, so "fail" with code 3 shows "fail : 3".
        ToastUtils.show(this, errorMsg + " : " + errorCode);
        PromptManager.closeLoddingDialog();
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.title_header_left_iv:
                finish();
                break;
            case R.id.iv_search_right:
                searchResult();
                break;
        }
    }

    private void searchResult() {
        // An empty field only shows a toast and sends nothing. Otherwise both searches go out with
        // the new text, and mSearchText is updated so later reloads and fragment refreshes use it.
        String text = mTitleBar.etSearch.getText().toString();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this,"搜索的字符不能为空",Toast.LENGTH_SHORT).show();
        } else {
            PromptManager.showLoddingDialog(this);
            getTopicResult(text);
            getPeopleResult(text);
            mSearchText = text;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 sets false (topic) and any other page sets true (people), which is the value
        // switchTopicOrPeople reads back.
        mSearchType = position != 0;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void noNetWork(String method) {
        FragmentManager manager = getSupportFragmentManager();
        List<Fragment> fragments = manager.getFragments();
        // Only the two search methods get a network-error view in their tab fragment; other method
        // names are ignored here.
        switch (method) {
            case "getCommuPeopleResult":
                for (Fragment f : fragments) {
                    if (f instanceof CommPeopleSearchFragment) {
                        ((CommPeopleSearchFragment) f).setNetErrorView();
                    }
                }
                break;
            case "getCommuTopicResult":
                Log.d("yuyue","no net searchPeople");
                for (Fragment f : fragments) {
                    if (f instanceof CommTopicSearchFragment) {
                        ((CommTopicSearchFragment) f).setNetErrorView();
                    }
                }
                break;
        }
    }

    @Override
    public void noNetWork() {

    }

    // 搜索结果页面提供ViewPage的适配器
    class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 makes the topic fragment and position 1 the people fragment. getCount is
            // 2, so no other position is asked for. FragmentPagerAdapter keeps the fragments it
            // makes in the manager, which is what lets refreshData find them with getFragments.
            Fragment frament = null;
            switch (position) {
                case 0:
                    frament = new CommTopicSearchFragment();
                    break;
                case 1:
                    frament = new CommPeopleSearchFragment();
                    break;
            }
            return frament;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The titles are indexed in the same order as getItem, so "话题" labels the topic tab
            // and "人物" the people tab.
            return mTitle[position];
        }
    }

    public void getTopicResult(String search_content) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // The "getCommuTopicResult" name passed to doTask comes back as token.method and selects
        // the topic branch in refreshData and noNetWork.
        params.put("requestType", "1");
        params.put("search_content", search_content);
        doTask("getCommuTopicResult", params);
    }

    private void getPeopleResult(String search_content) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("search_content",search_content);
        params.put("requestType","1");
        doTask("getCommuPeopleResult",params);
    }

    public void setMessageListener(Message message) {
        this. mMessage = message;
    }


    /**
     * A callback taking a method name and an id, stored by setMessageListener.
     */
    public interface Message{
        public void sendMessage(String method, String id);
    }

}
