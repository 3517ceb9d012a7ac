/*
 * Static helpers that mostly start from valueOf, which turns null into empty text, and then parse
 * or format it; bad numbers and unknown packages come back as fallback values such as "0.00", 0,
 * "" or false rather than exceptions. The rest read app and device state through ActivityManager
 * and PackageManager.
 */
package com.lanririo.driver.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.lanririo.driver.config.AppConfig;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Random;

/**
 * Small helpers shared by the screens: signs, money and distance text, parsing, app state.
 */
public class MyUtilHelper {

    // 请求签名：值加密钥的MD5
    public static String MD5(Object value) {
        // null becomes empty text first, so MD5(null) is the hash of the key alone.
        return MD5.Md5(valueOf(value) + AppConfig.MD5_Key);
    }

    // 金额：分转元，如 1250 -> "12.50"
    public static String NumToMoney(Object fen) {
        try {
            // "5" gives 0.05 and "12.345" gives 0.12345, rounded half up to 0.12; movePointLeft
            // divides by 100 exactly, with no double rounding error.
            return new BigDecimal(valueOf(fen).trim()).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            // Null becomes empty text, which BigDecimal rejects, so null also gives "0.00".
            return "0.00";
        }
    }

    public static String valueOf(Object obj) {
        return obj == null ? "" : String.valueOf(obj);
    }

    // 转int，空或非法返回0
    public static int intValueOf(Object obj) {
        // Numbers are truncated, not rounded: a Double 3.9 gives 3.
        if (obj instanceof Number) {
            return ((Number) obj).intValue();
        }
        try {
            // Text with a decimal point such as "3.5" fails parseInt and gives 0, unlike the
            // Double 3.5.
            return Integer.parseInt(valueOf(obj).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int StringToInt(String str) {
        return intValueOf(str);
    }

    // 距离：850m / 12.3km
    public static String getFriendlyLength2(int meters) {
        if (meters < 1000) {
            return meters + "m";
        }
        return String.format("%.1fkm", meters / 1000.0);
    }

    // 高德adcode转城市编码（市级adcode，如 330106 -> 330100），未知返回"-1"
    public static String getCId(String adCode) {
        if (adCode == null || adCode.length() != 6) {
            return "-1";
        }
        // Keeps the first four characters and appends 00, so "110105" becomes "110100"; only the
        // length is checked, not that the characters are digits.
        return adCode.substring(0, 4) + "00";
    }

    // 当前版本名
    public static String versionName(Context context) {
        try {
            // valueOf turns a null versionName into empty text.
            return valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String RandomString(int length) {
        String letters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        // A length of 0 or less gives an empty string; each character is one of the 52 ASCII
        // letters.
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(letters.charAt(random.nextInt(letters.length())));
        }
        return sb.toString();
    }

    /**
     * 1: the app is in the foreground; 2: it has tasks in the background; 3: it has none.
     */
    public static int isAppAlive(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // getRunningAppProcesses can return null, which is handled as no match.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // The process name must equal the package name, so only a process named exactly
                // after the package counts.
                if (packageName.equals(process.processName)
                        && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return 1;
                }
            }
        }
        // getAppTasks lists the calling app's own tasks whatever packageName was passed, so 2 or 3
        // describes the caller.
        return am.getAppTasks().isEmpty() ? 3 : 2;
    }

    // 回到桌面，应用留在后台
    public static void back2Home(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK is needed because the home screen runs in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // On Android 11 and later, package visibility rules can hide installed apps, making
            // this return false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // 性别：1男 2女
    public static String getSexText(Object sex) {
        // Numbers and text both work, since valueOf turns 1 and "1" into "1"; null and any other
        // value give 未知.
        switch (valueOf(sex)) {
            case "1":
                return "男";
            case "2":
                return "女";
            default:
                return "未知";
        }
    }
}
