/*
 * Screen where a driver photographs a vehicle's condition, optionally fills a fixed set of
 * inspection photos, records the VIN and submits it all for an order. Each picked or captured
 * image is uploaded first, and the returned URL is filed into the condition list, the inspection
 * list or the VIN field, chosen by imageType. Every server reply arrives in onClientSuccess, which
 * maps the request URL to a handler. After a successful submit, a timer polls the order's status
 * every five seconds, and the replies drive dialogs that lead to the transport screen or close on
 * cancellation. A second timer shows the elapsed waiting time, and onDestroy cancels both.
 */
package com.lanririo.driver.activity.order;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.loopj.android.http.RequestParams;
import com.lanririo.driver.R;
import com.lanririo.driver.activity.msg.MsgListActivity;
import com.lanririo.driver.adapter.CheckCarAdapter;
import com.lanririo.driver.adapter.OrderPhotoAdapter;
import com.lanririo.driver.base.BasePhotoActivity;
import com.lanririo.driver.bean.CarConditionBean;
import com.lanririo.driver.bean.MyOrderBean;
import com.lanririo.driver.bean.OrderStatusBean;
import com.lanririo.driver.bean.WaitTimeBean;
import com.lanririo.driver.util.ActivityUtils;
import com.lanririo.driver.util.MyEventBus;
import com.lanririo.driver.util.MyUtilHelper;
import com.lanririo.driver.util.TimeTool;
import com.lanririo.driver.weight.ActionSheetDialog;
import com.lanririo.driver.weight.AppCancelDialog;
import com.lanririo.driver.weight.AppTipDialog;
import com.lanririo.driver.weight.CarConditionDialog;
import com.lanririo.driver.weight.EditMsgDialog;
import com.lanririo.driver.weight.GlideApp;
import com.lanririo.driver.weight.MyGridView;
import com.lanririo.driver.weight.WaitConditionDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CarConditionActivity extends BasePhotoActivity {

	/**
	 * Only its size is logged in UpdateImageSuccess; nothing in this class adds to it.
	 */
	private ArrayList<String> ImageUrl;
	@BindView(R.id.car_grid_view)
	MyGridView carGridView;
	@BindView(R.id.ll_check_view)
	LinearLayout ll_check_view;
	@BindView(R.id.check_grid_view)
	MyGridView check_grid_view;
	private OrderPhotoAdapter adapter;
	/**
	 * Destination of the next uploaded image: 0 fills the VIN field and VimUrl, 1 appends a
	 * condition photo to bean, 2 fills the checkBean slot at selectCheckPhoto.
	 */
	private int imageType = 0;
	private String file_name = "";
	@BindView(R.id.btn_upload)
	TextView btnUpload;
	@BindView(R.id.tv_right)
	TextView tvRight;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.im_right)
	ImageView imRight;
	@BindView(R.id.im_back)
	ImageView imBack;
	@BindView(R.id.btn_vim)
	TextView btnVim;
	@BindView(R.id.et_vim_code)
	EditText etVimCode;
	@BindView(R.id.iv_vim_image)
	ImageView ivVimImage;
	@BindView(R.id.iv_success1)
	ImageView ivSuccess1;
	@BindView(R.id.et_check_remark)
	EditText et_check_remark;

	private ActionSheetDialog actionSheetDialog;
	private CarConditionDialog carConditionDialog;
	private WaitConditionDialog waitConditionDialog;
	private AppTipDialog appTipDialog;
	private String imageFileName = "";
	private String VimUrl = "";
	private PopupWindow homePop;
	private View homePopView;
	@BindView(R.id.tv_wait_time)
	TextView tvWaitTime;
	/**
	 * Seconds already waited before this screen opened; setTime adds it to the locally measured
	 * elapsed time.
	 */
	private long time_difference;
	private EditMsgDialog editMsgDialog;
	private String photoUrl;
	private int photoGroup;
	private String photoTitle;
	/**
	 * Stays -1 when the launching intent carries no "ID" extra.
	 */
	private int orderId = -1;
	private MyOrderBean.DataBean dataBean;
	Handler startTimeHandler;
	private long baseTimer;
	Timer timer;
	/**
	 * Index 0 is empty so that dialog position n maps straight to tagType[n]; position 0 means a
	 * custom title instead.
	 */
	private String[] tagType = {"", "引擎盖", "前保险杠", "左前翼子板", "左前门", "左后门", "左后翼子板", "左底边梁", "后保险杠", "后备箱盖", "右底边梁", "右后翼子板",
			"右后门", "右前门", "右前翼子板", "车顶", "自定义"};
	/**
	 * Index into bean of the condition photo opened for preview; it is the grid position minus
	 * one, because grid position 0 is the add tile.
	 */
	private int lookPosition = 0;
	private int waitTime = 0;
	/**
	 * Set to 5 after a successful submit, then overwritten by each polled driver order status;
	 * UploadCondition checks it to decide whether to resubmit.
	 */
	private int orderStatus = -1;
	private CarConditionBean carConditionBean;
	private List<CarConditionBean.ListBean> checkBean;
	private List<CarConditionBean.ListBean> bean;
	Handler RefreshOrderTimerHandler;
	Timer refreshOrderTimer;
	/**
	 * Chooses which number tipDialogSure dials: true for the customer service line from the menu,
	 * false for the consignor from the wait dialog.
	 */
	private boolean isTel = true;
	/**
	 * Records whether the current picker was the camera or the gallery, so takeSuccess knows
	 * whether it still has to compress the image itself.
	 */
	private boolean pickFromCapture = false;
	/**
	 * One required inspection photo is created per title when the order has an inspection price.
	 */
	private String[] checkType = {"车前45度", "车后45度", "车顶", "轮胎", "铭牌", "里程表", "中控台", "车内顶棚", "座椅", "备胎", "随车物品"};
	CheckCarAdapter checkCarAdapter;
	private int selectCheckPhoto = 0;
	/**
	 * Tells onActivityResult which list the previewed photo came from: 0 the condition grid, 1 the
	 * inspection grid.
	 */
	private int selectPhotoType = 0;
	/**
	 * True only when the inspection grid is shown; UploadCondition then requires every inspection
	 * slot to have a URL.
	 */
	private boolean isCheck = false;
	AppCancelDialog appCancelDialog;
	AppCancelDialog appDialog;
	private String driverRemake = "";

	@Override
	protected void initEvent() {
		// dataBean must be read before initCheckPhoto, which reads its inspection price; the order
		// info request comes last and starts the waiting-time display.
		tvTitle.setText("上传车况");
		ImageUrl = new ArrayList<>();
		orderId = getIntent().getIntExtra("ID", -1);
		imRight.setImageResource(R.mipmap.icon_home_more2);
		dataBean = (MyOrderBean.DataBean) getIntent().getSerializableExtra("Data");
		initPhoto();
		initCheckPhoto();
		httpGetOrderInfo();
	}

	@Override
	protected void onDestroy() {
		// Both timers run their tasks on background threads and keep posting to handlers until
		// they are cancelled here.
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
		if (refreshOrderTimer != null) {
			refreshOrderTimer.cancel();
		}

	}

	private void initPhoto() {
		bean = new ArrayList<>();
		adapter = new OrderPhotoAdapter(this, bean);
		carGridView.setAdapter(adapter);
		carGridView.setOnItemClickListener((parent, view, position, id) -> {
			etVimCode.setCursorVisible(false);
			// Position 0 is the add tile that opens the tag picker; for example, tapping position
			// 3 previews bean.get(2).
			if (position == 0) {
				showCarConditionDialog();
			} else {
				lookPosition = position - 1;
				selectPhotoType = 0;
				CarConditionBean.ListBean bean = this.bean.get(lookPosition);
				Bundle bundle = new Bundle();
				bundle.putSerializable("data", bean);
				ActivityUtils.startActivityForResult(this, BigPictureActivity.class, bundle);
			}
		});
	}

	private void initCheckPhoto() {
		checkBean = new ArrayList<>();
		// An inspection price of zero hides the inspection section and leaves checkBean empty, so
		// those photos are never required.
		if (MyUtilHelper.intValueOf(dataBean.getVehicleInspectionPrice()) == 0) {
			ll_check_view.setVisibility(View.GONE);
		} else {
			isCheck = true;
			for (int i = 0; i < checkType.length; i++) {
				CarConditionBean.ListBean bean = new CarConditionBean.ListBean();
				// Every inspection placeholder uses photo group 16 and an empty URL; an empty URL
				// is what marks a slot as still to be taken.
				bean.setPhotoGroup(16);
				bean.setPhotoTitle(checkType[i]);
				bean.setPhotoUrl("");
				checkBean.add(bean);
			}
			checkCarAdapter = new CheckCarAdapter(this, checkBean);
			check_grid_view.setAdapter(checkCarAdapter);
			check_grid_view.setOnItemClickListener((parent, view, position, id) -> {
				// An empty slot opens the picker with imageType 2 so that the upload fills this
				// slot, while a filled slot opens the preview screen.
				if (checkBean.get(position).getPhotoUrl().isEmpty()) {
					selectCheckPhoto = position;
					imageType = 2;
					showActionSheetView();
				} else {
					selectCheckPhoto = position;
					selectPhotoType = 1;
					CarConditionBean.ListBean bean1 = checkBean.get(position);
					Bundle bundle = new Bundle();
					bundle.putSerializable("data", bean1);
					ActivityUtils.startActivityForResult(this, BigPictureActivity.class, bundle);
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 9701 is the result code this screen handles from the preview; a returned "type" of 0
		// replaces the URL in place, and any other value, defaulting to 1, appends the returned
		// item.
		if (resultCode == 9701) {
			if (data != null) {
				int type;
				CarConditionBean.ListBean listBean = (CarConditionBean.ListBean) data.getSerializableExtra("data");
				type = data.getIntExtra("type", 1);
				if (selectPhotoType == 0) {
					if (type == 0) {
						bean.get(lookPosition).setPhotoUrl(listBean.getPhotoUrl());
					} else {
						bean.add(listBean);
					}
					adapter.setBean(bean);
				} else {
					if (type == 0) {
						checkBean.get(selectCheckPhoto).setPhotoUrl(listBean.getPhotoUrl());
						checkCarAdapter.setBean(checkBean);
					} else {
						// An item added from an inspection preview goes into the condition list
						// with group -1 and does not touch checkBean.
						listBean.setPhotoGroup(-1);
						bean.add(listBean);
						adapter.setBean(bean);
					}
				}
			}
		}
	}

	@Override
	protected void onClientSuccess(String url, JSONObject result) {
		// The loading indicator shown by httpSaveInfo is hidden before any reply is handled.
		hidenLoadingProgress();
		try {
			String retCode = result.getString("code");
			if (retCode.equals("200")) {
				int type = -1;
				// The request URL is first mapped to a handler type, so a new endpoint needs a
				// case in both switches.
				switch (url) {
					case "https://pre.server.example:8082/order/getOrderInfo":
						type = 0;
						break;
					case "https://pre.server.example:8082/driverorder/selectOrderSource":
						type = 3;
						break;
					case "https://pre.server.example:8082/driverorder/uploadVehicleCondition":
						type = 2;
						break;
					case "https://pre.server.example:8082/upload/img":
						type = 1;
						break;
				}
				switch (type) {
					case 0:
						setWaitTime(result.toString());
						break;
					case 1:
						UpdateImageSuccess(result.getString("data"));
						break;
					case 2:
						// Marking the status 5 makes later upload taps open the wait dialog
						// instead of submitting again, and the waiting timer stops because waiting
						// is over.
						orderStatus = 5;
						btnUpload.setClickable(true);
						if (timer != null) {
							timer.cancel();
						}
						UploadVehicleCondition();
						break;
					case 3:
						getStatusSuccess(result.toString());
						break;
				}
			} else if (retCode.equals("10000") || retCode.equals("40000")) {
				toLoginActivity();
			} else if (retCode.equals("2202")) {
				switch (url) {
					case "https://pre.server.example:8082/upload/img":
						UpdateImageSuccess2(result.getString("data"));
						break;
				}
			} else {
				// Any other code re-enables the upload button that UploadCondition disabled and
				// shows the server's message; parse exceptions below are only printed.
				btnUpload.setClickable(true);
				showToast(this, result.getString("msg"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onClientError(String url, Throwable error) {
		super.onClientError(url, error);
		// Re-enables the submit button after a failed network request so the driver can retry.
		btnUpload.setClickable(true);
	}

	private void setWaitTime(String result) {
		WaitTimeBean waitTimeBean = new Gson().fromJson(result, WaitTimeBean.class);
		// A zero arrival time makes mTime equal to now, so the difference is 0; otherwise the
		// arrival value is divided by 1000 before it is subtracted from TimeTool.getTimeStamp().
		long mTime = waitTimeBean.getData().getArriveStarDatetime() == 0 ? TimeTool.getTimeStamp() : waitTimeBean.getData().getArriveStarDatetime() / 1000;
		int diff = (int) (TimeTool.getTimeStamp() - mTime);
		time_difference = diff < 0 ? 0 : diff;
		waitTime = (int) waitTimeBean.getData().getWaitingTime();
		// A stored waiting time of 0 starts a live counter; a nonzero one is shown fixed after
		// dividing by 1000.
		if (waitTime == 0) {
			baseTimer = SystemClock.elapsedRealtime();
			setTime();
		} else {
			tvWaitTime.setText(formatWaitTime(waitTime / 1000));
		}
	}

	/**
	 * Formats seconds as hh:mm:ss from one hour up, else mm:ss. For example, 3725 gives 01:02:05,
	 * using the minutes left after whole hours, and 125 gives 02:05.
	 */
	private String formatWaitTime(int time) {
		String hh = new DecimalFormat("00").format(time / 3600);
		String mm = new DecimalFormat("00").format(time / 60);
		String mm1 = new DecimalFormat("00").format(time % 3600 / 60);
		String ss = new DecimalFormat("00").format(time % 60);
		String format = "";
		if (time >= 3600) {
			format = new String(hh + ":" + mm1 + ":" + ss);
		} else {
			format = new String(mm + ":" + ss);
		}
		return format;
	}

	private void setTime() {
		// The TimerTask runs on the Timer's own thread, so it passes the text to this Handler,
		// which is bound to the looper of the thread that called setTime and updates the view
		// there.
		startTimeHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				String str_time = (String) msg.obj;
				tvWaitTime.setText(str_time);
			}
		};
		timer = new Timer();
		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				// Elapsed seconds since baseTimer plus time_difference; for example, 30 seconds
				// after start with a 90 second offset shows 02:00.
				int time = (int) ((SystemClock.elapsedRealtime() - baseTimer) / 1000 + time_difference);
				int time2 = (int) ((SystemClock.elapsedRealtime() - baseTimer) / 1000);
				Message msg = new Message();
				msg.obj = formatWaitTime(time);
				msg.what = time2;
				startTimeHandler.sendMessage(msg);
			}
		}, 0, 1000);
	}

	@Override
	public void takeSuccess(TResult result) {
		super.takeSuccess(result);
		String iconPath = result.getImage().getOriginalPath();
		String iconCompressPath = result.getImage().getCompressPath();
		Log.e("TAG", "iconCompressPath" + iconCompressPath);
		// Only the VIN photo gets a local preview.
		if (imageType == 0) {
			GlideAppImage(iconCompressPath, ivVimImage);
		}
		// Camera images are uploaded from the compressed path as they are; gallery images go
		// through CompressImage, and onCompressImageSuccess then uploads the result.
		if (pickFromCapture) {
			httpSaveInfo(result.getImage().getCompressPath());
		} else {
			CompressImage(iconPath, imageFileName);
		}

	}

	@Override
	protected void onCompressImageSuccess(String compressPath) {
		super.onCompressImageSuccess(compressPath);
		httpSaveInfo(compressPath);
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_car_condition;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the @BindView fields and @OnClick handlers to this activity's views.
		ButterKnife.bind(this);
	}

	@OnClick({R.id.btn_upload, R.id.btn_vim, R.id.im_back, R.id.im_right, R.id.et_vim_code, R.id.et_check_remark})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			// The cursor is shown only after the driver taps a text field; the other actions hide
			// it again.
			case R.id.et_vim_code:
				etVimCode.setCursorVisible(true);
				break;
			case R.id.et_check_remark:
				et_check_remark.setCursorVisible(true);
				break;
			case R.id.btn_upload:
				UploadCondition();
				break;
			case R.id.btn_vim:
				etVimCode.setCursorVisible(false);
				et_check_remark.setCursorVisible(false);
				imageType = 0;
				showActionSheetView();
				break;
			case R.id.im_back:
				etVimCode.setCursorVisible(false);
				et_check_remark.setCursorVisible(false);
				showAppTipDialog();
				break;
			case R.id.im_right:
				etVimCode.setCursorVisible(false);
				et_check_remark.setCursorVisible(false);
				showHomePop();
				break;
		}
	}

	/**
	 * Validates in a fixed order and submits at most once per tap: every inspection photo if
	 * required, then the resubmit guard, at least one condition photo, an uploaded VIN image, and
	 * a VIN of exactly 17 characters.
	 */
	private void UploadCondition() {
		Log.e("TAG", "ConJson" + et_check_remark.getText().toString());
		etVimCode.setCursorVisible(false);
		et_check_remark.setCursorVisible(false);
		String vin = etVimCode.getText().toString();
		if (isCheck) {
			for (int i = 0; i < checkBean.size(); i++) {
				if (checkBean.get(i).getPhotoUrl().isEmpty()) {
					showToast(this, "请上传全部的验车照片");
					return;
				}
			}
		}
		// Once the condition has been submitted, the wait dialog is shown instead of sending the
		// data again.
		if (orderStatus == 5) {
			showWaitConditionDialog();
		} else {
			if (bean.size() == 0) {
				showToast(this, "请至少选择一个车况照片");
			} else if (VimUrl.isEmpty()) {
				showToast(this, "请上传车架号");
			} else if (vin.isEmpty() || vin.length() != 17) {
				showToast(this, "请输入正确的车架号");
			} else {
				driverRemake = et_check_remark.getText().toString();
				carConditionBean = new CarConditionBean();
				carConditionBean.setOrderId(orderId);
				carConditionBean.setList(bean);
				carConditionBean.setCheckList(checkBean);
				carConditionBean.setVin(etVimCode.getText().toString());
				carConditionBean.setVinUrl(VimUrl);
				carConditionBean.setWaitingTime(waitTime);
				carConditionBean.setDriverRemake(driverRemake);
				String ConJson = new Gson().toJson(carConditionBean);
				Log.e("TAG", "ConJson" + ConJson);
				// The button stays disabled until the reply arrives; the success, error and
				// other-code paths in the reply handlers re-enable it.
				btnUpload.setClickable(false);
				httpUploadCondition(ConJson);
			}
		}


	}


	private void httpGetOrderInfo() {
		RequestParams params = new RequestParams();
		params.put("orderId", orderId);
		// The sign is the helper's MD5 of the order id; httpSelectOrderSource uses the same sign.
		params.put("sign", MyUtilHelper.MD5(orderId));
		startPostClientWithAtuhParams("https://pre.server.example:8082/order/getOrderInfo", params);
	}


	private void httpUploadCondition(String json) {
		StringEntity entity;
		try {
			// Sends the serialized CarConditionBean as a raw UTF-8 JSON body instead of form
			// parameters.
			entity = new StringEntity(json, "utf-8");
			entity.setContentType(new BasicHeader("Content-Type", "application/json"));
			startPostClientWithHeaderHttpEntity("https://pre.server.example:8082/driverorder/uploadVehicleCondition", entity);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	private void httpSelectOrderSource() {
		RequestParams params = new RequestParams();
		params.put("driverId", sp.getString("driverId", ""));
		params.put("orderId", orderId);
		params.put("sign", MyUtilHelper.MD5(orderId));
		startPostClientWithAtuhParams("https://pre.server.example:8082/driverorder/selectOrderSource", params);
	}

	private void showCarConditionDialog() {
		carConditionDialog = new CarConditionDialog(this);
		carConditionDialog.builder().BtnClickListener(position -> {
			Log.e("TAG", "position:" + position);
			// Position 0 is the custom tag: the group becomes -1 and the title comes from the text
			// dialog; any other position uses tagType for both group and title.
			if (position == 0) {
				photoGroup = -1;
				showEditMsgDialog();
			} else {
				photoGroup = position;
				photoTitle = tagType[position];
				imageType = 1;
				showActionSheetView();
			}
		}).show();
	}

	private void showEditMsgDialog() {
		editMsgDialog = new EditMsgDialog(this);
		editMsgDialog.builder()
				.setTitle("自定义")
				.LeftBtnClick("", new EditMsgDialog.OnBtnClickListener() {
					@Override
					public void onClick(String msg) {
						editMsgDialog.dismiss();
					}
				}).RightBtnClick("", new EditMsgDialog.OnBtnClickListener() {
			@Override
			public void onClick(String msg) {
				// The entered text becomes the photo title; photoGroup was already set to -1
				// before this dialog opened.
				photoTitle = msg;
				imageType = 1;
				showActionSheetView();
			}
		}).show();
	}

	private void showAppTipDialog() {
		appTipDialog = new AppTipDialog(this);
		appTipDialog.builder()
				.setCancelable(false)
				.setCanceledOnTouchOutside(false)
				.LeftBtnClick("", new AppTipDialog.OnBtnClickListener() {
					// The left button's handler is empty; only the right button leaves the screen.
					@Override
					public void onClick() {

					}
				})
				.RightBtnClick("", new AppTipDialog.OnBtnClickListener() {
					@Override
					public void onClick() {
						finish();
					}
				})
				.setContext("退出后车况照片不会被保存")
				.setTitle("提示")
				.show();
	}

	private void showWaitConditionDialog() {
		waitConditionDialog = new WaitConditionDialog(this);
		waitConditionDialog.builder()
				.setCancelable(true)
				.setCanceledOnTouchOutside(false)
				.setBtnClickListener(new WaitConditionDialog.OnBtnClickListener() {
					@Override
					public void onClick(String cancel) {
						// Marks the next confirmed call as the consignor's number and not customer
						// service.
						isTel = false;
						showTipDialog("拨打电话", "是否拨打客户电话：" + dataBean.getConsignorMobile());
					}
				})
				.show();
	}

	@Override
	public void onBackPressed() {
		// Back never closes the screen directly; it asks for confirmation through the same dialog
		// as the back icon.
		showAppTipDialog();
		Log.i("TAG", "onBackPressed");
	}

	private void showActionSheetView() {
		initData();
		// Crop options use a 6:2 aspect without the picker's own crop tool.
		cropOptions = new CropOptions.Builder().setAspectX(6).setAspectY(2).setWithOwnCrop(false).create();
		if (imageType == 0) {
			// The VIN image always reuses the name "vim"; other images get two random characters
			// plus the current millis, so each gets its own file.
			imageFileName = "vim";
		} else {
			imageFileName = MyUtilHelper.RandomString(2) + System.currentTimeMillis();
		}
		// The capture URI is fixed when the sheet opens, so the camera writes to the name chosen
		// above.
		Uri imageUri = getImageCropUri(imageFileName);
		actionSheetDialog = new ActionSheetDialog(this);
		actionSheetDialog.builder()
				.setCancelable(true)
				.setCanceledOnTouchOutside(true)
				.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
						which -> {
							pickFromCapture = true;
							takePhoto.onPickFromCapture(imageUri);
						})
				.addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Blue,
						which -> {
							pickFromCapture = false;
							takePhoto.onPickFromGallery();
						});
		actionSheetDialog.show();
	}


	private void httpSaveInfo(String filePath) {
		showLoadingProgress(this);
		RequestParams params = new RequestParams();
		params.put("driverId", sp.getString("driverId", ""));
		try {
			// An empty path sends the request with only the driver id and no file.
			if (!TextUtils.isEmpty(filePath)) {
				params.put("file", new File(filePath));
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		startPostClientWithAtuhParams("https://pre.server.example:8082/upload/img", params);
	}


	private void UpdateImageSuccess(String url) {
		if (imageType == 0) {
			ivSuccess1.setVisibility(View.VISIBLE);
			// A VIN upload reply holds two parts separated by '^': the first is stored as VimUrl
			// and the second is written into the VIN field with the cursor moved to its end.
			String[] split = url.split("\\^");
			etVimCode.setText(split[1]);
			etVimCode.setSelection(split[1].length());
			VimUrl = split[0];
		} else if (imageType == 1) {
			// A new condition photo takes the group and title chosen in the tag dialog or the
			// custom text dialog.
			CarConditionBean.ListBean listBean = new CarConditionBean.ListBean();
			listBean.setPhotoGroup(photoGroup);
			listBean.setPhotoTitle(photoTitle);
			listBean.setPhotoUrl(url);
			bean.add(listBean);
			adapter.setBean(bean);
		} else if (imageType == 2) {
			checkBean.get(selectCheckPhoto).setPhotoUrl(url);
			checkCarAdapter.setBean(checkBean);
		}
		Log.e("TAG", "ImageUrl:" + ImageUrl.size());
	}

	private void UpdateImageSuccess2(String url) {
		VimUrl = url;

	}


	private void UploadVehicleCondition() {
		showWaitConditionDialog();
		// The Timer task below only posts an empty message; this Handler then sends the status
		// request from the handler's thread.
		RefreshOrderTimerHandler = new Handler() {
			public void handleMessage(Message msg) {
				httpSelectOrderSource();
			}
		};
		refreshOrderTimer = new Timer();
		// Polls for the first time after 3 seconds, then every 5 seconds, until a status case or
		// onDestroy cancels it.
		refreshOrderTimer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				Message message = new Message();
				RefreshOrderTimerHandler.sendMessage(message);
			}
		}, 3000, 5000);

	}

	private void getStatusSuccess(String result) {
		OrderStatusBean orderStatusBean = new Gson().fromJson(result, OrderStatusBean.class);
		int crtOrderStatus = orderStatusBean.getData().getDriverOrderSource();
		int customerOrderSource = orderStatusBean.getData().getCustomerOrderSource();
		boolean isCarriageForward = orderStatusBean.getData().isIsCarriageForward();
		// The polled driver status replaces orderStatus, so a later upload tap still opens the
		// wait dialog unless a new status is reported.
		orderStatus = crtOrderStatus;
		switch (crtOrderStatus) {
			// Status 3 changes nothing, and polling continues.
			case 3:
				break;
			case 4:
				if (waitConditionDialog != null) {
					waitConditionDialog.setMsg(orderStatus);
					// Polling stops on status 4 only when the wait dialog exists.
					refreshOrderTimer.cancel();
				}
				break;
			case 5:
				if (waitConditionDialog != null) {
					waitConditionDialog.setMsg(orderStatus);
				}
				// For status 5, the go-ahead dialog appears only when the customer status is also
				// 5 and the order is carriage forward; otherwise polling keeps going.
				if (customerOrderSource == 5 && isCarriageForward) {
					showDialog2();
				}
				break;
			case 6:
				showDialog();
				break;
			case 22:
				// Statuses 22, 23 and 24 are all treated as a cancelled order.
				orderCancel();
				break;
			case 23:
				orderCancel();
				break;
			case 24:
				orderCancel();
				break;
			default:
				// Any unlisted status shows a toast with the number and stops polling.
				showToast(this, "状态：" + crtOrderStatus + "开发中");
				refreshOrderTimer.cancel();
				break;
		}
	}

	@Override
	protected void tipDialogSure() {
		super.tipDialogSure();
		// isTel is set just before each call prompt, so it reflects whichever prompt was opened
		// last.
		if (isTel) {
			startCallBase(getResources().getString(R.string.customer_service_tel));
		} else {
			startCallBase(dataBean.getConsignorMobile());
		}
	}

	private void orderCancel() {
		// Polling keeps running after a cancel status, so the null check keeps repeated replies
		// from stacking dialogs; the confirm button clears it, posts event 29710 and closes the
		// screen.
		if (appCancelDialog == null) {
			appCancelDialog = new AppCancelDialog(this);
			appCancelDialog.builder()
					.setTitle("提示")
					.setCancelable(false)
					.setCanceledOnTouchOutside(false)
					.setContext("订单已被取消")
					.LeftBtnClick("确定", new AppCancelDialog.OnBtnClickListener() {
						@Override
						public void onClick() {
							appCancelDialog = null;
							EventBus.getDefault().post(new MyEventBus(29710));
							finish();
						}
					})
					.show();
		}
	}

	private void showDialog() {
		// Closes the wait dialog before showing the result; appDialog is shared with showDialog2,
		// so only one of the two result dialogs can be open at a time.
		if (waitConditionDialog.isShowing()) {
			waitConditionDialog.dismiss();
		}
		if (appDialog == null) {
			appDialog = new AppCancelDialog(this);
			appDialog.builder()
					.setCancelable(false)
					.setCanceledOnTouchOutside(false)
					.setTitle("提示")
					.setContext("客户已完成支付")
					.LeftBtnClick("确定", new AppCancelDialog.OnBtnClickListener() {
						@Override
						public void onClick() {
							appDialog = null;
							toTransportOrderActivity();
						}
					})
					.show();
		}
	}

	private void showDialog2() {
		// Same flow as showDialog with different text; confirming opens the transport screen.
		if (waitConditionDialog.isShowing()) {
			waitConditionDialog.dismiss();
		}
		if (appDialog == null) {
			appDialog = new AppCancelDialog(this);
			appDialog.builder()
					.setCancelable(false)
					.setCanceledOnTouchOutside(false)
					.setTitle("提示")
					.setContext("到付订单，客户已确认车况，可以发车了。")
					.LeftBtnClick("确定", new AppCancelDialog.OnBtnClickListener() {
						@Override
						public void onClick() {
							appDialog = null;
							toTransportOrderActivity();
						}
					})
					.show();
		}
	}


	private void toTransportOrderActivity() {
		Bundle bundle = new Bundle();
		bundle.putInt("ID", orderId);
		bundle.putSerializable("Data", dataBean);
		// Passes the same "ID" and "Data" extras this screen was started with, then finishes this
		// screen.
		ActivityUtils.startActivityAndFinish(this, TransportOrderActivity.class, bundle);
	}

	private void GlideAppImage(String imageFileUrl, ImageView imageView) {
		RequestOptions options = new RequestOptions()
				.placeholder(R.mipmap.icon_defualt_car_bitmap);
		// Both caches are skipped, so each call decodes the file at the given path again.
		GlideApp.with(CarConditionActivity.this).
				load(imageFileUrl)
				.skipMemoryCache(true)
				.diskCacheStrategy(DiskCacheStrategy.NONE)
				.apply(options).into(imageView);
	}

	private void showHomePop() {
		homePopView = LayoutInflater.from(this).inflate(R.layout.home_list_pop, null);
		LinearLayout listPopCall = (LinearLayout) homePopView.findViewById(R.id.list_pop_call);
		LinearLayout listPopMsg = (LinearLayout) homePopView.findViewById(R.id.list_pop_msg);
		String service_call_tel = getResources().getString(R.string.customer_service_tel);
		listPopCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				homePop.dismiss();
				isTel = true;
				showTipDialog("拨打电话", "是否拨打客服电话：" + service_call_tel);
			}
		});
		listPopMsg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toActivity(MsgListActivity.class);
				homePop.dismiss();
			}
		});
		// The popup is built again on every tap; the drawable background and outside-touchable
		// flag let a touch outside close it.
		homePop = new PopupWindow(homePopView, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, false);
		homePop.setBackgroundDrawable(new ColorDrawable());
		homePop.setOutsideTouchable(true);
		homePop.setFocusable(true);
		homePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				// Restores full window opacity when the popup closes, in whatever way it closes.
				backgroundAlpha(1);
			}
		});
		homePopView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		imRight.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int heih = imRight.getMeasuredHeight();
		int width = homePopView.getMeasuredWidth();
		int[] location = new int[2];
		imRight.getLocationOnScreen(location);
		// Centres the popup under the icon; for example, an icon at x=1000 with width 80 and a
		// popup 300 wide gives 1000 + 40 - 150 = 890, with y just below the icon's measured
		// height.
		int x = location[0] + imRight.getWidth() / 2 - width / 2;
		int y = location[1] + heih;
		homePop.showAtLocation(imRight, Gravity.NO_GRAVITY, x, y);
		backgroundAlpha(0.9f);

	}

	private void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
		// Changes the alpha of the whole activity window: 0.9 while the menu is open and 1 after
		// it closes.
		localLayoutParams.alpha = bgAlpha;
		getWindow().setAttributes(localLayoutParams);
	}


}
