/*
 * Runs the main screen: a pager of city pages built from dataSet, a day-progress value, page
 * titles and clock text, and navigation to the city search, city list, settings and system
 * location settings. onStart wires everything up: the minute-tick receiver, one bus subscription
 * that handles every app event, an initial load of stored cities when dataSet is empty, and an
 * observer of the saved city name that adds or drops the CityEntity.EMPTY placeholder at index 0.
 * onStop undoes this by unregistering the receiver and clearing disposeBag, so the two must run in
 * pairs. Results from child screens edit dataSet in place, then post UpdateSelectedIndexUITask
 * with a 250 ms delay to move the selected page. dataSet, the saved city name and
 * locationPreference are shared by all of these paths, so a change to one path can change what the
 * others see.
 */
package tr.com.solranor.besvakit.vm

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.databinding.Bindable
import android.databinding.ObservableList
import android.os.Bundle
import android.provider.Settings
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.preference.PreferenceManager
import android.text.TextUtils
import android.util.Log

import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.fs.mvvm.common.ActionType
import org.fs.mvvm.common.BusManager
import org.fs.mvvm.common.RelayCommandType
import org.fs.mvvm.common.ThreadManager
import org.fs.mvvm.listeners.OnPageScrolled
import org.fs.mvvm.model.AbstractViewModel
import org.fs.mvvm.model.ConverterType
import org.fs.mvvm.util.EMPTY
import org.fs.mvvm.util.async
import org.fs.mvvm.util.log

import tr.com.solranor.besvakit.BR
import tr.com.solranor.besvakit.R
import tr.com.solranor.besvakit.common.LocalStorage
import tr.com.solranor.besvakit.common.ScheduleManager
import tr.com.solranor.besvakit.model.AppUser
import tr.com.solranor.besvakit.model.CityEntity
import tr.com.solranor.besvakit.model.PositionChangedEntity
import tr.com.solranor.besvakit.model.TimeEntity
import tr.com.solranor.besvakit.model.analytics.DataSender
import tr.com.solranor.besvakit.model.events.PermissionEvent
import tr.com.solranor.besvakit.model.events.RegistrationCompletedEvent
import tr.com.solranor.besvakit.model.events.SelectedLocationEvent
import tr.com.solranor.besvakit.model.events.ShowCitiesEvent
import tr.com.solranor.besvakit.model.events.TickTackEvent
import tr.com.solranor.besvakit.model.events.TimeEntityUpdatedEvent
import tr.com.solranor.besvakit.net.Endpoint
import tr.com.solranor.besvakit.util.Day
import tr.com.solranor.besvakit.util.Days
import tr.com.solranor.besvakit.util.PERMISSIONS_REQUEST_CODE
import tr.com.solranor.besvakit.util.checkIfLocationSettingsEnabled
import tr.com.solranor.besvakit.util.deviceModel
import tr.com.solranor.besvakit.util.osVersion
import tr.com.solranor.besvakit.util.registerDevice
import tr.com.solranor.besvakit.util.sortBy
import tr.com.solranor.besvakit.util.toTimeZone
import tr.com.solranor.besvakit.util.uuid
import tr.com.solranor.besvakit.util.versionName
import tr.com.solranor.besvakit.view.CitiesActivity
import tr.com.solranor.besvakit.view.DispatchIntentService
import tr.com.solranor.besvakit.view.LocationChangedService
import tr.com.solranor.besvakit.view.MainActivityView
import tr.com.solranor.besvakit.view.RegistrationIntentService
import tr.com.solranor.besvakit.view.SearchCitiesActivity
import tr.com.solranor.besvakit.view.SettingsActivity
import tr.com.solranor.besvakit.view.adapters.TimeForCityPagerAdapter

/**
 * Holds the bindable state of the main screen. dataSet is the ordered list of pages, and index 0
 * is either the location page (the placeholder or a city flagged isByUserLocation) or the first
 * chosen city. itemSource is the pager adapter and is told to refresh after each structural change
 * to dataSet. locationPreference stores ALLOWED_LOCATION_USE (1) once the user has agreed to
 * location use, and 0 when location settings are off.
 */
class MainActivityViewModel(view: MainActivityView,
                            internal val localStorage: LocalStorage,
                            val dataSet: ObservableList<CityEntity>,
                            internal val endpoint: Endpoint,
                            private val launchPreference: Preference<Boolean>,
                            internal val locationPreference: Preference<Int>,
                            private val scheduleManager: ScheduleManager,
                            private val days: Days,
                            val itemSource: TimeForCityPagerAdapter,
                            private val dataSender: DataSender) : AbstractViewModel<MainActivityView>(view) {

    /**
     * Opens SettingsActivity without a result, and only while the view is available.
     */
    val selectSettingsCommand: RelayCommandType = RelayCommandType(object : ActionType {
        override fun execute() {
            if (view.isAvailable()) {
                val intent = Intent(view.context, SettingsActivity::class.java)
                view.startActivity(intent)
            }
        }
    })

    /**
     * Picks the screen from the saved city name. An empty name opens the search screen under
     * REQUEST_SEARCH_CITIES_ACTIVITY; otherwise the city list opens under REQUEST_CITIES_ACTIVITY.
     * The request code decides which branch of activityResult handles the reply. This is the same
     * choice as showCitiesListOrSearch.
     */
    val selectCitiesCommand: RelayCommandType = RelayCommandType(object : ActionType {
        override fun execute() {
            if (view.isAvailable()) {
                if (TextUtils.isEmpty(selectedUserCityPreference.get())) {
                    val intent = Intent(view.context, SearchCitiesActivity::class.java)
                    view.startActivityForResult(intent, REQUEST_SEARCH_CITIES_ACTIVITY)
                } else {
                    val intent = Intent(view.context, CitiesActivity::class.java)
                    view.startActivityForResult(intent, REQUEST_CITIES_ACTIVITY)
                }
            }
        }
    })

    /**
     * Blends the day progress of the two pages visible during a swipe, so the progress binding
     * moves smoothly between cities in different time zones.
     */
    val pageScrolled: OnPageScrolled = object : OnPageScrolled {
        override fun pageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // An offset of exactly 0 means the pager rests on a page. Nothing is blended, and
            // progress keeps the value set by onStart or by the last scroll.
            if (positionOffset == 0f) {
                return
            }

            // Converts the pixel scroll into page units. For example, scrollX 1620 with
            // displayWidth 1080 gives 1.5, which means halfway between pages 1 and 2.
            val current = scrollX / (displayWidth * 1.0)

            // Keeps both neighbour indices inside dataSet. With 3 pages, current must lie between
            // 0 and 2.
            if (current < 0 || current > dataSet.size - 1) {
                return
            }

            // floor and ceil give the left and right pages. On a whole number such as 2.0 both are
            // page 2, so the delta below is 0.
            val leftPage = Math.floor(current).toInt()
            val rightPage = Math.ceil(current).toInt()

            val startZone = TimeZone.getDefault()
            // Progress in the device's default zone is the fallback for the placeholder page and
            // for a city with no cached day.
            val startProgress = Day.dayProgress(startZone)

            var leftProgress = startProgress
            val city1 = dataSet[leftPage]
            if (city1 != CityEntity.EMPTY) {
                val cityDays = days.loadDayForCity(city1.id)
                if (cityDays != null) {
                    leftProgress = cityDays.dayProgress(0.0)
                }
            }

            var rightProgress = startProgress
            val city2 = dataSet[rightPage]
            if (city2 != CityEntity.EMPTY) {
                val cityDays = days.loadDayForCity(city2.id)
                if (cityDays != null) {
                    rightProgress = cityDays.dayProgress(0.0)
                }
            }

            // Linear blend by the pager's own offset. For example, left 0.25, right 0.75 and
            // offset 0.5 give 0.25 + 0.5 × 0.5 = 0.5.
            val progressDelta = rightProgress - leftProgress
            val realProgress = leftProgress + progressDelta * positionOffset
            val progress = realProgress.toFloat()
            this@MainActivityViewModel.progress = progress

        }
    }

    /**
     * Page title: the location placeholder shows the "your location" string resource, and a city
     * shows the text before its first comma, so "Ankara, Turkey" becomes "Ankara". An index
     * outside dataSet yields an empty string. A null page throws because of the !! operator.
     */
    val pageTitleConverter: ConverterType<Int, String> = object : ConverterType<Int, String> {
        override fun convert(page: Int?, context: Context?, locale: Locale?): String? {
            if (page!! in dataSet.indices) {
                val city = dataSet[page]
                return if (city == CityEntity.EMPTY) {
                    view.getStringResource(R.string.title_your_location)
                } else {
                    val titles = city.title.split(",")
                    if (titles.size > 1) titles[0] else city.title
                }
            }

            return String.EMPTY
        }
    }

    /**
     * Android sends ACTION_TIME_TICK once a minute. Each tick is turned into a TickTackEvent on
     * the bus, and the onStart subscription reacts to it. The receiver is registered in onStart
     * and unregistered in onStop.
     */
    private val timeBroadcast: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            BusManager.send(TickTackEvent())
        }
    }

    /**
     * Page clock text. The tr_TR locale gets a 12-hour format without an AM/PM marker, and every
     * other locale gets "h:mm a". The placeholder page formats the current time in the formatter's
     * default zone. City pages use the city's zone plus "-" and the prayer name, giving text such
     * as "3:05 PM-" followed by the name.
     */
    val pageTimeConverter: ConverterType<Int, String> = object : ConverterType<Int, String> {
        override fun convert(page: Int?, context: Context, locale: Locale?): String? {
            // A null locale throws here because of the !! operator.
            val localeCode = locale!!.toString()
            val dateFormat = SimpleDateFormat(if (TextUtils.equals("tr_TR", localeCode)) "h:mm" else "h:mm a", locale)

            if (page!! in dataSet.indices) {
                val city = dataSet[page]
                return if (city == CityEntity.EMPTY) {
                    dateFormat.format(Date())
                } else {
                    // Other pages show the city's local time followed by the prayer name from that
                    // city's cached day, when it is cached.
                    val timeZone = city.timeZoneId.toTimeZone()
                    val cal = Calendar.getInstance(timeZone)
                    dateFormat.timeZone = timeZone
                    val cityDays = days.loadDayForCity(city.id)
                    val prayerName = cityDays?.dayPrayerTimeName(context)
                    dateFormat.format(cal.time) +
                            (if (prayerName != null) "-$prayerName" else String.EMPTY)
                }
            }

            return String.EMPTY
        }

    }

    /**
     * Notifies only when the text really changes. TextUtils.equals also treats two nulls as equal.
     */
    @get:Bindable
    @set:Bindable
    var errorText: String = String.EMPTY
        set(value) {
            if (!TextUtils.equals(field, value)) {
                field = value
                notifyPropertyChanged(BR.errorText)
            }
        }

    /**
     * Turned on by a granted PermissionEvent and turned off once a location-based city has been
     * placed at index 0.
     */
    @get:Bindable
    @set:Bindable
    var showProgress = false
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.showProgress)
            }
        }

    /**
     * Computed from dataSet with no backing field, so a change to the list reaches the view only
     * through an explicit notifyPropertyChanged(BR.itemSize) or notifyChange().
     */
    @get:Bindable
    val itemSize: Int
        get() = dataSet.size

    /**
     * Reflects whether the first page comes from the device location. It is set from dataSet[0]
     * after loading and when a location city arrives.
     */
    @get:Bindable
    @set:Bindable
    var selectedByGeoLocation: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.selectedByGeoLocation)
            }
        }

    /**
     * Saved to and restored from the instance-state bundle. After child screens return, it is
     * changed only through the delayed UpdateSelectedIndexUITask.
     */
    @get:Bindable
    @set:Bindable
    var selectedPage: Int = 0
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.selectedPage)
            }
        }

    /**
     * Unlike the other setters, this one notifies on every write, even when the value is equal.
     */
    @get:Bindable
    @set:Bindable
    var progress: Float = 0.toFloat()
        set(value) {
            field = value
            notifyPropertyChanged(BR.progress)
        }

    /**
     * Pixel scroll offset read by pageScrolled. Nothing in this class writes it, so it is expected
     * to be written through its binding.
     */
    @get:Bindable
    @set:Bindable
    var scrollX = 0
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.scrollX)
            }
        }

    /**
     * Collects every subscription made in onStart, in activity results and in
     * checkIfNotificationInvalidated. clear() in onStop disposes them but leaves the container
     * usable for the next onStart.
     */
    internal val disposeBag: CompositeDisposable = CompositeDisposable()
    /**
     * One reusable runnable. Callers remove it before posting it again, so only the most recently
     * requested page is applied.
     */
    private val updateSelectedIndexTask: UpdateSelectedIndexUITask

    /**
     * Screen width in pixels, used as the width of one page in pageScrolled. It stays 0 when the
     * view had no context at construction.
     */
    private var displayWidth: Int = 0
    private var locationClient: FusedLocationProviderClient? = null
    /**
     * Saved city name, empty by default. Empty means no city has been chosen yet. It decides
     * between search and list, whether the placeholder page exists, and whether notifications are
     * rescheduled.
     */
    private val selectedUserCityPreference: Preference<String>

    init {

        // The task needs a reference to this view model, so it is created in init rather than at
        // the declaration.
        updateSelectedIndexTask = UpdateSelectedIndexUITask(this)

        val context = view.context

        if (context != null) {
            displayWidth = context.resources.displayMetrics.widthPixels
            locationClient = LocationServices.getFusedLocationProviderClient(context)
        }
        selectedUserCityPreference = RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(context)).getString("preference.key.user.city.name", String.EMPTY)
    }

    /**
     * Without the key, selectedPage keeps its current value (0 on a new instance).
     */
    override fun restoreState(bundle: Bundle?) {
        if (bundle != null && bundle.containsKey(BUNDLE_ARGS_SELECTED_PAGE)) {
            selectedPage = bundle.getInt(BUNDLE_ARGS_SELECTED_PAGE, DEFAULT_SELECTED_PAGE)
        }
    }

    override fun storeState(bundle: Bundle?) {
        if (bundle != null) {
            bundle.putInt(BUNDLE_ARGS_SELECTED_PAGE, selectedPage)
        }
    }

    /**
     * Runs once per creation in this order: view setup, device registration, a data refresh
     * request, a notification reschedule check, then the location service start.
     */
    override fun onCreate() {
        if (view.isAvailable()) {
            view.setUp()
            val context = view.context
            if (context != null) {
                context.registerDevice(RegistrationIntentService::class.java)
            }
            checkIfDataCacheInvalidated()
            checkIfNotificationInvalidated()
            if (context != null) {
                context.startService(Intent(context, LocationChangedService::class.java))
            }
        }
    }

    /**
     * The adapter is registered before anything else. activityResult registers it again when a
     * child screen returns.
     */
    override fun onStart() {
        itemSource.register()

        if (view.isAvailable()) {
            val viewContext = view.context
            if (viewContext != null) {
                // The receiver is registered only with a context. onStop unregisters it whenever a
                // context exists at that point.
                viewContext.registerReceiver(timeBroadcast, intentFilter)
            }

            // A single bus subscription dispatches on the event type. It lives until onStop clears
            // disposeBag.
            val busDisposable = BusManager.add(Consumer { event ->
                if (event is ShowCitiesEvent) {
                    showCitiesListOrSearch()
                } else if (event is SelectedLocationEvent) {
                    if (view.isAvailable()) {
                        val context = view.context
                        // With location settings on, the user's consent is saved and the runtime
                        // permission is requested. Otherwise a dialog offers the system location
                        // screen.
                        if (context != null && context.checkIfLocationSettingsEnabled()) {
                            locationPreference.set(ALLOWED_LOCATION_USE)
                            checkIfPermissionEnabled()
                        } else {
                            provideLocationSettingsDialog()
                        }
                    }
                } else if (event is RegistrationCompletedEvent) {
                    if (view.isAvailable()) {
                        val locale = Locale.getDefault()
                        val timeZone = TimeZone.getDefault()
                        val context = view.context
                        val token = event.token
                        // The user record is filled only when a context exists. Without one it is
                        // sent with AppUser's defaults and only the token event is lost.
                        val user = AppUser()

                        if (context != null) {
                            user.appVersion = context.versionName()
                            if (locale != null) {
                                user.locale = locale.displayName
                            }
                            if (timeZone != null) {
                                user.timeZone = timeZone.id
                            }
                            user.locationServicesEnabled = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            user.pushToken = token
                            user.model = context.deviceModel()
                            user.uuid = context.uuid()
                            user.osVersion = context.osVersion()
                        }

                        // Only responses with success set pass the filter. The response body is
                        // ignored and errors are only logged.
                        val disposable = endpoint.registerAppUser(user).async().filter { appUserResponse -> appUserResponse.success }.subscribe(Consumer { responseAppUser -> },
                                Consumer { throwable -> log(throwable) })
                        disposeBag.add(disposable)
                    }

                } else if (event is TickTackEvent) {
                    if (view.isAvailable()) {
                        // Each minute tick re-notifies these properties so that views bound to
                        // them re-read their values.
                        notifyPropertyChanged(BR.selectedPage)
                        notifyPropertyChanged(BR.itemSize)
                    }
                } else if (event is TimeEntityUpdatedEvent) {
                    if (view.isAvailable()) {
                        // The search runs over a copy of the list.
                        val entities = ArrayList(dataSet)
                        var currentPosition = -1

                        for (i in entities.indices) {
                            val cityItem = entities[i]
                            if (cityItem.id == event.cityId) {
                                currentPosition = i
                                break
                            }
                        }

                        // Only updates for cities that are not yet shown are handled here. Updates
                        // for cities already in dataSet are ignored.
                        if (currentPosition == -1) {
                            // Blocking read of stored cities that returns CityEntity.EMPTY when no
                            // stored city has the id.
                            val city = localStorage.all(CityEntity::class.java).flatMap { cityEntities -> Observable.fromIterable(cityEntities) }.filter { cityEntity -> cityEntity.id == event.cityId }.blockingFirst(CityEntity.EMPTY)

                            if (city != CityEntity.EMPTY) {
                                // Only a city flagged isByUserLocation is inserted. Other unseen
                                // cities are ignored.
                                if (city.isByUserLocation) {
                                    // Index 0 holds the location-based entry. It is either the
                                    // CityEntity.EMPTY placeholder or a city flagged
                                    // isByUserLocation, unless the list is empty.
                                    val firstCity = dataSet.firstOrNull() ?: CityEntity.EMPTY

                                    // An unresolved placeholder is replaced in place, and an empty
                                    // list gets the city.
                                    if (firstCity == CityEntity.EMPTY) {
                                        if (dataSet.isEmpty()) dataSet.add(city) else dataSet[0] = city
                                    } else if (firstCity.isByUserLocation && firstCity != city) {
                                        val localStorageDisposable = localStorage.delete(firstCity).async().subscribe(Consumer { cityEntity -> },
                                                Consumer { throwable -> log(throwable) })
                                        disposeBag.add(localStorageDisposable)
                                        dataSet[0] = city
                                    } else {
                                        // When index 0 is a chosen city, the location city is
                                        // inserted before it, so [A, B] becomes [loc, A, B].
                                        dataSet.add(0, city)
                                    }

                                    // Marks the location page, refreshes the pager and every
                                    // binding, then hides the progress that the granted permission
                                    // turned on.
                                    selectedByGeoLocation = true
                                    itemSource.notifyDataSetChanged()
                                    notifyChange()
                                    showProgress = false
                                }
                            }
                        }
                    }
                }
                else if(event is PermissionEvent){
                    // A granted permission shows progress until the location-based city arrives
                    // through TimeEntityUpdatedEvent.
                    if(view.isAvailable() && event.granted){
                        showProgress = true
                    }
                }
            })

            disposeBag.add(busDisposable)

            // Loads from storage only while the list is empty, so returning from onStop keeps the
            // current pages and their edits.
            if (dataSet.isEmpty()) {
                val disposable = localStorage.all(CityEntity::class.java).async().sortBy().subscribe(Consumer { cityEntities ->
                    val value = selectedUserCityPreference.get()
                    var progress: Float
                    // With no saved city, progress follows the device zone. Otherwise it follows
                    // the first stored city's cached day, or 0 when that day is not cached.
                    if (TextUtils.isEmpty(value)) {
                        val startZone = TimeZone.getDefault()
                        val startProgress = Day.dayProgress(startZone)
                        progress = startProgress.toFloat()
                    } else {
                        val city = cityEntities.first()
                        val cityDay = days.loadDayForCity(city.id)
                        progress = if (cityDay != null) cityDay.dayProgress(0.0).toFloat() else 0f
                    }

                    this@MainActivityViewModel.progress = progress
                    dataSet.addAll(cityEntities)
                    // selectedByGeoLocation is taken from whatever ends up first in dataSet after
                    // the stored cities are appended.
                    val mainCity = dataSet[0]
                    selectedByGeoLocation = mainCity.isByUserLocation
                    notifyChange()
                }, Consumer { throwable -> log(throwable) })
                disposeBag.add(disposable)
            }

            // Reacts to each change of the saved city name by keeping the placeholder page in step
            // with it.
            val selectedUserCityNameDisposable = selectedUserCityPreference.asObservable().subscribe(Consumer { s ->
                if (TextUtils.isEmpty(s)) {
                    // With no saved city, a previously saved consent (1) triggers the location
                    // permission request.
                    val locationPermission = locationPreference.get()
                    if (locationPermission != null && locationPermission == ALLOWED_LOCATION_USE) {
                        checkIfPermissionEnabled()
                    }

                    // The placeholder is added only if none exists yet, so repeated emissions
                    // cannot duplicate it.
                    val userLocationIndex = dataSet.indexOf(CityEntity.EMPTY)
                    val shouldAdd = userLocationIndex == -1

                    if (!dataSet.isEmpty()) {
                        val firstCity = dataSet[0]
                        // For example, [A, B] with A not location-based becomes [EMPTY, A, B], and
                        // an empty list becomes [EMPTY]. A list that already starts with a
                        // location city is left alone.
                        if (!firstCity.isByUserLocation && shouldAdd)
                            dataSet.add(0, CityEntity.EMPTY)
                    } else if (shouldAdd) {
                        dataSet.add(CityEntity.EMPTY)
                    }
                } else {
                    // Once a name is saved, the placeholder is removed, but only when it is the
                    // first page.
                    if (!dataSet.isEmpty() && dataSet.first() == CityEntity.EMPTY) {
                        dataSet.remove(CityEntity.EMPTY)
                    }
                }
            })
            disposeBag.add(selectedUserCityNameDisposable)

            // Sets the initial progress for the restored page. getOrNull covers a saved index that
            // no longer exists.
            if (!dataSet.isEmpty()) {
                val city = dataSet.getOrNull(selectedPage)
                if (city != null) {
                    var progress:Float
                    if (city == CityEntity.EMPTY) {
                        val startZone = TimeZone.getDefault()
                        val startProgress = Day.dayProgress(startZone).toFloat()
                        progress = startProgress
                    } else {
                        val cityDay = days.loadDayForCity(city.id)
                        progress = if (cityDay != null) cityDay.dayProgress(0.0).toFloat() else 0f
                    }
                    this.progress = progress
                }
            }
        }
    }

    /**
     * Mirrors onStart: the adapter is unregistered, the tick receiver is removed and every
     * subscription is disposed.
     */
    override fun onStop() {
        itemSource.unregister()
        val context = view.context
        if (context != null) {
            context.unregisterReceiver(timeBroadcast)
        }
        disposeBag.clear()
    }

    /**
     * Clears the launch flag before closing the screen.
     */
    override fun onBackPressed() {
        if (view.isAvailable()) {
            launchPreference.set(false)
            view.finish()
        }
    }

    /**
     * Only the first permission and its first grant result are read. The outcome goes out as a
     * PermissionEvent, which the onStart subscription uses to show progress.
     */
    override fun requestPermissionsResult(requestCode: Int, permissions: Array<String>, grants: IntArray) {
        super.requestPermissionsResult(requestCode, permissions, grants)

        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            if (permissions.isNotEmpty()) {
                val permission = permissions.first()
                val granted = grants.first() == PackageManager.PERMISSION_GRANTED
                BusManager.send(PermissionEvent(permission, granted))
            }
        }
    }

    /**
     * Routes results by the request codes from the companion. The adapter is registered again
     * first, because the child screen ran between this view model's onStop and onStart.
     */
    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.activityResult(requestCode, resultCode, data)
        itemSource.register()

        if (requestCode == REQUEST_CITIES_ACTIVITY) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Each extra is optional, and a missing one is null, so its step below is skipped.
                val selectedCity = if (data.hasExtra("extra.selected.city")) data.getParcelableExtra<CityEntity>("extra.selected.city") else null
                val deletedItems = if (data.hasExtra("extra.newly.deleted")) data.getParcelableArrayListExtra<CityEntity>("extra.newly.deleted") else null
                val orderChangesItems = if (data.hasExtra("extra.newly.position.changed")) data.getParcelableArrayListExtra<PositionChangedEntity>("extra.newly.position.changed") else null
                val addedItems = if (data.hasExtra("extra.newly.inserted")) data.getParcelableArrayListExtra<CityEntity>("extra.newly.inserted") else null

                // With a selected city, the edits are applied and that city's page, looked up after
                // them, is selected; the method returns either way.
                if (selectedCity != null) {
                    // Holds the index of the selected city after all edits, or -1 when it is not
                    // found.
                    var found = -1

                    run {

                        // Deleted cities are removed by equality, and the pager and bindings are
                        // refreshed after each removal.
                        if (deletedItems != null && !deletedItems.isEmpty()) {
                            for (cityItem in deletedItems) {
                                dataSet.remove(cityItem)
                                itemSource.notifyDataSetChanged()
                                notifyChange()
                            }
                        }

                        if (orderChangesItems != null && !orderChangesItems.isEmpty()) {
                            for (positionChanged in orderChangesItems) {
                                // Swaps are applied in the order received. For example, from 0 to
                                // 2 on [A, B, C] gives [C, B, A].
                                Collections.swap(dataSet, positionChanged.fromPosition, positionChanged.toPosition)
                                itemSource.notifyDataSetChanged()
                                notifyChange()
                            }
                        }

                        if (addedItems != null && !addedItems.isEmpty()) {
                            val firstItem = dataSet.firstOrNull() ?: CityEntity.EMPTY

                            // A leading location page stays first, with new cities appended after
                            // it. Otherwise the new cities go to the front.
                            if (firstItem.isByUserLocation)
                                dataSet.addAll(addedItems)
                            else
                                dataSet.addAll(0, addedItems)

                            itemSource.notifyDataSetChanged()
                            notifyChange()
                        }

                        // The search runs after the edits, so the index matches the final
                        // positions.
                        val entities = ArrayList(dataSet)

                        for (i in entities.indices) {
                            val cityItem = entities[i]

                            if (cityItem.id == selectedCity.id) {
                                found = i
                                break
                            }
                        }

                        // Any pending page change is cancelled before the new target is posted 250
                        // ms later.
                        ThreadManager.removeTask(updateSelectedIndexTask)
                        updateSelectedIndexTask.selectedPage = found
                        ThreadManager.runOnUiThreadDelayed(updateSelectedIndexTask, UPDATE_UI_TASK_DELAY)
                    }

                    return
                }

                // Without a selected city, the same edits are applied and page 0 is selected at
                // the end.
                if (deletedItems != null && !deletedItems.isEmpty()) {
                    for (cityItem in deletedItems) {
                        dataSet.remove(cityItem)
                        itemSource.notifyDataSetChanged()
                        notifyChange()
                    }
                }

                if (orderChangesItems != null && !orderChangesItems.isEmpty()) {
                    for (positionChanged in orderChangesItems) {
                        // An empty list has no positions to swap, so the swap is skipped.
                        if (!dataSet.isEmpty()) {
                            Collections.swap(dataSet, positionChanged.fromPosition, positionChanged.toPosition)
                            itemSource.notifyDataSetChanged()
                            notifyChange()
                        }
                    }
                }

                if (addedItems != null && !addedItems.isEmpty()) {
                    val firstItem = dataSet.firstOrNull() ?: CityEntity.EMPTY
                    val entity = addedItems.first()
                    // Blocks on the calling thread over all stored time entries. Each entry is
                    // mapped to the title of the added city with the same id, and that title is
                    // logged. dataSet is not changed here.
                    localStorage.all(TimeEntity::class.java).flatMap { timeEntities -> Observable.fromIterable(timeEntities) }
                            .map { timeEntity ->
                                var position = -1

                                for (i in addedItems.indices) {
                                    val cityItem = addedItems[i]
                                    if (cityItem.id == timeEntity.id) {
                                        position = i
                                        break
                                    }
                                }
                                val newCity = addedItems[position]
                                newCity.title
                            }.blockingSubscribe(Consumer { s -> Log.e(MainActivityViewModel::class.java.simpleName, s) }, Consumer { t -> log(t) })

                    // When no location page leads, the new cities go to the front, and the first
                    // added title becomes the saved city name. The name observer registered in
                    // onStart then reacts to it.
                    if (firstItem.isByUserLocation)
                        dataSet.addAll(addedItems)
                    else {
                        dataSet.addAll(0, addedItems)
                        selectedUserCityPreference.set(entity.title)
                    }

                    notifyChange()
                }

                ThreadManager.removeTask(updateSelectedIndexTask)
                // Selects the first page after the edits.
                updateSelectedIndexTask.selectedPage = DEFAULT_SELECTED_PAGE
                ThreadManager.runOnUiThreadDelayed(updateSelectedIndexTask, UPDATE_UI_TASK_DELAY)
            }
        } else if (requestCode == REQUEST_SEARCH_CITIES_ACTIVITY) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The search screen returns a single chosen city.
                val city: CityEntity = data.getParcelableExtra("extra.selected.city")

                // Reuses a stored time entry with the city's id when one exists, and otherwise
                // fetches the times from the endpoint. The city is stored in both cases, and the
                // time entry is then turned into a cached day for the city.
                val disposable = localStorage.all(TimeEntity::class.java).flatMap { timeEntities ->
                    var position = -1

                    for (i in timeEntities.indices) {
                        val time = timeEntities[i]
                        if (time.id == city.id) {
                            position = i
                            break
                        }
                    }

                    if (position != -1) {
                        localStorage.create(city).flatMap { createdCity -> Observable.just(timeEntities[position]) }
                    } else
                        endpoint.times(city.id).flatMap { time -> localStorage.create(city).flatMap { Observable.just(time) } }

                }.map { time -> days.newDayForCity(time.id, time) }.async().subscribe(Consumer { o -> notifyChange() },
                        Consumer { throwable -> log(throwable) })
                disposeBag.add(disposable)

                // The searched city takes the first slot, where the placeholder sits when no city
                // was picked yet. The name is set after it, or its observer would drop the
                // placeholder first and the city would overwrite the next one.
                dataSet[0] = city
                selectedUserCityPreference.set(city.title)
                itemSource.notifyDataSetChanged()
                notifyChange()
                // Selects the first page, where the searched city was just placed.
                ThreadManager.removeTask(updateSelectedIndexTask)
                updateSelectedIndexTask.selectedPage = DEFAULT_SELECTED_PAGE
                ThreadManager.runOnUiThreadDelayed(updateSelectedIndexTask, UPDATE_UI_TASK_DELAY)
            }
        } else if (requestCode == REQUEST_CODE_LOCATION_SETTINGS) {
            // Reached when the user comes back from the system location screen opened by the
            // dialog. The settings are checked again rather than read from the result code.
            if (view.isAvailable()) {
                val context = view.context
                if (context == null || !context.checkIfLocationSettingsEnabled()) {
                    // 0 records that location is not usable. ALLOWED_LOCATION_USE leads to the
                    // runtime permission request.
                    locationPreference.set(0)
                } else {
                    locationPreference.set(ALLOWED_LOCATION_USE)
                    checkIfPermissionEnabled()
                }
            }
        }
    }

    /**
     * Asks DispatchIntentService to refresh the data through the refresh action.
     */
    private fun checkIfDataCacheInvalidated() {
        if (view.isAvailable()) {
            val intent = Intent(view.context, DispatchIntentService::class.java)
            intent.action = "tr.com.solranor.prayer_times.ACTION_REFRESH_DATA"
            view.startService(intent)
        }
    }

    /**
     * Reschedules notifications for the main city when needed. The main city is the location-based
     * city if there is one, otherwise the city with the lowest order. Its time entry is looked up
     * by cityId. A per-day flag, keyed by today's date as "dd-MM-yyyy" in that city's zone,
     * decides whether to reschedule.
     */
    private fun checkIfNotificationInvalidated() {
        if (view.isAvailable()) {
            val disposable = localStorage.all(CityEntity::class.java)
                    .filter { cityEntities -> !cityEntities.isEmpty() }
                    .map { cityEntities ->

                        if (cityEntities.any { it.isByUserLocation }) {
                            cityEntities.first { it.isByUserLocation }
                        } else {
                            // compareBy sorts order ascending, so the lowest order wins.
                            cityEntities.sortedWith(compareBy { it.order }).first()
                        }
                    }
                    .flatMap { cityEntity ->
                        localStorage.firstOrDefault(TimeEntity::class.java, "cityId", cityEntity.id, TimeEntity.EMPTY)
                    }
                    .filter { timeEntity -> timeEntity != TimeEntity.EMPTY }
                    .async().subscribe(Consumer { timeEntity ->
                        if (view.isAvailable()) {
                            val context = view.context
                            val timeZone = timeEntity.timeZoneId.toTimeZone()
                            val cal = Calendar.getInstance(timeZone)
                            val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                            dateFormat.timeZone = timeZone
                            val dateKey = dateFormat.format(cal.time)
                            val flag = RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(context))
                                    .getBoolean(dateKey, false)
                            val selectedCityName = selectedUserCityPreference.get()

                            // Existing schedules are cleared before new ones are made, so none are
                            // duplicated. This happens only while the flag for today is false and
                            // a city name is saved. This method reads the flag but does not set
                            // it.
                            if (!flag.get() && !TextUtils.equals(selectedCityName, String.EMPTY) && context != null) {
                                scheduleManager.clearAll(context, timeEntity)
                                scheduleManager.scheduleAll(context, timeEntity)
                            }
                        }
                    }, Consumer { throwable -> throwable.printStackTrace() })

            disposeBag.add(disposable)
        }
    }

    /**
     * Called for ShowCitiesEvent. It makes the same choice as selectCitiesCommand.
     */
    internal fun showCitiesListOrSearch() {
        if (view.isAvailable()) {
            if (TextUtils.isEmpty(selectedUserCityPreference.get())) {
                val intent = Intent(view.context, SearchCitiesActivity::class.java)
                view.startActivityForResult(intent, REQUEST_SEARCH_CITIES_ACTIVITY)
            } else {
                val intent = Intent(view.context, CitiesActivity::class.java)
                view.startActivityForResult(intent, REQUEST_CITIES_ACTIVITY)
            }
        }
    }

    /**
     * Asks for fine location only when it is not yet granted. The answer arrives in
     * requestPermissionsResult.
     */
    internal fun checkIfPermissionEnabled() {
        if (view.isAvailable() && !view.checkIfPermissionAlreadyGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            view.requestPermissionsAsync(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    /**
     * OK opens the system location source screen under REQUEST_CODE_LOCATION_SETTINGS, which
     * activityResult handles. Cancel and dismissal do nothing.
     */
    internal fun provideLocationSettingsDialog() {
        if (view.isAvailable()) {
            val context = view.context
            if (context != null) {
                AlertDialog.Builder(context)
                        .setTitle("Allow us to use Location ?")
                        .setMessage("We need you turn on Location settings. Do you want to redirect Location Screen?")
                        .setPositiveButton(android.R.string.ok) { dialog, which ->
                            if (view.isAvailable()) {
                                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                view.startActivityForResult(intent, REQUEST_CODE_LOCATION_SETTINGS)
                            }
                        }
                        .setNegativeButton(android.R.string.cancel) { dialog, which -> }
                        .setCancelable(true)
                        .create()
                        .show()
            }
        }
    }

    /**
     * Applies a page selection later on the UI thread. selectedPage is read when the task runs, so
     * the last value assigned before that moment wins.
     */
    class UpdateSelectedIndexUITask(private val viewModel: MainActivityViewModel) : Runnable {
        var selectedPage: Int = 0

        override fun run() {
            viewModel.selectedPage = selectedPage
            // itemSize is notified with the page so the pager sees any change to the page count as
            // well.
            viewModel.notifyPropertyChanged(BR.itemSize)
        }
    }

    companion object {

        const val BUNDLE_ARGS_SELECTED_PAGE = "bundle.args.selected.page"
        const val DEFAULT_SELECTED_PAGE = 0
        /**
         * Delay in milliseconds before UpdateSelectedIndexUITask runs after a child screen
         * returns.
         */
        private const val UPDATE_UI_TASK_DELAY: Long = 250

        /**
         * These request codes route replies in activityResult. 218 is the city list, 219 the city
         * search and 220 the system location screen.
         */
        const val REQUEST_CITIES_ACTIVITY = 218
        const val REQUEST_SEARCH_CITIES_ACTIVITY = 219
        const val REQUEST_CODE_LOCATION_SETTINGS = 220

        /**
         * Value stored in locationPreference once the user agrees to location use. The other value
         * written is 0.
         */
        private const val ALLOWED_LOCATION_USE = 1

        /**
         * Shared filter holding only ACTION_TIME_TICK, used to register timeBroadcast.
         */
        private val intentFilter: IntentFilter=IntentFilter()



        init {
            intentFilter.addAction(Intent.ACTION_TIME_TICK)
        }
    }

}
