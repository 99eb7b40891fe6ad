/*
 * Shows a two-column grid of PPT templates for the type passed to launch. initView reads the id
 * and title extras, and getContentList posts a paged JSON request for that type id through
 * Retrofit. It then passes the parsed rows to getLeftList, which queries a second API by the first
 * two characters of the title and appends converted rows to the same list. On page 1 getLeftList
 * builds the adapter, and later pages are added to it. Pull-to-refresh resets page and starts
 * over, while load-more increments page and calls getLeftList directly with the stored mType.
 */
package com.selredex.app.activity.ppt

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.lljjcoder.style.citylist.Toast.ToastUtils
import com.selredex.app.R
import com.pritevex.app.activity.base.BaseActivity
import com.pritevex.app.adapter.PptRightAdapter2
import com.pritevex.app.databinding.ActivityListPptBinding
import com.pritevex.app.info.PptContentListInfo
import com.pritevex.app.view.SoundEffectManager
import com.pritevex.common.base.BaseRecyclerHolder
import com.pritevex.common.bean.PPtTemplateBean
import com.pritevex.common.net.http.HttpFactory
import com.pritevex.common.net.http.HttpObserver
import com.pritevex.config.net.APi
import com.pritevex.config.net.Constant
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import me.simple.ktx.isNull

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

import timber.log.Timber

class ListPptActivity : BaseActivity<ActivityListPptBinding>(ActivityListPptBinding::inflate) {
    private var mPptRightAdapter: PptRightAdapter2? = null
    /**
     * getContentList sends this as pageNum, and load-more increments it. getLeftList's own page
     * parameter hides this field inside that method.
     */
    var page = 1
    var pptId = ""
    var mType: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    fun initView() {
        // A missing extra becomes the string "null" through toString, not a Kotlin null.
        pptId = intent.getStringExtra("id").toString()
        binding.ivBack.setOnClickListener {
            SoundEffectManager.playDialogCancelClick()//返回音效
            finish()
        }
        binding.tvTitle.text = intent.getStringExtra("title")
        getContentList(intent.getStringExtra("title"))
        setListener()
    }

    fun setListener() {
        // This single list is created once and shared by every load-more call, so each later
        // page's rows keep accumulating in it.
        val rows = ArrayList<PptContentListInfo.Rows>()

        binding.mRefreshLayout.setOnRefreshListener {
            page = 1
            getContentList(intent.getStringExtra("title"))
        }
        binding.mRefreshLayout.setOnLoadMoreListener {
            page++
            getLeftList(mType, page, rows)
        }
    }

    private fun setAdapter(rows: List<PptContentListInfo.Rows>) {
        mPptRightAdapter = object : PptRightAdapter2(this) {
            override fun onBindView(holder: BaseRecyclerHolder, position: Int) {
                val item = mPptRightAdapter!!.datas[position] as PptContentListInfo.Rows
                val tvTitle = holder.getView<TextView>(R.id.tvTitle)
                val imageview = holder.getView<ImageView>(R.id.picUrl)
                Glide.with(this@ListPptActivity).load(item.pptImg).into(imageview)
                val clItem = holder.getView<View>(R.id.clItem)
                clItem.setOnClickListener {
                    // An empty, null or "null" formType falls back to "1", and the item itself is
                    // changed, so later taps reuse the value. Rows built in getLeftList already
                    // carry "2".
                    if (item.formType == null || item.formType == "null" || item.formType == "") {
                        item.formType = "1"
                    }
                    SoundEffectManager.playPage()
                    PptDetailActivity.launch(this@ListPptActivity, item.pptId, item.formType)
                }
                tvTitle.text = item.pptName
            }
        }
        mPptRightAdapter!!.updateData(rows)
        findViewById<RecyclerView>(R.id.mRecyclerView)!!.layoutManager =
            GridLayoutManager(this@ListPptActivity, 2)
        findViewById<RecyclerView>(R.id.mRecyclerView)!!.adapter = mPptRightAdapter
        mPptRightAdapter!!.notifyDataSetChanged()
    }

    private fun getContentList(title: String?) {
        val retrofit = Retrofit.Builder()
            .baseUrl(Constant.XyUrl)
            .build()
        val apis = retrofit.create(
            APi::class.java
        )
        val hashMap: MutableMap<String, String> = HashMap()
        // Gson serialises this map into the JSON body. Only pageNum, the fixed pageSize of 10 and
        // typeId carry values.
        hashMap["isAsc"] = ""
        hashMap["orderByColumn"] = ""
        hashMap["pageNum"] = page.toString()
        hashMap["pageSize"] = "10"
        hashMap["pptDesc"] = ""
        hashMap["typeId"] = pptId
        val call: Call<ResponseBody> =
            apis.getContentList(
                Gson().toJson(hashMap)
                    .toRequestBody("application/json;charset=utf-8".toMediaType())
            )
        call.enqueue(object : Callback<ResponseBody> {
            @SuppressLint("LongLogTag")
            override fun onResponse(
                call: Call<ResponseBody>, response: Response<ResponseBody>
            ) {
                try {
                    // A null body throws here. The catch block then shows the error as a toast and
                    // stops both refresh indicators.
                    val string = response.body()!!.string()
                    Log.e("getContentList:", string)
                    val pptContentListInfo = Gson().fromJson(
                        string, PptContentListInfo::class.java
                    )
                    // The page passed is always 1, so a refresh rebuilds the adapter. The parsed
                    // rows become the list that getLeftList appends into.
                    getLeftList(title, 1, pptContentListInfo.rows)
                } catch (e: Exception) {
                    Timber.tag("XY_WL").e(e.toString())
                    ToastUtils.showLongToast(this@ListPptActivity, e.toString())
                    e.printStackTrace()
                    // Both indicators are finished because either gesture may have started this
                    // request.
                    binding.mRefreshLayout.finishRefresh()
                    binding.mRefreshLayout.finishLoadMore()
                }
            }

            @SuppressLint("LongLogTag")
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e("getContentList:", t.toString())
                binding.mRefreshLayout.finishRefresh()
                binding.mRefreshLayout.finishLoadMore()
            }
        })
    }

    private fun getLeftList(
        searchKey: String?, page: Int, rows: MutableList<PptContentListInfo.Rows>
    ) {

        mType = searchKey//左边的类型

        // The type is trimmed to its first two characters, for example "abcd" becomes "ab". Titles
        // of two characters or fewer are used whole.
        if (searchKey!!.length > 2) {
            mType = searchKey.substring(0, 2)
            Timber.tag("TAG").e("getLeftList: $mType")
        }

        // The indicators are stopped before the second request is sent, not when it answers.
        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)!!.finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout)!!.finishLoadMore()

        // The subscription is tied to this activity's lifecycle through AutoDispose, so it is
        // disposed by the lifecycle instead of living past the screen.
        HttpFactory.API_IP_pptjianli(this).getArticleList(mType, "1", page, 30)
            .compose(HttpObserver.schedulers(this))
            .`as`(
                AutoDispose.autoDisposable<PPtTemplateBean>(
                    AndroidLifecycleScopeProvider.from(this)
                )
            ).subscribe(HttpObserver({ data: PPtTemplateBean ->
                //请求成功

                val dataList: List<PPtTemplateBean.DataBean.ListBean> = data.data.list
                // rowsNew holds only this page's rows, so later pages add just these to the
                // adapter, while rows keeps the full set.
                val rowsNew = ArrayList<PptContentListInfo.Rows>()
                dataList.forEach {
                    val row = PptContentListInfo.Rows()
                    row.pptDownload = it.file
                    // Every converted row gets the fixed price "2" and formType "2", which the
                    // item click passes on to PptDetailActivity.
                    row.pptPrice = "2"
                    row.pptImg = it.img
                    row.typeName = it.title
                    row.pptName = it.title
                    row.pptId = it.article_id
                    row.formType = "2"

                    rows.add(row)
                    rowsNew.add(row)
                }

                if (page == 1) {
                    // On page 1 the adapter is rebuilt from the first API's rows together with the
                    // converted ones.
                    setAdapter(rows)
                    // If the first page comes back empty, the type is cleared and the content list
                    // is requested again with an empty title. getLeftList then queries again with
                    // an empty type, once: an empty type that finds nothing is not retried.
                    if ((rows.isNull() || rows.size == 0) && searchKey.isNotEmpty()) {
                        mType = ""
                        getContentList("")
                    }
                } else {
                    // On later pages the adapter is only updated when the page returned at least
                    // one row.
                    if (rowsNew.size > 0) mPptRightAdapter?.addData(
                        rowsNew
                    )
                }

            }) {

        })
    }

    companion object {
        @JvmStatic
        fun launch(
            context: Context, objectId: String?, title: String?
        ) {
            // initView reads these two extras back. The title is used both as the screen title and
            // as the search key.
            val intent = Intent(context, ListPptActivity::class.java)
            intent.putExtra("id", objectId)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }
}
