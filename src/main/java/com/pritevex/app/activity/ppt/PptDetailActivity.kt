/*
 * Shows one PPT template's details and runs its download and purchase flow. onCreate reads the
 * "pptId" and "formType" extras; when formType is "1", getPptDetails fetches and decrypts the
 * details, renders the description and then wires the rl_add button. Each click checks privacy
 * consent, login token, membership and a locally stored purchase flag, and only then offers
 * BuyPptDialog. A purchase chains orderPpt, postPay, wxPay, syncTrans (formType "1") and
 * downloadPpt, ending in DownloadCurrentActivity. Every request is signed with the single
 * timestamp taken when the activity object is created, and downloadBean carries the file, title
 * and image between these steps.
 */
package com.pritevex.app.activity.ppt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.jingewenku.abrahamcaijin.commonutil.HtmlHttpImageGetter
import com.lljjcoder.style.citylist.Toast.ToastUtils
import com.xgr.easypay.EasyPay
import com.xgr.easypay.callback.IPayCallback
import com.xgr.wechatpay.wxpay.WXPay
import com.xgr.wechatpay.wxpay.WXPayInfoImpli
import com.pritevex.app.R
import com.selredex.app.activity.VipDetailActivity
import com.selredex.app.activity.ppt.BuyPptDialog
import com.pritevex.app.activity.base.BaseActivity
import com.pritevex.app.activity.download.DownloadCurrentActivity
import com.pritevex.app.activity.login.LoginActivity
import com.pritevex.app.databinding.ActivityPptDetailBinding
import com.pritevex.app.info.PptBuyInfo
import com.pritevex.app.info.PptDetailsInfo
import com.pritevex.app.info.WxPayInfo
import com.pritevex.app.view.SP
import com.pritevex.app.view.SoundEffectManager
import com.pritevex.app.view.extend.loge
import com.pritevex.app.view.extend.toast
import com.pritevex.common.bean.PPtTemplateDetailsBean
import com.pritevex.common.param.SPKeys
import com.pritevex.common.util.SPUtils
import com.pritevex.config.Configs
import com.pritevex.config.PrivacyDialog3
import com.pritevex.config.net.APi
import com.pritevex.config.net.AndroidDes3Util
import com.pritevex.config.net.Constant
import com.pritevex.config.net.base.BaseModel
import com.pritevex.config.util.SignUtils
import com.zzhoujay.richtext.RichText
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class PptDetailActivity : BaseActivity<ActivityPptDetailBinding>(ActivityPptDetailBinding::inflate) {

    /**
     * Filled by the rl_add click handler. It is read when orderPpt reports an earlier purchase and
     * when a formType "2" payment succeeds, so before any click it holds only a fresh bean's
     * default values.
     */
    var downloadBean = PPtTemplateDetailsBean.DataBean.ArticleMsgBean()
    /**
     * Set from the intent in onCreate. wxPay's success callback reads it for the purchase-flag
     * key, and syncTrans passes it to downloadPpt with !!.
     */
    var pptId: String? = null
    /**
     * "1" loads details and syncs the transaction after payment; "2" makes a successful payment
     * open the download screen directly. Any other value, including null, loads nothing.
     */
    var formType: String? = null
    /**
     * Captured once, at construction. Each request sends it as a parameter and also signs it
     * through SignUtils.addSign, so all calls from one screen share the same value.
     */
    val timestamp = System.currentTimeMillis().toString()
    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // Both extras are read before initRv runs, because initRv checks formType to decide
        // whether to load.
        formType = intent.getStringExtra("formType")
        pptId = intent.getStringExtra("pptId")

        findViewById<View>(R.id.iv_back).setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            finish()
        }
        initRv()
    }

    /**
     * Builds one child view per ";"-separated segment in llAdd. Example: "Intro;<img
     * src=…>;…/a.png" gives a plain TextView, then an HTML TextView, then a Glide ImageView.
     */
    private fun setContentString(content: String?) {
        // Existing children are cleared first, so repeated calls replace the content rather than
        // stack it.
        binding.llAdd.removeAllViews()
        // A null or empty content leaves llAdd empty.
        if (content != null && content != "") {
            val split = content.split(";".toRegex()).toTypedArray()
            for (i in 0..split.size - 1) {
                // This check comes before the "http" one, so a segment containing both "<img" and
                // "http" is rendered as HTML, not loaded as a bare image.
                if (split[i].contains("<img")) {
                    val textView = TextView(this)
                    textView.layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    textView.gravity = Gravity.LEFT
                    textView.textSize = 14F

                    textView.setTextColor(
                        resources.getColor(
                            R.color.text_color_3
                        )
                    )
                    textView.setLineSpacing(1.0f, 1.5f)
                    textView.setPadding(0, 10, 0, 10)
                    // The getter fetches the images referenced in the HTML and shows them inside
                    // this TextView.
                    val imageGetter = HtmlHttpImageGetter(textView)
                    textView.movementMethod = ScrollingMovementMethod.getInstance()
                    // This replaces the ScrollingMovementMethod assigned on the line above, so
                    // only link handling stays in effect.
                    textView.movementMethod = LinkMovementMethod.getInstance()
                    textView.text = Html.fromHtml(split[i], imageGetter, null)
                    binding.llAdd.addView(textView)
                } else if (split[i].contains("http")) {
                    val imageView = ImageView(this)
                    imageView.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    imageView.scaleType = ImageView.ScaleType.FIT_XY
                    imageView.setPadding(0, 30, 0, 30)
                    binding.llAdd.addView(imageView)

                    Glide.with(this)
                        .load(split[i])
                        .into(imageView)

                } else {
                    // Every remaining segment is shown as plain text, with the same styling as the
                    // HTML branch.
                    val textView = TextView(this)
                    textView.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    textView.gravity = Gravity.LEFT
                    textView.textSize = 14F
                    textView.setTextColor(
                        resources.getColor(
                            R.color.text_color_3
                        )
                    )
                    textView.setLineSpacing(1.0f, 1.5f)
                    textView.setPadding(0, 10, 0, 10)
                    textView.text = split[i]
                    binding.llAdd.addView(textView)
                }
            }
        }
    }

    /**
     * RichText's cache directory is initialised before getPptDetails calls RichText.from. Only
     * formType "1" triggers a load.
     */
    private fun initRv() {
        RichText.initCacheDir(this)
        if (formType == "1") {
            // This reads the extra again, which gives the same value stored in the pptId field.
            getPptDetails(intent.getStringExtra("pptId"))
        }
    }

    /**
     * ppt详情
     */
    private fun getPptDetails(stringExtra: String?) {
        // The sign covers an empty body because this request sends no JSON.
        val sign = SignUtils.addSign(this.timestamp, "")
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(Constant.XyUrl)
            .build()
        // The pptId extra must be present; a null id throws here, before the request is enqueued.
        retrofit.create(APi::class.java).getPptDetails(sign, this.timestamp, stringExtra!!).enqueue(
            object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>,
                ) {
                    try {
                        // body() is null for unsuccessful responses. The !! then throws, and the
                        // catch below only logs it.
                        val string = response.body()!!.string()
                        Log.e("getPptDetails:", string)
                        val model = Gson().fromJson(string, BaseModel::class.java)
                        // A 401 opens the login screen and stops before anything is rendered.
                        if (model.code == 401) {
                            val intent = Intent(this@PptDetailActivity, LoginActivity::class.java)
                            startActivity(intent)
                            return
                        }
                        // The data field holds DES3-encoded text that decodes to the JSON of
                        // PptDetailsInfo.
                        val decode = AndroidDes3Util.decode(model.data)
                        Log.e("getPptDetails:", decode)
                        val bean = Gson().fromJson(decode, PptDetailsInfo::class.java)
                        val pptDesc = bean.pptDesc
                        binding.tvPrice.text = "立即下载"
                        // This local value shadows the pptId field and is the id the click
                        // listener uses.
                        val pptId = bean.pptId

                        RichText.from(pptDesc)
                            .autoPlay(true)
                            .into(findViewById(R.id.mTextView01))

                        val mJzVideoPlayer = findViewById<JzvdStd>(R.id.mJzVideoPlayer)
                        // The video player stays hidden for this content.
                        mJzVideoPlayer.visibility = View.GONE
                        val rlAdd = findViewById<RelativeLayout>(R.id.rl_add)
                        val activity = this@PptDetailActivity
                        // The listener is attached only after a successful load. It captures bean,
                        // so every later step uses this response's name, price id and file.
                        rlAdd.setOnClickListener {

                            // Until privacy consent is stored, the click shows the dialog instead;
                            // agreeing there re-clicks rl_add, so the flow resumes.
                            if (!SPUtils.getBoolean(
                                    activity,
                                    SPKeys.getPrivacyKey(activity)
                                )
                            ) {
                                showPrivacyDialog()
                                return@setOnClickListener
                            }

                            SoundEffectManager.playClick()

                            // downloadBean is filled before the login gate, so payment and order
                            // callbacks can later open the download screen with these values.
                            activity.downloadBean.file = bean.pptDownload
                            activity.downloadBean.title = bean.pptName
                            activity.downloadBean.img = bean.pptImg
                            val mToken = SP.mToken
                            if (mToken == null || mToken.isEmpty()) {
                                val intent = Intent(activity, LoginActivity::class.java)
                                activity.startActivity(intent)
                                return@setOnClickListener
                            }
                            // Members download directly, with no purchase step.
                            if (SP.mMember) {
                                activity.downloadPpt(pptId)
                                return@setOnClickListener
                            }
                            // The key is the user id followed by the ppt id, for example "42" and
                            // "7" give "427". wxPay writes the same key after a payment. A missing
                            // store or key counts as not bought.
                            val encodeBool = activity.getKv()
                                ?.decodeBool(SP.mUserId + pptId)
                                ?: false
                            if (encodeBool) {
                                activity.downloadPpt(pptId)
                                return@setOnClickListener
                            }

                            // Non-members who have not bought this PPT choose between buying VIP
                            // and a single purchase at the fixed price "5".
                            val dialog = BuyPptDialog()
                            dialog.buyMember = {
                                VipDetailActivity.launch(activity)
                            }
                            // The order price "5" matches the price shown by the dialog.
                            dialog.tvBuyPpt = {
                                activity.orderPpt(bean.pptId, bean.pptName, "5")

                            }
                            dialog.price = "5"
                            dialog.show(activity.supportFragmentManager, null)
                        }
                        loge("getPptDetails: $string")
                    } catch (e: Exception) {
                        loge("getPptDetails: $e")
                        e.printStackTrace()
                    }
                }

                // Network failures are only logged; the screen shows nothing to the user.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    loge("getPptDetails: $t")
                }
            })
    }


    /**
     * 下订单
     */
    private fun orderPpt(
        pptId: String,
        pptName: String,
        userPrice: String,
    ) {
        // Each call builds its own Retrofit instance without a converter. Responses therefore
        // arrive as raw ResponseBody and are parsed here with Gson.
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(Constant.XyUrl)
            .build()
        val aPi = retrofit.create(
            APi::class.java
        )
        // The body is {"pptId","userPrice"}. It is serialised twice from the same map, once for
        // the sign and once for the request body, so both carry identical JSON.
        val map1 = HashMap<String, String>()
        map1["pptId"] = pptId
        map1["userPrice"] = userPrice
        aPi.buyPPT(
            SignUtils.addSign(
                this.timestamp,
                Gson().toJson(map1)
            ), this.timestamp,
            SP.mToken,
            Gson().toJson(map1).toRequestBody(
                "application/json;charset=utf-8".toMediaType()
            )
        ).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>,
            ) {
                try {
                    val string = response.body()!!.string()
                    val bean = Gson().fromJson(
                        string,
                        PptBuyInfo::class.java
                    )
                    // The raw text is checked for the already-purchased message before orderId is
                    // read. In that case the download screen opens with the downloadBean values
                    // set by the click handler.
                    if (string.contains("该PPT已经购买")) {
                        DownloadCurrentActivity.launch(
                            this@PptDetailActivity,
                            downloadBean.file,
                            downloadBean.title,
                            downloadBean.img
                        )
                    } else {
                        // A new order's id is passed to postPay. A response without data throws
                        // here, and the catch only logs it.
                        val orderId = bean.data.orderId
                        postPay(userPrice, pptName, orderId)
                    }
                    loge("orderPpt:$string")
                } catch (e: Exception) {
                    loge("orderPpt:$e")
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                loge("orderPpt:$t")
            }
        })
    }


    /**
     * 发起支付
     */
    private fun postPay(
        amount: String = "5",
        pptName: String,
        orderId: String,
    ) {
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(Constant.XyUrl)
            .build()
        val aPi = retrofit.create(
            APi::class.java
        )
        val map2 = HashMap<String, String>()
        // A logged-in user id is required; a null id throws before the request is built.
        map2["account"] = SP.mUserId!!
        map2["amount"] = amount
        map2["bizOrderId"] = orderId
        // The description is the PPT name followed directly by the channel string.
        map2["desc"] = pptName + Configs.channel
        // The fixed values "2" and "WECHAT" select this payment type and channel; the response is
        // expected to hold WeChat prepay fields.
        map2["orderType"] = "2"
        map2["payChannel"] = "WECHAT"
        aPi.payPayment(
            SignUtils.addSign(
                this.timestamp,
                Gson().toJson(map2)
            ), this.timestamp,
            SP.mToken,
            Gson().toJson(map2).toRequestBody(
                "application/json;charset=utf-8".toMediaType()
            )
        ).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>,
            ) {
                try {
                    val string = response.body()!!.string()
                    val data = Gson().fromJson(
                        string,
                        WxPayInfo::class.java
                    )
                    // The parsed response goes straight to wxPay. Missing data there throws, and
                    // this catch logs it.
                    wxPay(data)
                    loge("postPay:$string")
                } catch (e: Exception) {
                    loge("postPay:$e")
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                loge("postPay:$t")
            }
        })
    }

    /**
     * 微信
     */
    private fun wxPay(data: WxPayInfo) {
        // This copies the server's prepay fields into the WeChat request. "Sign=WXPay" is the
        // fixed package value used by WeChat app payment.
        val dataBean = data.data
        EasyPay.pay(
            WXPay.getInstance(),
            this@PptDetailActivity,
            WXPayInfoImpli().apply {
                timestamp = dataBean.timestamp
                sign = dataBean.sign
                prepayId = dataBean.prepayid
                partnerid = dataBean.partnerid
                appid = dataBean.appId
                nonceStr = dataBean.noncestr
                packageValue = "Sign=WXPay"
            },
            object : IPayCallback {
                // On formType "1" the transaction is synced and then downloaded. On "2" the
                // download screen opens from downloadBean. Both then store the purchase flag, so
                // the next click downloads without the dialog.
                override fun success() {
                    if (formType == "1") {
                        syncTrans(dataBean.transId)
                    }
                    if (formType == "2") {
                        DownloadCurrentActivity.launch(
                            this@PptDetailActivity,
                            this@PptDetailActivity.downloadBean.file,
                            this@PptDetailActivity.downloadBean.title,
                            this@PptDetailActivity.downloadBean.img
                        )
                    }
                    // This writes the same userId+pptId key that the click handler reads.
                    getKv()?.encode("${SP.mUserId}$pptId", true)
                    ToastUtils.showShortToast(this@PptDetailActivity, "支付成功")
                }

                override fun failed(code: Int, errorMessage: String) {
                    ToastUtils.showShortToast(
                        this@PptDetailActivity,
                        "支付失败$code  $errorMessage"
                    )
                }

                override fun cancel() {
                    ToastUtils.showShortToast(this@PptDetailActivity, "支付取消")
                }
            })
    }

    private fun syncTrans(transId: String?) {
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(Constant.XyUrl)
            .build()
        val aPi = retrofit.create(
            APi::class.java
        )
        val map3 = HashMap<String, String>()
        // A payment response without a transId throws here.
        map3["transId"] = transId!!
        aPi.syncTrans(
            SignUtils.addSign(
                this.timestamp,
                Gson().toJson(map3)
            ), this.timestamp,
            SP.mToken,
            Gson().toJson(map3).toRequestBody(
                "application/json;charset=utf-8".toMediaType()
            )
        ).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>,
            ) {
                try {
                    val string = response.body()!!.string()
                    // The download starts whenever a response body exists, whatever that body
                    // says.
                    downloadPpt(pptId!!)
                    loge("syncTrans:$string")
                } catch (e: Exception) {
                    loge("syncTrans:$e")
                    // Errors are also shown to the user as a long toast, unlike the other
                    // callbacks.
                    ToastUtils.showLongToast(this@PptDetailActivity, e.toString())
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                loge("syncTrans:$t")
            }
        })

    }


    /**
     * 下载ppt
     */
    private fun downloadPpt(pptId: String) {
        // Requests a download link for pptId.
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(Constant.XyUrl)
            .build()
        val aPi = retrofit.create(
            APi::class.java
        )
        val map3 = HashMap<String, String>()
        map3["pptId"] = pptId
        aPi.downloadPpt(
            SignUtils.addSign(
                this.timestamp,
                Gson().toJson(map3)
            ), this.timestamp,
            SP.mToken,
            Gson().toJson(map3).toRequestBody(
                "application/json;charset=utf-8".toMediaType()
            )
        ).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>,
            ) {
                try {
                    val string = response.body()!!.string()
                    Log.e("downloadPpt:", string)
                    val model = Gson().fromJson(string, BaseModel::class.java)
                    // 200 decodes the DES3 data and opens the download screen with its link, name
                    // and image. 401 sends the user to login, and any other code toasts the server
                    // message.
                    if (model.code == 200) {
                        val decode = AndroidDes3Util.decode(model.data)
                        val info = Gson().fromJson(decode, PptDetailsInfo::class.java)
                        val pptDownload = info.pptDownload
                        DownloadCurrentActivity.launch(
                            this@PptDetailActivity,
                            pptDownload,
                            info.pptName,
                            info.pptImg
                        )
                    } else if (model.code == 401) {
                        val intent = Intent(this@PptDetailActivity, LoginActivity::class.java)
                        startActivity(intent)
                    } else {
                        model.msg.toast()
                    }
                    loge("downloadPpt$string")
                } catch (e: Exception) {
                    loge("downloadPpt:$e")
                    e.printStackTrace()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                loge("downloadPpt:$t")
            }
        })
    }


    override fun onBackPressed() {
        // Jzvd consumes the back press first, for example to leave full screen, before the
        // activity closes.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Videos are released whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos()
    }

    companion object {
        /**
         * This passes no extras, so formType is null and no details are loaded.
         */
        fun launch(
            context: Context
        ) {
            context.startActivity(
                Intent(
                    context,
                    PptDetailActivity::class.java
                )
            )
        }

        @JvmStatic
        fun launch(
            context: Context,
            pptId: String?,
            formType: String?
        ) {
            val intent = Intent(
                context,
                PptDetailActivity::class.java
            )
            // Both extras may be null. Only formType "1" makes the screen fetch details for pptId.
            intent.putExtra("pptId", pptId)
            intent.putExtra("formType", formType)
            context.startActivity(intent)

        }

    }

    /**
     * Agreeing stores consent and re-clicks rl_add so the download flow continues. Cancelling
     * stores false, so the next click shows this dialog again.
     */
    private fun showPrivacyDialog() {
        PrivacyDialog3(this, object : PrivacyDialog3.PrivacyListener3 {
            override fun onAgreed() {
                SPUtils.put(this@PptDetailActivity, SPKeys.getPrivacyKey(this@PptDetailActivity), true)
                findViewById<RelativeLayout>(R.id.rl_add).callOnClick()
            }

            override fun onCancel() {
                SPUtils.put(this@PptDetailActivity, SPKeys.getPrivacyKey(this@PptDetailActivity), false)
            }
        }).show()
    }
}
