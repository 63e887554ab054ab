/*
 * Draws a vertical progress marker behind the children of a constraint layout. The marker is a
 * filled dark dot at a start point, then a dashed dark line down to a smaller dot in the settable
 * colour, placed at percentage of the way to an end point, then a coloured line to a hollow ring
 * at the end point. onMeasure derives both points from a child ConstraintLayout's size and resets
 * percentage and timeGravity, and onDraw chooses a drawing routine by timeGravity. The percentage,
 * timeGravity, start, end and colour setters repaint only on a real change, and PercentageProperty
 * exposes percentage to property animators.
 */
package tr.com.solranor.besvakit.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.util.Property
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver

import javax.inject.Inject

import kotlin.math.roundToInt

import org.fs.mvvm.common.Injection

import tr.com.solranor.besvakit.model.TimeForDayEntity
import tr.com.solranor.besvakit.util.Days
import tr.com.solranor.besvakit.util.toColor
import tr.com.solranor.besvakit.util.toDensityForKind

class TimedConstraintLayout : ConstraintLayout {
  constructor(context: Context) : this(context, null)
  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
  /**
   * Secondary constructor bodies run after the property initializers, so the paints and rects
   * already exist here, and every dimension val without an initializer must be assigned in this
   * body.
   */
  constructor(context: Context, attrs: AttributeSet?, definedStyle: Int) : super(context, attrs, definedStyle) {
    // A ViewGroup skips onDraw by default; without this call the marker would never be drawn.
    setWillNotDraw(false)

    val metrics = resources.displayMetrics
    // Each size is converted once, at construction, from its companion constant with
    // toDensityForKind against the display metrics.
    outerRadius = OUTER_RADIUS.toDensityForKind(metrics)
    innerRadius = INNER_RADIUS.toDensityForKind(metrics)
    strokeSize = STROKE_WIDTH.toDensityForKind(metrics)
    primaryStep = PRIMARY_STEP.toDensityForKind(metrics)
    secondaryStep = SECONDARY_STEP.toDensityForKind(metrics)
    distance = DISTANCE.toDensityForKind(metrics)

    paintDark.color = COLOR_DARK
    paintDark.strokeWidth = strokeSize
    paintColor.strokeWidth = strokeSize

    // A one-shot listener: it unregisters itself on the first global layout.
    viewTreeObserver.addOnGlobalLayoutListener(layoutObserver)

    start = PointF()
    end = PointF()

    defaultTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        DEFAULT_TOP_VALUE,
        metrics)

    defaultSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        DEFAULT_SIZE_VALUE,
        metrics)

    defaultHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        DEFAULT_HEIGHT_VALUE,
        metrics)

    // days is a lateinit @Inject field, so reading it before it has been assigned throws.
    Injection.inject(this@TimedConstraintLayout)
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    // Every ConstraintLayout child overwrites the points, so the last such child decides them. At
    // density 1, a child measured 148 px high gives itemHeight = 100, startY = 48 + 4·12 + 5·100 =
    // 596 and endY = 96 + 596 = 692. So start.y = 546 and end.y = 742, both at half the child's
    // width.
    for (i: Int in 0 until childCount) {
      val child = getChildAt(i)

      if (child is ConstraintLayout) {
        itemHeight = child.measuredHeight - defaultSize.roundToInt()
        val w = child.measuredWidth

        val startY = defaultSize + 4 * defaultTop + 5 * itemHeight
        val endY = defaultHeight + startY
        val x = w / 2f

        // The points are changed in place, which skips the start and end setters, so only the
        // percentage and timeGravity assignments below can trigger a repaint.
        start?.x = x
        start?.y = startY - itemHeight / 2f

        end?.x = x
        end?.y = endY + itemHeight / 2f

        // Reset on every measure pass, so an earlier percentage is replaced by 0.56 whenever the
        // layout is measured again.
        percentage = 0.56f
        timeGravity = GRAVITY_CENTER
      }
    }
  }

  protected override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    // GRAVITY_NONE, the initial value, matches no branch, so nothing is drawn over the children
    // until onMeasure sets GRAVITY_CENTER.
    when (timeGravity) {
      GRAVITY_CENTER -> drawGravityCenter(canvas)
      GRAVITY_TOP -> drawGravityTop(canvas)
      GRAVITY_BOTTOM -> drawGravityBottom(canvas)
    }
  }

  /**
   * Same figure and geometry as drawGravityCenter; the worked values given there apply here too.
   */
  private fun drawGravityBottom(canvas: Canvas) {
    // prepare point
    val start = start
    val end = end

    if (start == null || end == null) return

    val x1 = start.x
    val y1 = start.y
    val x2 = end.x
    val y2 = end.y

    // draw outer circle
    val halfOuter = outerRadius / 2
    oval.set(x1 - halfOuter, y1 - halfOuter, x1 + halfOuter, y1 + halfOuter)
    // draw inner circle
    val midY = (y2 - y1) * percentage + y1
    val halfInner = innerRadius / 2
    time.set(x1 - halfInner, midY - halfInner, x1 + halfInner, midY + halfInner)
    // draw last circle
    ring.set(x2 - halfOuter, y2 - halfOuter, x2 + halfOuter, y2 + halfOuter)

    // let's draw!
    paintDark.style = Paint.Style.FILL
    canvas.drawOval(oval, paintDark)

    //Lent Down
    paintDark.style = Paint.Style.STROKE
    paintDark.pathEffect = DashPathEffect(floatArrayOf(primaryStep, secondaryStep), distance)
    canvas.drawLine(x1, y1, x1, midY - halfInner, paintDark)

    //Fill Circle
    paintColor.style = Paint.Style.FILL
    canvas.drawOval(time, paintColor)

    //Lent Down
    canvas.drawLine(x1, midY + halfOuter / 2, x2, y2 - halfOuter, paintColor)
    paintColor.style = Paint.Style.STROKE
    canvas.drawCircle(ring.centerX(), ring.centerY(), halfOuter, paintColor)
  }

  private fun drawGravityTop(canvas: Canvas) {
    // prepare point
    val start = start
    val end = end

    if (start == null || end == null) return

    val x1 = start.x
    val y1 = start.y
    val x2 = end.x
    val y2 = end.y

    // draw outer circle
    val halfOuter = outerRadius / 2
    oval.set(x1 - halfOuter, y1 - halfOuter, x1 + halfOuter, y1 + halfOuter)
    // draw inner circle
    val midY = (y2 - y1) * percentage + y1
    val halfInner = innerRadius / 2
    time.set(x1 - halfInner, midY - halfInner, x1 + halfInner, midY + halfInner)
    // draw last circle
    ring.set(x2 - halfOuter, y2 - halfOuter, x2 + halfOuter, y2 + halfOuter)

    // let's draw!
    paintDark.style = Paint.Style.FILL
    canvas.drawOval(oval, paintDark)

    //Lent Down
    paintDark.style = Paint.Style.STROKE
    paintDark.pathEffect = DashPathEffect(floatArrayOf(primaryStep, secondaryStep), distance)
    canvas.drawLine(x1, y1, x1, midY - halfInner, paintDark)

    //Fill Circle
    paintColor.style = Paint.Style.FILL
    canvas.drawOval(time, paintColor)

    //Lent Down
    canvas.drawLine(x1, midY + halfOuter / 2, x2, y2 - halfOuter, paintColor)
    paintColor.style = Paint.Style.STROKE
    canvas.drawCircle(ring.centerX(), ring.centerY(), halfOuter, paintColor)
  }

  /**
   * Returns early until both points exist. The rects span the full radius constants, so
   * outerRadius and innerRadius act as diameters. With start.y 546, end.y 742 and percentage 0.56,
   * the coloured dot centres at 546 + 196·0.56 = 655.76. The dashed line stops at that dot's top
   * edge, and the coloured line runs from outerRadius/4 below its centre to the top of the end
   * ring.
   */
  private fun drawGravityCenter(canvas: Canvas) {
    // prepare point
    val start = start
    val end = end

    if (start == null || end == null) return

    val x1 = start.x
    val y1 = start.y
    val x2 = end.x
    val y2 = end.y

    // draw outer circle
    val halfOuter = outerRadius / 2
    oval.set(x1 - halfOuter, y1 - halfOuter, x1 + halfOuter, y1 + halfOuter)
    // draw inner circle
    val midY = (y2 - y1) * percentage + y1
    val halfInner = innerRadius / 2
    time.set(x1 - halfInner, midY - halfInner, x1 + halfInner, midY + halfInner)
    // draw last circle
    ring.set(x2 - halfOuter, y2 - halfOuter, x2 + halfOuter, y2 + halfOuter)

    // let's draw!
    paintDark.style = Paint.Style.FILL
    canvas.drawOval(oval, paintDark)

    //Lent Down
    paintDark.pathEffect = DashPathEffect(floatArrayOf(primaryStep, secondaryStep), distance)
    paintDark.style = Paint.Style.STROKE
    canvas.drawLine(x1, y1, x1, midY - halfInner, paintDark)

    //Fill Circle
    paintColor.style = Paint.Style.FILL
    canvas.drawOval(time, paintColor)

    //Lent Down
    canvas.drawLine(x1, midY + halfOuter / 2, x2, y2 - halfOuter, paintColor)
    paintColor.style = Paint.Style.STROKE
    // Stroked with radius halfOuter, so the end ring matches the start dot's size but is hollow.
    canvas.drawCircle(ring.centerX(), ring.centerY(), halfOuter, paintColor)
  }

  fun getColor(): Int = paintColor.color

  /**
   * Only a real change calls invalidate; setting the same colour again does not repaint.
   */
  fun setColor(value: Int) {
    if (paintColor.color != value) {
      paintColor.color = value
      invalidate()
    }
  }

  var entity: TimeForDayEntity = TimeForDayEntity.EMPTY

  /**
   * The fraction of the start-to-end distance where the coloured dot sits: 0 puts it on the start
   * dot and 1 on the end ring. The value is not clamped.
   */
  var percentage: Float = 0.0f
    set(value) {
      if (field != value) {
        field = value
        invalidate()
      }
    }
  var timeGravity: Int = GRAVITY_NONE
    set(value) {
      if (field != value) {
        field = value
        invalidate()
      }
    }

  /**
   * The setter compares with !=, which for PointF compares coordinates, so assigning an equal
   * point does not repaint.
   */
  var start: PointF? = null
    set(value) {
      if (field != value) {
        field = value
        invalidate()
      }
    }
  var end: PointF? = null
    set(value) {
      if (field != value) {
        field = value
        invalidate()
      }
    }
  private val paintDark = Paint(Paint.ANTI_ALIAS_FLAG)
  private val paintColor = Paint(Paint.ANTI_ALIAS_FLAG)

  private val oval = RectF()
  private val time = RectF()
  private val ring = RectF()

  private val outerRadius: Float
  private val innerRadius: Float
  private val strokeSize: Float
  private val primaryStep: Float
  private val secondaryStep: Float
  private val distance: Float
  private val defaultTop: Float
  private val defaultSize: Float
  private val defaultHeight: Float

  private var itemHeight: Int = 0
  private var fajr: View? = null
  private var sunrise: View? = null
  private var dhuhr: View? = null
  private var asr: View? = null
  private var magrib: View? = null
  private var isha: View? = null

  @Inject lateinit var days: Days

  private val percentageProperty: PercentageProperty = PercentageProperty()
  private val layoutObserver: ViewTreeObserver.OnGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
      clearObserverListener()
      // While fajr is unset, itemHeight keeps the value onMeasure gave it.
      fajr?.let { itemHeight = it.height }
    }
  }

  private fun clearObserverListener() {
    viewTreeObserver.removeOnGlobalLayoutListener(layoutObserver)
  }

  /**
   * Lets an ObjectAnimator drive percentage; writes go through its setter, so each frame with a
   * new value repaints.
   */
  class PercentageProperty : Property<TimedConstraintLayout, Float>(Float::class.java, "PercentageProperty") {
    override fun get(layout: TimedConstraintLayout): Float = layout.percentage

    override fun set(layout: TimedConstraintLayout, value: Float) {
      layout.percentage = value
    }
  }

  companion object {

    /**
     * Sizes in dp: the DEFAULT_ values pass through TypedValue.applyDimension and the radius,
     * stroke and dash values through toDensityForKind.
     */
    const val DEFAULT_TOP_VALUE = 12f
    const val DEFAULT_SIZE_VALUE = 48f
    const val DEFAULT_HEIGHT_VALUE = 96f

    /**
     * Differs from the Gravity constants below, so onDraw draws nothing for it.
     */
    const val GRAVITY_NONE = -1
    const val GRAVITY_CENTER = Gravity.CENTER
    const val GRAVITY_TOP = Gravity.TOP
    const val GRAVITY_BOTTOM = Gravity.BOTTOM

    const val OUTER_RADIUS = 18f
    const val INNER_RADIUS = 12f
    const val STROKE_WIDTH = 2f
    const val PRIMARY_STEP = 10f
    const val SECONDARY_STEP = 4f
    const val DISTANCE = 0f
    val COLOR_DARK = 0xFF333333.toColor()
  }
}
