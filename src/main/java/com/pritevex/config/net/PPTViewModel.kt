/*
 * Fetches the category list and the version info from the REST API and publishes each result
 * through its own LiveData. Each request is signed from the instance timestamp. BaseBack unwraps
 * the response envelope, decrypts the data and calls onSuccess or onFailed. The success handlers
 * parse that decoded string with Gson. The failure handlers post null, so observers must treat a
 * null value as the failure signal.
 */
package com.pritevex.config.net

import android.app.Activity
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pritevex.app.data.PptCategoryBean
import com.pritevex.app.info.VersionInfo
import com.pritevex.config.net.base.BaseBack
import com.pritevex.config.net.base.Rest
import com.pritevex.config.util.SignUtils

class PPTViewModel : ViewModel() {
        /**
         * Set once when the view model is created, so every request from this instance sends the
         * same timestamp and the same sign.
         */
        val timestamp = System.currentTimeMillis().toString()
        val mPptTypeInfo = MutableLiveData<List<PptCategoryBean>>()
        val mVersionInfo = MutableLiveData<VersionInfo>()
        fun getTypeList(context: Activity) {
                val sign = SignUtils.addSign(timestamp, "")
                Rest.getInstance().apiService.typelist2(sign, timestamp)
                        .enqueue(object : BaseBack(context) {
                                override fun onSuccess(t: String?) {
                                        Log.e("tagaa", t.toString())
                                        // The anonymous TypeToken gives Gson the generic list
                                        // type, which a plain class literal cannot carry.
                                        val list: List<PptCategoryBean> = Gson().fromJson(
                                                t,
                                                object : TypeToken<List<PptCategoryBean?>?>() {}.type
                                        )
                                        mPptTypeInfo.postValue(list)
                                }

                                override fun onFailed(code: Int, msg: String?) {
                                        // Posting null tells observers the request failed instead
                                        // of leaving the previous list in place.
                                        mPptTypeInfo.postValue(null)
                                }
                        })
        }

        fun getVersionList(context: Activity) {
                val sign = SignUtils.addSign(timestamp, "")
                Rest.getInstance().apiService.getVersionList(sign,timestamp).enqueue(object : BaseBack(context) {
                        override fun onSuccess(t: String?) {
                                val versionInfo = Gson().fromJson(t, VersionInfo::class.java)
                                mVersionInfo.postValue(versionInfo)
                        }

                        override fun onFailed(code: Int, msg: String?) {
                                mVersionInfo.postValue(null)
                        }
                })
        }
}
