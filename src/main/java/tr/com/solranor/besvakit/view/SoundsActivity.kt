/*
 * Sounds screen that applies transparency in setUp, binds its view model to the layout and
 * restores its state.
 */
package tr.com.solranor.besvakit.view

import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.v7.app.AppCompatDelegate
import org.fs.mvvm.common.AbstractActivity
import tr.com.solranor.besvakit.BR
import tr.com.solranor.besvakit.R
import tr.com.solranor.besvakit.util.setTransparency
import tr.com.solranor.besvakit.vm.SoundsActivityViewModel

class SoundsActivity : AbstractActivity<SoundsActivityViewModel>(), SoundsActivityView {

    @LayoutRes
    override val layoutRes: Int = R.layout.view_sounds_activity

    override fun setUp() {
        setTransparency()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding.setVariable(BR.viewModel, viewModel)
        // Saved state is used when present, otherwise the launch extras; the view model's onCreate
        // runs only after that restore.
        viewModel.restoreState(savedInstanceState ?: intent.extras)
        viewModel.onCreate()
    }

    init {
        // The global vector flag is set when the instance is constructed, before onCreate inflates
        // the layout.
        AppCompatDelegate
            .setCompatVectorFromResourcesEnabled(true)
    }

}
