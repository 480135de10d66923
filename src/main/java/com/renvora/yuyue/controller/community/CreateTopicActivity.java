/*
 * Lets the user write a new community topic or edit an existing one: a title field plus a rich
 * text editor into which gallery or camera images can be inserted. In edit mode, onCreate requests
 * the topic detail, and refreshData turns the JSON content into editor entries through
 * setEditTopicData. The title bar's right button checks the input, stores the editor data in the
 * static editContentList and moves on to AddTagsActivity with the title, ids, type and content as
 * extras. Camera captures are written to mCurrentPhotoFile, which is kept across state saving so
 * that onActivityResult can still find the photo.
 */
package com.renvora.yuyue.controller.community;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.networkaccessor.RequestUrl;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.SysActivityManage;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.networkservice.model.MainTopicDetail;
import com.renvora.yuyue.networkservice.model.mallbean.ContentBean;
import com.renvora.yuyue.richeditor.RichTextEditor;
import com.renvora.yuyue.viewmodel.CreateTopicViewModel;
import com.renvora.yuyue.widget.IconView;
import com.renvora.yuyue.widget.TitleBarView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CreateTopicActivity extends CommonBaseActivity implements View.OnClickListener{

    private TitleBarView mTitleBarView;
    private EditText edtTitle;
    private RichTextEditor edtContent;

    private LinearLayout layAlbums;
    private IconView btnAlbums;
    private LinearLayout layCamera;
    private IconView btnCamera;

    /**
     * Copied from presentModel only when the "getCommuNewTopic" reply arrives; it picks the
     * success or failure toast.
     */
    private boolean isSuccess;
    private String mCategoryId;
    private CreateTopicViewModel presentModel;

    private String mTitle;
    /**
     * Replaced in onCreate by the TOPIC_TYPE intent extra, which may be null; only the value
     * "editTopic" switches the screen to edit mode.
     */
    private String tpoicType = "";
    private String mTopicId;


    public static final String CATEGORY_ID = "categoryid";
    // 标题
    public static final String TITLE = "title";
    // 图文内容
    public static final String CONTENT = "content";

    public static final String TOPIC_ID = "id";

    public static final String UPLOAD_KEY = "image";
    //图文内容的类型
    private static final String TYPE_IMAGE = "image";
    private static final String TYEP_TEXT = "text";
    /**
     * Static, so the tag screen can read the tags of a loaded topic; cleared when this screen
     * opens and set only when a topic detail arrives.
     */
    public static List<MainTopicDetail.Tag> mTopicTag = null;

    /**
     * Filled when the user goes on to the tag screen; onDestroy recycles the bitmaps of its
     * entries and then sets it back to null.
     */
    public static List<RichTextEditor.EditData> editContentList = null;
    private static final int REQUEST_CODE_CAPTURE_CAMEIA = 1022;
    private static final int REQUEST_CODE_PICK_IMAGE = 1023;
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    /**
     * Set by openCamera before the camera starts, because the capture result is read from this
     * file rather than from the returned intent.
     */
    private File mCurrentPhotoFile;// 照相机拍照得到的图片
    public static final String UPLOAD_URL = RequestUrl.BASE_IMAGE_URL;

    public static final String TOPIC_TYPE = "editTopic";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The path restored here is the one written in onSaveInstanceState, so a photo still
        // resolves if the activity was recreated while the camera was open.
        if (savedInstanceState != null && savedInstanceState.getString("currentPhotoFile") != null) {
            mCurrentPhotoFile = new File(savedInstanceState.getString("currentPhotoFile"));
        }
        setContentView(R.layout.activity_create_topic);
        //添加到SysActivityManage
        SysActivityManage.getInstance().addActivity(this);
        mTopicId = getIntent().getStringExtra(TOPIC_ID);
        mTopicTag = null;
        // initData runs first and sets the create title, so the edit title set below overrides it.
        initData();
        tpoicType = getIntent().getStringExtra(TOPIC_TYPE);
        mCategoryId = getIntent().getStringExtra(CATEGORY_ID);
        // Edit mode only: the title changes and the existing topic is loaded, and its result comes
        // back in refreshData.
        if (TOPIC_TYPE.equals(tpoicType)) {

            mTitleBarView.titleHeaderTitleTv.setText(getString(R.string.editTpoicTitle));
            getTopicDetail(mTopicId);
        }
    }

    @Override
    public void requestFailedHandle(TaskToken taskToken, int errorCode, String errorMessage) {
        super.requestFailedHandle(taskToken, errorCode, errorMessage);
        // Only the topic detail load shows its error code and message; other failures get only the
        // base handling.
        if (taskToken.method.equals("getCommuMainTopicDetail")) {
            Toast.makeText(this, errorCode + " : " + errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Despite its name, this binds the views and click listeners and sets the title bar texts; it
     * fetches nothing.
     */
    private void initData() {
        mTitleBarView = findViewById(R.id.my_favorites_titile);
        edtTitle = findViewById(R.id.edtTitle);
        edtContent = findViewById(R.id.edtContent);

        btnAlbums = findViewById(R.id.btnAlbums);
        btnCamera = findViewById(R.id.btnCamera);

        layCamera = findViewById(R.id.layCamera);
        layAlbums = findViewById(R.id.layAlbums);

        btnAlbums.setOnClickListener(this);
        btnCamera.setOnClickListener(this);
        layCamera.setOnClickListener(this);
        layAlbums.setOnClickListener(this);

        mTitleBarView.titleHeaderRight1Iv.setOnClickListener(this);
        mTitleBarView.titleHeaderTitleTv.setText(getString(R.string.createTpoicTitle));
        mTitleBarView.titleHeaderRight1Iv.setText(getString(R.string.createTpoicNext));
        mTitleBarView.titleHeaderRight1Iv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
        mTitleBarView.titleHeaderLeftIv.setText(R.string.fanhui);
    }

    @Override
    public void onClick(View view) {
        Intent mIntent;
        // The album and camera buttons and their enclosing layouts share handlers, and the
        // keyboard is hidden before either chooser opens.
        switch (view.getId()) {
            case R.id.layAlbums:
                edtContent.hideKeyBoard();
                getAlbums();
                break;
            case R.id.btnAlbums:
                edtContent.hideKeyBoard();
                getAlbums();
                break;
            case R.id.layCamera:
                edtContent.hideKeyBoard();
                openCamera();
                break;
            case R.id.btnCamera:
                edtContent.hideKeyBoard();
                openCamera();
                break;
            case R.id.title_header_right1_iv:
                String mContent;
                // An empty title stops here with a toast; otherwise the editor content must yield
                // at least one entry before the tag screen opens.
                if (TextUtils.isEmpty(edtTitle.getText().toString())) {
                    ToastUtils.show(getApplicationContext(), "请输入标题！");
                } else {
                    editContentList = edtContent.buildEditData();
                    if (editContentList!=null && editContentList.size()>0) {
                        String mTitle = edtTitle.getText().toString();
                        // The content travels as the list's toString text, not as JSON.
                        mContent = editContentList.toString();
                        mIntent = new Intent(getApplicationContext(), AddTagsActivity.class);
                        mIntent.putExtra("mTitle", mTitle);
                        mIntent.putExtra(TOPIC_ID, mTopicId);
                        mIntent.putExtra("mCategoryId", mCategoryId);
                        mIntent.putExtra("mContent", mContent);
                        mIntent.putExtra(TOPIC_TYPE, tpoicType);
                        //携带参数
                        Route.route().nextControllerWithIntent(this, AddTagsActivity.class.getName(), Route.WITHOUT_RESULTCODE, mIntent);
                    } else {
                        ToastUtils.show(getApplicationContext(), "内容为空！");
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * 跳转本地相册
     */
    private void getAlbums() {
        // The picked image's URI comes back to onActivityResult under REQUEST_CODE_PICK_IMAGE.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // Cast of the framework-bound view model; later reads of isSuccess and mainTopicDetail go
        // through this reference.
        presentModel = (CreateTopicViewModel) baseViewModel;
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        //加载完状态更新
        if (token.method.equals("getCommuNewTopic")) {
            isSuccess = presentModel.isSuccess;
            //如果返回为true，则发布成功；如果返回为false，则发布失败。
            if (isSuccess) {
                ToastUtils.show(getApplicationContext(), "发布成功！");
            } else {
                ToastUtils.show(getApplicationContext(), "发布失败！");
            }
        } else if (token.method.equals("getCommuMainTopicDetail")) {
            MainTopicDetail mainTopicDetail = presentModel.mainTopicDetail;
            String code = mainTopicDetail.getCode();
            // Only code "0" fills the form; any other code shows the code in a toast and closes
            // the screen.
            if ("0".equals(code)) {
                MainTopicDetail.MainTopicData data = mainTopicDetail.getData();
                mTopicTag = mainTopicDetail.getData().getTag();

                String content = data.getContent();
                String title = data.getTitle();
                mCategoryId = data.getCategory_id();

                edtTitle.setText(title);
                try {
                    Gson gson = new Gson();
                    // The content is a JSON array of objects with type, data and optional size,
                    // parsed into ContentBean; any exception in parsing or in building the entries
                    // shows one toast and leaves the editor unchanged.
                    List<ContentBean> list = gson.fromJson(content, new TypeToken<List<ContentBean>>() {
                    }.getType());
                    List<RichTextEditor.EditData> zsxzList = new ArrayList<>();
                    for (ContentBean contentBean : list) {
                        String dataResult = contentBean.getData();
                        String type = contentBean.getType();
                        RichTextEditor.EditData editData;
                        // Entries missing data or type are skipped; an entry whose type is neither
                        // "text" nor "image" is still added, but empty.
                        if (null != dataResult && null != type) {
                            editData = new RichTextEditor.EditData();
                            if (TYEP_TEXT.equals(type)) {
                                editData.setInputStr(dataResult);
                            } else if (TYPE_IMAGE.equals(type)) {
                                String height = contentBean.getHeight();
                                String width = contentBean.getWidth();
                                // Size is copied only when both height and width are non-empty, so
                                // a half-sized image keeps no size at all.
                                if (!TextUtils.isEmpty(height) && !TextUtils.isEmpty(width)) {
                                    editData.setHeight(height);
                                    editData.setWidth(width);
                                }
                                editData.setImageId(dataResult);
                            }

                            zsxzList.add(editData);
                        }
                    }
                    setEditTopicData(zsxzList);
                } catch (Exception e) {
                    Toast.makeText(this, "数据格式不证据,解析失败.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "code : " + code, Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCurrentPhotoFile != null) {
            // Only the absolute path is kept, since that is all onCreate needs to rebuild the
            // File.
            outState.putString("currentPhotoFile", mCurrentPhotoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        if (editContentList != null) {
            for (RichTextEditor.EditData editData : editContentList) {
                Bitmap bitmap = editData.getBitmap();
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        }
        editContentList = null;
    }

    /**
     * 跳转本地相机
     */
    protected void openCamera() {
        try {
            PHOTO_DIR.mkdirs();// 创建照片的存储目录
            mCurrentPhotoFile = new File(PHOTO_DIR, getPhotoFileName());// 给新照的照片文件命名
            final Intent mIntent = getTakePickIntent(mCurrentPhotoFile);
            startActivityForResult(mIntent, REQUEST_CODE_CAPTURE_CAMEIA);
        } catch (ActivityNotFoundException e) {

        }
    }

    public static Intent getTakePickIntent(File f) {
        // EXTRA_OUTPUT makes the camera app write the full image to the given file instead of
        // returning a thumbnail.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
        return intent;
    }


    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // Gives names such as IMG_2020-01-02 03:04:05.jpg, so two photos taken in the same second
        // get the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored; the gallery path comes from the returned URI
        // and the camera path from mCurrentPhotoFile.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PICK_IMAGE) {
                Uri uri = data.getData();
                String path = getRealFilePath(uri);
                insertBitmap(path);

            } else if (requestCode == REQUEST_CODE_CAPTURE_CAMEIA) {
                insertBitmap(mCurrentPhotoFile.getAbsolutePath());

            }
        }
    }

    /**
     * 在富文本编辑器插入图片控件
     *
     * @param imagePath
     */
    private void insertBitmap(String imagePath) {
        edtContent.insertImage(imagePath);
    }

    /**
     * 根据URI获取文件真实地址
     *
     * @param uri
     * @return
     * @category 先检查格式，然后根据格式查询；查询失败返回null
     */
    public String getRealFilePath(Uri uri) {
        String filePath = null;
        if (uri != null) {
            String scheme = uri.getScheme();
            if (scheme == null)
                filePath = uri.getPath();
            else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                filePath = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (index > -1) {
                            filePath = cursor.getString(index);
                        }
                    }
                    cursor.close();
                }
            }
        }
        return filePath;
    }

    //设置发布修改话题数据
    private void setEditTopicData(List<RichTextEditor.EditData> dataList) {
        int textCount = 0;
        for (int i = 0; i < dataList.size(); i++) {
            String inputStr = dataList.get(i).getInputStr();
            if (!"".equals(inputStr) && TextUtils.isEmpty(inputStr)) {
                textCount++;
                edtContent.addAsynImageViewAtIndex(i, dataList.get(i), dataList.get(i).getImageId());
            } else {
                edtContent.insertEditText(dataList.get(i).getInputStr(), i - textCount);
            }
        }
    }

    //网络请求话题内容
    public void getTopicDetail(String topicid) {
        // The reply is sent to refreshData or requestFailedHandle under the method name
        // "getCommuMainTopicDetail".
        HashMap<String, Object> params = new HashMap<>();
        params.put("topicid", topicid);
        params.put("page", "1");
        params.put("requestType", "1");
        doTask("getCommuMainTopicDetail", params);
    }
}
