/*
 * Backs the page for a single day: it holds one TimeForDay and exposes it to data binding, along
 * with a color taken from the city's day progress, a show or hide animator chosen by visibility,
 * and converters that format values for display. The time is saved to and read from a Bundle, and
 * restoring it triggers a full binding refresh. A bus subscription is opened in onStart and
 * released in onStop.
 */
package tr.com.solranor.besvakit.vm

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.databinding.Bindable
import android.graphics.Color
import android.os.Bundle

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import org.fs.mvvm.common.BusManager
import org.fs.mvvm.model.AbstractViewModel
import org.fs.mvvm.model.ConverterType
import org.fs.mvvm.model.EventType
import org.fs.mvvm.util.EMPTY

import tr.com.solranor.besvakit.BR
import tr.com.solranor.besvakit.R
import tr.com.solranor.besvakit.model.TimeEntity
import tr.com.solranor.besvakit.model.TimeForDay
import tr.com.solranor.besvakit.model.TimeForDayEntity
import tr.com.solranor.besvakit.model.events.CityScrollStateEvent
import tr.com.solranor.besvakit.util.Colors
import tr.com.solranor.besvakit.util.Days
import tr.com.solranor.besvakit.view.TimeForDayFragmentView

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class TimeForDayFragmentViewModel(view: TimeForDayFragmentView, private val days: Days) : AbstractViewModel<TimeForDayFragmentView>(view) {

    /**
     * Both are inflated once in init from the view's context, and the visibility setter switches
     * between these two instances.
     */
    private val showAnimation: Animator
    private val hideAnimation: Animator

    private val disposeBag = CompositeDisposable()

    val timeConverter = object : ConverterType<Int, String> {
        override fun convert(value: Int?, context: Context, locale: Locale): String {
            return String.EMPTY
        }
    }

    val dayConverter = object : ConverterType<TimeForDayEntity, String> {
        override fun convert(entity: TimeForDayEntity?, context: Context, locale: Locale): String {
            // An EMPTY entity returns an empty string before any parsing happens.
            return if (entity != TimeForDayEntity.EMPTY) {
                val inputFormat = SimpleDateFormat(DAY_FORMAT, locale)
                val originalFormat = SimpleDateFormat("$DATE_FORMAT-yyyy", locale)
                // Reformats a "dd-MM" string as "E, MMM dd" in the given locale. For example,
                // "05-03" is read as day 05 of March and printed with "Mar 05". The string has no
                // year, so it is read in whichever of last, this and next year puts it nearest now.
                val year = Calendar.getInstance().get(Calendar.YEAR)
                // Say the current month is January and the date is "28-12". The three candidates
                // are Dec 28 of last year, this year and next year. Last year's is only days away,
                // so minBy picks it over a date nearly a year ahead.
                inputFormat.format((year - 1..year + 1).map { originalFormat.parse("${entity?.date}-$it") }
                        .minBy { Math.abs(it.time - System.currentTimeMillis()) })
            } else String.EMPTY
        }
    }

    @get:Bindable
    var visibility = false
        set(value) {
            if (field != value) {
                field = value
            }
            // Runs on every write, even when the value is unchanged. The visibilityAnimation
            // setter then notifies only if the animator actually differs.
            visibilityAnimation = if (value) showAnimation else hideAnimation
        }

    @set:Bindable
    @get:Bindable
    var visibilityAnimation: Animator? = null
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.visibilityAnimation)
            }
        }

    @set:Bindable
    @get:Bindable
    var time = TimeForDay.EMPTY
        set(value) {
            if (value != field) {
                field = value
                notifyPropertyChanged(BR.time)
            }
        }

    private var index = -1

    /**
     * Uses the progress color from days when it has a day for this city, with a null cityId looked
     * up as 0. Otherwise it falls back to the stored dayColor, which starts as BLACK.
     */
    @Bindable
    fun getDayColor(): Int {
        val day = days.loadDayForCity(time.cityId ?: 0)
        return if (day != null) {
            Colors.default.keyColorForProgress(day.dayProgress(0.0))
        } else
            dayColor
    }

    /**
     * The stored color only shows when days returns no day for the city.
     */
    fun setDayColor(dayColor: Int) {
        this.dayColor = dayColor
    }

    private var dayColor = Color.BLACK

    /**
     * The two animator vals have no initializer, so this block must assign them. It needs the
     * view's context, which is available as soon as the base class has been built.
     */
    init {
        view.context.let {
            showAnimation = AnimatorInflater.loadAnimator(it, R.animator.show_animator)
            hideAnimation = AnimatorInflater.loadAnimator(it, R.animator.hide_aniamtor)
        }
    }

    override fun restoreState(bundle: Bundle?) {
        bundle?.let {
            index = it.getInt(BUNDLE_ARGS_INDEX, -1)
            if (it.containsKey(BUNDLE_ARGS_TIME)) {
                // notifyChange refreshes every binding, including the day color, which depends on
                // time.cityId but has no notification of its own.
                time = it.getParcelable(BUNDLE_ARGS_TIME)
                notifyChange()
            }
        }
    }

    override fun storeState(bundle: Bundle?) {
        bundle?.putInt(BUNDLE_ARGS_INDEX, index)
        // EMPTY is not stored, so restoreState's containsKey check leaves time at its EMPTY
        // default.
        if (time != TimeForDay.EMPTY) {
            bundle?.putParcelable(BUNDLE_ARGS_TIME, time)
        }
    }

    override fun onStart() {
        if (view.isAvailable) {
            val scrollStateDisposable = BusManager.add(Consumer<EventType> {
                if (it is CityScrollStateEvent) {
                    if (it.cityId == time.cityId) {
                        // scroll state of this city is not acted on
                    }
                }
            })
            // The subscription lives only from onStart to onStop, where clear releases it while
            // keeping the bag usable for the next start.
            disposeBag.add(scrollStateDisposable)
        }
    }

    override fun onStop() {
        disposeBag.clear()
    }

    companion object {
        const val BUNDLE_ARGS_INDEX = "bundle.args.index"
        const val BUNDLE_ARGS_TIME = "bundle.args.time"
        private const val DATE_FORMAT = "dd-MM"
        private const val DAY_FORMAT = "E, MMM dd"
        private const val INDEX_TODAY = 1
    }
}
