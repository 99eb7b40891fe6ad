/*
 * Turns an RxJava Observer into two lambdas: each onNext item goes to the success function and
 * onError goes to the error function, while subscription and completion are ignored. The
 * schedulers transformer subscribes upstream on the io pool and delivers results on the Android
 * main thread.
 */
package com.pritevex.common.net.http

import android.content.Context
import io.reactivex.Observer
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 把 Rx 回调转成成功/失败两个函数。
 */
class HttpObserver<T : Any>(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) : Observer<T> {

    private val success = onSuccess
    private val error = onError

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: T) = success(t)

    override fun onError(e: Throwable) = error(e)

    override fun onComplete() {}

    companion object {
        /** 子线程请求，主线程回调 */
        @JvmStatic
        fun <T> schedulers(context: Context): ObservableTransformer<T, T> =
            ObservableTransformer { upstream ->
                upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            }
    }
}
