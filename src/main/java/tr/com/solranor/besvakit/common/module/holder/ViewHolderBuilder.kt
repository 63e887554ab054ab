/*
 * Registers CitiesViewHolder's component builder as the AndroidInjector.Factory for that holder
 * class, in a map keyed through ViewHolderKey. A holder can then be matched by its class to the
 * builder of its subcomponent.
 */
package tr.com.solranor.besvakit.common.module.holder

import android.support.v7.widget.RecyclerView

import dagger.Binds
import dagger.Module
import dagger.android.AndroidInjector
import dagger.multibindings.IntoMap

import org.fs.mvvm.common.ViewHolderKey

import tr.com.solranor.besvakit.common.component.holder.CitiesViewHolderComponent
import tr.com.solranor.besvakit.view.holders.CitiesViewHolder

/**
 * Tracing Dependency injections for view holders.
 */

@Module
abstract class ViewHolderBuilder {

    @Binds
    @IntoMap
    @ViewHolderKey(CitiesViewHolder::class)
    abstract fun bindCitiesViewHolder(
            builder: CitiesViewHolderComponent.Builder): AndroidInjector.Factory<out RecyclerView.ViewHolder>

}
