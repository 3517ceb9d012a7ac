package com.lanririo.driver.weight.llpay;

import android.app.AlertDialog;
import android.content.Context;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON and dialog helpers of the LianLian pay flow.
 */
public class BaseHelper {

    /**
     * The object's fields as a JSON object, keyed by field name (null fields left out).
     */
    public static String toJSONString(Object obj) {
        return new Gson().toJson(obj);
    }

    /**
     * Parses a JSON object; text that is not one gives an empty object.
     */
    public static JSONObject string2JSON(String str) {
        try {
            return new JSONObject(str);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static void showDialog(Context context, String title, String msg, int icon) {
        new AlertDialog.Builder(context)
                .setIcon(icon)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .show();
    }
}
