/*
 * Loads a topic and its paged replies through the getCommuMainTopicDetail task and shows them in a
 * ListView. The list header holds the cover, author bar, an optional video, the body, the goods
 * and the likers, and each reply is a row. Every request goes through doTask and returns in
 * refreshData, which branches on the method name and reads the matching bean from
 * TopicDetailViewModel, or in requestFailedHandle or noNetWork when it fails. Row holders call the
 * public setters (position, like target, delete target) before they trigger a like, menu or reply,
 * so those fields decide which item the next result applies to. Successful replies and edits, and
 * OK returns from login or recording, reload page 1.
 */
package com.renvora.yuyue.controller.community;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.mvvm.BaseActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.oninterface.ConfirmDialogBtnClickListener;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.CommonUtil;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.TopicDetailAdapter;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.dialog.DeleteTopicDailog;
import com.renvora.yuyue.holder.TopicContentHolder;
import com.renvora.yuyue.holder.TopicGoodsHolder;
import com.renvora.yuyue.holder.TopicHeadHolder;
import com.renvora.yuyue.holder.TopicLikeHolder;
import com.renvora.yuyue.holder.TopicVideoHolder;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.MainTopicDetail;
import com.renvora.yuyue.networkservice.model.mallbean.ContentBean;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.viewmodel.TopicDetailViewModel;
import com.renvora.yuyue.widget.IconView;
import com.renvora.yuyue.widget.TitleBarView;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 话题详情: the topic with its video, body, goods, likers and reply floors; reply, like, save and
 * the edit / delete / report menu.
 */
public class TopicDetailActivity extends CommonBaseActivity implements View.OnClickListener, BaseActivity.NoNet {
    /**
     * Intent extra keys read in onCreate; only TOPIC_ID is required.
     */
    public static final String TOPIC_ID = "topic_id";
    public static final String COMMENT_CLICK = "comment_click";
    public static final String SHOW_SUBJECT = "show_subject";
    public static final String COVER_IMG = "cover_img";
    public static final String BACK_NAME = "back_name";
    /**
     * Request codes for screens opened from here; a RESULT_OK return from either one reloads page
     * 1.
     */
    private static final int LOGIN_CODE = 100;
    private static final int RECORDER_CODE = 101;

    /**
     * Opens the editor for the main topic; set by TopicContentHolder.
     */
    public interface TopicEdit {
        void edit(String topicId, String content, String title);
    }

    private TopicDetailViewModel mViewModel;
    private TitleBarView mTitle;
    private PullToRefreshLayout mRefreshLayout;
    private ListView mListView;
    private RelativeLayout mErrorView;
    private EditText mInputText;
    private IconView mLikeIcon;
    private TextView mLikeCount;
    private IconView mSaveIcon;
    private LinearLayout mHeader;
    private ImageView mCover;

    private TopicHeadHolder mHeadHolder;
    private TopicContentHolder mContentHolder;
    private TopicGoodsHolder mGoodsHolder;
    private TopicLikeHolder mLikeHolder;
    private TopicVideoHolder mVideoHolder;
    private TopicDetailAdapter mAdapter;
    /**
     * Set from outside through setTopicEditListener; while it is null, choosing edit on the main
     * topic does nothing.
     */
    private TopicEdit mTopicEdit;

    private String mTopicId;
    private String mCoverImg;
    private boolean mShowSubject;
    /**
     * 1-based page of replies. Load-more raises it before the request, and it is stepped back when
     * that page fails or comes back empty.
     */
    private int mPage = 1;
    /**
     * Null until the first successful detail reply; onClick ignores every button except back and
     * retry until then.
     */
    private MainTopicDetail.MainTopicData mData;
    private List<MainTopicDetail.ReplytopicInfo> mReplyList = new ArrayList<>();

    /**
     * Index into mReplyList of the reply the last row action targets; it is checked against the
     * list size before use because a reload can shrink the list.
     */
    private int mPosition;
    /**
     * True: a like result toggles the topic itself. False: it toggles the reply at mPosition.
     */
    private boolean mLikeMainTopic = true;
    /**
     * True while the menu, delete or report targets the main topic; it also picks the report type
     * and the delete dialog text.
     */
    private boolean mIsDelMainTopic = true;
    /**
     * Decides whether the next send replies to the main topic or to the floor held in
     * mReplyTopicId and mReplyUid.
     */
    private boolean isCommentMainTopic = true;
    private String mReplyTopicId;
    private String mReplyUid;
    /**
     * Id passed to the last showMenu call; the edit and delete requests send it for a topic or a
     * reply alike.
     */
    private String mMenuId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        setNoNetListner(this);
        Intent intent = getIntent();
        mTopicId = intent.getStringExtra(TOPIC_ID);
        // Without an id nothing can load, so the screen closes at once, and the return stops the
        // rest of onCreate from running.
        if (TextUtils.isEmpty(mTopicId)) {
            Toast.makeText(this, "话题不存在", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        mShowSubject = intent.getBooleanExtra(SHOW_SUBJECT, false);
        mCoverImg = intent.getStringExtra(COVER_IMG);
        initView(intent.getStringExtra(BACK_NAME));
        PromptManager.showLoddingDialog(this);
        getTopicDetail();
        // Opened from a comment button, the screen starts with focus in the reply field.
        if (intent.getBooleanExtra(COMMENT_CLICK, false)) {
            mInputText.requestFocus();
        }
    }

    private void initView(String backName) {
        mTitle = (TitleBarView) findViewById(R.id.topic_detail_title);
        mTitle.titleHeaderLeftIv.setText(TextUtils.isEmpty(backName) ? getString(R.string.fanhui) : backName);
        mTitle.titleHeaderLeftIv.setOnClickListener(this);
        mTitle.titleHeaderTitleTv.setText(R.string.topic_detail_title);
        mTitle.titleHeaderRight1Iv.setText(R.string.topic_detail_more);
        mTitle.titleHeaderRight1Iv.setOnClickListener(this);

        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.topic_detail_refresh);
        mListView = (ListView) findViewById(R.id.topic_detail_listview);
        mErrorView = (RelativeLayout) findViewById(R.id.net_error);
        mErrorView.setOnClickListener(this);
        mInputText = (EditText) findViewById(R.id.topic_detail_input);
        mLikeIcon = (IconView) findViewById(R.id.topic_detail_bottom_like);
        mLikeCount = (TextView) findViewById(R.id.topic_detail_bottom_like_count);
        mSaveIcon = (IconView) findViewById(R.id.topic_detail_bottom_save);
        findViewById(R.id.topic_detail_send).setOnClickListener(this);
        mLikeIcon.setOnClickListener(this);
        mSaveIcon.setOnClickListener(this);

        mHeader = new LinearLayout(this);
        mHeader.setOrientation(LinearLayout.VERTICAL);
        // The cover view is inflated once and reused; showTopic adds it to the header only for
        // subjects.
        mCover = (ImageView) UIUtils.inflate(R.layout.item_topic_content_iv);
        mHeadHolder = new TopicHeadHolder(this);
        mContentHolder = new TopicContentHolder(this);
        mGoodsHolder = new TopicGoodsHolder(this);
        mLikeHolder = new TopicLikeHolder(this);
        // The header is added before setAdapter, which older Android versions require for list
        // header views.
        mListView.addHeaderView(mHeader);
        // The adapter starts empty and receives mReplyList from refreshData.
        mAdapter = new TopicDetailAdapter(this, new ArrayList<MainTopicDetail.ReplytopicInfo>());
        mListView.setAdapter(mAdapter);

        mRefreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down restarts at page 1, which also rebuilds the header.
                mPage = 1;
                getTopicDetail();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is raised before the request; refreshData or detailFailed steps it back
                // if that page gives nothing.
                mPage++;
                getTopicDetail();
            }
        });
    }

    private void getTopicDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("topicid", mTopicId);
        params.put("page", "" + mPage);
        params.put("requestType", "1");
        doTask("getCommuMainTopicDetail", params);
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        mViewModel = (TopicDetailViewModel) baseViewModel;
    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);
        // The loading dialog is closed for every method's result.
        PromptManager.closeLoddingDialog();
        String method = token.method;
        if (method.equals("getCommuMainTopicDetail")) {
            // Both finish calls are made because either gesture may have started the request.
            mRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            mRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            mErrorView.setVisibility(View.GONE);
            MainTopicDetail detail = mViewModel.mMainTopicDetail;
            // An error reply shows the server message when there is one and leaves the header and
            // list as they were.
            if (detail == null || !"0".equals(detail.getCode()) || detail.getData() == null) {
                if (detail != null) ToastUtils.showShort(this, detail.getMsg());
                return;
            }
            mData = detail.getData();
            List<MainTopicDetail.ReplytopicInfo> replies = mData.getReplytopic();
            // Page 1 clears the replies and rebuilds the header. A later page with no replies
            // steps back: if page 3 is empty, mPage returns to 2, so the next load-more asks for 3
            // again.
            if (mPage == 1) {
                mReplyList.clear();
                showTopic();
            } else if (replies == null || replies.isEmpty()) {
                mPage--;
                Toast.makeText(this, "没有更多数据了", Toast.LENGTH_SHORT).show();
            }
            // On page 1 the list was just cleared, so this replaces it; on later pages it appends.
            if (replies != null) mReplyList.addAll(replies);
            mAdapter.setDatas(mReplyList);
        } else if (method.equals("getCommuLikeTopic")) {
            onLiked(mViewModel.mLikeBean);
        } else if (method.equals("getCommuSaveTopic")) {
            BaseBean bean = mViewModel.mCollectedBean;
            if (checkCode(bean)) {
                // The local flag flips only after the server accepts: "1" becomes "0", and any
                // other value becomes "1".
                mData.setIs_saved("1".equals(mData.getIs_saved()) ? "0" : "1");
                showBottom();
            }
        } else if (method.equals("getCommuRemoveTopic")) {
            if (checkCode(mViewModel.mRemoveTopicBean)) {
                Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
                // Deleting the main topic closes the screen; a reply is removed by its index
                // instead.
                if (mIsDelMainTopic) {
                    finish();
                } else if (mPosition < mReplyList.size()) {
                    mReplyList.remove(mPosition);
                    mAdapter.setDatas(mReplyList);
                }
            }
        } else if (method.equals("getCommuReplyMainTopic")) {
            // Both reply beans are reduced to a code and a message, so onReplied handles both
            // reply kinds the same way.
            onReplied(mViewModel.mReplyMainTopicBean == null ? null
                    : new String[]{mViewModel.mReplyMainTopicBean.getCode(), mViewModel.mReplyMainTopicBean.getMsg()});
        } else if (method.equals("getCommuReplyTopic")) {
            onReplied(mViewModel.mReplyTopicBean == null ? null
                    : new String[]{mViewModel.mReplyTopicBean.getCode(), mViewModel.mReplyTopicBean.getMsg()});
        } else if (method.equals("getCommuEditTopic")) {
            if (checkCode(mViewModel.mEditTopicBean)) {
                reload();
            }
        } else if (method.equals("getStreamStatus")) {
            // The video holder exists only if the topic arrived with stream info.
            if (mVideoHolder != null) mVideoHolder.refreshData(mViewModel.mStreamStatus);
        }
    }

    /**
     * Rebuilds the header from page 1: cover (专题), title bar, video, body and tags, goods, likers.
     */
    private void showTopic() {
        // The header is emptied on each page-1 load so that reloads do not stack duplicate views.
        mHeader.removeAllViews();
        // A cover passed in the intent wins over the server's cover_img; it is shown only when
        // SHOW_SUBJECT was set and some cover exists.
        String cover = TextUtils.isEmpty(mCoverImg) ? mData.getCover_img() : mCoverImg;
        if (mShowSubject && !TextUtils.isEmpty(cover)) {
            GlobleLoadImage.loadImage(cover, R.mipmap.load_default_710x550, R.mipmap.load_default_710x550, mCover, this);
            mHeader.addView(mCover);
        }
        mHeadHolder.setData(mData);
        mHeader.addView(mHeadHolder.getRootView());
        MainTopicDetail.StreamInfo stream = mData.getStream_info();
        if (stream != null) {
            // The video holder is created once and reused across reloads; the lifecycle methods at
            // the end forward to it.
            if (mVideoHolder == null) mVideoHolder = new TopicVideoHolder(this, null);
            mVideoHolder.setRecorderData(mData.getIs_self(), mTopicId, stream.getStream_img());
            mVideoHolder.setData(stream);
            mHeader.addView(mVideoHolder.getRootView());
        }
        mContentHolder.setTagData(mData.getTag());
        mContentHolder.setData(mData.getContent());
        mHeader.addView(mContentHolder.getRootView());
        MainTopicDetail.Adinfo ad = mData.getAdinfo();
        // Goods are shown only when the ad has a non-empty id.
        if (ad != null && !TextUtils.isEmpty(ad.getId())) {
            mGoodsHolder.setData(ad);
            mHeader.addView(mGoodsHolder.getRootView());
        }
        // The likers block appears only when at least one liker is listed.
        List<MainTopicDetail.LikeInfo> like = mData.getLike();
        if (like != null && like.size() > 0) {
            mLikeHolder.setData(like);
            mLikeHolder.setLikeCount("" + mData.getLike_count());
            mHeader.addView(mLikeHolder.getRootView());
        }
        // The body's first image and first text entry, found by firstOf, go to the adapter with
        // the title and the subject flag.
        mAdapter.setIntentData(firstOf(mData.getContent(), "image"), mData.getTitle(), mShowSubject,
                firstOf(mData.getContent(), "text"), null);
        showBottom();
    }

    private void showBottom() {
        // "1" means liked or saved; any other value shows the plain icon.
        mLikeIcon.setText("1".equals(mData.getIs_liked()) ? getString(R.string.xihuant) : getString(R.string.xihuan));
        mLikeCount.setText("" + mData.getLike_count());
        mSaveIcon.setText("1".equals(mData.getIs_saved()) ? getString(R.string.shoucangt) : getString(R.string.shoucang));
    }

    /**
     * First entry of the given type in the body JSON, or null.
     */
    private String firstOf(String content, String type) {
        try {
            // The body is parsed on every call. Any exception while parsing or scanning, including
            // a body that parses to null, is caught and gives null. Example: for
            // [{"type":"text","data":"hi"},{"type":"image","data":"a.jpg"}] and type "image", the
            // result is "a.jpg".
            List<ContentBean> list = new Gson().fromJson(content, new TypeToken<List<ContentBean>>() {
            }.getType());
            for (ContentBean bean : list) {
                if (type.equals(bean.getType())) return bean.getData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void onLiked(BaseBean bean) {
        if (!checkCode(bean)) return;
        // Main topic: is_liked "1" turns to "0" and the count drops by one, otherwise it turns to
        // "1" and the count rises; 5 likes then an unlike gives 4.
        if (mLikeMainTopic) {
            boolean liked = "1".equals(mData.getIs_liked());
            mData.setIs_liked(liked ? "0" : "1");
            mData.setLike_count(mData.getLike_count() + (liked ? -1 : 1));
            showBottom();
        } else if (mPosition < mReplyList.size()) {
            MainTopicDetail.ReplytopicInfo info = mReplyList.get(mPosition);
            // Reply rows keep is_liked as an int and like_count as a string, so the count is
            // parsed, changed and written back as text ("7" becomes "8" on a new like). A
            // non-numeric count stays unchanged while the flag still flips.
            boolean liked = info.getIs_liked() == 1;
            info.setIs_liked(liked ? 0 : 1);
            try {
                info.setLike_count("" + (Integer.parseInt(info.getLike_count()) + (liked ? -1 : 1)));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    private void onReplied(String[] codeMsg) {
        if (codeMsg == null) return;
        // 40005 opens the login screen with LOGIN_CODE, and a successful login then reloads.
        if ("40005".equals(codeMsg[0])) {
            Route.route().nextController(this, LoginActivity.class.getName(), LOGIN_CODE);
        } else if ("0".equals(codeMsg[0])) {
            mInputText.setText("");
            CommonUtil.KeyBoardCancel(this);
            // After a successful send, the input goes back to targeting the main topic.
            isCommentMainTopic = true;
            mInputText.setHint("");
            reload();
        } else {
            Toast.makeText(this, codeMsg[1], Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True for code 0; code 40005 opens the login screen, other codes show the server message.
     */
    private boolean checkCode(BaseBean bean) {
        // A null bean (no reply parsed) counts as a failure and shows no message.
        if (bean == null) return false;
        if ("0".equals(bean.getCode())) return true;
        if ("40005".equals(bean.getCode())) {
            Route.route().nextController(this, LoginActivity.class.getName(), LOGIN_CODE);
        } else {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    private void reload() {
        mPage = 1;
        getTopicDetail();
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);
        PromptManager.closeLoddingDialog();
        ToastUtils.showShort(this, errorCode + " : " + errorMsg);
        detailFailed(token.method);
    }

    /**
     * A failed page leaves the page counter on the last page that loaded.
     */
    private void detailFailed(String method) {
        if ("getCommuMainTopicDetail".equals(method)) {
            mRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
            mRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
            // The counter never drops below 1; if load-more from 2 to 3 fails, it goes back to 2.
            if (mPage > 1) mPage--;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and cancelled returns, are ignored.
        if ((requestCode == LOGIN_CODE || requestCode == RECORDER_CODE) && resultCode == RESULT_OK) {
            reload();
        }
    }

    /**
     * Called by a row before it starts an action, so the result handlers know which reply it was.
     */
    public void setPosition(int position) {
        mPosition = position;
    }

    public void setLikeMainTopic(boolean likeMainTopic) {
        mLikeMainTopic = likeMainTopic;
    }

    public void setIsDelMainTopic(boolean isDelMainTopic) {
        mIsDelMainTopic = isDelMainTopic;
    }

    public void setTopicEditListener(TopicEdit topicEdit) {
        mTopicEdit = topicEdit;
    }

    /**
     * Replies to a floor (touid "0") or to a user under it at the next send.
     */
    public void showSoftInput(String topicid, String userName, String touid) {
        // Stored for sendReply, which uses this target while isCommentMainTopic is false.
        mReplyTopicId = topicid;
        mReplyUid = touid;
        isCommentMainTopic = false;
        mInputText.requestFocus();
        // The hint shows whether the reply goes to the floor or to a named user.
        mInputText.setHint("0".equals(touid) ? "回复楼层:" : getString(R.string.comment) + userName + ":");
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(mInputText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Own topic or floor: edit and delete; someone else's: report.
     */
    public void showMenu(String isSelf, final String id, final String uid) {
        mMenuId = id;
        final boolean self = "1".equals(isSelf);
        // For one's own item the order is edit then delete, which matches which 0 and 1 below.
        String[] items = self ? new String[]{getString(R.string.community_edit), getString(R.string.base_delete)}
                : new String[]{getString(R.string.report)};
        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // For someone else's item the only entry is report, so which is not checked.
                if (!self) {
                    report(id, uid);
                } else if (which == 0) {
                    edit();
                } else {
                    delete();
                }
            }
        }).show();
    }

    private void report(String id, String uid) {
        Intent intent = new Intent(this, ReportActivity.class);
        // The report type comes from mIsDelMainTopic, so callers set that flag before showMenu, as
        // onClick does for the title bar.
        intent.putExtra(ReportActivity.REPORT_TYPE, mIsDelMainTopic ? ReportActivity.TYPE_TOPIC : ReportActivity.TYPE_COMMENT);
        intent.putExtra(ReportActivity.REPORT_TYPE_ID, id);
        intent.putExtra(ReportActivity.REPORTED_UID, uid);
        Route.route().nextControllerWithIntent(this, ReportActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
    }

    private void edit() {
        // Editing the main topic is handed to TopicEdit; a reply is edited in a dialog here.
        if (mIsDelMainTopic) {
            if (mTopicEdit != null) mTopicEdit.edit(mTopicId, mData.getContent(), mData.getTitle());
            return;
        }
        final EditText editText = new EditText(this);
        if (mPosition < mReplyList.size()) {
            // The dialog is prefilled with the reply's first text entry.
            editText.setText(firstOf(mReplyList.get(mPosition).getContent(), "text"));
        }
        new AlertDialog.Builder(this).setTitle(R.string.community_edit).setView(editText)
                .setPositiveButton(R.string.base_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = editText.getText().toString();
                        // Empty text sends nothing, but the dialog still closes.
                        if (TextUtils.isEmpty(text)) return;
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("topicid", mMenuId);
                        params.put("content", toContent(text));
                        // The main topic's category is sent, even when a reply is edited.
                        params.put("category_id", mData.getCategory_id());
                        params.put("requestType", "2");
                        PromptManager.showLoddingDialog(TopicDetailActivity.this);
                        doTask("getCommuEditTopic", params);
                    }
                }).setNegativeButton(R.string.base_cancel, null).show();
    }

    private void delete() {
        DeleteTopicDailog dialog = new DeleteTopicDailog(this, new ConfirmDialogBtnClickListener() {
            @Override
            public void onOKBtnClick() {
                HashMap<String, Object> params = new HashMap<>();
                params.put("topicid", mMenuId);
                params.put("requestType", "2");
                PromptManager.showLoddingDialog(TopicDetailActivity.this);
                doTask("getCommuRemoveTopic", params);
            }

            @Override
            public void onCancelBtnClick() {
            }
        });
        // The main topic keeps the dialog's default text; a reply gets its own question.
        if (!mIsDelMainTopic) dialog.setContent("确定要删除这条回复吗?");
        dialog.show();
    }

    /**
     * Replies carry the same body format as topics: [{"type":"text","data":...}].
     */
    private String toContent(String text) {
        HashMap<String, String> bean = new HashMap<>();
        bean.put("type", "text");
        bean.put("data", text);
        // "hi" becomes a one-element array whose object holds type "text" and data "hi".
        return new Gson().toJson(Collections.singletonList(bean));
    }

    private void sendReply() {
        String content = mInputText.getText().toString();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "回复的内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("requestType", "2");
        PromptManager.showLoddingDialog(this);
        // Main-topic replies are wrapped by toContent, while floor replies send the raw text plus
        // the floor id and the target user.
        if (isCommentMainTopic) {
            params.put("maintopicid", mTopicId);
            params.put("content", toContent(content));
            doTask("getCommuReplyMainTopic", params);
        } else {
            params.put("topicid", mReplyTopicId);
            params.put("touid", mReplyUid);
            params.put("content", content);
            doTask("getCommuReplyTopic", params);
        }
    }

    @Override
    public void onClick(View v) {
        // Back and retry work before the data has loaded; the remaining buttons need mData.
        if (v == mTitle.titleHeaderLeftIv) {
            finish();
        } else if (v.getId() == R.id.net_error) {
            PromptManager.showLoddingDialog(this);
            reload();
        } else if (mData == null) {
            return;
        } else if (v == mTitle.titleHeaderRight1Iv) {
            // The title-bar menu always targets the main topic.
            setIsDelMainTopic(true);
            showMenu(mData.getIs_self(), mTopicId, mData.getUid());
        } else if (v.getId() == R.id.topic_detail_send) {
            sendReply();
        } else if (v.getId() == R.id.topic_detail_bottom_like) {
            // The like target is set to the main topic before the request, so onLiked toggles the
            // topic.
            setLikeMainTopic(true);
            HashMap<String, Object> params = new HashMap<>();
            params.put("topicid", mTopicId);
            params.put("ownerid", mData.getUid());
            params.put("requestType", "2");
            PromptManager.showLoddingDialog(this);
            doTask("getCommuLikeTopic", params);
        } else if (v.getId() == R.id.topic_detail_bottom_save) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("topicid", mTopicId);
            params.put("requestType", "2");
            PromptManager.showLoddingDialog(this);
            doTask("getCommuSaveTopic", params);
        }
    }

    @Override
    public void noNetWork() {
        // Only the pull-down state is reset here; noNetWork(String) also resets load-more and the
        // page through detailFailed.
        mRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
        PromptManager.closeLoddingDialog();
    }

    @Override
    public void noNetWork(String method) {
        noNetWork();
        detailFailed(method);
        // The error view appears only when nothing has loaded yet; a topic that already loaded
        // stays visible.
        if ("getCommuMainTopicDetail".equals(method) && mData == null) {
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The video holder follows the activity's lifecycle.
        if (mVideoHolder != null) mVideoHolder.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mVideoHolder != null) mVideoHolder.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoHolder != null) mVideoHolder.onDestroy();
    }
}
