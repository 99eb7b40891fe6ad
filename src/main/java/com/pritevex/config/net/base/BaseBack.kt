/*
 * A base Retrofit callback that unwraps the server's JSON envelope and routes it to one of two
 * hooks. onSuccess gets the decrypted data string, and onFailed gets a code and a message.
 * Envelope codes, HTTP status codes and transport errors all end in onFailed, and some codes also
 * open the login screen or show a toast.
 */
package com.pritevex.config.net.base

import android.app.Activity
import android.content.Intent

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.pritevex.app.activity.login.LoginActivity
import com.pritevex.app.view.extend.toast
import com.pritevex.config.net.AndroidDes3Util

import java.io.IOException
import java.net.ConnectException

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

abstract class BaseBack(var mContext: Activity) : Callback<ResponseBody> {

    abstract fun onSuccess(t: String?)

    protected open fun onFailed(code: Int, msg: String?) {
        ToastUtils.showShort("code:$code msg:$msg")
    }


    override fun onResponse(
        call: Call<ResponseBody>,
        response: Response<ResponseBody>
    ) {
        //200 成功
        try {
            // The body stream can be read only once, so it is kept as a string and both parsed and
            // null-checked from this copy.
            val json: String? = response.body()?.string()
            val fromJson = Gson().fromJson(json, BaseModel::class.java)
            if (response.isSuccessful && json != null) {
                if (fromJson.code == 200) {
                    val decode = AndroidDes3Util.decode(fromJson.data)
                    onSuccess(decode)
                } else if (fromJson.code == 401) {
                    onFailed(fromJson.code, fromJson.msg)
                    // Reports the failure first, then starts the login screen from mContext.
                    intentToLoginActivity()
                }else if(fromJson.code == 9527){
                    onFailed(fromJson.code, fromJson.msg)
                    toast(fromJson.msg)
                }
                else {
                    onFailed(fromJson.code, fromJson.msg)
                }
            } else {
                onFailed(response.code(), response.message())
            }
        } catch (e: IOException) {
            // If reading the body fails, the trace is printed and neither onSuccess nor onFailed
            // runs.
            e.printStackTrace()
        }


    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        // A ConnectException becomes 403, an HttpException keeps its own status, and any other
        // error becomes 405.
        if (t is ConnectException) {
            onFailed(403, t.message)
        } else if (t is HttpException) {
            onFailed(t.code(), t.message())
        } else {
            onFailed(405, t.message)
        }
    }

    private fun intentToLoginActivity() {
        val intent = Intent(mContext, LoginActivity::class.java)

        mContext.startActivity(intent)
    }


}
