/*
 * Lets the user choose tags for a topic, then uploads any local images and submits the topic as a
 * new post or as an edit. Tags come from those already on the topic in
 * CreateTopicActivity.mTopicTag, from a recent-tags list stored as JSON in preferences, from the
 * recommended-tags request, and from typed input. Pressing send joins the tag names, saves them as
 * recent, and passes CreateTopicActivity.editContentList to dealEditData. That method either sends
 * at once or starts uploads, and onUploadDone sends once none are pending. Results come back
 * through refreshData or requestFailedHandle, keyed by the method name given to doTask.
 */
package com.renvora.yuyue.controller.community;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvora.frame.ansy.UploadFileUtil;
import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.networkaccessor.RequestUrl;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.SysActivityManage;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.CommonTagAdapter;
import com.renvora.yuyue.adapter.DeleteTagAdapter;
import com.renvora.yuyue.adapter.RecommendTagAdapter;
import com.renvora.yuyue.networkservice.model.MainTopicDetail;
import com.renvora.yuyue.networkservice.model.NewTopicTag;
import com.renvora.yuyue.networkservice.model.NewTopicTagInfo;
import com.renvora.yuyue.richeditor.RichTextEditor;
import com.renvora.yuyue.utils.PreferenceUtils;
import com.renvora.yuyue.viewmodel.AddTagsViewModel;
import com.renvora.yuyue.widget.AddEditText;
import com.renvora.yuyue.widget.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddTagsActivity extends CommonBaseActivity implements AddEditText.CallBackTagListener, View
        .OnClickListener, UploadFileUtil.OnUploadProcessListener {

    private TitleBarView mTitleBarView;
    private AddEditText edtAddEditText;
    private GridView commenTagGridView, recTagGridView;
    private RecyclerView selectedTagGridView;
    private CommonTagAdapter commonTagAdapter = null;
    private List<NewTopicTag> commonTagList = new ArrayList<>();
    /**
     * Tags chosen for the topic. HashSet iteration order, not click order, sets the order of names
     * in the submitted tag_name string. addTagList stops adding once this holds five.
     */
    private Set<NewTopicTag> selectedTagList = new HashSet<>();
    private RecommendTagAdapter mRecommendTagAdapter = null;
    private DeleteTagAdapter mDeleteTagAdapter = null;
    private NewTopicTagInfo newTopicTagInfo;
    /**
     * Recent tags restored from preferences in initData and rewritten by saveNewTopicTag, which
     * treats null as an empty list.
     */
    private List<NewTopicTag> mNewTopicTag;
    private boolean isSuccess = false;
    private AddTagsViewModel presentViewModel;
    private ProgressBar mProgress;

    private AddTagsViewModel presentModel = null;
    private String mTitle = "";
    private String mCategoryId = "";
    private String mContent = "";
    private String mTopicType;
    private String mTopicId;
    private String currentImgPath = "";
    /**
     * Comma-joined names of the selected tags, built in onClick and passed to the create or edit
     * request, whether that request is sent at once or after the uploads finish.
     */
    private String tagName = "";
    /**
     * Preference key under which the recent-tags JSON is both read and written.
     */
    private String DELETE_TAG = "delete_tag";

    /**
     * Number of uploads started in this send and not yet reported successful. dealEditData raises
     * it and passes each new value as that upload's tag, and onUploadDone lowers it on success.
     */
    private int UpLoadImageCount;
    private Bitmap bitmap;
    /**
     * Static, so the value carries over between instances of this screen. Each doRequestTask call
     * raises it by one, and a typed tag uses the new value as its id; the first call ever gives
     * 90001.
     */
    static private int newTagId = 90000;
    /*存储图片上传返回的图片id*/
    private TreeMap<Integer,String> mImageIdList = new TreeMap<Integer,String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tags);
        SysActivityManage.getInstance().addActivity(this);
        // Extras from the launching screen: the topic title, category and content, a marker equal
        // to "editTopic" when editing, and the id of the topic being edited.
        mTitle = this.getIntent().getStringExtra("mTitle");
        mCategoryId = this.getIntent().getStringExtra("mCategoryId");
        mContent = this.getIntent().getStringExtra("mContent");
        mTopicType = this.getIntent().getStringExtra("editTopic");
        mTopicId = this.getIntent().getStringExtra("id");

        // initData must run before initListener, because initListener attaches the delete listener
        // to the adapter that initData creates. The tag request is made last and fills the
        // recommended grid.
        initData();
        initListener();
        getTpoicTagsRequestion();
    }

    private void initData() {
        mTitleBarView = (TitleBarView) findViewById(R.id.my_favorites_titile);
        mTitleBarView.titleHeaderTitleTv.setText(getString(R.string.addTagsTitle));

        mTitleBarView.titleHeaderRight1Iv.setText(getString(R.string.sendTopic));
        mTitleBarView.titleHeaderRight1Iv.setTextSize(getResources().getDimension(R.dimen.dimens_6dp));

        mTitleBarView.titleHeaderLeftIv.setText(R.string.fanhui);

        edtAddEditText = (AddEditText) findViewById(R.id.edtAddEditText);
        edtAddEditText.setCallBackTagListener(this);

        commenTagGridView = (GridView) findViewById(R.id.commenTagGridView);
        recTagGridView = (GridView) findViewById(R.id.recTagGridView);
        selectedTagGridView = (RecyclerView) findViewById(R.id.selectedTagGridView);

        mTitleBarView.titleHeaderRight1Iv.setOnClickListener(this);

        //首先添加话题已有的标签到标签管理里
        if (CreateTopicActivity.mTopicTag != null) {
            // Tags the topic already has are copied in as NewTopicTag objects, so they show in the
            // selected row and count toward the limit that addTagList checks.
            for (MainTopicDetail.Tag tag : CreateTopicActivity.mTopicTag) {
                NewTopicTag topicTag = new NewTopicTag();
                topicTag.setTag_id(tag.getId());
                topicTag.setTag_name(tag.getName());
                selectedTagList.add(topicTag);
            }
            // The adapter gets a snapshot list, so later changes to the set reach it only through
            // setData or a new adapter, as the click handlers and doRequestTask do.
            mDeleteTagAdapter = new DeleteTagAdapter(getApplicationContext(), new ArrayList<>(selectedTagList));
        } else {
            mDeleteTagAdapter = new DeleteTagAdapter(getApplicationContext(), new ArrayList<NewTopicTag>(selectedTagList));
        }

        selectedTagGridView.setAdapter(mDeleteTagAdapter);

        String tagsJson = PreferenceUtils.getString(DELETE_TAG);
        // Recent tags that saveNewTopicTag stored on an earlier send fill the common grid.
        mNewTopicTag= new Gson().fromJson(tagsJson, new TypeToken<List<NewTopicTag>>() {}.getType());
        commonTagAdapter = new CommonTagAdapter(getApplicationContext(),
                mNewTopicTag);
        commenTagGridView.setAdapter(commonTagAdapter);

        LoadGridData();

    }

    private void LoadGridData() {
        // A span count of 1 with horizontal orientation lays the selected tags out in one
        // scrolling line.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectedTagGridView.setLayoutManager(layoutManager);
        selectedTagGridView.setAdapter(mDeleteTagAdapter);
    }

    private void initListener() {
        commenTagGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // Tapping a recent tag adds it, then the whole set is pushed back to the
                // selected-tags adapter.
                NewTopicTag info = (NewTopicTag) parent.getAdapter().getItem(position);

                addTagList(info.getTag_id(), info.getTag_name());
                mDeleteTagAdapter.setData(selectedTagList);
                mDeleteTagAdapter.notifyDataSetChanged();
            }
        });

        recTagGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // Recommended tags are handled the same way as recent ones.
                NewTopicTag info = (NewTopicTag) parent.getAdapter().getItem(position);

                addTagList(info.getTag_id(), info.getTag_name());
                mDeleteTagAdapter.setData(selectedTagList);
                mDeleteTagAdapter.notifyDataSetChanged();
            }
        });

        // This listener is attached only to the adapter created in initData. doRequestTask
        // replaces that adapter and attaches its own listener.
        mDeleteTagAdapter.setDeleteListener(new DeleteTagAdapter.DeleteListener() {

            @Override
            public void delete(String tag_id) {
                deleteTagList(tag_id);

            }
        });

    }

    /**
     * Builds a tag from the given id and name and adds it unless five are already selected; in
     * that case only a toast appears. With four selected, the fifth is added and a sixth is
     * refused.
     */
    private void addTagList(String tag_id, String tag_name) {
        if (selectedTagList != null) {
            if (selectedTagList.size() >= 5) {
                ToastUtils.show(getApplicationContext(),
                        "添加标签个数已达上限");
            } else {
                NewTopicTag info = new NewTopicTag();
                info.setTag_id(tag_id);
                info.setTag_name(tag_name);
                selectedTagList.add(info);
            }
        }
    }

    /**
     * Removes the first selected tag whose id equals tag_id. Returning right after remove matters,
     * because going on with the for-each over a HashSet changed mid-loop can throw
     * ConcurrentModificationException.
     */
    private void deleteTagList(String tag_id) {
        if (selectedTagList != null) {
            for (NewTopicTag info : selectedTagList) {
                if (tag_id.equals(info.getTag_id())) {
                    selectedTagList.remove(info);
                    return;
                }
            }
        }
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // refreshData reads the recommended tags through this cast reference to the base view
        // model.
        presentViewModel = (AddTagsViewModel) baseViewModel;
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        // Dispatches on the method name passed to doTask. Recommended tags fill the second grid. A
        // finished create or edit re-enables send, closes the loading dialog and calls
        // removeTopicActivity.
        if (token.method.equals("getCommuNewTopicTag")) {
            newTopicTagInfo = presentViewModel.newTopicTagInfo;
            mRecommendTagAdapter = new RecommendTagAdapter(
                    getApplicationContext(), newTopicTagInfo.getNewTopicTags());
            recTagGridView.setAdapter(mRecommendTagAdapter);

        } else if (token.method.equals("getCommuNewTopic")) {
            mTitleBarView.titleHeaderRight1Iv.setEnabled(true);
            ToastUtils.show(getApplicationContext(), "发布成功！");

            PromptManager.closeLoddingDialog();
            SysActivityManage.getInstance().removeTopicActivity();
        } else if (token.method.equals("getCommuEditMainTopic")) {
            mTitleBarView.titleHeaderRight1Iv.setEnabled(true);
            Toast.makeText(this, "编辑话题成功", Toast.LENGTH_SHORT).show();
            PromptManager.closeLoddingDialog();
            SysActivityManage.getInstance().removeTopicActivity();
        }
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode,
            String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
        // A failed tag request leaves the recommended grid unset. A failed create or edit gets the
        // same cleanup as a success, with a failure toast instead.
        if (token.method.equals("getCommuNewTopicTag")) {

        } else if (token.method.equals("getCommuNewTopic")) {
            mTitleBarView.titleHeaderRight1Iv.setEnabled(true);
            ToastUtils.show(getApplicationContext(), "发布话题失败！");
            PromptManager.closeLoddingDialog();
            SysActivityManage.getInstance().removeTopicActivity();
        } else if (token.method.equals("getCommuEditMainTopic")) {
            mTitleBarView.titleHeaderRight1Iv.setEnabled(true);
            Toast.makeText(this, "编辑话题失败", Toast.LENGTH_SHORT).show();
            PromptManager.closeLoddingDialog();
            SysActivityManage.getInstance().removeTopicActivity();
        }
    }

    @Override
    public void doRequestTask() {
        // The counter is raised before validation, so an empty or too-long entry still uses up an
        // id.
        newTagId++;
        if (TextUtils.isEmpty(edtAddEditText.getText().toString())) {
            ToastUtils.show(getApplicationContext(), "请输入标签！");
        } else if (edtAddEditText.getText().toString().length() > 10) {
            ToastUtils.show(getApplicationContext(), "输入的字符不能大于10个");
        } else {
            // The typed tag gets the counter value as a string id. A fresh adapter with its own
            // delete listener then replaces the old one, and the input is cleared.
            addTagList(newTagId + "", edtAddEditText.getText().toString());
            mDeleteTagAdapter = new DeleteTagAdapter(getApplicationContext(),
                    new ArrayList<>(selectedTagList));
            mDeleteTagAdapter.setDeleteListener(new DeleteTagAdapter.DeleteListener() {

                @Override
                public void delete(String tag_id) {
                    deleteTagList(tag_id);
                }
            });
            selectedTagGridView.setAdapter(mDeleteTagAdapter);
            edtAddEditText.setText("");
        }
    }

    public void getTpoicTagsRequestion() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("requestType", "1");
        // The result arrives in refreshData or requestFailedHandle under the name
        // getCommuNewTopicTag.
        doTask("getCommuNewTopicTag", params);
    }

    /**
     * Creates a new topic from the stored title and category, the content JSON built by
     * getTopicData, and the comma-joined tag names.
     */
    public void getCreateTopicRequestion(String tag_name) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("title", mTitle);
        params.put("content", mContent);
        Log.d("content","content :  "+mContent);
        params.put("tag_name", tag_name);
        params.put("category_id", mCategoryId);
        params.put("platform", "3");
        params.put("requestType", "2");
        doTask("getCommuNewTopic", params);
    }

    /**
     * Same fields as the create request, plus topicid from the launching intent and no platform
     * field. The result arrives under getCommuEditMainTopic.
     */
    public void getEditTopicRequestion(String tag_name) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("title", mTitle);
        params.put("content", mContent);
        params.put("topicid", mTopicId);
        params.put("tag_name", tag_name);
        params.put("category_id", mCategoryId);
        params.put("requestType", "2");
        doTask("getCommuEditMainTopic", params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_header_right1_iv:
                // Send stays disabled until refreshData, requestFailedHandle or a failed upload
                // re-enables it, so further taps do nothing while a send is in progress.
                mTitleBarView.titleHeaderRight1Iv.setEnabled(false);

                if (selectedTagList != null) {
                    List<NewTopicTag> submitTagList = new ArrayList<>(selectedTagList);
                    // Joins the names with commas, so tags A, B, C give "A,B,C". The first name
                    // overwrites any earlier tagName, so a repeated send does not append to the
                    // old string.
                    for (int i = 0; i < submitTagList.size(); i++) {
                        if (i == 0) {
                            tagName = submitTagList.get(i).getTag_name();
                        } else {
                            tagName += "," + submitTagList.get(i).getTag_name();
                        }
                    }

                    saveNewTopicTag(submitTagList);
                }
                // Runs even when no tag is selected. dealEditData either sends right away or waits
                // for the uploads.
                dealEditData(CreateTopicActivity.editContentList);

                break;
        }
    }

    private void saveNewTopicTag(List<NewTopicTag> submitTagList) {
        // Merges the submitted tags into the recent list, newest first, capped at six. For
        // example, with six tags held and two new ones submitted, the last entry is dropped before
        // each new tag goes to index 0, leaving six with the new pair in front. Tags already
        // present by NewTopicTag.equals keep their place.
        if (mNewTopicTag == null) {
            mNewTopicTag = new ArrayList<>();
        }
        for (NewTopicTag topicTag : submitTagList) {
            if (!mNewTopicTag.contains(topicTag)) {
                if (mNewTopicTag.size() >= 6) {
                    mNewTopicTag.remove(mNewTopicTag.size() - 1);
                }
                mNewTopicTag.add(0, topicTag);
            }
        }
        Gson gson = new Gson();
        String json = gson.toJson(mNewTopicTag);
        // Written under the same key initData reads, so the common grid shows these tags next
        // time.
        PreferenceUtils.putString(DELETE_TAG, json);
    }

    /**
     * 从上传返回的JSON数据中取出图片的id
     */
    private String getImageID(String data){
        // Expects a response of the form {"data":{"fileid":...}}. If parsing fails, the error is
        // printed and an empty id is returned.
        String imageId = "";
        try {
            JSONObject jsonObj = new JSONObject(data);
            JSONObject jsonData = jsonObj.getJSONObject("data");
            imageId = jsonData.getString("fileid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("Data","upload imageId :"+imageId);
        return imageId;
    }

    private String getTopicData() {
        String result = "";
        try {
            // Local images with no id yet take upload ids from mImageIdList in key order 1, 2, 3
            // and so on, one step for each such item, walking the editor list in order.
            int index = 1; //用来按顺序获取mImageIdList中的id
            JSONArray jsonArray = new JSONArray();
            // Builds one JSON object per editor item. Text items get type text; images get type
            // image with an id, a width and a height.
            for(int i = 0; i < CreateTopicActivity.editContentList.size(); i++){
                RichTextEditor.EditData item = CreateTopicActivity.editContentList.get(i);
                JSONObject jsonItem = new JSONObject();
                if(item.inputStr != null){
                    jsonItem.put("type", "text");
                    jsonItem.put("data", item.inputStr);
                }else if(item.imagePath != null){
                    // 本地选择的图片
                    String imageId = item.getImageId();
                    // An image with no stored id takes the next upload result and records it on
                    // the item. A later rebuild then takes the else branch and reuses that id
                    // instead of reading the map again.
                    if (imageId == null) {
                        String s = mImageIdList.get(index);
                        jsonItem.put("type", "image");
                        jsonItem.put("data", s);
                        jsonItem.put("width", item.bitmap.getWidth());
                        jsonItem.put("height", item.bitmap.getHeight());
                        item.setImageId(s);
                        index++;
                    } else {
                        jsonItem.put("type", "image");
                        jsonItem.put("data", imageId);
                        jsonItem.put("width", item.bitmap.getWidth());
                        jsonItem.put("height", item.bitmap.getHeight());
                    }

                }else{
                    // 发布话题中的图片
                    String imageId = item.getImageId();
                    // Items with neither text nor a local path are images already on the topic.
                    // Their id and size come from the item itself rather than from a bitmap.
                    jsonItem.put("type", "image");
                    jsonItem.put("data", imageId);
                    jsonItem.put("width", item.getWidth());
                    jsonItem.put("height", item.getHeight());
                }
                jsonArray.put(jsonItem);
            }
            // If a JSONException occurs, result stays as the empty string set above.
            result = jsonArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 编辑的后的EditText数据
     *
     * @param editList
     */
    protected void dealEditData(List<RichTextEditor.EditData> editList) {

        List<Map<String, String>> listImages = new ArrayList<Map<String, String>>();
        // flag stays true only when no item has a local image path. In that case the topic is sent
        // at the end of this method; otherwise onUploadDone sends it after the last upload
        // succeeds.
        boolean flag = true;
        // The loading dialog opens before any upload starts and is closed by the request result or
        // a failed upload.
        PromptManager.showLoddingDialog(this);
        for (RichTextEditor.EditData itemData : editList) {
            if (itemData.inputStr != null) {
                Log.d("RichEditor", "commit inputStr=" + itemData.inputStr);

            } else if (itemData.imagePath != null) {
                Log.d("RichEditor", "commit imgePath=" + itemData.imagePath);
                flag = false;
                bitmap = itemData.bitmap;
                Map<String, String> map = new HashMap<String, String>();
                map.put(itemData.getImagePath(), "");
                listImages.add(map);

                String fileKey = "file";

                UploadFileUtil uploadUtil = UploadFileUtil.getInstance();
                uploadUtil.setOnUploadProcessListener(this);

                Map<String, String> params = new HashMap<String, String>();
                // The count is raised before the upload, and its new value is passed as this
                // upload's tag. Three images started from a zero count get tags 1, 2 and 3.
                UpLoadImageCount++;
                uploadUtil.uploadFile(itemData.imagePath, fileKey, RequestUrl.BASE_IMAGE_URL,
                        params, getApplicationContext(),UpLoadImageCount);

            }
        }
        if(flag) {
            // With no uploads needed, the content is rebuilt as JSON and the create or edit
            // request goes out at once.
            mContent = getTopicData();
            if ("editTopic".equals(mTopicType)) {
                getEditTopicRequestion(tagName);
            } else {
                getCreateTopicRequestion(tagName);
            }
        }

    }

    @Override
    public void onUploadDone(int responseCode, String message, int tag) {
        // Code 1 is handled as success and code 2 as failure; any other code is ignored.
        if (1 == responseCode) {

            // Ids are stored by upload tag in a sorted map, so getTopicData can read them by key
            // even if uploads finish out of order.
            mImageIdList.put(tag, getImageID(message));
            UpLoadImageCount--;
            // The topic is sent only when every started upload has reported success. A code-2
            // result resets the count and stops this send, so the request is not sent from here after it.
            if (0 == UpLoadImageCount && CreateTopicActivity.editContentList != null) {

                mContent = getTopicData();
                Log.d("yuyue", mImageIdList.toString() + ": " + mContent);

                if ("editTopic".equals(mTopicType)) {
                    getEditTopicRequestion(tagName);
                } else {
                    getCreateTopicRequestion(tagName);
                }
            }

        } else if (2 == responseCode) {
            ToastUtils.show(getApplicationContext(), message);
            // Besides the count reset, the dialog is closed and send is re-enabled so the user can
            // try again.
            UpLoadImageCount = 0;
            PromptManager.closeLoddingDialog();
            mTitleBarView.titleHeaderRight1Iv.setEnabled(true);

        }
    }

    @Override
    public void onUploadProcess(int uploadSize) {
        Log.d("RichEditor", uploadSize + " ");
    }

    @Override
    public void initUpload(int fileSize) {
        Log.d("RichEditor", "filesize :" + fileSize);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared editor list so no later screen reuses this send's items. onUploadDone
        // checks it for null before building content.
        CreateTopicActivity.editContentList = null;
    }
}
