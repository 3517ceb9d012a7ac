/*
 * Replacement for the TakePhoto library's TakePhoto interface (com.jph.takephoto.app): take a
 * photo with the camera or pick one from the gallery, answering through TakeResultListener. The
 * owning Activity forwards onCreate, onSaveInstanceState and onActivityResult to it. Made by
 * TakePhotoImpl. Only the members the app needs.
 */
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.model.TResult;

public interface TakePhoto {

    /** Opens the camera, which saves the photo into outPutUri. */
    void onPickFromCapture(Uri outPutUri);

    /** Opens the gallery to pick one image. */
    void onPickFromGallery();

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
