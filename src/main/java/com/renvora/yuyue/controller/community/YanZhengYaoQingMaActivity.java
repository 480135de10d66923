/*
 * Checks an invitation code before a user may create a topic in a circle. onCreate reads the
 * circle id and an apply link from the launching Intent and wires two buttons. The submit button
 * sends the trimmed code as postYanZhengYaoQingMa, and the apply button opens a topic detail page.
 * refreshData reads the response code from the view model bound in alreadyBindBaseViewModel, shows
 * a hint for codes 40001 and 40003, and opens CreateTopicActivity with the circle id on code 0.
 */
package com.renvora.yuyue.controller.community;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.viewmodel.YanZhengYaoQingMaViewModel;
import com.renvora.yuyue.widget.TitleBarView;

import java.util.HashMap;

/**
 * 验证邀请码界面
 * 邀请码
 */
public class YanZhengYaoQingMaActivity extends CommonBaseActivity {

    /*************************** 属性 ***************************************/
    public static final String CATEGORYID = "categoryid";
    /**
     * Intent extra key for the link used by the apply button.
     */
    public static final String INVITATION_CODE_LINK = "invitation_code_link";
    private TitleBarView mTitleYaoQingMa;//标题
    private EditText mEtYaoQingMa;//输入邀请码
    private TextView mTvTiShi;//提示
    private TextView mTvTiJiao;//提交
    private TextView mTvShenQingYaoQingMa;//申请邀请码
    private YanZhengYaoQingMaViewModel mYanZhengYaoQingMaViewModel;//model
    /**
     * Passed on unchanged to CreateTopicActivity under the same CATEGORYID key after a successful
     * check.
     */
    private String mCategroyid;//模块id
    private String mInvitationCodeLink;//发帖话题Id
    private String etCode;//用户输入的邀请码
    private String mCode;//响应码
    public static final String TOPICID = "7";

    /*************************** 方法 ***************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yan_zheng_yao_qing_ma);
        assignViews();//初始化views
        setTitleBar();//设置标题返回
        Intent intent = getIntent();
        mCategroyid = intent.getStringExtra(CATEGORYID);//得到圈子id
        mInvitationCodeLink=intent.getStringExtra(INVITATION_CODE_LINK);//获取申请邀请码超链接
        shenQingOnClick();//申请邀请码点击事件监听
        tiJiaoOnClick();//提交邀请码点击事件监听
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        String method = token.method;
        // Read before the method check, so every result delivered here needs the view model's
        // mBaseBean to be set.
        mCode = mYanZhengYaoQingMaViewModel.mBaseBean.getCode();
        if (method.equals("postYanZhengYaoQingMa")) {
            // Putting the literal on the left means a null code matches nothing instead of
            // throwing; any other code shows no hint and does not navigate.
            if ("40001".equals(mCode)) {
                mTvTiShi.setText("无效邀请码");
                mTvTiShi.setVisibility(View.VISIBLE);
            } else if ("40003".equals(mCode)) {
                mTvTiShi.setText("该邀请码已作废");
                mTvTiShi.setVisibility(View.VISIBLE);
            } else if ("0".equals(mCode)) {
                //跳转创建话题页面CreateTopicActivity
                Intent intent=new Intent(YanZhengYaoQingMaActivity.this,CreateTopicActivity.class);
                intent.putExtra(CATEGORYID,mCategroyid);
                Route.route().nextControllerWithIntent(YanZhengYaoQingMaActivity.this, CreateTopicActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
            }
            // The dialog opened in postYanZhengYaoQingMaRequestion is closed for every outcome of
            // this request.
            PromptManager.closeLoddingDialog();
        }
    }

    /**
     * 提交邀请码点击事件监听
     */
    private void tiJiaoOnClick() {
        mTvTiJiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means a code made only of spaces counts as empty and is never
                // sent.
                etCode = mEtYaoQingMa.getText().toString().trim();
                if (TextUtils.isEmpty(etCode)) Toast.makeText(YanZhengYaoQingMaActivity.this, "邀请码不能为空", Toast.LENGTH_SHORT).show();
                else postYanZhengYaoQingMaRequestion(etCode);
            }
        });
    }

    /**
     * 验证邀请码网络请求
     *
     * @param etCode
     */
    public void postYanZhengYaoQingMaRequestion(String etCode) {
        String code=etCode;
        HashMap<String, Object> params = new HashMap<>();
        // The raw code goes under the key code, with requestType 2 added below.
        params.put("code", code);
        //2：网络请求
        params.put("requestType", "2");
        PromptManager.showLoddingDialog(this);
        doTask("postYanZhengYaoQingMa", params);
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        this.mYanZhengYaoQingMaViewModel = (YanZhengYaoQingMaViewModel) this.baseViewModel;
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
        // Every failed request shows its error message as a short toast, not only the code check.
        ToastUtils.showShort(UIUtils.getContext(), errorMsg);
        if (token.method.equals("postYanZhengYaoQingMa")) {
            Log.i("TAG_ERROE",errorMsg);
        }
    }

    /**
     * 申请邀请码点击事件监听
     */
    private void shenQingOnClick() {
        mTvShenQingYaoQingMa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(YanZhengYaoQingMaActivity.this,TopicDetailActivity.class);
                // The apply link from the intent (the square's invitation_code_link) is passed as
                // the topic id of the detail page.
                intent.putExtra("topic_id",mInvitationCodeLink);
                Route.route().nextControllerWithIntent(YanZhengYaoQingMaActivity.this, TopicDetailActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
            }
        });
    }

    /**
     * 初始化views
     */
    private void assignViews() {
        mTitleYaoQingMa = (TitleBarView) findViewById(R.id.title_yao_qing_ma);
        mEtYaoQingMa = (EditText) findViewById(R.id.et_yao_qing_ma);
        mTvTiShi = (TextView) findViewById(R.id.tv_ti_shi);
        mTvTiJiao = (TextView) findViewById(R.id.tv_ti_jiao);
        mTvShenQingYaoQingMa = (TextView) findViewById(R.id.tv_shen_qing_yao_qing_ma);
    }

    /**
     * 设置标题头
     * 标题设置
     */
    private void setTitleBar() {
        mTitleYaoQingMa.titleHeaderLeftIv.setText(getString(R.string.fanhui));
        mTitleYaoQingMa.titleHeaderLeftIv.setTextSize(20);
        mTitleYaoQingMa.titleHeaderLeft2Iv.setText("返回");
        mTitleYaoQingMa.titleHeaderLeft2Iv.setTextSize(18);
        mTitleYaoQingMa.titleHeaderTitleTv.setText("验证邀请码");
        mTitleYaoQingMa.titleHeaderRight1Iv.setVisibility(View.INVISIBLE);
        mTitleYaoQingMa.titleHeaderRight2Iv.setVisibility(View.INVISIBLE);
        // The second left slot stays visible with its own text, while both right slots are hidden
        // but still take up layout space.
        mTitleYaoQingMa.titleHeaderLeft2Iv.setVisibility(View.VISIBLE);
    }
}
