package org.fs.mvvm.net

import io.reactivex.Observable
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit

/**
 * Adapts Observable<T> return types to emit the response body. The request runs when subscribed,
 * on the subscribing thread, and a non-2xx response is emitted as an HttpException.
 */
class RxJava2CallAdaptorFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Observable::class.java) {
            return null
        }
        return BodyCallAdapter<Any>(getParameterUpperBound(0, returnType as ParameterizedType))
    }

    private class BodyCallAdapter<R>(private val responseType: Type) : CallAdapter<R, Observable<R>> {

        override fun responseType(): Type = responseType

        // Each subscription sends its own copy of the call, since a call runs only once.
        override fun adapt(call: Call<R>): Observable<R> = Observable.fromCallable {
            val response = call.clone().execute()
            if (!response.isSuccessful) {
                throw HttpException(response)
            }
            response.body()
        }
    }

    companion object {
        @JvmStatic
        fun create(): RxJava2CallAdaptorFactory = RxJava2CallAdaptorFactory()
    }
}
