/*
 * Robolectric tests for parts that no single flow reaches: the resource detail screen, the route
 * tables, the RxSubscribe reply branches, the HTTP model flags and layout bindings that are never
 * inflated elsewhere. Most tests start a plain screen through the T helper only to get an activity
 * or an inflater.
 */
package com.pritevex.app

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View

import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.routes.`ARouter$$Group$$app`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$common`
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pritevex.app.activity.ResourceDetailActivity
import com.pritevex.app.activity.login.LoginActivity
import com.pritevex.app.activity.login.SetVoiceActivity
import com.pritevex.app.activity.login.UserInfoActivity
import com.pritevex.app.databinding.ActivityMbDetailBinding
import com.pritevex.app.databinding.ActivityPptDetail2Binding
import com.pritevex.app.databinding.FragmentHomeBinding
import com.pritevex.app.databinding.FragmentPptCoursewareBinding
import com.pritevex.config.net.base.BaseModel
import com.pritevex.config.net.model.HttpData
import com.pritevex.config.net.model.HttpListData
import com.selredex.config.net.base.RxSubscribe
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

import java.net.ConnectException

import okhttp3.ResponseBody.Companion.toResponseBody

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class MiscTest {
    @Test
    fun resourceDetailShowsAssetAndCopiesUrl() {
        val url = "http://127.0.0.1:8580/files/p1.pptx"
        val app = RuntimeEnvironment.getApplication()
        // The json extra names a file that the screen reads its resource fields from.
        val a = T.start(ResourceDetailActivity::class.java,
            Intent(app, ResourceDetailActivity::class.java).putExtra("json", "resource_detail.json"))
        val t = T.texts(a)
        assertTrue("年终总结 12页可编辑" in t && "共：120次下载" in t)
        assertTrue(t.any { it.trim() == "适合年终汇报的模板" })
        a.findViewById<View>(R.id.rl_add)!!.performClick()
        val d = ShadowAlertDialog.getLatestAlertDialog()
        // The download tap shows the file link in a dialog instead of starting a download.
        assertEquals(url, shadowOf(d).message)
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        T.idle()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(url, clip.getItemAt(0).text)
        // The toast is the success text directly followed by the copied link.
        assertEquals("复制成功$url", T.toast())
        a.findViewById<CommonTitleBar>(R.id.titleBar)!!.leftImageButton.performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun everyRouteStartsItsScreen() {
        val map = HashMap<String, RouteMeta>()
        // Loads both generated route groups into one map, so the checks below see every registered
        // path.
        `ARouter$$Group$$app`().loadInto(map)
        `ARouter$$Group$$common`().loadInto(map)
        assertEquals(LoginActivity::class.java, map["/common/login"]!!.destination)
        assertEquals(UserInfoActivity::class.java, map["/common/userInfo"]!!.destination)
        @Suppress("UNCHECKED_CAST")
        for (m in map.values) assertFalse(T.start(m.destination as Class<Activity>).isFinishing)
        assertEquals(5, map.size)
    }

    /**
     * Records which callback ran: "ok" plus the data on success, or just the code on failure.
     */
    private class Rx(a: Activity?) : RxSubscribe(a) {
        var got: String? = null
        override fun onSuccess(result: String?) { got = "ok $result" }
        override fun onFailed(code: Int, msg: String?) { got = "$code" }
    }

    @Test
    fun rxSubscribeBranches() {
        val a = T.start(SetVoiceActivity::class.java)
        fun next(json: String) = Rx(a).apply { onNext(Gson().fromJson(json, BaseModel::class.java)) }.got
        // A null activity checks that the error branches don't need a screen.
        fun err(e: Throwable) = Rx(null).apply { onError(e) }.got
        assertEquals("ok d", next("""{"code":200,"data":"d"}"""))
        assertEquals("500", next("""{"code":500}"""))
        // A plain server error code starts no screen.
        assertNull(T.next())
        assertEquals("401", next("""{"code":401}"""))
        // Code 401 with an activity opens login.
        assertEquals(LoginActivity::class.java.name, T.nextClass())
        // With no activity, 401 is still reported as a failure, with no screen to start from.
        assertEquals("401", Rx(null).apply { onNext(Gson().fromJson("""{"code":401}""", BaseModel::class.java)) }.got)
        // Local errors map to fixed codes: a refused connection to 403, an HTTP error to 404,
        // anything else to 405.
        assertEquals("403", err(ConnectException("refused")))
        assertEquals("404", err(HttpException(Response.error<Any>(404, "".toResponseBody()))))
        assertEquals("405", err(IllegalStateException()))
    }

    @Test
    fun httpModelFlags() {
        val g = Gson()
        fun d(code: Int) = g.fromJson("""{"code":$code}""", HttpData::class.java)
        assertTrue(d(200).isRequestSucceed && !d(201).isRequestSucceed)
        // Token failure is code 1001; a 401 does not set it.
        assertTrue(d(1001).isTokenFailure && !d(401).isTokenFailure)
        fun last(i: Int, total: Int) = g.fromJson<HttpListData<String>>(
            """{"code":200,"data":{"pageIndex":$i,"pageSize":10,"totalNumber":$total,"items":[]}}""",
            object : TypeToken<HttpListData<String>>() {}.type).data!!.isLastPage
        // Page 2 of size 10 with 20 in total is the last page; 21 needs a third page; page 1 with
        // 0 in total counts as last.
        assertTrue(last(2, 20) && !last(2, 21) && last(1, 0))
    }

    @Test
    fun unusedBindingsFindEveryView() {
        val inf = T.start(SetVoiceActivity::class.java).layoutInflater
        FragmentHomeBinding.inflate(inf)
        FragmentPptCoursewareBinding.inflate(inf)
        ActivityMbDetailBinding.inflate(inf)
        ActivityPptDetail2Binding.inflate(inf)
    }
}
