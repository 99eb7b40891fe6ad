/*
 * Keeps download records as one Gson-encoded JSON list under a single key in private
 * SharedPreferences. list decodes the whole list. add reads it, rewrites it with the new record
 * first, and saves it back.
 */
package com.pritevex.app.activity.download

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** 一条下载记录 */
class DownloadRecord(val title: String?, val img: String?, val path: String?, val time: Long)

/**
 * 下载记录：SharedPreferences "download" 中的一个 JSON 列表，最新的在前。
 */
object DownloadStore {

    private const val KEY = "records"

    fun list(context: Context): List<DownloadRecord> {
        // If nothing has been stored yet, this returns an empty list.
        val json = prefs(context).getString(KEY, null) ?: return emptyList()
        return Gson().fromJson(json, object : TypeToken<List<DownloadRecord>>() {}.type)
    }

    /** 加到最前；同一路径的旧记录（文件已被覆盖）去掉 */
    @Synchronized
    fun add(context: Context, record: DownloadRecord) {
        // For example, with [B at p1, A at p2] stored, adding C at p1 gives [C, A].
        val records = list(context).filter { it.path != record.path }.toMutableList()
        records.add(0, record)
        prefs(context).edit().putString(KEY, Gson().toJson(records)).apply()
    }

    private fun prefs(context: Context) =
        context.applicationContext.getSharedPreferences("download", Context.MODE_PRIVATE)
}
