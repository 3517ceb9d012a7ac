/*
 * Decodes Base64 image text into a Bitmap, and writes a Bitmap to a JPEG file, posting an EventBus
 * event once the write has succeeded.
 */
package com.lanririo.driver.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Base64 text to Bitmap, and Bitmap to a file.
 */
public class Base64BitmapUtil {

    public static Bitmap base64ToBitmap(String base64) {
        // Malformed Base64 throws IllegalArgumentException; valid Base64 that is not an image
        // makes decodeByteArray return null.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    // 保存成功后发送 29723
    public static void saveBitmap(Bitmap bitmap, String path) {
        File file = new File(path);
        // Creates any missing parent folders first, since FileOutputStream does not.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.e("TAG", "saveBitmap " + e);
            // Returning here skips the event, so a posted event means the file was written and its
            // stream closed.
            return;
        }
        EventBus.getDefault().post(new MyEventBus(29723));
    }
}
