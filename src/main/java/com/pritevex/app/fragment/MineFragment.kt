/*
 * Drives the account screen: it shows the cached user's nickname and avatar, lists menu entries
 * that open web pages, dialogs or other screens, and refreshes membership state from the server.
 * onViewCreated starts a user-info request when a token is stored, wires the click handlers, fills
 * the adapter and registers for EventBus events. getUerInfo writes SP.mUserId and SP.mMember,
 * which later menu clicks read, while onResume and onHiddenChanged only redraw the header from
 * SP.mUserInfo. Registration in onViewCreated is paired with unregistration in onDestroyView.
 */
package com.pritevex.app.fragment

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.pritevex.app.R
import com.selredex.app.activity.VipDetailActivity
import com.pritevex.app.activity.base.BaseFragment
import com.pritevex.app.activity.download.DownloadLIstActivity
import com.pritevex.app.activity.login.LoginActivity
import com.pritevex.app.activity.login.SetVoiceActivity
import com.pritevex.app.activity.login.UserInfoActivity
import com.pritevex.app.data.MsgEvent
import com.pritevex.app.databinding.FragmentMineBinding
import com.pritevex.app.info.UserInfo
import com.pritevex.app.view.SP
import com.pritevex.app.view.SdfTime
import com.pritevex.app.view.SoundEffectManager
import com.pritevex.app.view.extend.setVisible
import com.pritevex.app.view.extend.toast
import com.pritevex.app.view.extend.loge
import com.pritevex.config.ConstantMethod
import com.pritevex.config.net.APi
import com.pritevex.config.net.Constant
import com.pritevex.config.util.SignUtils

import me.simple.ktx.dp
import me.simple.ktx.isNotNullAndEmpty
import me.simple.ktx.isNull

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

import timber.log.Timber

class MineFragment : BaseFragment<FragmentMineBinding>(FragmentMineBinding::inflate) {

    /**
     * Captured once when the fragment instance is created, so every getUerInfo call from this
     * instance sends the same value both inside the sign and as the timestamp argument.
     */
    val timestamp = System.currentTimeMillis().toString()

    /**
     * Only the login branch plays the click sound; a logged-in user goes straight to the profile
     * screen.
     */
    private fun gotoUserOrLogin() {
        if (SP.mUserInfo == null) {
            SoundEffectManager.playClick()
            startActivity(Intent(context, LoginActivity::class.java))
        } else {
            startActivity(Intent(context, UserInfoActivity::class.java))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The request runs only when a non-empty token is stored, and the !! below relies on that
        // check.
        if (SP.mToken.isNotNullAndEmpty()) {
            getUerInfo(SP.mToken!!)
        }
        // The dress row is always shown; its click listener set below may later be replaced by
        // getUerInfo for members.
        binding.rlDress.setVisible()
        // Draws the default avatar at once; getUserInfo replaces it with the cached user's image
        // in onResume.
        Glide.with(this)
            .load(R.drawable.icon_share_weixin)
            .dontAnimate()
            .dontTransform()
            .circleCrop()
            .placeholder(R.drawable.icon_share_weixin)
            .override(64.dp)
            .into(binding.touxiangImage)
        binding.login.setOnClickListener {
            gotoUserOrLogin()
        }
        binding.touxiang.setOnClickListener {
            gotoUserOrLogin()
        }
        // The header rows gate on SP.mUserInfo, while the menu items below gate on SP.mToken.
        binding.rlDataSta.setOnClickListener {
            SoundEffectManager.playClick()
            if (SP.mUserInfo == null) {
                intentToLoginActivity()
            } else {
                startActivity(Intent(context, DownloadLIstActivity::class.java))
            }
        }
        binding.rlDress.setOnClickListener {
            SoundEffectManager.playClick()
            if (SP.mUserInfo == null) {
                intentToLoginActivity()
            } else {
                startActivity(Intent(context, VipDetailActivity::class.java))
            }
        }

        binding.rvMine.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The lambda gets the clicked item's type string; a type that matches none of the
        // companion constants falls through the when and does nothing.
        binding.rvMine.adapter = MineAdapter(view.context) {
            when (it) {
                PPT_TEMPLATES -> {
                    SoundEffectManager.playClick()
                    // return@MineAdapter leaves only this click lambda, so no membership check or
                    // web page follows for a logged-out user.
                    if (SP.mToken.isNullOrEmpty()) {
                        val intent = Intent(requireActivity(), LoginActivity::class.java)
                        startActivity(intent)
                        return@MineAdapter
                    }
                    // SP.mMember holds whatever was last stored, so before getUerInfo completes
                    // this uses the previous session's value.
                    if (SP.mMember) {
                        ConstantMethod.pptWeb(requireActivity())
                    } else {
                        VipDetailActivity.launch(requireActivity())
                    }
                }
                PPT_RESOURCES -> {
                    SoundEffectManager.playClick()
                    if (SP.mToken.isNullOrEmpty()) {
                        val intent = Intent(requireActivity(), LoginActivity::class.java)
                        startActivity(intent)
                        return@MineAdapter
                    }
                    if (SP.mMember) {
                        ConstantMethod.pptWeb2(requireActivity())
                    } else {
                        VipDetailActivity.launch(requireActivity())
                    }
                }
                PRIVACY -> {
                    SoundEffectManager.playClick()
                    ConstantMethod.privacy(requireActivity())
                }
                AGREEMENT -> {
                    SoundEffectManager.playClick()
                    ConstantMethod.agreement(requireActivity())
                }
                VOICE_SET -> {
                    SoundEffectManager.playClick()
                    startActivity(Intent(context, SetVoiceActivity::class.java))
                }
                ABOUT_US -> {
                    SoundEffectManager.playClick()
                    contactService()
                }
            }

        }.apply {
            // apply runs before the adapter is assigned, so the list is full when RecyclerView
            // first asks for items and no notify call is needed; the add order is the display
            // order.
            list.add(MineData(R.drawable.function_setting, "PPT模板(VIP可用)", PPT_TEMPLATES))
            list.add(MineData(R.drawable.function_setting, "仙女PPT资源(VIP可用)", PPT_RESOURCES))
            list.add(MineData(R.drawable.four_what, "隐私政策", PRIVACY))
            list.add(MineData(R.drawable.about_feedback, "用户协议", AGREEMENT))
            list.add(MineData(R.drawable.mine_voice_set, "声音设置", VOICE_SET))
            list.add(MineData(R.drawable.mine_about_us, "联系客服", ABOUT_US))
        }

        // A sticky subscription means the last posted MsgEvent is delivered right here at
        // registration, which can trigger a second user-info request.
        EventBus.getDefault().register(this)
    }


    /**
     * Delivered on the main thread; only the message "isMember_mine" refetches, and only when a
     * token is stored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMsgEvent(event: MsgEvent) {
        if (event.msg.equals("isMember_mine")) {
            if (SP.mToken.isNotNullAndEmpty()) {
                getUerInfo(SP.mToken!!)
            }
        }
    }

    /**
     * The list is a public mutable field, so changes made after the adapter is attached need a
     * notify call to show.
     */
    class MineAdapter(
        private val context: Context,
        private val inflater: LayoutInflater = LayoutInflater.from(context),
        private val itemOnClick: (str: String) -> Unit
    ) :
        RecyclerView.Adapter<MineAdapter.MineHolder>() {
        var list: MutableList<MineData> = ArrayList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MineHolder {
            val view =
                inflater.inflate(R.layout.item_mine, parent, false)
            return MineHolder(view)
        }

        override fun onBindViewHolder(holder: MineHolder, position: Int) {
            holder.img.setImageResource(list[position].img)
            holder.title.text = list[position].title
            // The listener captures the bind position and reads the list at click time.
            holder.itemView.setOnClickListener {
                itemOnClick(list[position].type)

            }
        }

        override fun getItemCount(): Int = list.size

        /**
         * Both views are looked up once per holder through default constructor arguments.
         */
        class MineHolder(
            view: View,
            val img: ImageView = view.findViewById(R.id.tag_img),
            val title: TextView = view.findViewById(R.id.title)
        ) :
            RecyclerView.ViewHolder(view)
    }

    /**
     * The default type "Optimize_settings" matches no companion constant, so an item built with it
     * ignores clicks.
     */
    class MineData(var img: Int, var title: String, var type: String = "Optimize_settings")

    /**
     * Covers show/hide switches, where onResume is not called; it redraws from cached data and
     * sends no request.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        //相当于Fragment的onResume
        if (!hidden) {
            getUserInfo()
            binding.line.playAnimation()
        }
    }

    override fun onResume() {
        super.onResume()
        getUserInfo()
        binding.line.playAnimation()
    }

    /**
     * Pairs with the registration in onViewCreated, so events after the view is gone do not reach
     * this fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Reads only the cached SP.mUserInfo; with no user it shows the login prompt and the default
     * avatar.
     */
    private fun getUserInfo() {
        val userInfo = SP.mUserInfo
        //昵称
        binding.name.text = userInfo?.data?.userInfoVO?.userNickname ?: "点击登录/注册"

        //头像
        Glide.with(this)
            .load(
                userInfo?.data?.userInfoVO?.userHeadimg
                    ?: R.drawable.icon_share_weixin
            )
            .dontAnimate()
            .dontTransform()
            .circleCrop()
            .placeholder(R.drawable.icon_share_weixin)
            .override(64.dp)
            .into(binding.touxiangImage)
    }

    /**
     * Type keys shared by the MineData entries and the click dispatch in onViewCreated.
     */
    companion object {
        const val PPT_TEMPLATES = "PPT_TEMPLATES"
        const val PPT_RESOURCES = "PPT_RESOURCES"
        const val PRIVACY = "PRIVACY"
        const val AGREEMENT = "AGREEMENT"
        const val VOICE_SET = "VOICE_SET"
        const val ABOUT_US = "ABOUT_US"
    }

    /**
     * Shows a fixed-text dialog whose single button only dismisses it.
     */
    fun contactService() {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage("客服邮箱：support@contact.example\n客服微信：service_wx_001\n反馈必回")
        builder.setPositiveButton("确定") { dialog, which ->
            dialog?.dismiss()
        }
        builder.show()
    }

    /**
     * Builds a new Retrofit on every call without a converter, so the body comes back as raw
     * ResponseBody and is parsed by hand with Gson.
     */
    private fun getUerInfo(Tokens: String) {
        val retrofit = Retrofit.Builder()
            .baseUrl(Constant.XyUrl)
            .build()
        val retrofitInterface = retrofit.create(APi::class.java)
        val call = retrofitInterface.userInfo(
            SignUtils.addSign(timestamp, ""), timestamp, Tokens, ""
        )
        // On Android, Retrofit runs these callbacks on the main thread, so the binding can be
        // updated inside them.
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                try {
                    // body() is null for non-success responses; the !! then throws, and the catch
                    // below opens the login screen.
                    val s = response.body()!!.string()
                    val gson = Gson()
                    val info = gson.fromJson(s, UserInfo::class.java)
                    // Code 401 clears the token and opens the login screen.
                    if (info?.code == 401) {
                        SP.mToken = null
                        intentToLoginActivity()
                        return
                    }
                    // Gson returns null for an empty body; this clears the token just like the 401
                    // case.
                    if (info.isNull()) {
                        SP.mToken = null
                        intentToLoginActivity()
                        return
                    }
                    SP.mUserId = info.data.userId
                    // Only the string "1" counts as a member; null or any other value stores
                    // false.
                    if (info.data.isMember.isNull()) {
                        SP.mMember = false
                    } else {
                        SP.mMember = info.data.isMember.equals("1")
                    }

                    // memberTimes must parse as a Long; a non-numeric value throws
                    // NumberFormatException and ends in the catch, which opens the login screen.
                    if (info.data.memberTimes.isNotNullAndEmpty()) {
                        val time =
                            SdfTime.getAllDate(info.data.memberTimes!!.toLong(), "yyyy-MM-dd")
                        "getUerInfo：time：$time".loge()
                        binding.tvDate.text = "会员到期时间：$time"
                    }
                    // The click handler is replaced only for members, so a later non-member
                    // response leaves the toast handler in place.
                    if (SP.mMember) {
                        binding.rlDress.setOnClickListener {
                            toast("您已经是尊贵的会员了")
                        }
                    }

                } catch (e: Exception) {
                    // Unlike the 401 and null branches, this path keeps the stored token.
                    intentToLoginActivity()
                    Timber.tag("getUerInfo：").e(e.toString())
                    e.printStackTrace()
                }

            }

            // Network failure only logs; the stored token, membership and displayed text stay
            // unchanged.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Timber.tag("getUerInfo：").e(t.toString())
            }
        })
    }

    /**
     * requireActivity throws IllegalStateException if the fragment is no longer attached when this
     * runs.
     */
    private fun intentToLoginActivity() {
        startActivity(Intent(requireActivity(), LoginActivity::class.java))
    }
}
