/*
 * Runs as a background service that turns device location fixes into stored city and time data and
 * then announces the result on the bus. onCreate injects dependencies and opens the user city
 * preference. It then subscribes to the bus so that location updates are registered once fine
 * location permission is granted, and it also tries to register right away. Each fix runs one
 * reactive chain: look up the city, insert or update it, fetch its times, insert or update those,
 * refresh the day data and send a TimeEntityUpdatedEvent. Every subscription goes into disposeBag,
 * which onDestroy clears after removing location updates.
 */
package tr.com.solranor.besvakit.view

import android.app.Service
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.IBinder
import android.support.v4.app.ActivityCompat
import android.support.v7.preference.PreferenceManager

import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences

import dagger.android.AndroidInjection

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import javax.inject.Inject

import org.fs.mvvm.common.BusManager
import org.fs.mvvm.util.EMPTY
import org.fs.mvvm.util.async
import org.fs.mvvm.util.log

import tr.com.solranor.besvakit.common.LocalStorage
import tr.com.solranor.besvakit.model.CityEntity
import tr.com.solranor.besvakit.model.TimeEntity
import tr.com.solranor.besvakit.model.events.PermissionEvent
import tr.com.solranor.besvakit.model.events.TimeEntityUpdatedEvent
import tr.com.solranor.besvakit.net.Endpoint
import tr.com.solranor.besvakit.util.Days
import tr.com.solranor.besvakit.util.toTimeForDayList

class LocationChangedService : Service(), LocationListener {

    @Inject lateinit var days: Days

    /**
     * Holds the bus subscription and the subscription of each location chain, so none of them
     * outlive the service once onDestroy clears it.
     */
    private val disposeBag = CompositeDisposable()

    @Inject lateinit var localStorage: LocalStorage

    @Inject lateinit var endpoint: Endpoint

    @Inject lateinit var locationManager: LocationManager

    /**
     * Created in onCreate from the default shared preferences; each resolved city's title is
     * written here.
     */
    private lateinit var selectedUserCityPreference: Preference<String>

    override fun onBind(intent: Intent?): IBinder? {
        // Returning null means clients cannot bind, so the service is used only in started mode.
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Injection must happen before any @Inject field is read, including by
        // registerLocationManagerForUpdates below.
        AndroidInjection.inject(this)
        selectedUserCityPreference = RxSharedPreferences.create(
                PreferenceManager.getDefaultSharedPreferences(applicationContext))
                .getString("preference.key.user.city.name", String.EMPTY)
        // If permission is missing when the service is created, registration is retried when a
        // granted ACCESS_FINE_LOCATION event arrives; every other event is ignored.
        BusManager.add(Consumer {
            if (it is PermissionEvent) {
                if (it.permission == android.Manifest.permission.ACCESS_FINE_LOCATION && it.granted) {
                    registerLocationManagerForUpdates()
                }
            }
        }).run { disposeBag.add(this) }
        // Covers the case where permission was already granted before the service started.
        registerLocationManagerForUpdates()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed, passing a null
        // intent.
        return Service.START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing updates stops new fixes, and clearing the bag disposes chains still in flight
        // together with the bus subscription.
        locationManager.removeUpdates(this)
        disposeBag.clear()
    }

    override fun onLocationChanged(location: Location?) {
        // A null fix is ignored. Only the first city the endpoint returns is used; an empty result
        // becomes CityEntity.EMPTY and is filtered out, so nothing downstream runs.
        location?.let { loc ->
            endpoint.cities(loc.latitude.toString(), loc.longitude.toString())
                    .map { it.cities?.firstOrNull() ?: CityEntity.EMPTY }
                    .filter { it != CityEntity.EMPTY }
                    .flatMap {city ->
                        firstOrDefaultCityEntity(city).run {
                            // The title is stored for both new and already known cities.
                            selectedUserCityPreference.set(city.title)
                            // Insert or update keyed by id: a city with no stored match is
                            // created, and a stored match has its fields overwritten and is
                            // updated; both are marked isByUserLocation.
                            if (this == CityEntity.EMPTY) {
                                city.isByUserLocation = true
                                localStorage.create(city)
                            } else {
                                id = city.id
                                title = city.title
                                timeZoneId = city.timeZoneId
                                isByUserLocation = true
                                this.latitude = city.latitude
                                this.longitude = city.longitude
                                localStorage.update(this)
                            }
                        }
                    }
                    .flatMap { city ->
                        endpoint.times(city.id).flatMap { time ->
                            firstOrDefaultTimeEntity(time).run {
                                // Applies the same insert-or-update by id to the fetched times.
                                if (this == TimeEntity.EMPTY) {
                                    localStorage.create(time)
                                } else {
                                    this.id = time.id
                                    this.title = time.title
                                    this.timeZoneId = time.timeZoneId
                                    this.times = time.times
                                    localStorage.update(this)
                                }
                            }
                        }.map {
                            // The day data for the city id is refreshed before the event carrying
                            // the converted time list is built.
                            days.newDayForCity(it.id, it)
                            TimeEntityUpdatedEvent(it.id, it.toTimeForDayList())
                        }
                    }.async().subscribe({
                        // Each successful emission ends as one TimeEntityUpdatedEvent on the bus.
                        BusManager.send(it)
                    }, {
                        // A failed request or write is logged; the next fix tries again.
                        log(this, it)
                    }).run {
                        // One subscription is added per fix and is released only when the bag is
                        // cleared.
                        disposeBag.add(this)
                    }
        }
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

    override fun onProviderEnabled(provider: String?) {}

    override fun onProviderDisabled(provider: String?) {}

    private fun registerLocationManagerForUpdates() {
        // Without fine location permission, the method does nothing.
        if (ActivityCompat.checkSelfPermission(this,
                        android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            val criteria = Criteria()
            // An empty Criteria with enabledOnly set to false picks the best provider, whether or
            // not it is currently enabled.
            val locationProvider = locationManager.getBestProvider(criteria, false)
            // A new fix is delivered only after both 5000 ms and 300 m have passed since the last
            // one.
            locationManager.requestLocationUpdates(locationProvider, LOCATION_MIN_INTERVAL_IN_MILLIS, LOCATION_MIN_DISTANCE_IN_METERS, this)
        }
    }

    /**
     * Loads all stored cities and flattens them, then blocks until the first one with the same id;
     * returns CityEntity.EMPTY if none matches.
     */
    private fun firstOrDefaultCityEntity(city: CityEntity): CityEntity {
        return localStorage.all(CityEntity::class.java)
                .flatMap { Observable.fromIterable(it) }
                .filter { it.id == city.id }
                .blockingFirst(CityEntity.EMPTY)
    }

    /**
     * Does the same blocking lookup by id for TimeEntity, returning TimeEntity.EMPTY when no
     * stored entry matches.
     */
    fun firstOrDefaultTimeEntity(time: TimeEntity): TimeEntity {
        return localStorage.all(TimeEntity::class.java)
                .flatMap { Observable.fromIterable(it) }
                .filter { it.id == time.id }
                .blockingFirst(TimeEntity.EMPTY)
    }

    companion object {
        private const val LOCATION_MIN_DISTANCE_IN_METERS: Float = 300f
        private const val LOCATION_MIN_INTERVAL_IN_MILLIS: Long = 5000
    }
}
