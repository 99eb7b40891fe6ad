/*
 * Boolean reads and writes on the private share_data preferences file; a key that was never set
 * reads as false.
 */
package com.pritevex.common.util;

import android.content.Context;

/**
 * 公共模块的 SharedPreferences 读写。
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    public static boolean getBoolean(Context context, String key) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void put(Context context, String key, boolean value) {
        // apply returns at once, and the disk write follows in the background.
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
