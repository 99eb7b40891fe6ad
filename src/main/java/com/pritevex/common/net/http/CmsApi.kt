/*
 * Retrofit calls for CMS articles that return RxJava Observables: a paged list filtered by keyword
 * and category, and one article by id.
 */
package com.pritevex.common.net.http

import com.pritevex.common.bean.PPtTemplateBean
import com.pritevex.common.bean.PPtTemplateDetailsBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * CMS 文章（PPT 模板）接口，基址 Constant.CmsUrl。
 */
interface CmsApi {

    /**
     * Retrofit leaves a null keyword or cate out of the query string.
     */
    @GET("article/list")
    fun getArticleList(
        @Query("keyword") keyword: String?, @Query("cate") cate: String?,
        @Query("page") page: Int, @Query("size") size: Int
    ): Observable<PPtTemplateBean>

    @GET("article/msg")
    fun getArticleMsg(@Query("id") id: String?): Observable<PPtTemplateDetailsBean>
}
