/*
 * Hosts the calculation methods screen. It inflates the layout and binds the view model to it,
 * then restores state and starts the view model; setUp only applies transparency.
 */
package tr.com.solranor.besvakit.view

import android.os.Bundle

import org.fs.mvvm.common.AbstractActivity

import tr.com.solranor.besvakit.BR
import tr.com.solranor.besvakit.R
import tr.com.solranor.besvakit.util.setTransparency
import tr.com.solranor.besvakit.vm.CalculationMethodsActivityViewModel

class CalculationMethodsActivity
    : AbstractActivity<CalculationMethodsActivityViewModel>(), CalculationMethodsActivityView {

    override val layoutRes: Int
        get() = R.layout.view_calculation_methods_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewDataBinding.setVariable(BR.viewModel, viewModel)
        // A saved bundle exists only on recreation, so the first launch reads the intent extras
        // instead.
        viewModel.restoreState(savedInstanceState ?: intent.extras)
        viewModel.onCreate()
    }

    override fun setUp() {
        setTransparency()
    }
}
