/*
 * Subcomponent that supplies SearchCitiesActivity's dependencies from SearchCitiesActivityModule
 * under @ForActivity scope. A new instance is built through the AndroidInjector builder for each
 * activity.
 */
package tr.com.solranor.besvakit.common.component.activity

import dagger.Subcomponent
import dagger.android.AndroidInjector

import org.fs.mvvm.common.ForActivity

import tr.com.solranor.besvakit.common.module.activity.SearchCitiesActivityModule
import tr.com.solranor.besvakit.view.SearchCitiesActivity

@Subcomponent(modules = [SearchCitiesActivityModule::class])
@ForActivity
interface SearchCitiesActivityComponent : AndroidInjector<SearchCitiesActivity> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<SearchCitiesActivity>()
}
