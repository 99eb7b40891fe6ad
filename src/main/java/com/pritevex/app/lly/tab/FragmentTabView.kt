/*
 * Holds the bottom-tab fragments inside this view. setFragments stores the manager and the list.
 * setCurrentItem hides the fragment on screen and shows the chosen one, adding it under this
 * view's id the first time it is chosen. A currentIndex of -1 means nothing is shown yet.
 */
package com.pritevex.app.lly.tab

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * 底部 tab 对应的 Fragment 容器：第一次切到某个 tab 时才 add，之后用 hide/show 切换。
 */
class FragmentTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var fragmentManager: FragmentManager? = null
    private var fragments: List<Fragment> = emptyList()
    private var currentIndex = -1

    fun setFragments(fm: FragmentManager, fragments: List<Fragment>) {
        this.fragmentManager = fm
        this.fragments = fragments
    }

    fun setCurrentItem(index: Int) {
        val fm = fragmentManager ?: return
        // Choosing the tab already shown, or an index outside the list, does nothing.
        if (index == currentIndex || index !in fragments.indices) return
        val transaction = fm.beginTransaction()
        if (currentIndex >= 0) {
            transaction.hide(fragments[currentIndex])
        }
        val fragment = fragments[index]
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.add(id, fragment)
        }
        transaction.commitNow()
        currentIndex = index
    }
}
