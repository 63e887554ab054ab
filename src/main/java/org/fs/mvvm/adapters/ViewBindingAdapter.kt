/*
 * Data binding adapters for any View: a click command with an optional parameter, a long Snackbar
 * message, and a boolean mapped to VISIBLE or GONE.
 */
package org.fs.mvvm.adapters

import android.databinding.BindingAdapter
import android.support.design.widget.Snackbar
import android.view.View

import kotlin.jvm.JvmStatic

import org.fs.mvvm.common.CommandType

class ViewBindingAdapter private constructor() {

    companion object {
        private const val BINDING_COMMAND = "command"
        private const val BINDING_COMMAND_PARAMETER = "commandParameter"
        private const val BINDING_SNACKBAR = "snackbar"
        private const val BINDING_VISIBILITY = "visibility"

        /**
         * A click runs the command with the parameter when the command allows it; a null command
         * clears the click listener.
         */
        @BindingAdapter(value = [BINDING_COMMAND, BINDING_COMMAND_PARAMETER], requireAll = false)
        @JvmStatic
        fun viewBindCommand(view: View, command: CommandType<Any>?, parameter: Any?) {
            // requireAll is false, so a layout that binds only commandParameter arrives here with
            // a null command.
            if (command == null) {
                view.setOnClickListener(null)
            } else {
                view.setOnClickListener {
                    // The check runs on each click, so the command's state at that moment decides;
                    // the parameter is the one captured at bind time.
                    if (command.canExecute(parameter)) {
                        command.execute(parameter)
                    }
                }
            }
        }

        /**
         * Null or empty text shows nothing.
         */
        @BindingAdapter(BINDING_SNACKBAR)
        @JvmStatic
        fun viewBindSnackbar(view: View, text: String?) {
            if (!text.isNullOrEmpty()) {
                // Snackbar.make searches upward from this view for a suitable parent and throws if
                // it finds none, so the view must sit in a layout hierarchy.
                Snackbar.make(view, text, Snackbar.LENGTH_LONG).show()
            }
        }

        @BindingAdapter(BINDING_VISIBILITY)
        @JvmStatic
        fun viewBindVisibility(view: View, visible: Boolean) {
            // false maps to GONE, so the view also gives up its layout space; INVISIBLE is never
            // produced.
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
