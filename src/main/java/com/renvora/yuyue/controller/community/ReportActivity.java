/*
 * Lets the user pick one of four report reasons and send it as a getCommuReport request, together
 * with the reported user id, the type and the type id taken from the launching intent. Tapping a
 * row stores its index and redraws the list so only that row shows its icon, and the commit button
 * sends the text of the selected reason. The result either closes the screen, opens the login
 * screen when the server says the user is not logged in, or shows a failure message. The loading
 * dialog shown on sending is closed in every handled case.
 */
package com.renvora.yuyue.controller.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PromptManager;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.viewmodel.ReportViewModel;
import com.renvora.yuyue.widget.IconView;
import com.renvora.yuyue.widget.TitleBarView;

import java.util.HashMap;

/**
 * 实现条目点击反馈
 */
public class ReportActivity  extends CommonBaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {

    public static final String REPORT_TYPE_ID = "report_type_id";
    public static final String REPORT_TYPE = "report_type";
    public static final String REPORTED_UID = "reported_uid";

    public static final String TYPE_TOPIC = "1";//话题
    public static final String TYPE_COMMENT = "2";//评论
    public static final String TYPE_PEOPLE_MSG = "3";//用户信息
    public static final String TYPE_MSG = "4";//消息
    public static final String TYPE_IDEABOOK = "5";
    public static final String TYPE_IDEA_PIC = "6";

    /**
     * Index into mData of the chosen reason; starting at 0 means committing without a tap reports
     * the first reason.
     */
    private int mCurrentItem = 0;
    private ReportAdapter mReportAdapter;
    private String[] mData;

    private String mTypeId;
    /**
     * Sent unchanged as the request's type parameter.
     */
    private String mReprotType;
    private String mReportedUid;
    private ReportViewModel mReportViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);

        Intent intent = getIntent();
        mTypeId = intent.getStringExtra(REPORT_TYPE_ID);
        mReprotType = intent.getStringExtra(REPORT_TYPE);
        mReportedUid = intent.getStringExtra(REPORTED_UID);

        // This order fixes the row positions that mCurrentItem indexes, and the text itself is
        // what gets sent as the report content.
        mData = new String[]{UIUtils.getString(R.string.report_porn)
                , UIUtils.getString(R.string.report_harass)
                , UIUtils.getString(R.string.report_reaction)
                , UIUtils.getString(R.string.report_rubbish)};

        ListView listView = (ListView) findViewById(R.id.listView);
        TextView commit = (TextView) findViewById(R.id.commit_report);

        TitleBarView mTitleBar = (TitleBarView) findViewById(R.id.people_square_titlebar);
        mTitleBar.titleHeaderLeftIv.setText(UIUtils.getResources().getString(R.string.fanhui));
        mTitleBar.titleHeaderTitleTv.setText(UIUtils.getString(R.string.report));
        mTitleBar.titleHeaderRight1Iv.setVisibility(View.GONE);

        mReportAdapter = new ReportAdapter();
        listView.setAdapter(mReportAdapter);

        listView.setOnItemClickListener(this);
        commit.setOnClickListener(this);
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
        if(token.method.equals("getCommuReport")){

            // Only the numeric error code is shown; errorMsg is not displayed.
            Toast.makeText(ReportActivity.this, String.valueOf(errorCode),Toast.LENGTH_SHORT).show();
            PromptManager.closeLoddingDialog();
        }
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        mReportViewModel = (ReportViewModel) baseViewModel;
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);

        if(token.method.equals("getCommuReport")){
            BaseBean mReportBean = mReportViewModel.mReportBean;
            // Success needs both code "0" and this exact trimmed message. Code 40005 with its
            // message opens the login screen without closing this one, so the user can come back
            // and resend; any other pairing counts as failure.
            if("0".equals(mReportBean.getCode()) && "请求成功".equals(mReportBean.getMsg().trim())){
                Toast.makeText(ReportActivity.this, "举报成功",Toast.LENGTH_SHORT).show();
                finish();
            }else if("40005".equals(mReportBean.getCode()) && "用户未登录".equals(mReportBean.getMsg())){
                Route.route().nextController(this, LoginActivity.class.getName(), Route.WITHOUT_RESULTCODE);
            }else {
                Toast.makeText(ReportActivity.this, "举报失败",Toast.LENGTH_SHORT).show();
            }
            PromptManager.closeLoddingDialog();
        }

    }
    private class ReportAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The row count follows mData, which onCreate fills before the adapter is attached.
            return mData != null ? mData.length : 0;
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId carry no data; rows are drawn straight from mData by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            // Recycled rows keep their ViewHolder in the tag, so the findViewById lookups run once
            // per row view.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = UIUtils.inflate(R.layout.item_repoty);
                holder.iconView = (IconView) convertView.findViewById(R.id.item_report_icon);
                holder.text = (TextView) convertView.findViewById(R.id.item_report_text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String text = mData[position];
            holder.text.setText(text);
            // Visibility is set either way, so a recycled row never keeps the icon from a
            // previously selected position.
            holder.iconView.setVisibility(mCurrentItem == position ? View.VISIBLE : View.GONE);
            return convertView;
        }

    }

    private class ViewHolder {
        public IconView iconView;
        public TextView text;

    }

    /**
     * The dialog shown here is closed by refreshData or requestFailedHandle once the request ends.
     */
    private void postReport(String reporteduid,String type,String type_id,String content ) {
        HashMap<String,Object> mparams = new HashMap<>();
        mparams.put("type",type);
        mparams.put("type_id",type_id);
        mparams.put("content",content);
        mparams.put("reporteduid",reporteduid);
        mparams.put("requestType","2");
        PromptManager.showLoddingDialog(this);
        doTask("getCommuReport", mparams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_report:
                //发布举报
                String  content = mData[mCurrentItem];
                //从上个页面穿过来类型
                postReport(mReportedUid,mReprotType,mTypeId,content);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // notifyDataSetChanged reruns getView so the icon moves to the tapped row.
        mCurrentItem = position;
        mReportAdapter.notifyDataSetChanged();
    }
}
