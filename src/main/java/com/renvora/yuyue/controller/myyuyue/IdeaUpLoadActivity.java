/*
 * Lets the user take a photo or pick images, then returns the file paths to the caller under
 * PATH_LIST with RESULT_OK. The IS_HEADE_IMG extra chooses the mode. In avatar mode, a picked or
 * captured image goes through the system crop action to a 300x300 square, and the result is saved
 * to a file. Otherwise, the camera file path or the multi-selector's paths are returned directly.
 * onActivityResult continues the flow for each request code, and each completed path ends in
 * setResultDate, which also closes the screen. uploadHeadRequest and the upload callbacks send
 * urlpath to the image server and read back a file id.
 */
package com.renvora.yuyue.controller.myyuyue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.renvora.frame.ansy.UploadFileUtil;
import com.renvora.frame.networkaccessor.RequestUrl;
import com.renvora.frame.utils.PromptManager;
import com.renvora.yuyue.R;
import com.renvora.yuyue.head.FileUtil;
import com.renvora.yuyue.networkservice.model.HeadPhotoBean;
import com.renvora.yuyue.utils.UIUtils;
import com.renvora.yuyue.widget.IconView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class IdeaUpLoadActivity extends Activity implements View.OnClickListener,
		UploadFileUtil.OnUploadProcessListener {
	private RelativeLayout rl1, rl2;
	private IconView iv3;
	private Context mContext;
	/* 头像名称 */
	private static final String IMAGE_FILE_NAME = "avatarImage.jpg";
	/* 请求码 */
	private static final int REQUESTCODE_PICK = 0;
	private static final int REQUESTCODE_TAKE = 1;
	private static final int REQUESTCODE_CUTTING = 2;
	private static final int REQUESTCODE_LOCATION = 3;
	private static final int REQUEST_ADRESS_CENTER = 1009;
	private String headPhoto = "";
	private Drawable headDrawable = null;
	private Bitmap bmp = null;
	/**
	 * Path of the saved cropped image, which is also the file that uploadHeadRequest sends.
	 */
	private String urlpath;
	private int uploadTag = 0;
	private String avatar;
	private static final int IMAGE_HEAD_TAG = 2000005;
	/**
	 * Upper limit on images passed to the multi-image selector.
	 */
	private int maxNum = 50;
	private boolean isHeadeimg = false;
	public static final boolean HEADE_IMG = true;
	public static final boolean NO_HEADE_IMG = false;
	//是否是头像
	public static final String IS_HEADE_IMG="isHeadeimg";
	private static final int REQUEST_IMAGE = 3;
	
	/**
	 * Selected paths. They are passed back to the selector as default_list so earlier picks stay
	 * selected, and they are returned to the caller.
	 */
	private ArrayList<String> mSelectPath;
	public static final String PATH_LIST="pathList";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upload_photo_activity);
		rl1 = (RelativeLayout) findViewById(R.id.rl1);
		rl2 = (RelativeLayout) findViewById(R.id.rl2);
		iv3 = (IconView) findViewById(R.id.iv3);
		// Without the extra, the screen runs in multi-select mode rather than avatar mode.
		isHeadeimg=getIntent().getBooleanExtra(IS_HEADE_IMG, NO_HEADE_IMG);
		mSelectPath=new ArrayList<String>();
		rl1.setOnClickListener(this);
		rl2.setOnClickListener(this);
		iv3.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		// 拍照上传
		case R.id.rl1:
			Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes the full image to a fixed file on external storage, and each
			// capture overwrites it. The REQUESTCODE_TAKE branch reads the same path, so both
			// places must use IMAGE_FILE_NAME.
			takeIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(Environment
							.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
			startActivityForResult(takeIntent, REQUESTCODE_TAKE);
			break;
		// 相册上传
		case R.id.rl2:
			toAlbum();
			break;
		case R.id.iv3:
			finish();
			break;
		}

	}

	
	private void toAlbum() {
		// Avatar mode picks a single image from the gallery, which is then sent to the crop step.
		if(isHeadeimg){
			Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
			pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					"image/*");
			startActivityForResult(pickIntent, REQUESTCODE_PICK);
		}else{
			// 打开多图选择
			Intent intent = new Intent(IdeaUpLoadActivity.this, MultiImageSelectorActivity.class);
			// 是否显示调相机拍照
			intent.putExtra("show_camera", false);
			// 最大图片选择数量
			intent.putExtra("max_select_count", maxNum);
			// 设置选择模式
			intent.putExtra("select_count_mode", 1);
			// 默认选择
			if(mSelectPath != null && mSelectPath.size()>0){
				// Earlier selections are preselected when the selector is reopened.
				intent.putExtra("default_list", mSelectPath);
			}
			startActivityForResult(intent, REQUEST_IMAGE);
		}
		
	}

	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		// With return-data set, the cropped bitmap comes back in the result extras under "data",
		// and setPicToView reads it from there.
		intent.putExtra("return-data", true);
		startActivityForResult(intent, REQUESTCODE_CUTTING);
	}

	/**
	 * 保存裁剪之后的图片数据
	 */
	private void setPicToView(Intent picdata) {
		Bundle extras = picdata.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			try {
				// If saving throws, nothing is added and the screen stays open.
				urlpath = FileUtil.saveFile(mContext, "temphead.jpg", photo);
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			// The path is appended, so any paths already in the list are returned together with
			// it.
			mSelectPath.add(urlpath);
			setResultDate(mSelectPath);
		}
	}

	private void setResultDate(ArrayList<String>date){
		Intent intent=new Intent();
		intent.putStringArrayListExtra(PATH_LIST, date);
		// The result is set before finish() so that the caller receives the path list.
		setResult(RESULT_OK,intent);
		finish();
	}
	
	/**
	 * 上传头像
	 */
	public void uploadHeadRequest() {
		// The listener is registered before uploading so that progress and completion callbacks
		// reach this activity.
		UploadFileUtil.getInstance().setOnUploadProcessListener(this);
		String path = urlpath;
		String key = "file";
		// The file at urlpath is posted to RequestUrl.BASE_IMAGE_URL under the key "file", with no
		// extra parameters.
		String requestUrl = RequestUrl.BASE_IMAGE_URL;
		HashMap<String, String> params = new HashMap<String, String>();
		UploadFileUtil.getInstance().uploadFile(path, key, requestUrl, params,
				IdeaUpLoadActivity.this);
		PromptManager.showLoddingDialog(IdeaUpLoadActivity.this);
	}
	
	private void setBitMap(String url) {
		// 压缩
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without loading pixel data.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(url, opts);
		int imageWidth = opts.outWidth;
		int imageHeight = opts.outHeight;
		int screenWidth = UIUtils.getwidthHeight()[0];
		int screenHeight = UIUtils.getwidthHeight()[1];

		int scale = 1;
		// Integer division truncates. For example, a 3000x2000 image on a 1080x1920 screen gives
		// scaleWidth 2 and scaleHeight 1, so scale is 2. If both ratios are 1 or less, scale stays
		// 1.
		int scaleWidth = imageWidth / screenWidth;
		int scaleHeight = imageHeight / screenHeight;

		if (scaleWidth >= scaleHeight && scaleWidth > 1) {
			scale = scaleWidth;
		} else if (scaleWidth < scaleHeight && scaleHeight > 1) {
			scale = scaleHeight;
		}
		System.out.println("---" + scale);
		opts.inSampleSize = scale;
		// The second decode loads pixels, downsampled by inSampleSize.
		opts.inJustDecodeBounds = false;
		BitmapFactory.decodeFile(url, opts);

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent picdata) {
		super.onActivityResult(requestCode, resultCode, picdata);
		// Cancelled or failed results are ignored and the screen stays open.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUESTCODE_PICK:// 直接从相册获取
				try {
					// A null result intent throws NullPointerException here. It is caught and
					// printed, so the screen stays open.
					startPhotoZoom(picdata.getData());
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				break;

			case REQUESTCODE_TAKE:// 调用照相机
				// Reads the file that the camera wrote in the rl1 branch of onClick.
				File temp = new File(Environment.getExternalStorageDirectory()
						+ "/" + IMAGE_FILE_NAME);
				// Avatar mode sends the capture to the crop step; otherwise its path is returned
				// as is.
				if(isHeadeimg){
					startPhotoZoom(Uri.fromFile(temp));
				}else{
					mSelectPath.add(temp.getAbsolutePath());
					setResultDate(mSelectPath);
				}
				break;

			case REQUESTCODE_CUTTING:// 取得裁剪后的图片
				// Without result data there is nothing to save, and the screen stays open.
				if (picdata != null) {
					setPicToView(picdata);
				}
				break;

			case REQUEST_IMAGE:
				Log.e("a", "d");
				// 获取返回的图片列表
				mSelectPath = picdata.getStringArrayListExtra("select_result");
				setResultDate(mSelectPath);
				break;
			default:
				break;
			}

		}
	}

	@Override
	public void onUploadProcess(int uploadSize) {

	}

	@Override
	public void initUpload(int fileSize) {
		// The loading dialog opened by uploadHeadRequest is closed here as well as in
		// onUploadDone.
		PromptManager.closeLoddingDialog();

	}

	@Override
	public void onUploadDone(int responseCode, String message, int tag) {

		Gson gson = new Gson();
		HeadPhotoBean bean = gson.fromJson(message, HeadPhotoBean.class);
		// A parsed bean with code 0 means success, and the returned file id is stored in avatar as
		// a string.
		if (bean != null && bean.getCode() == 0) {
			avatar = bean.getData().getFileid() + "";
		}

		PromptManager.closeLoddingDialog();
	}

}
