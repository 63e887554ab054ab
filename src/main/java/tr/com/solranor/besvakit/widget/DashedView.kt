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
	 * Pattern repeats every strokeStart + strokeEnd: a dash of strokeStart, then a gap of
	 * strokeEnd, starting at offset strokeRepeat.
	 */
	private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
	
	private val strokeSize: Float
	private val strokeStart: Float
	private val strokeEnd: Float
	private val strokeRepeat: Float
	
	@JvmOverloads constructor(
			context: Context,
			attrs: AttributeSet? = null,
			styleAttr: Int = 0
	) : super(context, attrs, styleAttr) {
		// All four sizes come from the constants below through the display metrics, once per view.
		val metrics = resources.displayMetrics
		strokeSize = STROKE_SIZE.toDensityForKind(metrics)
		strokeStart = STROKE_START.toDensityForKind(metrics)
		strokeEnd = STROKE_END.toDensityForKind(metrics)
		strokeRepeat = STROKE_REPEAT.toDensityForKind(metrics)
		
		paint.style = Paint.Style.STROKE
		paint.strokeWidth = strokeSize
		paint.pathEffect = DashPathEffect(floatArrayOf(strokeStart, strokeEnd), strokeRepeat)
	}
	
	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		
		val centerX = width / 2f
		// The dash runs the full height at the horizontal centre. The stroke is centred on that x.
		canvas.drawLine(centerX, 0f, centerX, height * 1f, paint)
	}
	
	companion object {
		private const val STROKE_SIZE = 2f
		private const val STROKE_START = 10f
		private const val STROKE_END = 4f
		private const val STROKE_REPEAT = 0f
	}
}
