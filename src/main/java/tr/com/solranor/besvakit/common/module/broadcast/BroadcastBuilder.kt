/*
 * Registers the two widget providers with Dagger's Android injection. Each method adds one map
 * entry, keyed by the receiver class, whose value is that receiver's component builder typed as
 * AndroidInjector.Factory.
 */
package tr.com.solranor.besvakit.common.module.broadcast

import android.content.BroadcastReceiver

import dagger.Binds
import dagger.Module
import dagger.android.AndroidInjector
import dagger.android.BroadcastReceiverKey
import dagger.multibindings.IntoMap

import tr.com.solranor.besvakit.common.component.broadcast.FastWidgetProviderComponent
import tr.com.solranor.besvakit.common.component.broadcast.PrayerWidgetProviderComponent
import tr.com.solranor.besvakit.view.FastWidgetProvider
import tr.com.solranor.besvakit.view.PrayerWidgetProvider

/**
 * Tracing Dependency injections for broadcasts.
 */

@Module
abstract class BroadcastBuilder {

    /**
     * No body is needed because the builder parameter must already be a subtype of the return
     * type, and Dagger uses that builder instance as the map value.
     */
    @Binds @IntoMap
    @BroadcastReceiverKey(PrayerWidgetProvider::class)
    abstract fun bindPrayerWidgetProvider(
            builder: PrayerWidgetProviderComponent.Builder): AndroidInjector.Factory<out BroadcastReceiver>

    @Binds @IntoMap
    @BroadcastReceiverKey(FastWidgetProvider::class)
    abstract fun bindFastWidgetProvider(
            builder: FastWidgetProviderComponent.Builder): AndroidInjector.Factory<out BroadcastReceiver>

}
