/*
 * Turns an HTTP response body into a value of type T by streaming its characters through the Gson
 * type adapter given at construction.
 */
package org.fs.mvvm.net.converters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Converter

class GsonResponseBodyConverter<T>(private val typeAdapter: TypeAdapter<T>) : Converter<ResponseBody, T> {

    @Throws(IOException::class)
    override fun convert(value: ResponseBody?): T {
        // use closes the body after reading, even when the adapter throws.
        value.use {

            return typeAdapter.read(JsonReader(value?.charStream()))
        }
    }
}
