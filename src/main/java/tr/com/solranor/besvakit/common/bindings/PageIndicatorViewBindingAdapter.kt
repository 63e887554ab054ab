/*
 * Forwards three bound attributes of a PageIndicatorView to its matching setters, one adapter
 * each: the selected page, the item size, and whether the selection came from geolocation.
 */
package tr.com.solranor.besvakit.common.bindings

import android.databinding.BindingAdapter
import tr.com.solranor.besvakit.widget.PageIndicatorView

class PageIndicatorViewBindingAdapter private constructor() {
    companion object {
        /**
         * Unlike the pager adapter, this has no equality check, so every bound value reaches
         * setSelectedPage.
         */
        @JvmStatic
        @BindingAdapter("selectedPage")
        fun viewBindSelectedPage(view: PageIndicatorView, selectedPage: Int) = view.setSelectedPage(selectedPage)

        @JvmStatic
        @BindingAdapter("itemSize")
        fun viewBindItemSize(view: PageIndicatorView, itemSize: Int) = view.setItemSize(itemSize)

        @JvmStatic
        @BindingAdapter("selectedByGeoLocation")
        fun viewBindSelectedByGeoLocation(view: PageIndicatorView, selectedByGeoLocation: Boolean) = view.setSelectedByGeoLocation(selectedByGeoLocation)
    }
}
