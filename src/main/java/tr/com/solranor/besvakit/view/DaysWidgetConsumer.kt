/*
 * Fills an app widget's time rows from a list of per-day entries and marks the current time slot.
 * It picks the entry whose day-month key matches today in the city's zone, writes each formatted
 * hour into the provider's view ids, and, when that entry's month and day match today, finds the
 * time scope that contains now and passes its index, span and progress back to the provider.
 */
package tr.com.solranor.besvakit.view

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import io.reactivex.functions.Consumer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import tr.com.solranor.besvakit.model.CityEntity
import tr.com.solranor.besvakit.model.TimeForDay
import tr.com.solranor.besvakit.util.toTimeZone

internal class DaysWidgetConsumer constructor(
    private val widget: RemoteViews,
    private val provider: PrayerWidgetProvider,
    private val entity: CityEntity,
    private val context: Context?,
    private val widgetManager: AppWidgetManager,
    private val id: Int
) : Consumer<ArrayList<TimeForDay>> {

    override fun accept(days: ArrayList<TimeForDay>) {
        val dayFormatter = SimpleDateFormat("dd-MM", Locale.US)
        val nowForTz = Calendar.getInstance(entity.timeZoneId.toTimeZone())
        val now = SimpleDateFormat("dd-MM", Locale.US).apply { timeZone = nowForTz.timeZone }.format(nowForTz.time)
        // first throws NoSuchElementException when no entry has today's dd-MM key in the city's
        // zone, for example a list built for another month.
        val dayForCity = days.first { it.dayKey == now }
        val tz = dayForCity.timeZoneId.toTimeZone()
        val today = Calendar.getInstance(tz)
        val dayFromKey = dayFormatter.parse(dayForCity.dayKey)

        provider.valueArray.forEachIndexed { index, viewId ->
            val dateFormatter = provider.hourFormatter
            dateFormatter.timeZone = tz
            val dayHours = dayForCity.dayHours
            // A null hour list falls back to the current time, so the row shows now instead of
            // staying blank.
            val hour = dayHours?.get(index) ?: Date()
            val dateStr = dateFormatter.format(hour)
            widget.setTextViewText(viewId, dateStr)
        }

        // The parsed key carries no year, so only month and day are compared with today.
        val dayCal = Calendar.getInstance().apply { time = dayFromKey }
        if (dayCal.get(Calendar.MONTH) == today.get(Calendar.MONTH)) {
            if (dayCal.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)) {
                // prepare current date to be comparable for any date did not support seconds
                today.set(Calendar.YEAR, 1970)
                today.set(Calendar.SECOND, 0)

                val timeScope = dayForCity.createTimeScope()
                var index = 0
                timeScope?.forEach {
                    if (it.isBetween(today.time)) {
                        val dy = it.dy()
                        val percentage = it.percentage(today.time)
                        // The index passed on is one less than the scope's position, so a match in
                        // the first scope gives -1.
                        provider.applySelectedIndex(context, widget, entity, index - 1, dy, percentage)
                    }
                    index += 1
                }
            } else if (dayCal.get(Calendar.DAY_OF_MONTH) + 1 == today.get(Calendar.DAY_OF_MONTH) || dayCal.get(Calendar.DAY_OF_MONTH) - 1 == today.get(Calendar.DAY_OF_MONTH)) {
                // Adjacent day
            }
        }
    }
}
