/*
 * Login screen that passes the trimmed account and the password to submit, together with the login
 * API call. submit receives the call as a parameter, so another screen can reuse it with a
 * different endpoint. It checks both fields, posts them as JSON, and on code 200 stores the token
 * and chains to fetchUser. fetchUser loads the profile with that token, caches it in SP and closes
 * the activity. Every failure, from empty input to unparsable replies or network errors, ends in a
 * toast and leaves the screen open.
 */
package com.pritevex.app.activity.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.pritevex.app.R
import com.pritevex.app.info.UserInfo
import com.pritevex.app.view.SP
import com.pritevex.app.view.SoundEffectManager
import com.pritevex.app.view.extend.loge
import com.pritevex.app.view.extend.toast
import com.pritevex.common.base.BaseActivity
import com.pritevex.common.user.activity.RegisterActivity
import com.pritevex.config.net.base.Rest

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 账号密码登录；没有账号时可进入注册。
 */
class LoginActivity : BaseActivity() {

    private lateinit var etAccount: EditText
    private lateinit var etPassword: EditText

    override fun getLayoutId(): Int = R.layout.activity_login

    override fun initView() {
        etAccount = findViewById(R.id.et_account)
        etPassword = findViewById(R.id.et_password)
        findViewById<View>(R.id.btn_login).setOnClickListener {
            SoundEffectManager.playClick()
            // The account is trimmed but the password is passed as typed, so spaces in a password
            // are kept.
            submit(this, etAccount.text.toString().trim(), etPassword.text.toString()) {
                // it is the JSON body built by submit; this lambda only picks the endpoint that
                // receives it.
                Rest.getInstance().apiService.login(it)
            }
        }
        findViewById<View>(R.id.tv_register).setOnClickListener {
            SoundEffectManager.playClick()
            startActivity(Intent(this, RegisterActivity::class.java))
        }
    }

    override fun initData() {
    }

    companion object {

        /**
         * 登录、注册共用：校验输入后发送 {"account","password"}；
         * 回复 code 200 -> 存 token，再拉取用户信息，存好后关闭 activity；否则提示服务器的 msg。
         */
        fun submit(
            activity: Activity,
            account: String,
            password: String,
            send: (RequestBody) -> Call<ResponseBody>
        ) {
            // The checks run in order, so with both fields empty only the account prompt appears
            // and nothing is sent.
            if (account.isEmpty()) {
                toast("请输入账号")
                return
            }
            if (password.isEmpty()) {
                toast("请输入密码")
                return
            }
            // For example, account "a" and password "b" give the body
            // {"account":"a","password":"b"}.
            val body = Gson().toJson(mapOf("account" to account, "password" to password))
                .toRequestBody("application/json;charset=utf-8".toMediaType())
            send(body).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {
                        // Retrofit leaves body() null for non-2xx replies, so the error body is
                        // read instead and the server's msg can still be shown.
                        val s = (response.body() ?: response.errorBody())?.string()
                        loge("login:$s")
                        val json = Gson().fromJson(s, JsonObject::class.java)
                        // A null reply or a missing code fails this test and falls through to the
                        // msg toast. Text that Gson cannot parse throws and is caught below.
                        if (json?.get("code")?.asInt == 200) {
                            // A 200 reply without data.token throws here and ends in the generic
                            // failure toast, before anything is stored.
                            val token = json.getAsJsonObject("data").get("token").asString
                            // The token is saved before the profile loads, so it stays stored even
                            // if fetchUser fails afterwards.
                            SP.mToken = token
                            fetchUser(activity, token)
                        } else {
                            toast(json?.get("msg")?.asString ?: "请求失败")
                        }
                    } catch (e: Exception) {
                        loge("login:$e")
                        toast("请求失败")
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    loge("login:$t")
                    toast("网络错误：${t.message}")
                }
            })
        }

        /** 用 token 拉取用户信息（不签名），存入 SP 后关闭 activity */
        private fun fetchUser(activity: Activity, token: String) {
            Rest.getInstance().apiService.userInfo(token, "").enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {
                        val s = (response.body() ?: response.errorBody())?.string()
                        loge("userInfo:$s")
                        val info = Gson().fromJson(s, UserInfo::class.java)
                        // All three checks must pass before anything is cached. Otherwise the
                        // server's msg is shown and the activity stays open.
                        if (info != null && info.code == 200 && info.data != null) {
                            SP.mUserInfo = info
                            SP.mUserId = info.data.userId
                            // Only the string "1" counts as a member; any other value, or null,
                            // stores false.
                            SP.mMember = info.data.isMember == "1"
                            // Finishing comes last, after the profile, user id and member flag are
                            // all stored.
                            activity.finish()
                        } else {
                            toast(info?.msg ?: "获取用户信息失败")
                        }
                    } catch (e: Exception) {
                        loge("userInfo:$e")
                        toast("获取用户信息失败")
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    loge("userInfo:$t")
                    toast("网络错误：${t.message}")
                }
            })
        }
    }
}
