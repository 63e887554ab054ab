/*
 * Binding adapters give a BottomNavigationView two-way data binding on the menu item id of its
 * checked item, through the selectedItem attribute. The setter checks items whose id matches, the
 * inverse getter reports the first checked item's id, and the listener adapter raises the inverse
 * binding event together with an optional OnNavigationSelected callback.
 */
package org.fs.mvvm.adapters

import android.databinding.BindingAdapter
import android.databinding.InverseBindingAdapter
import android.databinding.InverseBindingListener
import android.support.annotation.IdRes
import android.support.design.widget.BottomNavigationView
import android.view.MenuItem

import kotlin.jvm.JvmStatic

import org.fs.mvvm.listeners.OnNavigationSelected

class BottomNavigationViewBindingAdapter private constructor() {

    companion object {
        /**
         * -1 means no selection: the getter returns it when nothing is checked, and the setter
         * ignores it.
         */
        private const val NO_ID = -1

        private const val BINDING_SELECTED_ITEM = "selectedItem"
        private const val BINDING_SELECTED_ITEM_EVENT = "selectedItemAttrChanged"
        private const val BINDING_ON_NAVIGATION_SELECTED = "onNavigationSelected"

        @BindingAdapter(BINDING_SELECTED_ITEM)
        @JvmStatic
        fun viewNavigationBindSelectedItem(viewNavigation: BottomNavigationView,
                                           @IdRes menuItemRes: Int = NO_ID) {
            if (menuItemRes != NO_ID) {
                val menu = viewNavigation.menu

                // Every menu item whose id equals menuItemRes gets checked; if no id matches, the
                // menu is left unchanged.
                val itemList = (0.until(menu.size())).map { menu.getItem(it) }.filter { it?.itemId == menuItemRes }

                itemList.forEach {it.isChecked = true}
            }
        }

        @InverseBindingAdapter(attribute = BINDING_SELECTED_ITEM,
                event = BINDING_SELECTED_ITEM_EVENT)
        @JvmStatic
        fun viewNavigationBindSelectedItem(viewNavigation: BottomNavigationView): Int {
            val menu = viewNavigation.menu

            // For example, with items 10 and 20 where 20 is checked, the result is 20.
            return (0.until(menu.size())).map { menu.getItem(it) }.filter { it?.isChecked ?: false }.firstOrNull()?.itemId ?: NO_ID
        }

        @BindingAdapter(value = [(BINDING_ON_NAVIGATION_SELECTED), (BINDING_SELECTED_ITEM_EVENT)], requireAll = false)
        @JvmStatic
        fun viewNavigationBindOnNavigationSelected(viewNavigation: BottomNavigationView,
                                                   navigationSelected: OnNavigationSelected?,
                                                   selectedItemAttr: InverseBindingListener?) {
            // When neither attribute is bound, the view's listener is cleared.
            if (navigationSelected == null && selectedItemAttr == null) {
                viewNavigation.setOnNavigationItemSelectedListener(null)
            } else {
                viewNavigation.setOnNavigationItemSelectedListener(
                        object : BottomNavigationView.OnNavigationItemSelectedListener {
                            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                                navigationSelected?.navigationSelected(item)
                                // The item is checked before onChange so the inverse getter reads
                                // the new id. Returning true keeps the item shown as selected.
                                item.isChecked = true
                                selectedItemAttr?.onChange()
                                return true
                            }
                        })
            }
        }
    }
}
