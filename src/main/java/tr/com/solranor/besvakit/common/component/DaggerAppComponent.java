/*
 * Builds the app's object graph and hands out injectors for its Android objects. A static builder
 * takes the Application and creates the root component. The root wires app-wide objects as
 * providers that each build their object on first use and keep it: the context, shared
 * preferences, schedule manager, local storage, HTTP client, Gson, Retrofit endpoint, Days and
 * location manager. Injecting the application stores one dispatching injector per kind of object
 * on it: activities, receivers, framework and support fragments, services, content providers,
 * views, view holders and preferences. Each dispatcher maps a concrete class to a provider of a
 * nested child-component builder; on a request it seeds the builder with the object, builds a
 * short-lived child component and calls its inject. Child components are inner classes that read
 * the root's provider fields directly, so app-wide objects are shared while views, view models,
 * data sets and adapters are cached only for one child component.
 */
package tr.com.solranor.besvakit.common.component;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.fs.mvvm.common.AbstractActivity_MembersInjector;
import org.fs.mvvm.common.AbstractFragment_MembersInjector;

import retrofit2.Retrofit;

import tr.com.solranor.besvakit.FiveAdhansApplication;
import tr.com.solranor.besvakit.FiveAdhansApplication_MembersInjector;
import tr.com.solranor.besvakit.common.LocalStorage;
import tr.com.solranor.besvakit.common.ScheduleManager;
import tr.com.solranor.besvakit.common.component.activity.CalculationMethodsActivityComponent;
import tr.com.solranor.besvakit.common.component.activity.CitiesActivityComponent;
import tr.com.solranor.besvakit.common.component.activity.MainActivityComponent;
import tr.com.solranor.besvakit.common.component.activity.SearchCitiesActivityComponent;
import tr.com.solranor.besvakit.common.component.activity.SettingsActivityComponent;
import tr.com.solranor.besvakit.common.component.activity.SoundsActivityComponent;
import tr.com.solranor.besvakit.common.component.activity.TimeChoiceActivityComponent;
import tr.com.solranor.besvakit.common.component.broadcast.FastWidgetProviderComponent;
import tr.com.solranor.besvakit.common.component.broadcast.PrayerWidgetProviderComponent;
import tr.com.solranor.besvakit.common.component.fragment.LocationFragmentComponent;
import tr.com.solranor.besvakit.common.component.fragment.TimeForCityFragmentComponent;
import tr.com.solranor.besvakit.common.component.fragment.TimeForDayFragmentComponent;
import tr.com.solranor.besvakit.common.component.holder.CitiesViewHolderComponent;
import tr.com.solranor.besvakit.common.component.preference.ActionPreferenceComponent;
import tr.com.solranor.besvakit.common.component.preference.FeedbackPreferenceComponent;
import tr.com.solranor.besvakit.common.component.preference.TitlePreferenceComponent;
import tr.com.solranor.besvakit.common.component.service.DispatchIntentServiceComponent;
import tr.com.solranor.besvakit.common.component.service.LocationChangedServiceComponent;
import tr.com.solranor.besvakit.common.component.service.RegistrationIntentServiceComponent;
import tr.com.solranor.besvakit.common.component.view.TimeContainerLayoutComponent;
import tr.com.solranor.besvakit.common.component.view.TimedConstraintLayoutComponent;
import tr.com.solranor.besvakit.common.module.AppModule;
import tr.com.solranor.besvakit.common.module.AppModule_PrivateLocalStorageFactory;
import tr.com.solranor.besvakit.common.module.AppModule_ProvideContextFactory;
import tr.com.solranor.besvakit.common.module.AppModule_ProvideDataSenderFactory;
import tr.com.solranor.besvakit.common.module.AppModule_ProvideDaysFactory;
import tr.com.solranor.besvakit.common.module.AppModule_ProvideEndpointFactory;
import tr.com.solranor.besvakit.common.module.AppModule_ProvideGsonFactory;
import tr.com.solranor.besvakit.common.module.AppModule_ProvideLaunchPreferenceFactory;
import tr.com.solranor.besvakit.common.module.AppModule_ProvideLocationManagerFactory;
import tr.com.solranor.besvakit.common.module.AppModule_ProvideOkHttpFactory;
import tr.com.solranor.besvakit.common.module.AppModule_ProvideScheduleManagerFactory;
import tr.com.solranor.besvakit.common.module.AppModule_ProvideSharedPreferenceFactory;
import tr.com.solranor.besvakit.common.module.AppModule_ProvideUserAllowLocationPreferenceFactory;
import tr.com.solranor.besvakit.common.module.AppModule_ProvideUserLastLocationFactory;
import tr.com.solranor.besvakit.common.module.AppModule_ProvidesRetrofitFactory;
import tr.com.solranor.besvakit.common.module.activity.CalculationMethodsActivityModule;
import tr.com.solranor.besvakit.common.module.activity.CalculationMethodsActivityModule_ProvideCalculationMethodsActivityViewFactory;
import tr.com.solranor.besvakit.common.module.activity.CalculationMethodsActivityModule_ProvideCalculationMethodsActivityViewModelFactory;
import tr.com.solranor.besvakit.common.module.activity.CalculationMethodsActivityModule_ProvideViewDataBindingFactory;
import tr.com.solranor.besvakit.common.module.activity.CitiesActivityModule;
import tr.com.solranor.besvakit.common.module.activity.CitiesActivityModule_ProvideCitiesActivityViewFactory;
import tr.com.solranor.besvakit.common.module.activity.CitiesActivityModule_ProvideCitiesActivityViewModelFactory;
import tr.com.solranor.besvakit.common.module.activity.CitiesActivityModule_ProvideCitiesAdapterFactory;
import tr.com.solranor.besvakit.common.module.activity.CitiesActivityModule_ProvideDataSetFactory;
import tr.com.solranor.besvakit.common.module.activity.CitiesActivityModule_ProvideLayoutManagerFactory;
import tr.com.solranor.besvakit.common.module.activity.CitiesActivityModule_ProvideViewDataBindingFactory;
import tr.com.solranor.besvakit.common.module.activity.MainActivityModule;
import tr.com.solranor.besvakit.common.module.activity.MainActivityModule_ProvideDataSetFactory;
import tr.com.solranor.besvakit.common.module.activity.MainActivityModule_ProvideMainActivityViewFactory;
import tr.com.solranor.besvakit.common.module.activity.MainActivityModule_ProvideMainActivityViewModelFactory;
import tr.com.solranor.besvakit.common.module.activity.MainActivityModule_ProvideTimeForCityPagerAdapterFactory;
import tr.com.solranor.besvakit.common.module.activity.MainActivityModule_ProvideViewDataBindingFactory;
import tr.com.solranor.besvakit.common.module.activity.SearchCitiesActivityModule;
import tr.com.solranor.besvakit.common.module.activity.SearchCitiesActivityModule_ProvideDataSetFactory;
import tr.com.solranor.besvakit.common.module.activity.SearchCitiesActivityModule_ProvideLayoutManagerFactory;
import tr.com.solranor.besvakit.common.module.activity.SearchCitiesActivityModule_ProvideSearchCitiesActivityViewFactory;
import tr.com.solranor.besvakit.common.module.activity.SearchCitiesActivityModule_ProvideSearchCitiesActiviyViewModelFactory;
import tr.com.solranor.besvakit.common.module.activity.SearchCitiesActivityModule_ProvideSearchCityAdapterFactory;
import tr.com.solranor.besvakit.common.module.activity.SearchCitiesActivityModule_ProvideViewDataBindingFactory;
import tr.com.solranor.besvakit.common.module.activity.SettingsActivityModule;
import tr.com.solranor.besvakit.common.module.activity.SettingsActivityModule_ProvideSettingsActivityViewFactory;
import tr.com.solranor.besvakit.common.module.activity.SettingsActivityModule_ProvideSettingsActivityViewModelFactory;
import tr.com.solranor.besvakit.common.module.activity.SettingsActivityModule_ProvideViewDataBindingFactory;
import tr.com.solranor.besvakit.common.module.activity.SoundsActivityModule;
import tr.com.solranor.besvakit.common.module.activity.SoundsActivityModule_ProvideSoundsActivityViewFactory;
import tr.com.solranor.besvakit.common.module.activity.SoundsActivityModule_ProvideSoundsActivityViewModelFactory;
import tr.com.solranor.besvakit.common.module.activity.SoundsActivityModule_ProvideViewDataBindingFactory;
import tr.com.solranor.besvakit.common.module.activity.TimeChoiceActivityModule;
import tr.com.solranor.besvakit.common.module.activity.TimeChoiceActivityModule_ProvideTimeChoiceActivityViewFactory;
import tr.com.solranor.besvakit.common.module.activity.TimeChoiceActivityModule_ProvideTimeChoiceActivityViewModelFactory;
import tr.com.solranor.besvakit.common.module.activity.TimeChoiceActivityModule_ProvideViewDataBindingFactory;
import tr.com.solranor.besvakit.common.module.fragment.LocationFragmentModule;
import tr.com.solranor.besvakit.common.module.fragment.LocationFragmentModule_ProvideLocationFragmentViewFactory;
import tr.com.solranor.besvakit.common.module.fragment.LocationFragmentModule_ProvideLocationFragmentViewModelFactory;
import tr.com.solranor.besvakit.common.module.fragment.TimeForCityFragmentModule;
import tr.com.solranor.besvakit.common.module.fragment.TimeForCityFragmentModule_ProvideDataSetFactory;
import tr.com.solranor.besvakit.common.module.fragment.TimeForCityFragmentModule_ProvideTimeForCityFragmentViewFactory;
import tr.com.solranor.besvakit.common.module.fragment.TimeForCityFragmentModule_ProvideTimeForCityFragmentViewModelFactory;
import tr.com.solranor.besvakit.common.module.fragment.TimeForCityFragmentModule_ProvideTimeForDayPagerAdapterFactory;
import tr.com.solranor.besvakit.common.module.fragment.TimeForDayFragmentModule;
import tr.com.solranor.besvakit.common.module.fragment.TimeForDayFragmentModule_ProvideTimeForDayFragmentViewFactory;
import tr.com.solranor.besvakit.common.module.fragment.TimeForDayFragmentModule_ProvideTimeForDayFragmentViewModelFactory;
import tr.com.solranor.besvakit.model.CityEntity;
import tr.com.solranor.besvakit.model.TimeForDay;
import tr.com.solranor.besvakit.model.analytics.DataSender;
import tr.com.solranor.besvakit.net.Endpoint;
import tr.com.solranor.besvakit.util.Days;
import tr.com.solranor.besvakit.view.CalculationMethodsActivity;
import tr.com.solranor.besvakit.view.CalculationMethodsActivityView;
import tr.com.solranor.besvakit.view.CitiesActivity;
import tr.com.solranor.besvakit.view.CitiesActivityView;
import tr.com.solranor.besvakit.view.DispatchIntentService;
import tr.com.solranor.besvakit.view.DispatchIntentService_MembersInjector;
import tr.com.solranor.besvakit.view.FastWidgetProvider;
import tr.com.solranor.besvakit.view.FastWidgetProvider_MembersInjector;
import tr.com.solranor.besvakit.view.LocationChangedService;
import tr.com.solranor.besvakit.view.LocationChangedService_MembersInjector;
import tr.com.solranor.besvakit.view.LocationFragment;
import tr.com.solranor.besvakit.view.LocationFragmentView;
import tr.com.solranor.besvakit.view.MainActivity;
import tr.com.solranor.besvakit.view.MainActivityView;
import tr.com.solranor.besvakit.view.PrayerWidgetProvider;
import tr.com.solranor.besvakit.view.PrayerWidgetProvider_MembersInjector;
import tr.com.solranor.besvakit.view.RegistrationIntentService;
import tr.com.solranor.besvakit.view.RegistrationIntentService_MembersInjector;
import tr.com.solranor.besvakit.view.SearchCitiesActivity;
import tr.com.solranor.besvakit.view.SearchCitiesActivityView;
import tr.com.solranor.besvakit.view.SettingsActivity;
import tr.com.solranor.besvakit.view.SettingsActivityView;
import tr.com.solranor.besvakit.view.SoundsActivity;
import tr.com.solranor.besvakit.view.SoundsActivityView;
import tr.com.solranor.besvakit.view.TimeChoiceActivity;
import tr.com.solranor.besvakit.view.TimeChoiceActivityView;
import tr.com.solranor.besvakit.view.TimeForCityFragment;
import tr.com.solranor.besvakit.view.TimeForCityFragmentView;
import tr.com.solranor.besvakit.view.TimeForDayFragment;
import tr.com.solranor.besvakit.view.TimeForDayFragmentView;
import tr.com.solranor.besvakit.view.adapters.CitiesAdapter;
import tr.com.solranor.besvakit.view.adapters.SearchCityAdapter;
import tr.com.solranor.besvakit.view.adapters.TimeForCityPagerAdapter;
import tr.com.solranor.besvakit.view.adapters.TimeForDayPagerAdapter;
import tr.com.solranor.besvakit.view.holders.CitiesViewHolder;
import tr.com.solranor.besvakit.view.holders.CitiesViewHolder_MembersInjector;
import tr.com.solranor.besvakit.vm.CalculationMethodsActivityViewModel;
import tr.com.solranor.besvakit.vm.CitiesActivityViewModel;
import tr.com.solranor.besvakit.vm.CityEntityViewModel;
import tr.com.solranor.besvakit.vm.LocationFragmentViewModel;
import tr.com.solranor.besvakit.vm.MainActivityViewModel;
import tr.com.solranor.besvakit.vm.SearchCitiesActivityViewModel;
import tr.com.solranor.besvakit.vm.SelectedCityViewModel;
import tr.com.solranor.besvakit.vm.SettingsActivityViewModel;
import tr.com.solranor.besvakit.vm.SoundsActivityViewModel;
import tr.com.solranor.besvakit.vm.TimeChoiceActivityViewModel;
import tr.com.solranor.besvakit.vm.TimeForCityFragmentViewModel;
import tr.com.solranor.besvakit.vm.TimeForDayFragmentViewModel;
import tr.com.solranor.besvakit.widget.ActionPreference;
import tr.com.solranor.besvakit.widget.ActionPreference_MembersInjector;
import tr.com.solranor.besvakit.widget.FeedbackPreference;
import tr.com.solranor.besvakit.widget.FeedbackPreference_MembersInjector;
import tr.com.solranor.besvakit.widget.TimeContainerLayout;
import tr.com.solranor.besvakit.widget.TimeContainerLayout_MembersInjector;
import tr.com.solranor.besvakit.widget.TimedConstraintLayout;
import tr.com.solranor.besvakit.widget.TimedConstraintLayout_MembersInjector;
import tr.com.solranor.besvakit.widget.TitlePreferenceCategory;
import tr.com.solranor.besvakit.widget.TitlePreferenceCategory_MembersInjector;

/**
 * Implements AppComponent and can only be created through builder(), because the constructor is
 * private and takes a Builder whose build() has already checked for an Application. The warning
 * suppression covers, among others, the raw Provider casts that fit child builders into the
 * injector maps.
 */
@SuppressWarnings("all")
public final class DaggerAppComponent implements AppComponent {
    /**
     * Wraps the Application passed to Builder.application, and every get() returns that same
     * object. It is the start of the app-level chain: the context provider reads it, and every
     * object that needs a Context reads the context provider.
     */
    private Provider<Application> applicationProvider;
    /**
     * Cached Context built from the application on first get(). It feeds the data sender, the
     * RxSharedPreferences, the schedule manager, local storage and the location manager, so it
     * must be assigned before any of them in initialize.
     */
    private Provider<Context> provideContextProvider;
    /**
     * One DataSender per root component, shared by every view model that takes one and by the
     * three preference widgets injected at the end of this class.
     */
    private Provider<DataSender> provideDataSenderProvider;
    /**
     * Cached RxSharedPreferences built from the context. It is the source of the three typed
     * preferences below and of the schedule manager, and DispatchIntentService also receives it
     * directly.
     */
    private Provider<RxSharedPreferences> provideSharedPreferenceProvider;
    /**
     * Built from both the context and the RxSharedPreferences, and shared by the TimeChoice and
     * Main view models and by DispatchIntentService.
     */
    private Provider<ScheduleManager> provideScheduleManagerProvider;
    /**
     * Built from the context and the launch preference, so on a fresh component the first get()
     * also creates the RxSharedPreferences and the launch preference. Days is derived from this
     * storage.
     */
    private Provider<LocalStorage> privateLocalStorageProvider;
    /**
     * Boolean preference read from the RxSharedPreferences. Local storage and the MainActivity
     * view model both receive this same instance.
     */
    private Provider<Preference<Boolean>> provideLaunchPreferenceProvider;
    /**
     * The HTTP client and Gson below depend only on the module, so they have no ordering
     * constraint against the context chain. Retrofit needs both.
     */
    private Provider<OkHttpClient> provideOkHttpProvider;
    private Provider<Gson> provideGsonProvider;
    private Provider<Retrofit> providesRetrofitProvider;
    /**
     * Endpoint derived from the cached Retrofit. It is used by the Cities, SearchCities and Main
     * view models and by two services.
     */
    private Provider<Endpoint> provideEndpointProvider;
    /**
     * Integer preference from the RxSharedPreferences. In this class only the MainActivity view
     * model receives it.
     */
    private Provider<Preference<Integer>> provideUserAllowLocationPreferenceProvider;
    /**
     * Days is derived from local storage. The most widely injected object here: three widgets and
     * layouts, one view holder, two services, one fragment and several view models read it.
     */
    private Provider<Days> provideDaysProvider;
    private Provider<Preference<String>> provideUserLastLocationProvider;
    /**
     * LocationManager obtained through the module from the context. In this class only
     * LocationChangedService receives it.
     */
    private Provider<LocationManager> provideLocationManagerProvider;
    /**
     * From here to the end of the field list, each provider returns a brand-new child builder on
     * every get() and never caches it. As a result each injected object gets its own child
     * component and its own screen-level instances.
     */
    private Provider<SoundsActivityComponent.Builder> soundsActivityComponentBuilderProvider;
    private Provider<CitiesActivityComponent.Builder> citiesActivityComponentBuilderProvider;
    private Provider<SettingsActivityComponent.Builder> settingsActivityComponentBuilderProvider;
    private Provider<SearchCitiesActivityComponent.Builder> searchCitiesActivityComponentBuilderProvider;
    private Provider<TimeChoiceActivityComponent.Builder> timeChoiceActivityComponentBuilderProvider;
    private Provider<MainActivityComponent.Builder> mainActivityComponentBuilderProvider;
    private Provider<CalculationMethodsActivityComponent.Builder> calculationMethodsActivityComponentBuilderProvider;
    /**
     * Builder providers for the two widget receivers. Their child components hold no providers of
     * their own and only copy root singletons into the receiver.
     */
    private Provider<FastWidgetProviderComponent.Builder> fastWidgetProviderComponentBuilderProvider;
    private Provider<PrayerWidgetProviderComponent.Builder> prayerWidgetProviderComponentBuilderProvider;
    /**
     * Builder providers for the three services. They are dispatched through the service map built
     * further down.
     */
    private Provider<LocationChangedServiceComponent.Builder> locationChangedServiceComponentBuilderProvider;
    private Provider<DispatchIntentServiceComponent.Builder> dispatchIntentServiceComponentBuilderProvider;
    private Provider<RegistrationIntentServiceComponent.Builder> registrationIntentServiceComponentBuilderProvider;
    /**
     * Builder providers for the three support-library fragments. These are the only fragments
     * registered; the framework fragment map is empty.
     */
    private Provider<TimeForDayFragmentComponent.Builder> timeForDayFragmentComponentBuilderProvider;
    private Provider<TimeForCityFragmentComponent.Builder> timeForCityFragmentComponentBuilderProvider;
    private Provider<LocationFragmentComponent.Builder> locationFragmentComponentBuilderProvider;
    /**
     * Builder providers for the two custom layouts and the view holder. They are dispatched
     * through the view and view holder maps that FiveAdhansApplication declares itself.
     */
    private Provider<TimeContainerLayoutComponent.Builder> timeContainerLayoutComponentBuilderProvider;
    private Provider<TimedConstraintLayoutComponent.Builder> timedConstraintLayoutComponentBuilderProvider;
    private Provider<CitiesViewHolderComponent.Builder> citiesViewHolderComponentBuilderProvider;
    /**
     * Builder providers for the three preference widgets, each of whose child components injects
     * only the DataSender.
     */
    private Provider<FeedbackPreferenceComponent.Builder> feedbackPreferenceComponentBuilderProvider;
    private Provider<ActionPreferenceComponent.Builder> actionPreferenceComponentBuilderProvider;
    private Provider<TitlePreferenceComponent.Builder> titlePreferenceComponentBuilderProvider;

    /**
     * Called only from Builder.build, after the module has been defaulted and the application
     * checked. All wiring is done in initialize, so every field is set before the component is
     * returned.
     */
    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Entry point for creating the graph. The caller must call application(...) before build(), or
     * build() throws IllegalStateException. The return type is the interface, so callers never see
     * the private Builder class.
     */
    public static AppComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Maps each of the seven activity classes to the provider of its child builder. Each builder
     * is an AndroidInjector.Factory for its activity, and the raw Provider cast lets the typed
     * field fit the map's value type. A new map is made on every call, with a size hint of 7
     * matching the seven put calls.
     */
    private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> getActivityInjectorFactories() {
        return MapBuilder.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>newMapBuilder(7)
                .put(TimeChoiceActivity.class, (Provider) timeChoiceActivityComponentBuilderProvider)
                .put(SettingsActivity.class, (Provider) settingsActivityComponentBuilderProvider)
                .put(SoundsActivity.class, (Provider) soundsActivityComponentBuilderProvider)
                .put(SearchCitiesActivity.class, (Provider) searchCitiesActivityComponentBuilderProvider)
                .put(MainActivity.class, (Provider) mainActivityComponentBuilderProvider)
                .put(CitiesActivity.class, (Provider) citiesActivityComponentBuilderProvider)
                .put(CalculationMethodsActivity.class, (Provider) calculationMethodsActivityComponentBuilderProvider)
                .build();
    }

    /**
     * Wraps the activity map in a dispatcher. Each call makes a new dispatcher, but all of them
     * share the same builder-provider fields. The dispatcher looks up the instance's runtime
     * class, so an activity class not listed in the map finds no factory.
     */
    private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getActivityInjectorFactories());
    }

    /**
     * Two widget receivers, sized 2 to match the two entries. A broadcast receiver of any other
     * class has no factory here.
     */
    private Map<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>> getBroadcastReceiverInjectorFactories() {
        return MapBuilder.<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>newMapBuilder(2)
                .put(FastWidgetProvider.class, (Provider) fastWidgetProviderComponentBuilderProvider)
                .put(PrayerWidgetProvider.class, (Provider) prayerWidgetProviderComponentBuilderProvider)
                .build();
    }

    /**
     * Each call builds a fresh dispatcher over a fresh map. It is stored once on the application
     * during inject.
     */
    private DispatchingAndroidInjector<BroadcastReceiver> getDispatchingAndroidInjectorOfBroadcastReceiver() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getBroadcastReceiverInjectorFactories());
    }

    /**
     * Framework (android.app) fragments get a dispatcher over an empty map, so a request to inject
     * any framework fragment finds no factory. The three fragments wired in this class are
     * registered in the support-library map instead.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
    }

    /**
     * Three services, sized 3 to match the three entries. Each maps to a builder whose child
     * component copies root singletons into the service.
     */
    private Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>> getServiceInjectorFactories() {
        return MapBuilder.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>newMapBuilder(3)
                .put(DispatchIntentService.class, (Provider) dispatchIntentServiceComponentBuilderProvider)
                .put(RegistrationIntentService.class, (Provider) registrationIntentServiceComponentBuilderProvider)
                .put(LocationChangedService.class, (Provider) locationChangedServiceComponentBuilderProvider)
                .build();
    }

    /**
     * Dispatcher for services, built on demand from the map above.
     */
    private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getServiceInjectorFactories());
    }

    /**
     * Content providers also get an empty map, so as with framework fragments no content provider
     * class can be injected through this dispatcher.
     */
    private DispatchingAndroidInjector<ContentProvider> getDispatchingAndroidInjectorOfContentProvider() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends ContentProvider>, Provider<AndroidInjector.Factory<? extends ContentProvider>>>emptyMap());
    }

    /**
     * Three support-library fragments. This map is rebuilt not only for the application but also
     * each time an activity or fragment child component injects, since those call the
     * support-fragment getter too.
     */
    private Map<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>> getSupportFragmentInjectorFactories() {
        return MapBuilder.<Class<? extends android.support.v4.app.Fragment>, Provider<AndroidInjector.Factory<? extends android.support.v4.app.Fragment>>>newMapBuilder(3)
                .put(LocationFragment.class, (Provider) locationFragmentComponentBuilderProvider)
                .put(TimeForCityFragment.class, (Provider) timeForCityFragmentComponentBuilderProvider)
                .put(TimeForDayFragment.class, (Provider) timeForDayFragmentComponentBuilderProvider)
                .build();
    }

    /**
     * Each activity and fragment receives its own dispatcher instance from here, but the builders
     * it hands out still come from the root's shared provider fields.
     */
    private DispatchingAndroidInjector<android.support.v4.app.Fragment> getDispatchingAndroidInjectorOfSupportFragment() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getSupportFragmentInjectorFactories());
    }

    /**
     * Two custom layouts. The setter that stores this dispatcher belongs to FiveAdhansApplication,
     * not to the dagger.android base class.
     */
    private Map<Class<? extends View>, Provider<AndroidInjector.Factory<? extends View>>> getViewInjectorFactories() {
        return MapBuilder.<Class<? extends View>, Provider<AndroidInjector.Factory<? extends View>>>newMapBuilder(2)
                .put(TimedConstraintLayout.class, (Provider) timedConstraintLayoutComponentBuilderProvider)
                .put(TimeContainerLayout.class, (Provider) timeContainerLayoutComponentBuilderProvider)
                .build();
    }

    /**
     * Dispatcher for custom views, stored on the application through its own injector.
     */
    private DispatchingAndroidInjector<View> getDispatchingAndroidInjectorOfView() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getViewInjectorFactories());
    }

    /**
     * A single entry, so a one-entry map from Collections.singletonMap is used instead of
     * MapBuilder. The singleton map cannot be changed after creation.
     */
    private Map<Class<? extends RecyclerView.ViewHolder>, Provider<AndroidInjector.Factory<? extends RecyclerView.ViewHolder>>> getViewHolderInjectorFactories() {
        return Collections.<Class<? extends RecyclerView.ViewHolder>, Provider<AndroidInjector.Factory<? extends RecyclerView.ViewHolder>>>singletonMap(CitiesViewHolder.class, (Provider) citiesViewHolderComponentBuilderProvider);
    }

    /**
     * Dispatcher for view holders, wrapping the one-entry map above.
     */
    private DispatchingAndroidInjector<RecyclerView.ViewHolder> getDispatchingAndroidInjectorOfViewHolder() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getViewHolderInjectorFactories());
    }

    /**
     * Three preference widgets. The TitlePreferenceCategory key pairs with the
     * TitlePreferenceComponent builder, so the component's name does not follow the widget's class
     * name.
     */
    private Map<Class<? extends android.support.v7.preference.Preference>, Provider<AndroidInjector.Factory<? extends android.support.v7.preference.Preference>>> getPreferenceInjectorFactories() {
        return MapBuilder.<Class<? extends android.support.v7.preference.Preference>, Provider<AndroidInjector.Factory<? extends android.support.v7.preference.Preference>>>newMapBuilder(3)
                .put(FeedbackPreference.class, (Provider) feedbackPreferenceComponentBuilderProvider)
                .put(ActionPreference.class, (Provider) actionPreferenceComponentBuilderProvider)
                .put(TitlePreferenceCategory.class, (Provider) titlePreferenceComponentBuilderProvider)
                .build();
    }

    /**
     * Dispatcher for preferences, stored on the application through FiveAdhansApplication's own
     * injector.
     */
    private DispatchingAndroidInjector<android.support.v7.preference.Preference> getDispatchingAndroidInjectorOfPreference() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(getPreferenceInjectorFactories());
    }

    /**
     * Sets every provider field in dependency order. The builder providers come first because they
     * take no inputs and only create a builder when get() is called. The app-level chain then
     * starts from the application instance. Each factory captures the provider objects it is given
     * when it is created, so a dependency's field must already be assigned before a dependent is
     * built. If the order were swapped, the dependent would capture null and fail on first use.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Anonymous provider whose get() returns a new builder each call. Because it is created
        // inside an instance method, the builder is bound to this root, and the child component it
        // builds can read the root's fields.
        this.soundsActivityComponentBuilderProvider = new Provider<SoundsActivityComponent.Builder>() {
            @Override
            public SoundsActivityComponent.Builder get() {
                return new SoundsActivityComponentBuilder();
            }
        };
        this.citiesActivityComponentBuilderProvider = new Provider<CitiesActivityComponent.Builder>() {
            @Override
            public CitiesActivityComponent.Builder get() {
                return new CitiesActivityComponentBuilder();
            }
        };
        this.settingsActivityComponentBuilderProvider = new Provider<SettingsActivityComponent.Builder>() {
            @Override
            public SettingsActivityComponent.Builder get() {
                return new SettingsActivityComponentBuilder();
            }
        };
        this.searchCitiesActivityComponentBuilderProvider = new Provider<SearchCitiesActivityComponent.Builder>() {
            @Override
            public SearchCitiesActivityComponent.Builder get() {
                return new SearchCitiesActivityComponentBuilder();
            }
        };
        this.timeChoiceActivityComponentBuilderProvider = new Provider<TimeChoiceActivityComponent.Builder>() {
            @Override
            public TimeChoiceActivityComponent.Builder get() {
                return new TimeChoiceActivityComponentBuilder();
            }
        };
        this.mainActivityComponentBuilderProvider = new Provider<MainActivityComponent.Builder>() {
            @Override
            public MainActivityComponent.Builder get() {
                return new MainActivityComponentBuilder();
            }
        };
        this.calculationMethodsActivityComponentBuilderProvider = new Provider<CalculationMethodsActivityComponent.Builder>() {
            @Override
            public CalculationMethodsActivityComponent.Builder get() {
                return new CalculationMethodsActivityComponentBuilder();
            }
        };
        // The receiver builders have no module field, so these providers only create an empty
        // builder awaiting its seed.
        this.fastWidgetProviderComponentBuilderProvider = new Provider<FastWidgetProviderComponent.Builder>() {
            @Override
            public FastWidgetProviderComponent.Builder get() {
                return new FastWidgetProviderComponentBuilder();
            }
        };
        this.prayerWidgetProviderComponentBuilderProvider = new Provider<PrayerWidgetProviderComponent.Builder>() {
            @Override
            public PrayerWidgetProviderComponent.Builder get() {
                return new PrayerWidgetProviderComponentBuilder();
            }
        };
        // Service builders are created the same way. The dispatcher seeds each one with the
        // running service before building.
        this.locationChangedServiceComponentBuilderProvider = new Provider<LocationChangedServiceComponent.Builder>() {
            @Override
            public LocationChangedServiceComponent.Builder get() {
                return new LocationChangedServiceComponentBuilder();
            }
        };
        this.dispatchIntentServiceComponentBuilderProvider = new Provider<DispatchIntentServiceComponent.Builder>() {
            @Override
            public DispatchIntentServiceComponent.Builder get() {
                return new DispatchIntentServiceComponentBuilder();
            }
        };
        this.registrationIntentServiceComponentBuilderProvider = new Provider<RegistrationIntentServiceComponent.Builder>() {
            @Override
            public RegistrationIntentServiceComponent.Builder get() {
                return new RegistrationIntentServiceComponentBuilder();
            }
        };
        // Fragment builders carry a module that build() creates on demand. Each get() still gives
        // a new, unseeded builder.
        this.timeForDayFragmentComponentBuilderProvider = new Provider<TimeForDayFragmentComponent.Builder>() {
            @Override
            public TimeForDayFragmentComponent.Builder get() {
                return new TimeForDayFragmentComponentBuilder();
            }
        };
        this.timeForCityFragmentComponentBuilderProvider = new Provider<TimeForCityFragmentComponent.Builder>() {
            @Override
            public TimeForCityFragmentComponent.Builder get() {
                return new TimeForCityFragmentComponentBuilder();
            }
        };
        this.locationFragmentComponentBuilderProvider = new Provider<LocationFragmentComponent.Builder>() {
            @Override
            public LocationFragmentComponent.Builder get() {
                return new LocationFragmentComponentBuilder();
            }
        };
        // Layout builders, like the receiver ones, have no module and exist only to check the seed
        // and build a stateless child.
        this.timeContainerLayoutComponentBuilderProvider = new Provider<TimeContainerLayoutComponent.Builder>() {
            @Override
            public TimeContainerLayoutComponent.Builder get() {
                return new TimeContainerLayoutComponentBuilder();
            }
        };
        this.timedConstraintLayoutComponentBuilderProvider = new Provider<TimedConstraintLayoutComponent.Builder>() {
            @Override
            public TimedConstraintLayoutComponent.Builder get() {
                return new TimedConstraintLayoutComponentBuilder();
            }
        };
        // View holder builder provider. Every holder that is injected gets its own builder and
        // child component.
        this.citiesViewHolderComponentBuilderProvider = new Provider<CitiesViewHolderComponent.Builder>() {
            @Override
            public CitiesViewHolderComponent.Builder get() {
                return new CitiesViewHolderComponentBuilder();
            }
        };
        // The three preference builder providers follow the same pattern, each building a child
        // that injects only the DataSender.
        this.feedbackPreferenceComponentBuilderProvider = new Provider<FeedbackPreferenceComponent.Builder>() {
            @Override
            public FeedbackPreferenceComponent.Builder get() {
                return new FeedbackPreferenceComponentBuilder();
            }
        };
        this.actionPreferenceComponentBuilderProvider = new Provider<ActionPreferenceComponent.Builder>() {
            @Override
            public ActionPreferenceComponent.Builder get() {
                return new ActionPreferenceComponentBuilder();
            }
        };
        this.titlePreferenceComponentBuilderProvider = new Provider<TitlePreferenceComponent.Builder>() {
            @Override
            public TitlePreferenceComponent.Builder get() {
                return new TitlePreferenceComponentBuilder();
            }
        };
        // The only app-level provider not wrapped in DoubleCheck. It already returns the single
        // Application stored on the Builder.
        this.applicationProvider = InstanceFactory.create(builder.application);
        // DoubleCheck runs the wrapped factory at most once per root component. The first get()
        // builds the Context from the application, and every later get() returns that same object.
        this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(builder.appModule, applicationProvider));
        // The data sender depends only on the context, so it can be created as soon as the context
        // provider exists.
        this.provideDataSenderProvider = DoubleCheck.provider(AppModule_ProvideDataSenderFactory.create(builder.appModule, provideContextProvider));
        // Must come before the schedule manager, the launch preference, the location preference
        // and the last-location preference, all of which capture this provider.
        this.provideSharedPreferenceProvider = DoubleCheck.provider(AppModule_ProvideSharedPreferenceFactory.create(builder.appModule, provideContextProvider));
        // Needs both the context and the RxSharedPreferences, so both fields were assigned above
        // this line.
        this.provideScheduleManagerProvider = DoubleCheck.provider(AppModule_ProvideScheduleManagerFactory.create(builder.appModule, provideContextProvider, provideSharedPreferenceProvider));
        // Must come before local storage, which takes this preference as an input.
        this.provideLaunchPreferenceProvider = DoubleCheck.provider(AppModule_ProvideLaunchPreferenceFactory.create(builder.appModule, provideSharedPreferenceProvider));
        // Local storage captures the context and launch preference providers. Worked example: on a
        // fresh root, the first get() creates the context, then the RxSharedPreferences, then the
        // launch preference, then the storage, so four objects in total.
        this.privateLocalStorageProvider = DoubleCheck.provider(AppModule_PrivateLocalStorageFactory.create(builder.appModule, provideContextProvider, provideLaunchPreferenceProvider));
        // The HTTP client takes only the module. Its position only has to come before Retrofit.
        this.provideOkHttpProvider = DoubleCheck.provider(AppModule_ProvideOkHttpFactory.create(builder.appModule));
        // Gson also takes only the module and must come before Retrofit.
        this.provideGsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create(builder.appModule));
        // Retrofit captures the client and Gson providers. Worked example: the first
        // provideEndpointProvider.get() calls this provider, which gets the client and Gson, so
        // three objects plus the endpoint are created. A second endpoint get() returns the cached
        // endpoint without reaching Retrofit.
        this.providesRetrofitProvider = DoubleCheck.provider(AppModule_ProvidesRetrofitFactory.create(builder.appModule, provideOkHttpProvider, provideGsonProvider));
        // Endpoint derived from the cached Retrofit.
        this.provideEndpointProvider = DoubleCheck.provider(AppModule_ProvideEndpointFactory.create(builder.appModule, providesRetrofitProvider));
        // Integer preference from the RxSharedPreferences, captured later only by the MainActivity
        // child component.
        this.provideUserAllowLocationPreferenceProvider = DoubleCheck.provider(AppModule_ProvideUserAllowLocationPreferenceFactory.create(builder.appModule, provideSharedPreferenceProvider));
        // Days depends on local storage. Worked example: on a fresh root its first get() creates
        // the context, RxSharedPreferences, launch preference, local storage and then Days, so
        // five objects in that order.
        this.provideDaysProvider = DoubleCheck.provider(AppModule_ProvideDaysFactory.create(builder.appModule, privateLocalStorageProvider));
        // String preference read from the RxSharedPreferences.
        this.provideUserLastLocationProvider = DoubleCheck.provider(AppModule_ProvideUserLastLocationFactory.create(builder.appModule, provideSharedPreferenceProvider));
        // Last app-level provider. Only LocationChangedService's child component reads it.
        this.provideLocationManagerProvider = DoubleCheck.provider(AppModule_ProvideLocationManagerFactory.create(builder.appModule, provideContextProvider));
    }

    /**
     * Public injection entry required by AppComponent. It must run before the application can
     * serve any dispatch request, since the dispatchers are stored on it here.
     */
    @Override
    public void inject(FiveAdhansApplication app) {
        injectFiveAdhansApplication(app);
    }

    /**
     * Stores a freshly built dispatcher for each kind of object on the application. The five
     * dagger.android base fields are set first, then injectSetInjected calls the base class's
     * setInjected hook. Next comes the support-fragment dispatcher, then the three dispatchers
     * declared by FiveAdhansApplication. Calling inject again replaces the dispatchers with
     * equivalent new ones, while the app-level singletons stay the same because they live in the
     * provider fields.
     */
    private FiveAdhansApplication injectFiveAdhansApplication(FiveAdhansApplication instance) {
        DaggerApplication_MembersInjector.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
        DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
        DaggerApplication_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        DaggerApplication_MembersInjector.injectServiceInjector(instance, getDispatchingAndroidInjectorOfService());
        DaggerApplication_MembersInjector.injectContentProviderInjector(instance, getDispatchingAndroidInjectorOfContentProvider());
        DaggerApplication_MembersInjector.injectSetInjected(instance);
        // Fully qualified because this class name is the same as the imported dagger.android
        // injector. This one sets the support-library fragment field.
        dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
        // These three setters belong to FiveAdhansApplication, which adds views, view holders and
        // preferences as injectable kinds beyond those dagger.android itself supports.
        FiveAdhansApplication_MembersInjector.injectViewInjector(instance, getDispatchingAndroidInjectorOfView());
        FiveAdhansApplication_MembersInjector.injectViewHolderInjector(instance, getDispatchingAndroidInjectorOfViewHolder());
        FiveAdhansApplication_MembersInjector.injectPreferenceInjector(instance, getDispatchingAndroidInjectorOfPreference());
        return instance;
    }

    /**
     * Child builder handed out by soundsActivityComponentBuilderProvider. As an
     * AndroidInjector.Factory it is used by calling seedInstance with the activity and then build.
     * build fills in a default module, requires the seed and returns a child component that reads
     * this builder's state.
     */
    private final class SoundsActivityComponentBuilder extends SoundsActivityComponent.Builder {
        private SoundsActivityModule soundsActivityModule;

        private SoundsActivity seedInstance;

        @Override
        public SoundsActivityComponent build() {
            // No code in this class assigns the module field apart from this line, so build always
            // uses a newly constructed module.
            if (this.soundsActivityModule == null) {
                this.soundsActivityModule = new SoundsActivityModule();
            }
            // Reached only if build runs without any seedInstance call. The exception message is
            // the activity's canonical class name followed by "must be set".
            if (this.seedInstance == null) {
                throw new IllegalStateException(SoundsActivity.class.getCanonicalName() + " must be set");
            }
            return new SoundsActivityComponentImpl(this);
        }

        @Override
        public void seedInstance(SoundsActivity instance) {
            // Preconditions.checkNotNull rejects a null activity at seeding time. Because of this,
            // the null check in build only fires when seedInstance was never called at all.
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Same seed-then-build contract as the Sounds builder, for CitiesActivity with its own module.
     */
    private final class CitiesActivityComponentBuilder extends CitiesActivityComponent.Builder {
        private CitiesActivityModule citiesActivityModule;

        private CitiesActivity seedInstance;

        @Override
        public CitiesActivityComponent build() {
            // Defaults the module, since nothing else in this class sets it.
            if (this.citiesActivityModule == null) {
                this.citiesActivityModule = new CitiesActivityModule();
            }
            if (this.seedInstance == null) {
                throw new IllegalStateException(CitiesActivity.class.getCanonicalName() + " must be set");
            }
            return new CitiesActivityComponentImpl(this);
        }

        @Override
        public void seedInstance(CitiesActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for SettingsActivity's child component. It requires the seed and defaults the
     * module.
     */
    private final class SettingsActivityComponentBuilder extends SettingsActivityComponent.Builder {
        private SettingsActivityModule settingsActivityModule;

        private SettingsActivity seedInstance;

        @Override
        public SettingsActivityComponent build() {
            if (this.settingsActivityModule == null) {
                this.settingsActivityModule = new SettingsActivityModule();
            }
            if (this.seedInstance == null) {
                throw new IllegalStateException(SettingsActivity.class.getCanonicalName() + " must be set");
            }
            return new SettingsActivityComponentImpl(this);
        }

        @Override
        public void seedInstance(SettingsActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for SearchCitiesActivity's child component. It follows the same null rules: null is
     * rejected on seed, and a missing seed fails on build.
     */
    private final class SearchCitiesActivityComponentBuilder extends SearchCitiesActivityComponent.Builder {
        private SearchCitiesActivityModule searchCitiesActivityModule;

        private SearchCitiesActivity seedInstance;

        @Override
        public SearchCitiesActivityComponent build() {
            if (this.searchCitiesActivityModule == null) {
                this.searchCitiesActivityModule = new SearchCitiesActivityModule();
            }
            if (this.seedInstance == null) {
                throw new IllegalStateException(SearchCitiesActivity.class.getCanonicalName() + " must be set");
            }
            return new SearchCitiesActivityComponentImpl(this);
        }

        @Override
        public void seedInstance(SearchCitiesActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for TimeChoiceActivity's child component, with the same module default and seed
     * check.
     */
    private final class TimeChoiceActivityComponentBuilder extends TimeChoiceActivityComponent.Builder {
        private TimeChoiceActivityModule timeChoiceActivityModule;

        private TimeChoiceActivity seedInstance;

        @Override
        public TimeChoiceActivityComponent build() {
            if (this.timeChoiceActivityModule == null) {
                this.timeChoiceActivityModule = new TimeChoiceActivityModule();
            }
            if (this.seedInstance == null) {
                throw new IllegalStateException(TimeChoiceActivity.class.getCanonicalName() + " must be set");
            }
            return new TimeChoiceActivityComponentImpl(this);
        }

        @Override
        public void seedInstance(TimeChoiceActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for MainActivity's child component. A new builder, and therefore a new child graph,
     * is made for each MainActivity that is injected.
     */
    private final class MainActivityComponentBuilder extends MainActivityComponent.Builder {
        private MainActivityModule mainActivityModule;

        private MainActivity seedInstance;

        @Override
        public MainActivityComponent build() {
            if (this.mainActivityModule == null) {
                this.mainActivityModule = new MainActivityModule();
            }
            if (this.seedInstance == null) {
                throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
            }
            return new MainActivityComponentImpl(this);
        }

        @Override
        public void seedInstance(MainActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for CalculationMethodsActivity's child component, with the same module default and
     * seed check.
     */
    private final class CalculationMethodsActivityComponentBuilder extends CalculationMethodsActivityComponent.Builder {
        private CalculationMethodsActivityModule calculationMethodsActivityModule;

        private CalculationMethodsActivity seedInstance;

        @Override
        public CalculationMethodsActivityComponent build() {
            if (this.calculationMethodsActivityModule == null) {
                this.calculationMethodsActivityModule = new CalculationMethodsActivityModule();
            }
            if (this.seedInstance == null) {
                throw new IllegalStateException(CalculationMethodsActivity.class.getCanonicalName() + " must be set");
            }
            return new CalculationMethodsActivityComponentImpl(this);
        }

        @Override
        public void seedInstance(CalculationMethodsActivity instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder with no module, holding only the seed. The built child ignores the seed, but build
     * still refuses to run without one, which keeps the same contract as the other builders.
     */
    private final class FastWidgetProviderComponentBuilder extends FastWidgetProviderComponent.Builder {
        private FastWidgetProvider seedInstance;

        @Override
        public FastWidgetProviderComponent build() {
            if (this.seedInstance == null) {
                throw new IllegalStateException(FastWidgetProvider.class.getCanonicalName() + " must be set");
            }
            return new FastWidgetProviderComponentImpl(this);
        }

        @Override
        public void seedInstance(FastWidgetProvider instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for PrayerWidgetProvider. It only checks the seed is present before building the
     * stateless child.
     */
    private final class PrayerWidgetProviderComponentBuilder extends PrayerWidgetProviderComponent.Builder {
        private PrayerWidgetProvider seedInstance;

        @Override
        public PrayerWidgetProviderComponent build() {
            if (this.seedInstance == null) {
                throw new IllegalStateException(PrayerWidgetProvider.class.getCanonicalName() + " must be set");
            }
            return new PrayerWidgetProviderComponentImpl(this);
        }

        @Override
        public void seedInstance(PrayerWidgetProvider instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for LocationChangedService. A missing seed makes build throw IllegalStateException.
     */
    private final class LocationChangedServiceComponentBuilder extends LocationChangedServiceComponent.Builder {
        private LocationChangedService seedInstance;

        @Override
        public LocationChangedServiceComponent build() {
            if (this.seedInstance == null) {
                throw new IllegalStateException(LocationChangedService.class.getCanonicalName() + " must be set");
            }
            return new LocationChangedServiceComponentImpl(this);
        }

        @Override
        public void seedInstance(LocationChangedService instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for DispatchIntentService, following the same seed-only pattern.
     */
    private final class DispatchIntentServiceComponentBuilder extends DispatchIntentServiceComponent.Builder {
        private DispatchIntentService seedInstance;

        @Override
        public DispatchIntentServiceComponent build() {
            if (this.seedInstance == null) {
                throw new IllegalStateException(DispatchIntentService.class.getCanonicalName() + " must be set");
            }
            return new DispatchIntentServiceComponentImpl(this);
        }

        @Override
        public void seedInstance(DispatchIntentService instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for RegistrationIntentService, following the same seed-only pattern.
     */
    private final class RegistrationIntentServiceComponentBuilder extends RegistrationIntentServiceComponent.Builder {
        private RegistrationIntentService seedInstance;

        @Override
        public RegistrationIntentServiceComponent build() {
            if (this.seedInstance == null) {
                throw new IllegalStateException(RegistrationIntentService.class.getCanonicalName() + " must be set");
            }
            return new RegistrationIntentServiceComponentImpl(this);
        }

        @Override
        public void seedInstance(RegistrationIntentService instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Fragment builder with a module that is defaulted in build, in the same way as the activity
     * builders.
     */
    private final class TimeForDayFragmentComponentBuilder extends TimeForDayFragmentComponent.Builder {
        private TimeForDayFragmentModule timeForDayFragmentModule;

        private TimeForDayFragment seedInstance;

        @Override
        public TimeForDayFragmentComponent build() {
            if (this.timeForDayFragmentModule == null) {
                this.timeForDayFragmentModule = new TimeForDayFragmentModule();
            }
            if (this.seedInstance == null) {
                throw new IllegalStateException(TimeForDayFragment.class.getCanonicalName() + " must be set");
            }
            return new TimeForDayFragmentComponentImpl(this);
        }

        @Override
        public void seedInstance(TimeForDayFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for TimeForCityFragment's child component. It defaults the module and requires the
     * seed.
     */
    private final class TimeForCityFragmentComponentBuilder extends TimeForCityFragmentComponent.Builder {
        private TimeForCityFragmentModule timeForCityFragmentModule;

        private TimeForCityFragment seedInstance;

        @Override
        public TimeForCityFragmentComponent build() {
            if (this.timeForCityFragmentModule == null) {
                this.timeForCityFragmentModule = new TimeForCityFragmentModule();
            }
            if (this.seedInstance == null) {
                throw new IllegalStateException(TimeForCityFragment.class.getCanonicalName() + " must be set");
            }
            return new TimeForCityFragmentComponentImpl(this);
        }

        @Override
        public void seedInstance(TimeForCityFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for LocationFragment's child component. It defaults the module and requires the
     * seed.
     */
    private final class LocationFragmentComponentBuilder extends LocationFragmentComponent.Builder {
        private LocationFragmentModule locationFragmentModule;

        private LocationFragment seedInstance;

        @Override
        public LocationFragmentComponent build() {
            if (this.locationFragmentModule == null) {
                this.locationFragmentModule = new LocationFragmentModule();
            }
            if (this.seedInstance == null) {
                throw new IllegalStateException(LocationFragment.class.getCanonicalName() + " must be set");
            }
            return new LocationFragmentComponentImpl(this);
        }

        @Override
        public void seedInstance(LocationFragment instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for TimeContainerLayout, which needs only the seed.
     */
    private final class TimeContainerLayoutComponentBuilder extends TimeContainerLayoutComponent.Builder {
        private TimeContainerLayout seedInstance;

        @Override
        public TimeContainerLayoutComponent build() {
            if (this.seedInstance == null) {
                throw new IllegalStateException(TimeContainerLayout.class.getCanonicalName() + " must be set");
            }
            return new TimeContainerLayoutComponentImpl(this);
        }

        @Override
        public void seedInstance(TimeContainerLayout instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for TimedConstraintLayout, which needs only the seed.
     */
    private final class TimedConstraintLayoutComponentBuilder extends TimedConstraintLayoutComponent.Builder {
        private TimedConstraintLayout seedInstance;

        @Override
        public TimedConstraintLayoutComponent build() {
            if (this.seedInstance == null) {
                throw new IllegalStateException(TimedConstraintLayout.class.getCanonicalName() + " must be set");
            }
            return new TimedConstraintLayoutComponentImpl(this);
        }

        @Override
        public void seedInstance(TimedConstraintLayout instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for CitiesViewHolder. Each holder that is injected gets a new builder and child.
     */
    private final class CitiesViewHolderComponentBuilder extends CitiesViewHolderComponent.Builder {
        private CitiesViewHolder seedInstance;

        @Override
        public CitiesViewHolderComponent build() {
            if (this.seedInstance == null) {
                throw new IllegalStateException(CitiesViewHolder.class.getCanonicalName() + " must be set");
            }
            return new CitiesViewHolderComponentImpl(this);
        }

        @Override
        public void seedInstance(CitiesViewHolder instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for FeedbackPreference, which needs only the seed.
     */
    private final class FeedbackPreferenceComponentBuilder extends FeedbackPreferenceComponent.Builder {
        private FeedbackPreference seedInstance;

        @Override
        public FeedbackPreferenceComponent build() {
            if (this.seedInstance == null) {
                throw new IllegalStateException(FeedbackPreference.class.getCanonicalName() + " must be set");
            }
            return new FeedbackPreferenceComponentImpl(this);
        }

        @Override
        public void seedInstance(FeedbackPreference instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Builder for ActionPreference, which needs only the seed.
     */
    private final class ActionPreferenceComponentBuilder extends ActionPreferenceComponent.Builder {
        private ActionPreference seedInstance;

        @Override
        public ActionPreferenceComponent build() {
            if (this.seedInstance == null) {
                throw new IllegalStateException(ActionPreference.class.getCanonicalName() + " must be set");
            }
            return new ActionPreferenceComponentImpl(this);
        }

        @Override
        public void seedInstance(ActionPreference instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * The seed type is TitlePreferenceCategory, even though the component interface is
     * TitlePreferenceComponent.
     */
    private final class TitlePreferenceComponentBuilder extends TitlePreferenceComponent.Builder {
        private TitlePreferenceCategory seedInstance;

        @Override
        public TitlePreferenceComponent build() {
            if (this.seedInstance == null) {
                throw new IllegalStateException(TitlePreferenceCategory.class.getCanonicalName() + " must be set");
            }
            return new TitlePreferenceComponentImpl(this);
        }

        @Override
        public void seedInstance(TitlePreferenceCategory instance) {
            this.seedInstance = Preconditions.checkNotNull(instance);
        }
    }

    /**
     * Static because it runs before any DaggerAppComponent exists. It keeps the module and the
     * application until build passes itself to the private constructor.
     */
    private static final class Builder implements AppComponent.Builder {
        private AppModule appModule;

        private Application application;

        @Override
        public AppComponent build() {
            // Builder has no method that sets appModule, so build always creates a default
            // AppModule here.
            if (this.appModule == null) {
                this.appModule = new AppModule();
            }
            // Without an application call, build throws IllegalStateException naming the
            // Application class followed by "must be set".
            if (this.application == null) {
                throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }

        /**
         * Returns this so it can be chained with build. A null argument is rejected by
         * checkNotNull, and calling it twice keeps the last application.
         */
        @Override
        public Builder application(Application application) {
            this.application = Preconditions.checkNotNull(application);
            return this;
        }
    }

    /**
     * Child graph for one SoundsActivity. Its DoubleCheck providers cache per instance of this
     * class, so each activity injection gets its own view, view model and binding, while the data
     * sender comes from the root.
     */
    private final class SoundsActivityComponentImpl implements SoundsActivityComponent {
        private Provider<SoundsActivity> seedInstanceProvider;

        private Provider<SoundsActivityView> provideSoundsActivityViewProvider;

        private Provider<SoundsActivityViewModel> provideSoundsActivityViewModelProvider;

        private Provider<ViewDataBinding> provideViewDataBindingProvider;

        private SoundsActivityComponentImpl(SoundsActivityComponentBuilder builder) {
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final SoundsActivityComponentBuilder builder) {
            // Makes the seeded activity available as a provider, so the view and binding factories
            // can read it.
            this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
            // View derived from the activity, cached for this component.
            this.provideSoundsActivityViewProvider = DoubleCheck.provider(SoundsActivityModule_ProvideSoundsActivityViewFactory.create(builder.soundsActivityModule, seedInstanceProvider));
            // The view model receives this component's cached view and the root's shared data
            // sender.
            this.provideSoundsActivityViewModelProvider = DoubleCheck.provider(SoundsActivityModule_ProvideSoundsActivityViewModelFactory.create(builder.soundsActivityModule, provideSoundsActivityViewProvider, provideDataSenderProvider));
            // The binding is derived directly from the activity, not from the view, so creating it
            // does not trigger the view provider.
            this.provideViewDataBindingProvider = DoubleCheck.provider(SoundsActivityModule_ProvideViewDataBindingFactory.create(builder.soundsActivityModule, seedInstanceProvider));
        }

        /**
         * Called by the dispatcher right after build. It fills the activity's injected fields.
         */
        @Override
        public void inject(SoundsActivity activity) {
            injectSoundsActivity(activity);
        }

        /**
         * Sets three fields declared by AbstractActivity in this order: the view model, the
         * binding, then a new support-fragment dispatcher from the root. Getting the view model
         * first creates the view through its provider, and the binding is created on its own
         * get().
         */
        private SoundsActivity injectSoundsActivity(SoundsActivity instance) {
            AbstractActivity_MembersInjector.injectViewModel(instance, provideSoundsActivityViewModelProvider.get());
            AbstractActivity_MembersInjector.injectViewDataBinding(instance, provideViewDataBindingProvider.get());
            AbstractActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
            return instance;
        }
    }

    /**
     * Child graph for one CitiesActivity. Its data set, layout manager, adapter and view model are
     * cached per component and combined with the root's storage, Days, endpoint and data sender.
     */
    private final class CitiesActivityComponentImpl implements CitiesActivityComponent {
        private Provider<CitiesActivity> seedInstanceProvider;

        private Provider<CitiesActivityView> provideCitiesActivityViewProvider;

        private Provider<ObservableList<SelectedCityViewModel>> provideDataSetProvider;

        private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

        private Provider<CitiesAdapter> provideCitiesAdapterProvider;

        private Provider<CitiesActivityViewModel> provideCitiesActivityViewModelProvider;

        private Provider<ViewDataBinding> provideViewDataBindingProvider;

        private CitiesActivityComponentImpl(CitiesActivityComponentBuilder builder) {
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final CitiesActivityComponentBuilder builder) {
            this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
            this.provideCitiesActivityViewProvider = DoubleCheck.provider(CitiesActivityModule_ProvideCitiesActivityViewFactory.create(builder.citiesActivityModule, seedInstanceProvider));
            // The data set takes no inputs, so each CitiesActivity component gets one new list.
            this.provideDataSetProvider = DoubleCheck.provider(CitiesActivityModule_ProvideDataSetFactory.create(builder.citiesActivityModule));
            // The layout manager is built from this component's cached view.
            this.provideLayoutManagerProvider = DoubleCheck.provider(CitiesActivityModule_ProvideLayoutManagerFactory.create(builder.citiesActivityModule, provideCitiesActivityViewProvider));
            // The adapter and the view model both capture provideDataSetProvider. Because it is
            // cached, both receive the same ObservableList instance within one component.
            this.provideCitiesAdapterProvider = DoubleCheck.provider(CitiesActivityModule_ProvideCitiesAdapterFactory.create(builder.citiesActivityModule, provideDataSetProvider));
            // Eight inputs. Worked example: on the first get(), this component creates its view,
            // data set, layout manager and adapter, while the root creates local storage, Days and
            // the endpoint chain only if no earlier injection already did.
            this.provideCitiesActivityViewModelProvider = DoubleCheck.provider(CitiesActivityModule_ProvideCitiesActivityViewModelFactory.create(builder.citiesActivityModule, provideCitiesActivityViewProvider, privateLocalStorageProvider, provideDaysProvider, provideEndpointProvider, provideDataSetProvider, provideLayoutManagerProvider, provideCitiesAdapterProvider, provideDataSenderProvider));
            // Binding from the activity, independent of the view model chain.
            this.provideViewDataBindingProvider = DoubleCheck.provider(CitiesActivityModule_ProvideViewDataBindingFactory.create(builder.citiesActivityModule, seedInstanceProvider));
        }

        @Override
        public void inject(CitiesActivity activity) {
            injectCitiesActivity(activity);
        }

        /**
         * Same three-field order as the other activities. The view model get() builds the whole
         * screen-level chain described above.
         */
        private CitiesActivity injectCitiesActivity(CitiesActivity instance) {
            AbstractActivity_MembersInjector.injectViewModel(instance, provideCitiesActivityViewModelProvider.get());
            AbstractActivity_MembersInjector.injectViewDataBinding(instance, provideViewDataBindingProvider.get());
            AbstractActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
            return instance;
        }
    }

    /**
     * Child graph for one SettingsActivity. Its view model depends only on the view, so no root
     * singleton is read here apart from the support-fragment dispatcher.
     */
    private final class SettingsActivityComponentImpl implements SettingsActivityComponent {
        private Provider<SettingsActivity> seedInstanceProvider;

        private Provider<SettingsActivityView> provideSettingsActivityViewProvider;

        private Provider<SettingsActivityViewModel> provideSettingsActivityViewModelProvider;

        private Provider<ViewDataBinding> provideViewDataBindingProvider;

        private SettingsActivityComponentImpl(SettingsActivityComponentBuilder builder) {
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final SettingsActivityComponentBuilder builder) {
            this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
            this.provideSettingsActivityViewProvider = DoubleCheck.provider(SettingsActivityModule_ProvideSettingsActivityViewFactory.create(builder.settingsActivityModule, seedInstanceProvider));
            // View model built from the cached view alone.
            this.provideSettingsActivityViewModelProvider = DoubleCheck.provider(SettingsActivityModule_ProvideSettingsActivityViewModelFactory.create(builder.settingsActivityModule, provideSettingsActivityViewProvider));
            this.provideViewDataBindingProvider = DoubleCheck.provider(SettingsActivityModule_ProvideViewDataBindingFactory.create(builder.settingsActivityModule, seedInstanceProvider));
        }

        @Override
        public void inject(SettingsActivity activity) {
            injectSettingsActivity(activity);
        }

        /**
         * Sets the view model, then the binding, then the dispatcher, in the same order as the
         * other activity injectors.
         */
        private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
            AbstractActivity_MembersInjector.injectViewModel(instance, provideSettingsActivityViewModelProvider.get());
            AbstractActivity_MembersInjector.injectViewDataBinding(instance, provideViewDataBindingProvider.get());
            AbstractActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
            return instance;
        }
    }

    /**
     * Child graph for one SearchCitiesActivity. It has the same shape as the Cities graph, but its
     * list holds CityEntityViewModel items and it uses a SearchCityAdapter.
     */
    private final class SearchCitiesActivityComponentImpl implements SearchCitiesActivityComponent {
        private Provider<SearchCitiesActivity> seedInstanceProvider;

        private Provider<SearchCitiesActivityView> provideSearchCitiesActivityViewProvider;

        private Provider<ObservableList<CityEntityViewModel>> provideDataSetProvider;

        private Provider<RecyclerView.LayoutManager> provideLayoutManagerProvider;

        private Provider<SearchCityAdapter> provideSearchCityAdapterProvider;

        private Provider<SearchCitiesActivityViewModel> provideSearchCitiesActiviyViewModelProvider;

        private Provider<ViewDataBinding> provideViewDataBindingProvider;

        private SearchCitiesActivityComponentImpl(SearchCitiesActivityComponentBuilder builder) {
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final SearchCitiesActivityComponentBuilder builder) {
            this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
            this.provideSearchCitiesActivityViewProvider = DoubleCheck.provider(SearchCitiesActivityModule_ProvideSearchCitiesActivityViewFactory.create(builder.searchCitiesActivityModule, seedInstanceProvider));
            // One list per component. The adapter and the view model share it.
            this.provideDataSetProvider = DoubleCheck.provider(SearchCitiesActivityModule_ProvideDataSetFactory.create(builder.searchCitiesActivityModule));
            this.provideLayoutManagerProvider = DoubleCheck.provider(SearchCitiesActivityModule_ProvideLayoutManagerFactory.create(builder.searchCitiesActivityModule, provideSearchCitiesActivityViewProvider));
            // The adapter captures the same cached data set that the view model receives.
            this.provideSearchCityAdapterProvider = DoubleCheck.provider(SearchCitiesActivityModule_ProvideSearchCityAdapterFactory.create(builder.searchCitiesActivityModule, provideDataSetProvider));
            // Seven inputs, in the order view, data set, layout manager, adapter, endpoint, local
            // storage, data sender. The last three are root singletons.
            this.provideSearchCitiesActiviyViewModelProvider = DoubleCheck.provider(SearchCitiesActivityModule_ProvideSearchCitiesActiviyViewModelFactory.create(builder.searchCitiesActivityModule, provideSearchCitiesActivityViewProvider, provideDataSetProvider, provideLayoutManagerProvider, provideSearchCityAdapterProvider, provideEndpointProvider, privateLocalStorageProvider, provideDataSenderProvider));
            this.provideViewDataBindingProvider = DoubleCheck.provider(SearchCitiesActivityModule_ProvideViewDataBindingFactory.create(builder.searchCitiesActivityModule, seedInstanceProvider));
        }

        @Override
        public void inject(SearchCitiesActivity activity) {
            injectSearchCitiesActivity(activity);
        }

        /**
         * Fills the AbstractActivity fields in the usual order: view model, binding, dispatcher.
         */
        private SearchCitiesActivity injectSearchCitiesActivity(SearchCitiesActivity instance) {
            AbstractActivity_MembersInjector.injectViewModel(instance, provideSearchCitiesActiviyViewModelProvider.get());
            AbstractActivity_MembersInjector.injectViewDataBinding(instance, provideViewDataBindingProvider.get());
            AbstractActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
            return instance;
        }
    }

    /**
     * Child graph for one TimeChoiceActivity.
     */
    private final class TimeChoiceActivityComponentImpl implements TimeChoiceActivityComponent {
        private Provider<TimeChoiceActivity> seedInstanceProvider;

        private Provider<TimeChoiceActivityView> provideTimeChoiceActivityViewProvider;

        private Provider<TimeChoiceActivityViewModel> provideTimeChoiceActivityViewModelProvider;

        private Provider<ViewDataBinding> provideViewDataBindingProvider;

        private TimeChoiceActivityComponentImpl(TimeChoiceActivityComponentBuilder builder) {
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final TimeChoiceActivityComponentBuilder builder) {
            this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
            this.provideTimeChoiceActivityViewProvider = DoubleCheck.provider(TimeChoiceActivityModule_ProvideTimeChoiceActivityViewFactory.create(builder.timeChoiceActivityModule, seedInstanceProvider));
            // The view model combines this component's view with three root singletons: the data
            // sender, the schedule manager and local storage.
            this.provideTimeChoiceActivityViewModelProvider = DoubleCheck.provider(TimeChoiceActivityModule_ProvideTimeChoiceActivityViewModelFactory.create(builder.timeChoiceActivityModule, provideTimeChoiceActivityViewProvider, provideDataSenderProvider, provideScheduleManagerProvider, privateLocalStorageProvider));
            this.provideViewDataBindingProvider = DoubleCheck.provider(TimeChoiceActivityModule_ProvideViewDataBindingFactory.create(builder.timeChoiceActivityModule, seedInstanceProvider));
        }

        @Override
        public void inject(TimeChoiceActivity activity) {
            injectTimeChoiceActivity(activity);
        }

        /**
         * The view model get() may create the schedule manager and local storage on the root if
         * nothing has asked for them yet.
         */
        private TimeChoiceActivity injectTimeChoiceActivity(TimeChoiceActivity instance) {
            AbstractActivity_MembersInjector.injectViewModel(instance, provideTimeChoiceActivityViewModelProvider.get());
            AbstractActivity_MembersInjector.injectViewDataBinding(instance, provideViewDataBindingProvider.get());
            AbstractActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
            return instance;
        }
    }

    /**
     * Child graph for one MainActivity. Its CityEntity list and pager adapter are cached per
     * component and shared with the view model.
     */
    private final class MainActivityComponentImpl implements MainActivityComponent {
        private Provider<MainActivity> seedInstanceProvider;

        private Provider<MainActivityView> provideMainActivityViewProvider;

        private Provider<ObservableList<CityEntity>> provideDataSetProvider;

        private Provider<TimeForCityPagerAdapter> provideTimeForCityPagerAdapterProvider;

        private Provider<MainActivityViewModel> provideMainActivityViewModelProvider;

        private Provider<ViewDataBinding> provideViewDataBindingProvider;

        private MainActivityComponentImpl(MainActivityComponentBuilder builder) {
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final MainActivityComponentBuilder builder) {
            this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
            this.provideMainActivityViewProvider = DoubleCheck.provider(MainActivityModule_ProvideMainActivityViewFactory.create(builder.mainActivityModule, seedInstanceProvider));
            // A new ObservableList of CityEntity for each MainActivity component.
            this.provideDataSetProvider = DoubleCheck.provider(MainActivityModule_ProvideDataSetFactory.create(builder.mainActivityModule));
            // The pager adapter takes the view, the shared data set and root local storage.
            this.provideTimeForCityPagerAdapterProvider = DoubleCheck.provider(MainActivityModule_ProvideTimeForCityPagerAdapterFactory.create(builder.mainActivityModule, provideMainActivityViewProvider, provideDataSetProvider, privateLocalStorageProvider));
            // Ten inputs. The data set and the pager adapter are the same cached instances the
            // adapter line used, and the rest come from the root: local storage, endpoint, launch
            // and allow-location preferences, schedule manager, Days and data sender.
            this.provideMainActivityViewModelProvider = DoubleCheck.provider(MainActivityModule_ProvideMainActivityViewModelFactory.create(builder.mainActivityModule, provideMainActivityViewProvider, privateLocalStorageProvider, provideDataSetProvider, provideEndpointProvider, provideLaunchPreferenceProvider, provideUserAllowLocationPreferenceProvider, provideScheduleManagerProvider, provideDaysProvider, provideTimeForCityPagerAdapterProvider, provideDataSenderProvider));
            this.provideViewDataBindingProvider = DoubleCheck.provider(MainActivityModule_ProvideViewDataBindingFactory.create(builder.mainActivityModule, seedInstanceProvider));
        }

        @Override
        public void inject(MainActivity activity) {
            injectMainActivity(activity);
        }

        /**
         * Injects the view model, binding and support-fragment dispatcher. The dispatcher is new
         * for this activity but builds fragment children from the root's shared builder providers.
         */
        private MainActivity injectMainActivity(MainActivity instance) {
            AbstractActivity_MembersInjector.injectViewModel(instance, provideMainActivityViewModelProvider.get());
            AbstractActivity_MembersInjector.injectViewDataBinding(instance, provideViewDataBindingProvider.get());
            AbstractActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
            return instance;
        }
    }

    /**
     * Child graph for one CalculationMethodsActivity. Like Settings, its view model depends only
     * on the view.
     */
    private final class CalculationMethodsActivityComponentImpl implements CalculationMethodsActivityComponent {
        private Provider<CalculationMethodsActivity> seedInstanceProvider;

        private Provider<CalculationMethodsActivityView> provideCalculationMethodsActivityViewProvider;

        private Provider<CalculationMethodsActivityViewModel> provideCalculationMethodsActivityViewModelProvider;

        private Provider<ViewDataBinding> provideViewDataBindingProvider;

        private CalculationMethodsActivityComponentImpl(CalculationMethodsActivityComponentBuilder builder) {
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final CalculationMethodsActivityComponentBuilder builder) {
            this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
            this.provideCalculationMethodsActivityViewProvider = DoubleCheck.provider(CalculationMethodsActivityModule_ProvideCalculationMethodsActivityViewFactory.create(builder.calculationMethodsActivityModule, seedInstanceProvider));
            // View model built from the cached view.
            this.provideCalculationMethodsActivityViewModelProvider = DoubleCheck.provider(CalculationMethodsActivityModule_ProvideCalculationMethodsActivityViewModelFactory.create(builder.calculationMethodsActivityModule, provideCalculationMethodsActivityViewProvider));
            this.provideViewDataBindingProvider = DoubleCheck.provider(CalculationMethodsActivityModule_ProvideViewDataBindingFactory.create(builder.calculationMethodsActivityModule, seedInstanceProvider));
        }

        @Override
        public void inject(CalculationMethodsActivity activity) {
            injectCalculationMethodsActivity(activity);
        }

        /**
         * Fills the same three AbstractActivity fields, in the same order, as the other activity
         * injectors.
         */
        private CalculationMethodsActivity injectCalculationMethodsActivity(CalculationMethodsActivity instance) {
            AbstractActivity_MembersInjector.injectViewModel(instance, provideCalculationMethodsActivityViewModelProvider.get());
            AbstractActivity_MembersInjector.injectViewDataBinding(instance, provideViewDataBindingProvider.get());
            AbstractActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
            return instance;
        }
    }

    /**
     * Holds no providers of its own. The constructor discards the builder, so the seeded widget is
     * never read here, and inject works on whichever instance is passed in.
     */
    private final class FastWidgetProviderComponentImpl implements FastWidgetProviderComponent {
        private FastWidgetProviderComponentImpl(FastWidgetProviderComponentBuilder builder) {
        }

        @Override
        public void inject(FastWidgetProvider provider) {
            injectFastWidgetProvider(provider);
        }

        /**
         * Copies the root's cached local storage into the widget. The first call on a fresh root
         * creates the storage chain.
         */
        private FastWidgetProvider injectFastWidgetProvider(FastWidgetProvider instance) {
            FastWidgetProvider_MembersInjector.injectLocalStorage(instance, privateLocalStorageProvider.get());
            return instance;
        }
    }

    /**
     * Stateless child for PrayerWidgetProvider that copies two root singletons into it.
     */
    private final class PrayerWidgetProviderComponentImpl implements PrayerWidgetProviderComponent {
        private PrayerWidgetProviderComponentImpl(PrayerWidgetProviderComponentBuilder builder) {
        }

        @Override
        public void inject(PrayerWidgetProvider provider) {
            injectPrayerWidgetProvider(provider);
        }

        private PrayerWidgetProvider injectPrayerWidgetProvider(PrayerWidgetProvider instance) {
            // Days is fetched first. On a fresh root that get() creates local storage, so the
            // following local-storage get() returns the same cached object.
            PrayerWidgetProvider_MembersInjector.injectDays(instance, provideDaysProvider.get());
            PrayerWidgetProvider_MembersInjector.injectLocalStorage(instance, privateLocalStorageProvider.get());
            return instance;
        }
    }

    /**
     * Stateless child for LocationChangedService that copies four root singletons into the
     * service.
     */
    private final class LocationChangedServiceComponentImpl implements LocationChangedServiceComponent {
        private LocationChangedServiceComponentImpl(LocationChangedServiceComponentBuilder builder) {
        }

        @Override
        public void inject(LocationChangedService service) {
            injectLocationChangedService(service);
        }

        private LocationChangedService injectLocationChangedService(LocationChangedService instance) {
            // The location manager, local storage, endpoint and Days are each the root-wide
            // instance, so the service shares them with every other consumer.
            LocationChangedService_MembersInjector.injectLocationManager(instance, provideLocationManagerProvider.get());
            LocationChangedService_MembersInjector.injectLocalStorage(instance, privateLocalStorageProvider.get());
            LocationChangedService_MembersInjector.injectEndpoint(instance, provideEndpointProvider.get());
            LocationChangedService_MembersInjector.injectDays(instance, provideDaysProvider.get());
            return instance;
        }
    }

    /**
     * Stateless child for DispatchIntentService that supplies five root singletons.
     */
    private final class DispatchIntentServiceComponentImpl implements DispatchIntentServiceComponent {
        private DispatchIntentServiceComponentImpl(DispatchIntentServiceComponentBuilder builder) {
        }

        @Override
        public void inject(DispatchIntentService service) {
            injectDispatchIntentService(service);
        }

        private DispatchIntentService injectDispatchIntentService(DispatchIntentService instance) {
            // Days, endpoint, local storage, RxSharedPreferences and schedule manager, in that
            // order. The RxSharedPreferences is the same instance the schedule manager was built
            // from.
            DispatchIntentService_MembersInjector.injectDays(instance, provideDaysProvider.get());
            DispatchIntentService_MembersInjector.injectEndpoint(instance, provideEndpointProvider.get());
            DispatchIntentService_MembersInjector.injectLocalStorage(instance, privateLocalStorageProvider.get());
            DispatchIntentService_MembersInjector.injectSharedPreference(instance, provideSharedPreferenceProvider.get());
            DispatchIntentService_MembersInjector.injectScheduleManager(instance, provideScheduleManagerProvider.get());
            return instance;
        }
    }

    /**
     * Stateless child for RegistrationIntentService.
     */
    private final class RegistrationIntentServiceComponentImpl implements RegistrationIntentServiceComponent {
        private RegistrationIntentServiceComponentImpl(RegistrationIntentServiceComponentBuilder builder) {
        }

        @Override
        public void inject(RegistrationIntentService service) {
            injectRegistrationIntentService(service);
        }

        private RegistrationIntentService injectRegistrationIntentService(RegistrationIntentService instance) {
            RegistrationIntentService_MembersInjector.injectPreferencePushToken(instance, provideUserLastLocationProvider.get());
            return instance;
        }
    }

    /**
     * Child graph for one TimeForDayFragment, holding a cached view and view model.
     */
    private final class TimeForDayFragmentComponentImpl implements TimeForDayFragmentComponent {
        private Provider<TimeForDayFragment> seedInstanceProvider;

        private Provider<TimeForDayFragmentView> provideTimeForDayFragmentViewProvider;

        private Provider<TimeForDayFragmentViewModel> provideTimeForDayFragmentViewModelProvider;

        private TimeForDayFragmentComponentImpl(TimeForDayFragmentComponentBuilder builder) {
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final TimeForDayFragmentComponentBuilder builder) {
            this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
            this.provideTimeForDayFragmentViewProvider = DoubleCheck.provider(TimeForDayFragmentModule_ProvideTimeForDayFragmentViewFactory.create(builder.timeForDayFragmentModule, seedInstanceProvider));
            // The view model takes this component's view and the root's Days.
            this.provideTimeForDayFragmentViewModelProvider = DoubleCheck.provider(TimeForDayFragmentModule_ProvideTimeForDayFragmentViewModelFactory.create(builder.timeForDayFragmentModule, provideTimeForDayFragmentViewProvider, provideDaysProvider));
        }

        @Override
        public void inject(TimeForDayFragment fragment) {
            injectTimeForDayFragment(fragment);
        }

        /**
         * Fragments get the support-fragment dispatcher before the view model, which is the
         * reverse of the activity injectors. Both fields are declared by AbstractFragment.
         */
        private TimeForDayFragment injectTimeForDayFragment(TimeForDayFragment instance) {
            AbstractFragment_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
            AbstractFragment_MembersInjector.injectViewModel(instance, provideTimeForDayFragmentViewModelProvider.get());
            return instance;
        }
    }

    /**
     * Child graph for one TimeForCityFragment. Its TimeForDay list and pager adapter are cached
     * per component, and no root singleton is used apart from the dispatcher.
     */
    private final class TimeForCityFragmentComponentImpl implements TimeForCityFragmentComponent {
        private Provider<TimeForCityFragment> seedInstanceProvider;

        private Provider<TimeForCityFragmentView> provideTimeForCityFragmentViewProvider;

        private Provider<ObservableList<TimeForDay>> provideDataSetProvider;

        private Provider<TimeForDayPagerAdapter> provideTimeForDayPagerAdapterProvider;

        private Provider<TimeForCityFragmentViewModel> provideTimeForCityFragmentViewModelProvider;

        private TimeForCityFragmentComponentImpl(TimeForCityFragmentComponentBuilder builder) {
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final TimeForCityFragmentComponentBuilder builder) {
            this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
            this.provideTimeForCityFragmentViewProvider = DoubleCheck.provider(TimeForCityFragmentModule_ProvideTimeForCityFragmentViewFactory.create(builder.timeForCityFragmentModule, seedInstanceProvider));
            // A new ObservableList of TimeForDay for each fragment component.
            this.provideDataSetProvider = DoubleCheck.provider(TimeForCityFragmentModule_ProvideDataSetFactory.create(builder.timeForCityFragmentModule));
            // The pager adapter is built from the view and the shared data set.
            this.provideTimeForDayPagerAdapterProvider = DoubleCheck.provider(TimeForCityFragmentModule_ProvideTimeForDayPagerAdapterFactory.create(builder.timeForCityFragmentModule, provideTimeForCityFragmentViewProvider, provideDataSetProvider));
            // The view model receives the same data set and pager adapter instances that the
            // adapter line used.
            this.provideTimeForCityFragmentViewModelProvider = DoubleCheck.provider(TimeForCityFragmentModule_ProvideTimeForCityFragmentViewModelFactory.create(builder.timeForCityFragmentModule, provideTimeForCityFragmentViewProvider, provideDataSetProvider, provideTimeForDayPagerAdapterProvider));
        }

        @Override
        public void inject(TimeForCityFragment fragment) {
            injectTimeForCityFragment(fragment);
        }

        /**
         * Sets the dispatcher, then the view model. Getting the view model creates the view, list
         * and adapter for this fragment.
         */
        private TimeForCityFragment injectTimeForCityFragment(TimeForCityFragment instance) {
            AbstractFragment_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
            AbstractFragment_MembersInjector.injectViewModel(instance, provideTimeForCityFragmentViewModelProvider.get());
            return instance;
        }
    }

    /**
     * Child graph for one LocationFragment. Its view model depends only on the view and reads no
     * root singleton.
     */
    private final class LocationFragmentComponentImpl implements LocationFragmentComponent {
        private Provider<LocationFragment> seedInstanceProvider;

        private Provider<LocationFragmentView> provideLocationFragmentViewProvider;

        private Provider<LocationFragmentViewModel> provideLocationFragmentViewModelProvider;

        private LocationFragmentComponentImpl(LocationFragmentComponentBuilder builder) {
            initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final LocationFragmentComponentBuilder builder) {
            this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
            this.provideLocationFragmentViewProvider = DoubleCheck.provider(LocationFragmentModule_ProvideLocationFragmentViewFactory.create(builder.locationFragmentModule, seedInstanceProvider));
            // View model built from the cached view alone.
            this.provideLocationFragmentViewModelProvider = DoubleCheck.provider(LocationFragmentModule_ProvideLocationFragmentViewModelFactory.create(builder.locationFragmentModule, provideLocationFragmentViewProvider));
        }

        @Override
        public void inject(LocationFragment fragment) {
            injectLocationFragment(fragment);
        }

        /**
         * Same two-field order as the other fragment injectors: dispatcher first, then view model.
         */
        private LocationFragment injectLocationFragment(LocationFragment instance) {
            AbstractFragment_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfSupportFragment());
            AbstractFragment_MembersInjector.injectViewModel(instance, provideLocationFragmentViewModelProvider.get());
            return instance;
        }
    }

    /**
     * Stateless child for TimeContainerLayout that only copies the root's Days.
     */
    private final class TimeContainerLayoutComponentImpl implements TimeContainerLayoutComponent {
        private TimeContainerLayoutComponentImpl(TimeContainerLayoutComponentBuilder builder) {
        }

        @Override
        public void inject(TimeContainerLayout layout) {
            injectTimeContainerLayout(layout);
        }

        private TimeContainerLayout injectTimeContainerLayout(TimeContainerLayout instance) {
            TimeContainerLayout_MembersInjector.injectDays(instance, provideDaysProvider.get());
            return instance;
        }
    }

    /**
     * Stateless child for TimedConstraintLayout that only copies the root's Days.
     */
    private final class TimedConstraintLayoutComponentImpl implements TimedConstraintLayoutComponent {
        private TimedConstraintLayoutComponentImpl(TimedConstraintLayoutComponentBuilder builder) {
        }

        @Override
        public void inject(TimedConstraintLayout layout) {
            injectTimedConstraintLayout(layout);
        }

        private TimedConstraintLayout injectTimedConstraintLayout(TimedConstraintLayout instance) {
            TimedConstraintLayout_MembersInjector.injectDays(instance, provideDaysProvider.get());
            return instance;
        }
    }

    /**
     * Stateless child for CitiesViewHolder. Every holder receives the same root-wide Days
     * instance.
     */
    private final class CitiesViewHolderComponentImpl implements CitiesViewHolderComponent {
        private CitiesViewHolderComponentImpl(CitiesViewHolderComponentBuilder builder) {
        }

        @Override
        public void inject(CitiesViewHolder holder) {
            injectCitiesViewHolder(holder);
        }

        private CitiesViewHolder injectCitiesViewHolder(CitiesViewHolder instance) {
            CitiesViewHolder_MembersInjector.injectDays(instance, provideDaysProvider.get());
            return instance;
        }
    }

    /**
     * Stateless child for FeedbackPreference that supplies the root's data sender.
     */
    private final class FeedbackPreferenceComponentImpl implements FeedbackPreferenceComponent {
        private FeedbackPreferenceComponentImpl(FeedbackPreferenceComponentBuilder builder) {
        }

        @Override
        public void inject(FeedbackPreference preference) {
            injectFeedbackPreference(preference);
        }

        private FeedbackPreference injectFeedbackPreference(FeedbackPreference instance) {
            FeedbackPreference_MembersInjector.injectDataSender(instance, provideDataSenderProvider.get());
            return instance;
        }
    }

    /**
     * Stateless child for ActionPreference that supplies the same data sender.
     */
    private final class ActionPreferenceComponentImpl implements ActionPreferenceComponent {
        private ActionPreferenceComponentImpl(ActionPreferenceComponentBuilder builder) {
        }

        @Override
        public void inject(ActionPreference preference) {
            injectActionPreference(preference);
        }

        private ActionPreference injectActionPreference(ActionPreference instance) {
            ActionPreference_MembersInjector.injectDataSender(instance, provideDataSenderProvider.get());
            return instance;
        }
    }

    /**
     * Stateless child for the TitlePreferenceCategory widget, registered under
     * TitlePreferenceComponent.
     */
    private final class TitlePreferenceComponentImpl implements TitlePreferenceComponent {
        private TitlePreferenceComponentImpl(TitlePreferenceComponentBuilder builder) {
        }

        @Override
        public void inject(TitlePreferenceCategory category) {
            injectTitlePreferenceCategory(category);
        }

        /**
         * Copies the shared data sender into the category, so all three preference widgets report
         * through one instance.
         */
        private TitlePreferenceCategory injectTitlePreferenceCategory(TitlePreferenceCategory instance) {
            TitlePreferenceCategory_MembersInjector.injectDataSender(instance, provideDataSenderProvider.get());
            return instance;
        }
    }
}
