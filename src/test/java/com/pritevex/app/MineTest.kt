/*
 * Robolectric tests of the "我的" tab and the screens it opens: login and register, member status,
 * web pages, the sound switch and the VIP purchase. Screens built here go into open so that close
 * can take each one down after the test, while the T helper supplies waiting, toasts and the next
 * started intent. Login state lives in SP, so each test sets the token, user and member fields it
 * needs before it opens the tab.
 */
package com.pritevex.app

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.Switch

import com.airbnb.lottie.LottieAnimationView
import com.pritevex.app.activity.download.DownloadLIstActivity
import com.pritevex.app.activity.login.LoginActivity
import com.pritevex.app.activity.login.SetVoiceActivity
import com.pritevex.app.activity.login.UserInfoActivity
import com.pritevex.app.data.MsgEvent
import com.pritevex.app.lly.MainActivity
import com.pritevex.app.view.SP
import com.pritevex.common.user.activity.RegisterActivity
import com.pritevex.config.net.Constant
import com.selredex.app.activity.VipDetailActivity
import com.selredex.app.activity.WebViewActivity
import com.xgr.wechatpay.wxpay.WXPay

import java.time.LocalDate

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToneGenerator

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class MineTest {
    /**
     * Every controller built through start, kept so close can run each one down its lifecycle
     * after the test.
     */
    private val open = mutableListOf<ActivityController<out Activity>>()

    init {
        T.idle() // T starts the server before this class starts screens itself
    }

    @After
    fun close() = open.reversed().forEach { it.pause().stop().destroy() }

    /**
     * Builds the screen through Robolectric instead of T.start so that this class owns the
     * controller and can destroy it in close.
     */
    private fun <A : Activity> start(cls: Class<A>, i: Intent? = null): A =
        Robolectric.buildActivity(cls, i).also { open += it }.setup().get()

    /** MainActivity on the "我的" tab. */
    private fun mine(): Activity {
        val a = start(MainActivity::class.java)
        T.waitFor { T.view(a.window.decorView, "我的") != null }
        // Drains intents queued while the home screen started, so later next and nextClass calls
        // see only the ones the test's own taps cause.
        while (T.next() != null) Unit
        T.click(a, "我的")
        return a
    }

    private fun login(acc: String, pw: String = "123456", cls: Class<out Activity> = LoginActivity::class.java,
                      btn: Int = R.id.btn_login): Activity = start(cls).apply {
        findViewById<EditText>(R.id.et_account).setText(acc)
        findViewById<EditText>(R.id.et_password).setText(pw)
        findViewById<View>(btn).performClick()
        T.idle()
    }

    /**
     * A successful login finishes the screen, so waiting for isFinishing waits for the reply to be
     * stored in SP.
     */
    private fun loggedIn(acc: String, pw: String = "123456") = login(acc, pw).let { a -> T.waitFor { a.isFinishing } }

    private fun tap(a: Activity, id: Int): String? {
        a.findViewById<View>(id).performClick()
        T.idle()
        return T.nextClass()
    }

    /** a row of rv_mine (the listener is on the row, not on its title) */
    private fun row(a: Activity, title: String): Intent? {
        (T.view(a.window.decorView, title)!!.parent as View).performClick()
        T.idle()
        return T.next()
    }

    @Test
    fun guestRowsLeadToLogin() {
        val m = mine()
        assertTrue("点击登录/注册" in T.texts(m))
        val line = m.findViewById<LottieAnimationView>(R.id.line)
        T.waitFor { line.composition != null }
        // Makes the animation drawable count as visible; until then isAnimating stays false here.
        line.drawable.setVisible(true, false) // a phone's window shows it; this host keeps windows "gone"
        assertTrue(line.isAnimating) // its placeholder art plays
        val login = LoginActivity::class.java.name
        // For a guest, the header, the avatar, the downloads entry and the membership entry all
        // lead to login.
        for (id in listOf(R.id.login, R.id.touxiang, R.id.rl_data_sta, R.id.rl_dress)) assertEquals(login, tap(m, id))
        assertEquals(login, row(m, "PPT模板(VIP可用)")?.component?.className)
        assertEquals(login, row(m, "仙女PPT资源(VIP可用)")?.component?.className)
        assertEquals(SetVoiceActivity::class.java.name, row(m, "声音设置")?.component?.className)
        // The support row starts no screen; it shows an alert holding the support mail text
        // instead.
        assertNull(row(m, "联系客服"))
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.contains("客服邮箱"))
    }

    @Test
    fun loginRefusesEmptyAndWrongThenStoresUser() {
        // Each empty field is refused with a toast before any request is sent.
        login("", "")
        assertEquals("请输入账号", T.toast())
        login("demo", "")
        assertEquals("请输入密码", T.toast())
        val bad = login("demo", "654321")
        T.waitFor { T.toast() == "账号或密码错误" }
        // A wrong password keeps the screen open and stores no token.
        assertFalse(bad.isFinishing)
        assertNull(SP.mToken)
        loggedIn("demo")
        assertNotNull(SP.mToken)
        assertEquals("1001", SP.mUserId)
        assertFalse(SP.mMember)
        assertEquals("演示用户", SP.mUserInfo!!.data.userInfoVO.userNickname)
    }

    @Test
    fun registerCreatesAccountThenLogsIn() {
        assertEquals(RegisterActivity::class.java.name, tap(start(LoginActivity::class.java), R.id.tv_register))
        // nanoTime gives an account name no earlier run has registered, so the first register
        // succeeds.
        val acc = "u" + System.nanoTime()
        val r = login(acc, "pw1", RegisterActivity::class.java, R.id.btn_register)
        T.waitFor { r.isFinishing }
        assertNotNull(SP.mToken)
        assertFalse(SP.mMember)
        assertEquals(acc, SP.mUserInfo!!.data.userInfoVO.userNickname)
        // Registering the same name again is refused and leaves the screen open.
        val again = login(acc, "pw1", RegisterActivity::class.java, R.id.btn_register)
        T.waitFor { T.toast() == "账号已存在" }
        assertFalse(again.isFinishing)
        // Clearing the token makes the next login prove the new account's password works on its
        // own.
        SP.mToken = null
        loggedIn(acc, "pw1")
        assertNotNull(SP.mToken)
    }

    @Test
    fun memberSeesNameDateAndPages() {
        val acc = T.member()
        val m = mine()
        // A member's expiry date is shown as today plus 36500 days.
        T.waitFor { "会员到期时间：" + LocalDate.now().plusDays(36500) in T.texts(m) }
        assertTrue(acc in T.texts(m))
        assertEquals(UserInfoActivity::class.java.name, tap(m, R.id.login))
        // For a member the membership entry starts nothing and only shows a toast.
        assertNull(tap(m, R.id.rl_dress))
        assertEquals("您已经是尊贵的会员了", T.toast())
        for ((title, page) in listOf("PPT模板(VIP可用)" to "ppt.html", "仙女PPT资源(VIP可用)" to "ppt2.html")) {
            val i = row(m, title)!!
            assertEquals(WebViewActivity::class.java.name, i.component?.className)
            // Each VIP row opens the web screen on the server's web root plus a page name.
            assertEquals(Constant.WebUrl + page, i.getStringExtra(WebViewActivity.URL))
        }
    }

    @Test
    fun nonMemberIsSentToVipAndDownloads() {
        loggedIn("demo")
        val m = mine()
        T.settle()
        assertTrue("演示用户" in T.texts(m))
        // A non-member sees no expiry line at all.
        assertFalse(T.texts(m).any { it.startsWith("会员到期时间") })
        val vip = VipDetailActivity::class.java.name
        assertEquals(vip, row(m, "PPT模板(VIP可用)")?.component?.className)
        assertEquals(vip, row(m, "仙女PPT资源(VIP可用)")?.component?.className)
        assertEquals(vip, tap(m, R.id.rl_dress))
        // The downloads entry opens the download list once logged in.
        assertEquals(DownloadLIstActivity::class.java.name, tap(m, R.id.rl_data_sta))
    }

    @Test
    fun badTokenClearsTokenAndOpensLogin() {
        // A token the server rejects is cleared and login opens, without any tap.
        SP.mToken = "expired"
        mine()
        T.waitFor { SP.mToken == null }
        assertEquals(LoginActivity::class.java.name, T.nextClass())
        SP.mToken = "t" // an error reply is no expired login
        T.answering("app/user/info", 500) { mine(); T.settle() }
        assertEquals("t", SP.mToken)
    }

    @Test
    fun webPagesLoadServerUrlAndBackWalksHistory() {
        val m = mine()
        assertEquals(Constant.WebUrl + "agreement.html", row(m, "用户协议")?.getStringExtra(WebViewActivity.URL))
        val w = start(WebViewActivity::class.java, row(m, "隐私政策"))
        val web = w.findViewById<WebView>(R.id.webView)
        assertEquals(Constant.WebUrl + "privacy.html", shadowOf(web).lastLoadedUrl)
        // a link loads in the same WebView; a wpa1.qq.com link goes to another app
        val client = shadowOf(web).webViewClient
        client.shouldOverrideUrlLoading(web, Constant.WebUrl + "agreement.html")
        assertEquals(Constant.WebUrl + "agreement.html", shadowOf(web).lastLoadedUrl)
        client.shouldOverrideUrlLoading(web, "https://wpa1.qq.com/chat")
        assertEquals(Intent.ACTION_VIEW, T.next()?.action)
        shadowOf(web).setCanGoBack(true)
        // With history to go back to, back goes back in the WebView and leaves the screen open;
        // without history it finishes.
        w.onBackPressed()
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertFalse(w.isFinishing)
        shadowOf(web).setCanGoBack(false)
        w.onBackPressed()
        assertTrue(w.isFinishing)
    }

    @Test
    fun voiceSwitchSilencesEffectsAndIsKept() {
        // Clears tones played by earlier tests, so the counts below start from zero.
        ShadowToneGenerator.reset()
        val v = start(SetVoiceActivity::class.java)
        val sw = v.findViewById<Switch>(R.id.sw_voice)
        assertTrue(sw.isChecked)
        v.findViewById<View>(R.id.iv_back).performClick()
        // Back plays one tone while sound is on.
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size)
        sw.performClick()
        val again = start(SetVoiceActivity::class.java)
        // The switch state survives into a new instance of the screen.
        assertFalse(again.findViewById<Switch>(R.id.sw_voice).isChecked)
        again.findViewById<View>(R.id.iv_back).performClick()
        // The count stays at 1: with sound off, back plays no tone.
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size)
    }

    /**
     * Collects the msg of each MsgEvent posted while it is registered.
     */
    class Events {
        val got = mutableListOf<String>()

        @Subscribe
        fun on(e: MsgEvent) {
            got += e.msg
        }
    }

    @Test
    fun vipUnpaidStaysNonMemberPaidBecomesMember() {
        loggedIn("demo")
        T.answering("app/member/typeList", 500) { // an error reply offers nothing
            val failed = start(VipDetailActivity::class.java)
            T.settle()
            assertFalse("39元永久会员" in T.texts(failed))
        }
        val v = start(VipDetailActivity::class.java)
        T.waitFor { "39元永久会员" in T.texts(v) }
        tap(v, R.id.rl_add)
        // Without test payment the pay call fails with a toast, and the user stays a non-member.
        T.waitFor { T.toast()?.startsWith("支付失败") == true }
        T.settle()
        assertFalse(SP.mMember)
        assertFalse(v.isFinishing)
        val events = Events()
        EventBus.getDefault().register(events)
        WXPay.getInstance().setTestPaid(true)
        try {
            tap(v, R.id.rl_add)
            T.waitFor { v.isFinishing }
        } finally {
            WXPay.getInstance().setTestPaid(false)
            EventBus.getDefault().unregister(events)
        }
        assertTrue(SP.mMember)
        // A paid purchase posts exactly one event, "isMember_mine", for the mine tab to refresh
        // on.
        assertEquals(listOf("isMember_mine"), events.got)
    }

    @Test
    fun memberCannotBuyAgain() {
        T.member()
        val v = start(VipDetailActivity::class.java)
        tap(v, R.id.rl_add)
        // A member's buy tap is refused with a toast before any payment starts.
        T.waitFor { T.toast() == "您已经是会员" }
    }
}
