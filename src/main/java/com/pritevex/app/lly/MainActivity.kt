/*
 * Main screen that loads the PPT category list before it builds two bottom tabs. onCreate observes
 * viewModel.mPptTypeInfo and then asks for the list, so the observer is in place before any result
 * arrives. Each non-null list is cached into SP.mTypeList. The tabs are built on the first
 * emission, even a null one. initTabs gives FragmentTabView both fragments, fills the tab bar and
 * sends each tab selection to FragmentTabView.setCurrentItem.
 */
package com.pritevex.app.lly

import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.pritevex.app.activity.base.BaseActivity
import com.pritevex.app.activity.ppt.FragmentPPT
import com.pritevex.app.databinding.ActivityMainJavaBinding
import com.pritevex.app.fragment.MineFragment
import com.pritevex.app.info.PptTypeInfo
import com.pritevex.app.view.SP
import com.pritevex.config.net.PPTViewModel
import org.devio.hi.ui.tab.bottom.TabBottomInfo

/**
 * 启动页：先取分类存进 SP.mTypeList，再建底部两个 tab（首页 / 我的）。
 */
class MainActivity : BaseActivity<ActivityMainJavaBinding>(ActivityMainJavaBinding::inflate) {
    /**
     * Guards initTabs, so later emissions only refresh the cache and never add the tabs or the
     * listener a second time.
     */
    private var tabsReady = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProvider(this).get(PPTViewModel::class.java)
        viewModel.mPptTypeInfo.observe(this) { list ->
            // 取失败时保留上次缓存的分类
            if (list != null) {
                // The list is rewrapped with success set to true and code 200, so the cached value
                // reads like a full successful reply.
                SP.mTypeList = PptTypeInfo().apply {
                    success = true
                    code = 200
                    data = list
                }
            }
            if (!tabsReady) {
                tabsReady = true
                initTabs()
            }
        }
        viewModel.getTypeList(this)
    }

    private fun initTabs() {
        val defaultColor = Color.parseColor("#ff656667")
        val tintColor = Color.parseColor("#ff4a7bf2")
        val home = TabBottomInfo("首页", defaultColor, tintColor)
        val mine = TabBottomInfo("我的", defaultColor, tintColor)
        binding.fragmentTabView.setFragments(supportFragmentManager, listOf(FragmentPPT(), MineFragment()))
        binding.tabBottomLayout.inflateInfo(listOf(home, mine))
        binding.tabBottomLayout.addTabSelectedChangeListener { index, _, _ ->
            binding.fragmentTabView.setCurrentItem(index)
        }
        binding.tabBottomLayout.defaultSelected(home)
    }
}
