/*
 * Shows one photo from the passed ListBean full size and lets the driver retake it or add another
 * of the same kind. Either button records the mode in type and opens a sheet to shoot or pick a
 * picture. Camera shots go straight to upload, while gallery picks are first shrunk by
 * CompressImage, whose callback uploads them. The uploaded URL comes back in a new ListBean
 * returned to the caller, and the screen closes.
 */
package com.lanririo.driver.activity.order;

import android.content.Intent;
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
import com.lanririo.driver.R;
import com.lanririo.driver.base.BasePhotoActivity;
import com.lanririo.driver.bean.CarConditionBean;
import com.lanririo.driver.util.GlideHelper;
import com.lanririo.driver.util.MyUtilHelper;
import com.lanririo.driver.weight.ActionSheetDialog;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONObject;

/**
 * 查看大图+重新提交图片：重新拍摄替换该照片（type 0），或再拍一张同类照片添加（type 1），
 * 上传后以结果码 9701 带回 "data"（ListBean）和 "type"
 */
public class BigPictureActivity extends BasePhotoActivity {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.im_right)
    ImageView imRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.btn_re)
    TextView btnRe;
    @BindView(R.id.btn_add)
    TextView btnAdd;

    /**
     * Photo passed in "data"; its group and title are copied into the result, and only the URL
     * changes.
     */
    private CarConditionBean.ListBean bean;
    private int type = 0;// 0:替换;1:添加
    private String imageFileName = "";
    /**
     * Records which source the current pick came from; takeSuccess reads it to decide whether to
     * compress.
     */
    private boolean pickFromCapture = false;
    private ActionSheetDialog actionSheetDialog;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_big_picture;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvent() {
        // The "data" extra is required, since both the title and the image are read from it.
        bean = (CarConditionBean.ListBean) getIntent().getSerializableExtra("data");
        tvTitle.setText(bean.getPhotoTitle());
        new GlideHelper(this).GlideAppImage(bean.getPhotoUrl(), ivImage);
    }

    @OnClick({R.id.im_back, R.id.tv_right, R.id.btn_re, R.id.btn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.btn_re:
                type = 0;
                showActionSheetView();
                break;
            case R.id.btn_add:
                type = 1;
                showActionSheetView();
                break;
        }
    }

    private void showActionSheetView() {
        // Creates TakePhoto on first use, so takePhoto is non-null before a sheet item calls it.
        initData();
        // One name per opening of the sheet, used both for the camera's target file and for the
        // compressed copy of a gallery pick.
        imageFileName = MyUtilHelper.RandomString(2) + System.currentTimeMillis();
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

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        if (pickFromCapture) {
            httpSaveInfo(result.getImage().getCompressPath());
        } else {
            // Gallery originals are scaled to at most 1280 px a side, for example 4000×3000 uses
            // sample size 4 and gives 1000×750; onCompressImageSuccess then uploads the result.
            CompressImage(result.getImage().getOriginalPath(), imageFileName);
        }
    }

    @Override
    protected void onCompressImageSuccess(String compressPath) {
        super.onCompressImageSuccess(compressPath);
        httpSaveInfo(compressPath);
    }

    private void httpSaveInfo(String filePath) {
        showLoadingProgress(this);
        RequestParams params = new RequestParams();
        params.put("driverId", sp.getString("driverId", ""));
        try {
            // An empty path sends the request without a file; a missing file is only printed, and
            // the request is still sent.
            if (!TextUtils.isEmpty(filePath)) {
                params.put("file", new File(filePath));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        startPostClientWithAtuhParams("https://pre.server.example:8082/upload/img", params);
    }

    @Override
    protected void onClientSuccess(String url, JSONObject result) {
        hidenLoadingProgress();
        try {
            String code = result.getString("code");
            if (code.equals("200")) {
                switch (url) {
                    case "https://pre.server.example:8082/upload/img":
                        // The upload reply's "data" is taken as the new photo's URL.
                        toSetResult(result.getString("data"));
                        break;
                }
            } else if (code.equals("10000") || code.equals("40000")) {
                toLoginActivity();
            } else {
                showToast(this, result.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //返回结果：同组同标题的新照片
    private void toSetResult(String photoUrl) {
        CarConditionBean.ListBean listBean = new CarConditionBean.ListBean();
        listBean.setPhotoGroup(bean.getPhotoGroup());
        listBean.setPhotoTitle(bean.getPhotoTitle());
        listBean.setPhotoUrl(photoUrl);
        Intent intent = new Intent();
        intent.putExtra("data", listBean);
        intent.putExtra("type", type);
        // Result code 9701 with "type" lets the caller tell a replace (0) from an add (1).
        setResult(9701, intent);
        finish();
    }
}
