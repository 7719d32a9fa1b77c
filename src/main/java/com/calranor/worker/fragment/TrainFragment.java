/*
 * Shows the training pictures fetched from the server and lets the user add one from the gallery
 * or the camera. onCreateView builds the list with an empty adapter, then laodTrainData posts type
 * 1 and rebinds the adapter with the returned picture list. Tapping the add icon opens a bottom
 * dialog whose buttons start a gallery pick or a camera capture for result. onActivityResult
 * decodes the chosen image, re-encodes it as JPEG into the shared tempFile and starts
 * uploadTrainImage. The upload runs on a background thread and reports states 0, 1 and 2 through
 * handler, which shows or hides progressDialog and reloads the list after a success.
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
import com.calranor.worker.utils.LogUtil;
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

public class TrainFragment extends BaseFragment implements View.OnClickListener {
	
	private View view;
	private ImageView iv_add;
	
	/**
	 * Same value as the platform's cancelled result code; onActivityResult treats every other
	 * result code as a usable result.
	 */
	public static final int RESULT_CANCELED = 0;
	private Button btnTuku;
	private Button btnXiangji;
	private Button btnCancle;
	private Dialog dialog;
	/**
	 * Shared by the camera capture, the gallery re-encode and the upload; InitTempImagePath sets
	 * it before each use.
	 */
	private File tempFile;
	private static final int CAMERA_REQUEST_CODE = 2;   //拍照标识请求码
    private static final int IMAGE_REQUEST_CODE = 1;    //图库选取图片标识请求码
    private ProgressDialog progressDialog;
    private MyListView lv_images;
    private TrainAndAducationAdapter adapter;
	private List<TrainEntity.PictureListEntity> pictureList;
	private TrainEntity trainInfo;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_train, container, false);
		// initView must run first, because the load callback calls adapter.bindData and would
		// otherwise find no adapter.
		initView();
		laodTrainData();
		return view;
	}

	/**
	 * 	进入页面加载数据
	 */
	private void laodTrainData() {
		JSONObject obj = new JSONObject();
		obj.put("type", 1);
		// Login-required POST with body {"type":1}; the callback replaces the whole picture list
		// rather than appending to it.
		HttpHelper.needloginPost("/train/pictureList.json",mContext,obj.toJSONString(),new HttpCallBack() {
			@Override
			public void onSuccess(int code, String msg, JSONObject data) {
				if (data!=null) {
					// The whole data object is parsed as a TrainEntity, and its picture list
					// becomes both the field and the adapter's content.
					trainInfo = FastJsonUtil.getObject(data.toJSONString(),TrainEntity.class);
					pictureList = trainInfo.getPictureList();
					adapter.bindData(pictureList);
				}else {
					ToastUtils.toastShort(mContext, "无数据");
				}
			}
			@Override
			public void onFailure(int code, String msg, JSONObject data) {
				ToastUtils.toastShort(mContext, "网络异常");
			}
		});
	}

	private void initView() {
		progressDialog = new ProgressDialog(mContext);
		iv_add = (ImageView) view.findViewById(R.id.iv_img_adds);
		iv_add.setOnClickListener(this);
		lv_images = (MyListView) view.findViewById(R.id.lv_images);
		// Image loading is paused while the list scrolls and while it flings, and resumes when
		// scrolling stops.
		lv_images.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
		pictureList = new ArrayList<>();
		// The adapter starts with an empty list; laodTrainData later swaps in the server list
		// through bindData.
		adapter = new TrainAndAducationAdapter(mContext, pictureList,1);
		lv_images.setAdapter(adapter);
	}
	@Override
	public void onClick(View v) {
		// One listener serves both the add icon and the three dialog buttons; the photo_ buttons
		// only exist after showImageMyialog has run, so dialog is already set when those cases
		// fire.
		switch (v.getId()) {
			case R.id.photo_tuku:
				dialog.dismiss();
				// Opens a picker over external images of any image type; the chosen URI comes back
				// in onActivityResult under IMAGE_REQUEST_CODE.
				Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
				// 如果朋友们要限制上传到服务器的图片类型时可以直接写如："image/jpeg 、 image/png等的类型"
				intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
				break;
			case R.id.photo_xiangji:
				dialog.dismiss();
				Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intentFromCapture.addCategory(Intent.CATEGORY_DEFAULT);
				// 判断存储卡是否可以用，可用进行存储
				if (SDCardHelperUtil.hasSdcard()) {
					// With storage present, the camera writes its full-size picture into tempFile
					// through EXTRA_OUTPUT; without it, no output target is passed.
					InitTempImagePath();
					intentFromCapture.putExtra(
							MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(tempFile)
					);
				}
				startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
				break;
			case R.id.photo_cancle:
				dialog.dismiss();
				break;
			case R.id.iv_img_adds:
				showImageMyialog();
				break;
		
			default:
				break;
		}	
	}
	
	private void showImageMyialog() {
		// 加载布局
		View view = View.inflate(mContext, R.layout.dialog_photo_choose, null);
		btnTuku = (Button) view.findViewById(R.id.photo_tuku);
		btnXiangji = (Button) view.findViewById(R.id.photo_xiangji);
		btnCancle = (Button) view.findViewById(R.id.photo_cancle);

		btnTuku.setOnClickListener(this);
		btnXiangji.setOnClickListener(this);
		btnCancle.setOnClickListener(this);
		dialog = new Dialog(mContext, R.style.no_border_dialog);
		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		// 设置显示动画
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		// 设置显示位置
		wl.x = 0;
		// Setting y to the full display height pushes the dialog to the bottom edge, and x 0 keeps
		// it flush with the left side.
		wl.y = mContext.getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.FILL_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		
		// Applies the edited attributes to the window so the new position and size take effect
		// before show().
		dialog.onWindowAttributesChanged(wl);
		// 设置点击外围解散
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
	
	/**
	 * 初始化临时文件的路径
	 */
    public void InitTempImagePath(){
        // A fixed path, so every capture or pick overwrites the same file; mkdirs creates the
        // folder first, and a failed createNewFile is only printed.
        tempFile = new File("/mnt/sdcard/myphoto/img.jpg");
        tempFile.getParentFile().mkdirs();
        if (!tempFile.exists()){
            try {
                tempFile.createNewFile();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Any result other than 0 is handled, including custom result codes.
    	if (resultCode != RESULT_CANCELED){
            switch (requestCode) {
            case IMAGE_REQUEST_CODE:
                Uri uri = data.getData();
                if (uri != null){
                    Uri selectedImage = data.getData();
                    // The MediaStore DATA column turns the picked URI into a file path; only the
                    // first row of the cursor is read.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = mContext.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String picturePath = cursor.getString(columnIndex);
                    cursor.close();

                    // The picture is decoded, then written into tempFile as JPEG at quality 100;
                    // the upload starts only when decoding gave a bitmap and compress returned
                    // true.
                    Bitmap photo = BitmapUtil.decodeBitmap(mContext, picturePath);

                    try {
                        InitTempImagePath();
                        FileOutputStream out = new FileOutputStream(tempFile);
                        boolean flag = photo != null && photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        if (flag) {
                        	uploadTrainImage();
						}
                    }catch (FileNotFoundException e){
                        e.printStackTrace();
                    }
                }
                break;
            case CAMERA_REQUEST_CODE:
                if (SDCardHelperUtil.hasSdcard()){
                	// Reads back the file the camera wrote and overwrites that same file with the
                	// re-encoded JPEG before uploading it.
                	Bitmap photo = BitmapUtil.decodeBitmap(mContext, tempFile.getAbsolutePath());
                    try {
                        FileOutputStream out = new FileOutputStream(tempFile);
                        boolean flag = photo != null && photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        if (flag) {
                        	LogUtil.e(TAG, "保存成功");
                        	uploadTrainImage();
						}
                        
                    }catch (FileNotFoundException e){
                        e.printStackTrace();
                    }
                }else {
                    Toast.makeText(mContext,"未找到存储卡，无法存储照片！",Toast.LENGTH_LONG).show();
                }
                break;
            }
        }	
    }
    
    /** 
     * 	处理图片上传的状态：0 上传中，1 成功，2 失败
     */
    private Handler handler = new Handler(){
    	
    	// State 1 also calls laodTrainData so the new picture shows up in the list; state 0 sets
    	// the message before showing the dialog.
    	public void handleMessage(Message msg) {
    		super.handleMessage(msg);
			if (msg.what == 1) {
				ToastUtils.toastShort(mContext, "上传成功");
				progressDialog.dismiss();
				laodTrainData();
			}
			if (msg.what == 0) {
				progressDialog.setMessage("图片上传中...");
                progressDialog.show();
			}
			if (msg.what == 2) {
				ToastUtils.toastShort(mContext, "上传失败");
				progressDialog.dismiss();
			}
    	};
    };
    
    /**
     * 在子线程中上传临时图片文件
     */
    private void uploadTrainImage() {
    	
    	// The upload call blocks, so it runs off the UI thread; state 0 is sent first so the
    	// progress dialog appears before the request starts.
    	new Thread(){
    		public void run() {
    			//训练证上传
    			handler.sendEmptyMessage(0);
    			// Sends tempFile under the name img.jpg; a null or empty response counts as
    			// failure (state 2), and any other text counts as success (state 1).
    			String trainResult = ImageUpLoad.uploadBigFileMethod(mContext, "/train/addPictureTrain.json", tempFile, "img.jpg");
				if (TextUtils.isEmpty(trainResult)) {
					handler.sendEmptyMessage(2);
				}else {
					handler.sendEmptyMessage(1);
				}
			};	
    	}.start();
	}
}
