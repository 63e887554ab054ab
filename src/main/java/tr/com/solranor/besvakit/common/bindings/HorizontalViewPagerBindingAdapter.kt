/*
 * Connects a HorizontalViewPager to data binding. One-way setters handle the selected page, the
 * horizontal scroll and the pager adapter. Getters serve two-way binding of selectedPage and
 * scrollX. A single page-change listener sends pager events to optional callbacks and to the
 * inverse-binding listeners, which make binding re-read those getters.
 */
package tr.com.solranor.besvakit.common.bindings

import android.databinding.BindingAdapter
import android.databinding.InverseBindingAdapter
import android.databinding.InverseBindingListener
import android.support.v4.view.PagerAdapter
import org.fs.mvvm.listeners.OnPageScrollStateChanged
import org.fs.mvvm.listeners.OnPageScrolled
import org.fs.mvvm.listeners.OnPageSelected
import tr.com.solranor.besvakit.thirdparty.HorizontalViewPager

class HorizontalViewPagerBindingAdapter private constructor() {
    companion object {

        @JvmStatic
        @BindingAdapter("selectedPage")
        fun viewBindSelectedPage(view: HorizontalViewPager, selectedPage: Int) {
            // The equality check stops a two-way binding from writing the pager's own reported
            // page back into setCurrentItem, so a swipe does not trigger a second smooth-scroll
            // call.
            if (view.currentItem != selectedPage) view.setCurrentItem(selectedPage, true)
        }

        @JvmStatic
        @BindingAdapter("scrollX")
        fun viewBindScrollX(view: HorizontalViewPager, scrollX: Int) {
            view.scrollX = scrollX
        }

        @JvmStatic
        @InverseBindingAdapter(attribute = "scrollX", event = "scrollXAttrChanged")
        fun viewQueryScrollX(view: HorizontalViewPager): Int = view.scrollX

        @JvmStatic
        @InverseBindingAdapter(attribute = "selectedPage", event = "selectedPageAttrChanged")
        fun viewQuerySelectedPage(view: HorizontalViewPager): Int = view.currentItem

        @JvmStatic
        @BindingAdapter("itemSource")
        fun viewBindItemSource(view: HorizontalViewPager, itemSource: PagerAdapter) {
            view.adapter = itemSource
        }

        @JvmStatic
        @BindingAdapter(
            value = ["pageScrolled", "pageSelected", "pageScrollStateChanged", "selectedPageAttrChanged", "scrollXAttrChanged"],
            requireAll = false
        )
        fun viewPagerBindPageChangeListener(
            viewPager: HorizontalViewPager,
            pageScrolled: OnPageScrolled?,
            pageSelected: OnPageSelected?,
            pageScrollStateChanged: OnPageScrollStateChanged?,
            selectedPageAttr: InverseBindingListener?,
            scrollXAttr: InverseBindingListener?
        ) {
            // The pager holds one listener, so all five attributes share one adapter with
            // requireAll false, and any attribute that is not set arrives as null. When every one
            // is null, the listener is cleared rather than replaced by an object that does
            // nothing.
            viewPager.setOnPageChangeListener(if (pageSelected == null && pageScrolled == null && pageScrollStateChanged == null && selectedPageAttr == null && scrollXAttr == null) null else object : HorizontalViewPager.OnPageChangeListener {

                override fun onPageScrollStateChanged(state: Int) {
                    pageScrollStateChanged?.pageScrollStateChanged(state)
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    pageScrolled?.pageScrolled(position, positionOffset, positionOffsetPixels)
                    // Each scroll callback tells the scrollX inverse binding to read view.scrollX
                    // again through viewQueryScrollX.
                    scrollXAttr?.onChange()
                }

                override fun onPageSelected(position: Int) {
                    pageSelected?.pageSelected(position)
                    // A selection tells the selectedPage inverse binding to read currentItem again
                    // through viewQuerySelectedPage.
                    selectedPageAttr?.onChange()
                }
            })

        }
    }
}
