/*
 * Lets PrayerWidgetProvider receive field injection through a ForBroadcast-scoped subcomponent,
 * whose builder takes the provider instance and then builds the injector for it.
 */
package tr.com.solranor.besvakit.common.component.broadcast

import dagger.Subcomponent
import dagger.android.AndroidInjector

import tr.com.solranor.besvakit.common.scope.ForBroadcast
import tr.com.solranor.besvakit.view.PrayerWidgetProvider

@Subcomponent
@ForBroadcast
interface PrayerWidgetProviderComponent : AndroidInjector<PrayerWidgetProvider> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<PrayerWidgetProvider>()
}
