/*
 * Collects four document photos for a driver (ID card front and back, driving licence front and
 * back), uploads each one, then submits the returned image URLs for certification. The shared
 * imageType field picks the slot that a photo pick, its preview, its upload result and its success
 * tick all apply to. It is set by the button click before the photo sheet opens and read again
 * when the upload reply arrives. Every server reply comes through onClientSuccess, which
 * dispatches on the request URL. The chain runs certification, then a token is stored, driver info
 * is fetched and saved to SharedPreferences, and finally either the push device is reported
 * (leading to AuditResultActivity) or, with no push registration ID, BindingCarActivity opens.
 */
package com.lanririo.driver.activity.login;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.loopj.android.http.RequestParams;
import com.lanririo.driver.R;
import com.lanririo.driver.base.BasePhotoActivity;
import com.lanririo.driver.bean.UserInfoBean;
import com.lanririo.driver.util.ActivityUtils;
import com.lanririo.driver.util.EmptyUtil;
import com.lanririo.driver.util.MD5;
import com.lanririo.driver.util.MyUtilHelper;
import com.lanririo.driver.weight.ActionSheetDialog;
import com.lanririo.driver.weight.GlideApp;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONObject;

/**
 * 认证
 */

public class CertificationActivity extends BasePhotoActivity {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_id_card1)
    ImageView ivIdCard1;
    @BindView(R.id.btn_id_card1)
    TextView btnIdCard1;
    @BindView(R.id.iv_id_card2)
    ImageView ivIdCard2;
    @BindView(R.id.btn_id_card2)
    TextView btnIdCard2;
    @BindView(R.id.iv_dr_card1)
    ImageView ivDrCard1;
    @BindView(R.id.btn_dr_card1)
    TextView btnDrCard1;
    @BindView(R.id.iv_dr_card2)
    ImageView ivDrCard2;
    @BindView(R.id.btn_dr_card2)
    TextView btnDrCard2;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.iv_success1)
    ImageView ivSuccess1;
    @BindView(R.id.iv_success2)
    ImageView ivSuccess2;
    @BindView(R.id.iv_success3)
    ImageView ivSuccess3;
    @BindView(R.id.iv_success4)
    ImageView ivSuccess4;


    /**
     * Server URLs of the uploaded photos, indexed by imageType. An empty string marks a slot not
     * yet uploaded, which isInfoALl checks before submitting.
     */
    String[] ImageUrl;
    String file_name = "";
    /**
     * Base file name for the capture or crop file, set in showActionSheetView from imageType and
     * passed again to CompressImage for gallery picks.
     */
    String imageFileName = "";

    /**
     * The same value indexes ImageUrl and chooses which preview and which success tick are
     * updated.
     */
    int imageType = 0;//0 身份证正面 1 身份证反面 2 驾驶证正面 3 驾驶证反面

    /**
     * Push registration ID read in GetDriverInfoSuccess; when empty, the device report is skipped
     * and BindingCarActivity opens instead.
     */
    private String JpushId = "";
    /**
     * Mobile number from the driver info, used both for the push alias and for the device report
     * parameters.
     */
    private String phone = "";


    @Override
    protected void initEvent() {

        tvTitle.setText("实名认证");

        // All four slots start as empty strings so that isInfoALl can call isEmpty on each entry
        // from the first click of the next button.
        ImageUrl = new String[]{"", "", "", ""};

    }

    /**
     * Only code "200" is acted on, and the branch is chosen by the request URL. Other codes show
     * the server msg, except "10000" and "40000", which stay silent. Any parse exception is
     * printed and the reply is dropped.
     */
    @Override
    protected void onClientSuccess(String url, JSONObject jsonObject) {

        // Hidden first, so the spinner started by httpSaveInfo also disappears when the reply is
        // an error or fails to parse.
        hidenLoadingProgress();
        try {
            String code = jsonObject.getString("code");
            if (code.equals("200")) {
                switch (url) {
                    case "https://driver-api.example:8082/upload/img":
                        UpdateImageSuccess(jsonObject.getString("data"));
                        break;
                    case "https://driver-api.example:8082/driver/certification":
                        // The certification reply carries a token in data; it is saved under
                        // "token" before the driver info request is sent, continuing the chain.
                        String token = jsonObject.getString("data");
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("token", token);
                        editor.apply();
                        httpGetDriverInfo();
                        break;
                    case "https://driver-api.example:8082/driver/getDriverInfo":
                        GetDriverInfoSuccess(jsonObject.toString());
                        break;
                    case "https://driver-api.example:8082/driver/saveDrivceCode":
                        // Device report accepted: AuditResultActivity is opened with type 1 and
                        // this screen is finished.
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        ActivityUtils.startActivityAndFinish(this, AuditResultActivity.class, bundle);
                        break;
                }

            } else if (!code.equals("10000") && !code.equals("40000")) {
                showToast(this, jsonObject.getString("msg"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Parses the whole reply into UserInfoBean and copies profile fields into preferences. Nick
     * name, driver name, head photo, ID number and push flag are written only when non-empty, so a
     * blank value keeps any earlier stored one. Mobile, driverId, both state values and address
     * are always overwritten.
     */
    private void GetDriverInfoSuccess(String jsonObject) {
        UserInfoBean infoBean = new Gson().fromJson(jsonObject, UserInfoBean.class);
        //保存登陆状态
        SharedPreferences.Editor editor = sp.edit();
        if (EmptyUtil.isNotEmpty(infoBean.getData().getNickName())) {
            editor.putString("NickName", infoBean.getData().getNickName());
        }
        if (EmptyUtil.isNotEmpty(infoBean.getData().getDrverName())) {
            editor.putString("driverName", infoBean.getData().getDrverName());
        }
        if (EmptyUtil.isNotEmpty(infoBean.getData().getHeadPhoto())) {
            editor.putString("headPhoto", infoBean.getData().getHeadPhoto());
        }
        if (EmptyUtil.isNotEmpty(infoBean.getData().getIdCardNo())) {
            editor.putString("idCardNo", MyUtilHelper.valueOf(infoBean.getData().getIdCardNo()));
        }
        editor.putString("phone", infoBean.getData().getMobile());

        // Stored as a string because the request builders read it back with
        // sp.getString("driverId", "").
        editor.putString("driverId", String.valueOf(infoBean.getData().getDriverID()));
        editor.putInt("authenticationState", infoBean.getData().getAuthenticationState());

        editor.putInt("state", infoBean.getData().getState());

        if (EmptyUtil.isNotEmpty(infoBean.getData().isAcceptPush())) {
            editor.putBoolean("isAcceptPush", infoBean.getData().isAcceptPush());
        }
        editor.putString("tvAddress", infoBean.getData().getAddress());

        editor.apply();

        // The push registration ID decides the next step: empty goes straight to
        // BindingCarActivity; otherwise the alias is set and the device report is posted.
        JpushId = JPushInterface.getRegistrationID(getApplicationContext());
        if (JpushId.isEmpty()) {
            toActivity(BindingCarActivity.class);
            finish();
        } else {
            phone = infoBean.getData().getMobile();
            setAlias();
            httpUpdateCustomerDeviceInfoUrl();
        }

    }

    /**
     * Posts driverId with its MyUtilHelper.MD5 sign, the registration ID, the alias, an empty tag
     * and the mobile number; the saveDrivceCode reply then opens the audit result screen.
     */
    private void httpUpdateCustomerDeviceInfoUrl() {
        JpushId = JpushId.isEmpty() ? "" : JpushId;

        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("sign", MyUtilHelper.MD5(sp.getString("driverId", "")));
        params.put("registrationId", JpushId);
        // Built exactly as in setAlias, so the alias sent to the server matches the one registered
        // with JPush.
        params.put("alias", MD5.Md5("android" + phone));
        params.put("tag", "");
        params.put("mobile", phone);

        startPostClientWithAtuhParams("https://driver-api.example:8082/driver/saveDrivceCode", params);
    }

    private void setAlias() {

        // Registers the MD5 of "android" plus the phone number as the JPush alias, using sequence
        // number 0.
        JPushInterface.setAlias(this, 0, MD5.Md5("android" + phone));
    }

    /**
     * Requests the driver profile for the stored driverId, signed with MyUtilHelper.MD5 of that
     * ID; the reply is handled by GetDriverInfoSuccess.
     */
    private void httpGetDriverInfo() {

        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("sign", MyUtilHelper.MD5(sp.getString("driverId", "")));

        startPostClientWithAtuhParams("https://driver-api.example:8082/driver/getDriverInfo", params);
    }


    /**
     * 创建View
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_certification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first; the binding then looks views up in the window's decor view
        // and throws if a required one is missing.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Each card button records its slot in imageType before the sheet opens, because every later
     * callback reads that field. Next submits only once all four URLs are filled.
     */
    @OnClick({R.id.im_back, R.id.btn_id_card1, R.id.btn_id_card2, R.id.btn_dr_card1, R.id.btn_dr_card2, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.btn_id_card1:
                //身份证正面
                imageType = 0;
                showActionSheetView();

                break;
            case R.id.btn_id_card2:
                //身份证反面
                imageType = 1;
                showActionSheetView();

                break;
            case R.id.btn_dr_card1:
                //驾驶证正面
                imageType = 2;
                showActionSheetView();

                break;
            case R.id.btn_dr_card2:
                //驾驶证反面
                imageType = 3;
                showActionSheetView();

                break;
            case R.id.btn_next:
                if (isInfoALl()) {
                    httpCertification();
                } else {
                    showToast(this, "请选择证件照");
                }

                break;
        }
    }

    private ActionSheetDialog actionSheetDialog;

    /**
     * 这次从相机还是相册选择图片
     */

    private boolean pickFromCapture = false;

    /**
     * Prepares a 3:2 crop and a fixed file name per slot, then offers camera or gallery. For
     * example, imageType 2 gives "driveLisenceFront", so retaking that slot reuses the same name.
     * The capture Uri is computed here, but the gallery branch does not use it.
     */
    private void showActionSheetView() {

        initData();
        cropOptions = new CropOptions.Builder().setAspectX(3).setAspectY(2).setWithOwnCrop(false).create();

        if (imageType == 0) {
            imageFileName = "idCardFront";
        } else if (imageType == 1) {
            imageFileName = "idCardReverse";
        } else if (imageType == 2) {
            imageFileName = "driveLisenceFront";
        } else if (imageType == 3) {
            imageFileName = "driveLisenceReverse";
        } else {
            imageFileName = MyUtilHelper.RandomString(2) + System.currentTimeMillis();
        }

        Uri uri = getImageCropUri(imageFileName);

        actionSheetDialog = new ActionSheetDialog(this);
        actionSheetDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Tells takeSuccess that the compressed path can be uploaded
                                // directly.
                                pickFromCapture = true;
                                takePhoto.onPickFromCapture(uri);
                            }
                        })
                .addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Tells takeSuccess to compress the original file first; the
                                // upload then happens in onCompressImageSuccess.
                                pickFromCapture = false;
                                takePhoto.onPickFromGallery();
                            }
                        });
        actionSheetDialog.show();
    }


    /**
     * Shows progress and posts driverId with the image file. If path is empty or the file is
     * missing, the request is still sent without a file part, and the exception is only printed.
     */
    private void httpSaveInfo(String path) {

        showLoadingProgress(this);
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        try {
            if (!TextUtils.isEmpty(path)) {
                params.put("file", new File(path));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        startPostClientWithAtuhParams("https://driver-api.example:8082/upload/img", params);
    }

    /**
     * Stores the returned URL in the current slot and shows its tick; for example, imageType 1
     * fills ImageUrl[1] and reveals ivSuccess2.
     */
    private void UpdateImageSuccess(String imageUrl) {
        ImageUrl[imageType] = imageUrl;
        showToast(this, "保存成功！");

        switch (imageType) {
            case 0:
                ivSuccess1.setVisibility(View.VISIBLE);
                break;
            case 1:
                ivSuccess2.setVisibility(View.VISIBLE);
                break;
            case 2:
                ivSuccess3.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivSuccess4.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Returns false at the first empty slot; for example, {"a", "", "c", "d"} stops at i = 1.
     */
    private boolean isInfoALl() {
        for (int i = 0; i < ImageUrl.length; i++) {
            if (ImageUrl[i].isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Joins each document's front and back URLs with a comma, for example "u0" and "u1" become
     * "u0,u1". Unlike the other requests here, it uses the header params variant.
     */
    private void httpCertification() {

        String cardPhotoUrl = ImageUrl[0] + "," + ImageUrl[1];
        String driverLicensePhotoUrl = ImageUrl[2] + "," + ImageUrl[3];

        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("cardPhotoUrl", cardPhotoUrl);
        params.put("driverLicensePhotoUrl", driverLicensePhotoUrl);

        startPostClientWithHeaderParams("https://driver-api.example:8082/driver/certification", params);
    }


    /**
     * Previews the compressed image in the slot chosen by imageType; the upload route then depends
     * on whether the photo came from the camera or the gallery.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);


        String iconOriginalPath = result.getImage().getOriginalPath();
        String iconCompressPath = result.getImage().getCompressPath();
        Log.e("iconCompressPath","" + iconCompressPath);

            switch (imageType) {
                case 0:
                    GlideAppImage(iconCompressPath, ivIdCard1);
                    break;
                case 1:
                    GlideAppImage(iconCompressPath, ivIdCard2);
                    break;
                case 2:
                    GlideAppImage(iconCompressPath, ivDrCard1);
                    break;
                case 3:
                    GlideAppImage(iconCompressPath, ivDrCard2);
                    break;
            }

        // Camera photos upload the compressed path at once. Gallery photos compress the original
        // under imageFileName, and the upload follows in onCompressImageSuccess.
        if (pickFromCapture) {
            httpSaveInfo(result.getImage().getCompressPath());
        } else {
            CompressImage(iconOriginalPath, imageFileName);
        }
    }

    /**
     * Final step of a gallery pick: uploads the file produced by CompressImage.
     */
    @Override
    protected void onCompressImageSuccess(String path) {
        super.onCompressImageSuccess(path);
        httpSaveInfo(path);
    }

    /**
     * Shows the placeholder while loading and skips both the memory and disk caches, so the file
     * at path is decoded afresh even when a slot's fixed file name is reused.
     */
    private void GlideAppImage(String path, ImageView iv) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.icon_defualt_car_bitmap);

        GlideApp.with(this)
                .load(path)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(options)
                .into(iv);

    }


}
