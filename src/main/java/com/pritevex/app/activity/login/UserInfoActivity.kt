/*
 * Fills the profile screen only from the user info cached in SP, with no network call. If the data
 * is missing, the name stays blank, the default image shows, and the expiry line is left
 * unchanged.
 */
package com.pritevex.app.activity.login

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.pritevex.app.R
import com.pritevex.app.view.SP
import com.pritevex.app.view.SdfTime
import com.pritevex.common.base.BaseActivity

/**
 * 个人信息：只显示缓存的 SP.mUserInfo（昵称、头像、会员到期时间）。
 */
class UserInfoActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_user_info

    override fun initView() {
    }

    override fun initData() {
        val data = SP.mUserInfo?.data
        findViewById<TextView>(R.id.tv_name).text = data?.userInfoVO?.userNickname ?: ""
        Glide.with(this)
            .load(data?.userInfoVO?.userHeadimg ?: R.drawable.icon_share_weixin)
            .circleCrop()
            .placeholder(R.drawable.icon_share_weixin)
            .into(findViewById<ImageView>(R.id.iv_avatar))
        val memberTimes = data?.memberTimes
        if (!memberTimes.isNullOrEmpty()) {
            // memberTimes must be a numeric string; toLong throws NumberFormatException for
            // anything else.
            val time = SdfTime.getAllDate(memberTimes.toLong(), "yyyy-MM-dd")
            findViewById<TextView>(R.id.tv_date).text = "会员到期时间：$time"
        }
    }
}
