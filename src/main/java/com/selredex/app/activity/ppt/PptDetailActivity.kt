/*
 * Shows one PPT item taken from one of two sources picked by the formType extra. It fills the
 * screen with a description and an auto-starting preview video, and gates the download button by
 * login, membership and a stored per-user purchase flag. With "1", details come from a Retrofit
 * call parsed by hand with Gson, and buying runs orderPpt, postPay, wxPay, syncTrans and
 * downloadPpt. With "2", data comes through HttpFactory and buying goes straight to postPay and
 * wxPay. Each network step is asynchronous and starts the next from its own response callback, and
 * the stages share the fields pptId, downloadBean and formType.
 */
package com.selredex.app.activity.ppt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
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
import com.selredex.app.R
import com.selredex.app.activity.VipDetailActivity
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
import com.pritevex.app.view.extend.setVisible
import com.pritevex.common.bean.PPtTemplateDetailsBean
import com.pritevex.common.net.http.HttpFactory
import com.pritevex.common.net.http.HttpObserver
import com.pritevex.config.net.APi
import com.pritevex.config.net.Constant
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.xgr.easypay.EasyPay
import com.xgr.easypay.base.IPayInfo
import com.xgr.easypay.callback.IPayCallback
import com.xgr.wechatpay.wxpay.WXPay
import com.xgr.wechatpay.wxpay.WXPayInfoImpli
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
     * Starts as the intent's pptId, and the formType "2" load replaces it with the article id.
     * syncTrans reads it with !! and wxPay builds the purchase-flag key from it, so it must hold
     * the right id by the time a payment succeeds.
     */
    var pptId: String? = null

    /**
     * Holds the file, title and image handed to DownloadCurrentActivity. It is filled once on load
     * for formType "2" and again on every button tap for formType "1". Until then it holds
     * whatever a fresh ArticleMsgBean holds.
     */
    var downloadBean: PPtTemplateDetailsBean.DataBean.ArticleMsgBean =
        PPtTemplateDetailsBean.DataBean.ArticleMsgBean()


    /**
     * Only "1" and "2" select a loading path. Kotlin's String?.equals returns false for a null
     * receiver, so a null or other value matches no branch here or in the payment success handler,
     * and nothing is loaded.
     */
    var formType: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both extras are read before initRv runs, because initRv branches on formType.
        formType = intent.getStringExtra("formType")
        pptId = intent.getStringExtra("pptId")
        findViewById<View>(R.id.iv_back).setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            finish()
        }
        initRv()
    }

    private fun initRv() {
        // The RichText cache directory is set before the formType "1" path calls RichText.from.
        RichText.initCacheDir(this);
        if (formType.equals("1")) {

            getPptDetails(intent.getStringExtra("pptId"))
        }
        if (formType.equals("2")) {
            // This is the formType "2" path. AutoDispose ties the subscription to the activity
            // lifecycle, so the callback below does not run after the matching lifecycle end event
            // has disposed it.
            HttpFactory.API_IP_pptjianli(this).getArticleMsg(intent.getStringExtra("pptId"))
                .compose(HttpObserver.schedulers(this))
                .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(
                    HttpObserver<PPtTemplateDetailsBean>({ data ->
                        loge("PptDetail:" + data)

                        val article_msg = data.data.article_msg
                        binding.tvPrice.text = "立即下载"
                        // The article content is not rendered as rich text here; setContentString
                        // splits it into separate views.
                        setContentString(article_msg.content)

                        pptId = data.data.article_msg.article_id
                        downloadBean.setFile(data.data.article_msg.file)
                        downloadBean.setTitle(data.data.article_msg.title)
                        downloadBean.setImg(data.data.article_msg.img)

                        // The player becomes visible, gets the stream URL and title, and starts
                        // playing as soon as it has preloaded.
                        binding.mJzVideoPlayer.setVisible()
                        binding.mJzVideoPlayer.setUp(article_msg.href, article_msg.title
                        )

                        binding.mJzVideoPlayer.startVideoAfterPreloading()

                        // The checks run in order: with no SP.mToken the tap opens login, a member
                        // goes straight to the download, a stored true flag also downloads, and
                        // any other case opens the purchase dialog.
                        binding.rlAdd.setOnClickListener {
                            SoundEffectManager.playClick()
                            if (SP.mToken.isNullOrEmpty()) {
                                val intent = Intent(this, LoginActivity::class.java)
                                startActivity(intent)
                            } else {
                                if (SP.mMember) {
                                    //表示会员
                                    DownloadCurrentActivity.launch(
                                        this,
                                        downloadBean.getFile(),
                                        downloadBean.getTitle(),
                                        downloadBean.getImg()
                                    )
                                } else {
                                    // The key is SP.mUserId followed directly by the article id,
                                    // for example "42" and "7" give "427". The safe call makes a
                                    // null kv yield null, and null is not true, so that case falls
                                    // to the dialog.
                                    val decodeBool =
                                        kv?.decodeBool("${SP.mUserId}${data.data.article_msg.article_id}")
                                    if (decodeBool == true) {
                                        DownloadCurrentActivity.launch(
                                            this,
                                            downloadBean.getFile(),
                                            downloadBean.getTitle(),
                                            downloadBean.getImg()
                                        )
                                    } else {
                                        // The dialog offers two actions: buyMember opens the VIP
                                        // screen, and tvBuyPpt starts a payment.
                                        val buyPptDialog = BuyPptDialog()
                                        buyPptDialog.buyMember = {
                                            VipDetailActivity.launch(this)
                                        }
                                        // This path skips orderPpt and starts the payment directly
                                        // with the amount and order id given here.
                                        buyPptDialog.tvBuyPpt = {
                                            postPay(
                                                "2",
                                                data.data.article_msg.title,
                                                "ppt_no_id"
                                            )

                                        }
                                        // The price shown in the dialog is the same "2" that the
                                        // buy action passes as the amount.
                                        buyPptDialog.price = "2"
                                        buyPptDialog.show(supportFragmentManager, null)
                                    }
                                }
                            }
                        }
                    }, { })
                )
        }
    }

    companion object {
        /**
         * No extras are attached, so formType arrives null and initRv loads nothing.
         */
        fun launch(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    PptDetailActivity::class.java
                )
            )
        }

        @JvmStatic
        fun launch(context: Context, pptId: String?, formType: String?) {
            val intent = Intent(context, PptDetailActivity::class.java)
            // These extra keys must match the names that onCreate reads.
            intent.putExtra("pptId", pptId);
            intent.putExtra("formType", formType);//1 网络   2 cms
            context.startActivity(intent)
        }
    }

    /**
     * A Retrofit instance is built per call with no converter factory, so the API returns raw
     * ResponseBody and each callback parses the JSON itself with Gson.
     */
    private fun getPptDetails(pptId: String?) {
        val retrofit = Retrofit.Builder()
            .baseUrl(Constant.XyUrl)
            .build()
        val aPi = retrofit.create(APi::class.java)
        val pptDetails = aPi.getPptDetails(pptId)
        // Retrofit on Android delivers these callbacks on the main thread, which is why views are
        // updated directly inside onResponse.
        pptDetails.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                try {
                    // body() is null for a non-2xx response, so !! throws. The catch below logs
                    // the exception, and the screen is left without a video or a button handler.
                    val string = response.body()!!.string()
                    val gson = Gson()
                    // Gson maps the raw string to PptDetailsInfo. Malformed JSON throws inside the
                    // same try and is only logged.
                    val pptDetailsInfo = gson.fromJson(string, PptDetailsInfo::class.java)
                    val data = pptDetailsInfo.data
                    val pptPrice = data.pptPrice
                    val pptDesc = data.pptDesc
                    binding.tvPrice.text = "立即下载"
                    val id = data.pptId
                    // In this path the description is rendered as rich text with autoplay into
                    // mTextView01, rather than split by setContentString.
                    RichText.from(pptDesc)
                        .autoPlay(true)
                        .into(findViewById(R.id.mTextView01))
                    // The player is looked up by id here instead of through binding, but it is the
                    // same mJzVideoPlayer view.
                    val videoplayer = findViewById<JzvdStd>(R.id.mJzVideoPlayer)
                    videoplayer.setUp(data.pptImgMp4, data.pptName)
                    videoplayer.visibility = View.VISIBLE

                    videoplayer.startVideoAfterPreloading()
                    val rlAdd = findViewById<RelativeLayout>(R.id.rl_add)
                    // downloadBean is refilled on each tap before branching, so the member path,
                    // the flag path and orderPpt's already-bought path all see this item's file,
                    // title and image.
                    rlAdd.setOnClickListener {
                        SoundEffectManager.playClick()
                        downloadBean.setFile(data.pptDownload)
                        downloadBean.setTitle(data.pptName)
                        downloadBean.setImg(data.pptImg)
                        if (SP.mToken.isNullOrEmpty()) {
                            val intent = Intent(this@PptDetailActivity, LoginActivity::class.java)
                            startActivity(intent)
                        } else {
                            if (SP.mMember) {
                                //表示会员
                                DownloadCurrentActivity.launch(
                                    this@PptDetailActivity,
                                    downloadBean.getFile(),
                                    downloadBean.getTitle(),
                                    downloadBean.getImg()
                                )
                            } else {
                                // Here the key uses the pptId from the response, not the pptId
                                // field.
                                val decodeBool = kv?.decodeBool("${SP.mUserId}${id}")
                                if (decodeBool == true) {
                                    DownloadCurrentActivity.launch(
                                        this@PptDetailActivity,
                                        downloadBean.getFile(),
                                        downloadBean.getTitle(),
                                        downloadBean.getImg()
                                    )
                                } else {
                                    val buyPptDialog = BuyPptDialog()
                                    buyPptDialog.buyMember = {
                                        VipDetailActivity.launch(this@PptDetailActivity)
                                    }
                                    // In this path the dialog creates a server order first, and
                                    // orderPpt then decides whether a payment is needed.
                                    buyPptDialog.tvBuyPpt = {
                                        orderPpt(data.pptId, data.pptName, data.pptPrice)
                                    }
                                    buyPptDialog.price = pptPrice
                                    buyPptDialog.show(supportFragmentManager, null);
                                }
                            }
                        }
                    }
                    loge("getPptDetails: $string")
                } catch (e: Exception) {
                    loge("getPptDetails: $e")
                    e.printStackTrace()
                }
            }

            // A network failure is only logged, so the screen stays without content.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                loge("getPptDetails: $t")
            }
        })
    }

    //创建订单
    fun orderPpt(pptId: String, pptName: String, userPrice: String) {
        val retrofit = Retrofit.Builder()
            .baseUrl(Constant.XyUrl)
            .build()
        val aPi = retrofit.create(APi::class.java)
        // The request body is sent as a JSON object, for example {"pptId":"12","userPrice":"3"},
        // with SP.mToken passed alongside.
        val hashMap: HashMap<String, String> = HashMap<String, String>()
        hashMap.put("pptId", pptId)
        hashMap.put("userPrice", userPrice)
        val call = aPi.buyPPT(
            SP.mToken,
            Gson().toJson(hashMap)
                .toRequestBody("application/json;charset=utf-8".toMediaType())
        )
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                try {
                    val string = response.body()!!.string()
                    // The response is parsed before the text check, so a parse failure skips both
                    // branches and is only logged.
                    val pptBuyInfo = Gson().fromJson(string, PptBuyInfo::class.java)
                    // A substring match on the server's already-bought message opens the download
                    // at once with the data in downloadBean, and no payment is made.
                    if (string.contains("该PPT已经购买")) {
                        DownloadCurrentActivity.launch(
                            this@PptDetailActivity,
                            downloadBean.getFile(),
                            downloadBean.getTitle(),
                            downloadBean.getImg()
                        )
                    } else {
                        // Otherwise the server's orderId is forwarded to payment with the same
                        // price the order was created with.
                        postPay(userPrice, pptName, pptBuyInfo.data.orderId)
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

    //微信支付
    fun postPay(amount: String = "0.01", pptName: String, orderId: String) {
        val retrofit = Retrofit.Builder()
            .baseUrl(Constant.XyUrl)
            .build()
        val aPi = retrofit.create(APi::class.java)
        val hashMap: HashMap<String, String?> = HashMap<String, String?>()
        hashMap.put("account", SP.mUserId!!)
        hashMap.put("amount", amount)
        hashMap.put("bizOrderId", orderId)
        // The description is the PPT name plus a fixed suffix, and orderType and payChannel are
        // fixed for every payment this screen starts.
        hashMap.put("desc", pptName + "-vivo-xn")
        hashMap.put("orderType", "2")
        hashMap.put("payChannel", "WECHAT")
        val call = aPi.payPayment(
            SP.mToken,
            Gson().toJson(hashMap)
                .toRequestBody("application/json;charset=utf-8".toMediaType())
        )
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                try {
                    val string = response.body()!!.string()
                    // The parsed response is handed straight to wxPay. A missing field or parse
                    // error throws here and is only logged, with no message shown to the user.
                    val wxPayInfo = Gson().fromJson(string, WxPayInfo::class.java)
                    wxPay(wxPayInfo)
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
     * Copies the signed fields returned by the payment endpoint into a WXPayInfoImpli. EasyPay
     * then launches the WeChat app payment and reports the outcome through IPayCallback.
     */
    private fun wxPay(data: WxPayInfo) {
        val dataBean = data.data
        WXPay.getInstance().let {
            val payInfo: IPayInfo = WXPayInfoImpli().apply {
                setTimestamp(dataBean.timestamp)
                setSign(dataBean.sign)
                setPrepayId(dataBean.prepayid)
                setPartnerid(dataBean.partnerid)
                setAppid(dataBean.appId)
                setNonceStr(dataBean.noncestr)
                // The package value is a fixed constant rather than a field from the server
                // response.
                setPackageValue("Sign=WXPay")
            }
            EasyPay.pay(it, this, payInfo, object : IPayCallback {
                override fun success() {
                    // For formType "1", success goes through syncTrans, whose response then
                    // triggers downloadPpt.
                    if (formType.equals("1")) {
                        syncTrans(dataBean.transId)
                    }
                    // formType "2" has no server step, so the download opens directly with the
                    // data in downloadBean.
                    if (formType.equals("2")) {
                        DownloadCurrentActivity.launch(
                            this@PptDetailActivity,
                            downloadBean.getFile(),
                            downloadBean.getTitle(),
                            downloadBean.getImg()
                        )
                    }
                    // A true flag is stored under SP.mUserId followed by pptId, so later taps that
                    // read the same key skip the purchase dialog. It is written right after the
                    // branches above start, without waiting for syncTrans.
                    kv?.encode("${SP.mUserId}${pptId}", true)
                    ToastUtils.showShortToast(this@PptDetailActivity, "支付成功")
                }

                // On failure or cancel no flag is stored, so the next tap shows the dialog again.
                override fun failed(code: Int, msg: String) {
                    ToastUtils.showShortToast(this@PptDetailActivity, "支付失败" + code + "  " + msg)

                }

                override fun cancel() {
                    ToastUtils.showShortToast(this@PptDetailActivity, "支付取消")
                }
            })
        }
    }

    //上传给服务器判断
    private fun syncTrans(transId: String) {
        // Sends {"transId": ...} with the token. The response body is not inspected: any response
        // that has a body leads to downloadPpt.
        val retrofit = Retrofit.Builder()
            .baseUrl(Constant.XyUrl)
            .build()
        val aPi = retrofit.create(APi::class.java)
        val hashMap: HashMap<String, String?> = HashMap<String, String?>()
        hashMap.put("transId", transId)
        val call = aPi.syncTrans(
            SP.mToken,
            Gson().toJson(hashMap)
                .toRequestBody("application/json;charset=utf-8".toMediaType())
        )
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                try {
                    val string = response.body()!!.string()
                    // A null pptId throws here, and the catch shows the exception text in a long
                    // toast.
                    downloadPpt(pptId!!)
                    loge("syncTrans:$string")
                } catch (e: Exception) {
                    loge("syncTrans:$e")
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
     * Posts {"pptId": ...} and reads the file, name and image from the response, not from
     * downloadBean, before opening DownloadCurrentActivity.
     */
    private fun downloadPpt(pptId: String) {
        val retrofit = Retrofit.Builder()
            .baseUrl(Constant.XyUrl)
            .build()
        val aPi = retrofit.create(APi::class.java)
        val hashMap: HashMap<String, String> = HashMap<String, String>()
        hashMap.put("pptId", pptId)
        val call = aPi.downloadPpt(
            SP.mToken,
            Gson().toJson(hashMap)
                .toRequestBody("application/json;charset=utf-8".toMediaType())
        )
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                try {
                    val string = response.body()!!.string()
                    val pptDetailsInfo = Gson().fromJson(string, PptDetailsInfo::class.java)
                    val pptDownload = pptDetailsInfo.data.pptDownload
                    DownloadCurrentActivity.launch(
                        this@PptDetailActivity,
                        pptDownload,
                        pptDetailsInfo.data.pptName,
                        pptDetailsInfo.data.pptImg
                    )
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

    /**
     * 设置正文item
     *
     * @param content
     * 内容字符串 多个item用;隔开
     */
    private fun setContentString(content: String?) {
        // The container is cleared first, so a second call does not add to the views already
        // there.
        binding.llAdd.removeAllViews()
        // Null or empty content leaves the container empty.
        if (content != null && !content.equals("", ignoreCase = true)) {
            val split = content.split(";".toRegex()).toTypedArray()
            for (i in split.indices) {
                // The "<img" test runs first, so a piece with HTML that also contains "http" is
                // rendered as HTML, not loaded as an image URL.
                if (split[i].contains("<img")) {
                    val textView = TextView(this)
                    val itemParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    textView.layoutParams = itemParams
                    textView.gravity = Gravity.LEFT
                    // The text size is in sp, while the padding values are in pixels.
                    textView.textSize = 14f
                    textView.setTextColor(resources.getColor(R.color.text_color_3))
                    textView.setLineSpacing(1f, 1.5f)
                    textView.setPadding(0, 10, 0, 10)
                    // Html.fromHtml resolves each img source through this getter.
                    val imageGetter = HtmlHttpImageGetter(textView)
                    textView.movementMethod = ScrollingMovementMethod.getInstance()
                    textView.movementMethod = LinkMovementMethod.getInstance()
                    textView.text = Html.fromHtml(split[i], imageGetter, null)
                    binding.llAdd.addView(textView)
                } else if (split[i].contains("http")) {
                    val imageView = ImageView(this)
                    val itemParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    imageView.layoutParams = itemParams
                    imageView.scaleType = ImageView.ScaleType.FIT_XY
                    imageView.setPadding(0, 30, 0, 30)
                    binding.llAdd.addView(imageView)
                    // The view is added before loading starts, and Glide.with(this) ties the
                    // request to this activity's lifecycle.
                    Glide.with(this).load(split[i]).into(imageView)
                } else {
                    // Any other piece is shown as literal text with the same styling as the HTML
                    // items.
                    val textView = TextView(this)
                    val itemParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    textView.layoutParams = itemParams
                    textView.gravity = Gravity.LEFT
                    textView.textSize = 14f
                    textView.setTextColor(resources.getColor(R.color.text_color_3))
                    textView.setLineSpacing(1f, 1.5f)
                    textView.setPadding(0, 10, 0, 10)
                    textView.text = split[i]
                    binding.llAdd.addView(textView)
                }
            }
        }
    }

    override fun onBackPressed() {
        // Jzvd.backPress returns true when the player handled the press itself, and then the
        // activity stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Releasing all players on pause stops playback while the activity is not in the
        // foreground.
        Jzvd.releaseAllVideos();
    }
}
