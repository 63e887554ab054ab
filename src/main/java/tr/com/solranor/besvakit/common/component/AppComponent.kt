/*
 * Declares the root Dagger graph that injects FiveAdhansApplication. The Application instance
 * enters the graph through the builder, so every module listed on the component can depend on it.
 * The per-screen subcomponents that follow are built from this graph through the dagger-android
 * injection modules.
 */
package tr.com.solranor.besvakit.common.component

import android.app.Application

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

import org.fs.mvvm.common.InjectionModule

import tr.com.solranor.besvakit.FiveAdhansApplication
import tr.com.solranor.besvakit.common.module.AppModule
import tr.com.solranor.besvakit.common.module.activity.ActivityBuilder
import tr.com.solranor.besvakit.common.module.broadcast.BroadcastBuilder
import tr.com.solranor.besvakit.common.module.fragment.FragmentBuilder
import tr.com.solranor.besvakit.common.module.holder.ViewHolderBuilder
import tr.com.solranor.besvakit.common.module.preference.PreferenceBuilder
import tr.com.solranor.besvakit.common.module.service.ServiceBuilder
import tr.com.solranor.besvakit.common.module.view.ViewBuilder

/**
 * Application-wide [Singleton] component; the builder modules contribute the
 * injectors for services, activities, fragments, view holders, views, preferences
 * and broadcast receivers.
 */
@Singleton
@Component(
        modules = [
            AndroidInjectionModule::class,
            AndroidSupportInjectionModule::class,
            InjectionModule::class,
            AppModule::class,
            ServiceBuilder::class,
            ActivityBuilder::class,
            FragmentBuilder::class,
            ViewHolderBuilder::class,
            ViewBuilder::class,
            PreferenceBuilder::class,
            BroadcastBuilder::class]
)
interface AppComponent : AndroidInjector<FiveAdhansApplication> {
    override fun inject(instance: FiveAdhansApplication)

    @Component.Builder
    interface Builder {
        // Binds the given Application as an injectable instance; it must be supplied before
        // build(), or Dagger's generated build() throws IllegalStateException.
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): AppComponent

    }
}
