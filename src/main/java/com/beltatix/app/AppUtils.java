/*
 * Reads the running app's package name and its version code from the Android context.
 */
package com.beltatix.app;

import android.content.Context;

public class AppUtils {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static int getCurrentVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // Any failure yields 0, which callers can't tell apart from a real version 0.
            return 0;
        }
    }
}
