/*
 * Searches templates by keyword and shows the results in a two-column grid, with pull-to-refresh
 * and load-more paging. A search from the button, the keyboard or the refresh layout sets
 * mSearchKey and page, then calls getContentList. getContentList posts a JSON query through
 * Retrofit and passes the parsed rows to getLeftList. getLeftList sends a second request for
 * articles, puts the template rows before the article rows, and either rebuilds the grid through
 * setAdapter or appends to it. Every path that ends a request stops both spinners, and the error
 * callback of the second request steps page back by one.
 */
package com.selredex.app.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.lljjcoder.style.citylist.Toast.ToastUtils
import com.pritevex.app.activity.base.BaseActivity
import com.selredex.app.activity.ppt.PptDetailActivity
import com.pritevex.app.adapter.PptRightAdapter
import com.pritevex.app.databinding.ActivitySearchBinding
import com.pritevex.app.info.PptContentListInfo
import com.pritevex.app.view.SoundEffectManager
import com.pritevex.app.view.extend.toast
import com.pritevex.common.base.BaseRecyclerHolder
import com.pritevex.common.bean.PPtTemplateBean
import com.pritevex.common.net.http.HttpFactory
import com.pritevex.common.net.http.HttpObserver
import com.pritevex.config.net.APi
import com.pritevex.config.net.Constant
import com.selredex.app.R
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import me.simple.ktx.isNotNull

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

import timber.log.Timber

/**
 * The suppression covers the whole class because setAdapter redraws the list with
 * notifyDataSetChanged.
 */
@SuppressLint("NotifyDataSetChanged")
class SearchActivity : BaseActivity<ActivitySearchBinding>(ActivitySearchBinding::inflate) {

    /**
     * Null until the first setAdapter call; once it is set, later pages are appended to it instead
     * of rebuilding the grid.
     */
    private var mPptRightAdapter: PptRightAdapter? = null

    /**
     * Current query, shared by the search button, the keyboard action and the refresh and
     * load-more listeners, so paging repeats the last submitted search; getLeftList writes it
     * again with the key it was called with.
     */
    var mSearchKey = ""


    companion object {
        fun launch(context: Context, objectId: String?) {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("id", objectId)
            context.startActivity(intent)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()
    }

    fun initView() {
        binding.ivBack.setOnClickListener {
            SoundEffectManager.playDialogCancelClick()
            finish()
        }
        binding.tvSousuo.setOnClickListener {
            SoundEffectManager.playDialogSaveClick()
            hideInputKeyboard(binding.etSousuo)
            // The button trims surrounding whitespace and control characters before searching, and
            // page is reset so the result replaces the grid rather than being appended to it.
            val msg = binding.etSousuo.text.toString().trim { it <= ' ' }
            mSearchKey = msg
            page = 1
            getContentList(mSearchKey, page)


        }
        binding.etSousuo.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                SoundEffectManager.playDialogSaveClick()
                // Unlike the button, the keyboard search takes the text untrimmed.
                val msg = binding.etSousuo.text.toString()
                mSearchKey = msg
                page = 1
                getContentList(mSearchKey, page)

            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return@setOnEditorActionListener false
        }

           setListener()
    }

    fun setListener() {
        // Pull-to-refresh reloads page 1 of the current key, which ends in setAdapter replacing
        // the list.
        binding.mRefreshLayout.setOnRefreshListener {
            page = 1
            getContentList(mSearchKey, page)
        }
        binding.mRefreshLayout.setOnLoadMoreListener {
            // page is advanced before the request is sent; if the article request then fails, its
            // error callback sets page back, so 3 becomes 2 again.
            page++
            getContentList(mSearchKey, page)
        }
    }

    /**
     * One-based page number, read by the listeners; each request receives it by value, so a late
     * response still uses the page it asked for.
     */
    private var page = 1


    private fun getLeftList(
        search_key: String,
        page: Int,
        pptTemplateModel: List<PptContentListInfo.Rows>
    ) {
        // Both spinners stop before the empty-key check, so a search with an empty key still ends
        // the refresh animation.
        binding.mRefreshLayout.finishRefresh()  // 下拉刷新
        binding.mRefreshLayout.finishLoadMore()  // 上拉加载更多

        mSearchKey = search_key
        // With an empty key nothing else happens, and the grid and the empty view keep their
        // previous state.
        if (mSearchKey.isEmpty()) return
        // Second request for the same key and page, 10 per page; AutoDispose disposes the
        // subscription along with this activity's lifecycle.
        HttpFactory.API_IP_pptjianli(this)
            .getArticleList(mSearchKey, "1", page, 10)
            .compose(HttpObserver.schedulers(this))
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(HttpObserver({
                val pagerListBeans = it.data.list
                // Converted template rows come first and the article rows follow, so 3 templates
                // and 10 articles give the grid 13 items in that order.
                val bList: MutableList<PPtTemplateBean.DataBean.ListBean> = mutableListOf()

                // The existing adapter is reused only past page 1. Page 1, or no adapter yet, goes
                // to setAdapter.
                if (mPptRightAdapter != null&&page!=1) {

                        // 先放入本次查到的模板，再接上文章列表
                        if (pptTemplateModel.isNotNull()) {
                            for (item in pptTemplateModel) {
                                val bean = PPtTemplateBean.DataBean.ListBean()
                                bean.setArticle_id(item.pptId)
                                bean.setTitle(item.pptName)
                                bean.setFile(item.pptDownload)
                                bean.setImg(item.pptImg)
                                bList.add(bean)
                            }
                        }

                       bList.addAll(pagerListBeans)

                    // Past page 1, the combined rows are appended to the existing adapter.
                    mPptRightAdapter!!.addData(bList)
                } else {
                    if (pptTemplateModel.isNotNull()) {
                        for (item in pptTemplateModel) {
                            val bean = PPtTemplateBean.DataBean.ListBean()
                            bean.setArticle_id(item.pptId)
                            bean.setTitle(item.pptName)
                            bean.setFile(item.pptDownload)
                            bean.setImg(item.pptImg)
                            bList.add(bean)
                        }
                    }
                    bList.addAll(pagerListBeans)
                    // Page 1, or no adapter yet, builds a new adapter holding only this result.
                    setAdapter(bList)
                }
                // The empty view shows only for an empty first page; an empty later page leaves
                // the grid visible with the rows it already holds.
                if (bList.isEmpty() && page == 1) {
                    toast("抱歉,没有搜索到PPT模板,您可以向客服反馈您所需要的模板")
                    binding.llZwsj.visibility = View.VISIBLE
                    binding.mRecyclerView.visibility = View.GONE
                } else {
                    binding.llZwsj.visibility = View.GONE
                    binding.mRecyclerView.visibility = View.VISIBLE
                }
            }, { this.page = page - 1 }))

    }



    /**
     * Builds a fresh adapter on every call and installs a two-column grid. Each cell is bound to
     * its bean: Glide loads img into picUrl, the title is set, and a tap opens PptDetailActivity
     * with article_id and "2".
     */
    private fun setAdapter(pagerListBeans: List<PPtTemplateBean.DataBean.ListBean>) {

        mPptRightAdapter = object : PptRightAdapter(this) {
            @SuppressLint("SetTextI18n")
            override fun onBindView(holder: BaseRecyclerHolder, position: Int) {
                // The bean is read from the adapter's own datas at bind time, so rows appended
                // later with addData are bound the same way.
                val model = mPptRightAdapter!!.datas[position] as PPtTemplateBean.DataBean.ListBean
                val tvTitle = holder.getView<TextView>(R.id.tvTitle)
                val imageView = holder.getView<ImageView>(R.id.picUrl)

                Glide.with(this@SearchActivity).load(model.img).into(imageView)

                val clItem = holder.getView<View>(R.id.clItem)
                clItem.setOnClickListener {
                    PptDetailActivity.launch(this@SearchActivity, model.article_id, "2")
                }

                tvTitle.text = model.title
            }
        }

        mPptRightAdapter!!.updateData(pagerListBeans)
        binding.mRecyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.mRecyclerView.adapter = mPptRightAdapter
        mPptRightAdapter!!.notifyDataSetChanged()
    }

    /*
    * 隐藏键盘
    * */
    fun hideInputKeyboard(v: View?) {
        // A missing service throws NullPointerException at the cast.
        val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // A null view throws here at v!!.
        im.hideSoftInputFromWindow(v!!.windowToken, 0)
    }

    /*
    * 显示键盘
    * */
    fun showInputKeyboard(v: View?) {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(v, 0)
    }





    /**
     * Builds a new Retrofit with no converter on each call, so the body arrives as a raw
     * ResponseBody and is parsed by hand with Gson. The key is sent as both pptName and pptDesc,
     * 20 per page. A null key throws at search_key!! before any request is made.
     */
    private fun getContentList(search_key: String?, page: Int) {
        // 创建一个 Retrofit对象
        val retrofit = Retrofit.Builder()
            .baseUrl(Constant.XyUrl) // 设置 网络请求 Url
            .build()

        // 通过Retrofit对象 创建接口实例
        val request = retrofit.create(APi::class.java)
        val params = HashMap<String, String>()
        params["isAsc"] = ""
        params["orderByColumn"] = ""
        params["pageNum"] = page.toString()
        params["pageSize"] = "20"
        params["pptDesc"] = search_key!!
        params["pptName"] = search_key
        //对发送请求Gson转换
        val gsonString = Gson().toJson(params)
        //json-->请求体
        val requestBody =
            gsonString.toRequestBody("application/json;charset=utf-8".toMediaType())
        // 对 发送请求 进行封装
        val call = request.getContentList(requestBody)

        // 发送网络请求(异步)
        call.enqueue(object : Callback<ResponseBody> {
            // Retrofit on Android delivers this callback on the main thread, which the binding
            // updates here and in getLeftList rely on.
            @SuppressLint("SuspiciousIndentation")
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // An unsuccessful response has a null body, so body()!! throws into the catch,
                // which shows the exception text and stops the spinners; parse errors and
                // exceptions from the synchronous part of getLeftList end the same way.
                try {


                    // 请求成功后的回调
                    val string = response.body()!!.string()
                    Log.e("getContentList:", string)


                       val pptContentListInfo: PptContentListInfo = Gson().fromJson(
                        string,
                        PptContentListInfo::class.java
                    )

                    // Passes this request's own key and page rather than the fields, so the
                    // article request matches the template request.
                    getLeftList(search_key!!, page, pptContentListInfo.rows)
                } catch (e: Exception) {
                    Timber.tag("XY_WL").e(e.toString())
                    ToastUtils.showLongToast(this@SearchActivity, e.toString())
                    e.printStackTrace()
                    binding.mRefreshLayout.finishRefresh()
                    binding.mRefreshLayout.finishLoadMore()

                }
            }

            // Failure logs and stops both spinners; getLeftList is not reached, so the list is left as it was.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // 请求失败后的回调
                Log.e("getContentList:", t.toString())
                binding.mRefreshLayout.finishRefresh()
                binding.mRefreshLayout.finishLoadMore()
            }
        })
    }


}
