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
import android.preference.PreferenceManager
import android.support.annotation.ColorInt
import android.support.annotation.IdRes
import android.support.annotation.IntDef
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews

import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences

import dagger.android.AndroidInjection

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.annotation.AnnotationRetention

import org.fs.mvvm.util.EMPTY
import org.fs.mvvm.util.async

import tr.com.solranor.besvakit.FiveAdhansApplication
import tr.com.solranor.besvakit.R
import tr.com.solranor.besvakit.common.LocalStorage
import tr.com.solranor.besvakit.model.CityEntity
import tr.com.solranor.besvakit.model.TimeEntity
import tr.com.solranor.besvakit.util.Colors
import tr.com.solranor.besvakit.util.Days
import tr.com.solranor.besvakit.util.PrayerDrawable
import tr.com.solranor.besvakit.util.toColor
import tr.com.solranor.besvakit.util.toTimeForDayList
import tr.com.solranor.besvakit.util.toTimeZone

/**
 * The framework creates a manifest receiver afresh for each broadcast, so the fields are refilled
 * by injectComponent in every callback rather than being set up once.
 */
class PrayerWidgetProvider : AppWidgetProvider() {

  /**
   * Filled by AndroidInjection in injectComponent; onUpdate reads cities from it and updateWidget
   * reads times. It is lateinit, so touching it before injection throws.
   */
  @Inject lateinit var localStorage: LocalStorage
  /**
   * Also injected; each apply* asks it for the shown city's day, which supplies the prayer name
   * and the progress colour.
   */
  @Inject lateinit var days: Days

  /**
   * Rebuilt by injectComponent on every callback. It holds the full stored city string: onUpdate
   * matches it against CityEntity.title, and the apply* methods show only the part before the
   * first comma.
   */
  private var selectedCity: Preference<String>? = null
  /**
   * Collects the subscriptions started by onUpdate and updateWidget; onDisabled clears it, which
   * disposes any load still running.
   */
  private val disposeBag: CompositeDisposable = CompositeDisposable()

  /**
   * These are null until an apply* runs. Each apply* replaces all three before formatting, so when
   * read they carry the zone of the city being drawn.
   */
  private var timeFormat: SimpleDateFormat? = null
  private var hourFormat: SimpleDateFormat? = null
  private var minFormat: SimpleDateFormat? = null

  /**
   * One calendar is reused by every apply*. Each call resets its zone and fields before using it
   * to hold a duration, so values from an earlier call do not carry over.
   */
  private val timeLeftCalendar = Calendar.getInstance()
  /**
   * Used for the title and for rows that are not highlighted; clearAll puts every row back to this
   * colour.
   */
  private val defaultColor: Int = 0xFF555555.toColor()
  /**
   * Used by the apply* methods for the highlighted rows and for the city name.
   */
  private val selectedColor: Int = 0xFF3F3F3F.toColor()

  val hourFormatter = SimpleDateFormat(HOUR_KEY, Locale.US)
  val valueArray = intArrayOf(R.id.viewTextFajrValue, R.id.viewTextSunriseValue, R.id.viewTextDhuhrValue,
      R.id.viewTextAsrValue, R.id.viewTextMaghribValue, R.id.viewTextIshaValue)

  /**
   * Handles two actions on top of the framework dispatch: the app's own ACTION_UPDATE_WIDGET and
   * the standard update action. Both paths end by arming an alarm, so one update keeps scheduling
   * the next about once a minute.
   */
  override fun onReceive(context: Context?, intent: Intent?) {
    // For the standard update action this already calls onUpdate. That is why onUpdate injects for
    // itself instead of relying on the injection just below.
    super.onReceive(context, intent)

    // Injection runs for every action, including actions that neither branch below handles.
    injectComponent(context = context)

    intent?.let {
      // The framework does not know this action, so super.onReceive did nothing with it. The ids
      // come from the app's own extra and onUpdate is called directly. A missing extra reaches
      // onUpdate as null, which updates nothing and arms no alarm.
      if (ACTION_UPDATE_WIDGET == intent.action) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val ids = intent.getIntArrayExtra(BUNDLE_ARGS_WIDGET_IDS)
        onUpdate(context, appWidgetManager, ids)

        // The chain of minute alarms only starts when ids were supplied.
        ids?.let {
          val prayerIntent = Intent(context, PrayerWidgetProvider::class.java).apply {
            this.action = APP_WIDGET_INTENT_UPDATE
            // The standard key, which super.onReceive reads to call onUpdate.
            this.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, it)
          }

          // schedule the next refresh at the end of the current minute
          val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
          // Request code 0 and no flags. PendingIntents match on action and component, not on
          // extras, so this one and the ones in the other branch and in onDisabled refer to the
          // same alarm. set replaces an earlier alarm for it rather than adding a second. With no
          // flags, an existing PendingIntent keeps its old extras.
          val pendingIntent = PendingIntent.getBroadcast(context, 0, prayerIntent, 0)
          // The delay runs until second 59 of the current minute. At 12:00:20 it is 39 000 ms; at
          // second 59 it is 0 and the alarm is due at once. Milliseconds within the current second
          // are not counted.
          val calendarCurrentSecond = Calendar.getInstance().get(Calendar.SECOND)
          val diff = TimeUnit.SECONDS.toMillis(59L - calendarCurrentSecond)
          // RTC_WAKEUP is measured on the wall clock and wakes the device when due.
          alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + diff, pendingIntent)
        }
      } else if (APP_WIDGET_INTENT_UPDATE == intent.action) {
        // Reached when an alarm or the framework delivers the standard update action.
        // super.onReceive has already refreshed the widgets through onUpdate, so only the next
        // alarm is armed here.
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context, PrayerWidgetProvider::class.java)
        val ids = appWidgetManager.getAppWidgetIds(componentName)
        if (ids != null) {
          val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
          // Re-arms with the intent that just arrived, so each delivery schedules the following
          // one. Its action and component equal those built in the first branch, so it replaces
          // the alarm rather than adding one.
          val pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0)
          val calendarCurrentSecond = Calendar.getInstance().get(Calendar.SECOND)
          val diff = TimeUnit.SECONDS.toMillis(59L - calendarCurrentSecond)
          alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + diff, pendingIntent)
        }
      }
    }
  }

  /**
   * Runs when the first instance is added; it only injects and arms no alarm of its own.
   */
  override fun onEnabled(context: Context?) {
    super.onEnabled(context)

    injectComponent(context = context)
  }

  /**
   * Runs when the last instance is removed. It stops the minute alarm and disposes loads that are
   * still pending.
   */
  override fun onDisabled(context: Context?) {
    super.onDisabled(context)

    injectComponent(context = context)

    val appWidgetManager = AppWidgetManager.getInstance(context)
    val componentName = ComponentName(context, PrayerWidgetProvider::class.java)
    val ids = appWidgetManager.getAppWidgetIds(componentName)
    if (ids != null) {
      // The extra key differs from the one the alarm was armed with. Extras take no part in
      // PendingIntent matching, so this intent still identifies the armed alarm by its action and
      // component.
      val prayerIntent = Intent(context, PrayerWidgetProvider::class.java).apply {
        this.action = APP_WIDGET_INTENT_UPDATE
        this.putExtra(BUNDLE_ARGS_WIDGET_IDS, ids)
      }

      val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
      val pendingIntent = PendingIntent.getBroadcast(context, 0, prayerIntent, 0)
      // Removes the pending alarm, which ends the once-a-minute chain.
      alarmManager.cancel(pendingIntent)
    }

    // clear disposes every subscription in the bag and leaves the bag usable for later additions.
    disposeBag.clear()
  }

  /**
   * Resolves the selected city and hands each id to updateWidget. With no city set, every widget
   * shows the no-city message at once, without any load.
   */
  override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
    super.onUpdate(context, appWidgetManager, appWidgetIds)

    // Needed here as well as in onReceive, because super.onReceive calls this method before
    // onReceive's own injection runs.
    injectComponent(context = context)

    // A missing preference or a null value becomes empty and is treated as no selection.
    val cityName = selectedCity?.get().orEmpty()

    if (cityName.isEmpty()) {
      appWidgetIds?.forEach { id ->
        updateWidget(context, appWidgetManager, id, CityEntity.EMPTY)
      }
    } else {
      // Streams every stored city one at a time and keeps those whose title equals the stored
      // string exactly. With no match nothing is emitted and the widgets keep their earlier
      // content. With several matches, every widget is updated once per match.
      val disposable = localStorage
          .all(CityEntity::class.java)
          .flatMap { Observable.fromIterable(it) }
          .filter { cityName == it.title }
          .async()
          .subscribe { city ->
            appWidgetIds?.forEach { id ->
              updateWidget(context, appWidgetManager, id, city)
            }
          }
      // Kept so that onDisabled can dispose this load if it is still in flight.
      disposeBag.add(disposable)
    }
  }

  /**
   * Builds a fresh RemoteViews for one widget id with the rounded icon and the title. It then
   * either shows the no-city message at once, or resets the rows and loads the city's times; the
   * loading branch does not push the views itself.
   */
  private fun updateWidget(context: Context?, widgetManager: AppWidgetManager?, id: Int, entity: CityEntity) {
    // With a null context nothing is built or pushed.
    context?.let {
      val resources = context.resources
      val widget = RemoteViews(context.packageName, R.layout.view_prayer_widget)
      // The launcher icon is drawn through a rounded drawable into a new ARGB_8888 bitmap of the
      // same size, with the corner radius taken from dimen_step. setBounds to the full size is
      // required, because a drawable with empty bounds draws nothing.
      val bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_launcher)
      val roundedDrawable = RoundedBitmapDrawableFactory.create(resources, bitmap)
      roundedDrawable.cornerRadius = resources.getDimension(R.dimen.dimen_step)
      roundedDrawable.setBounds(0, 0, bitmap.width, bitmap.height)
      val newBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
      val roundedCanvas = Canvas(newBitmap)
      roundedDrawable.draw(roundedCanvas)
      // The source is recycled only after the draw above has copied its pixels into newBitmap;
      // recycling it earlier would leave the drawable nothing to draw.
      bitmap.recycle()
      widget.setImageViewBitmap(R.id.viewImageAppIcon, newBitmap)
      // Upper-cased with the device locale, so that locale's case rules apply to the app name.
      val title = resources.getString(R.string.app_name).uppercase(Locale.getDefault())
      widget.updateTextSize(R.id.viewTextTitle, DEFAULT_TITLE_FONT_SIZE)
      widget.updateTextColor(R.id.viewTextTitle, defaultColor)
      widget.setTextViewText(R.id.viewTextTitle, title)

      // EMPTY is compared by equality, so any other city entity takes the loading branch.
      if (entity != CityEntity.EMPTY) {
        widget.updateVisibility(R.id.viewTextLineContainer, View.VISIBLE)
        // Resets all rows and spacers to a baseline before the times arrive, so only the segment
        // chosen later shows as highlighted.
        widget.clearAll()

        // Looks up the first stored TimeEntity whose cityId is this city's id, with
        // TimeEntity.EMPTY as the default. The filter drops that default, so a city without stored
        // times emits nothing and no push follows. The consumer receives this RemoteViews, the
        // provider itself, the city, the context, the manager and the id.
        val disposable = localStorage
            .firstOrDefault(TimeEntity::class.java, "cityId", entity.id, TimeEntity.EMPTY)
            .filter { it != TimeEntity.EMPTY }
            .map { it.toTimeForDayList() }
            .async()
            .subscribe(
                DaysWidgetConsumer(widget, this, entity, context, AppWidgetManager.getInstance(context), id),
                { error -> error.printStackTrace() }
            )
        // Added to the same bag as onUpdate's subscription, so onDisabled disposes both.
        disposeBag.add(disposable)
      } else {
        // No city: the prayer rows are hidden and the city-name field carries the error text. The
        // views are pushed right here, because this branch starts no load.
        widget.updateVisibility(R.id.viewTextLineContainer, View.GONE)
        widget.setTextViewText(R.id.viewTextCityName, resources.getString(R.string.str_error_no_city))
        widgetManager?.updateAppWidget(id, widget)
      }
    }
  }

  /**
   * Sizes are given in scaled pixels, so they follow the user's font-size setting.
   */
  private fun RemoteViews.updateTextSize(@IdRes res: Int, size: Float) {
    this.setTextViewTextSize(res, TypedValue.COMPLEX_UNIT_SP, size)
  }

  private fun RemoteViews.updateTextColor(@IdRes res: Int, @ColorInt color: Int) {
    this.setTextColor(res, color)
  }

  private fun RemoteViews.updateVisibility(@IdRes res: Int, @Visibility visibility: Int) {
    this.setViewVisibility(res, visibility)
  }

  private fun injectComponent(context: Context?) {
    AndroidInjection.inject(this, context)

    val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
    val prefs = RxSharedPreferences.create(sharedPref)
    this.selectedCity = prefs.getString("preference.key.user.city.name", String.EMPTY)
  }

  /**
   * With SOURCE retention the annotation serves only compile-time and lint checks and is not kept
   * in the compiled class.
   */
  @Retention(AnnotationRetention.SOURCE)
  @IntDef(View.GONE, View.INVISIBLE, View.VISIBLE)
  annotation class Visibility

  /**
   * Maps index -1 to 5 onto the seven segments, from before Fajr to after Isha. Any other index
   * changes nothing and pushes nothing. Every apply* uses the value passed as segmentMillis as the segment
   * length in milliseconds, and percentage as the fraction already elapsed.
   */
  fun applySelectedIndex(
      context: Context?,
      widget: RemoteViews,
      entity: CityEntity,
      index: Int,
      segmentMillis: Long,
      percentage: Float
  ) {
    // Index i from 0 to 4 selects the segment between row i and row i+1 in the order Fajr,
    // Sunrise, Dhuhr, Asr, Maghrib, Isha. -1 and 5 are the segments before the first row and after
    // the last.
    when (index) {
      -1 -> applyFirst(context, widget, entity, segmentMillis, percentage)
      0 -> applyFajrSunrise(context, widget, entity, segmentMillis, percentage)
      1 -> applySunriseDhuhr(context, widget, entity, segmentMillis, percentage)
      2 -> applyDhuhrAsr(context, widget, entity, segmentMillis, percentage)
      3 -> applyAsrMaghrib(context, widget, entity, segmentMillis, percentage)
      4 -> applyMaghribIsha(context, widget, entity, segmentMillis, percentage)
      5 -> applyLast(context, widget, entity, segmentMillis, percentage)
    }
  }

  /**
   * Sets all six title and value rows to DEFAULT_FONT_SIZE and defaultColor. It also hides all
   * seven spacer pairs, one pair per segment, from the top Isha–Fajr pair to the bottom one. Each
   * apply* then opens exactly one pair and recolours its own rows.
   */
  private fun RemoteViews.clearAll() {
    updateTextSize(R.id.viewTextFajrTitle, DEFAULT_FONT_SIZE)
    updateTextSize(R.id.viewTextFajrValue, DEFAULT_FONT_SIZE)
    updateTextColor(R.id.viewTextFajrTitle, defaultColor)
    updateTextColor(R.id.viewTextFajrValue, defaultColor)
    updateTextSize(R.id.viewTextSunriseTitle, DEFAULT_FONT_SIZE)
    updateTextSize(R.id.viewTextSunriseValue, DEFAULT_FONT_SIZE)
    updateTextColor(R.id.viewTextSunriseTitle, defaultColor)
    updateTextColor(R.id.viewTextSunriseValue, defaultColor)
    updateTextSize(R.id.viewTextDhuhrTitle, DEFAULT_FONT_SIZE)
    updateTextSize(R.id.viewTextDhuhrValue, DEFAULT_FONT_SIZE)
    updateTextColor(R.id.viewTextDhuhrTitle, defaultColor)
    updateTextColor(R.id.viewTextDhuhrValue, defaultColor)
    updateTextSize(R.id.viewTextAsrTitle, DEFAULT_FONT_SIZE)
    updateTextSize(R.id.viewTextAsrValue, DEFAULT_FONT_SIZE)
    updateTextColor(R.id.viewTextAsrTitle, defaultColor)
    updateTextColor(R.id.viewTextAsrValue, defaultColor)
    updateTextSize(R.id.viewTextMaghribTitle, DEFAULT_FONT_SIZE)
    updateTextSize(R.id.viewTextMaghribValue, DEFAULT_FONT_SIZE)
    updateTextColor(R.id.viewTextMaghribTitle, defaultColor)
    updateTextColor(R.id.viewTextMaghribValue, defaultColor)
    updateTextSize(R.id.viewTextIshaTitle, DEFAULT_FONT_SIZE)
    updateTextSize(R.id.viewTextIshaValue, DEFAULT_FONT_SIZE)
    updateTextColor(R.id.viewTextIshaTitle, defaultColor)
    updateTextColor(R.id.viewTextIshaValue, defaultColor)
    // The spacers use GONE rather than INVISIBLE, so hidden ones take up no room in the layout.
    updateVisibility(R.id.viewTextIshaFajrTopTitleSpace, View.GONE)
    updateVisibility(R.id.viewTextIshaFajrTopValueSpace, View.GONE)
    updateVisibility(R.id.viewTextFajrSunriseTitleSpace, View.GONE)
    updateVisibility(R.id.viewTextFajrSunriseValueSpace, View.GONE)
    updateVisibility(R.id.viewTextSunriseDhuhrTitleSpace, View.GONE)
    updateVisibility(R.id.viewTextSunriseDhuhrValueSpace, View.GONE)
    updateVisibility(R.id.viewTextDhuhrAsrTitleSpace, View.GONE)
    updateVisibility(R.id.viewTextDhuhrAsrValueSpace, View.GONE)
    updateVisibility(R.id.viewTextAsrMaghribTitleSpace, View.GONE)
    updateVisibility(R.id.viewTextAsrMaghribValueSpace, View.GONE)
    updateVisibility(R.id.viewTextMaghribIshaTitleSpace, View.GONE)
    updateVisibility(R.id.viewTextMaghribIshaValueSpace, View.GONE)
    updateVisibility(R.id.viewTextIshaFajrBottomTitleSpace, View.GONE)
    updateVisibility(R.id.viewTextIshaFajrBottomValueSpace, View.GONE)
  }

  /**
   * Segment -1, before Fajr. Draws the time-left bitmap with only the bottom circle, opens the top
   * Isha–Fajr spacers and highlights the Fajr row, then pushes the views to every instance of this
   * provider.
   */
  private fun applyFirst(context: Context?, widget: RemoteViews, entity: CityEntity, segmentMillis: Long, percentage: Float) {
    context?.let {
      val resources = context.resources
      val titleTimeLeftTimeFormat = FiveAdhansApplication.titleTimeLeftTimeFormat
      val titleTimeLeftHourFormat = FiveAdhansApplication.titleTimeLeftHourFormat
      val titleTimeLeftMinuteFormat = FiveAdhansApplication.titleTimeLeftMinuteFormat

      // The formatters are rebuilt on each call with the current default locale and the city's
      // zone, the same zone timeLeftCalendar uses below.
      timeFormat = SimpleDateFormat(titleTimeLeftTimeFormat, Locale.getDefault()).apply { timeZone = entity.timeZoneId.toTimeZone() }
      hourFormat = SimpleDateFormat(titleTimeLeftHourFormat, Locale.getDefault()).apply { timeZone = entity.timeZoneId.toTimeZone() }
      minFormat = SimpleDateFormat(titleTimeLeftMinuteFormat, Locale.getDefault()).apply { timeZone = entity.timeZoneId.toTimeZone() }

      // day may be null. In that case the prayer name is empty and the colour is taken for
      // progress 0.0.
      val day = days.loadDayForCity(entity.id)
      val prayerName = day?.dayPrayerTimeName(context).orEmpty()
      // split always yields at least one element, so a string without a comma is shown whole.
      val cityTitle = selectedCity?.get()?.split(",")?.first().orEmpty()
      // The colour depends on the day's own dayProgress, not on the percentage argument that fills
      // the bar.
      val progressColor: Int = Colors.default.keyColorForProgress(day?.dayProgress(0.0) ?: 0.0)
      // Layout in dp, converted to pixels: rows of 32 dp, a header of 36 dp and a width of 253 dp,
      // giving a height of 6 × 32 + 36 = 228 dp. At density 2.0 the bitmap is 506 × 456 px.
      val leftStepHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, resources.displayMetrics)
      val topStepHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36f, resources.displayMetrics)
      val timeStepWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 253f, resources.displayMetrics)
      val totalHeight = leftStepHeight * 6 + topStepHeight

      // the calendar is zeroed so the remaining time can be formatted as hours and minutes
      timeLeftCalendar.set(0, 0, 0, 0, 0, 0)

      timeLeftCalendar.timeZone = entity.timeZoneId.toTimeZone()
      // The rest of the segment is set as milliseconds on top of the zeroed fields.
      // Calendar.getInstance is lenient, so the overflow rolls into seconds, minutes and hours.
      // segmentMillis times a Float gives a Float, so Math.round yields an Int.
      timeLeftCalendar.set(Calendar.MILLISECOND, Math.round(segmentMillis * (1 - percentage)))

      // Only hours and minutes are read, so seconds are dropped. For a 2 h segment at percentage
      // 0.25, 5 400 000 ms remain: 1 h 30 min, which uses the full time format. 3 600 000 ms gives
      // hour 1 and minute 0, so the hour-only format is used; 2 700 000 ms gives the minute-only
      // format. Under 60 000 ms both values are 0 and the label is empty.
      val hour = timeLeftCalendar.get(Calendar.HOUR_OF_DAY)
      val min = timeLeftCalendar.get(Calendar.MINUTE)
      val timeLeft = when {
        hour == 0 && min != 0 -> minFormat?.format(timeLeftCalendar.time).orEmpty()
        min == 0 && hour != 0 -> hourFormat?.format(timeLeftCalendar.time).orEmpty()
        hour == 0 && min == 0 -> ""
        else -> timeFormat?.format(timeLeftCalendar.time).orEmpty()
      }

      val prayerDrawable = PrayerDrawable(context)
      prayerDrawable.setBounds(0, 0, timeStepWidth.toInt(), totalHeight.toInt())
      // Only the bottom circle is drawn for this first segment; applyLast is its mirror, with only
      // the top circle.
      prayerDrawable.drawTopCircle = false
      prayerDrawable.drawBottomCircle = true
      prayerDrawable.color = progressColor
      prayerDrawable.left = timeLeft
      prayerDrawable.progress = percentage
      // startY is 0 and endY is 36 + 0.5 × 32 = 52 dp; x is the horizontal centre of the 253 dp
      // width.
      prayerDrawable.startY = 0
      prayerDrawable.endY = (topStepHeight + leftStepHeight * 0.5f).toInt()
      prayerDrawable.x = timeStepWidth.toInt() / 2

      // A new bitmap on each call, the same size as the drawable's bounds, so the whole drawing
      // fits.
      val bitmap = Bitmap.createBitmap(timeStepWidth.toInt(), totalHeight.toInt(), Bitmap.Config.ARGB_8888)
      prayerDrawable.draw(Canvas(bitmap))

      widget.setImageViewBitmap(R.id.viewLineImage, bitmap)
      widget.setTextViewText(R.id.viewTextCityName, cityTitle)
      widget.setTextViewText(R.id.viewTextTime, prayerName)
      widget.updateTextColor(R.id.viewTextTime, progressColor)
      widget.updateTextColor(R.id.viewTextCityName, selectedColor)
      // Only the top Isha–Fajr spacers open for the segment before Fajr; clearAll left all the
      // others hidden.
      widget.updateVisibility(R.id.viewTextIshaFajrTopTitleSpace, View.VISIBLE)
      widget.updateVisibility(R.id.viewTextIshaFajrTopValueSpace, View.VISIBLE)
      widget.updateTextColor(R.id.viewTextFajrTitle, selectedColor)
      widget.updateTextColor(R.id.viewTextFajrValue, selectedColor)

      // Pushes to every instance of this provider, found fresh through getAppWidgetIds, rather
      // than to the single id updateWidget was building for.
      val widgetManager = AppWidgetManager.getInstance(context)
      val ids = widgetManager.getAppWidgetIds(ComponentName(context, PrayerWidgetProvider::class.java))
      if (ids != null) {
        ids.forEach { id ->
          widgetManager.updateAppWidget(id, widget)
        }
      }
    }
  }

  /**
   * Segment 0, Fajr to Sunrise. It takes the same steps as applyFirst, with both circles drawn,
   * the Fajr–Sunrise spacers opened and both of those rows highlighted.
   */
  private fun applyFajrSunrise(context: Context?, widget: RemoteViews, entity: CityEntity, segmentMillis: Long, percentage: Float) {
    context?.let {
      val resources = context.resources
      val titleTimeLeftTimeFormat = FiveAdhansApplication.titleTimeLeftTimeFormat
      val titleTimeLeftHourFormat = FiveAdhansApplication.titleTimeLeftHourFormat
      val titleTimeLeftMinuteFormat = FiveAdhansApplication.titleTimeLeftMinuteFormat

      timeFormat = SimpleDateFormat(titleTimeLeftTimeFormat, Locale.getDefault()).apply { timeZone = entity.timeZoneId.toTimeZone() }
      hourFormat = SimpleDateFormat(titleTimeLeftHourFormat, Locale.getDefault()).apply { timeZone = entity.timeZoneId.toTimeZone() }
      minFormat = SimpleDateFormat(titleTimeLeftMinuteFormat, Locale.getDefault()).apply { timeZone = entity.timeZoneId.toTimeZone() }

      val day = days.loadDayForCity(entity.id)
      val prayerName = day?.dayPrayerTimeName(context).orEmpty()
      val cityTitle = selectedCity?.get()?.split(",")?.first().orEmpty()
      val progressColor: Int = Colors.default.keyColorForProgress(day?.dayProgress(0.0) ?: 0.0)
      val leftStepHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, resources.displayMetrics)
      val topStepHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36f, resources.displayMetrics)
      val timeStepWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 253f, resources.displayMetrics)
      val totalHeight = leftStepHeight * 6 + topStepHeight

      // Example: a segmentMillis of 5 400 000 at percentage 0.5 leaves 2 700 000 ms, which is 0 h
      // 45 min, so the minute-only format is used.
      timeLeftCalendar.timeZone = entity.timeZoneId.toTimeZone()
      timeLeftCalendar.set(0, 0, 0, 0, 0, 0)
      timeLeftCalendar.set(Calendar.MILLISECOND, Math.round(segmentMillis * (1 - percentage)))

      val hour = timeLeftCalendar.get(Calendar.HOUR_OF_DAY)
      val min = timeLeftCalendar.get(Calendar.MINUTE)
      val timeLeft = when {
        hour == 0 && min != 0 -> minFormat?.format(timeLeftCalendar.time).orEmpty()
        min == 0 && hour != 0 -> hourFormat?.format(timeLeftCalendar.time).orEmpty()
        hour == 0 && min == 0 -> ""
        else -> timeFormat?.format(timeLeftCalendar.time).orEmpty()
      }

      val prayerDrawable = PrayerDrawable(context)
      prayerDrawable.setBounds(0, 0, timeStepWidth.toInt(), totalHeight.toInt())
      prayerDrawable.drawTopCircle = true
      prayerDrawable.drawBottomCircle = true
      prayerDrawable.color = progressColor
      prayerDrawable.left = timeLeft
      prayerDrawable.progress = percentage
      // startY = 0.5 × 32 = 16 dp and endY = 36 + 1.5 × 32 = 84 dp; at density 3.0 these are 48 px
      // and 252 px.
      prayerDrawable.startY = (leftStepHeight / 2).toInt()
      prayerDrawable.endY = (topStepHeight + leftStepHeight * 1.5f).toInt()
      prayerDrawable.x = timeStepWidth.toInt() / 2

      val bitmap = Bitmap.createBitmap(timeStepWidth.toInt(), totalHeight.toInt(), Bitmap.Config.ARGB_8888)
      prayerDrawable.draw(Canvas(bitmap))

      widget.setImageViewBitmap(R.id.viewLineImage, bitmap)
      widget.setTextViewText(R.id.viewTextCityName, cityTitle)
      widget.setTextViewText(R.id.viewTextTime, prayerName)
      widget.updateTextColor(R.id.viewTextTime, progressColor)
      widget.updateTextColor(R.id.viewTextCityName, selectedColor)
      // Opens the spacers between the Fajr and Sunrise rows.
      widget.updateVisibility(R.id.viewTextFajrSunriseTitleSpace, View.VISIBLE)
      widget.updateVisibility(R.id.viewTextFajrSunriseValueSpace, View.VISIBLE)
      widget.updateTextColor(R.id.viewTextFajrTitle, selectedColor)
      widget.updateTextColor(R.id.viewTextFajrValue, selectedColor)
      widget.updateTextColor(R.id.viewTextSunriseTitle, selectedColor)
      widget.updateTextColor(R.id.viewTextSunriseValue, selectedColor)

      val widgetManager = AppWidgetManager.getInstance(context)
      val ids = widgetManager.getAppWidgetIds(ComponentName(context, PrayerWidgetProvider::class.java))
      if (ids != null) {
        ids.forEach { id ->
          widgetManager.updateAppWidget(id, widget)
        }
      }
    }
  }

  /**
   * Segment 1, Sunrise to Dhuhr. Both circles are drawn, the Sunrise–Dhuhr spacers are opened, and
   * the Sunrise and Dhuhr rows are highlighted.
   */
  private fun applySunriseDhuhr(context: Context?, widget: RemoteViews, entity: CityEntity, segmentMillis: Long, percentage: Float) {
    context?.let {
      val resources = context.resources
      val titleTimeLeftTimeFormat = FiveAdhansApplication.titleTimeLeftTimeFormat
      val titleTimeLeftHourFormat = FiveAdhansApplication.titleTimeLeftHourFormat
      val titleTimeLeftMinuteFormat = FiveAdhansApplication.titleTimeLeftMinuteFormat

      timeFormat = SimpleDateFormat(titleTimeLeftTimeFormat, Locale.getDefault()).apply { timeZone = entity.timeZoneId.toTimeZone() }
      hourFormat = SimpleDateFormat(titleTimeLeftHourFormat, Locale.getDefault()).apply { timeZone = entity.timeZoneId.toTimeZone() }
      minFormat = SimpleDateFormat(titleTimeLeftMinuteFormat, Locale.getDefault()).apply { timeZone = entity.timeZoneId.toTimeZone() }

      val day = days.loadDayForCity(entity.id)
      val prayerName = day?.dayPrayerTimeName(context).orEmpty()
      val cityTitle = selectedCity?.get()?.split(",")?.first().orEmpty()
      val progressColor: Int = Colors.default.keyColorForProgress(day?.dayProgress(0.0) ?: 0.0)
      val leftStepHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, resources.displayMetrics)
      val topStepHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36f, resources.displayMetrics)
      val timeStepWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 253f, resources.displayMetrics)
      val totalHeight = leftStepHeight * 6 + topStepHeight

      // The shared calendar's zone is reassigned on every call from the city's timeZoneId, so a
      // widget switched to another city formats in that city's zone.
      timeLeftCalendar.timeZone = entity.timeZoneId.toTimeZone()
      timeLeftCalendar.set(0, 0, 0, 0, 0, 0)
      timeLeftCalendar.set(Calendar.MILLISECOND, Math.round(segmentMillis * (1 - percentage)))

      val hour = timeLeftCalendar.get(Calendar.HOUR_OF_DAY)
      val min = timeLeftCalendar.get(Calendar.MINUTE)
      val timeLeft = when {
        hour == 0 && min != 0 -> minFormat?.format(timeLeftCalendar.time).orEmpty()
        min == 0 && hour != 0 -> hourFormat?.format(timeLeftCalendar.time).orEmpty()
        hour == 0 && min == 0 -> ""
        else -> timeFormat?.format(timeLeftCalendar.time).orEmpty()
      }

      val prayerDrawable = PrayerDrawable(context)
      prayerDrawable.setBounds(0, 0, timeStepWidth.toInt(), totalHeight.toInt())
      prayerDrawable.drawTopCircle = true
      prayerDrawable.drawBottomCircle = true
      prayerDrawable.color = progressColor
      prayerDrawable.left = timeLeft
      prayerDrawable.progress = percentage
      // startY = 1.5 × 32 = 48 dp and endY = 36 + 2.5 × 32 = 116 dp.
      prayerDrawable.startY = (leftStepHeight * 1.5f).toInt()
      prayerDrawable.endY = (topStepHeight + leftStepHeight * 2.5f).toInt()
      prayerDrawable.x = timeStepWidth.toInt() / 2

      val bitmap = Bitmap.createBitmap(timeStepWidth.toInt(), totalHeight.toInt(), Bitmap.Config.ARGB_8888)
      prayerDrawable.draw(Canvas(bitmap))

      widget.setImageViewBitmap(R.id.viewLineImage, bitmap)
      widget.setTextViewText(R.id.viewTextCityName, cityTitle)
      widget.setTextViewText(R.id.viewTextTime, prayerName)
      widget.updateTextColor(R.id.viewTextTime, progressColor)
      widget.updateTextColor(R.id.viewTextCityName, selectedColor)
      widget.updateVisibility(R.id.viewTextSunriseDhuhrTitleSpace, View.VISIBLE)
      widget.updateVisibility(R.id.viewTextSunriseDhuhrValueSpace, View.VISIBLE)
      widget.updateTextColor(R.id.viewTextSunriseTitle, selectedColor)
      widget.updateTextColor(R.id.viewTextSunriseValue, selectedColor)
      widget.updateTextColor(R.id.viewTextDhuhrTitle, selectedColor)
      widget.updateTextColor(R.id.viewTextDhuhrValue, selectedColor)

      // The same push as in the other segments: one updateAppWidget call per id, skipped when
      // getAppWidgetIds returns null.
      val widgetManager = AppWidgetManager.getInstance(context)
      val ids = widgetManager.getAppWidgetIds(ComponentName(context, PrayerWidgetProvider::class.java))
      if (ids != null) {
        ids.forEach { id ->
          widgetManager.updateAppWidget(id, widget)
        }
      }
    }
  }

  /**
   * Segment 2, Dhuhr to Asr. Both circles are drawn, the Dhuhr–Asr spacers are opened, and the
   * Dhuhr and Asr rows are highlighted.
   */
  private fun applyDhuhrAsr(context: Context?, widget: RemoteViews, entity: CityEntity, segmentMillis: Long, percentage: Float) {
    context?.let {
      val resources = context.resources
      val titleTimeLeftTimeFormat = FiveAdhansApplication.titleTimeLeftTimeFormat
      val titleTimeLeftHourFormat = FiveAdhansApplication.titleTimeLeftHourFormat
      val titleTimeLeftMinuteFormat = FiveAdhansApplication.titleTimeLeftMinuteFormat

      timeFormat = SimpleDateFormat(titleTimeLeftTimeFormat, Locale.getDefault()).apply { timeZone = entity.timeZoneId.toTimeZone() }
      hourFormat = SimpleDateFormat(titleTimeLeftHourFormat, Locale.getDefault()).apply { timeZone = entity.timeZoneId.toTimeZone() }
      minFormat = SimpleDateFormat(titleTimeLeftMinuteFormat, Locale.getDefault()).apply { timeZone = entity.timeZoneId.toTimeZone() }

      val day = days.loadDayForCity(entity.id)
      val prayerName = day?.dayPrayerTimeName(context).orEmpty()
      val cityTitle = selectedCity?.get()?.split(",")?.first().orEmpty()
      // A null day still yields a colour, taken for progress 0.0.
      val progressColor: Int = Colors.default.keyColorForProgress(day?.dayProgress(0.0) ?: 0.0)
      val leftStepHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, resources.displayMetrics)
      val topStepHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36f, resources.displayMetrics)
      val timeStepWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 253f, resources.displayMetrics)
      val totalHeight = leftStepHeight * 6 + topStepHeight

      timeLeftCalendar.timeZone = entity.timeZoneId.toTimeZone()
      timeLeftCalendar.set(0, 0, 0, 0, 0, 0)
      timeLeftCalendar.set(Calendar.MILLISECOND, Math.round(segmentMillis * (1 - percentage)))

      val hour = timeLeftCalendar.get(Calendar.HOUR_OF_DAY)
      val min = timeLeftCalendar.get(Calendar.MINUTE)
      val timeLeft = when {
        hour == 0 && min != 0 -> minFormat?.format(timeLeftCalendar.time).orEmpty()
        min == 0 && hour != 0 -> hourFormat?.format(timeLeftCalendar.time).orEmpty()
        hour == 0 && min == 0 -> ""
        else -> timeFormat?.format(timeLeftCalendar.time).orEmpty()
      }

      val prayerDrawable = PrayerDrawable(context)
      prayerDrawable.setBounds(0, 0, timeStepWidth.toInt(), totalHeight.toInt())
      prayerDrawable.drawTopCircle = true
      prayerDrawable.drawBottomCircle = true
      prayerDrawable.color = progressColor
      prayerDrawable.left = timeLeft
      prayerDrawable.progress = percentage
      // startY = 2.5 × 32 = 80 dp and endY = 36 + 3.5 × 32 = 148 dp.
      prayerDrawable.startY = (leftStepHeight * 2.5f).toInt()
      prayerDrawable.endY = (topStepHeight + leftStepHeight * 3.5f).toInt()
      prayerDrawable.x = timeStepWidth.toInt() / 2

      val bitmap = Bitmap.createBitmap(timeStepWidth.toInt(), totalHeight.toInt(), Bitmap.Config.ARGB_8888)
      prayerDrawable.draw(Canvas(bitmap))

      widget.setImageViewBitmap(R.id.viewLineImage, bitmap)
      widget.setTextViewText(R.id.viewTextCityName, cityTitle)
      widget.setTextViewText(R.id.viewTextTime, prayerName)
      widget.updateTextColor(R.id.viewTextTime, progressColor)
      widget.updateTextColor(R.id.viewTextCityName, selectedColor)
      widget.updateVisibility(R.id.viewTextDhuhrAsrTitleSpace, View.VISIBLE)
      widget.updateVisibility(R.id.viewTextDhuhrAsrValueSpace, View.VISIBLE)
      widget.updateTextColor(R.id.viewTextAsrTitle, selectedColor)
      widget.updateTextColor(R.id.viewTextAsrValue, selectedColor)
      widget.updateTextColor(R.id.viewTextDhuhrTitle, selectedColor)
      widget.updateTextColor(R.id.viewTextDhuhrValue, selectedColor)

      val widgetManager = AppWidgetManager.getInstance(context)
      val ids = widgetManager.getAppWidgetIds(ComponentName(context, PrayerWidgetProvider::class.java))
      if (ids != null) {
        ids.forEach { id ->
          widgetManager.updateAppWidget(id, widget)
        }
      }
    }
  }

  /**
   * Segment 3, Asr to Maghrib. Both circles are drawn, the Asr–Maghrib spacers are opened, and the
   * Asr and Maghrib rows are highlighted.
   */
  private fun applyAsrMaghrib(context: Context?, widget: RemoteViews, entity: CityEntity, segmentMillis: Long, percentage: Float) {
    context?.let {
      val resources = context.resources
      val titleTimeLeftTimeFormat = FiveAdhansApplication.titleTimeLeftTimeFormat
      val titleTimeLeftHourFormat = FiveAdhansApplication.titleTimeLeftHourFormat
      val titleTimeLeftMinuteFormat = FiveAdhansApplication.titleTimeLeftMinuteFormat

      timeFormat = SimpleDateFormat(titleTimeLeftTimeFormat, Locale.getDefault()).apply { timeZone = entity.timeZoneId.toTimeZone() }
      hourFormat = SimpleDateFormat(titleTimeLeftHourFormat, Locale.getDefault()).apply { timeZone = entity.timeZoneId.toTimeZone() }
      minFormat = SimpleDateFormat(titleTimeLeftMinuteFormat, Locale.getDefault()).apply { timeZone = entity.timeZoneId.toTimeZone() }

      val day = days.loadDayForCity(entity.id)
      val prayerName = day?.dayPrayerTimeName(context).orEmpty()
      val cityTitle = selectedCity?.get()?.split(",")?.first().orEmpty()
      val progressColor: Int = Colors.default.keyColorForProgress(day?.dayProgress(0.0) ?: 0.0)
      val leftStepHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, resources.displayMetrics)
      val topStepHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36f, resources.displayMetrics)
      val timeStepWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 253f, resources.displayMetrics)
      val totalHeight = leftStepHeight * 6 + topStepHeight

      timeLeftCalendar.timeZone = entity.timeZoneId.toTimeZone()
      timeLeftCalendar.set(0, 0, 0, 0, 0, 0)
      // At percentage 1.0 no time is left, hours and minutes are both 0 and no time-left text is
      // drawn. At 0.0 the whole segment remains.
      timeLeftCalendar.set(Calendar.MILLISECOND, Math.round(segmentMillis * (1 - percentage)))

      val hour = timeLeftCalendar.get(Calendar.HOUR_OF_DAY)
      val min = timeLeftCalendar.get(Calendar.MINUTE)
      val timeLeft = when {
        hour == 0 && min != 0 -> minFormat?.format(timeLeftCalendar.time).orEmpty()
        min == 0 && hour != 0 -> hourFormat?.format(timeLeftCalendar.time).orEmpty()
        hour == 0 && min == 0 -> ""
        else -> timeFormat?.format(timeLeftCalendar.time).orEmpty()
      }

      val prayerDrawable = PrayerDrawable(context)
      prayerDrawable.setBounds(0, 0, timeStepWidth.toInt(), totalHeight.toInt())
      prayerDrawable.drawTopCircle = true
      prayerDrawable.drawBottomCircle = true
      prayerDrawable.color = progressColor
      prayerDrawable.left = timeLeft
      prayerDrawable.progress = percentage
      // startY = 3.5 × 32 = 112 dp and endY = 36 + 4.5 × 32 = 180 dp.
      prayerDrawable.startY = (leftStepHeight * 3.5f).toInt()
      prayerDrawable.endY = (topStepHeight + leftStepHeight * 4.5f).toInt()
      prayerDrawable.x = timeStepWidth.toInt() / 2

      val bitmap = Bitmap.createBitmap(timeStepWidth.toInt(), totalHeight.toInt(), Bitmap.Config.ARGB_8888)
      prayerDrawable.draw(Canvas(bitmap))

      widget.setImageViewBitmap(R.id.viewLineImage, bitmap)
      widget.setTextViewText(R.id.viewTextCityName, cityTitle)
      widget.setTextViewText(R.id.viewTextTime, prayerName)
      widget.updateTextColor(R.id.viewTextTime, progressColor)
      widget.updateTextColor(R.id.viewTextCityName, selectedColor)
      widget.updateVisibility(R.id.viewTextAsrMaghribTitleSpace, View.VISIBLE)
      widget.updateVisibility(R.id.viewTextAsrMaghribValueSpace, View.VISIBLE)
      widget.updateTextColor(R.id.viewTextAsrTitle, selectedColor)
      widget.updateTextColor(R.id.viewTextAsrValue, selectedColor)
      widget.updateTextColor(R.id.viewTextMaghribTitle, selectedColor)
      widget.updateTextColor(R.id.viewTextMaghribValue, selectedColor)

      val widgetManager = AppWidgetManager.getInstance(context)
      val ids = widgetManager.getAppWidgetIds(ComponentName(context, PrayerWidgetProvider::class.java))
      if (ids != null) {
        ids.forEach { id ->
          widgetManager.updateAppWidget(id, widget)
        }
      }
    }
  }

  /**
   * Segment 4, Maghrib to Isha. Both circles are drawn, the Maghrib–Isha spacers are opened, and
   * the Maghrib and Isha rows are highlighted.
   */
  private fun applyMaghribIsha(context: Context?, widget: RemoteViews, entity: CityEntity, segmentMillis: Long, percentage: Float) {
    context?.let {
      val resources = context.resources
      val titleTimeLeftTimeFormat = FiveAdhansApplication.titleTimeLeftTimeFormat
      val titleTimeLeftHourFormat = FiveAdhansApplication.titleTimeLeftHourFormat
      val titleTimeLeftMinuteFormat = FiveAdhansApplication.titleTimeLeftMinuteFormat

      timeFormat = SimpleDateFormat(titleTimeLeftTimeFormat, Locale.getDefault()).apply { timeZone = entity.timeZoneId.toTimeZone() }
      hourFormat = SimpleDateFormat(titleTimeLeftHourFormat, Locale.getDefault()).apply { timeZone = entity.timeZoneId.toTimeZone() }
      minFormat = SimpleDateFormat(titleTimeLeftMinuteFormat, Locale.getDefault()).apply { timeZone = entity.timeZoneId.toTimeZone() }

      val day = days.loadDayForCity(entity.id)
      val prayerName = day?.dayPrayerTimeName(context).orEmpty()
      val cityTitle = selectedCity?.get()?.split(",")?.first().orEmpty()
      val progressColor = Colors.default.keyColorForProgress(day?.dayProgress(0.0) ?: 0.0)
      val leftStepHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, resources.displayMetrics)
      val topStepHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36f, resources.displayMetrics)
      val timeStepWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 253f, resources.displayMetrics)
      val totalHeight = leftStepHeight * 6 + topStepHeight

      timeLeftCalendar.timeZone = entity.timeZoneId.toTimeZone()
      timeLeftCalendar.set(0, 0, 0, 0, 0, 0)
      timeLeftCalendar.set(Calendar.MILLISECOND, Math.round(segmentMillis * (1 - percentage)))

      val hour = timeLeftCalendar.get(Calendar.HOUR_OF_DAY)
      val min = timeLeftCalendar.get(Calendar.MINUTE)
      val timeLeft = when {
        hour == 0 && min != 0 -> minFormat?.format(timeLeftCalendar.time).orEmpty()
        min == 0 && hour != 0 -> hourFormat?.format(timeLeftCalendar.time).orEmpty()
        hour == 0 && min == 0 -> ""
        else -> timeFormat?.format(timeLeftCalendar.time).orEmpty()
      }

      val prayerDrawable = PrayerDrawable(context)
      prayerDrawable.setBounds(0, 0, timeStepWidth.toInt(), totalHeight.toInt())
      prayerDrawable.drawTopCircle = true
      prayerDrawable.drawBottomCircle = true
      prayerDrawable.color = progressColor
      prayerDrawable.left = timeLeft
      prayerDrawable.progress = percentage
      // startY = 4.5 × 32 = 144 dp and endY = 36 + 5.5 × 32 = 212 dp.
      prayerDrawable.startY = (leftStepHeight * 4.5f).toInt()
      prayerDrawable.endY = (topStepHeight + leftStepHeight * 5.5f).toInt()
      prayerDrawable.x = timeStepWidth.toInt() / 2

      val bitmap = Bitmap.createBitmap(timeStepWidth.toInt(), totalHeight.toInt(), Bitmap.Config.ARGB_8888)
      prayerDrawable.draw(Canvas(bitmap))

      widget.setImageViewBitmap(R.id.viewLineImage, bitmap)
      widget.setTextViewText(R.id.viewTextCityName, cityTitle)
      widget.setTextViewText(R.id.viewTextTime, prayerName)
      widget.updateTextColor(R.id.viewTextTime, progressColor)
      widget.updateTextColor(R.id.viewTextCityName, selectedColor)
      widget.updateVisibility(R.id.viewTextMaghribIshaTitleSpace, View.VISIBLE)
      widget.updateVisibility(R.id.viewTextMaghribIshaValueSpace, View.VISIBLE)
      widget.updateTextColor(R.id.viewTextIshaTitle, selectedColor)
      widget.updateTextColor(R.id.viewTextIshaValue, selectedColor)
      widget.updateTextColor(R.id.viewTextMaghribTitle, selectedColor)
      widget.updateTextColor(R.id.viewTextMaghribValue, selectedColor)

      val widgetManager = AppWidgetManager.getInstance(context)
      val ids = widgetManager.getAppWidgetIds(ComponentName(context, PrayerWidgetProvider::class.java))

      if (ids != null) {
        ids.forEach { id ->
          widgetManager.updateAppWidget(id, widget)
        }
      }
    }
  }

  /**
   * Segment 5, after Isha. Only the top circle is drawn, the bottom Isha–Fajr spacers are opened,
   * and only the Isha row is highlighted.
   */
  private fun applyLast(context: Context?, widget: RemoteViews, entity: CityEntity, segmentMillis: Long, percentage: Float) {
    context?.let {
      val resources = context.resources
      val titleTimeLeftTimeFormat = FiveAdhansApplication.titleTimeLeftTimeFormat
      val titleTimeLeftHourFormat = FiveAdhansApplication.titleTimeLeftHourFormat
      val titleTimeLeftMinuteFormat = FiveAdhansApplication.titleTimeLeftMinuteFormat

      timeFormat = SimpleDateFormat(titleTimeLeftTimeFormat, Locale.getDefault()).apply { timeZone = entity.timeZoneId.toTimeZone() }
      hourFormat = SimpleDateFormat(titleTimeLeftHourFormat, Locale.getDefault()).apply { timeZone = entity.timeZoneId.toTimeZone() }
      minFormat = SimpleDateFormat(titleTimeLeftMinuteFormat, Locale.getDefault()).apply { timeZone = entity.timeZoneId.toTimeZone() }

      val day = days.loadDayForCity(entity.id)
      val prayerName = day?.dayPrayerTimeName(context).orEmpty()
      val cityTitle = selectedCity?.get()?.split(",")?.first().orEmpty()
      val progressColor: Int = Colors.default.keyColorForProgress(day?.dayProgress(0.0) ?: 0.0)
      val leftStepHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, resources.displayMetrics)
      val topStepHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36f, resources.displayMetrics)
      val timeStepWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 253f, resources.displayMetrics)
      val totalHeight = leftStepHeight * 6 + topStepHeight

      timeLeftCalendar.timeZone = entity.timeZoneId.toTimeZone()
      timeLeftCalendar.set(0, 0, 0, 0, 0, 0)
      timeLeftCalendar.set(Calendar.MILLISECOND, Math.round(segmentMillis * (1 - percentage)))

      val hour = timeLeftCalendar.get(Calendar.HOUR_OF_DAY)
      val min = timeLeftCalendar.get(Calendar.MINUTE)
      val timeLeft = when {
        hour == 0 && min != 0 -> minFormat?.format(timeLeftCalendar.time).orEmpty()
        min == 0 && hour != 0 -> hourFormat?.format(timeLeftCalendar.time).orEmpty()
        hour == 0 && min == 0 -> ""
        else -> timeFormat?.format(timeLeftCalendar.time).orEmpty()
      }

      val prayerDrawable = PrayerDrawable(context)
      prayerDrawable.setBounds(0, 0, timeStepWidth.toInt(), totalHeight.toInt())
      prayerDrawable.drawTopCircle = true
      prayerDrawable.drawBottomCircle = false
      prayerDrawable.color = progressColor
      prayerDrawable.left = timeLeft
      prayerDrawable.progress = percentage
      // startY = 5.5 × 32 = 176 dp and endY = 36 + 6.5 × 32 = 244 dp.
      prayerDrawable.startY = (leftStepHeight * 5.5f).toInt()
      prayerDrawable.endY = (topStepHeight + leftStepHeight * 6.5f).toInt()
      prayerDrawable.x = timeStepWidth.toInt() / 2

      val bitmap = Bitmap.createBitmap(timeStepWidth.toInt(), totalHeight.toInt(), Bitmap.Config.ARGB_8888)
      prayerDrawable.draw(Canvas(bitmap))

      widget.setImageViewBitmap(R.id.viewLineImage, bitmap)
      widget.setTextViewText(R.id.viewTextCityName, cityTitle)
      widget.setTextViewText(R.id.viewTextTime, prayerName)
      widget.updateTextColor(R.id.viewTextTime, progressColor)
      widget.updateTextColor(R.id.viewTextCityName, selectedColor)
      // Opens the bottom Isha–Fajr spacers, the counterpart of the top pair that applyFirst opens.
      widget.updateVisibility(R.id.viewTextIshaFajrBottomTitleSpace, View.VISIBLE)
      widget.updateVisibility(R.id.viewTextIshaFajrBottomValueSpace, View.VISIBLE)
      widget.updateTextColor(R.id.viewTextIshaTitle, selectedColor)
      widget.updateTextColor(R.id.viewTextIshaValue, selectedColor)

      val widgetManager = AppWidgetManager.getInstance(context)
      val ids = widgetManager.getAppWidgetIds(ComponentName(context, PrayerWidgetProvider::class.java))
      if (ids != null) {
        ids.forEach { id ->
          widgetManager.updateAppWidget(id, widget)
        }
      }
    }
  }

  companion object {
    /**
     * Extra key for the id array that onReceive reads for ACTION_UPDATE_WIDGET; onDisabled also
     * puts it on the intent it cancels with.
     */
    const val BUNDLE_ARGS_WIDGET_IDS = "bundle.args.widget.ids"
    /**
     * The app's own action: a broadcast with it makes onReceive call onUpdate with the given ids
     * and start the minute alarms.
     */
    const val ACTION_UPDATE_WIDGET = "tr.com.solranor.besvakit.prayer.ACTION_UPDATE_WIDGET"
    /**
     * The same string as the framework's standard widget update action, so super.onReceive
     * dispatches alarm deliveries to onUpdate.
     */
    private const val APP_WIDGET_INTENT_UPDATE = "android.appwidget.action.APPWIDGET_UPDATE"
    private const val FORMAT_KEY = "dd-MM"
    private const val HOUR_KEY = "HH:mm"
    private const val TIME_10_SECS = 10L
    /**
     * Row text size in sp, applied by clearAll.
     */
    private const val DEFAULT_FONT_SIZE = 18f
    /**
     * Title text size in sp, applied in updateWidget.
     */
    private const val DEFAULT_TITLE_FONT_SIZE = 16f
  }
}
