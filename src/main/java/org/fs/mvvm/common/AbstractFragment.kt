/*
 * Base fragment that implements ViewType for its injected view model, in the same way as
 * AbstractActivity. Injection happens in onAttach, and start, stop and state saving are forwarded
 * to the view model. Back presses and activity or permission results are not forwarded from here.
 * Errors appear as Snackbars on the fragment's own view, and finish closes the host activity.
 */
package org.fs.mvvm.common

import android.content.Context
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.View

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.HasSupportFragmentInjector

import javax.inject.Inject

import org.fs.mvvm.model.AbstractViewModel
import org.fs.mvvm.model.ViewType

/**
 * Subclasses assign viewDataBinding in onCreateView.
 */
abstract class AbstractFragment<VM : AbstractViewModel<out ViewType>> : Fragment(), ViewType, HasSupportFragmentInjector {

    @Inject lateinit var supportFragmentInjector: DispatchingAndroidInjector<Fragment>
    @Inject lateinit var viewModel: VM

    /**
     * Reading this before a subclass assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var viewDataBinding: ViewDataBinding

    override fun onAttach(context: Context?) {
        // Injection happens before super.onAttach; Dagger looks for the injector on parent
        // fragments, then on the host activity, then on the application.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()
    }

    override fun onStop() {
        viewModel.onStop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        viewModel.storeState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = supportFragmentInjector

    /**
     * Pages nested in this fragment are managed by its child fragment manager.
     */
    override fun getSupportFragmentManager(): FragmentManager = childFragmentManager

    override fun getStringResource(stringRes: Int): String? = getString(stringRes)

    override fun showError(error: String, action: String?, callback: View.OnClickListener?) {
        // When there is no view, either before onCreateView or after onDestroyView, the error is
        // dropped without any message.
        view?.let {
            val snackbar = Snackbar.make(it, error, Snackbar.LENGTH_LONG)
            if (action != null) {
                snackbar.setAction(action, callback)
            }
            snackbar.show()
        }
    }

    override fun showProgress() {}

    override fun hideProgress() {}

    override fun finish() {
        // Does nothing while the fragment has no host activity.
        activity?.finish()
    }

    /**
     * true only while the fragment is added to an activity.
     */
    override fun isAvailable(): Boolean = isAdded
}
