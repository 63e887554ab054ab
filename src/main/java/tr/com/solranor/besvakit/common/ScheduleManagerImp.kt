/*
 * Turns a TimeEntity's daily times into AlarmManager alarms that start DispatchIntentService, and
 * cancels them again. The constructor reads, for each of the six times, a minutes-before
 * preference and an also-on-time flag, and stores the time titles in a fixed order. scheduleAll
 * visits each day from today on and sets an early alarm, plus an optional on-time alarm, for each
 * enabled time. clear, clearAll and clearToday rebuild the same action, service and request codes,
 * so their cancels reach those alarms.
 */
package tr.com.solranor.besvakit.common

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import tr.com.solranor.besvakit.R
import tr.com.solranor.besvakit.model.TimeEntity
import tr.com.solranor.besvakit.model.constants.TimeIntervalType
import tr.com.solranor.besvakit.model.constants.TimeType
import tr.com.solranor.besvakit.util.toSecs
import tr.com.solranor.besvakit.util.toTimeForDayEntityArrayList
import tr.com.solranor.besvakit.util.toTimeZone
import tr.com.solranor.besvakit.view.DispatchIntentService
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class ScheduleManagerImp(context: Context, sharedPreference: RxSharedPreferences) : ScheduleManager {

  /**
   * Declared above init, so it already exists when init fills it; later code turns its values into
   * a list and indexes that list by a time's position in a day, so the order of the puts decides
   * each alarm's title.
   */
  private val keyAndTitles: LinkedHashMap<String, String> = LinkedHashMap()

  /**
   * Minutes before each time to notify, or TimeIntervalType.VALUE_NONE for no alarm; the matching
   * also-flag adds a second alarm at the time itself.
   */
  private val fajrPreference: Preference<Int>
  private val alsoFajrPreference: Preference<Boolean>
  private val sunrisePreference: Preference<Int>
  private val alsoSunrisePreference: Preference<Boolean>
  private val dhuhrPreference: Preference<Int>
  private val alsoDhuhrPreference: Preference<Boolean>
  private val asrPreference: Preference<Int>
  private val alsoAsrPreference: Preference<Boolean>
  private val magribPreference: Preference<Int>
  private val alsoMagribPreference: Preference<Boolean>
  private val ishaPreference: Preference<Int>
  private val alsoIshaPreference: Preference<Boolean>
  private val alarmManager: AlarmManager

  companion object {
    /**
     * Position of today in the list built by toTimeForDayEntityArrayList; earlier entries are
     * never scheduled or cleared, and day index 0 in request codes refers to this entry.
     */
    private const val INDEX_TODAY_STARTS = 1
  }

  init {

    var key = context.getString(R.string.fajr_key)
    var title = context.getString(R.string.title_fajr)
    fajrPreference = sharedPreference.getInteger(key, TimeIntervalType.VALUE_NONE)
    alsoFajrPreference = sharedPreference.getBoolean("also_$key", false)
    keyAndTitles.put(key, title)

    key = context.getString(R.string.sunrise_key)
    title = context.getString(R.string.title_sunrise)
    sunrisePreference = sharedPreference.getInteger(key, TimeIntervalType.VALUE_NONE)
    alsoSunrisePreference = sharedPreference.getBoolean("also_$key", false)
    keyAndTitles.put(key, title)

    key = context.getString(R.string.dhuhr_key)
    title = context.getString(R.string.title_dhuhr)
    dhuhrPreference = sharedPreference.getInteger(key, TimeIntervalType.VALUE_NONE)
    alsoDhuhrPreference = sharedPreference.getBoolean("also_$key", false)
    keyAndTitles.put(key, title)

    key = context.getString(R.string.asr_key)
    title = context.getString(R.string.title_asr)
    asrPreference = sharedPreference.getInteger(key, TimeIntervalType.VALUE_NONE)
    alsoAsrPreference = sharedPreference.getBoolean("also_$key", false)
    keyAndTitles.put(key, title)

    key = context.getString(R.string.magrib_key)
    title = context.getString(R.string.title_magrib)
    magribPreference = sharedPreference.getInteger(key, TimeIntervalType.VALUE_NONE)
    alsoMagribPreference = sharedPreference.getBoolean("also_$key", false)
    keyAndTitles.put(key, title)

    key = context.getString(R.string.isha_key)
    title = context.getString(R.string.title_isha)
    ishaPreference = sharedPreference.getInteger(key, TimeIntervalType.VALUE_NONE)
    alsoIshaPreference = sharedPreference.getBoolean("also_$key", false)
    keyAndTitles.put(key, title)

    alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

  }

  /**
   * schedule all auto-dispatch notification/services
   *
   * @param context application context
   * @param entity time entity to be scheduled
   */
  @Throws(ParseException::class)
  override fun scheduleAll(context: Context, entity: TimeEntity) {

    val days = entity.toTimeForDayEntityArrayList()
    // dayIndex counts from 0 at today because the sublist drops the leading entries; it shifts
    // both the calendar date and the request code.
    days.subList(INDEX_TODAY_STARTS, days.size).forEachIndexed { dayIndex, displayTime ->

      val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
      val timeZone = displayTime.timeZoneId.toTimeZone()
      sdf.timeZone = timeZone
      // Read once per day in that day's time zone, now is both the base date for the alarms and
      // the cutoff for those already past.
      val now = Calendar.getInstance(timeZone)
      val titles = keyAndTitles.values.toList()
      displayTime.hours.forEachIndexed { indexOfOneDay, timeString ->

        val remindMeBeforeDelta: Int? = when (indexOfOneDay) {
          TimeType.FAJR_INDEX -> fajrPreference.get()
          TimeType.SUNRISE_INDEX -> sunrisePreference.get()
          TimeType.DHUHR_INDEX -> dhuhrPreference.get()
          TimeType.ASR_INDEX -> asrPreference.get()
          TimeType.MAGRIB_INDEX -> magribPreference.get()
          TimeType.ISHA_INDEX -> ishaPreference.get()
          else -> TimeIntervalType.VALUE_NONE
        }

        val alsoRemind: Boolean = when (indexOfOneDay) {
          TimeType.FAJR_INDEX -> alsoFajrPreference.get()
          TimeType.SUNRISE_INDEX -> alsoSunrisePreference.get()
          TimeType.DHUHR_INDEX -> alsoDhuhrPreference.get()
          TimeType.ASR_INDEX -> alsoAsrPreference.get()
          TimeType.MAGRIB_INDEX -> alsoMagribPreference.get()
          TimeType.ISHA_INDEX -> alsoIshaPreference.get()
          else -> false
        }

        if (remindMeBeforeDelta != TimeIntervalType.VALUE_NONE) {
          // reminder offset in millis
          val delta = TimeUnit.MINUTES.toMillis(remindMeBeforeDelta!!.toLong())

          // Extras take no part in PendingIntent matching, so the action, the service class and
          // the request code alone identify each alarm; the clear methods rely on this when they
          // rebuild intents.
          val intent = Intent(context, DispatchIntentService::class.java)
          intent.action = "tr.com.solranor.prayer_times.ACTION_NOTIFY"
          intent.putExtra("bundle.args.city.id", displayTime.cityId)
          intent.putExtra("bundle.args.time.name", titles[indexOfOneDay])
          intent.putExtra("bundle.args.time.zone", displayTime.timeZoneId)

          // For example, if toSecs returns 19800, time is 19,800,000 ms, which the calendar below
          // turns into hour 5 and minute 330 % 60 = 30.
          val time = TimeUnit.SECONDS.toMillis(timeString.toSecs())
          intent.putExtra("bundle.args.time", time)

          // The prayer's wall-clock time on today + dayIndex in the entity's time zone, so a
          // daylight-saving change in between moves it with the clock; then the offset before it.
          // AlarmManager.set is inexact from API 19, so delivery may be deferred. An alarm whose
          // time has already passed is not set, since AlarmManager would fire it at once.
          val fireTime = (now.clone() as Calendar).apply {
            // add carries over month and year ends, so the last day of a year plus one lands on
            // the next year's first day.
            add(Calendar.DAY_OF_YEAR, dayIndex)
            set(Calendar.HOUR_OF_DAY, TimeUnit.MILLISECONDS.toHours(time).toInt())
            set(Calendar.MINUTE, (TimeUnit.MILLISECONDS.toMinutes(time) % 60).toInt())
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
          }.timeInMillis - delta

          if (fireTime > now.timeInMillis) {
            // FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent with this
            // code, and AlarmManager.set replaces an alarm with an equal PendingIntent, so a
            // repeated scheduleAll moves alarms instead of adding more. For example, day 1 and
            // time index 2 give (1 * 6 + 2) * 2 = 16, and the on-time alarm gets 17. The codes
            // ignore the city, so a later entity takes over the same slots.
            val pendingIntent = PendingIntent.getService(context, requestCode(dayIndex, indexOfOneDay), intent, PendingIntent.FLAG_UPDATE_CURRENT)
            alarmManager.set(AlarmManager.RTC_WAKEUP, fireTime, pendingIntent)
          }

          // The on-time alarm is checked on its own: with a 15 minute offset (delta 900,000 ms), a
          // time of 05:30 and now at 05:20, the 05:15 alarm is skipped while the 05:30 one is
          // still set.
          if (alsoRemind && fireTime + delta > now.timeInMillis) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, fireTime + delta, PendingIntent.getService(context, requestCode(dayIndex, indexOfOneDay) + 1, intent, PendingIntent.FLAG_UPDATE_CURRENT))
          }
        }
      }
    }
  }


  /**
   * clear all alarms scheduled for today
   *
   * @param context application context
   * @param entity time entity of today
   */
  override fun clearToday(context: Context, entity: TimeEntity) {

    // Index 1 of the day list is the entry scheduleAll handled as day index 0, which is why the
    // request codes below pass 0.
    val today = entity.toTimeForDayEntityArrayList()[INDEX_TODAY_STARTS]
    val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
    sdf.timeZone = today.timeZoneId.toTimeZone()
    val titles = keyAndTitles.values.toList()
    today.hours.forEachIndexed { index, timeString ->

      val intent = Intent(context, DispatchIntentService::class.java)
      intent.action = "tr.com.solranor.prayer_times.ACTION_NOTIFY"
      intent.putExtra("bundle.args.city.id", today.cityId)
      intent.putExtra("bundle.args.time.name", titles[index])
      intent.putExtra("bundle.args.time.zone", today.timeZoneId)
      // This extra is a parsed Date rather than milliseconds, and the cancel still matches because
      // extras are ignored.
      intent.putExtra("bundle.args.time", sdf.parse(timeString))

      // Both the early and the on-time code are cancelled whether or not either was set;
      // cancelling with no matching alarm does nothing.
      alarmManager.cancel(PendingIntent.getService(context, requestCode(0, index), intent, 0))
      alarmManager.cancel(PendingIntent.getService(context, requestCode(0, index) + 1, intent, 0))
    }
  }


  /**
   * Clear specified alarm/notify in entity
   *
   * @param context application context
   * @param entity entity that specifies alarm
   * @param type alarm type to be removed.
   *
   */
  @Throws(ParseException::class)
  override fun clear(context: Context, entity: TimeEntity, type: Int) {

    val days = entity.toTimeForDayEntityArrayList()
    // Each day from today on is visited, so clearing one type removes its alarms on every
    // scheduled day.
    days.subList(INDEX_TODAY_STARTS, days.size).forEachIndexed { dayIndex, displayTime ->

      val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
      val timeZone = displayTime.timeZoneId.toTimeZone()
      sdf.timeZone = timeZone

      // An unknown type maps to -1, which matches no position, so the call cancels nothing.
      val timeIndex: Int = when (type) {
        TimeType.TYPE_FAJR -> TimeType.FAJR_INDEX
        TimeType.TYPE_SUNRISE -> TimeType.SUNRISE_INDEX
        TimeType.TYPE_DHUHR -> TimeType.DHUHR_INDEX
        TimeType.TYPE_ASR -> TimeType.ASR_INDEX
        TimeType.TYPE_MAGRIB -> TimeType.MAGRIB_INDEX
        TimeType.TYPE_ISHA -> TimeType.ISHA_INDEX
        else -> -1
      }

      val titles = keyAndTitles.values.toList()
      displayTime.hours.forEachIndexed { index, timeString ->

        if (index == timeIndex) {

          val intent = Intent(context, DispatchIntentService::class.java)
          intent.action = "tr.com.solranor.prayer_times.ACTION_NOTIFY"
          intent.putExtra("bundle.args.city.id", displayTime.cityId)
          intent.putExtra("bundle.args.time.name", titles[index])
          intent.putExtra("bundle.args.time.zone", displayTime.timeZoneId)
          // A time string that fails to parse throws ParseException and ends the loop, and the
          // alarms of later days stay set.
          val time = sdf.parse(timeString)
          intent.putExtra("bundle.args.time", time)
          alarmManager.cancel(PendingIntent.getService(context, requestCode(dayIndex, index), intent, 0))
          alarmManager.cancel(PendingIntent.getService(context, requestCode(dayIndex, index) + 1, intent, 0))
        }
      }
    }
  }


  /**
   * clear all alarm that belongs to specified time entity
   *
   * @param context application context
   * @param entity entity to be searched for alarms
   */
  @Throws(ParseException::class)
  override fun clearAll(context: Context, entity: TimeEntity) {

    val alarmList = intArrayOf(TimeType.TYPE_FAJR, TimeType.TYPE_SUNRISE, TimeType.TYPE_DHUHR, TimeType.TYPE_ASR, TimeType.TYPE_MAGRIB, TimeType.TYPE_ISHA)

    // Calls clear once per type; an exception for one type leaves the types after it uncancelled.
    for (alarm in alarmList) {
      clear(context, entity, alarm)
    }
  }

  /**
   * One request code per day and time, so that each alarm has its own PendingIntent. The next code
   * is the also-on-time alarm's.
   */
  private fun requestCode(dayIndex: Int, timeIndex: Int): Int = (dayIndex * 6 + timeIndex) * 2


}
