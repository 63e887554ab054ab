package org.fs.mvvm.net

import retrofit2.CallAdapter
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Hands on to retrofit's own RxJava 2 adapter: an Observable<T> emits the response body, the request
 * runs on the subscribing thread, and a non-2xx response is emitted as an HttpException. Disposing
 * cancels the call, and a failure reaches only a subscriber that is still there.
 */
object RxJava2CallAdaptorFactory {

    @JvmStatic
    fun create(): CallAdapter.Factory = RxJava2CallAdapterFactory.create()
}
