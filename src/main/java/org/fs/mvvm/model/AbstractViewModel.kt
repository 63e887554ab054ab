package org.fs.mvvm.model

import android.content.Context
import android.content.Intent
import android.databinding.BaseObservable
import android.os.Bundle
import android.support.v4.app.FragmentManager

/**
 * The view drives these hooks: AbstractActivity and AbstractFragment call onStart, onStop and
 * storeState; the screens call restoreState and onCreate once the binding holds this model.
 */
abstract class AbstractViewModel<T : ViewType>(protected val view: T) : BaseObservable() {

    /**
     * Property forms of ViewType's getters, so view.context, view.isAvailable and
     * view.supportFragmentManager read the same as the calls.
     */
    protected val ViewType.context: Context? get() = getContext()
    protected val ViewType.isAvailable: Boolean get() = isAvailable()
    protected val ViewType.supportFragmentManager: FragmentManager get() = getSupportFragmentManager()

    open fun restoreState(bundle: Bundle?) {}

    open fun storeState(bundle: Bundle?) {}

    open fun onCreate() {}

    abstract fun onStart()

    abstract fun onStop()

    /**
     * Closes the view unless a subclass handles back itself.
     */
    open fun onBackPressed() {
        view.finish()
    }

    open fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    open fun requestPermissionsResult(requestCode: Int, permissions: Array<String>, grants: IntArray) {}
}
