/*
 * Lets CitiesViewHolder receive field injection through a ForViewHolder-scoped subcomponent, whose
 * builder takes the holder instance before building the injector.
 */
package tr.com.solranor.besvakit.common.component.holder

import dagger.Subcomponent
import dagger.android.AndroidInjector

import tr.com.solranor.besvakit.common.scope.ForViewHolder
import tr.com.solranor.besvakit.view.holders.CitiesViewHolder

@Subcomponent
@ForViewHolder
interface CitiesViewHolderComponent : AndroidInjector<CitiesViewHolder> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<CitiesViewHolder>()
}
