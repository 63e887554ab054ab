package org.fs.mvvm.adapters

import android.databinding.BindingAdapter
import android.widget.TextView

import java.util.Locale

import kotlin.jvm.JvmStatic

import org.fs.mvvm.model.ConverterType

class TextViewBindingAdapter private constructor() {

    companion object {
        private const val BINDING_TEXT = "text"
        private const val BINDING_CONVERTER = "converter"

        /**
         * The text is what the converter makes of the value in the default locale; without a
         * converter the text is left as it is.
         */
        @BindingAdapter(BINDING_TEXT, BINDING_CONVERTER)
        @JvmStatic
        fun <T> textViewBindText(view: TextView, value: T?, converter: ConverterType<T, out CharSequence>?) {
            if (converter != null) {
                view.text = converter.convert(value, view.context, Locale.getDefault())
            }
        }
    }
}
