/*
 * Lets layout XML place a fragment into a FrameLayout through data binding, committing a
 * transaction that replaces whatever fragment the layout currently hosts.
 */
package org.fs.mvvm.adapters

import android.databinding.BindingAdapter
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.View
import android.widget.FrameLayout
import org.fs.mvvm.R

class FrameLayoutBindingAdapter private constructor() {
    companion object {
        private const val BINDING_FRAGMENT_MANAGER = "fragmentManager"
        private const val BINDING_FRAGMENT = "fragment"

        @BindingAdapter(BINDING_FRAGMENT, BINDING_FRAGMENT_MANAGER, requireAll = true)
        @JvmStatic
        fun frameLayoutBindFragment(frameLayout: FrameLayout, fragment: Fragment?, fragmentManager: FragmentManager?) {
            // replace targets its container by id, so a layout without one first receives
            // R.id.viewContentLayout.
            if (frameLayout.id == View.NO_ID) {
                frameLayout.id = R.id.viewContentLayout
            }

            // Null values skip the transaction, leaving only the id assignment.
            if (fragment != null && fragmentManager != null) {
                fragmentManager.beginTransaction().replace(frameLayout.id, fragment).commit()
            }
        }
    }
}
