/*
 * Shows a paged list of topics for category "1" in a pull-to-refresh RecyclerView, with a header
 * that shows the topic count, and lets the user save or like a topic from its row. Requests go out
 * through doTask under a method name. Results come back in refreshData or requestFailedHandle,
 * matched on token.method, and are read from the view model bound in alreadyBindBaseViewModel.
 * pagediv is shared state: refresh sets it to 1, load-more raises it, and onScroll uses it to
 * replace or append the list. Save and like taps in a row send a request through the activity's
 * callbacks and store the row index in mPosition, which refreshData uses on code "0" to flip that
 * row's flag and count.
 */
package com.renvora.yuyue.controller.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.mvvm.BaseActivity;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PromptManager;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.BaseRecyclerAdapter;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.networkservice.ParameterService;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.networkservice.model.Community;
import com.renvora.yuyue.utils.TimeUtils;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.viewmodel.ZhuanTiViewModel;
import com.renvora.yuyue.widget.IconView;
import com.renvora.yuyue.widget.TitleBarView;
import com.renvora.yuyue.widget.pulltorefresh.PullToRefreshLayout;
import com.renvora.yuyue.widget.pulltorefresh.PullableRecyclerView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * desc: 专题
 */
public class ZhuanTiActivity extends CommonBaseActivity implements
        BaseActivity.NoNet {

    private TitleBarView mTitleZhuanti;
    private PullableRecyclerView mLvZhuanti;
    private int pagediv = 1; // 专题上拉加载的页数
    /**
     * Set in alreadyBindBaseViewModel; refreshData reads the response objects from its fields
     * mZhuanTi, mCollectedBean and mZanBean.
     */
    private ZhuanTiViewModel mZhuanTiViewModel;
    /**
     * The pullable child of mPullToRefreshLayout; the adapter is attached to this view, while the
     * layout manager is set on mLvZhuanti, which is looked up by id.
     */
    private PullableRecyclerView mRecyclerView;
    private ZhuanTiAdapter mZhuanTiAdapter;
    /**
     * Inflated once in assignViews and attached as the header of each new adapter; it holds
     * mTvNumber.
     */
    private View mHeadview;
    private TextView mTvNumber;
    private PullToRefreshLayout mPullToRefreshLayout;
    public LinearLayout mLlLeft;//返回布局
    private RelativeLayout mRvNetError;//网络错误布局
    private int mPosition;//判断当前时那个position在操作 点赞、收藏
    /**
     * The list the adapter shows; replaced on page 1, appended to on later pages, and indexed by
     * mPosition in refreshData.
     */
    private ArrayList<Community.DataEntity.HomepageTopicsEntity> mData;
    /**
     * Set true on the first pull-to-refresh and never reset in this class, so from then on
     * noNetWork(String) no longer shows the error view.
     */
    private boolean showErrorView;
    /**
     * Category id sent with every list request.
     */
    private String CATEGORYID = "1";

    /**
     * Adapter rows call this to send a save or unsave request for their topic.
     */
    private ShouCangOnClick mShouCangOnClick = new ShouCangOnClick() {
        @Override
        public void shouCangOnClick(String topic_id) {
            postSaveTopic(topic_id);
        }
    };
    /**
     * Adapter rows call this to send a like or unlike request, passing the topic id and the
     * creator id.
     */
    private ZanOnClick mZanOnClick = new ZanOnClick() {
        @Override
        public void zanOnClick(String topic_id, String uid) {
            postLikeTopic(topic_id, uid);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the views must be found before setTitleBar and backOnClick use them, and
        // the first list request goes out last, with pagediv still 1.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shequ_zhuanti);
        setNoNetListner(this);

        assignViews();
        setTitleBar();
        backOnClick();

        getZhuanTiRequestion();
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        // Failures are dispatched on the same method names that were passed to doTask.
        super.requestFailedHandle(token, errorCode, errorMsg);
        if (token.method.equals("getZhuanTi")) {
            Log.i("TAG_ERROE", errorMsg);
            // A failed list load closes the loading dialog and ends the refresh as FAIL. A
            // failed load-more lowers the page counter so the same page is asked for again.
            PromptManager.closeLoddingDialog();
            if (pagediv > 1) {
                --pagediv;
            }
            mPullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
        } else if (token.method.equals("getCommuSaveTopic")) {//收藏帖子
            PromptManager.closeLoddingDialog();
            Toast.makeText(this, errorMsg + " :收藏 " + errorCode, Toast.LENGTH_SHORT).show();
        } else if (token.method.equals("getCommuLikeTopic")) {//点赞
            PromptManager.closeLoddingDialog();
            Toast.makeText(this, "点赞失败", Toast.LENGTH_SHORT).show();
        } else if (token.method.equals("getSettingFocus")) {//关注

            Toast.makeText(this, "关注/取消关注,失败", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        mZhuanTiViewModel = (ZhuanTiViewModel) baseViewModel;
    }

    /**
     * 设置上拉加载和刷新
     *
     * @param zhuanTiData
     */
    private void onScroll(Community zhuanTiData) {

        // Compares the page counter with "1" as a string; page 1 means a first load or a refresh,
        // so the list and the adapter are rebuilt.
        if ("1".equals("" + pagediv)) { // 刷新
            mData = zhuanTiData.getData().getHomepageTopics();

            // A new adapter is built on every page-1 load, so mData and the header are attached
            // again and rows from earlier pages are dropped.
            mZhuanTiAdapter = new ZhuanTiAdapter(this, mShouCangOnClick, mZanOnClick);

            mZhuanTiAdapter.setDatas(mData);
            mZhuanTiAdapter.setHeaderView(mHeadview);
            mRecyclerView.setAdapter(mZhuanTiAdapter);
            // Expects at least one top banner; the header shows its group_topic_count.
            mTvNumber.setText("专题数量"
                    + zhuanTiData.getData().getTopBanners().get(0)
                    .getGroup_topic_count());
        } else {//加载更多
            List<Community.DataEntity.HomepageTopicsEntity> homepageTopics = zhuanTiData.getData().getHomepageTopics();
            // A null or empty page means there is no more data, so the counter is stepped back and
            // the next pull asks for the same page. Example: pages 1 to 3 are loaded, a pull-up
            // asks for page 4, gets nothing, and pagediv drops back to 3.
            if (homepageTopics != null && homepageTopics.size() > 0) {
                mData.addAll(homepageTopics);
                mZhuanTiAdapter.notifyDataSetChanged();
            } else {
                --pagediv;
                //没有更多
                mPullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }
        // Both finish calls run on every success, so whichever pull is active ends; after an empty
        // page, loadmoreFinish runs twice.
        mPullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        mPullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);

    }

    @Override
    public void refreshData(TaskToken token) {
        // Success callback: reads the result for the named method from the view model. A null
        // result leaves the loading dialog open and the list unchanged.
        super.refreshData(token);
        if (token.method.equals("getZhuanTi")) {
            com.renvora.yuyue.networkservice.model.Community
                    zhuanTiData = mZhuanTiViewModel.mZhuanTi;
            if (zhuanTiData != null) {
                PromptManager.closeLoddingDialog();
                mRvNetError.setVisibility(View.GONE);
                onScroll(zhuanTiData);
            }
        } else if (token.method.equals("getCommuSaveTopic")) {
            BaseBean mCollectedBean = mZhuanTiViewModel.mCollectedBean;
            if (mCollectedBean != null) {
                PromptManager.closeLoddingDialog();
                String code = mCollectedBean.getCode();
                // "40005" opens the login screen and leaves the row as it is; any code other than
                // "40005" or "0" changes nothing.
                if ("40005".equals(code)) {
                    //未登录  请求登录处理结果
                    Route.route().nextController(this, LoginActivity.class.getName(),
                            Route.WITHOUT_RESULTCODE);
                } else if ("0".equals(code)) {
                    //成功   只需要更新对应postion的显示即可
                    Community.DataEntity.HomepageTopicsEntity homepageTopicsEntity = mData.get(mPosition);
                    String is_saved = homepageTopicsEntity.getIs_saved();
                    // Counts arrive as strings, and parseInt throws NumberFormatException on text
                    // that is not a number. Example: is_saved "0" with saved_count "7" becomes "1"
                    // and "8".
                    int save_count = Integer.parseInt(homepageTopicsEntity.getSaved_count());
                    if ("0".equals(is_saved)) {//未收藏  执行收藏操作
                        homepageTopicsEntity.setIs_saved("1");
                        homepageTopicsEntity.setSaved_count((save_count + 1) + "");
                    } else {
                        homepageTopicsEntity.setIs_saved("0");
                        homepageTopicsEntity.setSaved_count((save_count - 1) + "");
                    }
                    // Redraws all rows, not only the one at mPosition.
                    mZhuanTiAdapter.notifyDataSetChanged();
                }

            }
        } else if (token.method.equals("getCommuLikeTopic")) {
            BaseBean mZanBean = mZhuanTiViewModel.mZanBean;
            if (mZanBean != null) {
                PromptManager.closeLoddingDialog();
                String code = mZanBean.getCode();
                if ("40005".equals(code)) {
                    //未登录  请求登录处理结果
                    Route.route().nextController(this, LoginActivity.class.getName(),
                            Route.WITHOUT_RESULTCODE);
                } else if ("0".equals(code)) {
                    //成功   只需要更新对应postion的显示即可
                    Community.DataEntity.HomepageTopicsEntity homepageTopicsEntity = mData.get(mPosition);
                    // is_liked is an int flag, unlike the string is_saved; 0 means not liked.
                    // Example: is_liked 0 with like_count "3" becomes 1 and "4".
                    int is_liked = homepageTopicsEntity.getIs_liked();
                    int like_count = Integer.parseInt(homepageTopicsEntity.getLike_count());
                    if (is_liked == 0) {//说明未点赞  执行点赞操作
                        homepageTopicsEntity.setIs_liked(1);
                        homepageTopicsEntity.setLike_count((like_count + 1) + "");
                    } else {
                        homepageTopicsEntity.setIs_liked(0);
                        homepageTopicsEntity.setLike_count((like_count - 1) + "");
                    }
                    mZhuanTiAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 收藏 点赞之后，获取点赞的position值、便于只更新当前的
     *
     * @param position
     */
    public void setCurrentPostion(int position) {
        // Holds the row index that refreshData updates when the save or like response arrives.
        // Only one index is kept, so a second tap before the first response replaces it.
        this.mPosition = position;
    }

    /**
     * 请求专题数据接口
     */
    public void getZhuanTiRequestion() {
        String categoryid = CATEGORYID;
        String page = pagediv + "";
        // Puts the category and the current page into a JSON string with Gson, wraps it with
        // ParameterService.getParams, and sends it as requestParam with requestType "1" under the
        // method name getZhuanTi.
        String jsonParam = new Gson().toJson(ParameterService
                .getZhuanTiParam(categoryid, page));

        String requestParam = ParameterService.getParams(jsonParam);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("requestParam", requestParam);
        params.put("requestType", "1");
        // The dialog shown here is closed by the success or failure handler for getZhuanTi.
        PromptManager.showLoddingDialog(this);
        doTask("getZhuanTi", params);
    }

    /**
     * 收藏帖子 取消收藏
     *
     * @param topic_id
     */
    private void postSaveTopic(String topic_id) {
        // The same request serves both save and unsave; on code "0", refreshData flips the row's
        // is_saved according to its current value.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("topicid", topic_id);
        params.put("requestType", "2");
        PromptManager.showLoddingDialog(this);
        doTask("getCommuSaveTopic", params);
    }

    /**
     * 帖子点赞
     *
     * @param topic_id
     * @param uid      话题创建者id
     */
    private void postLikeTopic(String topic_id, String uid) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // ownerid carries the id of the topic's creator along with the topic id.
        params.put("topicid", topic_id);
        params.put("ownerid", uid);
        params.put("requestType", "2");
        PromptManager.showLoddingDialog(this);
        doTask("getCommuLikeTopic", params);
    }

    /**
     * no net work
     */
    @Override
    public void noNetWork(String method) {
        // Shows the full-screen error view only for a list request on page 1 before any
        // pull-to-refresh; a failed load-more leaves the list in view.
        if (method.equals("getZhuanTi")) {
            if (pagediv == 1 && !showErrorView) {
                mRvNetError.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void noNetWork() {
        // FAIL ends both pull states; a successful response passes SUCCEED.
        mPullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
        mPullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
    }

    /**
     * 网络错误页面重新加载
     */
    private class NetErrorListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The retry uses the current pagediv. After a failed load-more, that is the last page
            // that loaded, not page 1.
            getZhuanTiRequestion();
        }
    }

    /**
     * 点击返回键
     */
    private void backOnClick() {
        // Only the left layout of the title bar closes this screen.
        mLlLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 设置标题
     */
    private void setTitleBar() {
        // Sets the left back text and the title "专题", and hides the second left slot and both
        // right slots.
        mTitleZhuanti.titleHeaderLeftIv.setText(getString(R.string.fanhui));
        //设置文字大小
        mTitleZhuanti.titleHeaderLeft2Iv.setTextSize(20);
        mTitleZhuanti.titleHeaderTitleTv.setText("专题");
        mTitleZhuanti.titleHeaderRight1Iv.setVisibility(View.INVISIBLE);
        mTitleZhuanti.titleHeaderRight2Iv.setVisibility(View.INVISIBLE);
        mTitleZhuanti.titleHeaderLeft2Iv.setVisibility(View.INVISIBLE);

    }

    /**
     * 初始化控件
     */
    private void assignViews() {

        mTitleZhuanti = (TitleBarView) findViewById(R.id.title_zhuanti);

        mPullToRefreshLayout = ((PullToRefreshLayout) findViewById(R.id.refresh_view));
        // The recycler view is taken from the refresh layout's pullable child, and onScroll sets
        // the adapter on this reference.
        mRecyclerView = (PullableRecyclerView) mPullToRefreshLayout.getPullableView();
        mLvZhuanti = (PullableRecyclerView) findViewById(R.id.lv_zhuanti);
        mRvNetError = (RelativeLayout) findViewById(R.id.net_error);
        mRvNetError.setOnClickListener(new NetErrorListener());

        mLlLeft = (LinearLayout) findViewById(R.id.ll_left);

        LinearLayoutManager lm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        // The vertical layout manager goes to the view found by R.id.lv_zhuanti.
        mLvZhuanti.setLayoutManager(lm);

        // Inflated with no parent; setHeaderView attaches it when each adapter is built.
        mHeadview = View.inflate(this, R.layout.item_listview_shequ_zhuanti_head, null);

        // 专题数量
        mTvNumber = (TextView) mHeadview.findViewById(R.id.tv_number);
        // The pull listeners are set last, after mPullToRefreshLayout has been found.
        onPushOrPull();

    }

    /**
     * 上拉加载下载刷新
     */
    private void onPushOrPull() {

        mPullToRefreshLayout.setOnPullListener(new PullToRefreshLayout.OnPullListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A refresh restarts at page 1 and turns off the no-network view from then on.
                pagediv = 1;
                showErrorView = true;
                getZhuanTiRequestion();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The counter is raised before the request; onScroll lowers it on an empty page
                // and requestFailedHandle lowers it on a failure.
                ++pagediv;
                getZhuanTiRequestion();
            }
        });
    }

    /**
     * 专题 帖子之间的点赞接口 回调
     */
    public interface ZanOnClick {

        /**
         * Implemented by mZanOnClick; uid is the id of the topic's creator.
         */
        public void zanOnClick(String topic_id, String uid);
    }

    /**
     * 专题 帖子之间的收藏 回调
     */
    public interface ShouCangOnClick {

        /**
         * Implemented by mShouCangOnClick, which sends the save request for the given topic.
         */
        public void shouCangOnClick(String topic_id);
    }

    /**
     * 专题列表适配器
     */
    public class ZhuanTiAdapter extends BaseRecyclerAdapter<Community.DataEntity.HomepageTopicsEntity> {

        /**
         * Used as the starting context when a row opens the topic detail screen.
         */
        private Activity mActivity;
        /**
         * The holder of the row being bound; the click helpers read it, so they must run inside
         * onBind after it is set.
         */
        private MyHolder mHolder;

        private ShouCangOnClick mShouCangOnClick;

        private ZanOnClick mZanOnClick;

        public ZhuanTiAdapter(Activity activity, ShouCangOnClick shouCangOnClick, ZanOnClick zanOnClick) {

            this.mActivity = activity;
            this.mShouCangOnClick = shouCangOnClick;
            this.mZanOnClick = zanOnClick;
        }

        @Override
        public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
            // Every row uses the same layout; viewType is not used.
            View view = UIUtils.inflate(R.layout.item_listview_shequ_zhuanti);
            return new MyHolder(view);
        }

        @Override
        public void onBind(RecyclerView.ViewHolder viewHolders, int position, Community.DataEntity.HomepageTopicsEntity data) {

            // Holders of any other type are left untouched.
            if (viewHolders instanceof MyHolder) {
                mHolder = (MyHolder) viewHolders;
                String topic_id = data.getTopic_id(); // 话题的主键
                final String uid = data.getUid();// 话题创建者id
                int is_liked = data.getIs_liked(); // 当前用户是否赞过 1-是 0-否
                String like_count = data.getLike_count(); // 点赞总数
                String is_saved = data.getIs_saved(); // 当前用户是否收藏 1-是 0-否
                String saved_count = data.getSaved_count(); // 收藏总数
                String cover_img = data.getCover_img(); // 封面图片
                // A cover of "0" or null means there is no picture, so the image view is hidden;
                // the value is still passed to loadImage below.
                if ("0".equals(cover_img) || cover_img == null) {//没有配图
                    mHolder.mIvZhuantiImage.setVisibility(View.GONE);
                } else {
                    mHolder.mIvZhuantiImage.setVisibility(View.VISIBLE);
                }

                String ts = data.getUpdate_ts(); // 最后更新时间戳
                // If the timestamp cannot be parsed, the raw string is shown instead.
                try {
                    String timeFormat = TimeUtils.getTimeFormat(ts);

                    mHolder.mTvDate.setText(timeFormat);
                } catch (ParseException e) {
                    mHolder.mTvDate.setText(ts);
                }

                // The icon text follows the flags: is_liked 1 selects xihuant and anything else
                // selects xihuan; likewise is_saved "1" selects shoucangt.
                mHolder.mIvZanNumber.setText(is_liked == 1 ? UIUtils
                        .getString(R.string.xihuant) : UIUtils
                        .getString(R.string.xihuan));
                mHolder.mIvZanNumber.setTextColor(UIUtils.getColor(R.color.textcolor_666666));
                mHolder.mTvZanNumber.setText(like_count);
                mHolder.mIvShoucangNumber.setText("1".equals(is_saved) ? UIUtils
                        .getString(R.string.shoucangt) : UIUtils
                        .getString(R.string.shoucang));
                mHolder.mIvShoucangNumber.setTextColor(UIUtils.getColor(R.color.textcolor_666666));
                mHolder.mTvShoucangNumber.setText(saved_count);

                mHolder.mTvTitle.setText(data.getTitle());

                GlobleLoadImage.loadImage(data.getCover_img(), R.mipmap.load_default_big_pic,
                        R.mipmap.load_default_mid_square, mHolder.mIvZhuantiImage, UIUtils.getContext());

                // The reply, like and save counts are shown as the strings received; the like and
                // save counts are set a second time just below.
                mHolder.mTvHuifuNumber.setText(data.getReply_count()); // 评论总数
                //赞的数量
                mHolder.mTvZanNumber.setText(like_count);
                // 收藏的数量
                mHolder.mTvShoucangNumber.setText(saved_count);

                /**
                 * item条目的事件
                 */
                itemOnClick(topic_id, cover_img);
                /**
                 * 回复的事件
                 */
                huifuOnClick(topic_id);
                // 收藏
                shouCangOnClick(position, topic_id);
                // 点赞
                zanOnClick(position, topic_id, uid);

            }

        }

        /**
         * item条目的事件
         *
         * @param topic_id
         * @param cover_img
         */
        private void itemOnClick(final String topic_id, final String cover_img) {
            // Opens the topic detail with show_subject true and the cover passed along.
            mHolder.mConvertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转到帖子详情
                    Intent intent = new Intent(mActivity, TopicDetailActivity.class);
                    intent.putExtra("topic_id", topic_id);
                    intent.putExtra("cover_img", cover_img);
                    intent.putExtra("show_subject", true);
                    Route.route().nextControllerWithIntent(mActivity, TopicDetailActivity.class.getName(),
                            Route.WITHOUT_RESULTCODE, intent);

                }
            });
        }

        /**
         * 回复的事件
         *
         * @param topic_id
         */
        private void huifuOnClick(final String topic_id) {
            // Opens the same detail screen, flagged with comment_click instead of show_subject.
            mHolder.mLlHuiFu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转到帖子详情
                    Intent intent = new Intent(mActivity, TopicDetailActivity.class);
                    intent.putExtra("topic_id", topic_id);
                    intent.putExtra("comment_click", true);
                    Route.route().nextControllerWithIntent(mActivity, TopicDetailActivity.class.getName(),
                            Route.WITHOUT_RESULTCODE, intent);
                }
            });
        }

        /**
         * 点赞
         *
         * @param position
         * @param topic_id
         * @param uid
         */
        private void zanOnClick(final int position, final String topic_id, final String uid) {

            // The captured position is the bind position; the callback sends the request first,
            // then the position is stored for refreshData.
            mHolder.mLlZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no callback set, the tap does nothing.
                    if (mZanOnClick != null) {
                        mZanOnClick.zanOnClick(topic_id, uid);
                        setCurrentPostion(position);//设置当前点击的postion 位置
                    }

                }
            });
        }

        /**
         * 收藏
         *
         * @param position
         * @param topic_id
         */
        private void shouCangOnClick(final int position, final String topic_id) {

            // Works the same way as zanOnClick, for saving a topic.
            mHolder.mLlShouCang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mShouCangOnClick != null) {
                        mShouCangOnClick.shouCangOnClick(topic_id);
                        setCurrentPostion(position);//设置当前点击的postion 位置
                    }

                }
            });

        }

        /**
         * 显示Item的
         */
        class MyHolder extends Holder {

            private TextView mTvTitle;
            private TextView mTvDate;
            private ImageView mIvZhuantiImage;
            private LinearLayout mLlHuiFu;
            private TextView mTvHuifuNumber;
            private LinearLayout mLlZan;
            private TextView mTvZanNumber;
            private IconView mIvZanNumber;
            private LinearLayout mLlShouCang;
            private TextView mTvShoucangNumber;
            private IconView mIvShoucangNumber;

            /**
             * The whole row view, which receives the row click.
             */
            private View mConvertView;

            public MyHolder(View view) {
                // Each view is looked up once per holder and reused on every bind.
                super(view);
                mConvertView = view;
                mTvTitle = (TextView) view.findViewById(R.id.tv_title);
                mTvDate = (TextView) view.findViewById(R.id.tv_date);
                // 专题图片
                mIvZhuantiImage = (ImageView) view.findViewById(R.id.iv_zhuanti_image);

                // 回复
                mLlHuiFu = (LinearLayout) view.findViewById(R.id.ll_hui_fu);

                mTvHuifuNumber = (TextView) view.findViewById(R.id.tv_huifu_number);

                // 赞
                mLlZan = (LinearLayout) view.findViewById(R.id.ll_zan);

                mTvZanNumber = (TextView) view.findViewById(R.id.tv_zan_number);

                mIvZanNumber = (IconView) view.findViewById(R.id.iv_zan_number);

                // 收藏
                mLlShouCang = (LinearLayout) view.findViewById(R.id.ll_shou_cang);

                mTvShoucangNumber = (TextView) view.findViewById(R.id.tv_shoucang_number);

                mIvShoucangNumber = (IconView) view.findViewById(R.id.iv_shoucang_number);


            }

        }

    }

}
