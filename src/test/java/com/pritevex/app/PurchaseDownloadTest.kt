/*
 * Robolectric tests of the download gate on the detail screens, buying a PPT, saving a download
 * and the download list. The login helper posts straight to the stub server and then sets SP the
 * way the login screen would. The MMKV purchase flags, the privacy consent and the two payment
 * switches carry state across calls, so unpay resets both switches after each test. Tests that buy
 * must first agree to privacy, because the gate asks for consent before anything else.
 */
package com.pritevex.app

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonParser
import com.pritevex.app.activity.download.DownloadCurrentActivity
import com.pritevex.app.activity.download.DownloadLIstActivity
import com.pritevex.app.activity.download.DownloadRecord
import com.pritevex.app.activity.download.DownloadStore
import com.pritevex.app.activity.login.LoginActivity
import com.pritevex.app.activity.ppt.PptDetailActivity
import com.pritevex.app.view.SP
import com.pritevex.common.param.SPKeys
import com.pritevex.common.util.SPUtils
import com.pritevex.config.net.Constant
import com.selredex.app.activity.VipDetailActivity
import com.selredex.app.activity.ppt.BuyPptDialog
import com.tencent.mmkv.MMKV
import com.xgr.wechatpay.wxpay.WXPay
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import com.selredex.app.activity.ppt.PptDetailActivity as PptDetail2
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class PurchaseDownloadTest {
    private val app: Context get() = RuntimeEnvironment.getApplication()

    @After
    fun unpay() {
        WXPay.getInstance().setTestPaid(false)
        StubServer.confirmPayments(false)
    }

    /** Logs in (or registers) a non-member on the server and stores what LoginActivity would. */
    private fun login(account: String, path: String = "app/login") {
        // Waits for the server to be up before calling it directly.
        T.idle()
        val body = """{"account":"$account","password":"123456"}""".toRequestBody("application/json".toMediaType())
        val reply = OkHttpClient().newCall(Request.Builder().url(Constant.XyUrl + path).post(body).build())
            .execute().body!!.string()
        val data = JsonParser.parseString(reply).asJsonObject["data"].asJsonObject
        SP.mToken = data["token"].asString
        SP.mUserId = data["userId"].asString
        // Both login and register give a non-member here; tests that need a member call T.member.
        SP.mMember = false
    }

    private fun <A : Activity> detail(cls: Class<A>, id: String, form: String): A {
        val a = T.start(cls, Intent(app, cls).putExtra("pptId", id).putExtra("formType", form))
        // The download listener is only attached after a successful details reply, so waiting for
        // it waits for the screen to load.
        T.waitFor { a.findViewById<View>(R.id.rl_add).hasOnClickListeners() }
        return a
    }

    /**
     * Stores the privacy consent, so a download tap goes straight to the login, membership and
     * purchase checks.
     */
    private fun agree() = SPUtils.put(app, SPKeys.getPrivacyKey(app), true)

    private fun Activity.download() {
        findViewById<View>(R.id.rl_add).performClick()
        T.idle()
    }

    private fun AppCompatActivity.buyDialog() =
        supportFragmentManager.fragments.filterIsInstance<BuyPptDialog>().single()

    // the dialog keeps this button gone (showBuyPpt is never set); its code path still runs
    private fun AppCompatActivity.buyPpt() {
        download()
        buyDialog().binding.tvBuyPpt.performClick()
    }

    private fun nextIs(cls: Class<*>): Intent {
        var i: Intent? = null
        // Waits because the intent may only follow a reply.
        T.waitFor { i = T.next(); i != null }
        assertEquals(cls.name, i!!.component!!.className)
        return i!!
    }

    /**
     * decodeBool gives false for a key that was never written.
     */
    private fun kv(key: String) = MMKV.defaultMMKV().decodeBool(key)

    @Test
    fun detailShowsSignedReplyHidesVideoAndBackCloses() {
        val a = detail(PptDetailActivity::class.java, "1", "1")
        assertTrue(a.findViewById<TextView>(R.id.mTextView01).text.contains("适用于年终总结"))
        assertEquals("立即下载", a.findViewById<TextView>(R.id.tv_price).text.toString())
        // This detail screen keeps the video player gone even for a PPT that has one.
        assertEquals(View.GONE, a.findViewById<View>(R.id.mJzVideoPlayer).visibility)
        a.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun downloadAsksPrivacyConsentFirst() {
        val a = detail(PptDetailActivity::class.java, "1", "1")
        val prefs = app.getSharedPreferences("share_data", 0)
        a.download()
        // Declining stores a refusal and starts nothing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        T.settle()
        // The default here is true, so reading false proves the refusal was stored.
        assertFalse(prefs.getBoolean(SPKeys.getPrivacyKey(a), true))
        assertNull(T.next())
        a.download()
        val d = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(d.isShowing)
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        T.idle()
        assertTrue(prefs.getBoolean(SPKeys.getPrivacyKey(a), false))
        nextIs(LoginActivity::class.java) // not logged in
    }

    @Test
    fun downloadByMemberBoughtOrElseBuyDialogAndBadToken() {
        agree()
        val a = detail(PptDetailActivity::class.java, "1", "1")
        // Membership is read at tap time, so it can be set after the screen has loaded.
        T.member()
        a.download()
        val i = nextIs(DownloadCurrentActivity::class.java)
        assertTrue(i.getStringExtra("file")!!.endsWith("files/p1.pptx"))
        assertEquals("年度工作总结汇报", i.getStringExtra("title"))
        login("demo")
        // Key "1001" + "1" is user 1001 with PPT 1.
        MMKV.defaultMMKV().encode("10011", true) // bought on this phone before
        a.download()
        nextIs(DownloadCurrentActivity::class.java)
        MMKV.defaultMMKV().encode("10011", false)
        a.download()
        val dialog = a.buyDialog()
        assertEquals("5元单次购买PPT", dialog.binding.tvBuyPpt.text.toString())
        dialog.binding.tvBuyMember.performClick()
        nextIs(VipDetailActivity::class.java)
        // A member flag with a token the server rejects still ends at login.
        SP.mToken = "bad"
        SP.mMember = true
        a.download()
        nextIs(LoginActivity::class.java)
    }

    @Test
    fun purchaseUnpaidUnlocksNothingPaidDownloads() {
        agree()
        // A fresh account has bought nothing on the server.
        login("p" + System.nanoTime(), "app/register")
        val bought = SP.mUserId + "1" // this user bought PPT 1 on this phone
        val a = detail(PptDetailActivity::class.java, "1", "1")
        a.buyPpt()
        // The direct buy button follows the same unpaid path and unlocks nothing.
        T.waitFor { T.toast()?.startsWith("支付失败") == true }
        T.settle()
        assertNull(T.next())
        assertFalse(kv(bought))
        WXPay.getInstance().setTestPaid(true)
        StubServer.confirmPayments(true)
        a.buyPpt()
        assertTrue(nextIs(DownloadCurrentActivity::class.java).getStringExtra("file")!!.endsWith("p1.pptx"))
        assertEquals("支付成功", T.toast())
        assertTrue(kv(bought))
        // bought on the server, forgotten on this phone: straight to the download
        MMKV.defaultMMKV().encode(bought, false)
        // The server already holds the order, so the next buy goes to the download even without
        // confirmation.
        StubServer.confirmPayments(false)
        a.buyPpt()
        assertTrue(nextIs(DownloadCurrentActivity::class.java).getStringExtra("file")!!.endsWith("p1.pptx"))
    }

    @Test
    fun otherDetailScreenPurchases() {
        login("demo")
        val a = detail(PptDetail2::class.java, "4", "1")
        a.buyPpt()
        T.waitFor { T.toast()?.startsWith("支付失败") == true }
        T.settle()
        assertNull(T.next())
        // PPT 4 for user 1001: the key is "10014".
        assertFalse(kv("10014"))
        WXPay.getInstance().setTestPaid(true)
        a.buyPpt()
        assertTrue(nextIs(DownloadCurrentActivity::class.java).getStringExtra("file")!!.endsWith("p4.pptx"))
        assertTrue(kv("10014"))
        WXPay.getInstance().setTestPaid(false)
        // Payment was switched off first, so the article buy fails and "1001101" stays false.
        val b = detail(PptDetail2::class.java, "101", "2")
        b.buyPpt()
        T.waitFor { T.toast()?.startsWith("支付失败") == true }
        T.settle()
        assertNull(T.next())
        assertFalse(kv("1001101"))
    }

    private fun startDownload(file: String): DownloadCurrentActivity {
        // launch only queues an intent, so the screen is then started from that intent, and the
        // wait holds until the result text leaves its in-progress state.
        DownloadCurrentActivity.launch(Robolectric.buildActivity(Activity::class.java).get(), file, "年度工作总结汇报", Constant.XyUrl + "img/p1.png")
        val a = T.start(DownloadCurrentActivity::class.java, T.next())
        T.waitFor { !a.findViewById<TextView>(R.id.tv_result).text.startsWith("下载中") }
        return a
    }

    @Test
    fun downloadSavesFileShowsAndRecordsIt() {
        val a = startDownload(Constant.XyUrl + "files/p1.pptx")
        val f = File(a.filesDir, "download/p1.pptx")
        // The result line joins the finished text and the saved path with a newline.
        assertTrue(T.texts(a).containsAll(listOf("年度工作总结汇报", "100%", "下载完成\n" + f.absolutePath)))
        assertEquals("stand-in file p1.pptx\n", f.readText())
        // A finished download adds exactly one record, with the saved path.
        assertEquals(f.absolutePath, DownloadStore.list(a).single().path)
    }

    @Test
    fun refusedDownloadShowsErrorRecordsNothing() {
        val a = startDownload(Constant.XyUrl + "files/none.pptx")
        // A 404 shows its status, keeps no file and adds no record.
        assertTrue("下载失败：HTTP 404" in T.texts(a))
        assertTrue(DownloadStore.list(a).isEmpty())
        assertFalse(File(a.filesDir, "download/none.pptx").exists())
    }

    @Test
    fun downloadListNewestFirstRefreshesAndBackCloses() {
        val a = T.start(DownloadLIstActivity::class.java)
        assertTrue("暂无下载记录" in T.texts(a))
        // The last argument orders the records: 2000 must be listed above 1000.
        DownloadStore.add(a, DownloadRecord("旧的", null, "/x/a.pptx", 1000))
        DownloadStore.add(a, DownloadRecord("新的", null, "/x/b.pptx", 2000))
        // Records added after start only show once a refresh reloads the list.
        T.pull(a, "mRefreshListener")
        T.waitFor { "新的" in T.texts(a) }
        val t = T.texts(a)
        assertTrue(t.indexOf("新的") < t.indexOf("旧的"))
        assertFalse("暂无下载记录" in t)
        a.binding.ivBack.performClick()
        assertTrue(a.isFinishing)
    }
}
