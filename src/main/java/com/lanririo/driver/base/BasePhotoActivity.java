package com.lanririo.driver.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Screens that take a photo with the camera or pick one from the gallery through TakePhoto, and compress
 * the picked picture before it is uploaded.
 */
public abstract class BasePhotoActivity extends BaseAppActivity implements TakePhoto.TakeResultListener {

    private static final int MAX_SIDE = 1280;

    protected TakePhoto takePhoto;
    protected CropOptions cropOptions;

    protected void initData() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
    }

    protected Uri getImageCropUri() {
        return getImageCropUri(String.valueOf(System.currentTimeMillis()));
    }

    /** A new file in the cache's images folder, shared with the camera through the app's FileProvider. */
    protected Uri getImageCropUri(String fileName) {
        File file = new File(new File(getCacheDir(), "images"), fileName + ".jpg");
        file.getParentFile().mkdirs();
        return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
        showToast(this, msg);
    }

    @Override
    public void takeCancel() {
    }

    /** Scales the picture down to at most MAX_SIDE pixels a side and saves it as a JPEG named fileName. */
    protected void CompressImage(String path, String fileName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        File out = new File(getCacheDir(), "compress_" + fileName + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } catch (IOException e) {
            showToast(this, e.getMessage());
            return;
        }
        onCompressImageSuccess(out.getPath());
    }

    protected void onCompressImageSuccess(String path) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (takePhoto != null) {
            takePhoto.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (takePhoto != null) {
            takePhoto.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
