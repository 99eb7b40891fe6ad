// Stand-in for the me.simple.ktx library's extensions (not served): dp conversion and null checks.
package me.simple.ktx

import android.content.res.Resources

/** dp -> px with the screen density */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun Any?.isNull(): Boolean = this == null

fun Any?.isNotNull(): Boolean = this != null

fun String?.isNotNullAndEmpty(): Boolean = !this.isNullOrEmpty()
