/*
 * Plain values read back as null or false when unset. mUserInfo and mTypeList are stored as Gson
 * JSON strings and rebuilt on every read, so each get returns a fresh object and changing that
 * object changes nothing stored. Writes use apply, which updates memory at once and writes to disk
 * in the background.
 */
package com.pritevex.app.view

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.pritevex.app.App
import com.pritevex.app.info.PptTypeInfo
import com.pritevex.app.info.UserInfo

/**
 * 本地保存的登录状态与缓存；每次读写都直接走 SharedPreferences "sp"。
 */
object SP {
    /**
     * This is a getter, not a stored field, so App.instance must exist before any property here is
     * used.
     */
    private val sp: SharedPreferences
        get() = App.instance.getSharedPreferences("sp", Context.MODE_PRIVATE)

    var mToken: String?
        get() = sp.getString("mToken", null)
        set(value) = sp.edit().putString("mToken", value).apply()

    var mUserId: String?
        get() = sp.getString("mUserId", null)
        set(value) = sp.edit().putString("mUserId", value).apply()

    var mMember: Boolean
        get() = sp.getBoolean("mMember", false)
        set(value) = sp.edit().putBoolean("mMember", value).apply()

    var mUserInfo: UserInfo?
        get() = sp.getString("mUserInfo", null)?.let { Gson().fromJson(it, UserInfo::class.java) }
        set(value) = sp.edit().putString("mUserInfo", value?.let { Gson().toJson(it) }).apply()

    //分类缓存
    var mTypeList: PptTypeInfo?
        get() = sp.getString("mTypeList", null)?.let { Gson().fromJson(it, PptTypeInfo::class.java) }
        set(value) = sp.edit().putString("mTypeList", value?.let { Gson().toJson(it) }).apply()
}
