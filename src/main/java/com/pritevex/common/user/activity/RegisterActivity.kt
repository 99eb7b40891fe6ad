/*
 * Registration screen that reuses the login flow. The button plays a click, then passes the
 * trimmed account, the password and a factory for the register call to LoginActivity.submit.
 */
package com.pritevex.common.user.activity

import android.view.View
import android.widget.EditText

import com.alibaba.android.arouter.facade.annotation.Route
import com.pritevex.app.R
import com.pritevex.app.activity.login.LoginActivity
import com.pritevex.app.view.SoundEffectManager
import com.pritevex.common.base.BaseActivity
import com.pritevex.config.net.base.Rest

/**
 * 注册账号；成功后与登录相同（存 token 和用户信息）并关闭。
 */
@Route(path = "/common/register")
class RegisterActivity : BaseActivity() {

    private lateinit var etAccount: EditText
    private lateinit var etPassword: EditText

    override fun getLayoutId(): Int = R.layout.activity_register

    override fun initView() {
        etAccount = findViewById(R.id.et_account)
        etPassword = findViewById(R.id.et_password)
        findViewById<View>(R.id.btn_register).setOnClickListener {
            SoundEffectManager.playClick()
            // Only the account is trimmed, so spaces in the password are sent exactly as typed.
            LoginActivity.submit(this, etAccount.text.toString().trim(), etPassword.text.toString()) {
                Rest.getInstance().apiService.register(it)
            }
        }
    }

    /**
     * There is no data to load, but BaseActivity still calls this after initView.
     */
    override fun initData() {
    }
}
