/*
 * Collects three vehicle photos (driving-licence front, licence back and a 45-degree car photo)
 * plus a truck type, uploading each photo as soon as it is picked. A photo button sets imageType
 * and opens an action sheet. The camera or gallery result comes back in takeSuccess, which
 * previews it and uploads it, directly for the camera or after CompressImage and
 * onCompressImageSuccess for the gallery. An upload/img reply stores the returned URL in
 * ImageUrl[imageType]. btn_next checks that all slots are filled before posting addPlatformtruck.
 * Because imageType is read again when each async result arrives, it must still name the slot
 * whose pick started the flow.
 */
package com.lanririo.driver.activity.login;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.loopj.android.http.RequestParams;
import com.lanririo.driver.R;
import com.lanririo.driver.activity.HomeActivity;
import com.lanririo.driver.base.BasePhotoActivity;
import com.lanririo.driver.util.ActivityUtils;
import com.lanririo.driver.util.GlideHelper;
import com.lanririo.driver.util.MyEventBus;
import com.lanririo.driver.util.MyUtilHelper;
import com.lanririo.driver.weight.ActionSheetDialog;
import com.lanririo.driver.weight.GlideApp;

import java.io.File;
import java.io.FileNotFoundException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class BindingCarActivity extends BasePhotoActivity {
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.iv_id_card1)
    ImageView ivIdCard1;
    @BindView(R.id.btn_id_card1)
    TextView btnIdCard1;
    @BindView(R.id.iv_success1)
    ImageView ivSuccess1;
    @BindView(R.id.iv_id_card2)
    ImageView ivIdCard2;
    @BindView(R.id.btn_id_card2)
    TextView btnIdCard2;
    @BindView(R.id.iv_success2)
    ImageView ivSuccess2;
    @BindView(R.id.iv_success3)
    ImageView ivSuccess3;
    @BindView(R.id.iv_select_car_type1)
    ImageView ivSelectCarType1;
    @BindView(R.id.iv_car_type1)
    ImageView ivCarType1;
    @BindView(R.id.btn_car_type1)
    RelativeLayout btnCarType1;
    @BindView(R.id.iv_select_car_type2)
    ImageView ivSelectCarType2;
    @BindView(R.id.iv_car_type2)
    ImageView ivCarType2;
    @BindView(R.id.btn_car_type2)
    RelativeLayout btnCarType2;
    @BindView(R.id.iv_select_car_type3)
    ImageView ivSelectCarType3;
    @BindView(R.id.iv_car_type3)
    ImageView ivCarType3;
    @BindView(R.id.btn_car_type3)
    RelativeLayout btnCarType3;
    @BindView(R.id.iv_select_car_type4)
    ImageView ivSelectCarType4;
    @BindView(R.id.iv_car_type4)
    ImageView ivCarType4;
    @BindView(R.id.btn_car_type4)
    RelativeLayout btnCarType4;
    @BindView(R.id.iv_car)
    ImageView ivCar;
    @BindView(R.id.btn_car)
    TextView btnCar;
    @BindView(R.id.btn_next)
    TextView btnNext;
    private ActionSheetDialog actionSheetDialog;
    private String file_name = "";
    private String imageFileName = "";

    /**
     * Slot 0 is the licence front, 1 the licence back, 2 the car photo. An empty string means that
     * slot has not been uploaded yet.
     */
    private String[] ImageUrl;// 0:前,1:后
    private int imageType = 0;
    /**
     * Set by isInfoALl to the index of the first empty slot, or -1 when all are filled.
     */
    private int unfinished = -1;
    /**
     * Ranges over 1 to 4, one value per btn_car_type button, and is sent as-is in the submit
     * request.
     */
    private int platformtruckType = 1;//车型

    /**
     * 0 shows the skip text, and a successful submit goes to home. Any other value makes success
     * post an event and close this screen instead.
     */
    private int intentType = 0;// 0:正常流程;其他看需求是什么流程
    /**
     * Tells takeSuccess whether to upload at once (camera) or compress first (gallery).
     */
    private boolean pickFromCapture = false;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_binding_car;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvent() {
        tvTitle.setText("绑定车辆");
        intentType = getIntent().getIntExtra("intentType",0);
        if (intentType == 0) {
            tvRight.setText("跳过");
        }
        // Filled with empty strings rather than nulls so isInfoALl can call isEmpty on every slot.
        ImageUrl = new String[]{"", "", "",};
    }

    @Override
    protected void onClientSuccess(String enterfaceURL, JSONObject jsonObject) {
        hidenLoadingProgress();
        try {
            String code = jsonObject.getString("code");
            if (code.equals("200")) {
                switch (enterfaceURL) {
                    case "https://api.tow-service.example:8082/platformtruck/addPlatformtruck":
                        AddPlatformtruckSuccess();
                        break;
                    case "https://api.tow-service.example:8082/upload/img":
                        UpdateImageSuccess(jsonObject.getString("data"));
                        break;
                    default:
                        break;
                }
            } else if (code.equals("10000") || code.equals("40000")) {
                // 登录失效：此页不做处理
            } else if (code.equals("2202")) {
                setFailImage();
                showToast(this, jsonObject.getString("msg"));
            } else {
                showToast(this, jsonObject.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setFailImage() {
        GlideHelper helper = new GlideHelper(this);
        // Only the two licence slots have a template image to restore.
        switch (imageType) {
            case 0:
                helper.GlideAppImage(R.mipmap.icon_model_driver3, ivIdCard1);
                break;
            case 1:
                helper.GlideAppImage(R.mipmap.icon_model_driver4, ivIdCard2);
                break;
            default:
                break;
        }
    }

    /**
     * imageType//图片类型
     * 0：行驶证正面；
     * 1：行驶证反面；
     * 2：车辆正面角度45度；
     */

    private void showActionSheetView() {
        initData();
        // Sets the inherited cropOptions to a 3:2 aspect before picking.
        cropOptions = new CropOptions.Builder().setAspectX(3).setAspectY(2).setWithOwnCrop(false).create();
        // The licence sides get fixed file names, so a retake reuses the same name. The car photo
        // gets two random characters plus the current millisecond time.
        if (imageType == 0) {
            imageFileName = "truckPermissionFront";
        } else if (imageType == 1) {
            imageFileName = "truckPermissionReverse";
        } else {
            imageFileName = MyUtilHelper.RandomString(2) + System.currentTimeMillis();
        }
        // The uri is used only by the camera item; the gallery pick ignores it.
        Uri uri = getImageCropUri(imageFileName);
        actionSheetDialog = new ActionSheetDialog(this);
        actionSheetDialog.builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                pickFromCapture = true;
                                takePhoto.onPickFromCapture(uri);
                            }
                        }).addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        pickFromCapture = false;
                        takePhoto.onPickFromGallery();
                    }
                });
        actionSheetDialog.show();
    }

    private void httpAddPlatformtruck() {
        showLoadingProgress(this);
        // Both licence URLs are joined front first, e.g. "u0,u1".
        String drivingLicensePhotoUrl = ImageUrl[0] + "," + ImageUrl[1];
        String platformtruckPhotoUrl = ImageUrl[2];
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("sign", MyUtilHelper.MD5(sp.getString("driverId", "")));
        params.put("platformtruckPhotoUrl", platformtruckPhotoUrl);
        params.put("platformtruckType", platformtruckType);
        params.put("drivingLicensePhotoUrl", drivingLicensePhotoUrl);
        startPostClientWithAtuhParams("https://api.tow-service.example:8082/platformtruck/addPlatformtruck", params);
    }

    private void AddPlatformtruckSuccess() {
        // In the normal flow (intentType 0) success goes to home. Otherwise the user gets a toast,
        // event 29702 is posted on EventBus and the screen closes.
        if (intentType==0){
            nextActivity();
        }else {
            showToast(this,"添加车辆成功");
            EventBus.getDefault().post(new MyEventBus(29702));
            finish();
        }
    }

    private void nextActivity() {
        ActivityUtils.startActivityAndFinish(BindingCarActivity.this, HomeActivity.class);
    }

    private void httpSaveInfo(String filePath) {
        showLoadingProgress(this);
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        try {
            // An empty path, or a file that cannot be opened, still sends the request, just
            // without a file part.
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                params.put("file", file);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        startPostClientWithAtuhParams("https://api.tow-service.example:8082/upload/img", params);
    }

    private void UpdateImageSuccess(String Url) {
        // The URL lands in whichever slot imageType names when the reply arrives.
        ImageUrl[imageType] = Url;
        showToast(this, "保存成功！");
        // Checkmarks by slot: 0 shows ivSuccess2, 1 shows ivSuccess3, 2 shows ivSuccess1.
        switch (imageType) {
            case 0:
                ivSuccess2.setVisibility(View.VISIBLE);
                break;
            case 1:
                ivSuccess3.setVisibility(View.VISIBLE);
                break;
            case 2:
                ivSuccess1.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private boolean isInfoALl() {
        // Scans slots in order 0, 1, 2. For example, {"u","",""} stops at i=1, sets unfinished to
        // 1 and returns false.
        for (int i = 0; i < ImageUrl.length; i++) {
            if (ImageUrl[i].isEmpty()) {
                unfinished = i;
                return false;
            }
        }
        unfinished = -1;
        return true;
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The original path feeds gallery compression, and the compressed path feeds the preview
        // and camera upload.
        String Path = result.getImage().getOriginalPath();//原来的图片
        String iconCompressPath = result.getImage().getCompressPath();//裁剪并压缩后的图片
        Log.e("iconCompressPath", "" + iconCompressPath);
        // The preview is shown before the upload finishes, so a failed upload still leaves the new
        // image visible unless setFailImage resets it.
        switch (imageType) {
            case 0:
                GlideAppImage(iconCompressPath, ivIdCard1);
                break;
            case 1:
                GlideAppImage(iconCompressPath, ivIdCard2);
                break;
            case 2:
                GlideAppImage(iconCompressPath, ivCar);
                break;
            default:
                break;
        }
        // The camera result is uploaded straight away. A gallery result goes through CompressImage
        // under imageFileName, and its upload starts in onCompressImageSuccess.
        if (pickFromCapture) {
            httpSaveInfo(result.getImage().getCompressPath());
        } else {//从相册选择的图片需要压缩
            CompressImage(Path, imageFileName);
        }
    }

    @Override
    protected void onCompressImageSuccess(String filePath) {
        super.onCompressImageSuccess(filePath);

        // Uploads the compressed gallery image for the slot imageType still names.
        httpSaveInfo(filePath);
    }

    private void GlideAppImage(String path, ImageView ivImg) {
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.icon_defualt_car_bitmap);
        // Memory and disk caching are skipped so that a new image written under a reused name is
        // loaded fresh rather than from a cached copy.
        GlideApp.with(this).load(path).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).apply(options).into(ivImg);
    }

    @OnClick({R.id.im_back, R.id.tv_right, R.id.btn_id_card1, R.id.btn_id_card2, R.id.btn_car, R.id.btn_next, R.id.btn_car_type1, R.id.btn_car_type2, R.id.btn_car_type3, R.id.btn_car_type4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_right:
                // Skip goes to home without submitting any car data.
                nextActivity();
                break;
            case R.id.btn_id_card1:
                imageType = 0;
                showActionSheetView();
                break;
            case R.id.btn_id_card2:
                imageType = 1;
                showActionSheetView();
                break;
            case R.id.btn_car_type1:
                platformtruckType = 1;
                setPlatformtruckTypeView();
                break;
            case R.id.btn_car_type2:
                platformtruckType = 2;
                setPlatformtruckTypeView();
                break;
            case R.id.btn_car_type3:
                platformtruckType = 3;
                setPlatformtruckTypeView();
                break;
            case R.id.btn_car_type4:
                platformtruckType = 4;
                setPlatformtruckTypeView();
                break;
            case R.id.btn_car:
                imageType = 2;
                showActionSheetView();
                break;
            case R.id.btn_next:
                // isInfoALl sets unfinished first, and the toast below names that missing photo.
                if (isInfoALl()) {
                    httpAddPlatformtruck();
                } else {
                    if (unfinished == 2) {
                        showToast(this, "请完善信息:" + "车辆45度角照片");
                    } else if (unfinished == 0) {
                        showToast(this, "请完善信息：" + "行驶证正面");
                    } else if (unfinished == 1) {
                        showToast(this, "请完善信息：" + "行驶证反面");
                    }
                }
                break;
            default:
                break;
        }
    }

    private void setPlatformtruckTypeView() {
        // Only the chosen type shows its check icon and green border; the other three are reset.
        ivSelectCarType1.setVisibility(platformtruckType == 1 ? View.VISIBLE : View.GONE);
        ivSelectCarType2.setVisibility(platformtruckType == 2 ? View.VISIBLE : View.GONE);
        ivSelectCarType3.setVisibility(platformtruckType == 3 ? View.VISIBLE : View.GONE);
        ivSelectCarType4.setVisibility(platformtruckType == 4 ? View.VISIBLE : View.GONE);
        btnCarType1.setBackgroundResource(platformtruckType == 1 ? R.drawable.btn_bg_border_line_green : R.drawable.btn_bg_border_line);
        btnCarType2.setBackgroundResource(platformtruckType == 2 ? R.drawable.btn_bg_border_line_green : R.drawable.btn_bg_border_line);
        btnCarType3.setBackgroundResource(platformtruckType == 3 ? R.drawable.btn_bg_border_line_green : R.drawable.btn_bg_border_line);
        btnCarType4.setBackgroundResource(platformtruckType == 4 ? R.drawable.btn_bg_border_line_green : R.drawable.btn_bg_border_line);
    }
}
