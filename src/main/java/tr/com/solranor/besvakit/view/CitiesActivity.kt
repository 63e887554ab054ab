/*
 * Hosts the city list screen. It binds the view model to the layout, restores state from the saved
 * bundle or launch extras, and starts the view model. Back presses go to the view model, and the
 * activity does not finish itself. Through result it sets the activity result, and through setUp
 * it turns off change animations on the list.
 */
package tr.com.solranor.besvakit.view

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatDelegate
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator

import org.fs.mvvm.common.AbstractActivity

import tr.com.solranor.besvakit.BR
import tr.com.solranor.besvakit.R
import tr.com.solranor.besvakit.util.setTransparency
import tr.com.solranor.besvakit.vm.CitiesActivityViewModel

class CitiesActivity
    : AbstractActivity<CitiesActivityViewModel>(), CitiesActivityView {

    override val layoutRes: Int
        get() = R.layout.view_cities_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewDataBinding.setVariable(BR.viewModel, viewModel)
        viewModel.restoreState(savedInstanceState ?: intent.extras)
        viewModel.onCreate()
    }
    override fun setUp() {
        setTransparency()
        // A swap notifies both rows as changed; reusing their holders keeps the dragged row held.
        (findViewById<RecyclerView>(R.id.viewRecycler).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    // With no data, the one-argument setResult is used, so no intent is attached.
    override fun result(resultCode: Int, data: Intent?) {
        if (data != null)
            setResult(resultCode, data)
        else
            setResult(resultCode)
    }

    // Runs at construction, before onCreate inflates the layout, so vector drawables from
    // resources can load.
    init {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }
}
