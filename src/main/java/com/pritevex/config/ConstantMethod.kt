/*
 * Opens fixed web pages by joining Constant.WebUrl with a page name and passing the result to
 * WebViewActivity in a Bundle.
 */
package com.pritevex.config

import android.app.Activity
import android.os.Bundle
import com.pritevex.config.net.Constant
import com.selredex.app.activity.WebViewActivity

/**
 * 打开各个网页。
 */
object ConstantMethod {

    //PPT模板
    fun pptWeb(activity: Activity) = openWeb(activity, "ppt.html")

    //仙女PPT资源
    fun pptWeb2(activity: Activity) = openWeb(activity, "ppt2.html")

    //隐私政策
    fun privacy(activity: Activity) = openWeb(activity, "privacy.html")

    //用户协议
    fun agreement(activity: Activity) = openWeb(activity, "agreement.html")

    private fun openWeb(activity: Activity, page: String) {
        val bundle = Bundle()
        // The key is WebViewActivity.URL, which is where that activity gets the full address.
        bundle.putString(WebViewActivity.URL, Constant.WebUrl + page)
        WebViewActivity.actionStart(activity, bundle)
    }
}
