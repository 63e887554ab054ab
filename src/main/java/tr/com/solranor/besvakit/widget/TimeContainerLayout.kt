/*
 * Lays out six named time rows (Fajr through Isha) in a vertical column and draws a track from the
 * row whose period contains the current moment to the row after it, with a moving marker and a
 * remaining-time label. Assigning data does the main work. It formats each row's time, compares
 * the day key with today's date, picks the active period and calls applySelectedIndex. That method
 * posts one of the margin methods followed by applyTimeline, applyTimelineStart or
 * applyTimelineEnd, which place the three ovals that onDraw paints. The marker position is the
 * percentage property: an ObjectAnimator drives it through PercentageProperty, and every write
 * re-runs applySelectedIndex, so margins and ovals follow each animation frame. While the view is
 * attached, a bus subscription re-assigns data on every TickTackEvent, and only shouldAnimate is
 * carried through saved instance state.
 */
package tr.com.solranor.besvakit.widget

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.content.res.ResourcesCompat
import android.support.v4.view.ViewCompat
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Property
import android.util.TypedValue
import android.view.View
import android.view.animation.Interpolator
import android.widget.LinearLayout
import android.widget.TextView

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlin.jvm.JvmField
import kotlin.ranges.step

import org.fs.mvvm.common.BusManager
import org.fs.mvvm.common.Injection
import org.fs.mvvm.model.EventType
import org.fs.mvvm.util.EMPTY

import tr.com.solranor.besvakit.FiveAdhansApplication
import tr.com.solranor.besvakit.R
import tr.com.solranor.besvakit.model.TimeForDay
import tr.com.solranor.besvakit.model.events.TickTackEvent
import tr.com.solranor.besvakit.util.Days
import tr.com.solranor.besvakit.util.getCx
import tr.com.solranor.besvakit.util.getCy
import tr.com.solranor.besvakit.util.toColor
import tr.com.solranor.besvakit.util.toTimeZone

class TimeContainerLayout : LinearLayout {

    /**
     * Pixel period of the dashed track built by dashPath; it must be positive, because Kotlin's
     * step throws IllegalArgumentException for zero or a negative step.
     */
    private val step = resources.getDimensionPixelSize(R.dimen.dimen_step)
    /**
     * Pixel gap cut from the end of each dash in dashPath, so each drawn piece is step minus
     * distance pixels long.
     */
    private val distance = resources.getDimensionPixelSize(R.dimen.dimen_distance)

    /**
     * Row views looked up by id in onFinishInflate and labelled there. A missing id leaves the
     * field null, and the timeline methods then use 0 for that row's coordinates.
     */
    private var viewFajrLayout: TimeContentLayout? = null
    private var viewAsrLayout: TimeContentLayout? = null
    private var viewSunriseLayout: TimeContentLayout? = null
    private var viewDhuhrLayout: TimeContentLayout? = null
    private var viewMagribLayout: TimeContentLayout? = null
    private var viewIshaLayout: TimeContentLayout? = null

    /**
     * Filled by Injection.inject in the constructor; as a lateinit property, reading it before
     * that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var days: Days

    /**
     * Bus subscription created in onAttachedToWindow and disposed in onDetachedFromWindow; a new
     * one replaces it on each attach.
     */
    private var disposable: Disposable? = null
    /**
     * Length of the active period, which onDraw reads as milliseconds for the remaining-time
     * label. It stays 0 until the data setter matches the current day, and 0 gives an empty label.
     */
    private var scopeDuration: Long = 0

    /**
     * When false, applySelectedIndex only rearranges margins and posts no timeline placement, so
     * the ovals keep the coordinates they were last given.
     */
    var shouldAllowDraw: Boolean = false
    /**
     * Active position from -1 to 5: entry k of createTimeScope's list becomes k - 1, so -1 lies
     * before the first row and 5 after the last. It stays null until the data setter first assigns
     * it.
     */
    var timePosition: Int? = null

    /**
     * Every assignment recomputes the rows and the active period, even when the same value is
     * written again; the tick subscription relies on that to refresh the marker.
     */
    var data: TimeForDay = TimeForDay.EMPTY
        set(value) {
            field = value

            // Current clock in the data's own time zone, compared below with the day key and used
            // for the period test.
            val timeZone = value.timeZoneId.toTimeZone()
            val calendar = Calendar.getInstance(timeZone)
            // The key pattern has only day and month, so SimpleDateFormat gives a Date in 1970 in
            // the default time zone; only its month and day are read. A key that does not match
            // the pattern throws ParseException out of the setter.
            val dayKeyDate = SimpleDateFormat(FORMAT_KEY, Locale.US).parse(value.dayKey)

            (0 until childCount).forEach {
                val layout = getChildAt(it)
                if (layout is TimeContentLayout) {
                    // The companion holds this formatter, so every instance shares it; its zone is
                    // reset to this data's zone before each format call.
                    hourFormatter.timeZone = timeZone

                    // The child index also indexes dayHours, so the layout's child order decides
                    // which time each row shows. A null dayHours or a null entry shows the current
                    // time instead.
                    val date = value.dayHours?.get(it) ?: Date()

                    layout.applyTimeValue(hourFormatter.format(date))
                }
            }

            // Calendar in the default zone holding the parsed key, so its month and day can be
            // compared with today's.
            val currentDateKey = Calendar.getInstance().apply { time = dayKeyDate }

            // Only the current day (or its direct neighbours) gets an active timeline
            when (currentDateKey[Calendar.MONTH] == calendar[Calendar.MONTH]) {
                // Branches are tested top to bottom, so the exact-neighbour cases win over the
                // wider before and after cases. Example: key 14-03 with today 15 March takes the
                // +1 branch, while key 12-03 falls through to the less-than branch.
                true -> {
                    when {
                        currentDateKey[Calendar.DAY_OF_MONTH] == calendar[Calendar.DAY_OF_MONTH] -> {
                            // The year is forced to 1970 and seconds are cleared before the
                            // isBetween test, to match the year a date parsed without one gets.
                            // Every period that matches re-selects and re-animates, so the last
                            // match wins.
                            calendar[Calendar.YEAR] = 1970
                            calendar[Calendar.SECOND] = 0
                            value.createTimeScope()?.forEachIndexed { index, time ->
                                if (time.isBetween(calendar.time)) {
                                    timePosition = index - 1
                                    shouldAllowDraw = true
                                    applySelectedIndex(timePosition!!)
                                    // scopeDuration is updated only for the current day. For
                                    // neighbouring days it keeps its last value.
                                    scopeDuration = time.dy()
                                    // Fraction of the period already elapsed at this moment. It
                                    // becomes the target of the marker animation.
                                    val diff = time.percentage(calendar.time)
                                    // After a restore with shouldAnimate false, the marker is not
                                    // moved and keeps its current percentage.
                                    if (shouldAnimate) applyAnimation(diff)
                                }
                            }
                        }
                        // The key is the day before today. The matching period is selected, but
                        // the marker is sent to 1.1, just past its end circle.
                        currentDateKey[Calendar.DAY_OF_MONTH] + 1 == calendar[Calendar.DAY_OF_MONTH] -> {
                            calendar[Calendar.YEAR] = 1970
                            calendar[Calendar.SECOND] = 0
                            value.createTimeScope()?.forEachIndexed { index, time ->
                                if (time.isBetween(calendar.time)) {
                                    timePosition = index - 1
                                    shouldAllowDraw = true
                                    applySelectedIndex(timePosition!!)
                                    if (shouldAnimate) applyAnimation(1.1f)
                                }
                            }
                            // This fallback applies only when nothing has ever been selected; a
                            // position left by an earlier assignment is kept, together with its
                            // layout.
                            if (timePosition == null) {
                                timePosition = -1
                                shouldAllowDraw = false
                                applySelectedIndex(timePosition!!)
                            }
                        }
                        // Key two or more days before today, in the same month.
                        currentDateKey[Calendar.DAY_OF_MONTH] < calendar[Calendar.DAY_OF_MONTH] -> {
                            if (timePosition == null) {
                                timePosition = -1
                                shouldAllowDraw = false
                                applySelectedIndex(timePosition!!)
                            }
                        }
                        // The key is the day after today. The marker is sent to -0.1, just above
                        // the start circle, since applyTimeline does not clamp it.
                        currentDateKey[Calendar.DAY_OF_MONTH] - 1 == calendar[Calendar.DAY_OF_MONTH] -> {
                            calendar[Calendar.YEAR] = 1970
                            calendar[Calendar.SECOND] = 0
                            value.createTimeScope()?.forEachIndexed { index, time ->
                                if (time.isBetween(calendar.time)) {
                                    timePosition = index - 1
                                    shouldAllowDraw = true
                                    applySelectedIndex(timePosition!!)
                                    if (shouldAnimate) applyAnimation(-.1f)
                                }
                            }
                            if (timePosition == null) {
                                timePosition = -1
                                shouldAllowDraw = false
                                applySelectedIndex(timePosition!!)
                            }
                        }
                        // Key two or more days after today, in the same month.
                        currentDateKey[Calendar.DAY_OF_MONTH] > calendar[Calendar.DAY_OF_MONTH] -> {
                            if (timePosition == null) {
                                timePosition = -1
                                shouldAllowDraw = false
                                applySelectedIndex(timePosition!!)
                            }
                        }
                    }
                }
                // Any key in another month lands here with no timeline, including the day right
                // across a month edge, such as key 31-03 on 1 April.
                false -> {
                    timePosition = -1
                    shouldAllowDraw = false
                    applySelectedIndex(timePosition!!)
                }
            }
        }

    /**
     * Marker position along the active segment: 0 is the start circle and 1 the end circle, and
     * values outside that range are kept as given. Each write re-runs applySelectedIndex, so every
     * animation frame posts new margin and oval updates.
     */
    var percentage: Float = 0f
        set(value) {
            field = value
            timePosition?.let {
                applySelectedIndex(it)
            }
        }

    /**
     * Oval bounds set by the timeline methods and read by onDraw and dashPath: the start circle,
     * the moving marker and the end circle.
     */
    private val ovalStart = RectF()
    private val ovalCenter = RectF()
    private val ovalEnd = RectF()

    /**
     * Restored from SavedState; when it is false, the data setter skips applyAnimation.
     */
    private var shouldAnimate: Boolean = true

    /**
     * Recolours the marker, the label, the solid line and the end circle; darkPaint keeps
     * COLOR_LIGHT. Writing the current value changes nothing.
     */
    var color = COLOR_DEFAULT
        set(value) {
            if (value != field) {
                field = value
                colorPaint.color = color
                colorPaintStroke.color = color
                colorTextPaint.color = color
            }
        }

    /**
     * darkPaint draws the start circle and the dashed path, colorPaint the filled marker,
     * colorPaintStroke the solid line and end circle, and colorTextPaint the label.
     */
    private val darkPaint: Paint
    private val colorPaintStroke: Paint
    private val colorPaint: Paint
    private val colorTextPaint: Paint

    /**
     * Diameters in pixels, converted from dp in the constructor; the timeline methods use half of
     * each as a radius.
     */
    private val largeCircleWidth: Float
    private val smallCircleWidth: Float

    /**
     * Label formatters for hour and minute, hour only, and minute only. Each stays null if its
     * construction throws, and that case of the label is then empty.
     */
    @SuppressLint("SimpleDateFormat")
    private var timeFormat: SimpleDateFormat? = null
    @SuppressLint("SimpleDateFormat")
    private var hourFormat: SimpleDateFormat? = null
    @SuppressLint("SimpleDateFormat")
    private var minFormat: SimpleDateFormat? = null
    /**
     * Reused by dashPath, which resets it on every call.
     */
    private val path: Path

    // Quintic ease-out
    private val interp: Interpolator = Interpolator { t -> ((t - 1f) * (t - 1f) * (t - 1f) * (t - 1f) * (t - 1f) + 1) }

    /**
     * The paints and pixel sizes are created before Injection.inject runs. Stroke widths and
     * circle sizes use the display density, and the text size uses the scaled density.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        darkPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = COLOR_LIGHT
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = STROKE_WIDTH_SIZE.convertToDensity(resources.displayMetrics)
        }
        colorPaintStroke = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = COLOR_DEFAULT
            style = Paint.Style.STROKE
            strokeWidth = STROKE_WIDTH_SIZE.convertToDensity(resources.displayMetrics)
        }
        colorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = COLOR_DEFAULT
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = STROKE_WIDTH_SIZE.convertToDensity(resources.displayMetrics)
        }
        colorTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = COLOR_DEFAULT
            style = Paint.Style.FILL_AND_STROKE
            // 24 sp; at a scaled density of 2 this is 48 px.
            textSize = TEXT_SIZE.applyUnit(resources.displayMetrics)
            typeface = Typeface.create(ResourcesCompat.getFont(context, R.font.san_francisco_text_regular), Typeface.BOLD)
        }

        // A LinearLayout skips onDraw by default; this turns it on so the track is painted.
        setWillNotDraw(false)
        orientation = VERTICAL

        largeCircleWidth = LARGE_CIRCLE_SIZE.convertToDensity(resources.displayMetrics)
        smallCircleWidth = SMALL_CIRCLE_SIZE.convertToDensity(resources.displayMetrics)

        // A throw here is swallowed, and formatters built before the failure are kept.
        try {
            timeFormat = SimpleDateFormat(FiveAdhansApplication.titleTimeLeftTimeFormat, Locale.getDefault())
            hourFormat = SimpleDateFormat(FiveAdhansApplication.titleTimeLeftHourFormat, Locale.getDefault())
            minFormat = SimpleDateFormat(FiveAdhansApplication.titleTimeLeftMinuteFormat, Locale.getDefault())
        } catch (e: Throwable) {
        }

        setLayerType(View.LAYER_TYPE_HARDWARE, darkPaint)
        setLayerType(View.LAYER_TYPE_HARDWARE, colorPaint)
        setLayerType(View.LAYER_TYPE_HARDWARE, colorPaintStroke)
        setLayerType(View.LAYER_TYPE_HARDWARE, colorTextPaint)
        // Populates the @Inject field days.
        Injection.inject(this)

        path = Path()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Writing data back to itself re-runs its setter, so each tick recomputes the active
        // period and marker. Empty data is skipped.
        disposable = BusManager.add(Consumer<EventType> {
            if (it is TickTackEvent && data != TimeForDay.EMPTY) {
                data = data
            }
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Ends the subscription so ticks stop reaching a detached view.
        disposable?.dispose()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Each row is looked up by id and its viewTextTimeName label is set from resources. The
        // row's time comes from its position among the children, not from this field.
        viewFajrLayout = findViewById(R.id.viewFajrLayout)
        viewFajrLayout?.findViewById<TextView>(R.id.viewTextTimeName)?.let {
            it.text = resources.getText(R.string.title_fajr)
        }
        viewSunriseLayout = findViewById(R.id.viewSunriseLayout)
        viewSunriseLayout?.findViewById<TextView>(R.id.viewTextTimeName)?.let {
            it.text = resources.getText(R.string.title_sunrise)
        }
        viewDhuhrLayout = findViewById(R.id.viewDhuhrLayout)
        viewDhuhrLayout?.findViewById<TextView>(R.id.viewTextTimeName)?.let {
            it.text = resources.getText(R.string.title_dhuhr)
        }
        viewAsrLayout = findViewById(R.id.viewAsrLayout)
        viewAsrLayout?.findViewById<TextView>(R.id.viewTextTimeName)?.let {
            it.text = resources.getText(R.string.title_asr)
        }
        viewMagribLayout = findViewById(R.id.viewMagribLayout)
        viewMagribLayout?.findViewById<TextView>(R.id.viewTextTimeName)?.let {
            it.text = resources.getText(R.string.title_magrib)
        }
        viewIshaLayout = findViewById(R.id.viewIshaLayout)
        viewIshaLayout?.findViewById<TextView>(R.id.viewTextTimeName)?.let {
            it.text = resources.getText(R.string.title_isha)
        }
    }

    /**
     * Paints, from top to bottom: the start circle, a dashed path down to the marker, the filled
     * marker and its label, a solid line from the marker to the end circle, and the end circle.
     * Only the oval fields are read, so the picture changes only after a timeline method updates
     * them.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        canvas?.let { canvas ->
            val lineX = ovalStart.getCx()
            val markerCy = ovalCenter.centerY()

            canvas.drawOval(ovalStart, darkPaint)
            canvas.drawPath(dashPath(), darkPaint)

            canvas.drawOval(ovalCenter, colorPaint)

            // Remaining time of the current scope, expressed as a time of day
            calendar.set(0, 0, 0, 0, 0, 0)
            // After every field down to the second is zeroed, the remaining share of
            // `scopeDuration` is set as milliseconds and the lenient Calendar carries it into
            // seconds, minutes and hours. Example: scopeDuration = 5,400,000 and percentage = 0.5
            // give 2,700,000 ms, read back as hour 0, minute 45.
            calendar.set(Calendar.MILLISECOND, Math.round(scopeDuration * (1 - percentage)))

            // Only hours and minutes reach the label, and seconds are dropped. Durations of 24
            // hours or more wrap, so 90,000,000 ms reads as hour 1.
            val hour = calendar[Calendar.HOUR_OF_DAY]
            val minute = calendar[Calendar.MINUTE]

            // Example: 2,700,000 ms gives hour 0, minute 45 and the minute-only format; exactly
            // 3,600,000 ms gives the hour-only format; less than a minute gives no text.
            val timeText = when {
                hour == 0 && minute != 0 -> minFormat?.format(calendar.time) ?: String.EMPTY
                minute == 0 && hour != 0 -> hourFormat?.format(calendar.time) ?: String.EMPTY
                hour != 0 && minute != 0 -> timeFormat?.format(calendar.time) ?: String.EMPTY
                else -> String.EMPTY
            }

            // The estimated text height is 0.7 of the text size, so a 48 px size gives 33.6 px.
            val textWidth = colorTextPaint.measureText(timeText)
            val textHeight = colorTextPaint.textSize * TEXT_HEIGHT_FACTOR * 2f
            // The baseline follows the marker but is clamped between 1.5 text heights below the
            // start circle and half a text height above the end circle. x is the marker's left
            // edge minus 1.15 text widths, so the text ends 0.15 of its width before the marker.
            when {
                markerCy + textHeight / 2 < ovalStart.bottom + textHeight * 1.5f -> canvas.drawText(timeText, ovalCenter.left - textWidth * TEXT_WIDTH_FACTOR, ovalStart.bottom + textHeight * 1.5f, colorTextPaint)
                markerCy + textHeight / 2 < ovalEnd.top - textHeight / 2 -> canvas.drawText(timeText, ovalCenter.left - textWidth * TEXT_WIDTH_FACTOR, markerCy + textHeight / 2, colorTextPaint)
                else -> canvas.drawText(timeText, ovalCenter.left - textWidth * TEXT_WIDTH_FACTOR, ovalEnd.top - textHeight / 2, colorTextPaint)
            }

            // Solid part of the track, from the marker's bottom to the end circle's top, at the
            // start circle's x.
            canvas.drawLine(lineX, ovalCenter.bottom, lineX, ovalEnd.top, colorPaintStroke)
            canvas.drawOval(ovalEnd, colorPaintStroke)
        }
    }

    /**
     * Animates percentage to target over ANIMATION_DURATION with the quintic ease-out, which is
     * already 0.96875 of the way at t = 0.5. Each frame writes percentage through
     * PercentageProperty and so reposts the layout and timeline.
     */
    fun applyAnimation(target: Float) {
        clearAnimation()
        // With a single value, the animator starts from the current percentage, read through
        // PercentageProperty, and ends at `target`.
        ObjectAnimator.ofFloat(this@TimeContainerLayout, property, target).apply {
            duration = ANIMATION_DURATION
            interpolator = interp
            start()
        }
    }

    /**
     * Maps a position to its margin method and, when drawing is allowed, to the segment from that
     * row to the next. Both steps are posted, so they run later on the UI thread in posting order,
     * margins first, reading the child sizes at that time. Any index outside -1 to 5 does nothing.
     */
    fun applySelectedIndex(index: Int) {
        when (index) {
            0 -> {
                post {
                    applyFajr()
                }
                if (shouldAllowDraw) post { applyTimeline(viewFajrLayout, viewSunriseLayout) }
            }
            1 -> {
                post {
                    applySunrise()
                }
                if (shouldAllowDraw) post { applyTimeline(viewSunriseLayout, viewDhuhrLayout) }
            }
            2 -> {
                post {
                    applyDhuhr()
                }
                if (shouldAllowDraw) post { applyTimeline(viewDhuhrLayout, viewAsrLayout) }
            }
            3 -> {
                post {
                    applyAsr()
                }
                if (shouldAllowDraw) post { applyTimeline(viewAsrLayout, viewMagribLayout) }
            }
            4 -> {
                post {
                    applyMagrib()
                }
                if (shouldAllowDraw) post { applyTimeline(viewMagribLayout, viewIshaLayout) }
            }
            -1, 5 -> {
                // Without drawing, both ends share one layout that leaves every row unselected.
                if (!shouldAllowDraw) post { applyFirstOrLastIndex() }
                else {
                    // With drawing, the end row is marked selected after the edge layout has
                    // cleared the selection on every row. The open segment runs from the top edge
                    // to the first row, or from the last row to the bottom.
                    when (index) {
                        -1 -> post { applyFirstSelectedIndex(); applyTimelineStart(viewFajrLayout); viewFajrLayout?.isSelected = true }
                        5 -> post { applyLastSelectedIndex(); applyTimelineEnd(viewIshaLayout); viewIshaLayout?.isSelected = true }
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Spreads the rows with no selection. empty is the free height split into childCount + 1 gaps,
     * taking every row to be as tall as the first. Example: height 1200 and six rows of 150 give
     * empty = 300 / 7 = 42 and emptyHalf = 21. Inner margins are then 10 each, and the first row's
     * top and the last row's bottom are 42 + 31 = 73. Rows taller than the view make these margins
     * negative.
     */
    private fun applyFirstOrLastIndex() {
        when (childCount) {
            0 -> Unit
            else -> {
                val childHeight = getChildAt(0)?.height ?: return
                val allChildrenHeight = childHeight * childCount
                val empty = (height - allChildrenHeight) / (childCount + 1)
                val emptyHalf = empty / 2

                (0 until childCount).forEach {
                    getChildAt(it)?.apply content@ {
                        isSelected = false
                        val lp = layoutParams
                        when (lp) {
                            is LayoutParams -> {
                                when (it) {
                                    0 -> lp.apply {
                                        if (topMargin != empty + (emptyHalf * FACTOR_NOT_SELECTED).toInt()) topMargin = empty + (emptyHalf * FACTOR_NOT_SELECTED).toInt()
                                        if (bottomMargin != emptyHalf / 2) bottomMargin = emptyHalf / 2
                                    }
                                    childCount - 1 -> lp.apply {
                                        if (topMargin != emptyHalf / 2) topMargin = emptyHalf / 2
                                        if (bottomMargin != empty + (emptyHalf * FACTOR_NOT_SELECTED).toInt()) bottomMargin = empty + (emptyHalf * FACTOR_NOT_SELECTED).toInt()
                                    }
                                    else -> lp.apply {
                                        if (topMargin != emptyHalf / 2) topMargin = emptyHalf / 2
                                        if (bottomMargin != emptyHalf / 2) bottomMargin = emptyHalf / 2
                                    }
                                }
                                // Re-assigning the params through setLayoutParams requests a
                                // layout, so the changed margins take effect.
                                layoutParams = lp
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same as the unselected edge layout, except the first row's top uses
     * FIRST_OR_LAST_FACTOR_SELECTED. With empty 42 and emptyHalf 21 that is 42 + 81 = 123, which
     * pushes the first row down from the top edge.
     */
    private fun applyFirstSelectedIndex() {
        when (childCount) {
            0 -> Unit
            else -> {
                val childHeight = getChildAt(0)?.height ?: return
                val allChildrenHeight = childHeight * childCount
                val empty = (height - allChildrenHeight) / (childCount + 1)
                val emptyHalf = empty / 2

                (0 until childCount).forEach {
                    getChildAt(it)?.apply content@ {
                        isSelected = false
                        val lp = layoutParams
                        when (lp) {
                            is LayoutParams -> {
                                when (it) {
                                    0 -> lp.apply {
                                        if (topMargin != empty + (emptyHalf * FIRST_OR_LAST_FACTOR_SELECTED).toInt()) topMargin = empty + (emptyHalf * FIRST_OR_LAST_FACTOR_SELECTED).toInt()
                                        if (bottomMargin != emptyHalf / 2) bottomMargin = emptyHalf / 2
                                    }
                                    childCount - 1 -> lp.apply {
                                        if (topMargin != emptyHalf / 2) topMargin = emptyHalf / 2
                                        if (bottomMargin != empty + (emptyHalf * FACTOR_NOT_SELECTED).toInt()) bottomMargin = empty + (emptyHalf * FACTOR_NOT_SELECTED).toInt()
                                    }
                                    else -> lp.apply {
                                        if (topMargin != emptyHalf / 2) topMargin = emptyHalf / 2
                                        if (bottomMargin != emptyHalf / 2) bottomMargin = emptyHalf / 2
                                    }
                                }
                                layoutParams = lp
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Like the first-selected layout, but the first row's top uses FACTOR_SELECTED, giving 42 + 56
     * = 98 in the same example; the last row's bottom keeps the unselected 73.
     */
    private fun applyLastSelectedIndex() {
        when (childCount) {
            0 -> Unit
            else -> {
                val childHeight = getChildAt(0)?.height ?: return
                val allChildrenHeight = childHeight * childCount
                val empty = (height - allChildrenHeight) / (childCount + 1)
                val emptyHalf = empty / 2

                (0 until childCount).forEach {
                    getChildAt(it)?.apply content@ {
                        isSelected = false
                        val lp = layoutParams
                        when (lp) {
                            is LayoutParams -> {
                                when (it) {
                                    0 -> lp.apply {
                                        if (topMargin != empty + (emptyHalf * FACTOR_SELECTED).toInt()) topMargin = empty + (emptyHalf * FACTOR_SELECTED).toInt()
                                        if (bottomMargin != emptyHalf / 2) bottomMargin = emptyHalf / 2
                                    }
                                    childCount - 1 -> lp.apply {
                                        if (topMargin != emptyHalf / 2) topMargin = emptyHalf / 2
                                        if (bottomMargin != empty + (emptyHalf * FACTOR_NOT_SELECTED).toInt()) bottomMargin = empty + (emptyHalf * FACTOR_NOT_SELECTED).toInt()
                                    }
                                    else -> lp.apply {
                                        if (topMargin != emptyHalf / 2) topMargin = emptyHalf / 2
                                        if (bottomMargin != emptyHalf / 2) bottomMargin = emptyHalf / 2
                                    }
                                }
                                layoutParams = lp
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the gap between rows 0 and 1 to a full empty and selects both rows; the other rows get
     * a quarter of empty on each side. With empty 42 and emptyHalf 21, row 0 gets top 81 and
     * bottom 42, row 1 top 42 and bottom 10, and the last row bottom 56. Branches are tested in
     * order, so with two children row 1 takes the selected branch.
     */
    private fun applyFajr() {
        when (childCount) {
            0 -> Unit
            else -> {
                val childHeight = getChildAt(0)?.height ?: return
                val allChildrenHeight = childHeight * childCount
                val empty = (height - allChildrenHeight) / (childCount + 1)
                val emptyHalf = empty / 2

                (0 until childCount).forEach {
                    getChildAt(it)?.apply content@ {
                        val lp = layoutParams
                        when (lp) {
                            is LayoutParams -> {
                                when (it) {
                                    0 -> lp.apply {
                                        if (topMargin != (emptyHalf * FIRST_OR_LAST_FACTOR_SELECTED).toInt()) topMargin = (emptyHalf * FIRST_OR_LAST_FACTOR_SELECTED).toInt()
                                        if (bottomMargin != empty) bottomMargin = empty
                                    }.also {
                                        isSelected = true
                                    }
                                    1 -> lp.apply {
                                        if (topMargin != empty) topMargin = empty
                                        if (bottomMargin != emptyHalf / 2) bottomMargin = emptyHalf / 2
                                    }.also {
                                        isSelected = true
                                    }
                                    childCount - 1 -> lp.apply {
                                        if (topMargin != emptyHalf / 2) topMargin = emptyHalf / 2
                                        if (bottomMargin != (emptyHalf * FACTOR_SELECTED).toInt()) bottomMargin = (emptyHalf * FACTOR_SELECTED).toInt()
                                    }.also {
                                        isSelected = false
                                    }
                                    else -> lp.apply {
                                        if (topMargin != emptyHalf / 2) topMargin = emptyHalf / 2
                                        if (bottomMargin != emptyHalf / 2) bottomMargin = emptyHalf / 2
                                    }.also {
                                        isSelected = false
                                    }
                                }
                                layoutParams = lp
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same scheme for rows 1 and 2; row 0 gets a top of three emptyHalf (63 in the example) and
     * the last row a bottom of emptyHalf times FACTOR_SELECTED. The last-row branch is tested
     * before 1 and 2, so with three children row 2 gets last-row margins and stays unselected.
     */
    private fun applySunrise() {
        when (childCount) {
            0 -> Unit
            else -> {
                val childHeight = getChildAt(0)?.height ?: return
                val allChildrenHeight = childHeight * childCount
                val empty = (height - allChildrenHeight) / (childCount + 1)
                val emptyHalf = empty / 2

                (0 until childCount).forEach {
                    getChildAt(it)?.apply content@ {
                        val lp = layoutParams
                        when (lp) {
                            is LayoutParams -> {
                                when (it) {
                                    0 -> lp.apply {
                                        if (topMargin != emptyHalf + (emptyHalf * 2)) topMargin = emptyHalf + (emptyHalf * 2)
                                        if (bottomMargin != emptyHalf / 2) bottomMargin = emptyHalf / 2
                                    }.also {
                                        isSelected = false
                                    }
                                    childCount - 1 -> lp.apply {
                                        if (topMargin != emptyHalf / 2) topMargin = emptyHalf / 2
                                        if (bottomMargin != (emptyHalf * FACTOR_SELECTED).toInt()) bottomMargin = (emptyHalf * FACTOR_SELECTED).toInt()
                                    }.also {
                                        isSelected = false
                                    }
                                    1 -> lp.apply {
                                        if (topMargin != emptyHalf / 2) topMargin = emptyHalf / 2
                                        if (bottomMargin != empty) bottomMargin = empty
                                    }.also {
                                        isSelected = true
                                    }
                                    2 -> lp.apply {
                                        if (topMargin != empty) topMargin = empty
                                        if (bottomMargin != emptyHalf / 2) bottomMargin = emptyHalf / 2
                                    }.also {
                                        isSelected = true
                                    }
                                    else -> lp.apply {
                                        if (topMargin != emptyHalf / 2) topMargin = emptyHalf / 2
                                        if (bottomMargin != emptyHalf / 2) bottomMargin = emptyHalf / 2
                                    }.also {
                                        isSelected = false
                                    }
                                }
                                layoutParams = lp
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Selects rows 2 and 3 with a full gap between them; otherwise it matches applySunrise,
     * including the last-row branch winning when the last row is index 2 or 3.
     */
    private fun applyDhuhr() {
        when (childCount) {
            0 -> Unit
            else -> {
                val childHeight = getChildAt(0)?.height ?: return
                val allChildrenHeight = childHeight * childCount
                val empty = (height - allChildrenHeight) / (childCount + 1)
                val emptyHalf = empty / 2

                (0 until childCount).forEach {
                    getChildAt(it)?.apply content@ {
                        val lp = layoutParams
                        when (lp) {
                            is LayoutParams -> {
                                when (it) {
                                    0 -> lp.apply {
                                        if (topMargin != emptyHalf + (emptyHalf * 2)) topMargin = emptyHalf + (emptyHalf * 2)
                                        if (bottomMargin != emptyHalf / 2) bottomMargin = emptyHalf / 2
                                    }.also {
                                        isSelected = false
                                    }
                                    childCount - 1 -> lp.apply {
                                        if (topMargin != emptyHalf / 2) topMargin = emptyHalf / 2
                                        if (bottomMargin != (emptyHalf * FACTOR_SELECTED).toInt()) bottomMargin = (emptyHalf * FACTOR_SELECTED).toInt()
                                    }.also {
                                        isSelected = false
                                    }
                                    2 -> lp.apply {
                                        if (topMargin != emptyHalf / 2) topMargin = emptyHalf / 2
                                        if (bottomMargin != empty) bottomMargin = empty
                                    }.also {
                                        isSelected = true
                                    }
                                    3 -> lp.apply {
                                        if (topMargin != empty) topMargin = empty
                                        if (bottomMargin != emptyHalf / 2) bottomMargin = emptyHalf / 2
                                    }.also {
                                        isSelected = true
                                    }
                                    else -> lp.apply {
                                        if (topMargin != emptyHalf / 2) topMargin = emptyHalf / 2
                                        if (bottomMargin != emptyHalf / 2) bottomMargin = emptyHalf / 2
                                    }.also {
                                        isSelected = false
                                    }
                                }
                                layoutParams = lp
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Selects rows 3 and 4 with a full gap between them. With six rows, index 5 is the last row
     * and keeps the FACTOR_SELECTED bottom.
     */
    private fun applyAsr() {
        when (childCount) {
            0 -> Unit
            else -> {
                val childHeight = getChildAt(0)?.height ?: return
                val allChildrenHeight = childHeight * childCount
                val empty = (height - allChildrenHeight) / (childCount + 1)
                val emptyHalf = empty / 2

                (0 until childCount).forEach {
                    getChildAt(it)?.apply content@ {
                        val lp = layoutParams
                        when (lp) {
                            is LayoutParams -> {
                                when (it) {
                                    0 -> lp.apply {
                                        if (topMargin != emptyHalf + (emptyHalf * 2)) topMargin = emptyHalf + (emptyHalf * 2)
                                        if (bottomMargin != emptyHalf / 2) bottomMargin = emptyHalf / 2
                                    }.also {
                                        isSelected = false
                                    }
                                    childCount - 1 -> lp.apply {
                                        if (topMargin != emptyHalf / 2) topMargin = emptyHalf / 2
                                        if (bottomMargin != (emptyHalf * FACTOR_SELECTED).toInt()) bottomMargin = (emptyHalf * FACTOR_SELECTED).toInt()
                                    }.also {
                                        isSelected = false
                                    }
                                    3 -> lp.apply {
                                        if (topMargin != emptyHalf / 2) topMargin = emptyHalf / 2
                                        if (bottomMargin != empty) bottomMargin = empty
                                    }.also {
                                        isSelected = true
                                    }
                                    4 -> lp.apply {
                                        if (topMargin != empty) topMargin = empty
                                        if (bottomMargin != emptyHalf / 2) bottomMargin = emptyHalf / 2
                                    }.also {
                                        isSelected = true
                                    }
                                    else -> lp.apply {
                                        if (topMargin != emptyHalf / 2) topMargin = emptyHalf / 2
                                        if (bottomMargin != emptyHalf / 2) bottomMargin = emptyHalf / 2
                                    }.also {
                                        isSelected = false
                                    }
                                }
                                layoutParams = lp
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Selects row 4 and the last row with a full gap between them. Because 4 is tested first, with
     * five children row 4 gets only the upper margins of the pair.
     */
    private fun applyMagrib() {
        when (childCount) {
            0 -> Unit
            else -> {
                val childHeight = getChildAt(0)?.height ?: return
                val allChildrenHeight = childHeight * childCount
                val empty = (height - allChildrenHeight) / (childCount + 1)
                val emptyHalf = empty / 2

                (0 until childCount).forEach {
                    getChildAt(it)?.apply content@ {
                        val lp = layoutParams
                        when (lp) {
                            is LayoutParams -> {
                                when (it) {
                                    0 -> lp.apply {
                                        if (topMargin != emptyHalf + (emptyHalf * 2)) topMargin = emptyHalf + (emptyHalf * 2)
                                        if (bottomMargin != emptyHalf / 2) bottomMargin = emptyHalf / 2
                                    }.also {
                                        isSelected = false
                                    }
                                    4 -> lp.apply {
                                        if (topMargin != emptyHalf / 2) topMargin = emptyHalf / 2
                                        if (bottomMargin != empty) bottomMargin = empty
                                    }.also {
                                        isSelected = true
                                    }
                                    childCount - 1 -> lp.apply {
                                        if (topMargin != empty) topMargin = empty
                                        if (bottomMargin != (emptyHalf * FACTOR_SELECTED).toInt()) bottomMargin = (emptyHalf * FACTOR_SELECTED).toInt()
                                    }.also {
                                        isSelected = true
                                    }
                                    else -> lp.apply {
                                        if (topMargin != emptyHalf / 2) topMargin = emptyHalf / 2
                                        if (bottomMargin != emptyHalf / 2) bottomMargin = emptyHalf / 2
                                    }.also {
                                        isSelected = false
                                    }
                                }
                                layoutParams = lp
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Puts the start circle on start's position and the end circle on end's. The marker sits at
     * start's x, percentage of the way between them. Example: startCy 200, endCy 400 and
     * percentage 0.25 give markerCy 250, while 1.1 gives 420, below the end circle. The method
     * ends by scheduling a redraw on the next animation frame.
     */
    private fun applyTimeline(start: View?, end: View?) {
        val circleWidth = largeCircleWidth / 2
        val targetCircleWidth = smallCircleWidth / 2

        // A null row counts as coordinate 0 on both axes.
        val startCx = start?.getCx() ?: 0f
        val startCy = start?.getCy() ?: 0f

        ovalStart.set(startCx - circleWidth, startCy - circleWidth, startCx + circleWidth, startCy + circleWidth)

        val endCx = end?.getCx() ?: 0f
        val endCy = end?.getCy() ?: 0f

        val markerCy = (endCy - startCy) * percentage + startCy

        ovalCenter.set(startCx - targetCircleWidth, markerCy - targetCircleWidth, startCx + targetCircleWidth, markerCy + targetCircleWidth)
        ovalEnd.set(endCx - circleWidth, endCy - circleWidth, endCx + circleWidth, endCy + circleWidth)

        ViewCompat.postInvalidateOnAnimation(this@TimeContainerLayout)
    }

    /**
     * Segment from the top edge to end. The start oval collapses to a point at the top centre, so
     * dashPath starts at y 0, and the marker moves down from there by percentage of end's y.
     */
    private fun applyTimelineStart(end: View?) {
        val circleWidth = largeCircleWidth / 2
        val targetCircleWidth = smallCircleWidth / 2

        val startCx = width / 2f
        val startCy = 0f

        ovalStart.set(startCx, startCy, startCx, startCy)

        val endCx = end?.getCx() ?: 0f
        val endCy = end?.getCy() ?: 0f

        val markerCy = (endCy - startCy) * percentage + startCy

        ovalCenter.set(startCx - targetCircleWidth, markerCy - targetCircleWidth, startCx + targetCircleWidth, markerCy + targetCircleWidth)
        ovalEnd.set(endCx - circleWidth, endCy - circleWidth, endCx + circleWidth, endCy + circleWidth)

        ViewCompat.postInvalidateOnAnimation(this@TimeContainerLayout)
    }

    /**
     * Segment from start to the bottom edge. The end oval collapses to a point circleWidth below
     * the view's bottom, and the marker stays on start's x. Values above 1 pass through unchanged.
     */
    private fun applyTimelineEnd(start: View?) {
        val circleWidth = largeCircleWidth / 2
        val targetCircleWidth = smallCircleWidth / 2

        val startCx = start?.getCx() ?: 0f
        val startCy = start?.getCy() ?: 0f

        val endCx = width / 2f
        val endCy = height.toFloat()

        ovalStart.set(startCx - circleWidth, startCy - circleWidth, startCx + circleWidth, startCy + circleWidth)

        // A negative percentage keeps the marker on the start circle
        val markerCy = (endCy - startCy) * when (percentage < 0f) {
            true -> 0f
            else -> percentage
        } + startCy

        ovalCenter.set(startCx - targetCircleWidth, markerCy - targetCircleWidth, startCx + targetCircleWidth, markerCy + targetCircleWidth)
        ovalEnd.set(endCx, endCy + circleWidth, endCx, endCy + circleWidth)

        ViewCompat.postInvalidateOnAnimation(this@TimeContainerLayout)
    }

    /**
     * Builds the dashed track from the start circle's bottom to the marker's top. At every step it
     * lifts the pen, and each drawn piece stops distance short of the next step. Example: start
     * 100, end 130, step 10 and distance 4 give pieces 100–106, 110–116 and 120–126; the very
     * first lineTo goes from 100 up to 96. Bounds are truncated to Int. An end above the start
     * leaves the range empty, so only the final straight line is drawn.
     */
    private fun dashPath(): Path {
        val cx = ovalStart.getCx()
        val startY = ovalStart.bottom
        val endY = ovalCenter.top
        path.reset()
        path.moveTo(cx, startY)
        (startY.toInt()..endY.toInt()).step(step).forEach {
            path.lineTo(cx, (it - distance).toFloat())
            path.moveTo(cx, it.toFloat())
        }
        path.lineTo(cx, endY)
        return path
    }

    /**
     * dp to pixels; 2 dp at density 3 gives 6 px.
     */
    private fun Float.convertToDensity(displayMetrics: DisplayMetrics): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, displayMetrics)
    }

    /**
     * sp to pixels, which follows the user's font scale through the scaled density.
     */
    private fun Float.applyUnit(displayMetrics: DisplayMetrics): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, displayMetrics)
    }

    /**
     * Only SavedState is handled; any other state is ignored without calling super.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        when (state) {
            is SavedState -> {
                super.onRestoreInstanceState(state.superState)
                shouldAnimate = state.shouldAnimate
            }
        }
    }

    /**
     * Wraps the superclass state and stores shouldAnimate with it.
     */
    override fun onSaveInstanceState(): Parcelable {
        return SavedState(super.onSaveInstanceState()).apply { shouldAnimate = this@TimeContainerLayout.shouldAnimate }
    }

    /**
     * Parcels the superclass state followed by one int for shouldAnimate, 1 for true and 0 for
     * false. The reading constructor takes them back in the same order.
     */
    class SavedState : BaseSavedState {

        var shouldAnimate: Boolean = true

        constructor(input: Parcel?) : super(input) {
            // A null parcel gives false here.
            shouldAnimate = input?.readInt() == 1
        }

        constructor(superState: Parcelable?) : super(superState)

        override fun writeToParcel(out: Parcel?, flags: Int) {
            super.writeToParcel(out, flags)
            out?.writeInt(if (shouldAnimate) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {

                override fun createFromParcel(source: Parcel?): SavedState {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Every instance shares these. calendar and hourFormatter are changed in place during drawing
     * and data updates, so all layouts write to the same objects.
     */
    companion object {

        /**
         * 24-hour pattern used for the row times.
         */
        private const val HOUR_KEY = "HH:mm"
        /**
         * Day key pattern, which has no year.
         */
        private const val FORMAT_KEY = "dd-MM"
        private const val TEXT_SIZE = 24f

        /**
         * Circle diameters in dp; 12 dp at density 2 is 24 px, a radius of 12 px.
         */
        private const val LARGE_CIRCLE_SIZE = 12f
        private const val SMALL_CIRCLE_SIZE = 8f

        private const val PRIMARY_STEP_SIZE = 10f

        private const val SECONDARY_STEP_SIZE = 4f
        private const val STROKE_WIDTH_SIZE = 2f

        /**
         * Length of the marker animation in milliseconds.
         */
        private const val ANIMATION_DURATION = 2000L

        private const val DISTANCE_SIZE = 0f

        /**
         * Text height estimate: textSize times this factor times two.
         */
        private const val TEXT_HEIGHT_FACTOR = .35f

        private const val TEXT_WIDTH_FACTOR = 1.15f

        /**
         * Multipliers of emptyHalf for the outer margins of the first and last rows; a larger
         * value moves that row further inward.
         */
        private const val FACTOR_NOT_SELECTED = 1.5f
        private const val FACTOR_SELECTED = 2.7f
        private const val FIRST_OR_LAST_FACTOR_SELECTED = 3.9f

        private val COLOR_LIGHT = 0xFF616161.toColor()
        private val COLOR_DARK = 0xFF333333.toColor()
        private val COLOR_DEFAULT = 0xFFFF0000.toColor()

        /**
         * Scratch calendar in the default time zone, reused by onDraw for the remaining-time
         * label.
         */
        private val calendar = Calendar.getInstance()
        @SuppressLint("SimpleDateFormat")
        private val hourFormatter = SimpleDateFormat(HOUR_KEY, Locale.US)
        /**
         * One property instance, shared by every applyAnimation call.
         */
        private val property = PercentageProperty()
    }

    /**
     * Lets ObjectAnimator read and write percentage; a null layout reads as 0, and a null value
     * writes 0.
     */
    class PercentageProperty : Property<TimeContainerLayout, Float>(Float::class.java, "PercentagePropertyForAnimation") {

        override fun get(layout: TimeContainerLayout?): Float {
            return layout?.percentage ?: 0f
        }

        override fun set(layout: TimeContainerLayout?, value: Float?) {
            layout?.let {
                it.percentage = value ?: 0f
            }
        }
    }
}
