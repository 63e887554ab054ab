/*
 * Base activity that implements ViewType for a screen's injected view model and feeds that model
 * the Android lifecycle. AndroidInjection fills in the view model, the data binding and the
 * fragment injector during onCreate. After that, start, stop, state saving, back presses, activity
 * results and permission results are forwarded to the view model. Errors appear as Snackbars on
 * the binding's root view, and this activity's fragments take their injector from it.
 */
package org.fs.mvvm.common

import android.content.Context
import android.content.Intent
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.View

import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import javax.inject.Inject

import org.fs.mvvm.model.AbstractViewModel
import org.fs.mvvm.model.ViewType

abstract class AbstractActivity<VM : AbstractViewModel<out ViewType>> : AppCompatActivity(), ViewType, HasSupportFragmentInjector {

    /**
     * These fields are lateinit, so reading any of them before onCreate has injected throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var viewModel: VM
    @Inject lateinit var viewDataBinding: ViewDataBinding
    @Inject lateinit var supportFragmentInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Read by the activity module, which sets it as the content view while injecting.
     */
    abstract val layoutRes: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super, because fragments restored by super.onCreate inject themselves
        // from supportFragmentInjector.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // The view model starts after the activity, and in onStop it stops before the activity.
        viewModel.onStart()
    }

    override fun onStop() {
        viewModel.onStop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The view model writes into outState before super adds the view and fragment state to the
        // same bundle.
        viewModel.storeState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onBackPressed() {
        // super is not called, so the view model alone decides what back does; AbstractViewModel's
        // default calls view.finish().
        viewModel.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This runs after super returns, so the view model receives every result, including ones
        // super has already dispatched to a fragment.
        viewModel.activityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        viewModel.requestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = supportFragmentInjector

    /**
     * Never null here, although ViewType allows null.
     */
    override fun getContext(): Context? = this

    override fun getStringResource(stringRes: Int): String? = getString(stringRes)

    override fun showError(error: String, action: String?, callback: View.OnClickListener?) {
        // This needs viewDataBinding to be injected; the callback is attached only when an action
        // label is given.
        val snackbar = Snackbar.make(viewDataBinding.root, error, Snackbar.LENGTH_LONG)
        if (action != null) {
            snackbar.setAction(action, callback)
        }
        snackbar.show()
    }

    override fun showProgress() {}

    override fun hideProgress() {}

    /**
     * Returns false once finish has been called, so view models can skip work for a closing
     * screen.
     */
    override fun isAvailable(): Boolean = !isFinishing
}
