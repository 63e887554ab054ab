/*
 * Data binding adapters for a support Toolbar: one wires the navigation button to an optional
 * OnNavigated listener and an optional command with its parameter, and the other sets the title.
 */
package org.fs.mvvm.adapters

import android.databinding.BindingAdapter
import android.support.v7.widget.Toolbar

import kotlin.jvm.JvmStatic

import org.fs.mvvm.common.CommandType
import org.fs.mvvm.listeners.OnNavigated

class ToolbarBindingAdapter private constructor() {

    companion object {
        private const val BINDING_NAVIGATED = "navigated"
        private const val BINDING_NAVIGATION_COMMAND = "navigationCommand"
        private const val BINDING_NAVIGATION_COMMAND_PARAMETER = "navigationCommandParameter"
        private const val BINDING_TITLE = "title"

        /**
         * A navigation click tells the listener first, then runs the command when it allows it;
         * with neither bound the listener is cleared.
         */
        @BindingAdapter(value = [BINDING_NAVIGATED, BINDING_NAVIGATION_COMMAND, BINDING_NAVIGATION_COMMAND_PARAMETER], requireAll = false)
        @JvmStatic
        fun toolbarBindNavigationListener(toolbar: Toolbar, navigated: OnNavigated?, command: CommandType<Any>?, parameter: Any?) {
            // With requireAll false, any attribute the layout omits arrives here as null.
            if (navigated == null && command == null) {
                toolbar.setNavigationOnClickListener(null)
            } else {
                // The lambda captures the values from this call, so each rebind installs a new
                // listener with the current command and parameter.
                toolbar.setNavigationOnClickListener { v ->
                    navigated?.navigate(v)
                    // canExecute is checked at click time; for example, with both bound and the
                    // command disabled, only the listener runs.
                    if (command != null && command.canExecute(parameter)) {
                        command.execute(parameter)
                    }
                }
            }
        }

        @BindingAdapter(BINDING_TITLE)
        @JvmStatic
        fun toolbarBindTitle(toolbar: Toolbar, title: String?) {
            // A null title removes the toolbar's title text.
            toolbar.title = title
        }
    }
}
