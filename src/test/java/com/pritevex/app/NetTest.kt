/*
 * Robolectric tests of the network layer against the stub server: PPTViewModel's two posts fill
 * its LiveData, and BaseBack turns each kind of reply or connection failure into a code and
 * message. Rec stores the outcome so that a test can wait on it.
 */
package com.pritevex.app

import android.app.Activity

import com.pritevex.app.activity.login.LoginActivity
import com.pritevex.app.activity.login.SetVoiceActivity
import com.pritevex.config.net.APi
import com.pritevex.config.net.PPTViewModel
import com.pritevex.config.net.base.BaseBack
import com.pritevex.config.net.base.Rest
import com.pritevex.config.util.SignUtils

import java.net.ServerSocket

import okhttp3.ResponseBody

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import retrofit2.Call
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
class NetTest {
    private class Rec(a: Activity) : BaseBack(a) {
        /**
         * Written by the callback and read by the test's waiting loop, so the write must be
         * visible across threads.
         */
        @Volatile var got: String? = null
        override fun onSuccess(t: String?) { got = "ok" }
        override fun onFailed(code: Int, msg: String?) { got = "$code $msg" }
    }

    @Test
    fun viewModelPostsCategoriesAndVersion() {
        val vm = PPTViewModel()
        val a = T.start(SetVoiceActivity::class.java)
        vm.getTypeList(a)
        vm.getVersionList(a)
        T.waitFor { vm.mPptTypeInfo.value != null && vm.mVersionInfo.value != null }
        val first = vm.mPptTypeInfo.value!![0]
        assertEquals("1 工作总结 企业职场", "${first.typeId} ${first.typeName} ${first.typeDesc}")
        val v = vm.mVersionInfo.value!!
        assertEquals("3 1.0.3", "${v.versionCode} ${v.versionName}")
    }

    @Test
    fun baseBackBranches() {
        val a = T.start(SetVoiceActivity::class.java)
        // Sends the call and waits until Rec has recorded an outcome, then returns it.
        fun reply(c: Call<ResponseBody>): String? = Rec(a).also { r -> c.enqueue(r); T.waitFor { r.got != null } }.got
        val api = Rest.getInstance().apiService
        val now = System.currentTimeMillis().toString()
        // A rejected token comes back as 401 and also opens login.
        assertEquals("401 登录状态已过期", reply(api.userInfo("bad-token", "1")))
        assertEquals(LoginActivity::class.java.name, T.nextClass())
        // A timestamp two days old makes the server refuse the request as expired, with a toast
        // asking to fix the phone's clock.
        val old = (System.currentTimeMillis() - 2 * 86_400_000L).toString()
        assertEquals("9527 请求已过期，请校准手机时间", reply(api.typelist2(SignUtils.addSign(old, ""), old)))
        assertEquals("请求已过期，请校准手机时间", T.toast())
        // Signing "x" while sending an empty body makes the signature check fail.
        assertEquals("403 签名错误", reply(api.typelist2(SignUtils.addSign(now, "x"), now)))
        assertEquals("500 PPT不存在", reply(api.getPptDetails("nope")))
        // Opening and closing a socket on port 0 yields a port that nothing is listening on, so
        // the call below is refused.
        val port = ServerSocket(0).use { it.localPort }
        val dead = Retrofit.Builder().baseUrl("http://127.0.0.1:$port/").build().create(APi::class.java)
        // A refused connection is reported as code 403; only the code is checked, since the
        // message text comes from the exception.
        assertEquals("403", reply(dead.typelist2(SignUtils.addSign(now, ""), now))!!.substringBefore(' '))
        // None of the failures after the 401 started a screen.
        assertNull(T.next())
    }
}
