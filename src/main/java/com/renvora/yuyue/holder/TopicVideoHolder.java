/*
 * Binds one stream item of a topic detail screen to a video view, preview image, play icon and
 * loading layout, and drives playback through an SDK object. refreshView picks a starting state
 * from the streaming status, replay URL, stream vid and the isSelf flag stored by setRecorderData;
 * taps then act on mCurrentState to pause, resume, restart, open the recorder or show a toast. The
 * SDK info and error listeners post their UI work with runOnUiThread and update mCurrentState,
 * lastStat, streamStatus and the wake lock. While loading with no replay URL, getStreamStatus asks
 * the activity for the stream status, and refreshData applies a StreamStatus result. onStart,
 * onResume, onStop and onDestroy forward to the SDK while it is set.
 */
package com.renvora.yuyue.holder;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cloudfocus.yzbsdk.IYZBSdk;
import com.cloudfocus.yzbsdk.YZBSdk;
import com.cloudfocus.yzbsdk.YZBSdkFactory;
import com.cloudfocus.yzbsdk.YZBVideoView;
import com.renvora.frame.ansy.GlobleLoadImage;
import com.renvora.frame.mvvm.Route;
import com.renvora.frame.utils.LogUtil;
import com.renvora.yuyue.R;
import com.renvora.yuyue.constacts.YuYueGlobalVariable;
import com.renvora.yuyue.controller.community.RecorderActivity;
import com.renvora.yuyue.controller.community.TopicDetailActivity;
import com.renvora.yuyue.controller.mine.LoginActivity;
import com.renvora.yuyue.networkservice.model.MainTopicDetail;
import com.renvora.yuyue.networkservice.model.StreamStatus;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.widget.IconView;
import com.renvora.yuyue.widget.community.PublicLoading;

import java.util.HashMap;

/**
 * 话题 视频 holder
 */
public class TopicVideoHolder extends BaseHolder<MainTopicDetail.StreamInfo> {

    private YZBVideoView mVideoView;
    /**
     * Used only as the tag of the wake lock created in acquireWakeLock.
     */
    private static final String TAG = "TopicDetailActivity";

    private ImageView mPreviewImg;
    private IconView mVideoIcon;
    private PublicLoading progressLayout;
    private TextView progressMsg;
    private boolean firstIn = true;// 播放器是否是第一次进入
    private static final int STATE_LOADING = 1;// 视频播放器为初始化 或者 加载中
    private static final int STATE_PLAY_END = 2;// 视频播放完毕
    private static final int STATE_PLAYING = 3;// 视频播放中
    private static final int STATE_PAUSE = 4;// 视频播放暂停
    private static final int STATE_RECORDER = 5;// 视频录制
    private static final int STATE_CAN_PLAY = 6;// 暂不可播放（提示未到直播时间）
    private static final int STATE_NO_RECORD = 7;//  未录制
    /**
     * Read by the touch listener to pick the tap action; written by refreshView, the playback
     * methods, refreshData and the SDK callbacks.
     */
    private int mCurrentState = STATE_LOADING;// 当前状态 默认为加载中
    /**
     * Decides whether start() only resumes or also calls watchStart again; it stays STATE_LOADING
     * until info code 201 or 204 sets it to STATE_PLAYING, and a tap while loading or error code
     * 202/204 sets it back.
     */
    private int lastStat = STATE_LOADING;
    /**
     * Stream id passed to every watchStart and watchStop call; replaced by refreshView and
     * recordComplete.
     */
    private String mVid = "wNeYtjd4NhYOP";
    /**
     * Created lazily in acquireWakeLock and set back to null on release, so an acquire after a
     * release builds a new lock.
     */
    private PowerManager.WakeLock mWakeLock;
    private TopicDetailActivity mActivity;
    /**
     * Most methods check this for null first, because onDestroy clears it.
     */
    private YZBSdk mYZBSdk;
    private String replay_url;
    /**
     * Set false by getStreamStatus so the loading callback does not send a second status request;
     * the info callbacks and a refreshData result with a replay URL set it back to true.
     */
    private boolean streamStatus = true;
    /**
     * Only the value "1" matters: with an empty replay URL it makes refreshView choose
     * STATE_CAN_PLAY instead of playing.
     */
    private String mIsSelf;
    private String mTopicId;
    private String mUserId;
    private String mUserName;
    private String mImgId;

    /**
     * The SDK given here is used until playVideo calls initVideoView, which replaces it with a new
     * instance from the factory.
     */
    public TopicVideoHolder(TopicDetailActivity activity, YZBSdk yzbSdk) {
        this.mActivity = activity;
        this.mYZBSdk = yzbSdk;
    }

    @Override
    public View initView() {

        // The views found below are used without null checks by the other methods, so the layout
        // must contain all of them.
        View view = UIUtils.inflate(R.layout.item_notice);

        mVideoView = (YZBVideoView) view.findViewById(R.id.videoview);
        mPreviewImg = (ImageView) view.findViewById(R.id.video_img);
        this.mVideoIcon = (IconView) view.findViewById(R.id.video_icon);
        this.progressLayout = (PublicLoading) view.findViewById(R.id.progress_layout);

        // Acts only on ACTION_UP and always returns true, so the holder consumes the whole
        // gesture.
        mVideoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                        LogUtil.d("yuyue", mCurrentState + "");
                        switch (mCurrentState) {
                            case STATE_PLAYING:
                                pause();
                                break;
                            case STATE_PAUSE:
                                start();
                                break;
                            case STATE_PLAY_END:
                                reStart();
                                break;
                            // Pausing while loading and setting lastStat to STATE_LOADING means
                            // the next tap, now in STATE_PAUSE, calls start(), which calls
                            // watchStart again instead of only resuming.
                            case STATE_LOADING:
                                lastStat = STATE_LOADING;
                                pause();
                                break;
                            case STATE_RECORDER:
                                // Logged-in users open the recorder with request code 101 and the
                                // topic and user extras; anyone else is sent to login.
                                if (YuYueGlobalVariable.isLogin) {
                                    Intent intent = new Intent(mActivity, RecorderActivity.class);
                                    intent.putExtra("topicid", mTopicId);
                                    intent.putExtra("username", mUserName);
                                    intent.putExtra("userid", mUserId);
                                    Route.route().nextControllerWithIntent(mActivity, RecorderActivity.class.getName(), 101, intent);
                                } else {
                                    Route.route().nextController(mActivity, LoginActivity.class.getName(), -1);
                                }
                                break;
                            case STATE_CAN_PLAY:
                                Toast.makeText(mActivity, "未到直播时间", Toast.LENGTH_SHORT).show();
                                break;
                            case STATE_NO_RECORD:
                                Toast.makeText(mActivity, "未到直播时间", Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                break;
                        }
                        break;
                }
                return true;
            }
        });

        return view;
    }

    /**
     * Every code returns true; codes not listed are ignored.
     */
    private IYZBSdk.OnErrorListener mErrorListener = new IYZBSdk.OnErrorListener() {

        @Override
        public boolean onError(int what) {
            switch (what) {
                // 网络不可用，停止后重新播放
                case 6:
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mActivity, R.string.msg_network_bad_check_retry,
                                    Toast.LENGTH_SHORT).show();
                            // Releases the wake lock and stops the SDK before reStart, which shows
                            // the loading layout and calls watchStart again.
                            releaseWakeLock();

                            if (mYZBSdk != null)
                                mYZBSdk.onStop();

                            reStart();
                        }
                    });
                    break;
                // 如果收到appKey非法的错误，提示客户端appKey填写错误
                case 8:
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mActivity, R.string.msg_appkey_invalid,
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;
                // 播放出错，重新播放
                case 201:
                case 203:
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            releaseWakeLock();

                            if (mYZBSdk != null) {
                                mYZBSdk.onStop();
                            }
                            Toast.makeText(mActivity, "视频播放错误,请重新播放", Toast.LENGTH_SHORT).show();
                            reStart();
                        }
                    });
                    break;
                // 回放视频未创建成功，重新开始播放
                case 202:
                case 204:
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            releaseWakeLock();

                            if (mYZBSdk != null) {
                                mYZBSdk.onStop();
                            }

                            // Trace: pause() sets STATE_PAUSE, lastStat becomes STATE_LOADING, and
                            // start() then shows the loading layout and calls watchStart because
                            // of that lastStat.
                            pause();
                            lastStat = STATE_LOADING;
                            start();
                        }
                    });
                    LogUtil.d("yuyue", "播放失败，回放视频没有创建成功");

                    break;
                default:
                    break;
            }
            return true;
        }

    };


    /**
     * Sets STATE_LOADING, which lasts until info code 201 or 204 sets playing; lastStat is left as
     * it was.
     */
    private void reStart() {
        mVideoIcon.setVisibility(View.GONE); // 隐藏播放键
        mVideoIcon.setText(UIUtils.getString(R.string.tingzhiluxiang));
        mCurrentState = STATE_LOADING;
        progressLayout.setVisibility(View.VISIBLE);
        if (mYZBSdk != null)
            mYZBSdk.watchStart("", mVid);
    }

    /**
     * 开始
     */
    private void start() {
        // Always marks playing; only when lastStat is STATE_LOADING does it show the loading
        // layout and call watchStart, so once an info callback has set lastStat to playing this
        // only resumes.
        if (mYZBSdk != null) {
            mYZBSdk.onStart();
            mYZBSdk.onResume();
            /* 记录当前状态：播放 */
            mCurrentState = STATE_PLAYING;

            mVideoIcon.setVisibility(View.GONE);
            mPreviewImg.setVisibility(View.GONE);
            progressLayout.setVisibility(lastStat == STATE_LOADING ? View.VISIBLE : View.GONE);

            if (lastStat == STATE_LOADING) {
                mYZBSdk.watchStart("", mVid);
            }
        }
    }

    /**
     * 暂停
     */
    private void pause() {
        // When the SDK is null nothing changes, including mCurrentState, so a tap in that case
        // keeps its old action.
        if (mYZBSdk != null) {
            mYZBSdk.onPause();
            mYZBSdk.onStop();
            mCurrentState = STATE_PAUSE;

            mVideoIcon.setText(UIUtils.getString(R.string.tingzhiluxiang));
            mVideoIcon.setVisibility(View.VISIBLE); // 显示播放键
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置录制参数
     *
     * @param isSelf
     * @param topicId
     * @param imgid
     */
    public void setRecorderData(String isSelf, String topicId, String imgid) {
        // Should run before refreshView, which reads mIsSelf; mTopicId goes into the recorder
        // intent and the status request.
        this.mTopicId = topicId;
        this.mIsSelf = isSelf;
        this.mImgId = imgid;
    }


    /**
     * Relies on mYZBSdk being set; playVideo calls initVideoView first.
     */
    private void watchStart() {
        String appID = "";
        mYZBSdk.watchStart(appID, mVid);
        progressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Listeners and the video view are attached before onCreate and before any watchStart, so the
     * SDK's info and error codes reach this holder from the first play.
     */
    private void initVideoView() {
        mYZBSdk = YZBSdkFactory.getInstance().getYZBSdkInstance(mActivity, "YOUR_YZB_APP_KEY");

        mYZBSdk.initPlayer(); // 初始化sdk
        mYZBSdk.setOnInfoListener(mInfoListener); // 设置远程监听事件
        mYZBSdk.setOnErrorListener(mErrorListener); // 设置异常监听

        mYZBSdk.setVideoView(mVideoView);
        mYZBSdk.onCreate();


        if (!mActivity.isFinishing())
            progressLayout.setVisibility(View.GONE);
    }

    /**
     * Codes 201, 204, 203 and 202 post their work to the UI thread.
     */
    private IYZBSdk.OnInfoListener mInfoListener = new IYZBSdk.OnInfoListener() {
        // Codes not listed fall through the switch and still return true.
        @Override
        public boolean onInfo(int what) {
            switch (what) {
                //  准备播放
                case 201:
                    mActivity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // Holding the wake lock and setting lastStat to playing means later
                            // start() calls resume without watching again.
                            acquireWakeLock(); // 取消休眠

                            progressLayout.setVisibility(View.GONE);
                            mPreviewImg.setVisibility(View.GONE);
                            lastStat = STATE_PLAYING;
                            mCurrentState = STATE_PLAYING;
                            LogUtil.d("yuyue", "准备播放");
                            firstIn = true;
                            streamStatus = true;
                        }
                    });
                    break;
                // 加载完成
                case 204:
                    mActivity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            LogUtil.d("yuyue", "加载完成");
                            progressLayout.setVisibility(View.GONE);
                            mPreviewImg.setVisibility(View.GONE);
                            lastStat = STATE_PLAYING;
                            mCurrentState = STATE_PLAYING;
                            firstIn = false;
                            streamStatus = true;
                        }
                    });
                    break;
                // 加载中
                case 203:
                    mActivity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (!mActivity.isFinishing())
                                showLoadingDialog(UIUtils.getString(R.string.loading_data));
                            // The status request is sent only when there is no replay URL and
                            // streamStatus is true, so repeated loading callbacks send one request
                            // until the flag is reset.
                            mCurrentState = STATE_LOADING;

                            LogUtil.d("yuyue", "加载中...");
                            //streamStatus = 是否拉取成功status的标识
                            if (TextUtils.isEmpty(replay_url) && streamStatus)
                                getStreamStatus();
                        }
                    });
                    break;
                // 完成播放
                case 202:
                    mActivity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            releaseWakeLock(); // 允许休眠
                            Toast.makeText(mActivity, "播放完成", Toast.LENGTH_SHORT).show();
                            if (mYZBSdk != null) {
                                // Setting STATE_PLAY_END makes the next tap call reStart, which
                                // watches the same vid from the loading state.
                                mYZBSdk.watchStop("", mVid);
                                mVideoIcon.setText(UIUtils.getString(R.string.bofang));
                                mVideoIcon.setVisibility(View.VISIBLE);
                                /** 更改当前状态为 播放结束**/
                                mCurrentState = STATE_PLAY_END;
                                LogUtil.d("yuyue", "播放完成");
                                streamStatus = true;
                            }
                        }
                    });

                    break;
            }
            return true;
        }
    };

    /**
     * Example: streaming_status "1" with empty replay URL gives STATE_RECORDER; status "0", a
     * non-empty vid and mIsSelf "0" play; the same with mIsSelf "1" and empty replay URL gives
     * STATE_CAN_PLAY; an empty vid gives STATE_CAN_PLAY.
     */
    @Override
    public void refreshView(final MainTopicDetail.StreamInfo data) {

        replay_url = data.getReplay_url();
        mVid = data.getStream_vid();
        Log.d("yuyue", " 视频的 vid :" + mVid);
        String stream_img = data.getStream_img();
        mUserId = data.getYzb_user_id();
        mUserName = data.getYzb_user_token();
        String streaming_status = data.getStreaming_status();
        GlobleLoadImage.loadImage(stream_img, R.mipmap.load_default_710x550, R.mipmap.load_default_710x550, mPreviewImg, mActivity);

        if ("1".equals(streaming_status) && TextUtils.isEmpty(replay_url)) {//直播进行中  未回放
            //直播的时候有可能视频未生成
            mVideoIcon.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            mCurrentState = STATE_RECORDER;
        } else if (!TextUtils.isEmpty(mVid)) {
            //vid是否为空 有的时候会空指针，加个判断
            if ("1".equals(mIsSelf) && TextUtils.isEmpty(replay_url)) { //回放视频未生成
                //无法播放，请稍等
                mCurrentState = STATE_CAN_PLAY;
                mVideoIcon.setVisibility(View.GONE);
                progressLayout.setVisibility(View.GONE);
            } else {
                //播放
                mCurrentState = STATE_LOADING;
                playVideo();
            }
        } else {
            //没有视频，点击时提示“未到直播时间”
            mCurrentState = STATE_CAN_PLAY;
            mVideoIcon.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 开始播放视频
     */
    private void playVideo() {
        // If lastStat is still STATE_LOADING, each of the two start() calls shows the loading
        // layout and calls watchStart again; the sequence ends in STATE_PLAYING with the icon
        // hidden.
        initVideoView(); // 初始化
        watchStart();
        pause();
        start();
        start();
        mVideoIcon.setVisibility(View.GONE);
    }


    /**
     * The next tap (in STATE_LOADING) pauses and sets lastStat to loading, and the tap after that
     * calls start(), which watches the new vid.
     */
    public void recordComplete(String vid) {
        mVid = vid;
        mCurrentState = STATE_LOADING;
        mVideoIcon.setVisibility(View.GONE);
    }

    /**
     * Clears streamStatus first so the loading callback does not repeat the request; the task
     * carries the topic id and requestType "1".
     */
    public void getStreamStatus() {
        streamStatus = false;
        LogUtil.d("yuyue", "获取是否播放完成");
        HashMap<String, Object> params = new HashMap<>();
        params.put("topicid", mTopicId);
        params.put("requestType", "1");
        mActivity.doTask("getStreamStatus", params);
    }


    /**
     * Reuses the inline loading layout with a message rather than opening a dialog.
     */
    private void showLoadingDialog(String info) {
        progressLayout.setLoadMsg(info);
        progressLayout.setVisibility(View.VISIBLE);
    }


    /**
     * 取消休眠
     */
    private void acquireWakeLock() {
        if (mWakeLock == null) {
            PowerManager powerManager = (PowerManager) mActivity.getSystemService(Context.POWER_SERVICE);
            // PARTIAL_WAKE_LOCK keeps the CPU on, not the screen; ON_AFTER_RELEASE resets the user
            // activity timer when the lock is released.
            mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK
                    | PowerManager.ON_AFTER_RELEASE, TAG);
        }

        // Wake locks count acquires by default, so acquiring only when not held keeps the count at
        // one and the single release in releaseWakeLock frees it.
        if (!mWakeLock.isHeld()) {
            mWakeLock.acquire();
        }
    }

    /**
     * 允许休眠
     */
    private void releaseWakeLock() {
        if (mWakeLock != null) {
            mWakeLock.release();

            mWakeLock = null;
        }
    }


    /**
     * These lifecycle methods forward to the SDK and do nothing once onDestroy has cleared it.
     */
    public void onStart() {
        if (mYZBSdk != null)
            mYZBSdk.onStart();
    }

    public void onResume() {
        if (mYZBSdk != null)
            mYZBSdk.onResume();
    }


    public void onStop() {
        if (mYZBSdk != null)
            mYZBSdk.onStop();
    }


    public void onDestroy() {
        if (mYZBSdk != null) {
            // Stops watching before destroying; clearing the field makes the null-checked methods
            // no-ops afterwards, and the wake lock is released either way.
            mYZBSdk.watchStop("", mVid);
            mYZBSdk.onDestroy();
            mYZBSdk = null;
        }
        releaseWakeLock();
    }

    /**
     * Code "0" with a replay URL means the stream is over: show the play label, pause and stop
     * watching; code "0" without one re-asks if streamStatus is false; both code-"0" paths end in
     * STATE_PLAY_END so a tap calls reStart; any other result re-asks without changing state.
     */
    public void refreshData(StreamStatus bean) {
        if (bean != null && "0".equals(bean.getCode())) {
            String replay_url = bean.getData().getReplay_url();
            if (!TextUtils.isEmpty(replay_url)) {
                streamStatus = true;
                mVideoIcon.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
                pause();
                // Set after pause(), which writes its own label to the icon.
                mVideoIcon.setText(UIUtils.getString(R.string.bofang));
                mYZBSdk.watchStop("", mVid);
            } else {
                if (!streamStatus)
                    getStreamStatus();
                Log.d("yuyue", "直播未完成");
            }
            mCurrentState = STATE_PLAY_END;
        } else {
            Log.d("yuyue", "直播未完成");
            if (!streamStatus)
                getStreamStatus();
        }
    }
}
