/*
 * Tints an ImageView's drawable by a progress value: the float is normalized, mapped to a color
 * and applied as a SRC_ATOP color filter.
 */
package tr.com.solranor.besvakit.common.bindings

import android.databinding.BindingAdapter
import android.graphics.PorterDuff
import android.widget.ImageView
import tr.com.solranor.besvakit.util.normalizeForProgressColor
import tr.com.solranor.besvakit.util.toProgressColor

class ImageViewBindingAdapter private constructor() {
    companion object {
        @JvmStatic
        @BindingAdapter("tintProgress")
        fun viewBindDrawableTint(view: ImageView, progress: Float) {
            view.drawable?.apply {

                // Mutating first keeps the filter off other drawables loaded from the same
                // resource.
                mutate()
                setColorFilter(progress.normalizeForProgressColor().toProgressColor(), PorterDuff.Mode.SRC_ATOP)
            }
        }
    }
}
