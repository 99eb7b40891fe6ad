/*
 * A paged list envelope whose payload carries paging numbers and the items.
 */
package com.pritevex.config.net.model

import androidx.annotation.Keep

import kotlin.math.ceil

/**
 * 列表结果返回数据模型
 */
@Keep
class HttpListData<T> : HttpData<HttpListData.ListBean<T>>() {

    /**
     * isLastPage compares pageIndex with the page count rounded up: pageIndex 3, totalNumber 25
     * and pageSize 10 give ceil(2.5) = 3, so it is true.
     */
    @Keep
    class ListBean<T> {

        /**
         * 页码
         */
        val pageIndex = 0

        /**
         * 每页数量
         */
        val pageSize = 0

        /**
         * 总个数
         */
        val totalNumber = 0

        /**
         * 返回列表
         */
        val items: List<T>? = null

        /**
         * 是否是最后一页了
         */
        val isLastPage: Boolean
            get() = pageIndex >= ceil(totalNumber.toFloat() / pageSize)

    }
}
