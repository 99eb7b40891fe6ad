/*
 * Shows a privacy consent alert that the user cannot cancel; its two buttons report agree or
 * refuse to the listener.
 */
package com.pritevex.config

import android.app.AlertDialog
import android.content.Context

/**
 * 下载前的隐私政策确认框。
 */
class PrivacyDialog3(private val context: Context, private val listener: PrivacyListener3) {

    interface PrivacyListener3 {
        fun onAgreed()
        fun onCancel()
    }

    fun show() {
        AlertDialog.Builder(context)
            .setTitle("隐私政策")
            .setMessage("请您在使用前仔细阅读《用户协议》和《隐私政策》。点击“同意”即表示您已阅读并同意上述条款。")
            .setCancelable(false)
            .setPositiveButton("同意") { dialog, _ ->
                listener.onAgreed()
                // The listener runs first and the dialog closes after it; with
                // setCancelable(false), a back press cannot close the dialog without a choice.
                dialog.dismiss()
            }
            .setNegativeButton("不同意") { dialog, _ ->
                listener.onCancel()
                dialog.dismiss()
            }
            .show()
    }
}
