/*
 * Contract for converting one value into another using an Android context and locale.
 */
package org.fs.mvvm.model;

import android.content.Context;

import java.util.Locale;

public interface ConverterType<T, R> {

    R convert(T t, Context context, Locale locale);
}
