/*
 * Lets a user add a new clerk or edit an existing one, then save the result to the server. If the
 * launching intent carries extras, the "clerk" extra supplies an id, the clerk's details are
 * fetched, and they are applied to the form through mHandler; otherwise the form starts blank. The
 * avatar follows one chain: a permission check, a bottom sheet, the camera or gallery, a square
 * UCrop crop, then compression, preview and upload, and the returned URL lands in clerkImg.
 * saveClerkMsg reads the fields that these paths fill (clerkImg, joinShopTime, jobPositionId,
 * jobPosition, ClerkId) and posts them to AddOrEditClerk.
 */
package com.zalnelia.pethousemanager.clerkmanager;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ClerkDetailObject;
import com.zalnelia.pethousemanager.entities.ClerkObject;
import com.zalnelia.pethousemanager.factory.GetRequestHeadersParams;
import com.zalnelia.pethousemanager.main.LoginActivity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.util.DateUtil;
import com.zalnelia.pethousemanager.util.FileDataHelper;
import com.zalnelia.pethousemanager.util.HttpManager;
import com.zalnelia.pethousemanager.util.ImageUtil;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.android.framework.ui.dialog.BottomView;
import com.zalnelia.pethousemanager.widget.BqAlertDialog;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class ClerkAddOrEditActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener{
    /**
     * Request codes for startActivityForResult; CHOOSE_JOP_POSITION_REQUEST and INIT_VIEW_DATA
     * also serve as mHandler message types, so all of them must stay distinct from each other and
     * from UCrop.REQUEST_CROP, which shares the switch in onActivityResult.
     */
    private final static int FLAG_CHOOSE_IMG = 17;
    private final static int FLAG_CHOOSE_CAMERA = 18;
    private static final int CHOOSE_JOP_POSITION_REQUEST = 19;
    private static final int INIT_VIEW_DATA = 20;
	private TextView joinTimeTv;
	private EditText clerkNameEt;
	private EditText clerkNoEt;
	private EditText clerkPhoneEt;
	private EditText informationEt;
	private TextView clerkPositonTv;
	private ImageView clerkIconIv;
	private BottomView mBottomView;
	private Calendar joinTimeDate;
	private BaseApplication app;
	Dialog loadingDialog = null;
	private ClerkObject clerkObject;
	private ClerkDetailObject clerkDetail;
	/**
	 * 0 is sent for a new clerk; in edit mode onCreate copies the id from the passed ClerkObject,
	 * and the same save request carries it.
	 */
	private int ClerkId = 0;
	private Bitmap headBitmap;
	/**
	 * Avatar URL returned by a successful upload, or the stored URL copied from the loaded detail;
	 * saveClerkMsg refuses to save while it is empty, so a new clerk needs one successful upload
	 * first.
	 */
	private String clerkImg;
	/**
	 * Join date in the default string form of DateUtil.ConverToString, set by onDateSet or copied
	 * as is from the loaded detail, and sent unchanged as JoinShopTime.
	 */
	private String joinShopTime;
	/**
	 * -1 means no position chosen yet, and saveClerkMsg rejects it; it is set from the position
	 * list result or from the loaded detail.
	 */
	private  int jobPositionId = -1;
	private String jobPosition;
	private String clerkNo;
	private HttpManager mHttpManager;

    private Uri headUri;
    /**
     * imageUri is the temp file that imageStyle prepares: the camera writes into it and every crop
     * writes its output there; headUri is the crop output read back in handleCropResult.
     */
    private Uri imageUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clerk_edite);
		initView();
		// Any extras at all select edit mode, and the "clerk" extra is then cast and read
		// directly, so a caller that passes extras must include it.
		if(getIntent().getExtras()!=null) {
			clerkObject = (ClerkObject) getIntent().getExtras().get("clerk");
			ClerkId = clerkObject.ClerkId;
			getClerkDetail();
		}else {
			// Only a new clerk gets the four-character limit on the clerk number; in edit mode the
			// number's layout is hidden once the details arrive.
			clerkNoEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
		}
	}

	private void initView() {
		app = getApp();
		loadingDialog = createLoadingDialog(false, this, "");
		mHttpManager = new HttpManager(this);
		joinTimeDate = Calendar.getInstance();
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.back_textview).setOnClickListener(this);
		TextView attachTv = (TextView) findViewById(R.id.attach_title);
		// The header's attach_title becomes the save button, and the title starts with the add
		// text, which INIT_VIEW_DATA replaces in edit mode.
		attachTv.setText("保存");
		findViewById(R.id.attach_title).setOnClickListener(this);
		clerkNameEt = (EditText) findViewById(R.id.clerk_name);
		clerkPhoneEt = (EditText) findViewById(R.id.clerk_phone);
        clerkNoEt = findViewById(R.id.clerkNo);
		informationEt = (EditText) findViewById(R.id.information);
		clerkPositonTv = (TextView) findViewById(R.id.clerk_position);
		findViewById(R.id.join_time_layout).setOnClickListener(this);
		joinTimeTv = (TextView) findViewById(R.id.join_time);
		clerkIconIv = (ImageView) findViewById(R.id.clerk_icon);
		findViewById(R.id.edit_icon).setOnClickListener(this);
		findViewById(R.id.clerk_jop_position_layout).setOnClickListener(this);
		((TextView)findViewById(R.id.title)).setText("添加店员");
	}

	/**
	 * Checks the fields in a fixed order and stops at the first failure with a toast: avatar URL,
	 * name, phone (first non-empty, then Util.isMobileNO), join date, information, position, clerk
	 * number, and last a VetMerchantId other than -1. Only after all of them pass does it build
	 * the request.
	 */
	private void saveClerkMsg() {
		int merchantId = getApp().user.MerchantId;
		int operatorId = getApp().user.OperatorId;
		int vetMerchantId = getApp().user.VetMerchantId;
		if(Util.isEmpty(clerkImg)){
			ShowToast("请选择店员头像");
			return;
		}
		String clerkName = clerkNameEt.getText().toString().trim();
		if(Util.isEmpty(clerkName)){
			ShowToast("请填写店员姓名");
			return;
		}
		String clerkPhone = clerkPhoneEt.getText().toString().trim();
		if(Util.isEmpty(clerkPhone)){
			ShowToast("请填写店员电话");
			return;
		}else {
			if(!Util.isMobileNO(clerkPhone)) {
				ShowToast("请填写正确手机号码");
				return;
			}
		}
		if(Util.isEmpty(joinShopTime)){
			ShowToast("请选择入店时间");
			return;
		}
		String information = informationEt.getText().toString().trim();
		if(Util.isEmpty(information)){
			ShowToast("请填写店员信息");
			return;
		}
		if(jobPositionId==-1){
			ShowToast("请选择店员级别");
			return;
		}

		String clerkNo = clerkNoEt.getText().toString().trim();
		if(Util.isEmpty(clerkNo)){
            ShowToast("请填写店员编号");
            return;
        }

		// -1 is treated as not logged in, the same test getClerkDetail makes before it fetches
		// details.
		if(vetMerchantId==-1){
			ShowToast("请登录");
			return;
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("MerchantId", merchantId);
		params.put("OperatorId", operatorId);
		params.put("VetMerchantId", vetMerchantId);
		// Add and edit use the same request; only ClerkId differs, 0 for a new clerk.
		params.put("ClerkId", ClerkId);
		params.put("ClerkImg", clerkImg);
		params.put("Name", clerkName);
		params.put("Phone",clerkPhone);
		params.put("JobPosition", jobPosition);
		params.put("JoinShopTime", joinShopTime);
		params.put("Information", information);
		// This local clerkNo is read from the field and shadows the member of the same name; in
		// edit mode the field was filled from the loaded detail before its layout was hidden, so
		// the stored number is sent back.
		params.put("ClerkNo",clerkNo);
		params.put("JobPositionId",jobPositionId);
		String url = NetworkService.getURL("AddOrEditClerk");
		// NetworkService turns the object map into the string pairs that NormalPostRequest posts
		// through the shared Volley queue.
		HashMap<String, String> valuePairs = NetworkService.getInstance(this).getAddOrEditClerkParams(params, url);
		NormalPostRequest request = new NormalPostRequest(url, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject obj) {
				if(loadingDialog!=null) {
					loadingDialog.dismiss();
				}
				// The isFinishing check keeps a response that arrives after the screen started
				// closing from showing toasts or calling finish again.
				if(obj == null || isFinishing()) {
					return;
				}
				// A missing ResponseStatus defaults to -1 and falls into the else branch, where
				// defineResponseStatus2 deals with every status except 0.
				int ResponseStatus = obj.optInt("ResponseStatus", -1);
				if(ResponseStatus==0){
					ShowToast("保存成功");
					// Reports the save to a caller that started this screen for a result, then
					// closes it.
					setResult(RESULT_OK);
					finish();
					
				}else{
					GetRequestHeadersParams.getInstance(ClerkAddOrEditActivity.this).defineResponseStatus2(obj);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				showNetError(error);
			}
		}, valuePairs);
		mQueue.add(request);
		mQueue.start();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
		case R.id.back_textview:
			finish();
			break;
		case R.id.join_time_layout:
		    showDateDialog();
			break;
		case R.id.attach_title:
			saveClerkMsg();
			break;
		case R.id.edit_icon:
			// Goes through the generated permissions dispatcher, which calls selectPict only once
			// the camera and storage permissions are held; otherwise it routes to
			// showRationaleExternal or showAskAgain.
			ClerkAddOrEditActivityPermissionsDispatcher.selectPictWithPermissionCheck(ClerkAddOrEditActivity.this);
			break;
			case R.id.clerk_jop_position_layout:
				Intent intent = new Intent();
				intent.setClass(ClerkAddOrEditActivity.this,JobPositionListActivity.class);
				// The chosen position comes back in onActivityResult and is passed to mHandler,
				// which reads its JobPositionId and JobPosition extras.
				startActivityForResult(intent, CHOOSE_JOP_POSITION_REQUEST);
				break;
		}
	}
	
	/**
	 * 上传图片并保存返回的图片地址
	 * @param bitMap
	 */
	private void ImageUpload(final Bitmap bitMap) {
		// The dialog is shown only if it isn't already up. doInBackground uploads the bitmap off
		// the main thread, and onPostExecute runs on the main thread, so it can set clerkImg
		// directly. Every branch of onPostExecute dismisses the dialog. Only ResponseStatus 0
		// stores ImageUrl; an empty result, any other status or bad JSON shows "上传失败" and leaves
		// clerkImg as it was.
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		
		mHttpManager.Excute(new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return NetworkService.getInstance(ClerkAddOrEditActivity.this).ImageUpload2(ClerkAddOrEditActivity.this, app.user.MerchantId+"", app.user.OperatorId+"", bitMap);
            }

            @Override
            protected void onPostExecute(String result) {
                if (!Util.isEmpty(result)) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        int responseStatus = obj.optInt("ResponseStatus", -1);
                        if (responseStatus==0) {
                            JSONObject object = obj.optJSONObject("ResponseData");
                            String ImageUrl = object.optString("ImageUrl", "");
                            clerkImg = ImageUrl;
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }else {
                            if (loadingDialog!=null) {
                                loadingDialog.dismiss();
                            }
                            ShowToast("上传失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (loadingDialog!=null) {
                            loadingDialog.dismiss();
                        }
                        ShowToast("上传失败");
                    }
                }else {
                    if (loadingDialog!=null) {
                        loadingDialog.dismiss();
                    }
                    ShowToast("上传失败");
                }
            }

        });
	}
	
	/**
	 * Opens the picker on today's date and sets today as the maximum, so no future join date can
	 * be picked; the choice arrives in onDateSet.
	 */
	public void showDateDialog(){
		String tag = "Datepickerdialog";
        Calendar calendar = Calendar.getInstance();
        Date currentDate = calendar.getTime();
        currentDate.setTime(currentDate.getTime());
		DatePickerDialog dpd = DatePickerDialog.newInstance(ClerkAddOrEditActivity.this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		calendar.setTime(currentDate);
		dpd.setMaxDate(calendar);
		dpd.show(getFragmentManager(), tag);
	}
	
	/**
	 * Applies data to the views from two sources: the position list result
	 * (CHOOSE_JOP_POSITION_REQUEST) and the loaded clerk detail (INIT_VIEW_DATA), which puts the
	 * screen into edit mode.
	 */
	Handler mHandler = new Handler() {
		
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CHOOSE_JOP_POSITION_REQUEST:
				Intent data = (Intent)msg.obj;
				jobPositionId = data.getIntExtra("JobPositionId",-1);
				jobPosition = data.getStringExtra("JobPosition");
				clerkPositonTv.setText(jobPosition);
				break;
			case INIT_VIEW_DATA:
				((TextView)findViewById(R.id.title)).setText("编辑店员");
				// In edit mode the clerk number is hidden and the phone field can't take focus, so
				// neither can be changed, though both are still sent on save.
				findViewById(R.id.clerkNo_layout).setVisibility(View.GONE);
				clerkNameEt.setText(""+clerkDetail.Name);
				// Moves the cursor to the end of the loaded name, ready for editing.
				clerkNameEt.setSelection(clerkNameEt.getEditableText().length());
				clerkPhoneEt.setText(""+clerkDetail.Phone);
				clerkPhoneEt.setFocusable(false);
				clerkPositonTv.setText(""+clerkDetail.JobPosition);
				jobPositionId = clerkDetail.JobPositionId;
				jobPosition = clerkDetail.JobPosition;
				clerkNo = clerkDetail.ClerkNo;
                clerkNoEt.setText(clerkNo);
				// Keeping the stored URL lets an edit be saved without a new avatar, because
				// saveClerkMsg only needs clerkImg to be non-empty.
				clerkImg = clerkDetail.ClerkImg;
				Glide.with(ClerkAddOrEditActivity.this).load(clerkDetail.ClerkImg).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.user_icon).into(clerkIconIv);
				joinShopTime = clerkDetail.JoinShopTime;
				// The server's date string is shown as received, unlike onDateSet, which shows the
				// yyyy年MM月dd日 form.
				joinTimeTv.setText(""+clerkDetail.JoinShopTime);
				informationEt.setText(""+clerkDetail.Information);
				break;

			default:
				break;
			}
		}
	};
	

	/**
	 * imageStyle makes a fresh imageUri first; when FileDataHelper.hasSdcard is true the camera is
	 * told to write to it, and the FLAG_CHOOSE_CAMERA result then crops that same URI.
	 */
	private void getImageFromCamera() {
        imageStyle();
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        if (FileDataHelper.hasSdcard()) {
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            getImageByCamera.putExtra("return-data", true);
        }
         startActivityForResult(getImageByCamera, FLAG_CHOOSE_CAMERA);
    }

    /**
     * Builds a timestamped PNG name in the temp images directory, creating the directory if
     * needed, and only forms a FileProvider URI; the camera or UCrop writes the file. In "HHmmsss"
     * the seconds are padded to three digits, so 14:05:09 gives 1405009. The authority is the
     * package name plus ".fileProvider".
     */
    private void imageStyle() {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmsss").format(new Date());
        String imageFileName = "IMG_" + timeStamp + ".png";
        String path = FileDataHelper.getFilePath("/zalnelia_merchant/images/temp");
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(path, imageFileName);
        imageUri = FileProvider.getUriForFile(this,
                getPackageName()+".fileProvider", file);
    }

    private void getImageFromGallery() {
        // Still needed for gallery picks, because the picked image is cropped into imageUri.
        imageStyle();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, FLAG_CHOOSE_IMG);
    }

    /**
     * Runs only after the permission check passes. It hides the first option and its divider,
     * leaving camera, gallery and cancel.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
	public void selectPict(){
		mBottomView = new BottomView(this, R.style.BottomViewTheme_Defalut, R.layout.bottom_view);
        mBottomView.setAnimation(R.style.BottomToTopAnim);
        TextView mAlbum = (TextView) mBottomView.getView().findViewById(R.id.bottom_tv_1);
        TextView mCamera = (TextView) mBottomView.getView().findViewById(R.id.bottom_tv_2);
        TextView mPict = (TextView) mBottomView.getView().findViewById(R.id.bottom_tv_3);
        TextView mTvCancel = (TextView) mBottomView.getView().findViewById(R.id.bottom_tv_cancel);
        View mView = mBottomView.getView().findViewById(R.id.divider1);
        mAlbum.setVisibility(View.GONE);
        mView.setVisibility(View.GONE);
        mCamera.setText("拍照");
        mPict.setText("从相册获取");
        PictButtonOnClickListener listener = new PictButtonOnClickListener();
        mCamera.setOnClickListener(listener);
        mPict.setOnClickListener(listener);
        mTvCancel.setOnClickListener(listener);
        mBottomView.showBottomView(true);
	}
	
	/**
	 * view点击监听
	 * 
	 */
	class PictButtonOnClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
            case R.id.bottom_tv_2:      //拍照
            	getImageFromCamera();
                mBottomView.dismissBottomView();
                break;
            case R.id.bottom_tv_3:      //从相册获取
                getImageFromGallery();
                mBottomView.dismissBottomView();
                break;
            case R.id.bottom_tv_cancel: //取消
                mBottomView.dismissBottomView();
                break;
			}
		}
	}

	@Override
	public void onDateSet(DatePickerDialog dialog, int year, int month, int day) {
		joinTimeDate.set(year, month, day);
		joinShopTime = DateUtil.ConverToString(joinTimeDate.getTime());
		joinTimeTv.setText(DateUtil.ConverToString(joinTimeDate.getTime(), "yyyy年MM月dd日"));
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled in this switch; the crop result arrives here because
        // UCrop's start(this) launches it for a result from this activity.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FLAG_CHOOSE_CAMERA:
                	startCropActivity(imageUri);
                    break;
                case FLAG_CHOOSE_IMG:
                	processCropIMG(data);
                    break;
                case UCrop.REQUEST_CROP:
                    handleCropResult(data);
                    break;
                case CHOOSE_JOP_POSITION_REQUEST:
                    Message msg = new Message();
                    msg.what = requestCode;
                    msg.obj = data;
                    mHandler.sendMessage(msg);
                    break;
        }
    }
    // A crop failure comes back as UCrop.RESULT_ERROR rather than RESULT_OK, so it is checked
    // outside the switch; any other result code, such as cancel, is ignored.
    if(resultCode == UCrop.RESULT_ERROR){
        handleCropError(data);
    }

}

    /**
     * Crops the source to a 1:1 square with JPEG compression and writes into imageUri; for a
     * camera shot the source and destination are the same file.
     */
    private void startCropActivity(Uri data) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        UCrop.of(data,imageUri)
                .withAspectRatio(1, 1)
                .withOptions(options)
                .start(this);
    }

    /**
     * A null intent is ignored silently; an intent without a data URI shows "图片没有找到哦".
     */
    private void processCropIMG(Intent intent) {
        if(intent!=null) {
            Uri uri = intent.getData();
            if (uri != null) {
                startCropActivity(uri);
            } else {
                ShowToast("图片没有找到哦");
            }
        }
    }

    /**
     * Returns early if there is no intent or no crop output. Otherwise it loads the cropped image
     * and shrinks it twice, with ImageUtil.comp and then Util.compressImage. A non-null bitmap is
     * shown right away and then uploaded.
     */
    private void handleCropResult(Intent intent) {
        if(intent==null)return;
        headUri = UCrop.getOutput(intent);
        if (headUri == null) return;
        try {
            headBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), headUri);
            headBitmap = ImageUtil.comp(headBitmap);
            headBitmap = Util.compressImage(headBitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (headBitmap != null) {
            clerkIconIv.setImageBitmap(headBitmap);
            ImageUpload(headBitmap);
        }
    }

    private void handleCropError(Intent intent){
        // Reads the Throwable that UCrop put in the result intent and shows its message, or "未知错误"
        // when there is none.
        final Throwable cropError = UCrop.getError(intent);
        if(cropError!=null){
            ShowToast(cropError.getMessage());
        }else{
            ShowToast("未知错误");
        }
    }

	/**
	 * 获取店员详情
	 */
	public void getClerkDetail() {
		if (clerkObject==null) {
			return;
		}
		if (app.user.VetMerchantId == -1) {
			reLoading();
			return;
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("MerchantId", app.user.MerchantId);
		params.put("VetMerchantId", app.user.VetMerchantId);
		params.put("Auth-Token", getApp().user.Token);
		params.put("ClerkId", clerkObject.ClerkId);
		String url = NetworkService.getInstance(this).getURL("GetClerkDetail");
		HashMap<String, String> valuePairs = NetworkService.getInstance(this).getClerkDetailParams(params, url);
		NetworkRequestImpl.getInstance(this).getClerkDetail(valuePairs, mClerkListener, url);

	}

	/**
	 * Parses the detail and posts INIT_VIEW_DATA only when ResponseStatus is 0 and ResponseData is
	 * present; any other answer or failure leaves the blank form with the add title, though
	 * ClerkId still holds the passed id.
	 */
	ResultCallBackListener<JSONObject> mClerkListener = new ResultCallBackListener<JSONObject>() {

		@Override
		public void success(JSONObject response) {
			int ResponseStatus = response.optInt("ResponseStatus", -1);
			if (ResponseStatus==0) {
				JSONObject responseData = response.optJSONObject("ResponseData");
				if (responseData!=null) {
					clerkDetail = ClerkDetailObject.jsonToSelf(responseData);
					mHandler.sendEmptyMessage(INIT_VIEW_DATA);
				}
			}
		}

		@Override
		public void fail(String errorMessage) {
		}

	};

	/**
	 * Opens the login screen while leaving this screen open underneath it.
	 */
	private void reLoading() {
		Intent intent = new Intent();
		intent.setClass(this, LoginActivity.class);
		startActivity(intent);
	}

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    public void showRationaleExternal(final PermissionRequest request) {
        BqAlertDialog.create(this)
                .setTitle("拍照和存储权限")
                .setContent("图片拍摄及裁剪 , 需要使用到系统拍照, 存储权限")
                .setLeftButtonTitle("暂不开启")
                .setRightButtonTitle("立即开启")
                .setLeftButtonClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        request.cancel();
                    }
                })
                .setRightButtonClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        request.proceed();
                    }
                })
                .setCancelable(false)
                .show();

    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    public void showAskAgain() {
        BqAlertDialog.create(this)
                .setTitle("拍照和存储权限")
                .setContent(String.format(getString(R.string.permissions_askagain), "拍照和存储权限"))
                .setRightButtonTitle("进入设置")
                .setLeftButtonClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClerkAddOrEditActivity.this.finish();
                    }
                })
                .setRightButtonClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the grant results to the dispatcher is what lets selectPict or the never-ask
        // handler run after the user answers the prompt.
        ClerkAddOrEditActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
