/*
 * Retrofit endpoints for the main backend. Every call returns Call<ResponseBody>, so callers parse
 * the body themselves and, for signed endpoints, decrypt it too. Most paths come in pairs that
 * differ only by the sign and timestamp headers, so callers can pick the signed or the plain form.
 * Token-bearing calls send the login token as a header, and each request body is built by the
 * caller.
 */
package com.pritevex.config.net

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 后台接口。带 sign/timestamp 的是签名接口，其回复的 data 为 3DES 密文（见 AndroidDes3Util）。
 */
interface APi {

    /**
     * The category list and the version check exist only in signed form.
     */
    @GET("app/ppt/typeList")
    fun typelist2(@Header("sign") sign: String, @Header("timestamp") timestamp: String): Call<ResponseBody>

    @GET("app/version")
    fun getVersionList(@Header("sign") sign: String, @Header("timestamp") timestamp: String): Call<ResponseBody>

    /**
     * The signed and plain overloads share one path; Kotlin tells them apart by their argument
     * count.
     */
    @GET("app/ppt/details/{pptId}")
    fun getPptDetails(
        @Header("sign") sign: String, @Header("timestamp") timestamp: String, @Path("pptId") pptId: String?
    ): Call<ResponseBody>

    /**
     * Retrofit throws on a null pptId, because path values cannot be null.
     */
    @GET("app/ppt/details/{pptId}")
    fun getPptDetails(@Path("pptId") pptId: String?): Call<ResponseBody>

    @POST("app/ppt/list")
    fun getContentList(@Body body: RequestBody): Call<ResponseBody>

    /**
     * isMember goes in the query string, not a header, next to the token header.
     */
    @GET("app/user/info")
    fun userInfo(
        @Header("sign") sign: String, @Header("timestamp") timestamp: String,
        @Header("token") token: String?, @Query("isMember") isMember: String
    ): Call<ResponseBody>

    @GET("app/user/info")
    fun userInfo(@Header("token") token: String?, @Query("isMember") isMember: String): Call<ResponseBody>

    /**
     * The membership list and the membership purchase have no signed form and send only the token.
     */
    @GET("app/member/typeList")
    fun memberTypeList(@Header("token") token: String?): Call<ResponseBody>

    @POST("app/member/buy")
    fun buyMember(@Header("token") token: String?, @Body body: RequestBody): Call<ResponseBody>

    @POST("app/ppt/buy")
    fun buyPPT(
        @Header("sign") sign: String, @Header("timestamp") timestamp: String,
        @Header("token") token: String?, @Body body: RequestBody
    ): Call<ResponseBody>

    @POST("app/ppt/buy")
    fun buyPPT(@Header("token") token: String?, @Body body: RequestBody): Call<ResponseBody>

    @POST("app/pay/payment")
    fun payPayment(
        @Header("sign") sign: String, @Header("timestamp") timestamp: String,
        @Header("token") token: String?, @Body body: RequestBody
    ): Call<ResponseBody>

    @POST("app/pay/payment")
    fun payPayment(@Header("token") token: String?, @Body body: RequestBody): Call<ResponseBody>

    @POST("app/pay/syncTrans")
    fun syncTrans(
        @Header("sign") sign: String, @Header("timestamp") timestamp: String,
        @Header("token") token: String?, @Body body: RequestBody
    ): Call<ResponseBody>

    @POST("app/pay/syncTrans")
    fun syncTrans(@Header("token") token: String?, @Body body: RequestBody): Call<ResponseBody>

    @POST("app/ppt/download")
    fun downloadPpt(
        @Header("sign") sign: String, @Header("timestamp") timestamp: String,
        @Header("token") token: String?, @Body body: RequestBody
    ): Call<ResponseBody>

    @POST("app/ppt/download")
    fun downloadPpt(@Header("token") token: String?, @Body body: RequestBody): Call<ResponseBody>

    /**
     * Login and register take only a body, with no token or sign headers.
     */
    @POST("app/login")
    fun login(@Body body: RequestBody): Call<ResponseBody>

    @POST("app/register")
    fun register(@Body body: RequestBody): Call<ResponseBody>
}
