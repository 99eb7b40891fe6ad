/*
 * On start, keeps this Application in a static field and initializes MMKV, so later code can reach
 * both without a Context.
 */
package com.pritevex.app

import android.app.Application
import com.tencent.mmkv.MMKV

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        MMKV.initialize(this)
    }

    companion object {
        /** 没有 Context 的地方（toast、SP）用它 */
        lateinit var instance: App
    }
}
