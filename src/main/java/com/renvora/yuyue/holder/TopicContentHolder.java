/*
 * Turns a topic body, stored as a JSON array of typed blocks, into views stacked in a
 * LinearLayout. refreshView hides the container for empty input; otherwise it clears earlier
 * children, adds a TextView for each non-blank text block and a Glide-loaded ImageView for each
 * image block, then adds a FlowLayout of tags when setTagData has supplied at least one named tag.
 * It also registers an edit callback on the hosting TopicDetailActivity that opens
 * CreateTopicActivity for the topic. If anything fails while building, a toast is shown and the
 * raw string is appended as plain text.
 */
package com.renvora.yuyue.holder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvora.frame.mvvm.Route;
import com.renvora.yuyue.R;
import com.renvora.yuyue.controller.community.CreateTopicActivity;
import com.renvora.yuyue.controller.community.TopicDetailActivity;
import com.renvora.yuyue.networkservice.model.MainTopicDetail;
import com.renvora.yuyue.networkservice.model.mallbean.ContentBean;
import com.renvora.yuyue.richeditor.RichTextEditor;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.utils.UrlUtil;
import com.renvora.yuyue.widget.FlowLayout;
import com.renvora.yuyue.widget.IconView;

import java.util.ArrayList;
import java.util.List;

public class TopicContentHolder extends BaseHolder<String> {
    private LinearLayout mContainer;
    private int mWidth;
    private int mHeight;

    private ArrayList<RichTextEditor.EditData> mDataList;
    private static final String TYPE_IMAGE = "image";
    private static final String TYEP_TEXT = "text";
    /**
     * Read during refreshView, so setTagData has to run before it for tags to show.
     */
    private List<MainTopicDetail.Tag> mTagData;
    private Activity mActivity;

    public TopicContentHolder(Activity activity) {

        int[] ints = UIUtils.getwidthHeight();
        mWidth = ints[0];
        // mWidth is overwritten with the container width on each refresh.
        mHeight = ints[1];
        mActivity = activity;
    }


    @Override
    public View initView() {

        mContainer = (LinearLayout) UIUtils.inflate(R.layout.item_topic_content);
        return mContainer;
    }

    @Override
    public void refreshView(String data) {
        //如果没有正文，直接不显示话题详情
        if(!TextUtils.isEmpty(data)){
            mContainer.setVisibility(View.VISIBLE);
            // Clearing first keeps a second refresh from stacking another copy of the body.
            if(mContainer.getChildCount()>0){
                mContainer.removeAllViews();
            }
            if(data!=null || data.length()>0) {
                try {
                    //view树重置重置一下才能获取到宽度
                    mContainer.measure(0, 0);
                    //转换text字符串
                 List<ContentBean> list = new Gson().fromJson(data, new TypeToken<List<ContentBean>>() {
                    }.getType());


                    int dimen_10= UIUtils.getIntFromDimens(R.dimen.margin_10);
                    int dimen_5= UIUtils.getIntFromDimens(R.dimen.margin_5);
                    int dimen_25= UIUtils.getIntFromDimens(R.dimen.margin_25);
                    int dimen_20= UIUtils.getIntFromDimens(R.dimen.margin_20);

                    mWidth = mContainer.getWidth() - UIUtils.dip2px(10) * 2;//容器的宽度


                    // The bottom margin stays 0 until the last block, which alone gets margin_20
                    // of space below it.
                    int bot = 0;

                    for (int i = 0; i < list.size(); i++) {

                        ContentBean contentBean = list.get(i);

                        String type = contentBean.getType();
                        String content = contentBean.getData();

                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                        // This goes by index in the parsed list, so if the last block is an empty
                        // text that gets skipped, no added view receives the bottom margin.
                        if (i==list.size()-1){
                            bot = dimen_20;
                        }

                        if (TYEP_TEXT.equals(type)) {
                            //如果文字为null或者空，则直接不显示文字
                            String checkContent = checkContent(content);
                            if(checkContent==null || "".equals(checkContent))
                                continue;


                            // Index 0 means first in the parsed list, not first view added.
                            // Example with [text, image, text]: the first text gets margins
                            // 20,20,25,0, the image 10,10,10,0 and the last text 20,25,20,20
                            // (left, top, right, bottom, in the margin dimens).
                            if (i==0){
                                layoutParams.setMargins( dimen_20,dimen_20, dimen_25, bot);
                            }else{
                                layoutParams.setMargins( dimen_20, dimen_25, dimen_20, bot);
                            }

                            //添加文字容器
                            TextView textView = new TextView(UIUtils.getContext());
                            textView.setTextColor(UIUtils.getColor(R.color.textcolor_666666));
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
                            textView.setLayoutParams(layoutParams);
                            textView.setText(checkContent);
                            mContainer.addView(textView);
                        } else if (TYPE_IMAGE.equals(type)) {
                            //添加图片容器
                            ImageView view = (ImageView) UIUtils.inflate(R.layout.item_topic_content_iv);


                            layoutParams.setMargins( dimen_10,dimen_10,dimen_10,bot);

                            // The block's data is passed through UrlUtil.getImageUrl before Glide
                            // loads it into the view.
                            Glide.with(mActivity).load(UrlUtil.getImageUrl(content)).crossFade().into(view);
                            view.setLayoutParams(layoutParams);
                            mContainer.addView(view);
                        }
                    }

                    //添加标签容器
                    FlowLayout flowLayout = new FlowLayout(UIUtils.getContext());
                    // Stays false unless a tag with a non-empty name is added, so a list holding
                    // only blank names shows no tag row, not even the label.
                    boolean needShowTag = false;
                    if (mTagData != null && mTagData.size() > 0) {


                         flowLayout.setSpace(dimen_10, dimen_10);

                        flowLayout.setPadding(dimen_10, dimen_5, dimen_10, dimen_10);

                        // Runs one extra pass: index 0 adds the label from R.string.biaoqiant and
                        // index i adds tag i-1. For example, two named tags give three IconViews.
                        for (int i = 0; i < 1 + mTagData.size(); i++) {
                            IconView iconView = new IconView(UIUtils.getContext());

                            int color = UIUtils.getColor(R.color.topic_tag_color);
                            iconView.setTextColor(color);

                             if (0 == i) {
                                iconView.setText(UIUtils.getString(R.string.biaoqiant));
                                flowLayout.addView(iconView);
                            } else {

                                 String name = mTagData.get(i-1).getName();

                                 if (!TextUtils.isEmpty(name)){
                                     iconView.setText(name);
                                     flowLayout.addView(iconView);
                                     needShowTag = true;
                                 }
                            }

                        }
                    }

                            if (needShowTag){
                                mContainer.addView(flowLayout);
                            }


                    ((TopicDetailActivity) mActivity).setTopicEditListener(new TopicDetailActivity.TopicEdit() {
                        @Override
                        public void edit(String topicId, String content, String title) {
                            Intent intent = new Intent(UIUtils.getContext(), CreateTopicActivity.class);

                            intent.putExtra("id", topicId);
                            intent.putExtra("editTopic", "editTopic");

                            Route.route().nextControllerWithIntent(mActivity, CreateTopicActivity.class.getName(), Route.WITHOUT_RESULTCODE, intent);
                        }
                    });
                } catch (Exception e) {
                    // Catches JSON errors and any other failure in the block above, including a
                    // cast failure if the activity is not a TopicDetailActivity; views added
                    // before the failure stay, and the raw string is appended after them.
                    Toast.makeText(mActivity, "数据格式异常", Toast.LENGTH_SHORT).show();
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    TextView textView = new TextView(UIUtils.getContext());
                    textView.setTextColor(UIUtils.getColor(R.color.textcolor_666666));
                    textView.setLayoutParams(layoutParams);
                    textView.setText(data);
                    mContainer.addView(textView);
                }
            }
        }else{
            // The next refresh with content makes the container visible again.
            mContainer.setVisibility(View.GONE);
        }

    }

    public void setTagData(List<MainTopicDetail.Tag> tag){
        // Only the reference is kept; it takes effect on the next refreshView.
        mTagData = tag;
    }

    //检查数据，去除两端的换行符
    public String checkContent(String data){
        // Trims characters with codes up to '\n' (so tab and newline, but not space or '\r') from
        // both ends. Example: \n\nhello\n gives hello, \n\n gives the empty string that
        // refreshView then skips, and null comes back unchanged.
        if(data!=null){
            char[] chars = data.toCharArray();
            int len=data.length()-1;
            int satrt=0;
            int end=len;
            while((satrt<=end) && (chars[satrt] <= '\n')){
                satrt++;
            }
            while((end>=satrt) && (chars[end] <= '\n')){
                end--;
            }
            // substring runs only when something was trimmed; otherwise the same string is
            // returned.
            if((satrt!=0) || (end!=len)){
                data=data.substring(satrt, end + 1);
            }
        }
        return data;
    }
}
