package org.fs.mvvm.util

import android.util.Log

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

val String.Companion.EMPTY: String get() = ""

/**
 * Works on the io scheduler and delivers on the main thread, so results may touch views and
 * bindings.
 */
fun <T> Observable<T>.async(): Observable<T> = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/**
 * Logged under the simple class name of the receiver.
 */
fun Any.log(throwable: Throwable) {
    Log.e(javaClass.simpleName, throwable.message, throwable)
}

@JvmName("logFor")
fun log(owner: Any, throwable: Throwable) = owner.log(throwable)
