/*
 * Lets the user buy a membership through a chain of asynchronous Retrofit calls that ends in a
 * WeChat payment started through EasyPay. On create it fetches the member type list only to set
 * the title. The add button fetches the list again and, when it has entries, orders the first
 * entry, asks the payment endpoint for payment parameters and hands them to EasyPay. Each step
 * builds its own Retrofit instance, sends SP.mToken and starts the next step only from inside the
 * previous response callback. The payment result then triggers a transaction sync and a user info
 * refresh whose flag decides whether the screen marks the user as a member and closes.
 */
package com.selredex.app.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.google.gson.Gson
import com.lljjcoder.style.citylist.Toast.ToastUtils
import com.pritevex.app.activity.base.BaseActivity
import com.pritevex.app.databinding.ActivityVipBinding
import com.pritevex.app.info.PptBuyInfo
import com.pritevex.app.info.TypeVipInfo
import com.pritevex.app.info.WxPayInfo
import com.pritevex.app.info.UserInfo
import com.pritevex.app.data.MsgEvent
import com.pritevex.app.view.SP
import com.pritevex.app.view.SoundEffectManager
import com.pritevex.app.view.extend.loge
import com.pritevex.app.view.extend.toast
import com.pritevex.config.net.APi
import com.pritevex.config.net.Constant
import com.xgr.easypay.EasyPay
import com.xgr.easypay.callback.IPayCallback
import com.xgr.wechatpay.wxpay.WXPay
import com.xgr.wechatpay.wxpay.WXPayInfoImpli

import java.io.IOException
import java.util.HashMap

import me.simple.ktx.isNull

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.create

import timber.log.Timber

/**
 * Views are reached through binding, which BaseActivity provides from the
 * ActivityVipBinding::inflate factory passed to it.
 */
class VipDetailActivity : BaseActivity<ActivityVipBinding>(ActivityVipBinding::inflate) {

    /**
     * Most recently parsed member type list; null until a list response parses, and replaced by
     * every later one.
     */
    var mTypeVipInfo: TypeVipInfo? = null

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets this launch from a non-Activity context, where Android
         * requires that flag.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, VipDetailActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        /**
         * Carries no NEW_TASK flag, so context should be an Activity.
         */
        fun launch(context: Context, id: String) {
            context.startActivity(Intent(context, VipDetailActivity::class.java)
                .putExtra("id", id)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    fun initView() {
        // The list request runs asynchronously, so the listeners below are set before its response
        // arrives.
        getVipListInfo()
        binding.back.setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            finish()
        }
        binding.rlAdd.setOnClickListener {
            SoundEffectManager.playClick()
            // Each tap fetches the list again rather than reusing mTypeVipInfo, so the order
            // always uses fresh data.
            getVipListInfoAndOrder()
        }
    }

    /**
     * 获取vip数据
     */
    private fun getVipListInfo() {
        // No converter factory is added, so these calls return raw ResponseBody and the JSON is
        // parsed by hand with Gson.
        val retrofit = Retrofit.Builder()
            .baseUrl(Constant.XyUrl)
            .build()
        val apiService: APi = retrofit.create<APi>()
        val call = apiService.memberTypeList(SP.mToken)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    // body() is null for a non-2xx status; the !! then throws, the catch below
                    // logs it, and the title stays unchanged.
                    val vipListInfo = response.body()!!.string()
                    loge("vipListInfo" + vipListInfo)
                    mTypeVipInfo = Gson().fromJson(vipListInfo, TypeVipInfo::class.java)
                    // One or more entries set the fixed title text; an empty list only shows a
                    // toast.
                    if(mTypeVipInfo!!.data.size > 0){
                        binding.title.text = "39元永久会员"
                    }else{
                        toast("没有配置会员")
                    }

                } catch (e: Exception) {
                    loge("vipListInfo" + e)
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                loge("vipListInfo" + t)
            }
        })
    }

    /**
     * 获取vip数据并下单
     */
    private fun getVipListInfoAndOrder() {
        val retrofit = Retrofit.Builder()
            .baseUrl(Constant.XyUrl)
            .build()
        val apiService: APi = retrofit.create<APi>()
        val call = apiService.memberTypeList(SP.mToken)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    val vipListInfo = response.body()!!.string()
                    loge("vipListInfo" + vipListInfo)
                    mTypeVipInfo = Gson().fromJson(vipListInfo, TypeVipInfo::class.java)
                    if(mTypeVipInfo!!.data.size > 0){
                        binding.title.text = "39元永久会员"
                        // The order is placed only after the list is known to be non-empty, which
                        // keeps the data[0] reads in orderMember in bounds.
                        orderMember(mTypeVipInfo!!)
                    }else{
                        toast("没有配置会员")
                    }
                } catch (e: Exception) {
                    loge("vipListInfo" + e)
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                loge("vipListInfo" + t)
            }
        })
    }

    /**
     *  购买会员
     */
    private fun orderMember(typeVipInfo: TypeVipInfo) {
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(Constant.XyUrl)
            .build()
        val apiService: APi = retrofit.create<APi>()
        // Only the first configured member type is ordered, whatever else the list holds.
        val memberType = typeVipInfo.data[0]
        val params = HashMap<String, Any?>()
        // Example: memberTime 12 and memberId 3 are sent as the strings "12" and "3", beside
        // userPrice "39".
        params["memberTime"] = memberType.memberTime.toString() //会员时间
        params["memberName"] = memberType.memberName
        params["membersId"] = memberType.memberId.toString()
        params["userPrice"] = "39"
        // With default settings Gson leaves out map entries whose value is null, so a null
        // memberName is omitted from the JSON.
        val postBody = Gson().toJson(params).toRequestBody("application/json;charset=utf-8".toMediaType())
        val call = apiService.buyMember(SP.mToken, postBody)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    val vipOrderInfo = response.body()!!.string()
                    val pptBuyInfo = Gson().fromJson(vipOrderInfo, PptBuyInfo::class.java)
                    // The check is a substring match on the raw body, and it runs after parsing,
                    // so a body that fails to parse as PptBuyInfo throws first and shows nothing.
                    if(vipOrderInfo.contains("您已经是会员")) {
                        toast("您已经是会员")
                    }else{
                        // Any other reply is treated as a created order and goes on to payment
                        // creation.
                        postPay(pptBuyInfo,typeVipInfo.data[0].memberPrice.toString())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }
        })

    }

    /**
     * Creates a payment for the order id returned by buyMember and passes the parsed reply to
     * wxPay.
     */
    private fun postPay(data: PptBuyInfo, memberPrice: String) {
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(Constant.XyUrl)
            .build()
        val apiService: APi = retrofit.create<APi>()
        val params = HashMap<String, Any?>()
        // SP.mUserId must be set; if it is null the !! throws before any request, and
        // orderMember's catch prints it.
        params["account"] =SP.mUserId!!
        params["amount"] = "39"
        params["bizOrderId"] = data.data.orderId
        params["desc"] = "购买会员-vivo-xn"
        params["orderType"] = "1"
        params["payChannel"] = "WECHAT"
        val postBody = Gson().toJson(params).toRequestBody("application/json;charset=utf-8".toMediaType())
        val call = apiService.payPayment(SP.mToken, postBody)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    val result = response.body()!!.string()
                    val info = Gson().fromJson(result, WxPayInfo::class.java)
                    wxPay(info)
                } catch (e: Exception) {
                    // Unlike the other steps, a failure here is shown to the user as a long toast
                    // with the exception text.
                    ToastUtils.showLongToast(this@VipDetailActivity,e.toString())
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }
        })

    }

    /**
     * Copies the server-signed fields into the EasyPay request; "Sign=WXPay" is the fixed package
     * value WeChat app payments use.
     */
    private fun wxPay(data: WxPayInfo) {
        val bean: WxPayInfo.Data = data.data
        EasyPay.pay(WXPay.getInstance(), this, WXPayInfoImpli().apply {
            //设置微信时间戳
            timestamp = bean.timestamp
            //设置微信签名
            sign = bean.sign
            //设置微信prepayid
            prepayId = bean.prepayid
            //设置微信partnerid
            partnerid = bean.partnerid
            //设置微信appid
            appid = bean.appId
            //设置微信noncestr
            nonceStr = bean.noncestr
            //设置微信package
            packageValue = "Sign=WXPay"
        }, object : IPayCallback {
            override fun success() {
                // 支付成功回调
                val  transId  = bean.transId
                // The sync and the user refresh run independently; only getUerInfo("1") marks
                // membership and closes the screen.
                syncTrans(transId)
                getUerInfo("1")
                toast("支付成功")
            }

            override fun failed(code: Int, msg: String) {
                // 支付失败回调
                toast("支付失败"+code+msg)
                // A failed or cancelled payment still refreshes the stored user id, but with "0"
                // the screen stays open and SP.mMember is untouched.
                getUerInfo("0")
            }

            override fun cancel() {
                toast("支付取消")
                // 支付取消回调
                getUerInfo("0")
            }
        })

    }

    /**
     * 同步状态
     */
    private fun syncTrans(transId: String) {
        // Reports the paid transId to the server; the reply is only logged.
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(Constant.XyUrl)
            .build()
        val apiService: APi = retrofit.create<APi>()
        val params = HashMap<String, Any?>()
        params["transId"] = transId
        val postBody = Gson().toJson(params).toRequestBody("application/json;charset=utf-8".toMediaType())
        val call = apiService.syncTrans(SP.mToken, postBody)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    // The safe call makes a missing body log "null" instead of throwing; only
                    // IOException is caught.
                    val result = response.body()?.string()
                    loge("syncTrans:" + result)
                } catch (e: IOException) {
                    loge("syncTrans:" + e)
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                loge("syncTrans:" + t)
            }
        })
    }

    /**
     * 获取用户信息
     */
    private fun getUerInfo(isMember: String) {
        val retrofit = Retrofit.Builder()
            .baseUrl(Constant.XyUrl)
            .build()
        val apiService: APi = retrofit.create<APi>()
        val call1 = apiService.userInfo(SP.mToken, isMember)

        call1.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    val userInfo = response.body()!!.string()
                    val userInfoM = Gson().fromJson(userInfo, UserInfo::class.java)
                    // The safe call lets a null parse result pass this check, so the isNull test
                    // below catches it; either case clears the token and stops before the user id
                    // is read.
                    if (userInfoM?.code == 401) {
                        SP.mToken = null
                        toast("登录失效,请重新登录")
                        return
                    }
                    if (userInfoM.isNull()) {
                        SP.mToken = null
                        toast("登录失效,请重新登录")
                        return
                    }
                    // A reply without data makes this access throw, which the catch logs, so
                    // SP.mUserId is left as it was.
                    SP.mUserId = userInfoM.data.userId
                    if (isMember == "1") {
                        SP.mMember = true
                        // Subscribers listening for "isMember_mine" learn of the new membership
                        // before this screen closes.
                        EventBus.getDefault().post(MsgEvent("isMember_mine"))
                        finish()
                    }
                } catch (e: Exception) {
                    Timber.tag("getUerInfo：").e(e.toString())
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Timber.tag("getUerInfo：").e(t.toString())
            }
        })
    }


}
