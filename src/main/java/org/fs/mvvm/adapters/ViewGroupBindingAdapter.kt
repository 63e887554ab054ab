package org.fs.mvvm.adapters

import android.databinding.BindingAdapter
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.jvm.JvmStatic

@Suppress("NewApi", "unused")
class ViewGroupBindingAdapter private constructor() {

    companion object {
        // binding attribute names
        private const val BINDING_POPULATE = "populate"
        private const val BINDING_MODEL = "model"
        private const val BINDING_VARIABLE_ID = "variableId"

        /**
         * Inflates a layout into the view group and binds the view model to it
         *
         * @param viewGroup        binding view group
         * @param layoutRes        layout to inflate
         * @param viewModel        view model to bind
         * @param variableId       variable id
         */
        @BindingAdapter(BINDING_POPULATE, BINDING_MODEL, BINDING_VARIABLE_ID)
        @JvmStatic
        fun viewGroupBindingAdapter(viewGroup: ViewGroup, @LayoutRes layoutRes: Int, viewModel: Any, variableId: Int) {
            // A layout id of 0 leaves the group untouched.
            if (layoutRes != 0) {
                // Passing true attaches the inflated root to viewGroup, so every call adds another
                // child and existing children stay in place.
                val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.context), layoutRes, viewGroup, true)
                binding.setVariable(variableId, viewModel)
                // Applies the variable now instead of on the next frame, so the new child shows
                // bound values at once.
                binding.executePendingBindings()
            }
        }
    }
}
