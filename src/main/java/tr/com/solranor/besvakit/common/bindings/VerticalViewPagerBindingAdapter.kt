/*
 * Connects a VerticalViewPager to data binding, covering its page adapter, a two-way
 * "selectedPage" attribute and optional page-change callbacks. Writes to "selectedPage" move the
 * pager. A page selection fires the bound callbacks and then the inverse listener, which reads the
 * current item back through viewQuerySelectedPage. All adapters are static companion functions, so
 * the private constructor is never called.
 */
package tr.com.solranor.besvakit.common.bindings

import android.databinding.BindingAdapter
import android.databinding.InverseBindingAdapter
import android.databinding.InverseBindingListener
import android.support.v4.view.PagerAdapter

import kotlin.jvm.JvmStatic

import org.fs.mvvm.listeners.OnPageScrollStateChanged
import org.fs.mvvm.listeners.OnPageScrolled
import org.fs.mvvm.listeners.OnPageSelected

import tr.com.solranor.besvakit.thirdparty.VerticalViewPager

@Suppress("unused")
class VerticalViewPagerBindingAdapter private constructor() {
    companion object {
        @JvmStatic
        @BindingAdapter(value = ["itemSource"])
        fun viewBindItemSource(view: VerticalViewPager, itemSource: PagerAdapter) {
            view.adapter = itemSource
        }

        @JvmStatic
        @BindingAdapter("selectedPage")
        fun viewBindSelectedPage(view: VerticalViewPager, selectedPage: Int) {
            // Skipping the call when the pager already shows this page keeps the value written
            // back after a selection from starting a second animated scroll to the same page.
            if (view.currentItem != selectedPage) {
                view.setCurrentItem(selectedPage, true)
            }
        }

        @JvmStatic
        @InverseBindingAdapter(attribute = "selectedPage", event = "selectedPageAttrChanged")
        fun viewQuerySelectedPage(view: VerticalViewPager): Int {
            return view.currentItem
        }

        /**
         * With requireAll = false this runs when any subset of the four attributes is bound, and
         * each unbound one arrives as null.
         */
        @JvmStatic
        @BindingAdapter(
                value = ["pageScrolled",
                    "pageSelected",
                    "pageScrollStateChanged",
                    "selectedPageAttrChanged"],
                requireAll = false)
        fun viewPagerBindPageChangeListener(
                viewPager: VerticalViewPager,
                pageScrolled: OnPageScrolled?,
                pageSelected: OnPageSelected?,
                pageScrollStateChanged: OnPageScrollStateChanged?,
                selectedPageAttr: InverseBindingListener?) {
            // A listener is built only if at least one callback is bound; otherwise null is handed
            // to the pager.
            val onPageChangeListener = if (pageSelected != null
                    || pageScrolled != null
                    || pageScrollStateChanged != null
                    || selectedPageAttr != null)
                object : VerticalViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {
                        pageScrollStateChanged?.pageScrollStateChanged(state)
                    }

                    override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int) {
                        pageScrolled?.pageScrolled(position,
                                positionOffset,
                                positionOffsetPixels)
                    }

                    override fun onPageSelected(position: Int) {
                        pageSelected?.pageSelected(position)
                        // This fires after pageSelected so the binding reads the new currentItem
                        // through viewQuerySelectedPage and stores it into the bound
                        // "selectedPage" value.
                        selectedPageAttr?.onChange()
                    }
                }
            else null
            // Each run hands over a fresh listener built from the callbacks bound right now.
            viewPager.setOnPageChangeListener(onPageChangeListener)
        }
    }
}
