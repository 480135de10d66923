/*
 * Runs a live broadcast for one topic: a streaming SDK captures and pushes the camera while the
 * app's server is told when the broadcast starts and ends. Starting goes from an SDK login (when
 * no session id is stored) to SDK liveStart, then to the info callback that delivers a video id,
 * then to a getCommuStartStream request whose successful result starts the timer and marks the
 * screen live. Stopping goes through a confirm dialog and getCommuFinishStream, and only a
 * successful result stops the SDK stream and closes the screen. The loading flag and overlay are
 * shared across these steps so taps are ignored while one is pending.
 */
package com.renvora.yuyue.controller.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.Toast;

import com.cloudfocus.yzbsdk.IYZBSdk;
import com.cloudfocus.yzbsdk.YZBCameraPreview;
import com.cloudfocus.yzbsdk.YZBSdk;
import com.cloudfocus.yzbsdk.YZBSdkFactory;
import com.renvora.frame.base.CommonBaseActivity;
import com.renvora.frame.oninterface.ConfirmDialogBtnClickListener;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.LogUtil;
import com.renvora.frame.utils.PrefUtils;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.dialog.RecorderDialog;
import com.renvora.yuyue.networkservice.model.BaseBean;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.viewmodel.RecorderViewMolder;
import com.renvora.yuyue.widget.IconView;
import com.renvora.yuyue.widget.community.PublicLoading;

import java.util.HashMap;

/**
 * 拍摄界面
 */
public class RecorderActivity extends CommonBaseActivity implements View.OnClickListener {
    private static final String TAG = "RecorderActivity";
    public static final String TOPICID = "topicid";
    public static final String USER_NAME = "username";
    public static final String USER_ID = "userid";

    public static final int STATE_START_RECORDER = 1;
    public static final int STATE_NOT_RECORDER = 2;
    /**
     * Only compared in userLogin; while it equals STATE_NOT_RECORDER, its initial value, a fresh
     * SDK login is made, otherwise the stored session id is reused.
     */
    public int mCurrentState = 2;
    private YZBSdk mYzbSdk;

    private String mTopicId;

    /**
     * Video id reported by the SDK through info code 106; sent with both the start and finish
     * requests and with liveStop, and empty until that callback arrives.
     */
    private String mVid = "";
    private YZBCameraPreview mCameraPreview;
    private long mStartTime;
    private IconView mRecorderIv;

    private RecorderDialog mStopDialog;
    private PowerManager.WakeLock mWakeLock;
    /**
     * True while a login, an SDK start or the start request is pending; the record button ignores
     * taps while it is set.
     */
    private boolean loading;
    /**
     * Set only after the server accepts the start request; it decides whether the record button
     * and the back key open the stop dialog.
     */
    private  boolean isLive;
    /**
     * Seconds shown on the chronometer, counted one per tick and formatted by FormatMiss.
     */
    private  int miss = 0;
    private Chronometer chronometer;
    /**
     * Session id from the SDK login, also kept under "session_id" in preferences so a later launch
     * can skip logging in.
     */
    private String sessionId;
    private RecorderViewMolder mViewMolder;
    private String mUserName = "";
    private String mUserId = "";

    private  PublicLoading mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recorder);

        Intent intent = getIntent();
        mTopicId = intent.getStringExtra(TOPICID);
        mUserName = intent.getStringExtra(USER_NAME);
        mUserId = intent.getStringExtra(USER_ID);

        //有一项为空,都启动不了啊
        if(TextUtils.isEmpty(mTopicId) || TextUtils.isEmpty(mUserId) || TextUtils.isEmpty(mUserName)){
            Toast.makeText(this, "话题错误,直播失败!", Toast.LENGTH_SHORT).show();
            // Without the else branch the SDK would still be set up for a launch that is already
            // closing.
            finish();
        }else {

            // Views are looked up first because mCameraPreview is handed to the SDK below and
            // would otherwise be null.
            initUIComponents();
            initListeners();

            mYzbSdk = YZBSdkFactory.getInstance().getYZBSdkInstance(this, "YOUR_YZB_APP_KEY");

            //初始化推流器
            mYzbSdk.initStreamer();

            //设置错误监听器
            mYzbSdk.setOnErrorListener(mErrorListener);

            //设置信息监听器
            mYzbSdk.setOnInfoListener(mInfoListener);

            //设置摄像头预览view
            mYzbSdk.setCameraPreview(mCameraPreview);

            //初始化配置,请在所有设置方法之后调用,如setCameraPreview() setOnErrorListener()等
            mYzbSdk.onCreate();

            // A stored session id lets the first tap go straight to liveStart; an empty one starts
            // a login now, and a successful login starts streaming without any tap.
            sessionId = PrefUtils.getString("session_id", "", this);
            if(TextUtils.isEmpty(sessionId))
                userLogin();
        }

    }

    private void initListeners() {

        //直播开始监听
        mRecorderIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While live, a tap asks for confirmation instead of stopping at once; when idle,
                // a tap is dropped if a step is pending, and otherwise logs in first when no
                // session id is held.
                if (isLive) {
                    showStopDialog();
                }else {
                    if (mYzbSdk != null && !loading) {
                        if (!TextUtils.isEmpty(sessionId)) {
                            liveStart();
                        }else {
                            userLogin();
                        }
                    }

                }
            }
        });
        findViewById(R.id.switch_camera).setOnClickListener(this);
    }

    /**
     * 直播结束
     */
    private void liveStop() {
        // Called only after the server confirmed the finish request. The session id is reread from
        // preferences rather than taken from the field, and RESULT_OK tells the caller a broadcast
        // was ended.
        releaseWakeLock();

        String sessionid = PrefUtils.getString("session_id", "", this);
        mYzbSdk.liveStop(sessionid, mVid);

        LogUtil.d("yuyue", "关闭直播 : session_id : " + sessionid + " : Vid :" + mVid);
        setResult(RESULT_OK);
    }

    private void releaseWakeLock() {
        // Clearing the reference makes acquireWakeLock build a new lock next time.
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    private void userLogin() {

        // loading is set before the state check, so taps are ignored from here on. The login
        // error and failure callbacks clear it, liveStart sets it again on success, and the start
        // request's result clears it.
        loading = true;
        mLoading.setVisibility(View.VISIBLE);
        //登录
        if(mCurrentState == STATE_NOT_RECORDER)
           //id就是用户id
            mYzbSdk.userLogin(mUserName, mUserId, new YZBSdk.ApiRequestCallBack<String>() {

                @Override
                public void onSuccess(String result) {
                    // Persisted before liveStart so the re-login path and later launches can read
                    // it back.
                    PrefUtils.putString("session_id",result,RecorderActivity.this);
                    sessionId = result;
                    LogUtil.d("yuyue", "登录成功 sessionId : " + sessionId);
                    //登陆成功,开始直播
                    liveStart();
                }

                @Override
                public void onError(String errorInfo) {
                    //登陆失败
                   if (isFinishing())
                       return;
                    loading = false;
                    mLoading.setVisibility(View.GONE);
                    Toast.makeText(RecorderActivity.this, "授权失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(String msg) {
                    // Unlike onError, no message is shown on this path.
                    loading = false;
                    mLoading.setVisibility(View.GONE);
                    if (isFinishing())
                        return;

                }

            });
        else{
            // Reuses the persisted session id instead of logging in again.
            sessionId = PrefUtils.getString("session_id", "", this);
            LogUtil.d("yuyue", "已经登录获取到sessionId" + sessionId);
            liveStart();

        }
    }

    private void initUIComponents() {
        mCameraPreview = (YZBCameraPreview) findViewById(R.id.camera_preview);

        chronometer = (Chronometer) findViewById(R.id.chronometer);
        mRecorderIv = (IconView) findViewById(R.id.live_stop);

        mLoading  = (PublicLoading) findViewById(R.id.loading_view);

        // The chronometer ticks about once a second, so counting ticks and overwriting its text
        // shows elapsed time in hh:mm:ss form.
        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
               miss ++;
               chronometer.setText(FormatMiss(miss));

            }
        });
    }

    /**
     * Splits a second count into hours, minutes and seconds, padding each part below 10 with a
     * leading zero. Example: 3725 gives 3725/3600 = 1 hour, 125/60 = 2 minutes and 125%60 = 5
     * seconds, so "01:02:05"; hours above 99 just grow, as 360000 gives "100:00:00".
     */
    public static String FormatMiss(int miss) {
        String hh,mm,ss;
//        设置小时
        if (miss/3600>9)
            hh = ""+miss/3600 ;
        else
            hh = "0"+miss/3600;
//        设置分钟
        if ((miss%3600)/60>9)
            mm = ""+(miss%3600)/60;
        else
            mm = "0"+(miss%3600)/60;
//        设置秒
        if ((miss%3600)%60>9)
            ss = ""+(miss%3600)%60;
        else
            ss = "0"+(miss%3600)%60;
        return hh+":"+mm+":"+ss;
    }

    private void showStopDialog(){
        // The dialog is built once and reused by later taps and back presses.
        if (mStopDialog == null) {
            mStopDialog = new RecorderDialog(RecorderActivity.this, new ConfirmDialogBtnClickListener() {
                @Override
                public void onOKBtnClick() {
                    //结束直播需要在公区停止
                    finishStreaming(mTopicId,mVid);


                }

                @Override
                public void onCancelBtnClick() {
                }
            });
        }

        mStopDialog.show();
    }
    /**
     * Only asks the SDK to start; the screen is not live yet. The SDK then reports the video id
     * through info code 106, which sends the start request, and that request's result clears
     * loading.
     */
    private void liveStart() {

        loading = true;
        mYzbSdk.liveStart(sessionId);
        mLoading.setVisibility(View.VISIBLE);


    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * The lock is created once and reused; the isHeld check keeps it from being acquired twice, so
     * one release in releaseWakeLock frees it.
     */
    private void acquireWakeLock() {
        if (mWakeLock == null) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "RecorderActivity");
        }

        if (!mWakeLock.isHeld()) {
            mWakeLock.acquire();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();

        // mYzbSdk is null when onCreate ended early on missing extras, so the lifecycle call is
        // guarded.
        if (mYzbSdk != null) {
            mYzbSdk.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mYzbSdk != null) {
            mYzbSdk.onPause();
        }

    }

    @Override
    protected void onStop() {

        super.onStop();
        mYzbSdk.onStop();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        if (mYzbSdk != null) {
            mYzbSdk.onDestroy();
        }
    }

    //错误监听类,见文档
    private IYZBSdk.OnErrorListener mErrorListener = new IYZBSdk.OnErrorListener() {
        @Override
        public boolean onError(int what) {

            // Every code returns true. Most codes only show a message; code 7 logs in again on the
            // UI thread, and codes 107, 108 and 103 close the activity.
            switch (what) {
                case 8:
                    showToastOnUiThread(R.string.msg_appkey_invalid);
                    break;
                case 104:
                    showToastOnUiThread(R.string.title_version_not_supported);
                    break;
                case 9:
                    showToastOnUiThread(R.string.msg_register_sms_verify);
                    break;
                case 7:
                    //##session 请重新获取
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mYzbSdk != null)
                                userLogin();
                        }
                    });

                    break;

                case 105:
                    //打开摄像头失败
                    showToastOnUiThread(R.string.title_call_camera_error);
                    break;
                case 106:
                    //打开麦克风失败
                    showToastOnUiThread(R.string.title_audio_record_error);
                    break;
                case 6:
                    //网络环境不给力,重连失败,请换个网络环境后重试
                    showToastOnUiThread(R.string.msg_network_bad_check_retry);
                    break;
                case 107:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing())
                                Toast.makeText(RecorderActivity.this, "直播已停止" ,Toast.LENGTH_SHORT).show();

                        }
                    });
                    // finish() runs directly in the listener here, while the toast is posted to
                    // the UI thread.
                    finish();
                    break;

                case 108:
                    //服务器错误,停止直播.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(RecorderActivity.this, "服务器错误,停止直播." ,Toast.LENGTH_SHORT).show();
                           finish();
                        }
                    });

                    break;

                case 103:
                    //网络断开请检测网络后重试
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToastOnUiThread(R.string.net_error);
                            finish();
                        }
                    });
                    break;

                default:
                    break;
            }
            return true;
        }

    };

    /**
     * 信息监听类
     */
    private IYZBSdk.OnInfoListener mInfoListener = new IYZBSdk.OnInfoListener() {
        @Override
        public boolean onInfo(final int what) {
            switch (what) {
                case 3://注册登录成功
                    if (mYzbSdk != null) {
                        ToastUtils.show(getApplication(), "注册成功");
                    }
                    break;
                case 4://注销登录
                    ToastUtils.show(getApplication(),"注销登录");

                    break;
                case 103://网络恢复正常

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing())
                                ToastUtils.show(getApplicationContext(), R.string.network_ok_message);
                        }
                    });

                    break;

                case 102://网络不给力提示
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing())
                                ToastUtils.show(getApplicationContext(), R.string.network_invalid_try_reconnect);
                        }
                    });

                    LogUtil.d("yuyue", "当前网络不给力，正在为您优化连线");
                    break;

                case 106:

                    // Storing the video id here lets finishStreaming and liveStop name the same
                    // broadcast; the start request sent next is what finally marks the screen
                    // live.
                    mVid = mYzbSdk.getVid();
                    LogUtil.d("yuyue", mVid);
                    startStreaming(mTopicId,mVid);

                    break;

                default:
                    break;
            }
            return true;
        }
    };

    /**
     * Posts to the UI thread so the SDK listeners can call it from any thread; nothing is shown
     * once the activity is finishing.
     */
    private void showToastOnUiThread(final int resId) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (isFinishing())
                    return;
                Toast.makeText(RecorderActivity.this, resId, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // refreshData reads startStream and finishStream from this model, so it must be bound
        // before any request result arrives.
        mViewMolder = (RecorderViewMolder) baseViewModel;
    }
    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);

        // Results of requests sent with doTask arrive here, told apart by the method name given to
        // doTask.
        if(token.method.equals("getCommuStartStream")){

            BaseBean startStream = mViewMolder.startStream;
            if(startStream != null){
               String code = startStream.getCode();//0成功

                if("0".equals(startStream.getCode())){

                    Toast.makeText(RecorderActivity.this, "直播开始.", Toast.LENGTH_SHORT).show();
                    //设置成停止状态
                    chronometer.start();
                    isLive = true;

                    mRecorderIv.setText(UIUtils.getString(R.string.tingzhiluxiang));
                }else {
                    Toast.makeText(RecorderActivity.this, ""+code, Toast.LENGTH_SHORT).show();
                }
            }

            // Cleared whatever the code, and also when no bean came back, so the button works
            // again after a rejected start.
            loading = false;
            mLoading.setVisibility(View.GONE);

        }else if(token.method.equals("getCommuFinishStream")){//取消话题,关闭Loading

            BaseBean finishStream = mViewMolder.finishStream;
            if(finishStream != null){
                String code = finishStream.getCode();//0成功

                if("0".equals(finishStream.getCode())){
                    // Only a confirmed finish stops the SDK stream and closes the screen; on any
                    // other code the screen stays live and the dialog can be confirmed again.
                    liveStop();
                    finish();

                }else {
                    Toast.makeText(RecorderActivity.this, ""+code, Toast.LENGTH_SHORT).show();
                }
            }

        }
        // Runs for every result, including methods not handled above.
        safeCloseLodding();

    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);

       if(token.method.equals("getCommuStartStream")){

            Toast.makeText(RecorderActivity.this, "直播失败", Toast.LENGTH_SHORT).show();
            // isLive stays false, so the next tap retries liveStart with the held session id, or
            // logs in if there is none.
            mRecorderIv.setEnabled(true);
            loading = false;

            mLoading.setVisibility(View.GONE);


        }else if(token.method.equals("getCommuFinishStream")){//取消话题,关闭Loading



            Toast.makeText(RecorderActivity.this, "结束直播失败", Toast.LENGTH_SHORT).show();

            // isLive stays true, so confirming the stop dialog again retries the finish request.
            mLoading.setVisibility(View.GONE);


        }
    }

    private void switchCamera() {
        if (mYzbSdk != null)
            mYzbSdk.switchCamera();
    }

    private void switchFlash() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back while live opens the same confirmation as the record button; only the back key
        // returns true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //后退时停止录制
            if (isLive){
                showStopDialog();
            }
            else
                finish();
            handled = true;
        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.turn_on_flash:
                switchFlash();
                break;
            case R.id.switch_camera:
                switchCamera();
                break;
        }
    }

    //公区开直播
    private void startStreaming(String topicId, String vid) {
        // Announces the broadcast to the server; its outcome arrives in refreshData or
        // requestFailedHandle under "getCommuStartStream".
        HashMap<String,Object> params = new HashMap<>();
        params.put("topicid",topicId);
        params.put("vid",vid);
        params.put("requestType","2");
        doTask("getCommuStartStream", params);
    }

    private void safeCloseLodding(){
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PromptManager.closeLoddingDialog();
            }
        });
    }

    //公区结束直播
    private void finishStreaming(String topicId, String vid) {

        // Same parameters as startStreaming; the overlay shown here is hidden by
        // requestFailedHandle when the request fails.
        HashMap<String,Object> params = new HashMap<>();
        params.put("topicid",topicId);
        params.put("vid",vid);
        params.put("requestType","2");
        mLoading.setVisibility(View.VISIBLE);
        doTask("getCommuFinishStream", params);

    }
}
