/*
 * Base URLs are fixed when the class loads: the server URL comes from a system property, and the
 * cms/ and web/ bases are built under it.
 */
package com.pritevex.config.net

/**
 * 服务器地址：系统属性 pritevex.server 指向本机的服务（默认 127.0.0.1:8580）。
 */
object Constant {
    @JvmField
    val XyUrl: String = System.getProperty("pritevex.server", "http://127.0.0.1:8580/")

    /** CMS（文章模板）接口 */
    @JvmField
    val CmsUrl: String = XyUrl + "cms/"

    /** 网页 */
    @JvmField
    val WebUrl: String = XyUrl + "web/"
}
