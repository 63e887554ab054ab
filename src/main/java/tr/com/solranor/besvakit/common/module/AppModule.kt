/*
 * Builds the application-wide dependency graph and attaches every per-screen, per-service,
 * per-widget and per-view injector subcomponent to it. Network access flows from OkHttpClient and
 * Gson into Retrofit, and then into Endpoint. Stored settings flow from the default shared
 * preferences into RxSharedPreferences, and from there into typed Preference objects,
 * ScheduleManager and LocalStorage; Days is built on top of LocalStorage. Location access runs
 * from the application Context to the fused location client, and then to LocationManagerV2. Every
 * provider is Singleton, so each object is created once per graph and shared by all injected
 * classes.
 */
package tr.com.solranor.besvakit.common.module

import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.support.v7.preference.PreferenceManager

import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.fs.mvvm.net.converters.GsonConverterFactory
import org.fs.mvvm.util.EMPTY

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import tr.com.solranor.besvakit.common.LocalStorage
import tr.com.solranor.besvakit.common.LocalStorageImp
import tr.com.solranor.besvakit.common.LocationManagerV2
import tr.com.solranor.besvakit.common.ScheduleManager
import tr.com.solranor.besvakit.common.ScheduleManagerImp
import tr.com.solranor.besvakit.common.component.activity.CalculationMethodsActivityComponent
import tr.com.solranor.besvakit.common.component.activity.CitiesActivityComponent
import tr.com.solranor.besvakit.common.component.activity.MainActivityComponent
import tr.com.solranor.besvakit.common.component.activity.SearchCitiesActivityComponent
import tr.com.solranor.besvakit.common.component.activity.SettingsActivityComponent
import tr.com.solranor.besvakit.common.component.activity.SoundsActivityComponent
import tr.com.solranor.besvakit.common.component.activity.TimeChoiceActivityComponent
import tr.com.solranor.besvakit.common.component.broadcast.FastWidgetProviderComponent
import tr.com.solranor.besvakit.common.component.broadcast.PrayerWidgetProviderComponent
import tr.com.solranor.besvakit.common.component.fragment.LocationFragmentComponent
import tr.com.solranor.besvakit.common.component.fragment.TimeForCityFragmentComponent
import tr.com.solranor.besvakit.common.component.fragment.TimeForDayFragmentComponent
import tr.com.solranor.besvakit.common.component.holder.CitiesViewHolderComponent
import tr.com.solranor.besvakit.common.component.preference.ActionPreferenceComponent
import tr.com.solranor.besvakit.common.component.preference.FeedbackPreferenceComponent
import tr.com.solranor.besvakit.common.component.preference.TitlePreferenceComponent
import tr.com.solranor.besvakit.common.component.service.DispatchIntentServiceComponent
import tr.com.solranor.besvakit.common.component.service.LocationChangedServiceComponent
import tr.com.solranor.besvakit.common.component.service.RegistrationIntentServiceComponent
import tr.com.solranor.besvakit.common.component.view.TimeContainerLayoutComponent
import tr.com.solranor.besvakit.common.component.view.TimedConstraintLayoutComponent
import tr.com.solranor.besvakit.model.analytics.DataSender
import tr.com.solranor.besvakit.model.analytics.GoogleAnalyticsDataSender
import tr.com.solranor.besvakit.net.EndPointType
import tr.com.solranor.besvakit.net.Endpoint
import tr.com.solranor.besvakit.util.Days

/**
 * Listing a subcomponent here lets its builder be injected from this graph, so each child injector
 * can use these singletons; a child type not listed here cannot be built from this parent.
 */
@Module(subcomponents = [
    DispatchIntentServiceComponent::class,
    RegistrationIntentServiceComponent::class,
    LocationChangedServiceComponent::class,

    MainActivityComponent::class,
    TimeChoiceActivityComponent::class,
    SoundsActivityComponent::class,
    SettingsActivityComponent::class,
    SearchCitiesActivityComponent::class,
    CitiesActivityComponent::class,
    CalculationMethodsActivityComponent::class,

    LocationFragmentComponent::class,
    TimeForDayFragmentComponent::class,
    TimeForCityFragmentComponent::class,

    CitiesViewHolderComponent::class,

    TimedConstraintLayoutComponent::class,
    TimeContainerLayoutComponent::class,

    FeedbackPreferenceComponent::class,
    ActionPreferenceComponent::class,
    TitlePreferenceComponent::class,

    FastWidgetProviderComponent::class,
    PrayerWidgetProviderComponent::class


])
class AppModule {

    companion object {
        /**
         * This is only the fallback base URL, used when the besvakit.base.url system property is
         * not set; Retrofit requires a base URL to end with a slash.
         */
        private const val BASE_URL = "https://service.example/"


        private const val GOOGLE_ANALYTICS_TRACKER = "UA-00000000-0"
        /**
         * These keys name entries in the default shared preferences, so renaming one makes the app
         * read its default value again instead of the stored value.
         */
        private const val PREFERENCE_KEY_APP_FIRST_LAUNCH = "preference.key.app.first.launch"
        private const val PREFERENCE_KEY_USER_LAST_LOCATION = "preference.key.user.last.location"
        private const val PREFERENCE_KEY_USER_ALLOW_LOCATION = "preference.key.user.allow.location"

        /**
         * The HTTP logging interceptor in provideOkHttp is added only when this flag is true.
         */
        private const val buildDebug = false

        // Notification channels

        const val NOTIFICATION_CHANNEL_ALLAHU_AKBAR = "tr.com.solranor.besvakit.notification.allahu.akbar"
        /**
         * These channel identifiers are public, unlike the keys above, so code outside this module
         * can refer to them.
         */
        const val NOTIFICATION_CHANNEL_HAYYA_ALAS_SALAH = "tr.com.solranor.besvakit.notification.hayya.alas.salah"
        const val NOTIFICATION_CHANNEL_NEY = "tr.com.solranor.besvakit.notification.ney"
        const val NOTIFICATION_CHANNEL_QANUN = "tr.com.solranor.besvakit.notification.qanun"

        const val NOTIFICATION_CHANNEL_ALLAHU_AKBAR_2 = "tr.com.solranor.besvakit.notification.allahu.akbar2"
        const val NOTIFICATION_CHANNEL_HAYYA_ALAS_SALAH_2 = "tr.com.solranor.besvakit.notification.hayya.alas.salah2"
        const val NOTIFICATION_CHANNEL_NEY_2 = "tr.com.solranor.besvakit.notification.ney2"

        const val NOTIFICATION_CHANNEL_ID = "e1edb425-dda7-48a6-b7c4-15e1814e8543"

        /**
         * This key is public, unlike the other preference keys, so other classes can read and
         * write the user city entry directly.
         */
        const val PREFERENCE_KEY_USER_CITY = "preference.key.user.city.name"
    }

    /**
     * Binds the injected Application as the Context for the whole graph, so every provider below
     * receives the application context and not an activity.
     */
    @Provides
    @Singleton
    fun provideContext(application: Application): Context = application

    /**
     * The tracker is created once, because the binding is Singleton, and every DataSender consumer
     * shares that same tracker.
     */
    @Provides
    @Singleton
    fun provideDataSender(context: Context): DataSender = GoogleAnalyticsDataSender(GoogleAnalytics.getInstance(context).newTracker(GOOGLE_ANALYTICS_TRACKER))

    /**
     * Builds the single HTTP client that Retrofit uses for all Endpoint calls.
     */
    @Provides
    @Singleton
    fun provideOkHttp(): OkHttpClient {
        var builder = OkHttpClient.Builder()
        // Logging at BASIC level records request and response lines without bodies, and only when
        // buildDebug is set.
        if (buildDebug) {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BASIC
            builder = builder.addInterceptor(logging)
        }

        // Passing null as the cache leaves the client with no HTTP response cache, so every call
        // goes to the network.
        return builder.cache(null).build()
    }

    /**
     * The launch preference is resolved from the Preference<Boolean> binding below, which reads
     * the first-launch key with a default of true.
     */
    @Provides
    @Singleton
    fun privateLocalStorage(context: Context,launchPreference: Preference<Boolean>) :
            LocalStorage = LocalStorageImp(context,launchPreference)

    @Provides
    @Singleton
    fun provideGson(): Gson = GsonBuilder()
            .create()

    @Provides
    @Singleton
    fun provideLocationManagerV2(locationProviderClient: FusedLocationProviderClient): LocationManagerV2 {
        return LocationManagerV2(locationProviderClient)
    }

    /**
     * The RxJava2 adapter lets EndPointType methods return Rx types, and Gson converts their
     * request and response bodies; the same Gson instance from provideGson is reused.
     */
    @Provides
    @Singleton
    fun providesRetrofit(client: OkHttpClient, gson: Gson): Retrofit = Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(client)
            .baseUrl(System.getProperty("besvakit.base.url", BASE_URL))
            .build()

    /**
     * The inferred return type is a non-null LocationManager, so if getSystemService returned
     * null, the cast would throw here.
     */
    @Provides
    @Singleton
    fun provideLocationManager(context: Context) =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * Endpoint wraps the Retrofit-generated EndPointType proxy, which is created once and shared.
     */
    @Provides
    @Singleton
    fun provideEndpoint(retrofit: Retrofit): Endpoint = Endpoint(retrofit.create(EndPointType::class.java))

    /**
     * All Preference bindings and ScheduleManager read and write through this one wrapper over the
     * default shared preferences.
     */
    @Provides
    @Singleton
    fun provideSharedPreference(context: Context): RxSharedPreferences =
            RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(context))

    /**
     * ScheduleManagerImp receives the same RxSharedPreferences instance as the Preference
     * bindings, so both see each other's changes.
     */
    @Provides
    @Singleton
    fun provideScheduleManager(context: Context, sharedPreference: RxSharedPreferences): ScheduleManager {
        return ScheduleManagerImp(context, sharedPreference)
    }

    /**
     * Dagger tells the three Preference bindings apart only by their type argument (Boolean, Int
     * and String), so a second Preference<Boolean> binding without a qualifier would cause a
     * duplicate-binding error.
     */
    @Provides
    @Singleton
    fun provideLaunchPreference(sharedPreference: RxSharedPreferences): Preference<Boolean>
            = sharedPreference.getBoolean(AppModule.PREFERENCE_KEY_APP_FIRST_LAUNCH, true)

    @Provides
    @Singleton
    fun provideUserAllowLocationPreference(sharedPreference: RxSharedPreferences): Preference<Int> =
            sharedPreference.getInteger(AppModule.PREFERENCE_KEY_USER_ALLOW_LOCATION, 0)

    @Provides
    @Singleton
    fun provideUserLastLocation(sharedPreference: RxSharedPreferences): Preference<String> =
            sharedPreference.getString(AppModule.PREFERENCE_KEY_USER_LAST_LOCATION, String.EMPTY)

    /**
     * Days is built from the singleton LocalStorage, so it sees the same stored state as every
     * other LocalStorage consumer.
     */
    @Provides
    @Singleton
    fun provideDays(localStorage: LocalStorage) : Days = Days(localStorage)

    /**
     * This client is passed to provideLocationManagerV2, so LocationManagerV2 and any direct
     * injectee share one instance.
     */
    @Provides
    @Singleton
    fun provideFusedLocationClient(context: Context): FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)


}
