/*
 * Shows a QR code image passed in as a Base64 string under the "qrCode" extra and lets the user
 * save it. A long press opens an action sheet whose save item requests write-storage permission.
 * doEvent then writes the bitmap to a file under external storage named with the stored phone
 * value. The EventBus handler for tag 29723 asks the media scanner to index that same path and
 * shows a toast. EventBus registration in initEvent is paired with unregistering in onDestroy.
 */
package com.lanririo.driver.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanririo.driver.R;
import com.lanririo.driver.base.BaseAppActivity;
import com.lanririo.driver.util.Base64BitmapUtil;
import com.lanririo.driver.util.MyEventBus;
import com.lanririo.driver.weight.ActionSheetDialog;
import com.lanririo.driver.weight.GlideApp;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MyQRCodeActivity extends BaseAppActivity {
  @BindView(R.id.im_back) ImageView imBack;
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.im_right) ImageView imRight;
  @BindView(R.id.tv_right) TextView tvRight;
  @BindView(R.id.qr_code) ImageView qrCode;

  private String base64 = "";
  Bitmap bitmap;
  ActionSheetDialog actionSheetDialog;

  @Override protected int getContentViewLayoutID() {
    return R.layout.activity_my_qrcode;
  }

  @Override protected void initEvent() {
    EventBus.getDefault().register(this);
    tvTitle.setText("我的邀请码");

    base64 = getIntent().getStringExtra("qrCode");
    getQrCode(base64);
  }

  private void getQrCode(String base64) {
    // The decoded bitmap is kept in a field because doEvent saves it later; if decoding yields
    // null, saving is skipped.
    bitmap = Base64BitmapUtil.base64ToBitmap(base64);

    GlideApp.with(this).load(bitmap).into(qrCode);
    // Returning true consumes the long press, so no ordinary click follows it.
    qrCode.setOnLongClickListener(view -> {
      showActionDialog2();
      return true;
    });
  }

  @Override protected void onClientSuccess(String flag, JSONObject returnData) {

  }

  @Override protected void doEvent(int requestCode) {
    super.doEvent(requestCode);
    // Only the write-permission request code leads to a save; other codes get just the base
    // handling.
    if (requestCode == MY_PERMISSIONS_REQUEST_Write) {
      if (bitmap != null) {
        // This path must match the one built in the EventBus handler, since the scan broadcast
        // targets the file saved here. The phone value is appended with no separator.
        String path = Environment.getExternalStorageDirectory().getPath() + "/lubaba/DriverQRCode" + sp.getString("phone", "");
        Base64BitmapUtil.saveBitmap(bitmap, path);
      }
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @OnClick(R.id.im_back)
  public void onViewClicked() {
    finish();
  }

  private void showActionDialog2() {
    actionSheetDialog = new ActionSheetDialog(this);
    actionSheetDialog.builder()
        .setCancelable(true)
        .setCanceledOnTouchOutside(true)
        .addSheetItem("保存到本地", ActionSheetDialog.SheetItemColor.Blue,
            which -> request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_Write));
    actionSheetDialog.show();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void EventBus(MyEventBus obj) {
    if (obj.getTag() == 29723) {
      // 通知媒体库扫描已保存的二维码图片
      File file = new File(Environment.getExternalStorageDirectory().getPath() + "/lubaba/DriverQRCode" + sp.getString("phone", ""));
      sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE").setData(Uri.fromFile(file)));
      showToast(this, "已保存到本地相册");
    }
  }
}
