/*
 * A generic response envelope holding a status code, a message and a payload, where code 200 means
 * success and 1001 means the token failed.
 */
package com.pritevex.config.net.model

import androidx.annotation.Keep

/**
 * 单个结果返回数据模型
 */
@Keep
open class HttpData<T> {

    /**
     * 返回码
     */
    val code = 0

    /**
     * 提示语
     */
    private val msg: String? = null

    val message: String?
        get() = msg

    /**
     * 请求成功返回的实体
     */
    val data: T? = null

    /**
     * 是否请求成功了
     */
    val isRequestSucceed: Boolean
        get() = code == 200

    /**
     * 是否 token 已经失效了
     */
    val isTokenFailure: Boolean
        get() = code == 1001

}
