/*
 * Lets the user pick when a prayer-time notification fires and stores that choice as an integer in
 * shared preferences, under a key that arrives through the state bundle. restoreState has to run
 * before onCreate, because onCreate binds the interval preference to that key and also binds the
 * stored city-name preference. onStart subscribes to the event bus, then after a short delay posts
 * the stored value on the bus. When a SelectedTimeValueEvent carries a new value, the code saves
 * it, sends an analytics event, finds the stored times of the selected city, and clears and
 * reschedules them. onStop cancels the pending post and every subscription.
 */
package tr.com.solranor.besvakit.vm

import android.databinding.Bindable
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v7.preference.PreferenceManager
import android.text.TextUtils

import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import org.fs.mvvm.common.ActionType
import org.fs.mvvm.common.BusManager
import org.fs.mvvm.common.RelayCommandType
import org.fs.mvvm.common.ThreadManager
import org.fs.mvvm.model.AbstractViewModel
import org.fs.mvvm.model.EventType
import org.fs.mvvm.util.EMPTY
import org.fs.mvvm.util.async

import tr.com.solranor.besvakit.BR
import tr.com.solranor.besvakit.common.LocalStorage
import tr.com.solranor.besvakit.common.ScheduleManager
import tr.com.solranor.besvakit.model.CityEntity
import tr.com.solranor.besvakit.model.TimeEntity
import tr.com.solranor.besvakit.model.analytics.DataSender
import tr.com.solranor.besvakit.model.analytics.LogNotificationTimeEvent
import tr.com.solranor.besvakit.model.analytics.NotificationTimeSelection
import tr.com.solranor.besvakit.model.analytics.ScreenViews
import tr.com.solranor.besvakit.model.constants.TimeIntervalType
import tr.com.solranor.besvakit.model.events.SelectedTimeValueEvent
import tr.com.solranor.besvakit.view.TimeChoiceActivityView
import tr.com.solranor.besvakit.view.TimeChoicesFragment

class TimeChoiceActivityViewModel(view: TimeChoiceActivityView,
                                  private val dataSender: DataSender,
                                  val scheduleManager: ScheduleManager,
                                  val localStorage: LocalStorage)
    : AbstractViewModel<TimeChoiceActivityView>(view) {
    /**
     * Preference key for the interval; logDataSender also matches it to choose which analytics
     * event to send. It is set only from the bundle.
     */
    private lateinit var key: String
    /**
     * Copied into every SelectedTimeValueEvent that selectedTask posts.
     */
    private lateinit var keyAlsoOnTime: String
    val navigationCommand: RelayCommandType
    /**
     * Time notification settings can notify user before or on time.
     * timeValuePreference is used for 10, 15, 30...
     */
    lateinit var timeValuePreference: Preference<Int>
    lateinit var selectedCityPreference: Preference<String>
    val fragmentManager: FragmentManager
    val fragment: TimeChoicesFragment
    /**
     * Goes through the bundle and back; when it is null it is written as -1.
     */
    private var selectedTime: Int? = null
    /**
     * Holds the bus subscription and one subscription per rescheduling lookup; onStop clears it,
     * which disposes them all but leaves the container usable for the next onStart.
     */
    val disposeBag: CompositeDisposable
    @get:Bindable
    var title: String = String.EMPTY
        set(value) {
            // Data binding is notified only on a real change, so setting the same title twice does
            // not refresh the view.
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.title)
            }
        }

    /**
     * Posts the stored interval back onto the bus; the consumer added in onStart gets an equal
     * value, so it writes and reschedules nothing.
     */
    private val selectedTask = Runnable {
        if (view.isAvailable()) {
            BusManager.send(SelectedTimeValueEvent(timeValuePreference.get(), keyAlsoOnTime))
        }
    }

    init {
        // The navigation command and the back press both end the screen through finishActivity.
        navigationCommand = RelayCommandType(object : ActionType {
            override fun execute() {
                finishActivity()
            }
        })
        fragmentManager = view.supportFragmentManager
        fragment = TimeChoicesFragment()
        disposeBag = CompositeDisposable()
    }


    override fun restoreState(bundle: Bundle?) {
        // Only keys that are present are read, so a bundle without BUNDLE_ARGS_KEY leaves key
        // uninitialized and makes onCreate throw.
        if (bundle != null) {
            if (bundle.containsKey(BUNDLE_ARGS_KEY)) {
                key = bundle.getString(BUNDLE_ARGS_KEY)!!
            }
            if (bundle.containsKey(BUNDLE_ARGS_ALSO_ON_TIME_KEY)) {
                keyAlsoOnTime = bundle.getString(BUNDLE_ARGS_ALSO_ON_TIME_KEY)!!
            }
            if (bundle.containsKey(BUNDLE_ARGS_TITLE)) {
                title = bundle.getString(BUNDLE_ARGS_TITLE)!!
            }
            if (bundle.containsKey(BUNDLE_ARGS_SELECTED_TIME)) {
                selectedTime = bundle.getInt(BUNDLE_ARGS_SELECTED_TIME, -1)
            }
        }
    }

    override fun storeState(bundle: Bundle?) {
        if (bundle != null) {
            // Reading the lateinit keys here throws if restoreState never set them.
            bundle.putString(BUNDLE_ARGS_KEY, key)
        }
        if (bundle != null) {
            bundle.putString(BUNDLE_ARGS_ALSO_ON_TIME_KEY, keyAlsoOnTime)
        }
        if (bundle != null) {
            bundle.putString(BUNDLE_ARGS_TITLE, title)
        }
        if (bundle != null) {
            // A Bundle int cannot hold null, so a missing selection is stored as -1.
            bundle.putInt(BUNDLE_ARGS_SELECTED_TIME, selectedTime ?: -1)
        }
    }

    override fun onCreate() {
        if (view.isAvailable()) {
            view.setUp()
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(view.context)
            val rxSharedPreferences = RxSharedPreferences.create(sharedPreferences)

            // Precondition: restoreState must have set key before this runs, or reading the
            // lateinit property throws. The default means no interval has been stored yet.
            timeValuePreference = rxSharedPreferences.getInteger(key, TimeIntervalType.VALUE_NONE)
            selectedCityPreference = rxSharedPreferences.getString("preference.key.user.city.name", String.EMPTY)

            // The screen name is built from title, so restoreState must have filled it before this
            // call.
            dataSender.screenName(ScreenViews.notificationTimeForPrayer(title))
        }
    }

    override fun onStart() {
        if (view.isAvailable()) {
            // Any other event type on the bus is ignored.
            val busDisposable = BusManager.add(Consumer<EventType> {
                if (it is SelectedTimeValueEvent) {
                    val selected = timeValuePreference.get()
                    // The preference is written only when the incoming value differs, so repeated
                    // or echoed events cause no writes or rescheduling.
                    if (selected == null || selected != it.timeIntervalType) {
                        timeValuePreference.set(it.timeIntervalType)
                        // Logs the value read back after the write, not the raw event value.
                        logDataSender(timeValuePreference.get()!!)
                        // Every city whose title equals the stored city name is turned into its
                        // first TimeEntity with the same id, or into TimeEntity.EMPTY if there is
                        // none. The EMPTY sentinel is then dropped. For example, a matching city
                        // with id 7 and no time rows gives nothing to schedule.
                        val observable = localStorage.all(CityEntity::class.java)
                                .flatMap { iterable ->
                                    Observable.fromIterable(iterable)
                                }.filter {
                                    TextUtils.equals(it.title, selectedCityPreference.get())
                                }.flatMap { city ->
                                    localStorage.all(TimeEntity::class.java)
                                            .flatMap {
                                                Observable.fromIterable(it)
                                            }
                                            .filter {
                                                it.id == city.id
                                            }
                                            .first(TimeEntity.EMPTY)
                                            .toObservable()
                                }
                                .filter {
                                    it != TimeEntity.EMPTY
                                }
                        val scheduleDisposable = observable.async()
                                .subscribe(Consumer<TimeEntity> {
                                    // The lookup can finish after the screen has gone, so the view
                                    // and its context are checked again before scheduling.
                                    if (view.isAvailable()) {
                                        val context = view.context
                                        if (context != null) {
                                            // Existing schedules for this entity are cleared
                                            // before all of them are scheduled again.
                                            scheduleManager.clearAll(context, it)
                                            scheduleManager.scheduleAll(context, it)
                                        }
                                    }
                                })
                        // Each value change adds another lookup; onStop cancels any that are still
                        // running.
                        disposeBag.add(scheduleDisposable)
                    }
                }
            })
            disposeBag.add(busDisposable)
            // Removing first keeps at most one pending post when onStart runs more than once.
            ThreadManager.removeTask(selectedTask)
            ThreadManager.runOnUiThreadDelayed(selectedTask, DELAY)
        }
    }

    override fun onStop() {
        // The delayed post is cancelled so it cannot fire after the bus subscription is gone.
        ThreadManager.removeTask(selectedTask)
        disposeBag.clear()
    }

    override fun onBackPressed() {
        finishActivity()
    }

    private fun finishActivity() {
        if (view.isAvailable()) {
            view.finish()
        }
    }

    /**
     * A key that matches none of the six constants sends no event.
     */
    fun logDataSender(interval: Int) {
        when (key) {
            KEY_SUNRISE -> dataSender.customEvent(LogNotificationTimeEvent.logForSunrise(toSelectedTime(interval)))
            KEY_FAJR -> dataSender.customEvent(LogNotificationTimeEvent.logForFajr(toSelectedTime(interval)))
            KEY_DHUHR -> dataSender.customEvent(LogNotificationTimeEvent.logForDhuhr(toSelectedTime(interval)))
            KEY_ASR -> dataSender.customEvent(LogNotificationTimeEvent.logForAsr(toSelectedTime(interval)))
            KEY_MAGRIB -> dataSender.customEvent(LogNotificationTimeEvent.logForMagrib(toSelectedTime(interval)))
            KEY_ISHA -> dataSender.customEvent(LogNotificationTimeEvent.logForIsha(toSelectedTime(interval)))
        }
    }

    @LogNotificationTimeEvent.SelectionType
    private fun toSelectedTime(timeIntervalType: Int): Int {
        var selectedTime: Int

        // Unknown intervals map to on time
        when (timeIntervalType) {
            TimeIntervalType.VALUE_NONE -> selectedTime = NotificationTimeSelection.NONE
            TimeIntervalType.VALUE_5 -> selectedTime = NotificationTimeSelection.MINS_5
            TimeIntervalType.VALUE_10 -> selectedTime = NotificationTimeSelection.MINS_10
            TimeIntervalType.VALUE_15 -> selectedTime = NotificationTimeSelection.MINS_15
            TimeIntervalType.VALUE_30 -> selectedTime = NotificationTimeSelection.MINS_30
            TimeIntervalType.VALUE_45 -> selectedTime = NotificationTimeSelection.MINS_45
            else -> selectedTime = NotificationTimeSelection.ON_TIME
        }

        return selectedTime
    }

    companion object {
        /**
         * Public so that callers can build the bundle that restoreState reads.
         */
        const val BUNDLE_ARGS_KEY = "bundle.args.key"
        const val BUNDLE_ARGS_ALSO_ON_TIME_KEY = "bundle.args.also.on.time.key"
        const val BUNDLE_ARGS_TITLE = "bundle.args.title"
        const val BUNDLE_ARGS_SELECTED_TIME = "bundle.args.selected.time"
        /**
         * Milliseconds between onStart and posting the stored value.
         */
        private const val DELAY = 250L

        /**
         * Compared with key in logDataSender; these are the only keys that produce analytics.
         */
        private const val KEY_SUNRISE = "time_sunrise"
        private const val KEY_FAJR = "time_fajr"
        private const val KEY_DHUHR = "time_dhuhr"
        private const val KEY_ASR = "time_asr"
        private const val KEY_MAGRIB = "time_magrib"
        private const val KEY_ISHA = "time_isha"
    }
}
