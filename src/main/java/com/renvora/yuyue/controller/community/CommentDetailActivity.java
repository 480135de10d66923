/*
 * Shows one community comment in detail: the author header, a grid of users who liked it and a
 * paged list of replies, plus an input for replying and a share button. onCreate reads the comment
 * id and share fields from the intent, builds the views, then requests page 1 through doTask. The
 * base activity hands each result to refreshData or requestFailedHandle, keyed by the task method
 * name, and the bound SubTopicDetailViewModel holds the parsed beans. mPage, isShowLoading and
 * mShowErrorView are shared between the request, the pull listener, the error view and the result
 * handlers. A reply goes out as a second task and, on success, is inserted at the top of the list
 * without a reload.
 */
package com.renvora.yuyue.controller.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.base.UserCenter;
import com.renvora.frame.mvvm.BaseActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.CommonUtil;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.frame.widget.RoundImageView;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.SubTopicDetailAdapter;
import com.renvora.yuyue.constacts.YuYueGlobalVariable;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.controller.myyuyue.SeeOtherActivity;
import com.renvora.yuyue.networkservice.model.Member;
import com.renvora.yuyue.networkservice.model.ReplyTopicBean;
import com.renvora.yuyue.networkservice.model.ShareContent;
import com.renvora.yuyue.networkservice.model.TopicCommentDetailBean;
import com.renvora.yuyue.networkservice.model.mallbean.ContentBean;
import com.renvora.yuyue.utils.CommShareUtils;
import com.renvora.yuyue.utils.TimeUtils;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.viewmodel.SubTopicDetailViewModel;
import com.renvora.yuyue.widget.IconView;
import com.renvora.yuyue.widget.TitleBarView;
import com.renvora.yuyue.widget.community.TopicItemDivider;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;
import com.renvora.yuyue.widget.pulltorefresh.PullableRecyclerView;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;

/**
 * Implements OnClickListener for the share, send and input-icon buttons, and NoNet so the base
 * activity can report a lost connection, either with or without the task method name.
 */
public class CommentDetailActivity extends CommonBaseActivity implements View.OnClickListener,BaseActivity.NoNet {
    private ImageView mUserIcon;
    private TextView mUserName;
    private IconView mTime;
    private LinearLayout mContent;
    /**
     * Intent extra holding the id sent as topicid in both the detail and the reply requests;
     * onCreate closes the screen when it is absent or empty.
     */
    public static final String COMMENT_ID="comment_id";
    private GridView mLikeContainer;

    private String mShareTitle;
    private String mShareDesc;
    private SubTopicDetailViewModel mPresentModel;
    private PullableRecyclerView mListView;
    private PullToRefreshLayout mRefreshLayout;
    private EditText mInputText;
    private String mTopicid;
    private String mReplytopicId;
    /**
     * Target of a reply to a comment: showSoftInput stores its touid argument here, and
     * commentTopic sends it as touid while isCommentMainTopic is false.
     */
    private String mReplyId;
    private String mReplyName;


    public static final String FIRST_IMG_ID="first_img_id";
    private String mShareFirstId;
    private SubTopicDetailAdapter mAdapter;
    private View mHeadView;
    private TitleBarView mTitle;
    private TextView mLikeCount;
    private RelativeLayout mLikeRL;
    public static final String SHARE_DESC="share_desc";
    public static final String SHARE_IMG_URL="share_img_url";
    public static final String MAIN_TOPIC_ID="main_topic_id";
    public static final String TITLE="title";
    public static final String IS_SUBJECT="is_subject";
    public static final String SHARE_SUBJECT_URL="share_url";

    private TopicCommentDetailBean mCommentBean;
    /**
     * Set once a detail request has shown the loading dialog; while it is true, later detail
     * requests do not show it again, though each result still closes it.
     */
    private boolean isShowLoading;
    /**
     * Next page to request. It starts at 1 and is reset to 1 by pull refresh, the error view and
     * the return from login. setSplitLine advances it only when a page brought comments, so an
     * empty load-more asks for the same page again next time.
     */
    private int mPage=1;
    /**
     * Becomes true after a pull refresh, and nothing sets it back; from then on noNetWork(String)
     * no longer shows the full-page error view.
     */
    private boolean mShowErrorView;
    private List<TopicCommentDetailBean.CommentInfo> mComment;
    private TopicCommentDetailBean.TopicCommentData mData;
    private List<TopicCommentDetailBean.CommentLikeInfo> mLike;
    private LikeAdapter mLikeAdapter;

    private String imgShareUrl;
    private RelativeLayout mErrorView;
    private boolean mIsSubject;
    private String mSubjectUrl;

    /**
     * Static share service created in initYoumengShare; onActivityResult and doShare both read it.
     */
    private static UMSocialService mController;
    public static final String TOPIC_FLAG="topic_flag";
    private View mSplitLine;
    /**
     * True when the input targets the main topic, which is sent with touid "0"; showSoftInput
     * clears it and a successful reply sets it back.
     */
    private boolean isCommentMainTopic = true;

    private static final String TYPE_IMAGE="image";
    private static final String TYEP_TEXT="text";
    private static final int RESULT_CODE=100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        setNoNetListner(this);
        Intent intent=getIntent();
        // An empty or absent id ends the activity before any view or request is set up.
        mTopicid=intent.getStringExtra(COMMENT_ID);
        if(TextUtils.isEmpty(mTopicid)){
            Toast.makeText(this,"话题不存在",Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }
        mShareTitle = intent.getStringExtra(TITLE);
        mShareFirstId=intent.getStringExtra(FIRST_IMG_ID);
        Log.d("qishe","comment"+mShareFirstId);
        mShareDesc=intent.getStringExtra(SHARE_DESC);
        mIsSubject=intent.getBooleanExtra(IS_SUBJECT,false);
        mSubjectUrl=intent.getStringExtra(SHARE_SUBJECT_URL);

        // initView must run before initData and initListener, because they use the list, the like
        // grid and the refresh layout that initView finds.
        initView();
        initData();
        initListener();
        getTopicComment(mTopicid, "" + mPage);
        initYoumengShare();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initListener() {
        mRefreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull refresh restarts paging at 1 and also stops the no-network error view
                // from appearing again.
                mPage = 1;
                mShowErrorView = true;
                getTopicComment(mTopicid, "" + mPage);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load more reuses mPage, which setSplitLine has already moved past the last page
                // that returned comments.
                getTopicComment(mTopicid, "" + mPage);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Single sign-on results from share platforms are passed to the share service when it has
        // a handler for this request code, before the login check below.
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null){
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

        if(requestCode==RESULT_CODE && resultCode==RESULT_OK){
            mPage = 1;
            getTopicComment(mTopicid, "" + mPage);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    private void initView() {
        initHeadView();
        mListView = (PullableRecyclerView) findViewById(R.id.sub_topic_detail_listview);
        // Vertical list; the header with author, content and likes is attached through the adapter
        // when page 1 arrives, not here.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mListView.setLayoutManager(manager);
        mListView.addItemDecoration(new TopicItemDivider(this, R.drawable.line));
        mRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pull_list_refresh);
        mErrorView = (RelativeLayout) findViewById(R.id.net_error);
        mErrorView.setOnClickListener(new NetErrorListener());
        mTitle = (TitleBarView) findViewById(R.id.sub_topic_detail_title);
        mTitle.titleHeaderLeftIv.setText(UIUtils.getResources().getString(R.string.fanhui));
        mTitle.titleHeaderTitleTv.setText(UIUtils.getString(R.string.commment_detail));
        mTitle.titleHeaderRight1Iv.setText(UIUtils.getString(R.string.fenxiang));
        // The right title button is routed in onClick by its id title_header_right1_iv and starts
        // doShare.
        mTitle.titleHeaderRight1Iv.setOnClickListener(this);

        findViewById(R.id.item_community_square_detail_send).setOnClickListener(this);
        findViewById(R.id.item_sq_huati_comment_input_icon).setOnClickListener(this);
        mInputText = (EditText) findViewById(R.id.item_community_square_detail_input);
    }

    public void initHeadView() {
        // The header is inflated once and kept; setHeadView refills the same views on every detail
        // result.
        mHeadView = UIUtils.inflate(R.layout.item_comment_detail_head);
        mLikeContainer = (GridView) mHeadView.findViewById(R.id.ll_zan_head);
        mLikeRL = (RelativeLayout) mHeadView.findViewById(R.id.item_comment_detail_like_rl);
        mUserIcon = (ImageView) mHeadView.findViewById(R.id.community_topic_icon);
        mUserName = (TextView) mHeadView.findViewById(R.id.community_topic_name);
        mTime = (IconView) mHeadView.findViewById(R.id.community_topic_time);
        mContent = (LinearLayout) mHeadView.findViewById(R.id.community_topic_detail_content);
        mLikeCount = (TextView) mHeadView.findViewById(R.id.item_comment_detail_like_count);
        mSplitLine = mHeadView.findViewById(R.id.item_comment_detail_split_line);
    }

    public void setHeadView() {
        // Needs mData from a successful detail result. Each result rebinds every field, so a
        // load-more response also refreshes the header text, the like count and the avatar
        // listener.
        String like_count = mData.getLike_count();
        final String ts = mData.getTs();
        final String uid = mData.getUid();
        String content = mData.getContent();
        String useravatar = mData.getUseravatar();
        String username = mData.getUsername();
        mUserName.setText(username);
        GlobleLoadImage.loadImage(useravatar, R.mipmap.load_default_head, R.mipmap.load_default_head, mUserIcon, this);
        mUserIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                load2SeeOther(uid);
            }
        });
        // If TimeUtils cannot parse ts, the raw timestamp string is shown instead.
        try {
            String timeFormat = TimeUtils.getTimeFormat(ts);
            mTime.setText(timeFormat);
        } catch (ParseException e) {
            e.printStackTrace();
            mTime.setText(ts);
        }
        setContent(content);
        mLikeCount.setText(like_count);
    }

    private void setContent(String content) {
        // Old children are removed so that a refresh or a later page does not append the same
        // content a second time.
        if (mContent.getChildCount() > 0) {
            mContent.removeAllViews();
        }
        Gson gson=new Gson();
        // content is a JSON array read as ContentBean items, each with a type and data; e.g.
        // [{"type":"text","data":"Nice"},{"type":"image","data":"<image address>"}] yields a
        // TextView followed by an ImageView, in array order.
        List<ContentBean> list=gson.fromJson(content, new TypeToken<List<ContentBean>>(){}.getType());
        // Each child gets the margin_10 dimension on the left and right and margin_5 on the top
        // and bottom.
        int left = UIUtils.getIntFromDimens(R.dimen.margin_10);
        int top = UIUtils.getIntFromDimens(R.dimen.margin_5);
        for(ContentBean bean:list){
            String type = bean.getType();
            String data = bean.getData();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(left, top, left, top);
            // Entries whose type is neither text nor image add no view.
            if (TYEP_TEXT.equals(type)) {
                TextView tv = new TextView(UIUtils.getContext());
                tv.setTextColor(UIUtils.getColor(R.color.textcolor_666666));
                tv.setLayoutParams(params);
                tv.setText(data);
                mContent.addView(tv);
            }else if(TYPE_IMAGE.equals(type)){
                ImageView iv= (ImageView) UIUtils.inflate(R.layout.item_topic_content_iv);
                iv.setLayoutParams(params);
                GlobleLoadImage.loadImage(data,R.mipmap.load_default_mid_square,iv,UIUtils.getContext());
                mContent.addView(iv);
            }
        }
    }



    /**
     * Opens the profile screen for uid without expecting a result; the header avatar uses it.
     */
    public void load2SeeOther(String uid) {
        Intent intent = new Intent(getApplication(), SeeOtherActivity.class);
        intent.putExtra("uid", uid);
        Route.route().nextControllerWithIntent(this, SeeOtherActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
    }

    private void initData() {
        // The null checks keep existing adapters if initData runs again; the like grid is given
        // its adapter either way.
        if (mAdapter == null) {
            mAdapter = new SubTopicDetailAdapter(this);
            mListView.setAdapter(mAdapter);
        }
        if (mLikeAdapter == null) {
            mLikeAdapter = new LikeAdapter();
        }
        mLikeContainer.setAdapter(mLikeAdapter);
        mInputText.setHint("");
    }

    /**
     * 获取话题信息
     */
    public void getTopicComment(String topicid, String page) {
        // Both first loads and later pages come through here under the method name
        // getCommuTopicDetail, which is how refreshData tells them apart from reply results.
        if (!isShowLoading) {
            PromptManager.showLoddingDialog(this);
            isShowLoading = true;
        }
        HashMap<String, Object> params = new HashMap<>();
        // requestType "1" marks the detail request; postReplyTopic sends "2".
        params.put("requestType", "1");
        params.put("topicid", topicid);
        params.put("page", page);
        doTask("getCommuTopicDetail",params);
    }

	@Override
	public void refreshData(TaskToken token) {
		super.refreshData(token);
        if (token.method.equals("getCommuTopicDetail")) {
            // A null bean skips all binding, but the pull state is still ended and the dialog
            // closed below.
            mCommentBean = mPresentModel.mCommentDetailBean;
            mErrorView.setVisibility(View.GONE);
            if (mCommentBean != null) {
                mData = mCommentBean.getData();
                mComment = mData.getComment();
                setHeadView();
                List<TopicCommentDetailBean.CommentLikeInfo> like = mData.getLike();
                // The like row is hidden when nobody liked the comment. The grid still receives
                // the list, and a null list counts as zero items.
                if (like != null && like.size() > 0) {
                    mLikeRL.setVisibility(View.VISIBLE);
                } else {
                    mLikeRL.setVisibility(View.GONE);
                }
                mLikeAdapter.setData(like, true);
                // flag records whether this page carried any comments; it decides between
                // replacing, appending or the no-more toast, and it drives paging.
                boolean flag=false;
                if (mComment != null && mComment.size() > 0) {
                    flag=true;
                }
                    // Page 1 attaches the header and replaces the list, even when the list is
                    // empty; later pages only append non-empty results. Example: page 1 with 10
                    // comments sets the list and mPage becomes 2; a load-more that returns none
                    // shows the toast and leaves mPage at 2.
                    if(mPage==1) {
                        mAdapter.setHeaderView(mHeadView);
                        mAdapter.setDatas(mComment);
                    }else {
                        if(flag) {
                            mAdapter.addDatas(mComment);
                        }else{
                            Toast.makeText(this, "没有更多的数据了", Toast.LENGTH_SHORT).show();
                        }

                    }
                setSplitLine(flag);
                mInputText.setHint("");
            }
            mRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            PromptManager.closeLoddingDialog();
        } else if (token.method.equals("getCommuReplyTopic")) {
            ReplyTopicBean bean = mPresentModel.mReplyMainTopicBean;
            String code = bean.getCode();
            String msg = bean.getMsg();
            // Code "40005" opens login with RESULT_CODE, and onActivityResult reloads from page 1
            // when login returns RESULT_OK. Any other non-zero code shows the server message.
            if("40005".equals(code)){
            	Route.route().nextController(this, LoginActivity.class.getName(), RESULT_CODE);
            }else if ("0".equals(code)) {
                // On code "0" the server's copy of the reply is turned into a CommentInfo; the
                // sender's name is taken from the logged-in member.
                ReplyTopicBean.ReplyTopicInfo data = bean.getData();
                String content = data.getContent();
                String id = data.getId();
                String touid = data.getTouid();
                String uid = data.getUid();
                String touseravatar = data.getTouseravatar();
                String tousername = data.getTousername();
                String ts = data.getTs();
                TopicCommentDetailBean.CommentInfo replyComment = new TopicCommentDetailBean.CommentInfo();
                replyComment.setContent(content);
                replyComment.setId(id);
                replyComment.setTouid(touid);
                replyComment.setUid(uid);
                replyComment.setUsername(UserCenter.getInstance().getMember().getData().getNickname());
                replyComment.setTousername(tousername);
                replyComment.setTouseravatar(touseravatar);
                replyComment.setTs(ts);
                // Inserted at the top locally, so the new reply shows without a refetch; mPage is
                // left unchanged.
                mAdapter.addFirstData(replyComment);
                mInputText.setText("");
                CommonUtil.KeyBoardCancel(mInputText);
                // The next send goes to the main topic with touid "0" unless showSoftInput is
                // called again; the split line is shown because the list now has at least one
                // item.
                isCommentMainTopic = true;
                mSplitLine.setVisibility(View.VISIBLE);
            }else{
                Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
            }
            // Closes the dialog that postReplyTopic opened, whatever the code.
            PromptManager.closeLoddingDialog();
        }
	}

    /**
     * Advances mPage only after a page that had comments, and shows the line under the header. An
     * empty page 1 hides the line; an empty later page changes nothing.
     */
    private void setSplitLine(boolean flag) {
        if(flag) {
               mPage++;
               mSplitLine.setVisibility(View.VISIBLE);
        }else if(mPage==1){
            mSplitLine.setVisibility(View.GONE);
        }
    }

	@Override
	public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
		super.requestFailedHandle(token, errorCode, errorMsg);
		// Every failed task shows the code and message, e.g. "500 : error".
		ToastUtils.showShort(this, errorCode + " : " + errorMsg);
		// Only the detail request drives the pull state, so only it ends the pull with FAIL; the
		// dialog is closed for every method.
		if (token.method.equals("getCommuTopicDetail")) {
			mRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
		}
		PromptManager.closeLoddingDialog();
	}

	@Override
	public void alreadyBindBaseViewModel() {
		super.alreadyBindBaseViewModel();
        // refreshData reads every response bean from this cast view model.
        mPresentModel= (SubTopicDetailViewModel) baseViewModel;
	}

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.item_sq_huati_comment_input_icon:
                // Forces the soft keyboard up on the input; the reply target stays as it was.
                InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mInputText, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.item_community_square_detail_send:
                commentTopic();
                break;
            case R.id.title_header_right1_iv:
                doShare();
                break;
        }
    }

    private void doShare() {


        ShareContent shareContent=new ShareContent();
        String title="";
        // Logged in: the title is the nickname followed by a fixed suffix, or the suffix alone
        // when no member is stored. Not logged in: a fixed generic title is set and title stays
        // empty, so the WeChat title falls back to the same generic text.
        if(YuYueGlobalVariable.isLogin){
            Member member = UserCenter.getInstance().getMember();
            if(member!=null) {
                String nickname = member.getData().getNickname();
                title+=nickname;
            }
            title+="的分享";
            shareContent.setShareTitle(title);
        }else{
            shareContent.setShareTitle("我的分享");
        }
        if(TextUtils.isEmpty(title)){
            shareContent.setWeixinTitle("我的分享");
        }else{
            shareContent.setWeixinTitle(title);
        }
        if(TextUtils.isEmpty(mShareDesc)) {
            shareContent.setShareContent("栖舍，你的全球品质家居潮伴");
        }else{
            shareContent.setShareContent(mShareDesc);
        }
        shareContent.setWeixinCircleContent(mShareTitle);
        // The default link is a fixed share host path ending in mTopicid. A non-empty mSubjectUrl
        // from the intent replaces it as the shared link, while the Sina text below always embeds
        // the default one.
        String url="http://share.app-host.example/topic/"+mTopicid;
        shareContent.setmShareUrl(TextUtils.isEmpty(mSubjectUrl)?url:mSubjectUrl);

        // The Sina text joins the sharer phrase, a hashtag, mShareTitle, the default link, a
        // slogan, a site address and a mention, with no separators between them.
        StringBuffer sb=new StringBuffer();
        if(YuYueGlobalVariable.isLogin){
            Member member = UserCenter.getInstance().getMember();
            String nickname=null;
            if(member!=null) {
                nickname = member.getData().getNickname();

            }
            sb.append(nickname+"在");
        }else{
            sb.append("我在");
        }

        sb.append("#栖舍#发现了");
        sb.append(mShareTitle);
        sb.append(url);
        sb.append("栖舍，你的全球品质家居潮伴");
        sb.append("http://www.app-host.example");
        sb.append(" @栖舍家居 ");

        shareContent.setSinaContent(sb.toString());
        // Subject shares use the first image id as the picture and replace the title and content;
        // other shares attach a bitmap only when mShareFirstId is non-empty.
        if (mIsSubject) {
            shareContent.setmSharePic(mShareFirstId);
            GlobleLoadImage.setShareBitmap(mShareFirstId,shareContent, UIUtils.getContext());
            shareContent.setShareTitle(mShareTitle);
            shareContent.setShareContent("栖舍，你的全球品质家居潮伴");
        } else if(mShareFirstId!=null&&!TextUtils.isEmpty(mShareFirstId)){
            GlobleLoadImage.setShareBitmap(mShareFirstId,shareContent, UIUtils.getContext());
        }

        CommShareUtils commShareUtils = new CommShareUtils(this,shareContent,mController);
        commShareUtils.shareWeb();
    }


	/**
     * 显示输入法
     *
     * @param topicid  回复的主题id
     * @param userName 回复者名字
     */

    public void showSoftInput(String topicid, String userName, String touid) {
        // Takes the topic id, the name being replied to and that user's id; the id ends up in
        // mReplyId for commentTopic.
        setCommentData(topicid, userName, touid);
        isCommentMainTopic = false;
        mInputText.requestFocus();
        String inputText = getInputText(userName);
        // touid "0" shows a floor-reply hint. Otherwise the hint is the comment string followed by
        // the name and a colon; for a user name u, the hint ends in "u:".
        mInputText.setHint("0".equals(touid) ? "回复楼层:" : inputText);
        InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mInputText, InputMethodManager.SHOW_FORCED);

    }

    private String getInputText(String userName) {
        StringBuilder builder = new StringBuilder();
        builder.append(UIUtils.getString(R.string.comment)).append(userName).append(":");
        return builder.toString();
    }

    private void setCommentData(String replyTopid, String replyName, String replyId) {
        mReplytopicId = replyTopid;
        mReplyName = replyName;
        mReplyId = replyId;
    }

    private void commentTopic() {
        String content = mInputText.getText().toString();
        // Empty input shows a toast and sends nothing; text made only of spaces still counts as
        // content.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "回复的内容不能为空", Toast.LENGTH_SHORT).show();
        } else{
            if(isCommentMainTopic){/*回复主题*/
                postReplyTopic(mTopicid, content, "0");
            }else{/*回复评论*/
                postReplyTopic(mTopicid, content, mReplyId);
            }

        }
    }

    public void postReplyTopic(String topicid, String content, String touid) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("topicid", topicid);
        params.put("content", content);
        params.put("touid", touid);    //回复主题为"0"
        params.put("requestType", "2");
        // Shows the loading dialog for every reply, whatever isShowLoading holds; refreshData or
        // requestFailedHandle closes it.
        PromptManager.showLoddingDialog(this);
        doTask("getCommuReplyTopic",params);
    }

    @Override
    public void noNetWork() {
    	// Ends the pull state as FAIL, where a finished detail load passes SUCCEED.
    	mRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
    }

    /**
     * Feeds the liker avatars to the header grid from the list last passed to setData.
     */
    private class LikeAdapter extends BaseAdapter {

        private List<TopicCommentDetailBean.CommentLikeInfo> mData;

        private void setData(List<TopicCommentDetailBean.CommentLikeInfo> data, boolean refresh) {
            // refresh replaces the list, and null is allowed; otherwise items are appended only
            // when a list already exists. The grid is told to redraw in both cases.
            if (refresh) {
                mData = data;
            } else if (mData != null) {
                mData.addAll(data);
            }
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero likers.
            return mData != null ? mData.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            final ViewHolder holder;
            // Views are reused through a ViewHolder tag. The click listener is set again on each
            // bind, so a reused view opens the profile of the current liker.
            if (view == null) {
                holder = new ViewHolder();
                view = UIUtils.inflate(R.layout.item_topic_like);
                holder.img = (RoundImageView) view.findViewById(R.id.round_img);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            TopicCommentDetailBean.CommentLikeInfo likeInfo = mData.get(i);
            String useravatar = likeInfo.getUseravatar();
            final String uid = likeInfo.getUid();
            GlobleLoadImage.loadImage(useravatar, R.mipmap.load_default_head, R.mipmap.load_default_head, holder.img, UIUtils.getContext());
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CommentDetailActivity.this, SeeOtherActivity.class);
                    intent.putExtra("uid", uid);
                    Route.route().nextControllerWithIntent(CommentDetailActivity.this, SeeOtherActivity.class.getName(),
                            Route.WITHOUT_RESULTCODE, intent);
                }
            });
            return view;
        }

        public class ViewHolder {
            public RoundImageView img;
        }
    }
    private class NetErrorListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Clearing isShowLoading lets the dialog appear again for this retry, which always
            // loads page 1.
            isShowLoading = false;
            mPage = 1;
            getTopicComment(mTopicid, "" + 1);
        }
    }

    @Override
    public void noNetWork(String method) {
        // Only a detail request can raise the full-page error view, and only before any pull
        // refresh; the next successful detail result hides it again.
        if (method.equals("getCommuTopicDetail")) {
            if (!mShowErrorView) {
                mErrorView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initYoumengShare() {
        // Gets the share service for a fixed descriptor and turns off the library's own toasts
        // through the global config.
        mController = UMServiceFactory.getUMSocialService("com.renvora.yuyue.myshare");
        SocializeConfig config=SocializeConfig.getSocializeConfig();
        config.closeToast();
        mController.setGlobalConfig(config);
    }


}
