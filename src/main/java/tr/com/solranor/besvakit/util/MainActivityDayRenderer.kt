/*
 * Runs a background loop that, on request, turns the pager scroll position into a day-progress
 * value and posts it on the bus. The UI thread writes scrollX, offset and dataSet, then sets
 * dispatch to true. run() keeps calling calculateProgress until the progress setter clears
 * dispatch, and it leaves once dismiss is true.
 */
package tr.com.solranor.besvakit.util

import android.databinding.ObservableArrayList
import android.databinding.ObservableList
import java.util.TimeZone
import kotlin.math.ceil
import kotlin.math.floor
import org.fs.mvvm.common.BusManager
import tr.com.solranor.besvakit.model.CityEntity
import tr.com.solranor.besvakit.model.events.ProgressInvalidatedEvent

class MainActivityDayRenderer(private val displayWidth: Int, private val days: Days) : Thread() {

    /**
     * Each assignment posts a ProgressInvalidatedEvent with the new value and clears dispatch, so
     * one request yields one posted value.
     */
    private var progress: Float = 0f
        set(value) {
            field = value
            BusManager.send(ProgressInvalidatedEvent(value))
            dispatch = false
        }

    var scrollX: Int = 0
    var offset: Float = 0f
    var dataSet: ObservableList<CityEntity> = ObservableArrayList()
    // Set from the UI thread and read by this loop, so each write must be seen here.
    @Volatile var dismiss: Boolean = false
    @Volatile var dispatch: Boolean = false

    override fun run() {
        while (true) {
            if (dismiss) break
            // This inner loop keeps calling calculateProgress until a progress value is assigned,
            // because the early returns leave dispatch set.
            while (dispatch) {
                calculateProgress()
            }
        }
    }

    // Interpolates the day progress between the two pages around the current scroll position
    private fun calculateProgress() {
        if (offset == 0f) return
        // Page position: with displayWidth 1080 and scrollX 2592, value is 2.4, giving start page
        // 2 and end page 3. Positions below 0 or past the last index are ignored.
        val value = scrollX / (displayWidth * 1.0)
        if (value < 0 || value > dataSet.size.dec()) return
        val start = floor(value).toInt()
        val end = ceil(value).toInt()

        // The device time zone's progress is used when the start city is EMPTY or has no loaded
        // day.
        var startProgress = Day.dayProgress(TimeZone.getDefault())
        var endProgress = startProgress

        val startCity = dataSet[start]
        if (startCity != CityEntity.EMPTY) {
            val startDay = days.loadDayForCity(startCity.id)
            if (startDay != null) {
                startProgress = startDay.dayProgress(0.0)
            }
        }

        val endCity = dataSet[end]
        val endDay = days.loadDayForCity(endCity.id)
        if (endDay != null) {
            endProgress = endDay.dayProgress(0.0)
            // Linear blend weighted by offset: start 0.2, end 0.6 and offset 0.25 give 0.3.
            progress = (startProgress + (endProgress - startProgress) * offset).toFloat()

        }
    }

}
