/*
 * Replacement for the TakePhoto library's TakePhotoImpl (com.jph.takephoto.app): starts the camera
 * (ACTION_IMAGE_CAPTURE writing into the given Uri) or the gallery (ACTION_PICK, else
 * ACTION_GET_CONTENT) from the Activity, and in onActivityResult hands the picked file's path to
 * takeSuccess; a picture given as a content Uri is first copied to a file in the app's cache,
 * named after the Uri's last segment, so that the name the app gave a camera photo stays.
 * A back-out answers takeCancel, anything else that fails takeFail. It compresses nothing, so the
 * image's compress path is the picked file itself.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {

    private static final int RC_CAPTURE = 1003;
    private static final int RC_GALLERY = 1005;
    private static final String KEY_OUTPUT = "takephoto_output_uri";

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        this.outPutUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, RC_CAPTURE);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(null), "No camera app found");
        }
    }

    @Override
    public void onPickFromGallery() {
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pick.setType("image/*");
        try {
            activity.startActivityForResult(pick, RC_GALLERY);
        } catch (ActivityNotFoundException e) {
            Intent get = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            try {
                activity.startActivityForResult(get, RC_GALLERY);
            } catch (ActivityNotFoundException e2) {
                listener.takeFail(TResult.of(null), "No gallery app found");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable(KEY_OUTPUT);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUTPUT, outPutUri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_CAPTURE && requestCode != RC_GALLERY) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.takeCancel();
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeFail(TResult.of(null), "Picking the picture failed");
            return;
        }
        Uri uri = requestCode == RC_CAPTURE ? outPutUri : (data == null ? null : data.getData());
        if (uri == null) {
            listener.takeFail(TResult.of(null), "No picture was returned");
            return;
        }
        String path;
        try {
            path = toFilePath(uri);
        } catch (IOException e) {
            listener.takeFail(TResult.of(null), "Reading the picture failed: " + e.getMessage());
            return;
        }
        if (!new File(path).isFile()) {
            listener.takeFail(TResult.of(null), "No picture was saved");
            return;
        }
        listener.takeSuccess(TResult.of(TImage.of(path)));
    }

    /** A file Uri is the file itself; any other is copied into the cache folder under its last segment. */
    private String toFilePath(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File out = new File(activity.getCacheDir(), "takephoto_" + uri.getLastPathSegment());
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        }
        return out.getPath();
    }
}
