/*
 * Robolectric tests that drive the home grid, the PPT list and the two PPT detail screens against
 * the stub server through the shared T helper. Each test starts a screen, waits for its replies,
 * then checks views, the last tone played and the next intent started. The purchase gate reads
 * state shared across screens: the login and member fields of SP, plus MMKV flags keyed by user id
 * followed by PPT id. The detail screen imported without an alias comes from another package than
 * the one aliased PptDetail1, so both are covered.
 */
package com.pritevex.app

import android.app.Activity
import android.content.Intent
import android.media.ToneGenerator
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.JzvdStd
import com.pritevex.app.activity.download.DownloadCurrentActivity
import com.pritevex.app.activity.login.LoginActivity
import com.pritevex.app.lly.MainActivity
import com.pritevex.app.view.SP
import com.selredex.app.activity.VipDetailActivity
import com.selredex.app.activity.ppt.BuyPptDialog
import com.selredex.app.activity.ppt.ListPptActivity
import com.selredex.app.activity.ppt.PptDetailActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToneGenerator
import com.pritevex.app.activity.ppt.PptDetailActivity as PptDetail1

@RunWith(RobolectricTestRunner::class)
class HomeListDetailTest {
    private fun rv(a: Activity) = a.findViewById<RecyclerView>(R.id.mRecyclerView)!!
    /**
     * Gives -1 while no adapter is set, so a wait on a count keeps waiting until the first reply
     * has built one, and a missing adapter can't be mistaken for an empty list.
     */
    private fun count(a: Activity) = rv(a).adapter?.itemCount ?: -1
    /**
     * last() throws on an empty list, so a check fails outright if the click played no tone at
     * all.
     */
    private fun tone() = ShadowToneGenerator.getPlayedTones().last().type()

    /**
     * Starts the list with the same "id" and "title" extras that a home grid click sends.
     */
    private fun list(id: String, title: String) =
        T.start(ListPptActivity::class.java, Intent().putExtra("id", id).putExtra("title", title))

    /**
     * formType "1" asks for a plain PPT row and "2" for an article, matching what the list sends
     * on a click.
     */
    private fun detail(id: String, form: String) =
        T.start(PptDetailActivity::class.java, Intent().putExtra("pptId", id).putExtra("formType", form))

    private fun video(a: Activity) = a.findViewById<JzvdStd>(R.id.mJzVideoPlayer)!!

    @Test
    fun homeGroupsCategoriesAndOpensList() {
        val a = T.start(MainActivity::class.java)
        T.waitFor { "工作总结" in T.texts(a) }
        // 16 categories arrive: 15 are split across six grids by group (3+3+2+3+2+2), and the one
        // with an unknown typeDesc appears nowhere.
        assertEquals(16, SP.mTypeList!!.data.size)
        val grids = listOf(R.id.mRecyclerView01, R.id.mRecyclerView02, R.id.mRecyclerView03,
            R.id.mRecyclerView04, R.id.mRecyclerView05, R.id.mRecyclerView06).map { T.texts(a.findViewById<View>(it)) }
        assertEquals(listOf(listOf("工作总结", "商务计划", "述职报告"), listOf("教学课件", "毕业答辩", "家长会"),
            listOf("医学护理", "健康讲座"), listOf("金融理财", "餐饮美食", "房地产"), listOf("春节新年", "中秋佳节"),
            listOf("简约通用", "卡通可爱")), grids)
        assertFalse("测试分类" in T.texts(a)) // unknown typeDesc dropped
        T.click(a, "述职报告")
        assertEquals(ToneGenerator.TONE_PROP_BEEP, tone())
        val i = T.next()!!
        assertEquals(ListPptActivity::class.java.name, i.component!!.className)
        // The intent carries the category's typeId, "3" here, not its position in the grid.
        assertEquals("3" to "述职报告", i.getStringExtra("id") to i.getStringExtra("title"))
    }

    @Test
    fun listShowsRowsThenArticlesPagesOpensDetailAndCloses() {
        val a = list("3", "述职报告")
        val shown = listOf("岗位述职报告", "述职报告PPT·部门主管", "述职竞聘PPT模板")
        T.waitFor { count(a) == 3 }
        assertEquals("述职报告", a.findViewById<TextView>(R.id.tv_title).text)
        assertEquals(shown, T.texts(rv(a)))
        // Rows are laid out two per line.
        assertEquals(2, (rv(a).layoutManager as GridLayoutManager).spanCount)
        // Waits for the third row's picture, so that image loads don't land in the middle of the
        // paging checks below.
        T.waitFor { rv(a).findViewHolderForAdapterPosition(2)!!.itemView.findViewById<ImageView>(R.id.picUrl).drawable != null }
        // no prefix has more than 30 articles: load more appends nothing
        val old = rv(a).adapter
        T.pull(a, "mLoadMoreListener")
        T.settle()
        // Load more keeps the same adapter object, while a refresh builds a new one; that
        // difference is what the refresh wait below relies on.
        assertSame(old, rv(a).adapter)
        assertEquals(3, count(a))
        // refresh asks page 1 again (the server row would be missing on page 2)
        T.pull(a, "mRefreshListener")
        T.waitFor { rv(a).adapter !== old && count(a) == 3 }
        assertEquals(shown, T.texts(rv(a)))
        // a row without formType opens as "1", an article as "2"
        for ((pos, want) in listOf(0 to ("3" to "1"), 1 to ("106" to "2"))) {
            // A row click plays the prompt tone, not the home grid's beep.
            rv(a).findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
            assertEquals(ToneGenerator.TONE_PROP_PROMPT, tone())
            val i = T.next()!!
            assertEquals(PptDetailActivity::class.java.name, i.component!!.className)
            assertEquals(want, i.getStringExtra("pptId") to i.getStringExtra("formType"))
        }
        // Back finishes the list screen instead of moving to another one.
        a.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun emptyFirstPageRetriesWithoutType() {
        val found = list("13", "中秋佳节") // no server row, one article: no retry
        T.waitFor { count(found) == 1 }
        T.settle()
        assertEquals(1, count(found))
        val empty = list("16", "测试分类") // neither: retried with an empty type -> every article of cate 1
        T.waitFor { count(empty) == 23 }
        // nothing even without a type: the retry is not repeated
        val asked = T.answering("cms/article/list", 200, """{"code":1,"data":{"list":[]}}""") {
            val none = list("16", "测试分类")
            T.settle()
            assertEquals(0, count(none))
        }
        // answering returns how many requests reached the path during its block: 2 is the first
        // request with the type plus the single retry without it.
        assertEquals(2, asked)
        T.answering("app/ppt/list", 500) { // an error reply shows nothing
            val failed = list("3", "述职报告")
            T.settle()
            // On an error reply the adapter stays null, so count would give -1, not 0.
            assertNull(rv(failed).adapter)
        }
    }

    @Test
    fun detailPlainShowsPptAndVideo() {
        val a = detail("1", "1")
        // This detail screen shows the video player for a plain PPT, while the aliased one keeps
        // it gone (see PurchaseDownloadTest).
        T.waitFor { video(a).visibility == View.VISIBLE }
        assertEquals("立即下载", a.findViewById<TextView>(R.id.tv_price).text)
        assertTrue(a.findViewById<TextView>(R.id.mTextView01).text.contains("适用于年终总结"))
        assertTrue(video(a).jzDataSource.currentUrl.toString().endsWith("files/p1.mp4"))
    }

    @Test
    fun detailsSurviveErrorAndExpiredReplies() {
        // When the details request fails, neither detail screen attaches the download listener, so
        // a tap on it does nothing.
        T.answering("app/ppt/details/", 500) {
            for (cls in listOf(PptDetailActivity::class.java, PptDetail1::class.java)) {
                val a = T.start(cls, Intent().putExtra("pptId", "1").putExtra("formType", "1"))
                T.settle()
                assertFalse(a.findViewById<View>(R.id.rl_add).hasOnClickListeners())
            }
        }
        // A 401 code inside a 200 reply still counts as an expired login and opens the login
        // screen.
        T.answering("app/ppt/details/", 200, """{"code":401,"msg":"登录状态已过期"}""") {
            T.start(PptDetail1::class.java, Intent().putExtra("pptId", "1").putExtra("formType", "1"))
            T.waitFor { T.nextClass() == LoginActivity::class.java.name }
        }
    }

    @Test
    fun detailCmsShowsContentPiecesInOrderAndVideo() {
        val a = detail("101", "2")
        val ll = a.findViewById<LinearLayout>(R.id.ll_add)
        // The article body becomes three views in server order: a text, an image and an HTML text
        // holding exactly one inline image.
        T.waitFor { ll.childCount == 3 }
        assertEquals("工作总结：封面、目录、内容页齐全，文字图片均可编辑", (ll.getChildAt(0) as TextView).text)
        assertTrue(ll.getChildAt(1) is ImageView)
        val html = (ll.getChildAt(2) as TextView).text as Spanned
        assertTrue(html.getSpans(0, html.length, ImageSpan::class.java).single().source!!.endsWith("img/a101_2.png"))
        assertEquals(View.VISIBLE, video(a).visibility)
        assertTrue(video(a).jzDataSource.currentUrl.toString().endsWith("files/a101.mp4"))
    }

    @Test
    fun downloadGateBranchesPlainAndCms() {
        val kv = MMKV.defaultMMKV()
        // Each case lists pptId, formType, the file path the download must end with, and the
        // single-purchase price shown in the dialog.
        for ((id, form, file, price) in listOf(listOf("2", "1", "files/p2.pptx", "5"), listOf("101", "2", "files/a101.pptx", "2"))) {
            val a = detail(id, form)
            T.waitFor { video(a).jzDataSource != null }
            val add = a.findViewById<View>(R.id.rl_add)
            // Returns the class of the next screen started, or null when the tap only opened a
            // dialog or did nothing.
            fun tap(): String? { add.performClick(); T.idle(); return T.nextClass() }
            SP.mToken = null
            // With no token the gate opens login before it checks membership or purchases.
            assertEquals(LoginActivity::class.java.name, tap())
            // Membership is read at tap time, so flipping SP fields on an open screen changes the
            // branch taken.
            SP.mToken = "t"; SP.mUserId = "1001"; SP.mMember = true
            add.performClick()
            val d = T.next()!!
            assertEquals(DownloadCurrentActivity::class.java.name, d.component!!.className)
            assertTrue(d.getStringExtra("file")!!.endsWith(file))
            SP.mMember = false
            // The purchase flag key is user id then PPT id, for example "1001" + "2" = "10012";
            // true lets a non-member straight through.
            kv.encode("1001$id", true)
            assertEquals(DownloadCurrentActivity::class.java.name, tap())
            kv.encode("1001$id", false)
            // A non-member without a purchase gets BuyPptDialog instead of a new screen; the
            // member button opens VipDetailActivity and the cancel button only closes the dialog.
            for (button in listOf(R.id.tv_buy_member, R.id.tv_buy_cancel)) {
                assertNull(tap())
                val dlg = dialog(a)!!
                assertEquals("${price}元单次购买PPT", dlg.requireView().findViewById<TextView>(R.id.tv_buy_ppt).text)
                dlg.requireView().findViewById<View>(button).performClick()
                T.idle()
                assertNull(dialog(a))
                assertEquals(if (button == R.id.tv_buy_member) VipDetailActivity::class.java.name else null, T.nextClass())
            }
        }
    }

    /**
     * Returns null when no BuyPptDialog fragment is attached, which is how the test proves a
     * button closed it.
     */
    private fun dialog(a: AppCompatActivity) = a.supportFragmentManager.fragments.filterIsInstance<BuyPptDialog>().firstOrNull()
}
