/*
 * Drives the search screen under Robolectric against the local HTTP server that T starts, checking
 * what a key fetches and how the list shows it. Each test opens a fresh SearchActivity, types a
 * key and presses the search button or the keyboard's search action. Replies land on the main
 * looper later, so every check polls with T.waitFor, or runs T.settle where nothing should change.
 * Pull-to-refresh and load-more run the SmartRefreshLayout listeners directly through T.pull, and
 * T.answering briefly replaces the list endpoint's reply to force errors or chosen rows.
 */
package com.pritevex.app

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritevex.app.adapter.PptRightAdapter
import com.pritevex.common.bean.PPtTemplateBean
import com.pritevex.config.net.Constant
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.selredex.app.activity.SearchActivity
import com.selredex.app.activity.ppt.PptDetailActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private fun open(): SearchActivity {
        // Robolectric records the intent that launch starts instead of opening it, so T.next()
        // takes that intent and T.start builds the screen with whatever extras launch put in.
        SearchActivity.launch(Robolectric.buildActivity(Activity::class.java).setup().get(), null)
        return T.start(SearchActivity::class.java, T.next())
    }

    private fun rv(a: Activity) = a.findViewById<RecyclerView>(R.id.mRecyclerView)!!
    /**
     * Gives -1 before any adapter is set, so a wait for a row count cannot pass before the first
     * reply arrives.
     */
    private fun count(a: Activity) = rv(a).adapter?.itemCount ?: -1
    private fun empty(a: Activity) = a.findViewById<View>(R.id.ll_zwsj).visibility
    private fun search(a: Activity, key: String) {
        a.findViewById<EditText>(R.id.et_sousuo).setText(key)
        a.findViewById<View>(R.id.tv_sousuo).performClick()
    }

    @Test
    fun findsRowsThenArticlesOpensDetailRefreshesAndCloses() {
        val a = open()
        search(a, "工作")
        T.waitFor { count(a) == 5 }
        assertEquals(listOf("年度工作总结汇报", "简约通用工作汇报", "工作总结PPT模板·蓝色商务", "工作计划PPT模板·简洁",
            "工作汇报PPT模板·年中"), T.texts(rv(a)))
        assertEquals(2, (rv(a).layoutManager as GridLayoutManager).spanCount)
        val et = a.findViewById<EditText>(R.id.et_sousuo)
        et.setText("述职")
        // Checks the keyboard's search action as a second way to search, beside the button used
        // above.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val shown = listOf("岗位述职报告", "述职报告PPT·部门主管", "述职竞聘PPT模板")
        T.waitFor { T.texts(rv(a)) == shown }
        // Position 1 is "述职报告PPT·部门主管"; its click must start the detail screen with that row's
        // pptId and formType.
        rv(a).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val i = T.next()!!
        assertEquals(PptDetailActivity::class.java.name, i.component!!.className)
        assertEquals("106" to "2", i.getStringExtra("pptId") to i.getStringExtra("formType"))
        val old = rv(a).adapter
        T.pull(a, "mRefreshListener")
        // A refresh sets a new adapter, so the identity check proves the reply arrived; the same
        // three texts show it searched the same key again.
        T.waitFor { rv(a).adapter !== old && T.texts(rv(a)) == shown }
        a.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun blankKeyFetchesNothingAndNoResultShowsEmptyView() {
        val a = open()
        search(a, "   ")
        // A key of only spaces sends no request, so there is nothing to wait for; the adapter
        // stays null and no toast or empty view appears.
        T.settle()
        assertNull(rv(a).adapter)
        assertNull(T.toast())
        assertEquals(View.GONE, empty(a))
        search(a, "没有这种模板")
        T.waitFor { empty(a) == View.VISIBLE }
        assertEquals("抱歉,没有搜索到PPT模板,您可以向客服反馈您所需要的模板", T.toast())
        assertEquals(View.GONE, rv(a).visibility)
    }

    @Test
    fun loadMoreAppendsNextPage() {
        val a = open()
        search(a, "PPT") // 23 articles of cate 1, 10 a page
        // Pages hold 10 rows, so 23 results give 10, then 20, then 23.
        T.waitFor { count(a) == 10 }
        val adapter = rv(a).adapter as PptRightAdapter
        for (n in listOf(20, 23)) {
            T.pull(a, "mLoadMoreListener")
            T.waitFor { count(a) == n }
        }
        // Load-more appends to the existing adapter instead of replacing it, and index 10 is the
        // first row of page 2.
        assertSame(adapter, rv(a).adapter)
        assertEquals("毕业设计展示PPT", (adapter.datas[10] as PPtTemplateBean.DataBean.ListBean).title)
        T.pull(a, "mLoadMoreListener") // an empty later page keeps the list
        T.settle()
        assertEquals(23, count(a))
        assertEquals(View.GONE, empty(a))
        // a later page's template rows keep their picture
        T.answering("app/ppt/list", 200, """{"code":200,"rows":[{"pptId":"1","pptImg":"${Constant.XyUrl}img/p1.png"}]}""") {
            T.pull(a, "mLoadMoreListener")
            T.waitFor { count(a) == 24 }
        }
        // The reply sets pptImg, and the bean's img must carry the same absolute address.
        assertEquals(Constant.XyUrl + "img/p1.png", (adapter.datas[23] as PPtTemplateBean.DataBean.ListBean).img)
    }

    @Test
    fun errorReplyAndLostNetworkEndTheSpinner() {
        val a = open()
        search(a, "工作")
        T.waitFor { count(a) == 5 }
        val srl = a.findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
        for (status in listOf(500, 0)) {
            val asked = T.answering("app/ppt/list", status) {
                // Status 500 answers with an error, and 0 drops the connection; either way the
                // spinner must return to None.
                srl.autoRefresh()
                T.waitFor { srl.state == RefreshState.None }
            }
            // Proves the refresh really reached the overridden path rather than ending without a
            // request.
            assertTrue(asked > 0)
        }
        // A failed refresh keeps the five rows already shown.
        assertEquals(5, count(a))
    }
}
