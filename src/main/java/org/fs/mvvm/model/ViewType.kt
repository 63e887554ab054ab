/*
 * Declares what a screen exposes: context and string lookup, starting activities, finishing,
 * fragment manager access, error and progress display, and an availability check.
 */
package org.fs.mvvm.model

import android.content.Context
import android.content.Intent
import android.support.v4.app.FragmentManager
import android.view.View

interface ViewType {
    fun getContext(): Context?

    fun startActivity(intent: Intent?)

    fun startActivityForResult(intent: Intent?, requestCode: Int)

    /**
     * action and callback default to null, so callers may pass only the message.
     */
    fun showError(error: String, action: String? = null,
                  callback: View.OnClickListener? = null)

    fun getStringResource(stringRes: Int): String?

    fun finish()

    fun getSupportFragmentManager(): FragmentManager

    fun showProgress()

    fun hideProgress()

    fun isAvailable(): Boolean
}
