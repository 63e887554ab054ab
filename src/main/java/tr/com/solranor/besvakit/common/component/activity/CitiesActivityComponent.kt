/*
 * Dagger subcomponent for CitiesActivity, scoped @ForActivity and fed by CitiesActivityModule.
 * Each injected activity gets its own instance, with that activity bound into the graph.
 */
package tr.com.solranor.besvakit.common.component.activity

import dagger.Subcomponent
import dagger.android.AndroidInjector

import org.fs.mvvm.common.ForActivity

import tr.com.solranor.besvakit.common.module.activity.CitiesActivityModule
import tr.com.solranor.besvakit.view.CitiesActivity

@Subcomponent(modules = [CitiesActivityModule::class])
@ForActivity
interface CitiesActivityComponent : AndroidInjector<CitiesActivity> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<CitiesActivity>()
}
