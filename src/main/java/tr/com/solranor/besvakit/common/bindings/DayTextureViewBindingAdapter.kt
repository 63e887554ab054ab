/*
 * Lets layouts bind a float "progress" attribute through data binding straight onto a
 * DayTextureView's progress property.
 */
package tr.com.solranor.besvakit.common.bindings

import android.databinding.BindingAdapter
import tr.com.solranor.besvakit.widget.DayTextureView

class DayTextureViewBindingAdapter private constructor() {
    companion object {
        @JvmStatic
        @BindingAdapter("progress")
        fun viewBindProgress(view: DayTextureView, progress: Float) { view.progress = progress }
    }
}
