/*
 * Dagger subcomponent for SoundsActivity that uses SoundsActivityModule and @ForActivity scope.
 * Scoped objects last as long as one injected activity instance.
 */
package tr.com.solranor.besvakit.common.component.activity

import dagger.Subcomponent
import dagger.android.AndroidInjector

import org.fs.mvvm.common.ForActivity

import tr.com.solranor.besvakit.common.module.activity.SoundsActivityModule
import tr.com.solranor.besvakit.view.SoundsActivity

@Subcomponent(modules = [(SoundsActivityModule::class)])
@ForActivity
interface SoundsActivityComponent : AndroidInjector<SoundsActivity> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<SoundsActivity>()
}
