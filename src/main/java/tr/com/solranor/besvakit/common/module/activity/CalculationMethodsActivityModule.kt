/*
 * Supplies the calculation-methods screen's dependencies: the activity itself serves as its view
 * interface, the data binding comes from inflating the activity's layout, and the view model is
 * built on that view.
 */
package tr.com.solranor.besvakit.common.module.activity

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import dagger.Module
import dagger.Provides
import org.fs.mvvm.common.ForActivity
import tr.com.solranor.besvakit.view.CalculationMethodsActivity
import tr.com.solranor.besvakit.view.CalculationMethodsActivityView
import tr.com.solranor.besvakit.vm.CalculationMethodsActivityViewModel

@Module
class CalculationMethodsActivityModule {

    @Provides
    @ForActivity
    fun provideCalculationMethodsActivityView(activity: CalculationMethodsActivity): CalculationMethodsActivityView {
        return activity
    }

    @Provides
    @ForActivity
    fun provideViewDataBinding(activity: CalculationMethodsActivity): ViewDataBinding {
        // Resolving this binding has a side effect: it sets the activity's content view to the
        // layout named by layoutRes and returns the binding for it.
        return DataBindingUtil.setContentView(activity, activity.layoutRes)
    }

    @Provides
    @ForActivity
    fun provideCalculationMethodsActivityViewModel(
            view: CalculationMethodsActivityView
    ) : CalculationMethodsActivityViewModel {
        return CalculationMethodsActivityViewModel(view)
    }
}
