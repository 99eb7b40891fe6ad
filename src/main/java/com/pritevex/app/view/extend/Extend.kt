/*
 * Helpers for error logging under one tag, short toasts on the application context, and visibility
 * setters. The @JvmName renames keep each receiver form from clashing on the JVM with the plain
 * function that has the same signature.
 */
package com.pritevex.app.view.extend

import android.util.Log
import android.view.View
import android.widget.Toast
import com.pritevex.app.App

fun loge(msg: String) {
    Log.e("pritevex", msg)
}

@JvmName("logeSelf")
fun String.loge() = loge(this)

fun toast(msg: String?) {
    Toast.makeText(App.instance, msg, Toast.LENGTH_SHORT).show()
}

@JvmName("toastSelf")
fun String?.toast() = toast(this)

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}
