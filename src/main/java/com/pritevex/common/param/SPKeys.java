/*
 * Builds the key for privacy consent, with the package name added as a suffix.
 */
package com.pritevex.common.param;

import android.content.Context;

public class SPKeys {

    /** 是否已同意隐私政策 */
    public static String getPrivacyKey(Context context) {
        return "privacy_agreed_" + context.getPackageName();
    }
}
