/*
 * Shows up to three replies under one topic comment as rows of a ListView. refreshView installs a
 * BaseAdapter whose rows show text built by getContent, with the replier marked by @@ and the
 * addressee by ##, and TextHandler hands those marked spans to SpanClick objects. Tapping a name
 * opens that user's profile through SeeOtherActivity, tapping the row body asks the
 * TopicDetailActivity to open the reply input, and the third row carries a link to
 * CommentDetailActivity. The activity, topic id and list position given to the constructor are
 * shared by every row.
 */
package com.renvora.yuyue.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvora.frame.mvvm.Route;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.community.CommentDetailActivity;
import com.renvora.yuyue.controller.community.TopicDetailActivity;
import com.renvora.yuyue.controller.myyuyue.SeeOtherActivity;
import com.renvora.yuyue.networkservice.model.MainTopicDetail;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.widget.TextHandler;

import java.util.List;

public class TopicCommentSubHolder extends BaseHolder<List<MainTopicDetail.ReplyComment>> {


    private Activity mActivity;
    private ListView mContainer;

    private String mTopicId;
    private int mCurrentPosition;

    /**
     * position is handed back to TopicDetailActivity.setPosition whenever a row body is tapped,
     * together with the topic id for showSoftInput.
     */
    public TopicCommentSubHolder(Activity activity,String topicId,int position) {
        mActivity = activity;
        mTopicId = topicId;
        mCurrentPosition = position;
    }

    @Override
    public View initView() {
        // The root of the item_reply layout must be a ListView, otherwise this cast throws.
        mContainer = (ListView) UIUtils.inflate(R.layout.item_reply);
        return mContainer;
    }

    @Override
    public void refreshView(List<MainTopicDetail.ReplyComment> data) {

        int padding = UIUtils.getIntFromDimens(R.dimen.dimens_5dp);
        // Padding is set again on each refresh: 5dp on top, 20dp at the bottom and none on the
        // sides.
        mContainer.setPadding(0, padding,0, UIUtils.getIntFromDimens(R.dimen.dimens_20dp));
        // A new adapter is built on each refresh and reads data directly, so the list passed in is
        // consulted every time a row is drawn.
        mContainer.setAdapter(new BaseAdapter() {

            private static final int MAX_COUNT = 3;
            class Holder{
                TextView content;
                LinearLayout loadMore;
            }

            @Override
            public int getCount() {
                // Caps the rows at MAX_COUNT and gives zero for a null list; for example 5 replies
                // show 3 rows and 2 replies show 2.
                int size = 0;
                if (data != null) {
                    size = data.size();
                    if (size >= MAX_COUNT) size = MAX_COUNT;
                }
                return size;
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
                Holder holder;
                // A recycled row view keeps its Holder in the tag, so findViewById runs only when
                // a row view is first inflated.
                if (view == null) {
                    holder = new Holder();
                    view = View.inflate(UIUtils.getContext(), R.layout.item_topic_comment, null);
                    holder.content = (TextView) view.findViewById(R.id.item_topic_comment_content);
                    holder.loadMore = (LinearLayout) view.findViewById(R.id.item_topic_comment_more);
                    view.setTag(holder);
                }else{
                    holder = (Holder) view.getTag();
                }

                final MainTopicDetail.ReplyComment replyComment = data.get(i);
                String content = replyComment.getContent();
                final String username = replyComment.getUsername();
                String to_uid = replyComment.getTo_uid();
                final String uid = replyComment.getUid();
                String tousername = replyComment.getTousername();
                // Example: user Tom writing hi with no addressee gives @@Tom:  @@hi; with
                // addressee Ann it gives @@Tom@@, then the R.string.comment text, then ##Ann:
                // ##hi.
                holder.content.setText(getContent(username, tousername, content));
                // A fresh TextHandler is bound on each call, with the replier's uid on the @@ span
                // and the addressee's uid on the ## span.
                TextHandler textHandler = new TextHandler();
                textHandler.addViewSpanRenderer(USER_PATTERN, new SpanClick(uid))
                            .addViewSpanRenderer(TOUSER_PATTERN, new SpanClick(to_uid)).setView(holder.content);

                // mActivity must be a TopicDetailActivity or this cast throws; setPosition runs
                // before showSoftInput, which receives the replier's name and uid.
                holder.content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ((TopicDetailActivity)mActivity).setPosition(mCurrentPosition);

                        ((TopicDetailActivity)mActivity).showSoftInput(mTopicId,username,uid);

                    }
                });

                // LinkMovementMethod routes touches inside the TextView to any clickable spans it
                // holds.
                holder.content.setMovementMethod(LinkMovementMethod.getInstance());

                // Runs for every row, not only the third, so a recycled view has its load-more
                // link shown or hidden again.
                showLoadMore(i,holder,mTopicId);



                return view;
            }

            private void showLoadMore(int position, Holder holder, final String id){
                // Position 2 is the third and last row that MAX_COUNT allows, so the link appears
                // only when there are at least three replies.
                if (position==2){
                    holder. loadMore.setVisibility(View.VISIBLE);


                    holder. loadMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(UIUtils.getContext(), CommentDetailActivity.class);
                            // The topic id given to this holder is what goes into the comment_id
                            // extra.
                            intent.putExtra("comment_id",id);
                            Route.route().nextControllerWithIntent(mActivity,CommentDetailActivity.class.getName(), Route.WITHOUT_RESULTCODE,intent );
                        }
                    });
                }else{
                    holder. loadMore.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * These match the ## and @@ marker pairs that getContent writes around the names.
     */
    private static final String TOUSER_PATTERN = "##.*##";
    private static final String USER_PATTERN = "@@.*@@";
    private CharSequence getContent(String usernae,String tousername,String content){
        StringBuilder stringBuilder = new StringBuilder();
        String comment = UIUtils.getString(R.string.comment);
        if (tousername==null){
            stringBuilder.append("@@")
                    .append(usernae)
                    .append(":  ").append("@@")
                    .append(content);
        }else{
            stringBuilder.append("@@")
                    .append(usernae)
                    .append("@@")
                    .append(comment)
                    .append("##")
                    .append(tousername)
                    .append(":  ")
                    .append("##")
                    .append(content);
        }

        return stringBuilder.toString();
    }

    /**
     * Acts as both the renderer and the click handler for one marked span; the uid is fixed at
     * construction, so each span opens the profile of the user it was built for.
     */
    class SpanClick implements TextHandler.ViewSpanClickListener,TextHandler.ViewSpanRenderer{

        private String mUid;

        public SpanClick(String uid) {
            mUid = uid;
        }

        @Override
        public void onClick(String widgetSpanClickText, Context context) {
            Intent intent = new Intent(mActivity, SeeOtherActivity.class);
            intent.putExtra("uid",mUid);
            Route.route().nextControllerWithIntent(mActivity, SeeOtherActivity.class.getName(), Route.WITHOUT_RESULTCODE,intent );

        }
        @Override
        public View getView(String widgetSpanText, Context context) {
            TextView textView = new TextView(context);
            // Drops the two marker characters at each end, so @@Tom:  @@ becomes Tom:  ; span text
            // shorter than four characters would make substring throw.
            textView.setText(widgetSpanText.substring(2,widgetSpanText.length()-2));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.getIntFromDimens(R.dimen.dimens_14sp));
            int color = UIUtils.getColor(R.color.topic_tag_color);
            textView.setTextColor(color);

            return  textView;
        }
    }
}
