/*
 * Registers the three services with Dagger's Android injection by adding one map entry per
 * service. Each entry is keyed by the service class through ServiceKey, and its value is that
 * service's component builder typed as AndroidInjector.Factory. When a service is injected, its
 * class picks the builder that creates its subcomponent.
 */
package tr.com.solranor.besvakit.common.module.service

import android.app.Service

import dagger.Binds
import dagger.Module
import dagger.android.AndroidInjector
import dagger.android.ServiceKey
import dagger.multibindings.IntoMap

import tr.com.solranor.besvakit.common.component.service.DispatchIntentServiceComponent
import tr.com.solranor.besvakit.common.component.service.LocationChangedServiceComponent
import tr.com.solranor.besvakit.common.component.service.RegistrationIntentServiceComponent
import tr.com.solranor.besvakit.view.DispatchIntentService
import tr.com.solranor.besvakit.view.LocationChangedService
import tr.com.solranor.besvakit.view.RegistrationIntentService

/**
 * Tracing Dependency injections for services.
 */

@Module
abstract class ServiceBuilder {

    @Binds @IntoMap
    @ServiceKey(DispatchIntentService::class)
    abstract fun bindDispatchIntentService(
            builder: DispatchIntentServiceComponent.Builder): AndroidInjector.Factory<out Service>

    @Binds @IntoMap
    @ServiceKey(LocationChangedService::class)
    abstract fun bindLocationChangedService(
            builder: LocationChangedServiceComponent.Builder): AndroidInjector.Factory<out Service>

    @Binds @IntoMap
    @ServiceKey(RegistrationIntentService::class)
    abstract fun bindRegistrationIntentService(
            builder: RegistrationIntentServiceComponent.Builder): AndroidInjector.Factory<out Service>

}
