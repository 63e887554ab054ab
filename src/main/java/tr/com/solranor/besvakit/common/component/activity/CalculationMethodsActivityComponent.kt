/*
 * Subcomponent that injects a CalculationMethodsActivity in @ForActivity scope. Its bindings come
 * from CalculationMethodsActivityModule, and the builder receives the activity instance being
 * injected.
 */
package tr.com.solranor.besvakit.common.component.activity

import dagger.Subcomponent
import dagger.android.AndroidInjector

import org.fs.mvvm.common.ForActivity

import tr.com.solranor.besvakit.common.module.activity.CalculationMethodsActivityModule
import tr.com.solranor.besvakit.view.CalculationMethodsActivity

@Subcomponent(modules = [CalculationMethodsActivityModule::class])
@ForActivity
interface CalculationMethodsActivityComponent : AndroidInjector<CalculationMethodsActivity> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<CalculationMethodsActivity>()
}
