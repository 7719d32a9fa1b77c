/*
 * Shows the user's certificate images and lets the user add new ones. On view creation it posts
 * the type code to the picture-list endpoint and binds the parsed list to the adapter. The add
 * icon opens a bottom dialog, and a gallery or camera choice returns through onActivityResult. The
 * image is then rewritten as JPEG into tempFile and uploaded on a background thread that reports
 * through handler. A successful upload reloads the list.
 */
package com.calranor.worker.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.calranor.worker.R;
import com.calranor.worker.adapter.TrainAndAducationAdapter;
import com.calranor.worker.entity.TrainEntity;
import com.calranor.worker.holder.upload.ImageUpLoad;
import com.calranor.worker.httphelper.HttpCallBack;
import com.calranor.worker.httphelper.HttpHelper;
import com.calranor.worker.utils.FastJsonUtil;
import com.calranor.worker.utils.SDCardHelperUtil;
import com.calranor.worker.utils.ToastUtils;
import com.calranor.worker.utils.image.BitmapUtil;
import com.calranor.worker.widgets.MyListView;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 培训证书：已上传证书图片列表（type 2），可从图库或相机添加、长按删除
 */
public class CertificateFragment extends BaseFragment implements View.OnClickListener {

	/** 图片类型：2 培训证书（1 为参加培训） */
	private static final int TYPE = 2;
	/**
	 * Same value as Activity.RESULT_CANCELED. Request codes 1 and 2 only need to differ from each
	 * other and have no link to TYPE.
	 */
	private static final int RESULT_CANCELED = 0;
	private static final int CAMERA_REQUEST_CODE = 2;   //拍照标识请求码
	private static final int IMAGE_REQUEST_CODE = 1;    //图库选取图片标识请求码

	private View view;
	private ImageView iv_add;
	private Dialog dialog;
	/**
	 * The one file that the camera writes into and every upload reads. It is null until
	 * initTempImagePath runs.
	 */
	private File tempFile;
	private ProgressDialog progressDialog;
	private MyListView lv_images;
	private TrainAndAducationAdapter adapter;
	/**
	 * Replaced by each load and handed to the adapter, so the field and the adapter hold the same
	 * list.
	 */
	private List<TrainEntity.PictureListEntity> pictureList;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_certificate, container, false);
		initView();
		loadCertificateData();
		return view;
	}

	private void initView() {
		progressDialog = new ProgressDialog(mContext);
		iv_add = (ImageView) view.findViewById(R.id.iv_img_adds);
		iv_add.setOnClickListener(this);
		lv_images = (MyListView) view.findViewById(R.id.lv_images);
		lv_images.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
		// An empty list lets the adapter bind before the first reply arrives.
		pictureList = new ArrayList<>();
		adapter = new TrainAndAducationAdapter(mContext, pictureList, TYPE);
		lv_images.setAdapter(adapter);
	}

	/**
	 * 加载证书图片列表
	 */
	private void loadCertificateData() {
		JSONObject obj = new JSONObject();
		// The request body becomes {"type":2}.
		obj.put("type", TYPE);
		HttpHelper.needloginPost("/train/pictureList.json", mContext, obj.toJSONString(), new HttpCallBack() {
			@Override
			public void onSuccess(int code, String msg, JSONObject data) {
				if (data != null) {
					TrainEntity trainInfo = FastJsonUtil.getObject(data.toJSONString(), TrainEntity.class);
					pictureList = trainInfo.getPictureList();
					adapter.bindData(pictureList);
				} else {
					ToastUtils.toastShort(mContext, "无数据");
				}
			}

			@Override
			public void onFailure(int code, String msg, JSONObject data) {
				ToastUtils.toastShort(mContext, "网络异常");
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// dialog is set by showImageDialog, the only place these three buttons get this
			// listener, so it is non-null here.
			case R.id.photo_tuku:
				dialog.dismiss();
				Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
				intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
				break;
			case R.id.photo_xiangji:
				dialog.dismiss();
				Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intentFromCapture.addCategory(Intent.CATEGORY_DEFAULT);
				// An output file is passed to the camera only when a card is present. Without one,
				// the result branch checks the card again and shows the no-card toast instead of
				// uploading.
				if (SDCardHelperUtil.hasSdcard()) {
					initTempImagePath();
					intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
				}
				startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
				break;
			case R.id.photo_cancle:
				dialog.dismiss();
				break;
			case R.id.iv_img_adds:
				showImageDialog();
				break;
			default:
				break;
		}
	}

	/**
	 * 底部弹出：图库 / 拍照 / 取消
	 */
	private void showImageDialog() {
		View dialogView = View.inflate(mContext, R.layout.dialog_photo_choose, null);
		((Button) dialogView.findViewById(R.id.photo_tuku)).setOnClickListener(this);
		((Button) dialogView.findViewById(R.id.photo_xiangji)).setOnClickListener(this);
		((Button) dialogView.findViewById(R.id.photo_cancle)).setOnClickListener(this);
		// Each tap builds a fresh Dialog and overwrites dialog, so onClick dismisses the latest
		// one.
		dialog = new Dialog(mContext, R.style.no_border_dialog);
		dialog.setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Offsetting y by the full display height moves the window to the bottom of the screen.
		wl.y = mContext.getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.FILL_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * 初始化临时文件的路径（与参加培训共用同一临时文件）
	 */
	private void initTempImagePath() {
		// The same fixed path is reused, so each new image overwrites the last one. A failed
		// createNewFile is only printed.
		tempFile = new File("/mnt/sdcard/myphoto/img.jpg");
		tempFile.getParentFile().mkdirs();
		if (!tempFile.exists()) {
			try {
				tempFile.createNewFile();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or capture ends here with no upload.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		switch (requestCode) {
			case IMAGE_REQUEST_CODE:
				if (data != null && data.getData() != null) {
					// The picked Uri is turned into a file path through the MediaStore DATA column
					// of the first row.
					String[] filePathColumn = {MediaStore.Images.Media.DATA};
					Cursor cursor = mContext.getContentResolver().query(data.getData(), filePathColumn, null, null, null);
					cursor.moveToFirst();
					String picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
					cursor.close();
					// The gallery path never went through the camera branch, so tempFile is set up
					// here before saveAndUpload writes to it.
					initTempImagePath();
					saveAndUpload(BitmapUtil.decodeBitmap(mContext, picturePath));
				}
				break;
			case CAMERA_REQUEST_CODE:
				if (SDCardHelperUtil.hasSdcard()) {
					// The camera wrote into tempFile. Decoding it and saving again re-encodes the
					// photo as JPEG into that same file.
					saveAndUpload(BitmapUtil.decodeBitmap(mContext, tempFile.getAbsolutePath()));
				} else {
					Toast.makeText(mContext, "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
				}
				break;
		}
	}

	/**
	 * 以JPEG写入临时文件后上传
	 */
	private void saveAndUpload(Bitmap photo) {
		try {
			// Opening the stream truncates tempFile, so the upload sends only the newly written
			// image.
			FileOutputStream out = new FileOutputStream(tempFile);
			// The upload starts only when compress reports success.
			if (photo.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
				uploadCertificateImage();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 处理图片上传的状态：0 上传中，1 成功，2 失败
	 */
	private Handler handler = new Handler() {
		// Created with the no-argument constructor, so it runs on the looper of the thread that
		// builds the fragment. The worker thread posts here instead of touching views.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				progressDialog.setMessage("图片上传中...");
				progressDialog.show();
			} else if (msg.what == 1) {
				ToastUtils.toastShort(mContext, "上传成功");
				progressDialog.dismiss();
				loadCertificateData();
			} else if (msg.what == 2) {
				ToastUtils.toastShort(mContext, "上传失败");
				progressDialog.dismiss();
			}
		}
	};

	/**
	 * 在子线程中上传证书图片
	 */
	private void uploadCertificateImage() {
		new Thread() {
			public void run() {
				handler.sendEmptyMessage(0);
				// Runs on the worker thread and returns the reply text. The type travels in the
				// query string, and the file part is named img.jpg.
				String result = ImageUpLoad.uploadBigFileMethod(mContext, "/train/addPictureTrain.json?type=" + TYPE, tempFile, "img.jpg");
				// A null or empty reply counts as failure.
				if (TextUtils.isEmpty(result)) {
					handler.sendEmptyMessage(2);
				} else {
					handler.sendEmptyMessage(1);
				}
			}
		}.start();
	}
}
