/*
 * Fetches the list of image paths for a type, cid and secondid passed in the intent and shows each
 * image full-width in a ListView, with the height scaled to keep the aspect ratio. onCreate reads
 * the extras, sets up the views and sends the named task "getRecordList2" through getRecordDetail.
 * The base class then calls refreshData, which reads galleryRecordViewModel (set in
 * alreadyBindBaseViewModel) and passes the returned paths to handPics. handPics installs a new
 * MyAdapter, whose ViewHolder loads each path through Glide and resizes its ImageView once the
 * bitmap arrives. A failed request only closes the dialog and shows a toast; a lost network shows
 * the empty view.
 */
package com.renvora.yuyue.controller.gallery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.renvora.frame.base.CommonBaseFragmentActivity;
import com.renvora.frame.mvvm.BaseFragmentActivity;
import com.renvora.frame.networkaccessor.RequestUrl;
import com.renvora.frame.tasktool.TaskToken;
import com.renvora.frame.utils.PromptManager;
import com.renvora.frame.utils.ToastUtils;
import com.renvora.yuyue.R;
import com.renvora.yuyue.adapter.MyBaseAdapter;
import com.renvora.yuyue.holder.BaseHolder;
import com.renvora.yuyue.networkservice.model.GalleryRecordBean;
import com.renvora.yuyue.networkservice.model.GalleryRecordList;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.viewmodel.GalleryRecordViewModel;
import com.renvora.yuyue.widget.NoDataView;
import com.renvora.yuyue.widget.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GalleryRecordActivity extends CommonBaseFragmentActivity implements BaseFragmentActivity.NoNet, NoDataView.ReLoadListener {
    public static final String GALLERY_RECORD_TYPE = "type";
    public static final String GALLERY_RECORD_CID = "cid";
    public static final String GALLERY_RECORD_SECONDID = "secondid";
    /**
     * Used only as the title bar text; it is not checked for emptiness.
     */
    public static final String GALLERY_RECORD_SERIAL = "serial";

    private TitleBarView titleBarView;
    private ListView listview;
    private NoDataView emptyView1;

    private String type;
    private String cid;
    private String secondid;
    private String serial;

    private GalleryRecordBean galleryRecordBean;// bean
    public GalleryRecordViewModel galleryRecordViewModel;// viewmodel

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_record);
        initIntentData();
        initView();
        getRecordDetail(type, cid, secondid, page);
    }

    private void initIntentData() {
        Intent intent = getIntent();

        // finish() only schedules closing; onCreate still runs initView and the request
        // afterwards.
        if (intent == null) {
            ToastUtils.showShort("杂志详情没有拿到数据");
            this.finish();
        } else {
            type = intent.getStringExtra(GALLERY_RECORD_TYPE);
            cid = intent.getStringExtra(GALLERY_RECORD_CID);
            secondid = intent.getStringExtra(GALLERY_RECORD_SECONDID);
            serial = intent.getStringExtra(GALLERY_RECORD_SERIAL);
            // type, cid and secondid are all required; any empty one closes the screen.
            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(cid) || TextUtils.isEmpty(secondid)) {

                ToastUtils.showShort("杂志详情数据异常");
                this.finish();

            }
        }

    }

    private void initView() {

        titleBarView = (TitleBarView) findViewById(R.id.tbv_main);
        titleBarView.titleHeaderLeftIv.setText(UIUtils.getString(R.string.fanhui));
        titleBarView.titleHeaderRight1Iv.setVisibility(View.GONE);
        titleBarView.titleHeaderTitleTv.setText(serial);
        emptyView1 = (NoDataView) findViewById(R.id.nodataview);
        emptyView1.setTvNullTxt("这里空空如也!");
        // Hidden until an answer or a network loss decides what to show.
        emptyView1.setVisibility(View.GONE);
        emptyView1.setReLoadListener(this);
        setNoNetListener(this);

        listview = (ListView) findViewById(R.id.ListView);


    }

    @Override
    public void refreshData(TaskToken token) {
        super.refreshData(token);

        PromptManager.closeLoddingDialog();
        // Applied on every success callback, before the method name is checked.
        emptyView1.isNetWork(1);
        if (token.method.equals("getRecordList2")) {
            galleryRecordBean = galleryRecordViewModel.galleryRecordBean;
            // Success is the string "0" here; any other code leaves the screen as it was.
            if ("0".equals(galleryRecordBean.getCode())) {
                pics = galleryRecordBean.getData();
                handPics(pics);

            }

        }


    }

    /**
     * Shows the list when there is at least one path, otherwise the empty view; null and empty
     * lists are treated the same.
     */
    private void handPics(ArrayList<String> pics) {
        emptyView1.setVisibility(View.GONE);
        if (null != pics && pics.size() > 0) {
            // A new adapter is installed for each answer, replacing any earlier list; there is no
            // appending.
            listview.setAdapter(new MyAdapter(pics, this));
            listview.setVisibility(View.VISIBLE);
            emptyView1.setVisibility(View.GONE);
        } else {
            listview.setVisibility(View.GONE);
            emptyView1.setVisibility(View.VISIBLE);
            emptyView1.isNetWork(1);

        }


    }


    /**
     * List adapter whose rows are single images, one per path string.
     */
    class MyAdapter extends MyBaseAdapter<String> {

        private Context ctx;

        public MyAdapter(List<String> mDatas, Context ctx) {
            super(mDatas);
            this.ctx = ctx;
        }

        @Override
        public BaseHolder getHolder() {
            return new ViewHolder();
        }

        class ViewHolder extends BaseHolder<String> {

            private ImageView imageView;
            /**
             * The Glide target of the load this holder started last, kept so it can be cancelled.
             */
            private SimpleTarget target;

            @Override
            public View initView() {
                View view = UIUtils.inflate(R.layout.item_galleryrecordactivity);
                imageView = (ImageView) view.findViewById(R.id.image_view);

                return view;
            }

            @Override
            public void refreshView(String data) {
                // Shows the placeholder straight away so the image from a previous path is not
                // left visible while the new one loads.
                imageView.setImageResource(R.mipmap.load_default_big_pic);
                if (target != null) {
                    // Cancels this holder's earlier load so its result cannot land on the
                    // ImageView after the new path was set.
                    Glide.clear(target);
                }
                // data is a path that is appended to BASE_IMAGE_URL to form the full address.
                Glide.with(ctx)
                        .load(RequestUrl.BASE_IMAGE_URL + data)
                        .asBitmap()
                        .into(target = new SimpleTarget(250, 250) {
                            @Override
                            public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                                if (resource instanceof Bitmap) {
                                    Bitmap bitmap = (Bitmap) resource;

                                    int width = bitmap.getWidth();

                                    int height = bitmap.getHeight();

                                    // The target width is the first value returned by
                                    // UIUtils.getwidthHeight().
                                    int imageWith = UIUtils.getwidthHeight()[0];

                                    // Height keeps the bitmap's aspect ratio, using integer
                                    // division: a 500 by 1000 bitmap with imageWith 1080 gives
                                    // 1080 * 1000 / 500 = 2160.
                                    int imageHeight = ((imageWith * height) / width);
                                    Log.i("yuyue", width + " : " + height + " : " + imageWith + " : " + imageHeight);
                                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                    layoutParams.width = imageWith;
                                    layoutParams.height = imageHeight;
                                    imageView.setLayoutParams(layoutParams);
                                    // FIT_XY does not distort the image here because the view's
                                    // width and height already have the bitmap's ratio.
                                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                    imageView.setImageBitmap(bitmap);
                                }

                            }
                        });
            }
        }
    }

    /**
     * Stays "1"; no code here moves to another page.
     */
    private String page = "1";
    public ArrayList<GalleryRecordList.DataDetail> mdata;
    /**
     * Image paths from the latest successful answer.
     */
    private ArrayList<String> pics;

    /**
     * 列表数据
     *
     * @param type     空间或者风格
     * @param cid      空间或者风格id
     * @param secondid 二级条件
     * @param page     页数
     */
    private void getRecordDetail(String type, String cid, String secondid, String page) {
        // The dialog is closed again in refreshData, requestFailedHandle or noNetwork.
        PromptManager.showLoddingDialog(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("cid", cid);
        params.put("secondcid", secondid);
        params.put("page", page);
        params.put("requestType", "1");
        // The answer returns through refreshData or requestFailedHandle with token.method equal to
        // this name.
        doTask("getRecordList2", params);

    }

    @Override
    public void alreadyBindBaseViewModel() {
        super.alreadyBindBaseViewModel();
        // Must run before refreshData, which reads galleryRecordViewModel.galleryRecordBean.
        galleryRecordViewModel = (GalleryRecordViewModel) baseViewModel;
    }

    @Override
    public void requestFailedHandle(TaskToken token, int errorCode, String errorMsg) {
        super.requestFailedHandle(token, errorCode, errorMsg);

        // Failure leaves the list and the empty view as they were; only the dialog and a toast
        // change.
        PromptManager.closeLoddingDialog();
        ToastUtils.showShort(errorMsg + "--" + errorCode);

        if (token.method.equals("getRecordList2")) {

            Log.i("TAG_ERROE", errorMsg);

        }

    }

    @Override
    public void noNetWork(String method) {

    }

    @Override
    public void noNetwork() {
        PromptManager.closeLoddingDialog();
        // Hides any list already shown so only the empty view is visible.
        listview.setVisibility(View.GONE);
        emptyView1.setVisibility(View.VISIBLE);
        emptyView1.isNetWork(0);
    }

    @Override
    public void reLoad() {
        // Repeats the same request with the intent's values, from page 1.
        page = "1";
        getRecordDetail(type, cid, secondid, page);
    }
}
