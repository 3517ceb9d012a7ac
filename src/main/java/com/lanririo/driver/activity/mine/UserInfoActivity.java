/*
 * Shows and edits the driver's profile: nickname, avatar, and the front and back photos of the ID
 * card and driving license. initEvent fetches the profile, and GetDriverInfoSuccess fills the
 * views. Picking a photo sets imageType and opens a camera-or-gallery sheet. takeSuccess previews
 * the image and uploads it, directly for the camera or after compression for the gallery, and the
 * returned URL goes into the field chosen by imageType. btn_next sends all non-empty edits in one
 * update, and on success saveCustomerInfo stores nickname and avatar and posts event 29700;
 * onClientSuccess routes every response by its request URL.
 */
package com.lanririo.driver.activity.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.loopj.android.http.RequestParams;
import com.lanririo.driver.R;
import com.lanririo.driver.activity.MyQRCodeActivity;
import com.lanririo.driver.base.BasePhotoActivity;
import com.lanririo.driver.bean.UserInfoBean;
import com.lanririo.driver.util.ActivityUtils;
import com.lanririo.driver.util.EmptyUtil;
import com.lanririo.driver.util.GlideHelper;
import com.lanririo.driver.util.MyEventBus;
import com.lanririo.driver.util.MyUtilHelper;
import com.lanririo.driver.weight.ActionSheetDialog;
import com.lanririo.driver.weight.AppTipDialog;

import java.io.File;
import java.io.FileNotFoundException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 用户信息
 */
public class UserInfoActivity extends BasePhotoActivity {


    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_success1)
    ImageView ivSuccess1;
    @BindView(R.id.iv_success2)
    ImageView ivSuccess2;
    @BindView(R.id.iv_success3)
    ImageView ivSuccess3;
    @BindView(R.id.iv_success4)
    ImageView ivSuccess4;
    @BindView(R.id.iv_dr_card1)
    ImageView ivDrCard1;
    @BindView(R.id.btn_dr_card1)
    TextView btnDrCard1;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.btn_ll_name)
    LinearLayout btnLlName;
    @BindView(R.id.tv_customer_phone)
    TextView tvCustomerPhone;
    @BindView(R.id.btn_ll_phone)
    LinearLayout btnLlPhone;
    @BindView(R.id.tv_customer_state)
    TextView tvCustomerState;
    @BindView(R.id.btn_ll_state)
    LinearLayout btnLlState;
    @BindView(R.id.btn_ll_sex)
    LinearLayout btnLlSex;
    @BindView(R.id.iv_dr_card2)
    ImageView ivDrCard2;
    @BindView(R.id.btn_dr_card2)
    TextView btnDrCard2;
    @BindView(R.id.iv_id_card1)
    ImageView ivIdCard1;
    @BindView(R.id.btn_id_card1)
    TextView btnIdCard1;
    @BindView(R.id.iv_id_card2)
    ImageView ivIdCard2;
    @BindView(R.id.btn_id_card2)
    TextView btnIdCard2;
    @BindView(R.id.btn_ll_image)
    LinearLayout btnLlImage;
    @BindView(R.id.iv_customer_image)
    ImageView ivCustomerImage;
    @BindView(R.id.tv_customer_sex)
    TextView tvCustomerSex;
    @BindView(R.id.user_info)
    LinearLayout userInfo;
    @BindView(R.id.btn_ll_qr_code)
    LinearLayout btnLlQrCode;
    @BindView(R.id.tv_customer_qr_code)
    TextView tvCustomerQrCode;

    private String[] ImageUrl;
    /**
     * Nickname typed in the edit dialog; it stays empty until edited and is sent as "nickname"
     * only when non-empty.
     */
    private String name = "";
    /**
     * URLs returned by the upload endpoint, one per image slot; each stays empty until its slot is
     * uploaded and is sent in the update only if non-empty.
     */
    private String headPhoto = "";
    private String cardPhotoPro = "";
    private String cardPhotoRear = "";
    private String licensePhotoPro = "";
    private String licensePhotoRear = "";

    private ActionSheetDialog actionSheetDialog;
    private AppTipDialog appTipDialog;
    private UserInfoBean bean;

    private String file_name = "";
    private String imageFileName = "";

    /**
     * Chooses the slot the next photo fills: 0 ID front, 1 ID back, 2 license front, 3 license
     * back, and -1 or any other value the avatar. It is read again when the pick result and the
     * upload response arrive, so it must still hold this slot then.
     */
    int imageType = 0;
    /**
     * Set after an image upload or a new nickname and cleared after a successful save; it controls
     * both the exit prompt and whether btn_next sends anything.
     */
    private boolean changed = false;
    /**
     * Nickname as last loaded or saved; the edit dialog shows it as initial text and ignores input
     * equal to it.
     */
    private String nickName = "";
    private String JpushId = "";
    /**
     * Base64 QR code from the profile, passed on to MyQRCodeActivity under the key "qrCode".
     */
    private String qrCodeBase64 = "";

    /**
     * Set by the action-sheet choice; takeSuccess uses it to decide whether the picked image is
     * compressed before upload.
     */
    private boolean pickFromCapture = false;

    /**
     * 一些初次进入应处理的事件
     */
    @Override
    protected void initEvent() {
        tvTitle.setText("我的资料");

        // The response comes back through onClientSuccess under the profile request URL.
        httpGetDriverInfo();
    }


    /**
     * 子类调用获取网络数据的后续事件
     *
     * @param uuid 请求URL
     * @param json 数据
     */
    @Override
    protected void onClientSuccess(String uuid, JSONObject json) {
        // Hides the spinner for every response, including the profile fetch, which never showed
        // one.
        hidenLoadingProgress();
        try {
            // getString throws if "code" is absent; the catch below then only prints the stack
            // trace.
            String code = json.getString("code");
            if (code.equals("200")) {
                // uuid is the request URL, so these cases must match exactly the strings passed to
                // startPostClientWithAtuhParams.
                switch (uuid) {
                    case "https://api.example:8082/driver/getDriverInfo":
                        GetDriverInfoSuccess(json.toString());
                        break;
                    case "https://api.example:8082/driver/updateDriverInfo":
                        saveCustomerInfo();
                        break;
                    case "https://api.example:8082/upload/img":
                        // The upload response's "data" string is taken as the image URL for the
                        // current slot.
                        UpdateImageSuccess(json.getString("data"));
                        break;
                    default:
                        break;
                }
            } else if (code.equals("10000") || code.equals("40000")) {
                // Codes 10000 and 40000 send the user to login instead of showing the server
                // message.
                toLoginActivity();
            } else {
                showToast(this, json.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void GetDriverInfoSuccess(String json) {
        // The whole response, code included, is parsed into UserInfoBean, and the profile fields
        // are read through getData().
        bean = new Gson().fromJson(json, UserInfoBean.class);

        GlideHelper glideHelper = new GlideHelper(this);
        glideHelper.GlideSetCircleImage(bean.getData().getHeadPhoto(), ivCustomerImage);

        nickName = MyUtilHelper.valueOf(bean.getData().getNickName());

        tvCustomerName.setText(MyUtilHelper.valueOf(bean.getData().getNickName()));
        tvCustomerPhone.setText(MyUtilHelper.valueOf(bean.getData().getMobile()));
        tvCustomerSex.setText(MyUtilHelper.getSexText(bean.getData().getSex()));

        qrCodeBase64 = bean.getData().getQrCodeBase64();

        // Each URL field holds front and back as one comma-separated string; for example
        // "a.jpg,b.jpg" gives index 0 for the front view and index 1 for the back view.
        String[] drPhotoUrl = bean.getData().getDriverLicensePhotoUrl().split(",");
        String[] idCarPhotoUrl = bean.getData().getCardPhotoUrl().split(",");
        // If a list has a single entry, the out-of-range index throws and the catch skips every
        // load after it, including the ID-card loads when the license list is the short one.
        try {
            glideHelper.GlideAppImage(drPhotoUrl[0], ivDrCard1);
            glideHelper.GlideAppImage(drPhotoUrl[1], ivDrCard2);
            glideHelper.GlideAppImage(idCarPhotoUrl[0], ivIdCard1);
            glideHelper.GlideAppImage(idCarPhotoUrl[1], ivIdCard2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The driver name is cached in preferences and rewritten only when it differs from the
        // server value, so event 29700 is posted only on a change.
        String driverName = sp.getString("driverName", "");
        if (!driverName.equals(MyUtilHelper.valueOf(bean.getData().getDrverName()))) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("driverName", MyUtilHelper.valueOf(bean.getData().getDrverName()));
            editor.apply();
            EventBus.getDefault().post(new MyEventBus(29700));
        }

    }

    private void UpdateImageSuccess(String imageUrl) {
        // Marks unsaved changes; the URL is held here until btn_next sends the update.
        changed = true;
        // imageType is read when the response arrives, so it must still name the slot this upload
        // was started for.
        switch (imageType) {
            case 0:
                cardPhotoPro = imageUrl;
                ivSuccess1.setVisibility(View.VISIBLE);
                break;
            case 1:
                cardPhotoRear = imageUrl;
                ivSuccess2.setVisibility(View.VISIBLE);
                break;
            case 2:
                licensePhotoPro = imageUrl;
                ivSuccess3.setVisibility(View.VISIBLE);
                break;
            case 3:
                licensePhotoRear = imageUrl;
                ivSuccess4.setVisibility(View.VISIBLE);
                break;
            default:
                // The avatar button sets imageType to -1, which lands here.
                headPhoto = imageUrl;
                break;
        }


    }

    //保存用户信息
    private void saveCustomerInfo() {
        // Only nickname and avatar go into preferences; the document photo URLs stay in their
        // fields and are sent again with the next update.
        changed = false;
        showToast(this, "更新成功");
        SharedPreferences.Editor editor = sp.edit();
        if (EmptyUtil.isNotEmpty(name)) {
            editor.putString("NickName", name);
            tvCustomerName.setText(name);
            nickName = name;
        }
        if (EmptyUtil.isNotEmpty(headPhoto)) {
            editor.putString("headPhoto", headPhoto);
        }

        editor.apply();

        // Posted after every successful update, whatever was changed.
        EventBus.getDefault().post(new MyEventBus(29700));
        // Hides the upload checkmarks that UpdateImageSuccess showed.
        ivSuccess1.setVisibility(View.GONE);
        ivSuccess2.setVisibility(View.GONE);
        ivSuccess3.setVisibility(View.GONE);
        ivSuccess4.setVisibility(View.GONE);
    }


    /**
     * 子类布局文件ID
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_info;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * 子类的View的事件
     *
     * @param v 点击事件传递参数
     */
    @OnClick({R.id.im_back, R.id.btn_next, R.id.btn_ll_name, R.id.btn_id_card1, R.id.btn_id_card2,
            R.id.btn_ll_image, R.id.btn_ll_state, R.id.btn_dr_card1,
            R.id.btn_dr_card2, R.id.btn_ll_qr_code})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                // Leaving with unsaved changes asks for confirmation first; otherwise the screen
                // closes at once.
                if (changed) {
                    showAppTipDialog();
                } else {
                    finish();
                }
                break;
            case R.id.btn_next:
                // With nothing changed no request is sent.
                if (changed)
                    httpUpdateDriverInfo();
                break;

            case R.id.btn_id_card1://身份证正面
                imageType = 0;
                showActionSheetView();
                break;
            case R.id.btn_id_card2://身份证反面
                imageType = 1;
                showActionSheetView();
                break;
            case R.id.btn_dr_card1://驾驶证正面
                imageType = 2;
                showActionSheetView();
                break;
            case R.id.btn_dr_card2://驾驶证反面
                imageType = 3;
                showActionSheetView();
                break;
            case R.id.btn_ll_name://昵称
                showEditDialog();
                break;
            case R.id.btn_ll_image://头像信息
                imageType = -1;
                showActionSheetView();
                break;
            case R.id.btn_ll_qr_code:
                Bundle bundle = new Bundle();
                bundle.putString("qrCode", qrCodeBase64);
                ActivityUtils.startActivity(this, MyQRCodeActivity.class, bundle);
                // Opens MyQRCodeActivity with the Base64 code from the last profile load.
                break;
            case R.id.btn_ll_state://认证状态
                toActivity(IDCardInfoActivity.class);
                break;
        }
    }

    //图片上传弹出框
    private void showActionSheetView() {
        initData();
        //配置裁剪图片的宽高
        cropOptions = new CropOptions.Builder().setAspectX(3).setAspectY(2).setWithOwnCrop(false).create();
        // Document slots reuse a fixed file name on every pick, while the avatar gets two random
        // characters followed by the current time in milliseconds.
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
        //配置图片导出位置
        final Uri uri = getImageCropUri(imageFileName);
        actionSheetDialog = new ActionSheetDialog(this);
        actionSheetDialog.builder().setCancelable(true).setCanceledOnTouchOutside(true).addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // Set before the picker starts so that takeSuccess knows which path produced the
                // image.
                pickFromCapture = true;
                takePhoto.onPickFromCapture(uri);
            }
        }).addSheetItem("从手机相册选择", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                pickFromCapture = false;
                takePhoto.onPickFromGallery();
            }
        });

        actionSheetDialog.show();
    }

    //昵称修改
    private void showEditDialog() {
        View dialogView = View.inflate(this, R.layout.edit_dialog_view, null);
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tv_sure = dialogView.findViewById(R.id.tv_sure);
        TextView tv_dialog_title = dialogView.findViewById(R.id.tv_dialog_title);
        final EditText tv_dialog_content = dialogView.findViewById(R.id.tv_dialog_content);

        tv_dialog_title.setText("修改信息");
        // Pre-fills the current nickname and places the cursor at its end.
        tv_dialog_content.setText(nickName);
        tv_dialog_content.setSelection(nickName.length());
        final Dialog dialog = new AlertDialog.Builder(this).setView(dialogView).create();
        dialog.setCancelable(false);
        dialog.show();

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tipDialogCancel();
                dialog.dismiss();
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String input = tv_dialog_content.getText().toString();
                // Empty input, or input equal to the current nickname, leaves name and changed as
                // they were; a new name is shown at once but saved only through btn_next.
                if (!input.isEmpty() && !input.equals(nickName)) {
                    name = input;
                    changed = true;
                    tvCustomerName.setText(name);
                }
                dialog.dismiss();
            }
        });
    }

    //退出提示框
    private void showAppTipDialog() {
        appTipDialog = new AppTipDialog(this);
        appTipDialog.builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .LeftBtnClick("", new AppTipDialog.OnBtnClickListener() {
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
                .setContext("资料未保存，是否退出？")
                .setTitle("提示").show();
    }


    @Override
    public void takeSuccess(TResult result) {
        // Base handling runs before the preview and the upload.
        super.takeSuccess(result);
        GlideHelper glideHelper = new GlideHelper(this);
        String iconOriginalPath = result.getImage().getOriginalPath();
        String iconCompressPath = result.getImage().getCompressPath();

        Log.e("iconCompressPath", "" + iconCompressPath);
        Log.e("iconOriginalPath", "" + iconOriginalPath);

        // Previews the local compressed file in the slot's view before any upload.
        switch (imageType) {
            case 0:
                glideHelper.GlideAppImage(iconCompressPath, ivIdCard1);
                break;
            case 1:
                glideHelper.GlideAppImage(iconCompressPath, ivIdCard2);
                break;
            case 2:
                glideHelper.GlideAppImage(iconCompressPath, ivDrCard1);
                break;
            case 3:
                glideHelper.GlideAppImage(iconCompressPath, ivDrCard2);
                break;
            default:
                glideHelper.GlideSetCircleImage(iconCompressPath, ivCustomerImage);
                break;
        }

        // Camera results upload the compressed path directly; gallery results are compressed from
        // the original under imageFileName, and that upload starts in onCompressImageSuccess.
        if (pickFromCapture) {
            httpSaveInfo(result.getImage().getCompressPath());

        } else {
            CompressImage(iconOriginalPath, imageFileName);
        }

    }

    @Override
    protected void onCompressImageSuccess(String path) {
        super.onCompressImageSuccess(path);
        // The compressed gallery image goes through the same upload as a camera photo.
        httpSaveInfo(path);
    }

    //获取个人信息
    private void httpGetDriverInfo() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        // sign is the MD5 of the stored driver id, or of an empty string when none is stored.
        params.put("sign", MyUtilHelper.MD5(sp.getString("driverId", "")));
        startPostClientWithAtuhParams("https://api.example:8082/driver/getDriverInfo", params);
    }

    //上传图片
    private void httpSaveInfo(String path) {
        // The spinner shown here is hidden in onClientSuccess when the response arrives.
        showLoadingProgress(this);
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        try {
            // With an empty path the request is sent without a file part, and a
            // FileNotFoundException only prints a stack trace before the request still goes out
            // without the file.
            if (!TextUtils.isEmpty(path)) {
                params.put("file", new File(path));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        startPostClientWithAtuhParams("https://api.example:8082/upload/img", params);
    }

    //更新司机信息
    private void httpUpdateDriverInfo() {
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        params.put("sign", MyUtilHelper.MD5(sp.getString("driverId", "")));
        // Only non-empty values are sent, so a slot never edited is left out of the request rather
        // than cleared.
        if (!name.isEmpty()) params.put("nickname", name);
        if (!headPhoto.isEmpty()) params.put("headPhoto", headPhoto);
        if (!cardPhotoPro.isEmpty()) params.put("cardPhotoPro", cardPhotoPro);
        if (!cardPhotoRear.isEmpty()) params.put("cardPhotoRear", cardPhotoRear);
        if (!licensePhotoPro.isEmpty()) params.put("licensePhotoPro", licensePhotoPro);
        if (!licensePhotoRear.isEmpty()) params.put("licensePhotoRear", licensePhotoRear);


        startPostClientWithAtuhParams("https://api.example:8082/driver/updateDriverInfo", params);
    }

}
