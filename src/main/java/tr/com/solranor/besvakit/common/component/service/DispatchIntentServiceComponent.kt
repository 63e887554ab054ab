/*
 * Lets DispatchIntentService receive field injection through a ForService-scoped subcomponent,
 * whose builder takes the service instance and then builds the injector.
 */
package tr.com.solranor.besvakit.common.component.service

import dagger.Subcomponent
import dagger.android.AndroidInjector

import tr.com.solranor.besvakit.common.scope.ForService
import tr.com.solranor.besvakit.view.DispatchIntentService

@Subcomponent
@ForService
interface DispatchIntentServiceComponent : AndroidInjector<DispatchIntentService> {
    @Subcomponent.Builder
    abstract class Builder : AndroidInjector.Builder<DispatchIntentService>()
}
