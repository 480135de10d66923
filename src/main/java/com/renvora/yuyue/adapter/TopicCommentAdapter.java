/*
 * Binds the replies on a topic detail screen. Each ReplytopicInfo row shows the author and time, a
 * body parsed from a JSON list of text and image blocks, its nested comments rendered by
 * TopicCommentSubHolder, and like, comment and report-or-edit actions. setIntentData stores the
 * title, first image id and main topic id that the row click forwards to CommentDetailActivity;
 * until it is called, those extras are null. Like, report and content clicks cast mActivity to
 * TopicDetailActivity, record the row position on it, and then call doTask, showMenu or
 * showSoftInput. Nested comment views are rebuilt on every bind rather than reused.
 */
package com.renvora.yuyue.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.frame.widget.RoundImageView;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.community.CommentDetailActivity;
import com.renvora.yuyue.controller.community.TopicDetailActivity;
import com.renvora.yuyue.controller.myyuyue.SeeOtherActivity;
import com.renvora.yuyue.holder.TopicCommentSubHolder;
import com.renvora.yuyue.networkservice.model.MainTopicDetail;
import com.renvora.yuyue.networkservice.model.mallbean.ContentBean;
import com.renvora.yuyue.utils.TimeUtils;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.widget.IconView;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;

public class TopicCommentAdapter extends BaseRecyclerAdapter<MainTopicDetail.ReplytopicInfo>{

    private Activity mActivity;
    /**
     * Block type markers compared with ContentBean.getType(). A block whose type matches neither
     * marker produces no view.
     */
    private static final String TYPE_IMAGE = "image";
    private static final String TYEP_TEXT = "text";
    /**
     * These three values are forwarded only by the whole-row click; the comment button's intent
     * carries just comment_id.
     */
    private String mFirstImgId;
    private String title;
    private String mainTopicId;

    public TopicCommentAdapter(Activity activity) {
        mActivity = activity;
    }

    /**
     * Can be called at any time. Rows that are already bound still pick up the new values, because
     * the row listener reads these fields when it fires.
     */
    public void setIntentData(String firstImg, String title, String mainTopicId){
        this.mainTopicId = mainTopicId;
        this.mFirstImgId = firstImg;
        this.title = title;
    }

    @Override
    public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
        // Inflates with the activity as context and no parent; the holder then resolves every
        // child view once.
        View view = View.inflate(mActivity, R.layout.item_topic_detail_subtopic,null);
        return new TopicCommentHolder(view);
    }

    @Override
    public void onBind(RecyclerView.ViewHolder viewHolder, final int realPosition, final MainTopicDetail.ReplytopicInfo data) {
        if (viewHolder instanceof TopicCommentHolder){
            TopicCommentHolder holder = (TopicCommentHolder) viewHolder;

            List<MainTopicDetail.ReplyComment> comment = data.getComment();
            String content = data.getContent();
            final String id = data.getId();
            int is_liked = data.getIs_liked();
            final int is_self = data.getIs_self();
            data.getLike();
            String like_count = data.getLike_count();
            String reply_count = data.getReply_count();
            String ts = data.getTs();
            String useravatar = data.getUseravatar();
            final String uid = data.getUid();
            final String username = data.getUsername();

            setNameIcon(holder, useravatar, username);
            //时间
            try {
                // If TimeUtils cannot parse ts, the raw value is shown instead.
                String timeFormat = TimeUtils.getTimeFormat(ts);
                holder.time.setText(timeFormat);
            } catch (ParseException e) {
                holder.time.setText(ts);
            }
            //设置楼主评论信息
            if(comment != null && comment.size() > 0){
                holder.commentCount.setText(reply_count);
                holder.likeCount.setText(like_count);
                TopicCommentSubHolder topicSub = new TopicCommentSubHolder(mActivity,id,realPosition);
                topicSub.setData(comment);
                //先移除子view
                if(holder.commentContainer != null && holder.commentContainer.getChildCount() > 0){
                    holder.commentContainer.removeAllViews();
                }
                holder.commentContainer.addView(topicSub.getRootView());
                holder.commentContainer.setVisibility(View.VISIBLE);
            }else{
                holder.commentContainer.setVisibility(View.GONE);
                holder.commentCount.setText(UIUtils.getString(R.string.tab_item_user_note_commentt_item));
                holder.likeCount.setText(like_count);
            }
            //内容
            setContent(holder, content);

            //喜欢
            holder.likeIcon.setText(is_liked == 1 ? UIUtils.getString(R.string.xihuant) : UIUtils.getString(R.string.xihuan));
            //举报
            holder.reportIcon.setText(is_self == 1 ? UIUtils.getString(R.string.bianji) : UIUtils.getString(R.string.jubao));
            holder.reportText.setVisibility(is_self == 1 ? View.GONE : View.VISIBLE);
            holder.reportText.setText(is_self == 1 ? UIUtils.getString(R.string.community_edit) : UIUtils.getString(R.string.report));

            //设置用户头像点击可查看详情
            load2SeeOther(holder, uid);

            //举报点击事件
            holder.report.setOnClickListener(new ReprotClick(is_self, id,realPosition,uid));

            //点赞
            likeClick(realPosition, holder, id, uid);

            //回复主评论
            CommentClick(holder, id);

            // Tapping the body records the position, then opens the soft input with this reply's
            // id, its username and a fixed "0" argument.
            holder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TopicDetailActivity activity = (TopicDetailActivity) mActivity;
                    activity.setPosition(realPosition);
                    activity.showSoftInput(id, username, "0");
                }
            });

            // Reads title, mFirstImgId and mainTopicId from the fields when the click fires, not
            // when the row is bound.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(UIUtils.getContext(), CommentDetailActivity.class);
                    intent.putExtra("comment_id",id);
                    intent.putExtra("title",title);
                    intent.putExtra("first_img_id",mFirstImgId);
                    intent.putExtra("main_topic_id",mainTopicId);

                    Route.route().nextControllerWithIntent(mActivity,
                            CommentDetailActivity.class.getName(), Route.WITHOUT_RESULTCODE,
                            intent);
                }
            });
        }
    }

    /**
     * Opens the comment detail with only comment_id, unlike the row click, which also sends the
     * title, image id and main topic id.
     */
    private void CommentClick(TopicCommentHolder holder, final String id) {
        holder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, CommentDetailActivity.class);
                intent.putExtra("comment_id",id);

                Route.route().nextControllerWithIntent(mActivity,
                        CommentDetailActivity.class.getName(), Route.WITHOUT_RESULTCODE,
                        intent);

            }
        });
    }

    /**
     * On click, the position and setLikeMainTopic(false) are set on the activity before doTask is
     * called.
     */
    private void likeClick(final int i, TopicCommentHolder holder, final String id, final String uid) {
        holder.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TopicDetailActivity) mActivity).setPosition(i);
                ((TopicDetailActivity) mActivity).setLikeMainTopic(false);
                postLikeTopic(id, uid);
            }
        });
    }

    /**
     * 点赞主题帖
     * @param topic_id
     */
    private void postLikeTopic(String topic_id,String ownerid) {
        // Here topicid is the reply id, not the main topic id, and ownerid is the reply author's
        // uid.
        HashMap<String,Object> params = new HashMap<>();
        params.put("topicid",topic_id);
        params.put("ownerid",ownerid);
        params.put("requestType","2");
        PromptManager.showLoddingDialog(mActivity);
        ((TopicDetailActivity)mActivity).doTask("getCommuLikeTopic",params);

    }

    private void load2SeeOther(TopicCommentHolder holder, final String uid) {
        holder.userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, SeeOtherActivity.class);
                intent.putExtra("uid", uid);
                Route.route().nextControllerWithIntent(mActivity, SeeOtherActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
            }
        });
    }

    /**
     * 设置内容区域，包括图片跟文字
     * @param holder
     * @param content
     */
    private void setContent(TopicCommentHolder holder, String content) {
        //1.将JSON放入集合并解析
        //2.创建TextView与ImageView
        //3.放到Container中
        if(holder.content.getChildCount() > 0){
            holder.content.removeAllViews();
        }
        try {
            // The parsed list is walked in order, one view per block; for example, a text block
            // followed by an image block yields a TextView and then an ImageView. If content is
            // null, fromJson returns null and the loop throws, which sends control to the fallback
            // below.
            List<ContentBean> list = new Gson().fromJson(content, new TypeToken<List<ContentBean>>(){}.getType());
            int margin10 = UIUtils.getIntFromDimens(R.dimen.margin_10);
            int margin5 = UIUtils.getIntFromDimens(R.dimen.margin_5);

            for (ContentBean bean : list) {
                String type = bean.getType();
                String data = bean.getData();

                // Each block gets its own params, with margin_10 on the left and right and
                // margin_5 on the top and bottom.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(margin10,margin5,margin10,margin5);

                if(TYEP_TEXT.equals(type)){
                    TextView textView = new TextView(UIUtils.getContext());
                    textView.setBackgroundResource(R.drawable.comment_selector);
                    textView.setTextColor(UIUtils.getColor(R.color.textcolor_666666));
                    textView.setLayoutParams(params);
                    textView.setText(data);
                    holder.content.addView(textView);
                }else if(TYPE_IMAGE.equals(type)){
                    // For image blocks, data is the image source passed to loadImage along with
                    // the square placeholder.
                    ImageView view = (ImageView) UIUtils.inflate(R.layout.item_topic_content_iv);
                    view.setLayoutParams(params);
                    GlobleLoadImage.loadImage(data, R.mipmap.load_default_mid_square, view, UIUtils.getContext());
                    holder.content.addView(view);
                }
            }
        } catch (Exception e) {
            TextView view = new TextView(UIUtils.getContext());
            int margin10 = UIUtils.getIntFromDimens(R.dimen.margin_10);
            int margin5 = UIUtils.getIntFromDimens(R.dimen.margin_5);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin10,margin5,margin10,margin5);
            view.setLayoutParams(params);
            view.setText(content);
            holder.content.addView(view);
            ToastUtils.show(UIUtils.getContext(),"解析回复内容错误");
        }

    }

    /**
     * 设置名字与头像
     * @param holder
     * @param useravatar
     * @param username
     */
    private void setNameIcon(TopicCommentHolder holder, String useravatar, String username) {
        holder.userName.setText(username);
        GlobleLoadImage.loadImage(useravatar,R.mipmap.load_default_head,R.mipmap.load_default_head,holder.userIcon,mActivity);
    }

    /**
     * Fields are looked up once per inflated view. commentContainer holds at most one
     * TopicCommentSubHolder view at a time, because onBind clears it before adding a new one.
     */
    private class TopicCommentHolder extends RecyclerView.ViewHolder{
        public View rootView;//根View
        public RoundImageView userIcon;
        public TextView userName;
        public IconView time;//时间
        public LinearLayout content; //文字 图片父容器
        public FrameLayout commentContainer;  //评论父容器
        public LinearLayout report;
        public IconView reportIcon;
        public TextView reportText;

        public LinearLayout comment;
        public LinearLayout like;
        public IconView likeIcon;
        public TextView likeCount;
        public TextView commentCount;

        public TopicCommentHolder(View view) {
            super(view);

            rootView = view;
            //用户
            userIcon = (RoundImageView) view.findViewById(R.id.item_sq_huati_user_icon);
            userName = (TextView) view.findViewById(R.id.item__sq_huati_name);

            //时间
            time = (IconView) view.findViewById(R.id.item_sq_huati_time);
            //内容
            content = (LinearLayout) view.findViewById(R.id.item_topic_detail_subtopic_content);
            //评论
            commentContainer = (FrameLayout) view.findViewById(R.id.item_topic_detail_comment);
            //底边部分
            //功能部分
            report = (LinearLayout) view.findViewById(R.id.topic_detail_report); //举报、编辑
            reportIcon = (IconView) view.findViewById(R.id.item_sq_huati_jubao_icon);
            reportText = (TextView) view.findViewById(R.id.item_sq_huati_jubao);

            comment = (LinearLayout) view.findViewById(R.id.topic_detail_comment);
            like = (LinearLayout) view.findViewById(R.id.topic_detail_like);
            likeIcon = (IconView) view.findViewById(R.id.item_sq_huati_tip_icon);
            likeCount = (TextView) view.findViewById(R.id.item_sq_huati_tip);

            //信息部分
            commentCount = (TextView) view.findViewById(R.id.item_sq_huati_pinglun);
        }
    }

    /**
     * Carries the row's values into the report-or-edit click. It records the position and calls
     * setIsDelMainTopic(false), then passes is_self to showMenu as a string (for example, 1
     * becomes "1"), together with the comment id and uid.
     */
    private class ReprotClick implements View.OnClickListener{

        private int is_self;
        private String commentId;
        private int mPosition;
        private String uid;

        public ReprotClick(int is_self, String commentId,int position,String uid) {
            this.is_self = is_self;
            this.commentId = commentId;
            this.mPosition = position;
            this.uid = uid;
        }

        @Override
        public void onClick(View v) {
            ((TopicDetailActivity) mActivity).setPosition(mPosition);
            ((TopicDetailActivity) mActivity).setIsDelMainTopic(false);
            ((TopicDetailActivity) mActivity).showMenu(is_self + "", commentId,uid);
        }
    }
}
