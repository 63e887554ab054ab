/*
 * Draws one vertical dashed line down the horizontal center of the view, across its full height.
 * The constructor scales the fixed stroke and dash sizes through toDensityForKind with the display
 * metrics and sets up a single stroke Paint once, so onDraw only finds the center and draws.
 */
package tr.com.solranor.besvakit.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import tr.com.solranor.besvakit.util.toDensityForKind

/**
 * A widget for showing a vertical dashed line.
 */
class DashedView : View {
	
	/**
	 * Pattern repeats every dashLength + dashGap: a dash of dashLength, then a gap of
	 * dashGap, starting at offset dashPhase.
	 */
	private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
	
	private val strokeSize: Float
	private val dashLength: Float
	private val dashGap: Float
	private val dashPhase: Float
	
	@JvmOverloads constructor(
			context: Context,
			attrs: AttributeSet? = null,
			styleAttr: Int = 0
	) : super(context, attrs, styleAttr) {
		// All four sizes are converted before the paint is set up, because strokeWidth and the
		// DashPathEffect read them; the effect is built once and reused on every draw.
		val metrics = resources.displayMetrics
		strokeSize = STROKE_SIZE.toDensityForKind(metrics)
		dashLength = DASH_LENGTH.toDensityForKind(metrics)
		dashGap = DASH_GAP.toDensityForKind(metrics)
		dashPhase = DASH_PHASE.toDensityForKind(metrics)
		
		paint.style = Paint.Style.STROKE
		paint.strokeWidth = strokeSize
		paint.pathEffect = DashPathEffect(floatArrayOf(dashLength, dashGap), dashPhase)
	}
	
	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		
		// Width is divided as a float, so a 9-pixel-wide view puts the line at x = 4.5 rather than
		// truncating to 4.
		val centerX = width / 2f
		canvas.drawLine(centerX, 0f, centerX, height * 1f, paint)
	}
	
	companion object {
		private const val STROKE_SIZE = 2f
		private const val DASH_LENGTH = 10f
		private const val DASH_GAP = 4f
		private const val DASH_PHASE = 0f
	}
}
