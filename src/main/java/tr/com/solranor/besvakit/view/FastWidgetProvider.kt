/*
 * Drives a home-screen widget that shows the fasting state for the user's chosen city: a countdown
 * to the end or start of the fast, or a notice at imsak or iftar. Each broadcast goes through
 * onReceive, which lets the base class dispatch to onUpdate and then keeps an alarm chain going
 * that fires near the end of each minute. onUpdate reads the stored city name, finds the matching
 * city in local storage and passes it to updateWidget. updateWidget loads that city's stored day
 * times off the main thread, then picks a day and one of four states to draw. Async loads are kept
 * in one CompositeDisposable, which onDisabled clears along with the alarm.
 */
package tr.com.solranor.besvakit.view

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Typeface
import android.preference.PreferenceManager
import android.support.annotation.Dimension
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.widget.RemoteViews

import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences

import dagger.android.AndroidInjection

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import org.fs.mvvm.util.EMPTY
import org.fs.mvvm.util.async

import tr.com.solranor.besvakit.FiveAdhansApplication
import tr.com.solranor.besvakit.R
import tr.com.solranor.besvakit.common.LocalStorage
import tr.com.solranor.besvakit.model.CityEntity
import tr.com.solranor.besvakit.model.TimeEntity
import tr.com.solranor.besvakit.util.toColor
import tr.com.solranor.besvakit.util.toTimeForDayList
import tr.com.solranor.besvakit.util.toTimeZone

class FastWidgetProvider: AppWidgetProvider() {

    /**
     * Filled by AndroidInjection.inject in injectComponent; onUpdate and updateWidget read it, so
     * injection must run before they do.
     */
    @Inject
    lateinit var localStorage : LocalStorage

    /**
     * Null until injectComponent runs, and rebuilt on each call to it. A missing key reads as an
     * empty string, which onUpdate treats as no city chosen.
     */
    private var selectedCity : Preference<String>? = null

    /**
     * Holds the city and day-time loads started by onUpdate and updateWidget; clearing it in
     * onDisabled disposes any load still in flight, so its subscriber no longer pushes views.
     */
    private val disposeBag = CompositeDisposable()

    companion object {

        // Custom action: onReceive reads the widget ids from BUNDLE_ARGS_WIDGET_IDS, runs onUpdate
        // for them and starts the per-minute alarm chain.
        const val ACTION_UPDATE_WIDGET = "tr.com.solranor.besvakit.fast.ACTION_UPDATE_WIDGET"

        // Extra key for the IntArray of widget ids, read by ACTION_UPDATE_WIDGET.
        const val BUNDLE_ARGS_WIDGET_IDS = "bundle.args.widget.ids"

        // Same string as the standard widget update action. The base class answers it by calling
        // onUpdate, and onReceive then reschedules the alarm.
        private const val APP_WIDGET_INTENT_UPDATE = "android.appwidget.action.APPWIDGET_UPDATE"

        private const val TIME_10_SECS = 10L
    }

    /**
     * Used only for the countdown text in viewTextContentTime; textEndColor colors the title and
     * the other text lines.
     */
    private val textTimeColor = 0xFFFF632D.toColor()

    private val textEndColor = 0xFF3F3F3F.toColor()

    override fun onReceive(context: Context?, intent: Intent?) {
        // super.onReceive dispatches standard widget actions to onUpdate, onEnabled or onDisabled
        // before the injection below runs, which is why each of those callbacks injects for
        // itself.
        super.onReceive(context, intent)

        injectComponent(context)

        val widgetIds : IntArray?
        if (intent != null) {
            // The two update actions are handled apart: the custom one carries its own ids and
            // needs onUpdate called here, while the standard one was already passed to onUpdate by
            // super.onReceive.
            val isUpdate = ACTION_UPDATE_WIDGET == intent.action
            if (isUpdate) {
                val manager = AppWidgetManager.getInstance(context)

                // Get all ids
                widgetIds = intent.getIntArrayExtra(BUNDLE_ARGS_WIDGET_IDS)

                // A null id array reaches onUpdate, which then updates no widget, and no alarm is
                // set, so the chain stops there.
                this.onUpdate(context, manager, widgetIds)
                if (widgetIds != null) {
                    // The alarm uses the standard update action, so later ticks come back through
                    // the else branch below.
                    val updateIntent = Intent(context, FastWidgetProvider::class.java)
                    updateIntent.action = APP_WIDGET_INTENT_UPDATE
                    // The standard key, which super.onReceive reads to call onUpdate.
                    updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)

                    val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    // Request code 0 with the same action and component makes this match the
                    // PendingIntent in the other branch and in onDisabled; AlarmManager.set
                    // replaces an alarm for an equal PendingIntent, so ticks do not pile up.
                    val pendingIntent = PendingIntent.getBroadcast(context, 0, updateIntent, 0)

                    // Schedule the next refresh at the end of the current minute
                    val now = Calendar.getInstance()
                    val nowSecs = now[Calendar.SECOND]
                    // For example at 12:30:20 the delay is 39 seconds, so the alarm fires at about
                    // 12:30:59, since the milliseconds of the current second are not subtracted.
                    // At second 59 the delay is zero.
                    val diffSecs = (59L - nowSecs)
                    val millis = TimeUnit.SECONDS.toMillis(diffSecs)

                    // RTC_WAKEUP wakes the device to deliver the broadcast at that wall-clock
                    // time.
                    alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + millis, pendingIntent)
                }
            } else if (APP_WIDGET_INTENT_UPDATE == intent.action) {
                val manager = AppWidgetManager.getInstance(context)
                // The ids from the manager only decide whether to keep the chain going; onUpdate
                // already ran from super.onReceive with the intent's own ids.
                val appWidgetIds = manager.getAppWidgetIds(ComponentName(context, FastWidgetProvider::class.java))
                if (appWidgetIds != null) {
                    val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    // Wraps the received intent itself, so the next tick carries the same action
                    // back into this branch.
                    val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0)

                    // Schedule the next refresh at the end of the current minute
                    val now = Calendar.getInstance()
                    val nowSecs = now[Calendar.SECOND]
                    // Same end-of-minute delay as in the custom-action branch.
                    val diffSecs = (59L - nowSecs)
                    val millis = TimeUnit.SECONDS.toMillis(diffSecs)

                    alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + millis, pendingIntent)
                }
            }
        }
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        injectComponent(context)
        val manager = AppWidgetManager.getInstance(context)

        // An empty array is non-null, so the cancel below still runs after the last widget is
        // removed.
        val widgetIds = manager.getAppWidgetIds(ComponentName(context, FastWidgetProvider::class.java))
        if (widgetIds != null) {
            val updateIntent = Intent(context, FastWidgetProvider::class.java)
            updateIntent.action = APP_WIDGET_INTENT_UPDATE
            // PendingIntent matching ignores extras, so the extra put here does not change which
            // scheduled alarm cancel finds.
            updateIntent.putExtra(BUNDLE_ARGS_WIDGET_IDS, widgetIds)

            val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            val pendingIntent = PendingIntent.getBroadcast(context, 0, updateIntent, 0)
            alarmManager.cancel(pendingIntent)
        }
        // Disposes loads still running so that their subscribers do not push views afterwards.
        this.disposeBag.clear()
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        // Only injects; the alarm chain starts from ACTION_UPDATE_WIDGET or a standard update
        // broadcast.
        injectComponent(context)
    }

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        injectComponent(context)

        // An empty stored name counts as no city chosen, and every id then gets the no-city
        // message from updateWidget.
        val selectedCityName = this.selectedCity?.get() ?: String.EMPTY
        if (TextUtils.isEmpty(selectedCityName)) {
            appWidgetIds?.forEach {
                updateWidget(context, appWidgetManager, it, CityEntity.EMPTY)
            }
        } else {
            // Loads all cities, flattens the list and keeps those whose title equals the stored
            // name. If none match, the subscriber never runs and the widgets keep their previous
            // views; if several match, each one updates every widget and the last one pushed
            // stays.
            val disposable = this.localStorage.all(CityEntity::class.java)
                    .flatMap {
                        Observable.fromIterable(it)
                    }
                    .filter {
                        selectedCityName == it.title
                    }
                    .async()
                    .subscribe { entity ->
                        appWidgetIds?.forEach {
                            updateWidget(context, appWidgetManager, it, entity)
                        }
                    }

            // Added so that onDisabled can dispose it.
            this.disposeBag.add(disposable)
        }
    }

    private fun injectComponent(context: Context?) {
        // Injects localStorage first, then rebuilds selectedCity; any caller that reads either of
        // them must call this first.
        AndroidInjection.inject(this, context)
        val preference = RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(context))
        selectedCity = preference.getString("preference.key.user.city.name", String.EMPTY)
    }

    private fun updateWidget(context: Context?, appWidgetManager: AppWidgetManager?, id: Int, entity: CityEntity) {
        context?.run {
            val resources = this.resources
            // A fresh RemoteViews is built on each call and pushed whole, so every field the
            // widget shows is set again here.
            val remoteViews = RemoteViews(this.packageName, R.layout.view_fast_widget_layout)

            // Set image
            val appIconBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_launcher)
            // The icon is drawn through a rounded drawable onto a new bitmap of the same size, so
            // the rounded corners can be sent as a plain bitmap.
            val roundedBitmap = RoundedBitmapDrawableFactory.create(resources, appIconBitmap)
            roundedBitmap.cornerRadius = resources.getDimension(R.dimen.dimen_step)
            // A drawable's bounds start empty, so without this call draw would paint nothing.
            roundedBitmap.setBounds(0, 0, appIconBitmap.width, appIconBitmap.height)
            val bmp = Bitmap.createBitmap(appIconBitmap.width, appIconBitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmp)
            roundedBitmap.draw(canvas)
            // The source is recycled only after draw has copied it into bmp, which is the bitmap
            // that gets sent.
            appIconBitmap.recycle()
            remoteViews.setImageViewBitmap(R.id.viewImageAppIcon, bmp)

            // Set title
            var title = resources.getString(R.string.str_fasting_times).uppercase(Locale.getDefault())
            remoteViews.setTextViewText(R.id.viewTextTitle, title)
            remoteViews.setTextColor(R.id.viewTextTitle, textEndColor)
            remoteViews.setTextViewTextSize(R.id.viewTextTitle, Dimension.SP, 16f)

            // Set time left title
            remoteViews.setTextViewTextSize(R.id.viewTextContentTitle, Dimension.SP, 18f)
            remoteViews.setTextColor(R.id.viewTextContentTitle, textEndColor)

            // Set time left time
            remoteViews.setTextViewTextSize(R.id.viewTextContentTime, Dimension.SP, 28f)
            remoteViews.setTextColor(R.id.viewTextContentTime, textTimeColor)

            // Set time left to
            remoteViews.setTextViewTextSize(R.id.viewTextContentTimes, Dimension.SP, 18f)
            remoteViews.setTextColor(R.id.viewTextContentTimes, textEndColor)

            // No city selected?
            if (entity == CityEntity.EMPTY) {
                title = resources.getString(R.string.str_error_no_city)
                remoteViews.setTextViewText(R.id.viewTextContentTitle, title)
                remoteViews.setTextColor(R.id.viewTextContentTitle, textEndColor)
                appWidgetManager?.updateAppWidget(id, remoteViews)
            } else {
                // dayFormat renders 5 March as 05-03, the text compared against each day's dayKey.
                // Both formats use the city's time zone, so times are shown in that city's local
                // time.
                val dayFormat = SimpleDateFormat("dd-MM", Locale.US)
                val timeFormat = SimpleDateFormat("HH:mm", Locale.US)

                // "Now" is captured once, before the async load, as the city's date and minute in
                // 1970 like the parsed times. Every comparison in the subscriber uses this instant.
                val calendar = Calendar.getInstance(entity.timeZoneId.toTimeZone()).apply { set(Calendar.YEAR, 1970); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
                dayFormat.timeZone = entity.timeZoneId.toTimeZone()
                timeFormat.timeZone = entity.timeZoneId.toTimeZone()

                // Only day and month are formatted, so setting the year to 1970 does not change
                // the key.
                val dayFormatted = dayFormat.format(calendar.time)

                // Loads the city's first stored TimeEntity or TimeEntity.EMPTY, which the filter
                // drops; with no stored times the subscriber never runs and the widget is not
                // pushed.
                val disposable =
                        localStorage.firstOrDefault(TimeEntity::class.java, TimeEntity.COLUMN_NAME_CITY_ID, entity.id, TimeEntity.EMPTY)
                                .filter {
                                    it != TimeEntity.EMPTY
                                }
                                .map {
                                    it.toTimeForDayList()
                                }
                                .async()
                                .subscribe({ timeResponses ->
                                    // Get the next day
                                    var currentDayIndex = -1
                                    // Set when today's iftar has passed and the loop moved on to
                                    // the next day, so the when below shows the countdown to that
                                    // day's fajr.
                                    var afterIftar = false
                                    // The loop does not stop at a match, so if several entries
                                    // share today's dayKey the last one that passes a check
                                    // decides. If no check passes, the index stays -1.
                                    timeResponses.forEachIndexed { index, timeResponse ->
                                        val timeInMillis = calendar.timeInMillis
                                        val timeScope = timeResponse.createFastTimeScope()

                                        if (timeResponse.dayKey == dayFormatted) {
                                            if (timeScope.isAfterIftarTime(Date(timeInMillis))) {
                                                // Past iftar today, so the next entry is used; today
                                                // at index 4 gives index 5.
                                                currentDayIndex = index + 1
                                                afterIftar = true
                                            } else if (timeScope.isIftarTime(Date(timeInMillis)) || timeScope.isBeforeIftarTime(Date(timeInMillis))) {
                                                currentDayIndex = index
                                            }
                                        }
                                    }

                                    // Set the widget values; after iftar on the last stored day
                                    // there is no next day, and the widget is pushed without them.
                                    if (currentDayIndex in timeResponses.indices) {
                                        val timeInMillis = calendar.timeInMillis

                                        val timeResponse = timeResponses[currentDayIndex]
                                        val timeScope = timeResponse.createFastTimeScope()

                                        // Branches are tried in order and only the first match
                                        // runs. If none match, no content text is set here and the
                                        // widget is still pushed with only the styling.
                                        when  {
                                            timeScope.isImsakTime(Date(timeInMillis)) -> {
                                                // Only the part of the title before the first comma
                                                // is shown, so A, B gives A; a title without a comma
                                                // is used whole.
                                                val cityName = entity.title.split(",").first()
                                                val cityNameText = resources.getString(R.string.str_on_time_minute, cityName)

                                                val timeText = resources.getString(R.string.str_imsak_time)
                                                val timeLeftMsg = resources.getString(R.string.str_fajr_at, timeFormat.format(timeScope.fajr))

                                                val pendingTime = SpannableString(timeText)
                                                pendingTime.setSpan(StyleSpan(Typeface.BOLD), 0, timeText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                                                // Set Text
                                                remoteViews.setTextViewText(R.id.viewTextContentTime, pendingTime)
                                                remoteViews.setTextViewText(R.id.viewTextContentTitle, cityNameText)
                                                remoteViews.setTextViewText(R.id.viewTextContentTimes, timeLeftMsg)
                                            }
                                            // The !afterIftar guard keeps the next day's scope,
                                            // chosen after iftar, out of the fast-ends countdown,
                                            // so that case falls through to the later branches.
                                            !afterIftar && timeScope.isBeforeIftarTime(Date(timeInMillis)) -> {
                                                val cityName = entity.title.split(",").first()
                                                val timeLeftTitle = resources.getString(R.string.str_fast_ends, cityName)
                                                // distance yields a Date that toTimeLeftFormat reads
                                                // as hours and minutes in UTC.
                                                val toTimeLeftText = toTimeLeftFormat(context, timeScope.distance(timeScope.magrib, Date(timeInMillis)))
                                                val timeLeftMsg = resources.getString(R.string.str_maghrib_at, timeFormat.format(timeScope.magrib))

                                                val pendingTime = SpannableString(toTimeLeftText)
                                                pendingTime.setSpan(StyleSpan(Typeface.BOLD), 0, toTimeLeftText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                                                // Set Text
                                                remoteViews.setTextViewText(R.id.viewTextContentTime, pendingTime)
                                                remoteViews.setTextViewText(R.id.viewTextContentTitle, timeLeftTitle)
                                                remoteViews.setTextViewText(R.id.viewTextContentTimes, timeLeftMsg)
                                            }
                                            timeScope.isIftarTime(Date(timeInMillis)) -> {
                                                val cityName = entity.title.split(",").first()
                                                val cityNameText = resources.getString(R.string.str_on_time_minute, cityName)

                                                val timeText = resources.getString(R.string.str_iftar_time)
                                                val timeLeftMsg = resources.getString(R.string.str_maghrib_at, timeFormat.format(timeScope.magrib))

                                                val pendingTime = SpannableString(timeText)
                                                pendingTime.setSpan(StyleSpan(Typeface.BOLD), 0, timeText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                                                // Set Text
                                                remoteViews.setTextViewText(R.id.viewTextContentTime, pendingTime)
                                                remoteViews.setTextViewText(R.id.viewTextContentTitle, cityNameText)
                                                remoteViews.setTextViewText(R.id.viewTextContentTimes, timeLeftMsg)
                                            }
                                            // Reached after iftar when no earlier branch matched;
                                            // counts down to the fajr of the next day's scope.
                                            afterIftar -> {
                                                val cityName = entity.title.split(",").first()
                                                val timeLeftTitle = resources.getString(R.string.str_fast_starts, cityName)
                                                val toTimeLeftText = toTimeLeftFormat(context, timeScope.distance(timeScope.fajr, Date(timeInMillis)))
                                                val timeLeftMsg = resources.getString(R.string.str_fajr_at, timeFormat.format(timeScope.fajr))

                                                val pendingTime = SpannableString(toTimeLeftText)
                                                pendingTime.setSpan(StyleSpan(Typeface.BOLD), 0, toTimeLeftText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                                                // Set Text
                                                remoteViews.setTextViewText(R.id.viewTextContentTime, pendingTime)
                                                remoteViews.setTextViewText(R.id.viewTextContentTitle, timeLeftTitle)
                                                remoteViews.setTextViewText(R.id.viewTextContentTimes, timeLeftMsg)
                                            }
                                        }
                                    }

                                    // Runs in every case that reaches the subscriber, including
                                    // when no valid day index was found.
                                    appWidgetManager?.updateAppWidget(id, remoteViews)
                                }, {
                                    // On a load error the stack trace is printed and the widget
                                    // keeps its previous view.
                                    it.printStackTrace()
                                })

                disposeBag.add(disposable)
            }
        }
    }

    /**
     * Picks a format from the hour and minute fields of the duration, read in UTC. For example,
     * 0 h 45 m uses the minute format, 2 h 0 m uses the hour format and 2 h 15 m uses the full
     * time format. A null context gives an empty string.
     */
    private fun toTimeLeftFormat(context: Context?, date: Date) : String {
        return context?.run {
            var msg = String.EMPTY
            // Reading in UTC keeps the device zone from shifting a duration held as epoch millis:
            // 45 minutes is 2,700,000 ms, read as 00:45, so hour is 0.
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            calendar.time = date
            // HOUR_OF_DAY runs from 0 to 23, so only the hour within a day is tested here.
            val hour = calendar[Calendar.HOUR_OF_DAY]
            val min = calendar[Calendar.MINUTE]
            when {
                // Each formatter gets the same UTC zone, so the text it writes matches the fields
                // tested above.
                hour <= 0 -> msg = SimpleDateFormat(FiveAdhansApplication.titleTimeLeftMinuteFormat, Locale.US).apply { timeZone = calendar.timeZone }.format(date)
                min <= 0 -> msg = SimpleDateFormat(FiveAdhansApplication.titleTimeLeftHourFormat, Locale.US).apply { timeZone = calendar.timeZone }.format(date)
                else -> msg = SimpleDateFormat(FiveAdhansApplication.titleTimeLeftTimeFormat, Locale.US).apply { timeZone = calendar.timeZone }.format(date)
            }
            msg
        } ?: String.EMPTY
    }
}
