/*
 * Registers with dagger-android how each of seven screens gets injected. Each method maps an
 * activity class key to that screen's subcomponent builder, exposed as an AndroidInjector.Factory.
 * Dagger gathers these entries into one map keyed by activity class. When an activity asks to be
 * injected, the dispatching injector looks up that activity's class in the map. The methods are
 * abstract and never called directly; Dagger generates the wiring from them.
 */
package tr.com.solranor.besvakit.common.module.activity

import android.app.Activity
import dagger.Binds
import dagger.Module
import dagger.android.ActivityKey
import dagger.android.AndroidInjector
import dagger.multibindings.IntoMap
import tr.com.solranor.besvakit.common.component.activity.CalculationMethodsActivityComponent
import tr.com.solranor.besvakit.common.component.activity.CitiesActivityComponent
import tr.com.solranor.besvakit.common.component.activity.MainActivityComponent
import tr.com.solranor.besvakit.common.component.activity.SearchCitiesActivityComponent
import tr.com.solranor.besvakit.common.component.activity.SettingsActivityComponent
import tr.com.solranor.besvakit.common.component.activity.SoundsActivityComponent
import tr.com.solranor.besvakit.common.component.activity.TimeChoiceActivityComponent
import tr.com.solranor.besvakit.view.CalculationMethodsActivity
import tr.com.solranor.besvakit.view.CitiesActivity
import tr.com.solranor.besvakit.view.MainActivity
import tr.com.solranor.besvakit.view.SearchCitiesActivity
import tr.com.solranor.besvakit.view.SettingsActivity
import tr.com.solranor.besvakit.view.SoundsActivity
import tr.com.solranor.besvakit.view.TimeChoiceActivity

/**
 * Dagger Activity Module generator
 */
@Module
abstract class ActivityBuilder {
    /**
     * The key must be the exact class of the activity being injected. An activity with no entry in
     * this map cannot be injected through the dispatcher, so each new screen needs a method like
     * this one.
     */
    @ActivityKey(MainActivity::class)
    @Binds
    @IntoMap
    abstract fun bindMainActivity(builder: MainActivityComponent.Builder): AndroidInjector.Factory<out Activity>

    @ActivityKey(CitiesActivity::class)
    @Binds
    @IntoMap
    abstract fun bindCitiesActivity(builder: CitiesActivityComponent.Builder): AndroidInjector.Factory<out Activity>

    @ActivityKey(SearchCitiesActivity::class)
    @Binds
    @IntoMap
    abstract fun bindSearchCitiesActivity(builder: SearchCitiesActivityComponent.Builder): AndroidInjector.Factory<out Activity>

    @ActivityKey(CalculationMethodsActivity::class)
    @Binds
    @IntoMap
    abstract fun bindCalculationMethodsActivity(builder: CalculationMethodsActivityComponent.Builder): AndroidInjector.Factory<out Activity>

    @ActivityKey(SettingsActivity::class)
    @Binds
    @IntoMap
    abstract fun bindSettingsActivity(builder: SettingsActivityComponent.Builder): AndroidInjector.Factory<out Activity>

    @ActivityKey(TimeChoiceActivity::class)
    @Binds
    @IntoMap
    abstract fun bindTimeChoiceActivity(builder: TimeChoiceActivityComponent.Builder): AndroidInjector.Factory<out Activity>

    @ActivityKey(SoundsActivity::class)
    @Binds
    @IntoMap
    abstract fun bindSoundsActivity(builder: SoundsActivityComponent.Builder): AndroidInjector.Factory<out Activity>
}
