/*
 * Drives a ProgressView from a single boolean "indeterminate" attribute that controls both its
 * visibility and its animation.
 */
package tr.com.solranor.besvakit.common.bindings

import android.databinding.BindingAdapter
import android.view.View
import tr.com.solranor.besvakit.widget.ProgressView

class ProgressViewBindingAdapter private constructor() {
    companion object {

        @JvmStatic
        @BindingAdapter("indeterminate")
        fun viewBindViewVisibilityAndAnimation(view: ProgressView, visibility: Boolean) {
            view.visibility = if (visibility) View.VISIBLE else View.GONE

            // Showing runs any pending animation; hiding clears it, so a GONE view has no
            // animation attached.
            if (visibility) view.executePendingAnimation() else view.clearAnimation()

        }
    }
}
