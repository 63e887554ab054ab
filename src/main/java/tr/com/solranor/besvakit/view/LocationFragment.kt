/*
 * Shows the location screen by inflating view_location_fragment through data binding and then
 * handing control to LocationFragmentViewModel. onCreateView must assign viewDataBinding before
 * onActivityCreated binds the view model and starts it.
 */
package tr.com.solranor.besvakit.view

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import org.fs.mvvm.common.AbstractFragment

import tr.com.solranor.besvakit.BR
import tr.com.solranor.besvakit.R
import tr.com.solranor.besvakit.vm.LocationFragmentViewModel

class LocationFragment : AbstractFragment<LocationFragmentViewModel>(), LocationFragmentView {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewDataBinding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.view_location_fragment, container, false)
        return viewDataBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewDataBinding.setVariable(BR.viewModel, viewModel)
        // Saved state takes precedence; the fragment arguments are used only on first creation.
        viewModel.restoreState(savedInstanceState ?: arguments)
        viewModel.onCreate()
    }
}
