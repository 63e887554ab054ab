/*
 * City search screen that binds its view model to the layout, restores state and hands a result
 * back to the caller.
 */
package tr.com.solranor.besvakit.view

import android.content.Intent
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.v7.app.AppCompatDelegate
import org.fs.mvvm.common.AbstractActivity
import tr.com.solranor.besvakit.BR
import tr.com.solranor.besvakit.R
import tr.com.solranor.besvakit.vm.SearchCitiesActivityViewModel

class SearchCitiesActivity : AbstractActivity<SearchCitiesActivityViewModel>(),
    SearchCitiesActivityView {

    @LayoutRes
    override val layoutRes: Int = R.layout.view_search_cities_activity

    override fun setUp() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewDataBinding.setVariable(BR.viewModel, viewModel)
        // Saved state takes priority over the launch extras, so a recreated screen keeps its state
        // instead of starting again from the intent.
        viewModel.restoreState(savedInstanceState ?: intent.extras)
        viewModel.onCreate()
    }

    override fun result(resultCode: Int, data: Intent?) {
        // A null data intent sets only the result code.
        if (data != null) setResult(resultCode, data)
        else setResult(resultCode)
    }

    init {
        AppCompatDelegate
            .setCompatVectorFromResourcesEnabled(true)
    }

}
