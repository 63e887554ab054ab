/*
 * Retrofit converter factory built on a Gson supplied by the caller: responses are parsed by the
 * TypeAdapter that Gson resolves for the declared type, and requests are written as JSON strings
 * using that type.
 */
package org.fs.mvvm.net.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Reads response bodies and writes request bodies as JSON with the given Gson.
 */
class GsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    /**
     * A converter is returned for every type, so Retrofit never consults a converter factory added
     * after this one.
     */
    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> =
            GsonResponseBodyConverter(gson.getAdapter(TypeToken.get(type)))

    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<Annotation>, methodAnnotations: Array<Annotation>,
                                      retrofit: Retrofit): Converter<*, RequestBody> =
            Converter<Any, RequestBody> { value -> RequestBody.create(MEDIA_TYPE, gson.toJson(value, type)) }

    companion object {
        /**
         * RequestBody.create encodes the JSON string with the UTF-8 charset given here.
         */
        private val MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8")

        /**
         * The constructor is private, so this is the only way to obtain an instance.
         */
        @JvmStatic
        fun create(gson: Gson): GsonConverterFactory = GsonConverterFactory(gson)
    }
}
