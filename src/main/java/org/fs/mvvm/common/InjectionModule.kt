package org.fs.mvvm.common

import android.support.v7.preference.Preference
import android.support.v7.widget.RecyclerView
import android.view.View

import dagger.Module
import dagger.android.AndroidInjector
import dagger.multibindings.Multibinds

/**
 * Declares the injector maps behind the View, ViewHolder and Preference injectors that Injection
 * uses; the builder modules fill them.
 */
@Module
abstract class InjectionModule {

    @Multibinds
    abstract fun viewInjectorFactories(): Map<Class<out View>, AndroidInjector.Factory<out View>>

    @Multibinds
    abstract fun viewHolderInjectorFactories(): Map<Class<out RecyclerView.ViewHolder>, AndroidInjector.Factory<out RecyclerView.ViewHolder>>

    @Multibinds
    abstract fun preferenceInjectorFactories(): Map<Class<out Preference>, AndroidInjector.Factory<out Preference>>
}
