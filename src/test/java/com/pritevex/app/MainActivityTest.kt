/*
 * Robolectric test of the main screen's bottom tabs: after the home categories load, the "我的" tab
 * swaps them for the guest login prompt and the home tab brings them back.
 */
package com.pritevex.app

import com.pritevex.app.lly.MainActivity

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startsOnHomeAndSwitchesToMine() {
        val a = T.start(MainActivity::class.java)
        T.waitFor { "工作总结" in T.texts(a) }
        T.click(a, "我的")
        assertTrue("点击登录/注册" in T.texts(a))
        assertFalse("工作总结" in T.texts(a))
        T.click(a, "首页")
        assertTrue("工作总结" in T.texts(a))
    }
}
