/*
 * Builds one CMS Retrofit client on first use, with Gson parsing and RxJava2 call adapting, and
 * returns that same instance to every caller.
 */
package com.pritevex.common.net.http

import android.content.Context
import com.pritevex.config.net.Constant
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object HttpFactory {

    /**
     * by lazy is synchronized by default, so several first calls at once still build only one
     * client.
     */
    private val cmsApi: CmsApi by lazy {
        Retrofit.Builder()
            .baseUrl(Constant.CmsUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(CmsApi::class.java)
    }

    /** PPT 模板（CMS）接口 */
    @JvmStatic
    fun API_IP_pptjianli(context: Context): CmsApi = cmsApi
}
