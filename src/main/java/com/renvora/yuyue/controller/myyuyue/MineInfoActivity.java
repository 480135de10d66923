/*
 * Shows a user's profile (nickname, gender, location, avatar) loaded from the server. If the
 * profile belongs to the logged-in member, it can be edited and saved; for anyone else the title
 * button becomes a report action. onCreate binds the views, reads the user id from the intent and
 * sends "getUserInfo" through doTask. refreshData routes each result by its token method: fillData
 * fills the views and setData keeps a copy of the loaded values. upDateInfo compares the views
 * with that copy and sends "getSettingUpdateInfo" only when something changed, including an avatar
 * file id that onUploadDone stores after an image upload.
 */
package com.renvora.yuyue.controller.myyuyue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.ansy.UploadFileUtil;
import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.base.UserCenter;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.networkaccessor.RequestUrl;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.CommonUtil;
import com.renvora.frame.utils.LogUtil;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.frame.widget.RoundImageView;
import com.renvora.yuyue.R;
import com.renvora.yuyue.constacts.YuYueGlobalVariable;
import com.renvora.yuyue.controller.community.ReportActivity;
import com.renvora.yuyue.controller.mall.LocationActivity;
import com.renvora.yuyue.head.SelectPicPopupWindow;
import com.renvora.yuyue.networkservice.ParameterService;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.HeadPhotoBean;
import com.renvora.yuyue.networkservice.model.Member;
import com.renvora.yuyue.networkservice.model.UserInfoBean;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.viewmodel.MineInfoViewModel;
import com.renvora.yuyue.widget.TitleBarView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the click listener for the title button, the profile rows and the gender dialog rows,
 * and as the listener for avatar uploads.
 */
public class MineInfoActivity extends CommonBaseActivity implements View.OnClickListener, UploadFileUtil.OnUploadProcessListener {
    private static final String TAG = MineInfoActivity.class.getName();
    private static ProgressDialog pd;
    private List<String> mPaths;
    private UserInfoBean userInfoBean;
    private Bitmap bmp = null;
    private Context mContext;
    private int uploadTag = 0;
    private TitleBarView mTitleMineInfo11;
    private RoundImageView mHeaderImg;
    private TextView tvUserName;
    private EditText mEditNickName;
    private TextView mTvSex;
    private TextView mTvLocation;
    private RelativeLayout mVNikeName;
    private RelativeLayout mVSex;
    private Dialog dialog;
    private RelativeLayout mDialogMan;
    private RelativeLayout mDialogGirl;
    private RelativeLayout mDialogCancel;
    private LinearLayout vAll;
    private RelativeLayout mVLocation;

    private SelectPicPopupWindow menuWindow; // 自定义的头像编辑弹出框
    /**
     * Request code used when opening LocationActivity; onActivityResult accepts it only together
     * with result code 10086.
     */
    private static final int REQUESTCODE_LOCATION = 3;
    private static final int REQUEST_ADRESS_CENTER = 1009;
    private MineInfoViewModel mViewModel;
    private static final int IMAGE_HEAD_TAG = 2000005;
    private Member member;
    private boolean isLogin;
    private EditText invitation_code_et = null;

    /**
     * mAvatar, mSex, mLocation and mNickName hold the profile as loaded, set by setData.
     * mNewavatar starts equal to mAvatar and is replaced by the uploaded file id, so a difference
     * between the two marks an avatar change.
     */
    private String mAvatar;
    private String mNewavatar;
    private String mSex;
    private String mLocation;
    private String mNickName;

    /**
     * Intent extra key holding the id of the user whose profile is shown.
     */
    public static final String UID = "id";

    public String uId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // After recreation, the saved member and login flag go back into UserCenter and the global
        // flag before base setup runs, because fillData and onClick compare profile ids against
        // UserCenter's member.
        if(savedInstanceState != null) {
            member = (Member) savedInstanceState.get("member");
            isLogin = savedInstanceState.getBoolean("isLogin");
            UserCenter.getInstance().setMember(member);
            YuYueGlobalVariable.isLogin = isLogin;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_info);
        // initView must run first because initDate attaches listeners to the bound views; initDate
        // must run before getUserInfo because it sets uId.
        initView();
        initDate();
        getUserInfo(uId);
        // This loading dialog is closed in refreshData on success or in requestFailedHandle on
        // failure.
        PromptManager.showLoddingDialog(this);
    }

    private void initDate() {
        mContext = this;
        mPaths = new ArrayList<>();
        Intent intent = getIntent();
        uId = intent.getStringExtra(UID);
        mTitleMineInfo11.titleHeaderLeftIv.setText
                (getString(R.string.fanhui, ""));
        mTitleMineInfo11.titleHeaderRight1Iv.setVisibility(View.VISIBLE);
        mTitleMineInfo11.titleHeaderRight1Iv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        // The right title button starts as "save"; fillData relabels it "report" for other users,
        // and onClick picks the action by ownership, not by label.
        mTitleMineInfo11.titleHeaderRight1Iv.setText("保存");
        mTitleMineInfo11.titleHeaderRight1Iv.setOnClickListener(this);
        // Touching the root clears the nickname field's focus and hides the keyboard; returning
        // false lets the touch continue to other handlers.
        vAll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                goOutFouces();
                return false;
            }
        });
        mHeaderImg.setOnClickListener(this);
        mVLocation.setOnClickListener(this);
        mVSex.setOnClickListener(this);
    }

    private void fillData(UserInfoBean.UserInfoEntity userInfo) {
        if (userInfo != null) {

            mTitleMineInfo11.titleHeaderTitleTv.setText(userInfo.getNickname());

            mEditNickName.setVisibility(View.GONE);
            tvUserName.setVisibility(View.GONE);
            // Only the owner gets the editable nickname field. Other users see a read-only name,
            // and the avatar, location and gender rows lose their listeners, leaving the title
            // button as the only clickable control.
            if (userInfo.getId().equals(UserCenter.getInstance().getMember().getData().getId())) {
                mEditNickName.setVisibility(View.VISIBLE);
                mEditNickName.setText(userInfo.getNickname());
            } else {
                mTitleMineInfo11.titleHeaderRight1Iv.setText("举报");
                tvUserName.setVisibility(View.VISIBLE);
                tvUserName.setText(userInfo.getNickname());
                mHeaderImg.setOnClickListener(null);
                mVLocation.setOnClickListener(null);
                mVSex.setOnClickListener(null);

            }
            // The gender code maps first to an int, then to a label; for example "2" becomes 2,
            // then "女". A null or unknown code leaves -1, so the gender text keeps whatever it
            // already showed.
            int gender = -1;
            switch (userInfo.getGender() == null ? "" : userInfo.getGender()) {
                case "1":
                    gender = 1;
                    break;
                case "2":
                    gender = 2;
                    break;
                case "3":
                    gender = 3;
                    break;
                case "0":
                    gender = 0;
                    break;
            }
            switch (gender) {
                case 1:
                    mTvSex.setText("男");
                    break;
                case 2:
                    mTvSex.setText("女");
                    break;
                case 3:
                    mTvSex.setText("其他");
                    break;
                case 0:
                    mTvSex.setText("未知");
                    break;
            }


            mTvLocation.setText(userInfo.getLocation());
            // The default head image is passed for both fallback image slots, so it shows while
            // loading or when no avatar loads.
            GlobleLoadImage.loadImage(userInfo.getAvatar(), R.mipmap.load_default_head, R.mipmap.load_default_head, mHeaderImg, this);
        }
    }


    /**
     * The "uid" parameter is built in three steps: getOneUid wraps the id, Gson serializes it, and
     * getParams encodes the JSON. requestType "1" marks a fetch; the reply comes back to
     * refreshData under "getUserInfo".
     */
    private void getUserInfo(String uid) {
        HashMap<String, Object> params = new HashMap();
        String uidstr = new Gson().toJson(ParameterService.getOneUid(uid));
        String uidparams = ParameterService.getParams(uidstr);
        params.put("uid", uidparams);
        params.put("requestType", "1");
        doTask("getUserInfo", params);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putBoolean("isLogin", YuYueGlobalVariable.isLogin);
        savedInstanceState.putParcelable("member", UserCenter.getInstance().getMember());
        super.onRestoreInstanceState(savedInstanceState);
        LogUtil.e(TAG + "onRestoreInstanceState", "kill");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the login flag and member so onCreate can restore them if the activity is
        // recreated.
        outState.putBoolean("isLogin", YuYueGlobalVariable.isLogin);
        outState.putParcelable("member", UserCenter.getInstance().getMember());
        super.onSaveInstanceState(outState);
        LogUtil.e(TAG, "kill");
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // refreshData reads results from mViewModel, so this cast must happen before any task
        // result arrives.
        mViewModel = (MineInfoViewModel) baseViewModel;
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        // A save counts as successful only when the string code is "0", while a profile fetch
        // checks for the int code 0. Either way the loading dialog is closed afterwards.
        if (token.method.equals("getSettingUpdateInfo")) {
            BaseBean bean = mViewModel.bean;
            if (null != bean && "0".equals(bean.getCode())) {
                ToastUtils.showLong(this, "资料保存成功");
            }
        } else if (token.method.equals("getUserInfo")) {
            userInfoBean = mViewModel.userInfoBean;
            if (null != userInfoBean && userInfoBean.getCode() == 0) {
                // fillData fills the views and setData records the baseline that upDateInfo
                // compares against.
                fillData(userInfoBean.getData());
                setData(userInfoBean.getData());
            }
        }
        PromptManager.closeLoddingDialog();
    }

    private void setData(UserInfoBean.UserInfoEntity userInfo) {

        // Empty nickname and location become "" and an empty gender becomes "0", so the equals
        // calls in upDateInfo run on non-null values. For example, a null gender from the server
        // is stored as "0".
        if (userInfo != null) {
            mAvatar = userInfo.getAvatar();
            mNewavatar = mAvatar;
            mSex = userInfo.getGender();
            mLocation = userInfo.getLocation();
            mNickName = userInfo.getNickname();

            if (TextUtils.isEmpty(mNickName)) {
                mNickName = "";
            }
            if (TextUtils.isEmpty(mLocation)) {
                mLocation = "";
            }
            if (TextUtils.isEmpty(mSex)) {
                mSex = "0";
            }

        }
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        // Closes whichever loading dialog is open, from onCreate or upDateInfo, so the spinner
        // does not stay after a failed request.
        super.requestFailedHandle(token, errorCode, errorMsg);
        LogUtil.e(TAG, errorMsg);
        PromptManager.closeLoddingDialog();
    }

    /*
        * 上传头像
        */
    public void uploadHeadRequest(String url) {
        // The file is sent under form field "file" to the image base URL with no extra parameters.
        // The loading dialog opened here is closed in onUploadDone; a null path shows a toast and
        // sends nothing.
        UploadFileUtil.getInstance().setOnUploadProcessListener(this);
        String FILE_KEY = "file";
        if (url == null) {
            Toast.makeText(MineInfoActivity.this, "数据丢失了", Toast.LENGTH_SHORT).show();
        } else if (url != null) {
            UploadFileUtil uploadFileUtil = UploadFileUtil.getInstance();
            uploadFileUtil.uploadFile(url, FILE_KEY, RequestUrl.BASE_IMAGE_URL, new HashMap(), MineInfoActivity.this);
            PromptManager.showLoddingDialog(MineInfoActivity.this);
        }
    }


    @Override
    public void onClick(View v) {

        // Clicks are ignored until a profile has loaded.
        if (userInfoBean == null || userInfoBean.getData() == null) {
            return;
        }
        // For another user's profile, every click opens the report screen; the title button is the
        // only control still wired.
        if (!userInfoBean.getData().getId().equals(UserCenter.getInstance().getMember().getData().getId())) {
            reportPic();
        } else {
            switch (v.getId()) {
                // Opens the upload screen with request code 0 and isHeadeimg set; the chosen paths
                // come back in onActivityResult case 0.
                case R.id.item_mine_info_cimg:
                    Intent intent = new Intent(MineInfoActivity.this, IdeaUpLoadActivity.class);
                    intent.putExtra("isHeadeimg",true);
                    Route.route().nextControllerWithIntent(MineInfoActivity.this,IdeaUpLoadActivity.class.getName(),0,intent);
                    break;
                case R.id.v_mine_info_user_sex:
                    selectGender();
                    goOutFouces();
                    break;
                case R.id.v_mine_info_area:
                    Route.route().nextController(MineInfoActivity.this, LocationActivity.class.getName(), REQUESTCODE_LOCATION);
                    break;
                // The gender dialog rows change only the label; upDateInfo turns the label back
                // into a code when saving.
                case R.id.v_select_man:
                    mTvSex.setText("男");
                    dialog.dismiss();
                    break;
                case R.id.v_select_girl:
                    mTvSex.setText("女");
                    dialog.dismiss();
                    break;
                case R.id.v_select_cancle:
                    dialog.dismiss();
                    break;
                case R.id.title_header_right1_iv:

                    upDateInfo();
                    goOutFouces();
                    break;
            }
        }
    }

    /**
     * Report type "3", with the viewed user's id sent as both the target id and the reported uid.
     */
    private void reportPic() {
        Intent intent = new Intent(MineInfoActivity.this, ReportActivity.class);
        UserInfoBean.UserInfoEntity data = userInfoBean.getData();
        intent.putExtra("report_type_id", data.getId());
        intent.putExtra("report_type", "3");
        intent.putExtra("reported_uid", data.getId());
        Route.route().nextControllerWithIntent(MineInfoActivity.this, ReportActivity.class.getName(), 0, intent);
    }

    /**
     * Making the root focusable and giving it focus takes focus off the nickname field before the
     * keyboard is hidden.
     */
    private void goOutFouces() {
        vAll.setFocusable(true);
        vAll.setFocusableInTouchMode(true);
        vAll.requestFocus();
        CommonUtil.KeyBoardCancel(MineInfoActivity.this);
    }

    private void upDateInfo() {
        // Values are read from the views, so unsaved edits and dialog or location picks are what
        // get compared and sent.
        String nickname = mEditNickName.getText().toString();
        String sex = mTvSex.getText().toString();
        String area = mTvLocation.getText().toString();

        // An empty area becomes "中国" before the change check. A profile stored with location ""
        // therefore counts as changed: "" differs from "中国", so the request is sent.
        if (TextUtils.isEmpty(area)) {
            area = "中国";
        }
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showLong(this, getString(R.string.user_info_name_hint));
        } else if (!TextUtils.isEmpty(nickname)
                && !TextUtils.isEmpty(sex)
                && !TextUtils.isEmpty(area)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("nickname", nickname);
            // Labels map to codes: 男 "1", 女 "2", 未知 "0", 其他 "3". Any other label leaves newsex
            // null and adds no gender parameter, and mSex.equals(null) then reports a change.
            String newsex = null;
            if ("男".equals(sex)) {
                newsex = "1";
                params.put("gender", "1");
            } else if ("女".equals(sex)) {
                newsex = "2";
                params.put("gender", "2");
            } else if ("未知".equals(sex)) {
                newsex = "0";
                params.put("gender", "0");
            } else if("其他".equals(sex)){
                newsex = "3";
                params.put("gender","3");
            }

            // If the avatar, nickname, location and gender all match the loaded values, only a
            // "nothing changed" toast appears. TextUtils.equals copes with a null avatar; the
            // other comparisons rely on setData having replaced empty values.
            if (TextUtils.equals(mAvatar, mNewavatar)
                    && mNickName.equals(nickname)
                    && mLocation.equals(area)
                    && mSex.equals(newsex)) {
                ToastUtils.showShort(getString(R.string.idea_un_updata));
            } else {

                // Email is always sent empty. The avatar is either the original value or the last
                // uploaded file id, and requestType "2" marks an update.
                params.put("location", area);
                params.put("email", "");
                params.put("avatar", mNewavatar);

                params.put("requestType", "2");
                doTask("getSettingUpdateInfo", params);
                PromptManager.showLoddingDialog(this);
            }

        }
    }

    private void selectGender() {
        // A new dialog is built on each call; initViewDialog points its rows at this activity's
        // onClick, which handles selection and dismissal.
        View view = View.inflate(this, R.layout.dialog_select_gender, null);
        initViewDialog(view);
        dialog = new Dialog(this, R.style.dialogPrivateMessage);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        int[] num = UIUtils.getwidthHeight();
        final Window window = dialog.getWindow();
        WindowManager.LayoutParams slp = window.getAttributes();
        // The dialog width is set to the first value from UIUtils.getwidthHeight by editing the
        // window's attribute object.
        slp.width = num[0];
        window.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.dialogAnim);  //添加动画
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0://图片选择
                    // The first path is decoded and shown right away as a preview, and every path
                    // is then uploaded. A decode failure is only logged, and the uploads still go
                    // ahead.
                    mPaths = data.getStringArrayListExtra("pathList");
                    if (mPaths != null && mPaths.size() > 0) {
                        Bitmap photoBitmap;
                        try {
                            InputStream in = getContentResolver().openInputStream(Uri.fromFile(new File(mPaths.get(0))));
                            try {
                                photoBitmap = BitmapFactory.decodeStream(in);
                            } finally {
                                in.close();
                            }
                            mHeaderImg.setImageBitmap(photoBitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Each upload that succeeds replaces mNewavatar, so with several paths the
                        // value stored last is the one sent on save.
                        for (String url : mPaths) {
                            uploadHeadRequest(url);
                        }
                    }
                    break;
            }
        } else if (resultCode == 10086) {
            if (requestCode == REQUESTCODE_LOCATION) {
                mTvLocation.setText(data.getStringExtra("add"));
            }

        }
    }

    private void initView() {
        vAll = (LinearLayout) findViewById(R.id.v_all);
        mTitleMineInfo11 = (TitleBarView) findViewById(R.id.title_mine_info);
        mHeaderImg = (RoundImageView) findViewById(R.id.item_mine_info_cimg);
        mEditNickName = (EditText) findViewById(R.id.tv_user_info_nike_name);
        mVNikeName = (RelativeLayout) findViewById(R.id.v_mine_info_nike_name);
        mTvSex = (TextView) findViewById(R.id.tv_mine_info_user_sex);
        tvUserName =  (TextView) findViewById(R.id.tv_user_info_user_name);
        mTvSex = (TextView) findViewById(R.id.tv_mine_info_user_sex);
        mVSex = (RelativeLayout) findViewById(R.id.v_mine_info_user_sex);
        mTvLocation = (TextView) findViewById(R.id.tv_user_info_area);
        mVLocation = (RelativeLayout) findViewById(R.id.v_mine_info_area);

    }


    private void initViewDialog(View view) {
        // Rows are looked up in the inflated dialog view, not the activity layout, because they
        // belong to the dialog.
        mDialogMan = (RelativeLayout) view.findViewById(R.id.v_select_man);
        mDialogGirl = (RelativeLayout) view.findViewById(R.id.v_select_girl);
        mDialogCancel = (RelativeLayout) view.findViewById(R.id.v_select_cancle);
        mDialogMan.setOnClickListener(this);
        mDialogGirl.setOnClickListener(this);
        mDialogCancel.setOnClickListener(this);
    }

    @Override
    public void initUpload(int fileSize) {

    }

    @Override
    public void onUploadProcess(int uploadSize) {

    }

    @Override
    public void onUploadDone(int responseCode, String message, int uploadTag) {
        HeadPhotoBean bean;
        // The server reply is parsed as JSON. On code 0 the file id becomes the new avatar value
        // as a string, which is sent only on the next save; the loading dialog closes in every
        // case.
        bean = new Gson().fromJson(message, HeadPhotoBean.class);
        if (null != bean && bean.getCode() == 0) {
            mNewavatar = bean.getData().getFileid() + "";
        }

        PromptManager.closeLoddingDialog();
    }
}
