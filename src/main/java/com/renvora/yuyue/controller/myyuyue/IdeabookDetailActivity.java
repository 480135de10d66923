/*
 * Shows one inspiration book as a pull-to-refresh image grid, and lets the user add, open, move
 * and delete its pictures. Loads go through doTask with a method name, and the reply returns to
 * refreshData, which branches on token.method and reads the parsed result from the view model
 * bound in alreadyBindBaseViewModel. Grid position 0 is the upload cell, so picture item p lives
 * at index p-1 of ideaDetailList. The static SHOW_DELICON and SHOW_OPERATEVIEW flags are mirrored
 * into the adapter and decide how clicks, long clicks and the back key behave. Uploads go through
 * UploadFileUtil, and each success is followed by an add request and a refresh.
 */
package com.renvora.yuyue.controller.myyuyue;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.renvora.frame.ansy.UploadFileUtil;
import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.mvvm.BaseActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.networkaccessor.RequestUrl;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.IdeabookDetailAdapter;
import com.renvora.yuyue.controller.gallery.GalleryResultActivity;
import com.renvora.yuyue.networkservice.ParameterService;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.HeadPhotoBean;
import com.renvora.yuyue.networkservice.model.IdeabookDetail;
import com.renvora.yuyue.viewmodel.IdeabookDetailViewModel;
import com.renvora.yuyue.widget.IconView;
import com.renvora.yuyue.widget.NoDataView;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;
import com.renvora.yuyue.widget.pulltorefresh.PullableGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 灵感集详情
 */
public class IdeabookDetailActivity extends CommonBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        PullToRefreshLayout.OnPullListener, UploadFileUtil.OnUploadProcessListener, NoDataView.ReLoadListener,BaseActivity.NoNetListner {

    private IdeabookDetailAdapter mBookDetailAdapter;
    public TextView titleHeaderLeft2Iv;
    public LinearLayout titlellLeft;
    public TextView titleHeaderTitleTv;
    public IconView titleHeaderLeftIv;
    public IconView titleHeaderRight1Iv;
    /**
     * Static, and set in initYoumengShare from onCreate, so onActivityResult can read its SSO
     * configuration once the screen exists.
     */
    public static UMSocialService mController;
    public TextView footDel;
    public TextView footTranslate;
    public ImageView iv_book;
    private LinearLayout footDetail;
    private PullToRefreshLayout pullLayoutIdeas;
    private PullableGridView pullGridIdeas;
    private NoDataView iv_empty;
    private RelativeLayout iv_next;
    private TextView tv_des;
    private TextView image_num;
    private IconView share;
    public static final String TAG = IdeabookDetailActivity.class.getName();
    private IdeabookDetailViewModel presentModel;
    private IdeabookDetail mIdeabookDetail;
    public IdeabookDetail.ItemDetail ideaItemDetail;
    /**
     * Every picture loaded so far, in grid order after the upload cell; refreshData rebuilds it on
     * each page so that position-1 indexing in onItemClick and linkId stays in step with the
     * adapter.
     */
    public ArrayList<IdeabookDetail.IdeaItemDetail> ideaDetailList;
    /**
     * The next page to request, held as a decimal string; refreshData moves it up after a
     * successful load, and shuaXin and reLoad set it back to "1".
     */
    private String page = "1";

    private String imagenum;
    private String name, desc, update;
    private String ideabookid = "";
    public static final int IDEAS_DESC = 1;
    public static final int TRANSLATE_OK = 2;
    private String tag;
    /**
     * Both flags are static, so their values are shared by every instance of this screen; onCreate
     * resets them. SHOW_DELICON is true while in multi-select delete mode.
     * SHOW_OPERATEVIEW holds the grid position whose operate view is open, or -1 when none is
     * open.
     */
    private static boolean SHOW_DELICON = false;
    private static int SHOW_OPERATEVIEW = -1;

    /**
     * Gathers the adapter's selected positions just before a move or a confirmed delete.
     */
    private ArrayList<String> mChooseList = new ArrayList<String>();
    /**
     * Picture ids joined with commas by linkId when the delete button is pressed, and read later
     * by the dialog's confirm button.
     */
    private String ids;
    /**
     * Holds the adapter's delete-mode flag as it stood when the adapter was built in onCreate; the
     * delete dialog's cancel button reads it.
     */
    private boolean show_delicon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView has to run before initData, because initData writes the intent extras into the
        // views it looks up.
        setContentView(R.layout.activity_ideabook_detail);
        initView();
        initData();
        initYoumengShare();
        if (mBookDetailAdapter == null) {
            mBookDetailAdapter = new IdeabookDetailAdapter(this, ideaDetailList);
            // The adapter reports a request to move a single picture through this callback, with
            // the picture's picsid and its idea id.
            mBookDetailAdapter.setDelIdeasListener(new IdeabookDetailAdapter.DelIdeasListener() {
                @Override
                public void delete(String picsid, String ideaid, int postion) {
                    deleteIdeas(picsid, ideaid);
                }
            });
            show_delicon = mBookDetailAdapter.isSHOW_DELICON();
        }
        // The flags are static and can keep values from an earlier instance, so they are cleared
        // here before the grid is first drawn.
        SHOW_DELICON = false;
        SHOW_OPERATEVIEW = -1;
        mBookDetailAdapter.setSHOW_DELICON(false);
        pullGridIdeas.setAdapter(mBookDetailAdapter);
        pullLayoutIdeas.setOnPullListener(this);

        // First load of page "1"; its reply lands in refreshData under "getIdeaBookDetail".
        getMyIdeabookDetail(ideabookid, page);
    }

    /**
     * Looks up every view and wires the click listeners; the no-data view starts hidden and
     * becomes visible only on failure or no network.
     */
    protected void initView() {
        pullLayoutIdeas = (PullToRefreshLayout) findViewById(R.id.pull_layout_ideas);
        pullGridIdeas = (PullableGridView) pullLayoutIdeas.getPullableView();
        footDetail = (LinearLayout) findViewById(R.id.book_detail_foot);
        footDel = (TextView) findViewById(R.id.book_detail_del);
        footTranslate = (TextView) findViewById(R.id.book_detail_translate);
        iv_next = (RelativeLayout) findViewById(R.id.iv_next);
        image_num = (TextView) findViewById(R.id.ideas_num);
        tv_des = (TextView) findViewById(R.id.tv_des);
        share = (IconView) findViewById(R.id.book_detail_share);

        titleHeaderTitleTv = (TextView) findViewById(R.id.title_header_title_tv);
        titleHeaderLeftIv = (IconView) findViewById(R.id.title_header_left_iv);
        titlellLeft = (LinearLayout) findViewById(R.id.ll_left);
        titleHeaderRight1Iv = (IconView) findViewById(R.id.title_header_right1_iv);
        titleHeaderTitleTv.setText("我的灵感集");
        titleHeaderRight1Iv.setText("编辑");
        titleHeaderRight1Iv.setTextSize(18);
        titleHeaderLeftIv.setText(R.string.fanhui);

        iv_empty = (NoDataView)findViewById(R.id.iv_send_empty);
        iv_empty.setTvNullTxt(getString(R.string.base_no_data));
        setNoNetListner(this);
        iv_empty.setVisibility(View.GONE);
        iv_empty.setReLoadListener(this);

        titlellLeft.setOnClickListener(this);
        titleHeaderRight1Iv.setOnClickListener(this);
        iv_next.setOnClickListener(this);
        footTranslate.setOnClickListener(this);
        footDel.setOnClickListener(this);
        pullGridIdeas.setOnItemClickListener(this);
    }

    private void getMyIdeabookDetail(String ideabookid, String page) {
        // The parameters are serialized to JSON, then wrapped by ParameterService.getParams, and
        // sent as the single "requestParam" value with requestType "1".
        String jsonParam = new Gson().toJson(ParameterService.getMyIdeabookListInfo(ideabookid,page));
        String requestParam = ParameterService.getParams(jsonParam);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("requestParam", requestParam);
        params.put("requestType", "1");
        doTask("getIdeaBookDetail", params);
    }

    private void getOtherIdeabookDetail(String uid, String ideabookid, String page) {
        String jsonParam = new Gson().toJson(ParameterService.getOtherIdeabookListInfo(uid, ideabookid, page));
        String requestParam = ParameterService.getParams(jsonParam);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("requestParam", requestParam);
        params.put("requestType", "1");
        doTask("getOtherIdeabookDetail", params);
    }

    private void deleteIdeas(String picsid, String ideaid) {
        // The loading dialog opened here stays up until a refreshData or requestFailedHandle
        // callback closes it.
        PromptManager.showLoddingDialog(this);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("picsid", picsid);
        params.put("oldideaid", ideaid);
        doTask("getPictureMoveImg", params);
    }

    /**
     * Turns selected grid positions, held as strings, into a comma-joined list of picsid values.
     * For example, positions ["2","5"] read items 1 and 4, giving "idA,idB". The result is "" when
     * nothing is loaded. When the list is not empty, ids must hold at least one entry, because the
     * first entry is read outside the loop.
     */
    private String linkId(List<String> ids) {
        StringBuffer sb = new StringBuffer();
        if (ideaDetailList != null && ideaDetailList.size() > 0) {
            sb.append(ideaDetailList.get(Integer.parseInt(ids.get(0)) - 1).getPicsid());
            for (int i = 1; i < ids.size(); i++) {
                String id = ideaDetailList.get(Integer.parseInt(ids.get(i)) - 1).getPicsid();
                sb.append(",").append(id);
            }
        }
        return sb.toString();
    }


    /**
     * Reads the book's id, name, description, tag, picture count and "UPDATE" flag from the
     * launching intent. The share icon and the action footer start hidden.
     */
    public void initData() {
        Intent intent = getIntent();
        imagenum = intent.getStringExtra("IDEABOOK_NUM");
        name = intent.getStringExtra("IDEABOOK_NAME");
        ideabookid = intent.getStringExtra("IDEABOOK_ID");
        desc = intent.getStringExtra("IDEABOOK_DES");
        tag = intent.getStringExtra("IDEABOOK_TAG");
         update = intent.getStringExtra("UPDATE");

        titleHeaderTitleTv.setText(name);
        image_num.setText(""+imagenum);
        tv_des.setText(desc);
        share.setVisibility(View.GONE);
        footDetail.setVisibility(View.GONE);

        pullGridIdeas.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                                     @Override
                                                     public boolean onItemLongClick(AdapterView<?> parent, View view,
                                                                                    int position, long id) {
                                                         // Long clicks do nothing on the upload cell or in
                                                         // delete mode. A second long click on the same
                                                         // position closes its operate view, and a long click
                                                         // on any other position moves the view there.
                                                         // Returning true only in the handled case means the
                                                         // click goes no further.
                                                         boolean showOperate = false;
                                                         if (position != 0 && !SHOW_DELICON) {
                                                             showOperate = true;
                                                             if (SHOW_OPERATEVIEW == position) {    //点击刚刚显示的就取消
                                                                 mBookDetailAdapter.SHOW_OPERATEVIEW = -1;
                                                                 SHOW_OPERATEVIEW = -1;
                                                             } else {
                                                                 mBookDetailAdapter.SHOW_OPERATEVIEW = 1;
                                                                 SHOW_OPERATEVIEW = position;
                                                             }
                                                             showOperateView(position);
                                                         }
                                                         return showOperate;
                                                     }
                                                 }
        );
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**使用SSO授权必须添加如下代码 */
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);

        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        switch (requestCode) {
            // Request code 0 is the one onItemClick uses to open IdeaUpLoadActivity; each returned
            // path is uploaded separately.
            case 0:
                switch (resultCode) {
                    case Activity.RESULT_OK: {
                        ArrayList<String> mPathDate = data.getStringArrayListExtra("pathList");
                        for (final String path : mPathDate) {
                            uploadHeadRequest(path);
                        }
                    }
                    break;
                }
                break;
        }

        if (resultCode == Activity.RESULT_OK) {
            // The edit screen returns the possibly changed name and description, and they are
            // shown without reloading.
            if (requestCode == IDEAS_DESC) {
                desc = data.getStringExtra("idea_des");
                name = data.getStringExtra("idea_name");
                tv_des.setText(desc);
                titleHeaderTitleTv.setText(name);
            }
        }

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == TRANSLATE_OK) {
                if (data != null) {
                    data.getStringExtra("result");
                    // A completed move reloads from page 1, so the moved pictures leave the grid.
                    shuaXin();
                }
            }
        }

    }

    /**
     * The adapter is given the long-pressed position and redrawn, so it can show or hide that
     * cell's operate view.
     */
    protected void showOperateView(int position) {
        mBookDetailAdapter.setPosition(position);
        mBookDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When delete mode or an operate view is open, Back closes it instead of leaving. super is
        // not called in that branch, so the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {   //按下的如果是BACK
            if (!SHOW_DELICON && SHOW_OPERATEVIEW == -1) {
                return super.onKeyDown(keyCode, event);
            } else {
                if (mBookDetailAdapter.isSHOW_DELICON()) {
                    editChange();
                }
                SHOW_OPERATEVIEW = -1;
                mBookDetailAdapter.SHOW_OPERATEVIEW = -1;
                SHOW_DELICON = false;
                mBookDetailAdapter.notifyDataSetChanged();
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_next:
                // Books flagged "none_editable" only show a toast; the rest open the editor with
                // request code IDEAS_DESC.
                if ("none_editable".equals(update)) {
                    ToastUtils.showShort(getString(R.string.idea_none_editable));
                } else {
                    Intent intentt = new Intent(this, EditIdeabookActivity.class);
                    intentt.putExtra("IDEABOOK_ID", ideabookid);
                    intentt.putExtra("IDEABOOK_NAME", name);
                    intentt.putExtra("IDEABOOK_TAG", tag);
                    intentt.putExtra("IDEABOOK_DES", desc);
                    Route.route().nextControllerWithIntent(this, EditIdeabookActivity.class.getName(), IDEAS_DESC, intentt);
                }

                break;
            case R.id.title_header_right1_iv://编辑删除
                editChange();
                mBookDetailAdapter.notifyDataSetChanged();
                break;
            case R.id.book_detail_translate://转移
                // The selection is read and sent to TranslatePhotoActivity before removeAll clears
                // it. The move result comes back as TRANSLATE_OK.
                String ids = linkId(mBookDetailAdapter.getDelList());
                Intent intent = new Intent(this, TranslatePhotoActivity.class);
                intent.putExtra("idea_id", ids);
                intent.putExtra("ideabook_id", ideabookid);
                mChooseList.addAll(mBookDetailAdapter.getDelList());
                Route.route().nextControllerWithIntent(this, TranslatePhotoActivity.class.getName(), TRANSLATE_OK, intent);
                mBookDetailAdapter.removeAll();
                footDetail.setVisibility(View.GONE);
                break;
            case R.id.book_detail_del://删除
                // The dialog does not block, so this.ids is set here before the user can tap
                // confirm, and the confirm button sends exactly these ids.
                showDeleteDialog();
                this.ids = linkId(mBookDetailAdapter.getDelList());
                break;
            case R.id.ll_left://返回
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Links an uploaded file, by the fileid the upload server returned, to this book. The
     * "getPictureAddPics" reply then triggers a refresh.
     */
    private void addIdeas(int fileid) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("imgid", "" + fileid);
        params.put("ideabookid", ideabookid);
        params.put("requestType", "2");
        doTask("getPictureAddPics", params);
    }

    /**
     * Here ideaid receives the book id, and picsid receives the comma list built by linkId.
     */
    private void deleteImgs(String ids, String ideaid) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("picsid", ids);
        params.put("ideaid", ideaid);
        params.put("requestType", "2");
        doTask("getPictureDeleteImgs", params);
    }

    /**
     * Toggles delete mode from the adapter's own flag. Leaving it restores pull-down and pull-up
     * and clears the selection. Entering it turns off pulling, so the list and its page count
     * cannot change while positions are being selected. Both branches close any operate view and
     * hide the footer until something is selected.
     */
    public void editChange() {//编辑删除
        boolean show_delicon = mBookDetailAdapter.isSHOW_DELICON();
        if (show_delicon) {
            SHOW_DELICON = !show_delicon ? true : false;
            mBookDetailAdapter.setSHOW_DELICON(SHOW_DELICON);
            titleHeaderRight1Iv.setText("编辑");
            mBookDetailAdapter.SHOW_OPERATEVIEW = -1;
            footDetail.setVisibility(View.GONE);
            pullLayoutIdeas.setPullDownEnable(true);
            pullLayoutIdeas.setPullUpEnable(true);
            mBookDetailAdapter.notifyDataSetChanged();
            mBookDetailAdapter.removeAll();
        } else {
            SHOW_DELICON = show_delicon ? false : true;
            mBookDetailAdapter.setSHOW_DELICON(SHOW_DELICON);
            titleHeaderRight1Iv.setText("取消");
            mBookDetailAdapter.SHOW_OPERATEVIEW = -1;
            mBookDetailAdapter.notifyDataSetChanged();
            footDetail.setVisibility(View.GONE);
            pullLayoutIdeas.setPullDownEnable(false);
            pullLayoutIdeas.setPullUpEnable(false);
        }
    }

    //下拉刷新
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        shuaXin();
    }

    /**
     * Reloads from page 1. Unlike onRefresh's plain reload it also shows the loading dialog, which
     * refreshData or requestFailedHandle closes.
     */
    private void shuaXin() {
            page = "1";
            getMyIdeabookDetail(ideabookid, page);
            footDetail.setVisibility(View.GONE);
        PromptManager.showLoddingDialog(this);
    }

    //上拉加载更多
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Requests the page already held in page, which refreshData has moved one past the last
        // page loaded.
        getMyIdeabookDetail(ideabookid, page);
    }

    /**
     * 上传图片
     *
     * @param path
     */
    public void uploadHeadRequest(String path) {
        // The listener is registered on the shared UploadFileUtil instance before the upload
        // starts, so onUploadDone reaches this activity.
        UploadFileUtil.getInstance().setOnUploadProcessListener(IdeabookDetailActivity.this);
        String file = "file";

        if (path == null) {
            Toast.makeText(this, "数据丢失了", Toast.LENGTH_SHORT).show();
        } else if (path != null) {
            // The file is posted under the form field name "file" to the image base URL, with no
            // extra fields.
            UploadFileUtil.getInstance().uploadFile(path, file, RequestUrl.BASE_IMAGE_URL, new HashMap<String, String>(),
                    IdeabookDetailActivity.this);
            PromptManager.showLoddingDialog(IdeabookDetailActivity.this);
        }
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // The base class calls this after binding its view model, and the cast gives refreshData
        // access to this screen's parsed results.
        this.presentModel = (IdeabookDetailViewModel) baseViewModel;
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
        // Every failed request, whatever its method, shows the no-network view and ends the pull
        // animation with FAIL.
        iv_empty.setVisibility(View.VISIBLE);
        iv_empty.isNetWork(0);
        iv_empty.setTvNullTxt(getString(R.string.base_no_net));
        pullLayoutIdeas.refreshFinish(PullToRefreshLayout.FAIL);
        PromptManager.closeLoddingDialog();
        if (token.method.equals("getIdeaBook")) {
            Log.i("TAG_ERROE", errorMsg);
        }
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
               // The loading dialog is closed first, for every method, before the reply is sorted
               // by token.method.
               PromptManager.closeLoddingDialog();
        String method = token.method;
        if (method.equals("getIdeaBookDetail")) {
            mIdeabookDetail = presentModel.ideabookDetail;
            if (mIdeabookDetail != null) {
                ideaItemDetail = mIdeabookDetail.getData();
                // The previous list is kept, because the line below overwrites ideaDetailList with
                // only the page just received.
                ArrayList<IdeabookDetail.IdeaItemDetail> loadedList = ideaDetailList;
                ideaDetailList = ideaItemDetail.getList();
                // Page "1" replaces the adapter's data; an empty first page clears the grid and
                // only shows a toast.
                if ("1".equals(page)) {
                    if (ideaDetailList != null&&ideaDetailList.size()>0) {
                        mBookDetailAdapter.setData(null);
                        mBookDetailAdapter.setData(ideaDetailList);
                        iv_empty.setVisibility(View.GONE);
                        pullLayoutIdeas.setVisibility(View.VISIBLE);
                        pullGridIdeas.setAdapter(mBookDetailAdapter);
                    }else{
                        Toast.makeText(IdeabookDetailActivity.this, "暂无灵感，快快上传", Toast.LENGTH_SHORT).show();
                        mBookDetailAdapter.setData(null);
                        mBookDetailAdapter.notifyDataSetChanged();
                    }
                    } else {
                    if (ideaDetailList != null&&ideaDetailList.size()>0) {
                        ArrayList<IdeabookDetail.IdeaItemDetail> pageList = ideaDetailList;
                        if (loadedList != null) {
                            // Later pages are appended: the saved list plus the new page, so
                            // position-1 indexing keeps matching the adapter, which receives just
                            // the new page through addData.
                            ideaDetailList = new ArrayList<IdeabookDetail.IdeaItemDetail>(loadedList);
                            ideaDetailList.addAll(pageList);
                        }
                        mBookDetailAdapter.addData(pageList);
                        mBookDetailAdapter.notifyDataSetChanged();
                    } else {
                        ideaDetailList = loadedList;
                        //没有更多数据了
                        page = String.valueOf(Integer.parseInt(page) - 1);
                        Toast.makeText(IdeabookDetailActivity.this, "没有更多的数据", Toast.LENGTH_SHORT).show();
                    }
                }
                pullLayoutIdeas.refreshFinish(PullToRefreshLayout.SUCCEED);
                // After any successful reply page goes up by one, for example from "1" to "2",
                // including after an empty first page.
                page = String.valueOf(Integer.parseInt(page) + 1);
            }

        } else if (method.equals("getPictureDeleteImgs")) {
            try {
                BaseBean deleteListBean = presentModel.deleteListBean;
                if (deleteListBean != null) {
                    String code = deleteListBean.getCode();
                    // Only code "0" counts as success. The screen then leaves delete mode, which
                    // also clears the selection, and reloads from page 1.
                    if ("0".equals(code)) {
                        editChange();
                        shuaXin();
                    }
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        } else if (method.equals("getPictureAddPics")) {
            // Each picture added after an upload reloads the grid from page 1.
            shuaXin();
        }
    }

    private void showDeleteDialog() {//显示删除对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定删除选中图片吗?");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Confirming sends the ids set in onClick when the delete button was
                        // pressed; the reply is handled under "getPictureDeleteImgs".
                        mChooseList.addAll(mBookDetailAdapter.getDelList());
                        deleteImgs(ids, ideabookid);
                    }
                });

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Cancel sets the delete flag from show_delicon, the adapter flag captured
                        // in onCreate, then clears the selection and hides the footer.
                        SHOW_DELICON = !show_delicon;
                        mBookDetailAdapter.setSHOW_DELICON(SHOW_DELICON);
                        footDetail.setVisibility(View.GONE);
                        mBookDetailAdapter.removeAll();
                        mBookDetailAdapter.notifyDataSetChanged();
                    }
                });
        builder.show();
    }

    /**
     * 获取剩余的RAM空间
     *
     * @param context
     * @return 以MB为单位
     */
    private long getAvailMemory(Context context) {
        // 获取android当前可用内存大小
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // availMem is in bytes and is divided by 1024*1024 to give whole megabytes, so 536870912
        // bytes gives 512.
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // mi.availMem; 当前系统的可用内存
        Log.d(TAG, "可用内存---->>>" + mi.availMem / (1024 * 1024));
        return mi.availMem / (1024 * 1024);
    }

    // 清除手机内存
    private void clearInternalMemory() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Lists the running app processes. The package of every process whose importance value is
        // above 200 is passed to killBackgroundProcesses, which needs the
        // KILL_BACKGROUND_PROCESSES permission. The before and after memory figures are only
        // logged.
        List<ActivityManager.RunningAppProcessInfo> infoList = am.getRunningAppProcesses();
        am.getRunningServices(100);

        long beforeMem = getAvailMemory(this);
        Log.d(TAG, "-----------before memory info : " + beforeMem);
        int count = 0;
        if (infoList != null) {
            for (int i = 0; i < infoList.size(); ++i) {
                ActivityManager.RunningAppProcessInfo appProcessInfo = infoList.get(i);
                Log.d(TAG, "process name : " + appProcessInfo.processName);
                Log.d(TAG, "importance : " + appProcessInfo.importance);
                // 数值大于200(IMPORTANCE_VISIBLE)的进程都是非可见进程，可以杀死
                if (appProcessInfo.importance > 200) {
                    String[] pkgList = appProcessInfo.pkgList;
                    for (int j = 0; j < pkgList.length; ++j) {
                        Log.d(TAG, "It will be killed, package name : " + pkgList[j]);
                        am.killBackgroundProcesses(pkgList[j]);
                        count++;
                    }
                }
            }
        }

        getAvailMemory(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the upload cell opens IdeaUpLoadActivity with request code 0, and the chosen
        // paths come back through onActivityResult.
        if (position == 0) {//上传
            Route.route().nextController(this, IdeaUpLoadActivity.class.getName(), 0);
            clearInternalMemory();
        } else {//跳转到大图
            // While an operate view is open, the first tap on any picture only closes it.
            if (SHOW_OPERATEVIEW != -1) {
                SHOW_OPERATEVIEW = -1;
                mBookDetailAdapter.SHOW_OPERATEVIEW = -1;
                mBookDetailAdapter.notifyDataSetChanged();
            } else {
                // A local list that shadows the field: the adapter's current selection of
                // positions, stored as strings such as "3".
                ArrayList<String> mChooseList = mBookDetailAdapter.getDelList();
                if (SHOW_DELICON) {
                    // In delete mode a tap toggles that position in the adapter's selection;
                    // otherwise the picture's imgid, at index position-1, opens the full-size
                    // gallery.
                    if (mChooseList.contains(position + "")) {
                        mBookDetailAdapter.removeDelPostion(position);
                    } else {
                        mBookDetailAdapter.addDelPosition(position);
                    }
                    mBookDetailAdapter.notifyDataSetChanged();
                } else {
                    if (ideaDetailList != null) {
                        String imgid = ideaDetailList.get(position - 1).getImgid();
                        Intent mIntent = new Intent(this, GalleryResultActivity.class);
                        mIntent.putExtra("imgid", imgid);
                        Route.route().nextControllerWithIntent(this, GalleryResultActivity.class.getName(), Route.WITHOUT_RESULTCODE, mIntent);
                    }
                }
                // The move and delete footer is shown only while at least one position is
                // selected.
                if (mChooseList != null && mChooseList.size() > 0) {
                    footDetail.setVisibility(View.VISIBLE);
                    mBookDetailAdapter.notifyDataSetChanged();
                } else {
                    footDetail.setVisibility(View.GONE);
                    mBookDetailAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Counts finished uploads, whether they succeeded or not; successImgCount counts those whose
     * response code was 0.
     */
    int resultCount = 0;
    int successImgCount = 0;

    @Override
    public void onUploadDone(int responseCode, String message, int tag) {
        PromptManager.closeLoddingDialog();
        resultCount++;
        Gson gson = new Gson();
        // The upload response is parsed as a HeadPhotoBean. A code of 0 passes the new fileid to
        // addIdeas, and any other code only raises resultCount.
        HeadPhotoBean bean = gson.fromJson(message, HeadPhotoBean.class);
        if (bean != null) {
            if (bean.getCode() == 0) {
                successImgCount++;
                addIdeas(bean.getData().getFileid());
            }
        }
        System.out.println("resultCount" + resultCount + "---successImgCount" + successImgCount);
    }


    @Override
    public void onUploadProcess(int uploadSize) {
    }

    @Override
    public void initUpload(int fileSize) {
    }


    private void initYoumengShare() {
        // Gets the social share service by its descriptor string and applies a global config with
        // its toasts turned off.
        mController = UMServiceFactory.getUMSocialService("com.renvora.yuyue.myshare");
        SocializeConfig config = SocializeConfig.getSocializeConfig();
        config.closeToast();
        mController.setGlobalConfig(config);
    }

    @Override
    public void noNetWork() {
        PromptManager.closeLoddingDialog();
        // Without a network the grid is hidden and only the no-data view is shown; reLoad brings
        // the data back from page 1.
        pullLayoutIdeas.setVisibility(View.GONE);
        iv_empty.setVisibility(View.VISIBLE);
        iv_empty.isNetWork(0);
    }

    @Override
    public void reLoad() {
        // The no-data view's reload button restarts from page 1 without a loading dialog; a
        // successful reply hides that view again.
        page = "1";
        getMyIdeabookDetail(ideabookid, page);
    }
}
