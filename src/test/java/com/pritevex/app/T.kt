package com.pritevex.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import com.pritevex.app.view.SP
import com.pritevex.common.user.activity.RegisterActivity
import com.pritevex.config.net.Constant
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.selredex.app.activity.VipDetailActivity
import com.sun.net.httpserver.HttpServer
import com.xgr.wechatpay.wxpay.WXPay

import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

import okhttp3.OkHttpClient
import okhttp3.Request

import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

import stubserver.StubServer

/** Test helpers: the stub server, waiting for the app's threads, what the screen shows. */
object T {
    init {
        // Robolectric plays Android: Retrofit then hands its callbacks to the main thread, as on a phone
        System.setProperty("java.vm.name", "Dalvik")
        StubServer.start(8580) // the address Constant names by default
    }

    /** Starts a screen (after the server is up). */
    fun <A : Activity> start(cls: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(cls, intent).setup().get()

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /** Runs the main looper until [cond] holds (network replies land there). */
    fun waitFor(ms: Long = 8000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (true) {
            idle()
            if (cond()) return
            if (System.currentTimeMillis() > end) fail("timed out")
            Thread.sleep(20)
        }
    }

    /** Waits a little for replies that must not change anything. */
    fun settle() = repeat(15) { idle(); Thread.sleep(20) }

    fun next(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    fun nextClass(): String? = next()?.component?.className

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is TextView -> listOf(v.text.toString())
        else -> emptyList()
    }

    fun texts(a: Activity) = texts(a.window.decorView)

    fun view(v: View, text: String): View? = when {
        !v.isShown -> null
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { view(v.getChildAt(it), text) }
        else -> null
    }

    fun click(a: Activity, text: String) {
        (view(a.window.decorView, text) ?: fail("no \"$text\" on screen") as Nothing).performClick()
        idle()
    }

    /** Registers a new account and makes it a member through the app's own pay path, the billing stand-in
     *  paid and the server confirming for this call only; returns the account, logged in. */
    fun member(): String {
        val acc = "m:401" + System.nanoTime() // its user info holds ":401": no expired login
        val r = start(RegisterActivity::class.java)
        r.findViewById<EditText>(R.id.et_account).setText(acc)
        r.findViewById<EditText>(R.id.et_password).setText("123456")
        r.findViewById<View>(R.id.btn_register).performClick()
        waitFor { r.isFinishing }
        WXPay.getInstance().setTestPaid(true)
        StubServer.confirmPayments(true)
        try {
            val v = start(VipDetailActivity::class.java)
            waitFor { "39元永久会员" in texts(v) }
            v.findViewById<View>(R.id.rl_add).performClick()
            val info = Request.Builder().url(Constant.XyUrl + "app/user/info").header("token", SP.mToken!!).build()
            waitFor { v.isFinishing && OkHttpClient().newCall(info).execute().body!!.string().contains("\"isMember\":\"1\"") }
        } finally {
            WXPay.getInstance().setTestPaid(false)
            StubServer.confirmPayments(false)
        }
        while (next() != null) Unit
        return acc
    }

    /** Pull to refresh / load more: runs the listener the screen set on its SmartRefreshLayout (the drag animation does not run here). */
    fun pull(a: Activity, field: String) {
        val srl = a.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)!!
        when (val l = SmartRefreshLayout::class.java.getDeclaredField(field).apply { isAccessible = true }.get(srl)) {
            is OnRefreshListener -> l.onRefresh(srl)
            is OnLoadMoreListener -> l.onLoadMore(srl)
        }
    }

    /** While [block] runs, the server answers requests under [path] with HTTP [status] and [body]
     *  (status 0: it drops the connection, as a failed network would); returns how many it answered. */
    fun answering(path: String, status: Int, body: String = "", block: () -> Unit): Int {
        val server = StubServer::class.java.getDeclaredField("server").apply { isAccessible = true }.get(null) as HttpServer
        val n = AtomicInteger()
        server.createContext("/$path") { ex ->
            n.incrementAndGet()
            val bytes = body.toByteArray()
            if (status != 0) {
                ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
                ex.responseBody.write(bytes)
            }
            ex.close()
        }
        try {
            block()
        } finally {
            server.removeContext("/$path")
        }
        return n.get()
    }
}
