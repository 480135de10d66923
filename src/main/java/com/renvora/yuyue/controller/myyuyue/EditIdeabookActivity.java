/*
 * Loads one ideabook's name, tag and description from the server, shows the name and tag name, and
 * lets the user edit each field in a child screen before sending the changes back. initView reads
 * the id from the Intent, and getIdeasInfo starts the "getIdeasInfo" task. refreshData then reads
 * the result from the view model bound in alreadyBindBaseViewModel. It stores the loaded values
 * and copies them into the new* fields. onActivityResult replaces those copies with the child
 * screens' results. The update button sends a request only when a copy differs from the loaded
 * value, and back returns the edited name and description to the caller.
 */
package com.renvora.yuyue.controller.myyuyue;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.networkservice.ParameterService;
import com.renvora.yuyue.networkservice.model.IdeasInfoBean;
import com.renvora.yuyue.viewmodel.EditIdeaBookViewModel;
import com.renvora.yuyue.widget.IconView;

import java.util.HashMap;

public class EditIdeabookActivity extends CommonBaseActivity implements View.OnClickListener {
    /**
     * name, tag and desc hold the values last loaded from the server, and getChangeInfo compares
     * the edited copies against them.
     */
    public String name;
    public String tag;
    private String tagName;
    public TextView style;
    public String desc;
    public TextView titleHeaderTitleTv;
    public IconView titleHeaderLeftIv;
    public TextView titleHeaderLeft2Iv;
    public LinearLayout titlellLeft;
    public IconView titleHeaderRight1Iv;
    public TextView tv_name;
    public RelativeLayout edit_rl_name;
    public RelativeLayout edit_rl_category;
    public RelativeLayout edit_rl_desc;
    /**
     * These are the edited copies. initData seeds them from the loaded values, and
     * onActivityResult overwrites them. They stay null until a successful load.
     */
    private String newName, newDesc, newTag, newTagName;
    /**
     * Request codes passed to nextControllerWithIntent and matched in onActivityResult: 0 is the
     * name screen, 1 the description screen and 2 the category screen.
     */
    public static final int IDEAS_NAME = 0;
    public static final int IDEAS_DESC = 1;
    public static final int IDEAS_CATE = 2;
    public String ideaid;
    private EditIdeaBookViewModel presentModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_ideabook);
        // initView must run first because it sets ideaid from the Intent extra "IDEABOOK_ID",
        // which getIdeasInfo sends.
        initView();

        getIdeasInfo(ideaid);
        // The dialog is closed by refreshData or requestFailedHandle, whichever handles the
        // response.
        PromptManager.showLoddingDialog(this);
    }

    /**
     * Seeding the copies means fields the user never touches still hold real values when the
     * update is sent.
     */
    private void initData() {
        newName = name;
        newTag = tag;
        newTagName = tagName;
        newDesc = desc;
    }


    private void initView() {
        titleHeaderTitleTv = (TextView) findViewById(R.id.title_header_title_tv);
        titleHeaderLeftIv = (IconView) findViewById(R.id.title_header_left_iv);
        titleHeaderLeft2Iv = (TextView) findViewById(R.id.title_header_left2_iv);
        titlellLeft = (LinearLayout) findViewById(R.id.ll_left);
        titleHeaderRight1Iv = (IconView) findViewById(R.id.title_header_right1_iv);
        titleHeaderTitleTv.setText("编辑");
        titleHeaderTitleTv.setTextSize(18);
        titleHeaderRight1Iv.setText("更新");
        titleHeaderRight1Iv.setTextSize(16);
        titleHeaderLeftIv.setText(R.string.fanhui);
        edit_rl_name = (RelativeLayout) findViewById(R.id.edit_rl_name);
        edit_rl_category = (RelativeLayout) findViewById(R.id.edit_rl_category);
        edit_rl_desc = (RelativeLayout) findViewById(R.id.edit_rl_desc);
        tv_name = (TextView) findViewById(R.id.tv_name);
        style = (TextView) findViewById(R.id.style);
        ideaid = getIntent().getStringExtra("IDEABOOK_ID");
        titlellLeft.setOnClickListener(this);
        titleHeaderRight1Iv.setOnClickListener(this);
        edit_rl_name.setOnClickListener(this);
        edit_rl_category.setOnClickListener(this);
        edit_rl_desc.setOnClickListener(this);
        titleHeaderLeftIv.setOnClickListener(this);
    }

    private void getIdeasInfo(String ideaid) {
        Gson g = new Gson();
        // Unlike the update request, this one serializes a parameter object to JSON and passes it
        // through ParameterService.getParams. The result goes under the key "ideaid" with
        // requestType "1".
        String requestParam = g.toJson(ParameterService.getIdeasInfo(ideaid));
        String strParam = ParameterService.getParams(requestParam);
        HashMap<String, Object> parameters = new HashMap<>();

        parameters.put("ideaid", strParam);
        parameters.put("requestType", "1");
        doTask("getIdeasInfo", parameters);
    }

    private void initIntent() {

        getIntent();
    }

    /**
     * The description is kept in a field only; this screen has no view for it.
     */
    private void fillData(String name, String tagName) {
        tv_name.setText(name);
        style.setText(tagName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode -1 (Activity.RESULT_OK) is handled, so a cancelled child screen leaves
        // every value unchanged.
        switch (resultCode) {
            case -1:
                switch (requestCode) {
                    case 0:
                        newName = data.getStringExtra("IDEABOOK_NAME");
                        tv_name.setText(newName);
                        break;
                    case 1:

                        newDesc = data.getStringExtra("IDEABOOK_DES");

                        break;
                    case 2:
                        newTag = data.getStringExtra("IDEABOOK_TAG");
                        // The category screen returns the tag id under "IDEABOOK_TAG" and its
                        // display name under "IDEABOOK_NAME". The name screen uses the same key,
                        // so the request code is what tells the two apart.
                        newTagName = data.getStringExtra("IDEABOOK_NAME");
                        style.setText(newTagName);
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    private void getChangeInfo(String name, String ideaid, String tag, String description) {
        // TextUtils.equals treats two nulls as equal, so pressing update before the load succeeds
        // shows the "not updated" toast. The tag name is not compared because it follows the tag.
        // For example, if only the description changes from "a" to "b", the request is sent with
        // the unchanged name and tag.
        if (TextUtils.equals(this.name, name) && TextUtils.equals(desc, description) && TextUtils.equals(this.tag, tag)) {
            ToastUtils.showShort(getString(R.string.idea_un_updata));
        } else {
            PromptManager.showLoddingDialog(this);
            HashMap<String, Object> param = new HashMap<>();
            param.put("name", name);
            param.put("ideaid", ideaid);
            param.put("tag", tag);
            param.put("desc", description);
            param.put("requestType", "2");
            doTask("getIdeasUpdateIdea", param);
        }
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // The cast assumes the framework bound an EditIdeaBookViewModel; refreshData reads the
        // loaded bean from it.
        presentModel = (EditIdeaBookViewModel) baseViewModel;
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String error) {
        super.requestFailedHandle(token, errorCode, error);
        // Every failure gets this raw message toast. The two known tasks also get a generic
        // network-error toast and a log line.
        ToastUtils.showShort(error + "--" + errorCode);
        if (token.method.equals("getIdeasUpdateIdea")) {
            Log.i("TAG_ERROE", error);
            ToastUtils.showShort(getString(R.string.base_network_error));
        } else if (token.method.equals("getIdeasInfo")) {
            Log.i("TAG_ERROE", error);
            ToastUtils.showShort(getString(R.string.base_network_error));
        }
        PromptManager.closeLoddingDialog();
    }

    @Override
    public void refreshData(TaskToken taskToken) {
        super.refreshData(taskToken);
        if (taskToken.method.equals("getIdeasUpdateIdea")) {
            ToastUtils.showShort(getString(R.string.idea_updata_success));
        } else if (taskToken.method.equals("getIdeasInfo")) {
            IdeasInfoBean bean = presentModel.mIdeasInfoBean;
            // Only code 0 fills the screen. Any other code, or a null bean, leaves the fields as
            // they were.
            if (bean != null && bean.getCode() == 0) {
                IdeasInfoBean.IdeasInfoEntity data = bean.getData();
                name = data.getName();
                tag = data.getTag();
                desc = data.getDescription();
                tagName = data.getTagName();
                // A null or empty name, tag name or description becomes "", so the screen shows
                // blank text. The tag id is left as received.
                if (TextUtils.isEmpty(name)) {
                    name = "";
                }
                if (TextUtils.isEmpty(tagName)) {
                    tagName = "";
                }
                if (TextUtils.isEmpty(desc)) {
                    desc = "";
                }
                // Normalizing before initData means the edited copies start as "" rather than
                // null. Then an empty server value and an untouched field compare as equal.
                initData();
                fillData(name, tagName);
            }
        }
        PromptManager.closeLoddingDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_rl_name:
                Intent i1 = new Intent(EditIdeabookActivity.this, EditBookNameActivity.class);
                // The child screen gets the name last loaded from the server, and its result comes
                // back through request code 0.
                i1.putExtra("IDEABOOK_NAME", name);
                Route.route().nextControllerWithIntent(EditIdeabookActivity.this, EditBookNameActivity.class.getName(), IDEAS_NAME, i1);
                break;
            case R.id.edit_rl_desc:
                Intent i2 = new Intent(EditIdeabookActivity.this, EditBookDescActivity.class);
                i2.putExtra("IDEABOOK_DES", desc);
                Route.route().nextControllerWithIntent(EditIdeabookActivity.this, EditBookDescActivity.class.getName(), IDEAS_DESC, i2);
                break;
            case R.id.edit_rl_category:
                Intent i3 = new Intent(EditIdeabookActivity.this, EditBookCategoryActivity.class);
                // No current tag is passed to the category screen.
                Route.route().nextControllerWithIntent(EditIdeabookActivity.this, EditBookCategoryActivity.class.getName(), IDEAS_CATE, i3);
                break;
            case R.id.ll_left:
            case R.id.title_header_left_iv:
                // Back hands the edited name and description to the caller with RESULT_OK, whether
                // or not an update was sent.
                Intent intent = new Intent();
                intent.putExtra("idea_des", newDesc);
                intent.putExtra("idea_name", newName);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.title_header_right1_iv:
                getChangeInfo(newName, ideaid, newTag, newDesc);
                break;
        }
    }
}
