/*
 * Build channel constant; because it is a const val, it is inlined into each place that uses it.
 */
package com.pritevex.config

object Configs {
    /** 渠道后缀，拼在支付描述后面 */
    const val channel = "-vivo-xn"
}
