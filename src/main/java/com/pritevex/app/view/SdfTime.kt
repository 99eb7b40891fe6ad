package com.pritevex.app.view

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats epoch milliseconds with a new SimpleDateFormat on each call, using the default locale
 * and time zone.
 */
object SdfTime {
    /** 毫秒时间按 pattern 格式化，如 "yyyy-MM-dd" */
    fun getAllDate(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
}
