/*
 * Runs as a background IntentService that handles four actions: refreshing stored prayer times,
 * posting a reminder notification, and dismissing or snoozing that reminder. onHandleIntent
 * injects the dependencies and then routes by the intent action. tryNotify builds a custom
 * notification whose buttons are PendingIntents aimed back at this same service, so a tap comes
 * back through onHandleIntent as ACTION_DISMISS or ACTION_SNOOZE. The notify, dismiss and snooze
 * paths share one notification id, so the later paths cancel exactly the posted reminder. The
 * refresh path goes through each stored city, fetches times when they are missing or run short,
 * and posts a TimeEntityUpdatedEvent on the UI thread.
 */
package tr.com.solranor.besvakit.view

import android.app.IntentService
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.RingtoneManager
import android.os.Build
import android.support.v4.app.NotificationCompat
import android.support.v4.app.NotificationManagerCompat
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.preference.PreferenceManager
import android.util.Log
import android.widget.RemoteViews
import com.f2prateek.rx.preferences2.RxSharedPreferences
import dagger.android.AndroidInjection
import io.reactivex.Observable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.fs.mvvm.common.BusManager
import org.fs.mvvm.common.ThreadManager
import org.fs.mvvm.util.log
import tr.com.solranor.besvakit.R
import tr.com.solranor.besvakit.common.LocalStorage
import tr.com.solranor.besvakit.common.ScheduleManager
import tr.com.solranor.besvakit.common.module.AppModule
import tr.com.solranor.besvakit.model.CityEntity
import tr.com.solranor.besvakit.model.TimeEntity
import tr.com.solranor.besvakit.model.constants.SoundType
import tr.com.solranor.besvakit.model.events.TimeEntityUpdatedEvent
import tr.com.solranor.besvakit.net.Endpoint
import tr.com.solranor.besvakit.util.Days
import tr.com.solranor.besvakit.util.keys
import tr.com.solranor.besvakit.util.toTimeForDayList
import tr.com.solranor.besvakit.util.toTimeZone
import tr.com.solranor.besvakit.util.toUri

class DispatchIntentService : IntentService(DispatchIntentService::class.java.simpleName) {

    @Inject
    lateinit var localStorage: LocalStorage
    @Inject
    lateinit var days: Days
    @Inject
    lateinit var scheduleManager: ScheduleManager
    @Inject
    lateinit var sharedPreference: RxSharedPreferences
    @Inject
    lateinit var endpoint: Endpoint

    private val parser = SimpleDateFormat("HH:mm", Locale.getDefault())

    override fun onHandleIntent(intent: Intent?) {
        // Injection has to happen before any @Inject field is read, or the lateinit fields throw
        // on first access, so it runs at the start of each handled intent.
        AndroidInjection.inject(this)
        // A null intent, or an action matched by no branch, does nothing.
        intent?.run {
            when (action) {
                ACTION_REFRESH_DATA -> checkIfFetchNeeded()
                ACTION_DISMISS -> tryDismiss(this)
                ACTION_NOTIFY -> tryNotify(this)
                ACTION_SNOOZE -> trySnooze(this)
                else -> {
                    //Do nothing
                }
            }
        }
    }

    private fun tryNotify(intent: Intent) {
        val timeZoneId = intent.getStringExtra(BUNDLE_ARGS_TIMEZONE)
        // The time is a count of milliseconds since local midnight in the given time zone, as
        // toContentText shows, and a missing extra reads as 0L.
        val time = intent.getLongExtra(BUNDLE_ARGS_TIME, 0L)
        val name = intent.getStringExtra(BUNDLE_ARGS_TIME_NAME)
        val cityId = intent.getIntExtra(BUNDLE_ARGS_CITY_ID, 0)

        // Each known SoundType maps to a bundled raw resource URI; NONE and any unknown value fall
        // back to the system default notification sound.
        val sound = when (sharedPreference.getInteger(getString(R.string.sound_key), SoundType.NONE).get()) {
            SoundType.NEY -> toUri(R.raw.ney)
            SoundType.NEY_2 -> toUri(R.raw.ney_2)
            SoundType.QUANUN -> toUri(R.raw.qanun)
            SoundType.HAYYA_ALAS_SALAH -> toUri(R.raw.hayya_alas_salah)
            SoundType.ALLAHU_AKBAR -> toUri(R.raw.allahu_akbar)
            SoundType.HAYYA_ALAS_SALAH_2 -> toUri(R.raw.hayya_alas_salah_2)
            SoundType.ALLAHU_AKBAR_2 -> toUri(R.raw.allahu_akbar_2)
            else -> RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        }

        //Prepare texts
        val appName = getString(R.string.app_name)
        val dismiss = getString(R.string.title_dismiss)
        val snooze = getString(R.string.title_snooze)
        val contentText = toContentText(timeZoneId, time, name)

        val contentView = RemoteViews(packageName, R.layout.view_notification_layout).apply {
            setTextViewText(R.id.viewTextApp, appName)
            setTextViewText(R.id.viewTextTitle, contentText)
            setTextViewText(R.id.viewTextSnooze, snooze)
            setTextViewText(R.id.viewTextDismiss, dismiss)
            //Convert drawable to image view
            ResourcesCompat.getDrawable(resources, R.drawable.ic_prayer_io, theme)?.let {
                // The drawable is drawn onto an ARGB_8888 bitmap of its intrinsic size, and that
                // bitmap is handed to the RemoteViews.
                val bitmap = Bitmap.createBitmap(it.intrinsicWidth, it.intrinsicHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                it.setBounds(0, 0, canvas.width, canvas.height)
                it.draw(canvas)
                setImageViewBitmap(R.id.viewImageApp, bitmap)
            }
            //Dismiss pending intent
            val dismissIntent = Intent(this@DispatchIntentService, DispatchIntentService::class.java).apply {
                action = ACTION_DISMISS
                putExtra(BUNDLE_ARGS_TIMEZONE, timeZoneId)
            }
            // Dismiss and snooze both use request code 0, but their different actions keep the two
            // PendingIntents apart.
            val dismissPendingIntent = PendingIntent.getService(this@DispatchIntentService, 0, dismissIntent, 0)
            setOnClickPendingIntent(R.id.btnDismiss, dismissPendingIntent)
            //Snooze pending Intent
            val snoozeIntent = Intent(this@DispatchIntentService, DispatchIntentService::class.java).apply {
                action = ACTION_SNOOZE
                putExtra(BUNDLE_ARGS_CITY_ID, cityId)
                putExtra(BUNDLE_ARGS_TIME, time)
                putExtra(BUNDLE_ARGS_TIMEZONE, timeZoneId)
                putExtra(BUNDLE_ARGS_TIME_NAME, name)
            }
            val pendingIntentSnooze = PendingIntent.getService(this@DispatchIntentService, 0, snoozeIntent, 0)
            setOnClickPendingIntent(R.id.btnSnooze, pendingIntentSnooze)

            setImageViewResource(R.id.viewImageDismiss, R.drawable.ic_dismiss)
            setImageViewResource(R.id.viewImageSnooze, R.drawable.ic_snooze)
        }

        //Create notification on the channel that plays the chosen sound
        val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) getSystemService(NotificationManager::class.java).notificationChannels.firstOrNull { it.sound == sound }?.id ?: AppModule.NOTIFICATION_CHANNEL_ID else AppModule.NOTIFICATION_CHANNEL_ID
        val builder = NotificationCompat.Builder(
                this, channelId)
                .setContentTitle(appName)
                .setContentText(contentText)
                .setSmallIcon(R.drawable.ic_prayer_io)
                .setCustomBigContentView(contentView)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())

        // Below O there are no channels, so the sound has to be set on the builder itself.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) builder.setSound(sound)
        // Because the id is fixed, a new reminder replaces any reminder still showing.
        NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, builder.build())
    }

    /**
     * Marks today as handled for one city: a city found by user location comes first, otherwise
     * the city with the lowest order.
     */
    private fun tryDismiss(intent: Intent) {
        // If the storage observable completes without emitting, this yields an empty list and no
        // city is handled.
        val cityList = localStorage.all(CityEntity::class.java).blockingFirst(emptyList())
        val timeZoneId = intent.getStringExtra(BUNDLE_ARGS_TIMEZONE)

        val pref = timeZoneId.toTimeZone().run {
            val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            dateFormat.timeZone = this
            val date = dateFormat.format(Calendar.getInstance(this).time)
            // The preference key is today's date written as day-month-year in the given time zone,
            // and it is set to true only after the schedule for today is cleared.
            RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(application)).getBoolean(date, false)
        }

        //Check if there is current city
        val currentCityList = cityList.filter {
            it.isByUserLocation
        }

        if (currentCityList.isEmpty()) {
            cityList.sortedBy { it.order }.firstOrNull()?.let {
                localStorage.firstOrDefault(TimeEntity::class.java, "cityId", it.id, TimeEntity.EMPTY)
                        .blockingFirst(TimeEntity.EMPTY).run {
                            if (this != TimeEntity.EMPTY) {
                                scheduleManager.clearToday(application, this)
                                pref.set(true)
                            }
                        }
            }
        } else {
            // Every element left after the filter matches this predicate, so this simply takes the
            // first one.
            currentCityList.firstOrNull {
                it.isByUserLocation
            }?.let {
                localStorage.firstOrDefault(TimeEntity::class.java, "cityId", it.id, TimeEntity.EMPTY)
                        .blockingFirst(TimeEntity.EMPTY).run {
                            if (this != TimeEntity.EMPTY) {
                                scheduleManager.clearToday(application, this)
                                pref.set(true)
                            }
                        }
            }
        }
        // The notification is cancelled even when no city or stored times were found.
        NotificationManagerCompat.from(this).cancel(NOTIFICATION_ID)
    }

    /**
     * Snoozing only logs and removes the notification; nothing is scheduled again here.
     */
    private fun trySnooze(intent: Intent) {
        Log.e(DispatchIntentService::class.java.simpleName, "trySnooze")
        NotificationManagerCompat.from(this).cancel(NOTIFICATION_ID)
    }

    private fun checkIfFetchNeeded() {
        // The city list is split into single cities so that each one is checked and fetched on its
        // own.
        localStorage.all(CityEntity::class.java).flatMap {
            Observable.fromIterable(it)
        }.flatMap { city ->
            val time = localStorage.firstOrDefault(TimeEntity::class.java, "cityId", city.id, TimeEntity.EMPTY).blockingFirst()

            // A city with no stored times is fetched and created from scratch.
            if (time == TimeEntity.EMPTY) {
                endpoint.times(city.id).flatMap {
                    localStorage.create(it)
                }
            } else {
                //Fetch again if fewer than MIN_DAY_AFTER_TODAY days are stored from the tomorrow key on
                Observable.just(time).filter {
                    // For example, if the keys from INDEX_TOMORROW_KEY onward hold five day keys
                    // and the stored times contain only two of them, the count of 2 is below 3 and
                    // the city is fetched again.
                    keys(it.timeZoneId).run {
                        subList(INDEX_TOMORROW_KEY, size)
                    }.count { key ->
                        it.times.containsKey(key)
                    } < MIN_DAY_AFTER_TODAY
                }.flatMap {
                    endpoint.times(it.id).flatMap {
                        // The stored timeId is copied onto the fresh entity so that the update
                        // replaces the existing record.
                        it.timeId = time.timeId
                        localStorage.update(it)
                    }
                }
            }
        }.map {
            // Each created or updated entity is reported to days and turned into an update event.
            days.newDayForCity(it.id, it)
            TimeEntityUpdatedEvent(it.id, it.toTimeForDayList())
        }.blockingSubscribe({
            // The event is sent to the bus on the UI thread.
            ThreadManager.runOnUiThread {
                BusManager.send(it)
            }
        }, {
            log(this, it)
        })
    }

    /**
     * Works out how many whole minutes are left until the time and puts that count into the
     * notification text.
     */
    private fun toContentText(timeZoneId: String, time: Long, timeName: String): String {
        //Calculate left time
        val timeZone = timeZoneId.toTimeZone()
        val dateFrom = Calendar.getInstance(timeZone)
        parser.timeZone = timeZone

        // This is the current wall-clock time in the zone, counted as milliseconds since midnight.
        val currentTime = TimeUnit.HOURS.toMillis(dateFrom[Calendar.HOUR_OF_DAY].toLong()) +
                TimeUnit.MINUTES.toMillis(dateFrom[Calendar.MINUTE].toLong()) +
                TimeUnit.SECONDS.toMillis(dateFrom[Calendar.SECOND].toLong()) +
                dateFrom[Calendar.MILLISECOND].toLong()
        // For example, a time of 13:00 is 46,800,000 and a current time of 12:45:30 is 45,930,000,
        // so 870,000 ms are left, which toMinutes truncates to 14. A time that has already passed
        // gives a negative value.
        val left = time - currentTime

        val contentText = getString(R.string.title_min_and_sec_format, TimeUnit.MILLISECONDS.toMinutes(left))
        return getString(R.string.title_notification_text_format, contentText, timeName)
    }

    companion object {
        /**
         * These action strings must match those set on the PendingIntents built in tryNotify and
         * those used by whatever sends the other actions.
         */
        const val ACTION_DISMISS = "tr.com.solranor.prayer_times.ACTION_DISMISS"
        const val ACTION_NOTIFY = "tr.com.solranor.prayer_times.ACTION_NOTIFY"
        const val ACTION_REFRESH_DATA = "tr.com.solranor.prayer_times.ACTION_REFRESH_DATA"
        const val ACTION_SNOOZE = "tr.com.solranor.prayer_times.ACTION_SNOOZE"

        const val BUNDLE_ARGS_TIME = "bundle.args.time"
        const val BUNDLE_ARGS_TIMEZONE = "bundle.args.time.zone"
        const val BUNDLE_ARGS_TIME_NAME = "bundle.args.time.name"
        const val BUNDLE_ARGS_CITY_ID = "bundle.args.city.id"

        /**
         * The start index in the list from keys(), used for counting stored future days.
         */
        private const val INDEX_TOMORROW_KEY = 2
        /**
         * The minimum number of stored days from INDEX_TOMORROW_KEY onward; fewer than this
         * triggers a fetch.
         */
        private const val MIN_DAY_AFTER_TODAY = 3

        /**
         * Shared by notify, dismiss and snooze so they all address the same notification.
         */
        private const val NOTIFICATION_ID = 65002
    }
}
