/*
 * Hosts a WebView that loads the URL passed in the launch extras, showing the page title in a
 * header and a progress bar while loading. initWebView sets the settings and both clients before
 * onCreate loads the URL. Link clicks stay inside the view, except URLs containing one host
 * string, which go to an outside app. Back walks the web history before closing the screen.
 */
package com.selredex.app.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.pritevex.app.activity.base.BaseActivity
import com.pritevex.app.databinding.ActivityWebBinding

class WebViewActivity : BaseActivity<ActivityWebBinding>(ActivityWebBinding::inflate) {

    companion object {
        /**
         * Extras key under which callers put the page URL; onCreate reads it from the bundle given
         * to actionStart.
         */
        const val URL = "URL"

        /**
         * A null context returns without starting anything; with closeSelf, the caller is finished
         * right after startActivity, so pressing back from the page does not return to it.
         */
        fun actionStart(context: Activity?, bundle: Bundle?, closeSelf: Boolean = false) {
            if (context == null) {
                return
            }
            val intent = Intent(context, WebViewActivity::class.java)

            if (bundle != null) {
                intent.putExtras(bundle)
            }
            context.startActivity(intent)
            if (closeSelf) {
                context.finish()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Settings and clients are set before loadUrl so the first page already uses them; a
        // missing bundle or URL leaves the view blank.
        initWebView()
        val bundle: Bundle? = intent.extras

        if (bundle != null) {
            val url = bundle.getString(URL)
            if (url != null) {
                binding.webView.loadUrl(url)
            }
        }

        binding.back.setOnClickListener {
            finish()
        }

    }

    /**
     * Back steps through the page's own history first and closes the screen only once none is
     * left.
     */
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 初始化WebView
     */
    private fun initWebView() {
        val webSettings = binding.webView.settings


        //支持javascript
        webSettings.setDomStorageEnabled(true)
        webSettings.javaScriptEnabled = true
        // 设置可以支持缩放
        webSettings.setSupportZoom(true)
        // 设置是否加载网络图片
        webSettings.setBlockNetworkImage(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The setter needs API 21, hence the version check; the mode lets HTTPS pages load
            // HTTP resources.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }



// HTML内容始终作为单个列放在WebView窗口中，并通过适合窗口的布局流算法换行。包装HTML文本，以适应像素。
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.defaultTextEncodingName = "utf-8"
        // Together with LOAD_NO_CACHE, this makes each load fetch from the network rather than use
        // a stored copy.
        binding.webView.clearCache(true)
        binding.webView.settings.setCacheMode(WebSettings.LOAD_NO_CACHE) // 不使用缓存，直接访问网络
        binding.webView.webViewClient = object : WebViewClient() {
            // Returning true in both branches means the app handles every navigation. URLs
            // containing the given host string go to an outside app via ACTION_VIEW, and all
            // others load in this same view.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.contains("https://wpa1.qq.com")) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } else {
                    view.loadUrl(url)
                }
                return true
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)

                if (!TextUtils.isEmpty(title)) {
                    binding.title.setText(title)
                    // When the title contains both fixed phrases, the header shows a shorter fixed
                    // label instead of the page title.
                    if (title.contains("用户调查问卷") && title.contains("我要做计划")) {
                        binding.title.setText("问卷系统")
                    }
                }

            }

            // 设置网站的进展情况
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                binding.seekBar.setProgress(newProgress)
                // The bar hides at 100 and reappears for any lower value, so each new navigation
                // shows it again.
                if (newProgress == 100) {
                    binding.seekBar.setVisibility(View.GONE)
                } else {
                   binding.seekBar.setVisibility(View.VISIBLE)

                }
            }
        }


        webSettings.javaScriptCanOpenWindowsAutomatically = true // 是否允许JavaScript打开新窗口

    }
}
