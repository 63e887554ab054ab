/*
 * Hosts the time-choice screen: the activity binds its view model into the inflated layout,
 * restores it from saved state or, on first start, the launching intent's extras, then calls its
 * onCreate.
 */
package tr.com.solranor.besvakit.view

import android.os.Bundle
import android.support.v7.app.AppCompatDelegate
import org.fs.mvvm.common.AbstractActivity
import tr.com.solranor.besvakit.BR
import tr.com.solranor.besvakit.R
import tr.com.solranor.besvakit.util.setTransparency
import tr.com.solranor.besvakit.vm.TimeChoiceActivityViewModel

class TimeChoiceActivity : AbstractActivity<TimeChoiceActivityViewModel>(), TimeChoiceActivityView {

    init {
        // Turned on before any layout is inflated so vector drawables referenced from resources
        // can load through the compat library.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    override fun setUp() {
        setTransparency()

    }

    override val layoutRes: Int = R.layout.view_time_choice_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewDataBinding.setVariable(BR.viewModel, viewModel)

        // A recreated activity restores from its saved bundle rather than the original extras.
        viewModel.restoreState(savedInstanceState ?: this.intent.extras)
        viewModel.onCreate()
    }
}
