/*
 * Lets FastWidgetProvider receive field injection through a ForBroadcast-scoped subcomponent,
 * whose builder takes the provider instance before building the injector.
 */
package tr.com.solranor.besvakit.common.component.broadcast

import dagger.Subcomponent
import dagger.android.AndroidInjector

import tr.com.solranor.besvakit.common.scope.ForBroadcast
import tr.com.solranor.besvakit.view.FastWidgetProvider

@Subcomponent
@ForBroadcast
interface FastWidgetProviderComponent : AndroidInjector<FastWidgetProvider> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<FastWidgetProvider>()
}
