/*
 * Lets a driver finish handing over a car: they enter a six-digit pickup code and upload an
 * unloading photo. initEvent reads the order id and sets up the code view. The photo button opens
 * a camera or gallery sheet. takeSuccess previews the compressed image and uploads it, and
 * onClientSuccess stores the returned URL in phoneUrl. Confirm is refused until both the code and
 * phoneUrl are present. It then posts the completion request, and a success reply posts a
 * MyEventBus event and closes the screen.
 */
package com.lanririo.driver.activity.order;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jph.takephoto.model.TResult;
import com.loopj.android.http.RequestParams;
import com.tuo.customview.VerificationCodeView;
import com.lanririo.driver.R;
import com.lanririo.driver.base.BasePhotoActivity;
import com.lanririo.driver.util.GlideHelper;
import com.lanririo.driver.util.MyEventBus;
import com.lanririo.driver.util.MyUtilHelper;
import com.lanririo.driver.weight.ActionSheetDialog;

import java.io.File;
import java.io.FileNotFoundException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * @Description 完成交车
 */
public class FinishTheOrderActivity extends BasePhotoActivity {
  @BindView(R.id.im_back)
  ImageView imBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.im_right)
  ImageView imRight;
  @BindView(R.id.tv_right)
  TextView tvRight;
  @BindView(R.id.iv_vim_image)
  ImageView ivVimImage;
  @BindView(R.id.btn_vim)
  TextView btnVim;
  @BindView(R.id.btn_sure)
  TextView btnSure;
  @BindView(R.id.tv)
  TextView tv;

  @BindView(R.id.verification_code_view)
  VerificationCodeView verificationCodeView;

  private ActionSheetDialog actionSheetDialog;

  /**
   * Overwritten in initEvent, where a missing "ID" extra gives 0, not this -1.
   */
  private int orderId = -1;

  /**
   * Stays empty until the upload reply arrives, and confirm checks it before submitting.
   */
  private String phoneUrl = "";

  private String code = "";

  private String file_name = "";

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.activity_finish_the_order;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @Override
  protected void initEvent() {
    // Also signed by httpCompleteTransaction through MD5 of this value.
    orderId = getIntent().getIntExtra("ID", 0);
    tvTitle.setText("完成交车");
    initVerificationCodeView();
  }

  private void initVerificationCodeView() {
    verificationCodeView.setEtNumber(6);
  }

  @Override
  protected void onClientSuccess(String url, JSONObject jsonObject) {
    // Runs for every reply, including the completion request, which never showed a loader.
    hidenLoadingProgress();
    try {
      // A reply without "code" throws, the exception is printed, and nothing else changes.
      String code = jsonObject.getString("code");
      if (code.equals("200")) {
        // The reply is told apart by its request URL, so these strings must match the posted URLs
        // exactly.
        switch (url) {
          case "https://server.example:8082/upload/imgNomal":
            phoneUrl = jsonObject.getString("data");
            break;
          case "https://server.example:8082/driverorder/completeTransaction":
            EventBus.getDefault().post(new MyEventBus(29710));
            finish();
            break;
        }
      } else if (code.equals("10000") || code.equals("40000")) {
        toLoginActivity();
      } else {
        showToast(this, jsonObject.getString("msg"));
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @OnClick({R.id.im_back, R.id.btn_vim, R.id.btn_sure})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.im_back:
        finish();
        break;
      case R.id.btn_vim:
        showActionSheetView();
        break;
      case R.id.btn_sure:

        // For example, "12345" has length 5, so a toast asks for six digits and no request is
        // sent.
        code = verificationCodeView.getInputContent();
        if (code.length() < 6) {
          showToast(this, "请输入6位收车码");
        } else if (phoneUrl.isEmpty()) {
          showToast(this, "请上传卸车照片");
        } else {
          httpCompleteTransaction();
        }
        break;
    }
  }

  /**
   * 显示拍照或者照片选取 底部对话框
   */
  private void showActionSheetView() {
    initData();
    // Only the camera item uses this URI. The gallery item ignores it.
    final Uri uri = getImageCropUri();

    actionSheetDialog = new ActionSheetDialog(FinishTheOrderActivity.this);
    actionSheetDialog.builder();
    actionSheetDialog.setCancelable(true);
    actionSheetDialog.setCanceledOnTouchOutside(true);
    actionSheetDialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
        new ActionSheetDialog.OnSheetItemClickListener() {
          @Override
          public void onClick(int which) {
            // 拍照，无剪切
            takePhoto.onPickFromCapture(uri);
          }
        });
    actionSheetDialog.addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Blue,
        new ActionSheetDialog.OnSheetItemClickListener() {
          @Override
          public void onClick(int which) {
            // 相册，无剪切
            takePhoto.onPickFromGallery();
          }
        });
    actionSheetDialog.show();
  }

  private void httpCompleteTransaction() {
    RequestParams fileParams = new RequestParams();
    fileParams.put("driverId", sp.getString("driverId", ""));
    // The order id is signed with MD5, and the server gets the plain id alongside it.
    fileParams.put("sign", MyUtilHelper.MD5(orderId));
    fileParams.put("code", code);// 收车码
    fileParams.put("phoneUrl", phoneUrl);// 收车图片
    fileParams.put("orderId", orderId);
    // The reply comes back through onClientSuccess under this same URL.
    startPostClientWithAtuhParams("https://server.example:8082/driverorder/completeTransaction", fileParams);
  }

  @Override
  public void takeSuccess(TResult result) {
    super.takeSuccess(result);
    // The compressed path is used both for the preview and for the upload.
    String imageCompressPath = result.getImage().getCompressPath();
    new GlideHelper(this).GlideAppImage(imageCompressPath, ivVimImage);
    file_name = result.getImage().getCompressPath();
    httpSaveInfo(file_name);
  }

  private void httpSaveInfo(String filepath) {
    showLoadingProgress(this);
    RequestParams fileParams = new RequestParams();
    fileParams.put("driverId", sp.getString("driverId", ""));
    try {
      // With an empty path, or when the file cannot be opened, the request is still sent, just
      // without a "file" part.
      if (!TextUtils.isEmpty(filepath)) {
        fileParams.put("file", new File(filepath));
      }
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    }
    startPostClientWithAtuhParams("https://server.example:8082/upload/imgNomal", fileParams);
  }
}
