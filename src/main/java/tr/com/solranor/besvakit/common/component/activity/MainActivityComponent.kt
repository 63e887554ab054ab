/*
 * Injects MainActivity through a @ForActivity-scoped subcomponent that uses MainActivityModule.
 * The abstract Builder lets dagger-android create one for each activity it injects.
 */
package tr.com.solranor.besvakit.common.component.activity

import dagger.Subcomponent
import dagger.android.AndroidInjector

import org.fs.mvvm.common.ForActivity

import tr.com.solranor.besvakit.common.module.activity.MainActivityModule
import tr.com.solranor.besvakit.view.MainActivity

@Subcomponent(modules = [(MainActivityModule::class)])
@ForActivity
interface MainActivityComponent : AndroidInjector<MainActivity> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<MainActivity>()
}
