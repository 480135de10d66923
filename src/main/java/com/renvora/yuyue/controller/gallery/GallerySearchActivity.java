/*
 * Runs a search screen that lists up to five history terms, saved as a JSON list in preferences,
 * and up to five hot tags fetched from the server. onCreate loads the history from preferences and
 * requests the tags as "getIndexTags", and refreshData fills the hot list from the view model and
 * reloads the history. Typing a term and tapping the search icon, or tapping a row in either list,
 * goes through load2SearchResult. That method puts the term at the front of the history, saves it
 * and opens the result screen with request code GALLERY_SEARCH. The mHistory field is shared by
 * loading, saving and the history list's click listener.
 */
package com.renvora.yuyue.controller.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.renvora.frame.base.CommonBaseFragmentActivity;
import com.renvora.frame.mvvm.BaseFragmentActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PrefUtils;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.networkservice.model.CategroySearchList;
import com.renvora.yuyue.networkservice.model.GallerySearchBean;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.viewmodel.GallerySearchViewModel;
import com.renvora.yuyue.widget.IconView;
import com.renvora.yuyue.widget.NoDataView;
import com.renvora.yuyue.widget.TitleSearchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GallerySearchActivity extends CommonBaseFragmentActivity implements View.OnClickListener, BaseFragmentActivity.NoNet, NoDataView.ReLoadListener{
    /**
     * Request code for the result screen; onActivityResult reloads the history only when this code
     * returns with RESULT_OK.
     */
    public static final int GALLERY_SEARCH=2;
    public TitleSearchView tsv_mall_search;  //自定义标题栏view
    private LinearLayout mVAll;
    private NoDataView mVEmpty;
    public LinearLayout titleHeaderLayout; //第一个布局标签
    public IconView titleHeaderLeftIv;  //返回箭头
    public EditText etSearch;
    public IconView titleHeaderRightIv;  //搜索箭头
    public IconView iv_search_right;  //标题右侧搜索箭头
    public IconView iv_search_left;  //标题左侧黑箭头

    public LinearLayout ll_search;

    private TextView tv_search_clear;
    public TextView backText;
    private LinearLayout ll_lishisousuo;//历史搜索的总布局
    private ListView lv_lishisousuo;//历史
    private ListView lv_remensousuo;//热门
    private List<String> mHotTags;//热门标签
    private List<String> mHistory;//历史
    private GallerySearchViewModel presentModel;
    private GallerySearchBean mGallerySearchBean;
    private String text;
    private String page = "1";
    /**
     * Preference key under which the history list is stored as a JSON array of strings.
     */
    private static final String SEARCH_HISTORY = "gallery_search_history";
    private SearchAdapter searchAdapter;
    private CategroySearchList mCategorySearchList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initView();
        initHistorySearch();
        // The tag request shows a loading dialog, which refreshData closes on success and
        // requestFailedHandle closes on failure.
        initHotSearch();
    }

    public void initView(){
        tsv_mall_search = (TitleSearchView) findViewById(R.id.tsv_mall_search);
        titleHeaderLayout = (LinearLayout) findViewById(R.id.title_header_layout);
        titleHeaderLeftIv = (IconView) findViewById(R.id.title_header_left_iv);
        etSearch = (EditText) findViewById(R.id.et_search);
        titleHeaderRightIv = (IconView) findViewById(R.id.title_header_right_iv);
        iv_search_right = (IconView) findViewById(R.id.iv_search_right);
        iv_search_left = (IconView)findViewById(R.id.iv_search_left);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        backText = (TextView) findViewById(R.id.back_text);
        ll_lishisousuo = (LinearLayout) findViewById(R.id.ll_lishisousuo);
        mVAll = (LinearLayout) findViewById(R.id.gallery_search_all);
        tv_search_clear = (TextView) findViewById(R.id.tv_search_clear);
        lv_lishisousuo = (ListView) findViewById(R.id.lv_lishisousuo);
        lv_remensousuo = (ListView) findViewById(R.id.lv_remensousuo);
        mVEmpty = (NoDataView) findViewById(R.id.gallery_search_empty);
        mVEmpty.setVisibility(View.GONE);
        mVAll.setVisibility(View.VISIBLE);
        iv_search_left.setVisibility(View.GONE);//关闭标题左侧搜索箭头
        titleHeaderRightIv.setVisibility(View.GONE);//关闭标题右侧搜索箭头
        iv_search_right.setOnClickListener(this);
        titleHeaderLeftIv.setOnClickListener(this);
        tv_search_clear.setOnClickListener(this);
        setNoNetListener(this);
        mVEmpty.setReLoadListener(this);
    }

    @Override
    public void reLoad() {
        PromptManager.showLoddingDialog(this);
        initHistorySearch();
        initHotSearch();
    }

    @Override
    public void noNetWork(String method) {}

    @Override
    public void noNetwork() {
        PromptManager.closeLoddingDialog();
        mVEmpty.isNetWork(0);
        mVEmpty.setVisibility(View.VISIBLE);
        // Hides the whole search content, so only the no-network view shows until a later reply
        // succeeds.
        mVAll.setVisibility(View.GONE);
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        presentModel = (GallerySearchViewModel) baseViewModel;
    }

    @Override
    public void requestFailedHandle(TaskToken task, int errorCode, String errorMsg) {
        super.requestFailedHandle(task, errorCode, errorMsg);
        // Only the tag request is handled here; failures of other methods are left to the base
        // class.
        if (task.method.equals("getIndexTags")) {
            ToastUtils.show(this, "" + errorMsg);
            PromptManager.closeLoddingDialog();
        }
    }

    @Override
    public void refreshData(TaskToken task) {
        super.refreshData(task);
        PromptManager.closeLoddingDialog();
        // Every successful reply restores the content view, undoing what noNetwork set.
        mVEmpty.isNetWork(1);
        mVEmpty.setVisibility(View.GONE);
        mVAll.setVisibility(View.VISIBLE);
        if (task.method.equals("getIndexTags")) {
            mGallerySearchBean = presentModel.mGallerySearchBean;
            if (mGallerySearchBean!=null){
                mHotTags = mGallerySearchBean.getData();
                // History is reloaded here, so both lists are filled again together once the tags
                // arrive.
                initHistorySearch();
                searchAdapter = new SearchAdapter(mHotTags, this);
                lv_remensousuo.setAdapter(searchAdapter);
                // The listener holds this same tag list, so a tap searches the tag at the tapped
                // row.
                lv_remensousuo.setOnItemClickListener(new MyItemClickListener(mHotTags));
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search_clear:
                // Overwrites the stored history with an empty string, then rebuilds the history
                // section from what is now stored.
                PrefUtils.putString(SEARCH_HISTORY,"", this);
                initHistorySearch();
                break;
            case R.id.title_header_left_iv:
                finish();
                break;
            case R.id.iv_search_right://右侧
                // The term is trimmed before the empty check, so input of only spaces shows the
                // toast instead of searching.
                String text = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(GallerySearchActivity.this, "搜索的字符不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    load2SearchResult(text);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==RESULT_OK && requestCode==GALLERY_SEARCH){
            mHistory = getIntent().getStringArrayListExtra("history_list");
            // initHistorySearch replaces mHistory again from preferences, so the list shown is the
            // one saved under SEARCH_HISTORY.
            initHistorySearch();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reloads the history and then passes the key on, so the screen closes as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mHistory = getIntent().getStringArrayListExtra("history_list");
            initHistorySearch();
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }


    public void getSearchResult(String text, String page) {
        // Sends the term as desc with a page number under the method name getIndexSearchList;
        // refreshData on this screen handles only getIndexTags replies.
        PromptManager.showLoddingDialog(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("desc", text);
        params.put("page", page);//默认1
        doTask("getIndexSearchList", params);
    }


    /**
     * 搜索标签列表信息
     */
    private void initHotSearch() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("requestType", "1");
        PromptManager.showLoddingDialog(this);
        doTask("getIndexTags", params);
    }

    private void initHistorySearch() {
        // This value is replaced two lines below by the list parsed from the SEARCH_HISTORY JSON,
        // so the stored preference string decides what history is shown.
        mHistory = PrefUtils.getSearch(this);//用户搜索使用过的记录
        String json = PrefUtils.getString(SEARCH_HISTORY, null, this);
        Gson gson = new Gson();
        // Parsing with the raw List.class gives a list of the JSON array's elements, which are the
        // strings load2SearchResult saved.
        mHistory = gson.fromJson(json, List.class);
        addHistorys(mHistory);
    }

    /**
     * 添加搜索记录的方法
     *
     * @param mHistory
     */
    private void addHistorys(List<String> mHistory) {
        // Reads the field rather than the parameter; initHistorySearch passes that same field, so
        // both refer to one list. A null or empty history hides the whole history section.
        if (this.mHistory != null&&this.mHistory.size() > 0) {
            ll_lishisousuo.setVisibility(View.VISIBLE);
            SearchAdapter adapter = new SearchAdapter(this.mHistory, this);
            lv_lishisousuo.setAdapter(adapter);
            lv_lishisousuo.setOnItemClickListener(new MyItemClickListener(this.mHistory));
        } else
            ll_lishisousuo.setVisibility(View.GONE);
    }


    class SearchAdapter extends BaseAdapter {
        private List<String> list;
        private Context ctx;

        public SearchAdapter(List<String> array, Context ctx) {
            this.list = array;
            this.ctx = ctx;
        }

        @Override
        public int getCount() {
            // Shows at most five rows: a list of 8 terms gives 5 rows, a list of 3 gives 3, and
            // null gives 0.
            return list != null ? list.size() > 5 ? 5 : list.size() : 0;
        }

        @Override
        public String getItem(int position) {
            return null;
        }


        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are reused: a new row is inflated and its holder stored as the view's tag only
            // when convertView is null, otherwise the stored holder is read back.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = UIUtils.inflate(R.layout.item_search_list);
                holder.tv = (TextView) convertView.findViewById(R.id.item_lv_sousuo);
                convertView.setTag(holder);
            } else {
                holder = (SearchAdapter.ViewHolder) convertView.getTag();
            }
            //得到数据
            String content = list.get(position);
            //给控件赋值
            holder.tv.setText(content);
            return convertView;
        }

        class ViewHolder {
            public TextView tv;
        }
    }


    class MyItemClickListener implements AdapterView.OnItemClickListener {

        private List<String> list;


        public MyItemClickListener(List<String> array) {
            this.list = array;

        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // Position indexes the same list the adapter shows, so the row at position n searches
            // the nth term of that list.
            if (list != null && list.size() != 0) {
                String text = list.get(position);
                load2SearchResult(text);
            }
        }
    }

    private void load2SearchResult(String text) {
        if (mHistory != null) {
            // With 5 entries the last one is removed only when the term is new, so 5 entries
            // remain either way.
            if (mHistory.size() == 5 && !mHistory.contains(text.trim())) {
                mHistory.remove(mHistory.size() - 1);
            }
        } else {
            // With no saved history a new list starts here, so the first search saves a list of
            // one term.
            mHistory = new ArrayList<>();
        }
        // A term already in the history keeps its place, and only a new term is put first; e.g.
        // history [b, a] with term c becomes [c, b, a].
        if (!mHistory.contains(text.trim())) {
            mHistory.add(0, text);//最新的搜索记录放在第一条
        }
        Gson gson = new Gson();
        String json = gson.toJson(mHistory);
        // The whole list is saved before the result screen opens, so the next initHistorySearch
        // reads the updated history.
        PrefUtils.putString(SEARCH_HISTORY, json, this);
        Intent intent = new Intent(this, GallerySearchResultActivity.class);
        intent.putExtra("gallery_search_text", text);
        // Opened through Route with request code GALLERY_SEARCH so onActivityResult can match the
        // return; the term travels as the extra gallery_search_text.
        Route.route().nextControllerWithIntent(this, GallerySearchResultActivity.class.getName(),
                GALLERY_SEARCH, intent);
        etSearch.setEnabled(true);

    }

}
