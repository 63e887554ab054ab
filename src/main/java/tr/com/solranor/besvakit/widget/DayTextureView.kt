/*
 * Shows a DayTextureRenderer on a TextureView whose height is half its width, with a background
 * thread that calls render() in a tight loop from construction until the view is detached. The
 * renderer also serves as the surface texture listener. The progress property is wrapped into the
 * range from 0 inclusive to 1 exclusive and pushed to the renderer as a Double. Progress survives
 * configuration changes through SavedState, which restores it via the same setter so the renderer
 * is updated too.
 */
package tr.com.solranor.besvakit.widget

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import tr.com.solranor.besvakit.util.DayTextureRenderer

class DayTextureView : TextureView {
	
	private val renderer = DayTextureRenderer(resources.displayMetrics)
	private val threadPool: ThreadPoolExecutor
	
	// Renders continuously until the worker thread is interrupted.
	private val runnable = Runnable {
		with(Thread.currentThread()) {
			while (true) {
				if (isInterrupted) {
					return@Runnable
				}
				
				renderer.render()
			}
		}
	}
	
	var progress: Float = 0.0f
	  set(value) {
		  // Wraps by whole turns: 2.3 becomes about 0.3, -0.25 becomes 0.75 and exactly 1.0
		  // becomes 0.0; each loop pass removes one unit, so large values take as many passes as
		  // their magnitude.
		  var input = value
		  while (input >= 1.0) {
			  input -= 1.0f
		  }
		  
		  while (input < 0) {
			  input += 1.0f
		  }
		  field = input
		  renderer.progress = input.toDouble()
	  }
	
	@JvmOverloads constructor(
			context: Context,
			attrs: AttributeSet? = null,
			definedStyle: Int = 0
	) : super(context, attrs, definedStyle) {
		surfaceTextureListener = renderer
		threadPool = ThreadPoolExecutor(
				CORE_POOL_SIZE,
				MAX_POOL_SIZE,
				KEEP_ALIVE_TIME,
				TimeUnit.SECONDS,
				LinkedBlockingQueue(),
				ThreadFactory { runnable -> Thread(runnable) }
		)
		// The render loop starts at construction and stops only when its thread is interrupted,
		// which onDetachedFromWindow does.
		// The pool allows one thread, so later tasks wait in the unbounded queue.
		threadPool.execute(runnable)
	}
	
	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		// Interrupts the render thread, so the loop ends with the view.
		threadPool.shutdownNow()
	}
	
	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		// Height is always half of the width.
		val desiredHeight = View.MeasureSpec.getSize(widthMeasureSpec) / 2
		
		super.onMeasure(widthMeasureSpec,
				View.MeasureSpec.makeMeasureSpec(desiredHeight,
						View.MeasureSpec.EXACTLY)
		)
	}
	
	override fun onSaveInstanceState(): Parcelable {
		val superState = super.onSaveInstanceState()
		
		val customState = SavedState(superState)
		customState.progress = progress
		
		return customState
	}
	
	override fun onRestoreInstanceState(state: Parcelable?) {
		if (state is SavedState) {
			super.onRestoreInstanceState(state.superState)
			// Assigning through the setter also forwards the restored value to the renderer.
			progress = state.progress
		} else {
			super.onRestoreInstanceState(state)
		}
	}
	
	class SavedState : BaseSavedState {
		
		var progress: Float = 0f
		
		constructor(superState: Parcelable) : super(superState)
		
		constructor(input: Parcel?) : super(input) {
			// Must be read after the superclass state, in the same order writeToParcel writes it;
			// a null parcel yields 0.
			progress = input?.readFloat() ?: 0.0f
		}
		
		override fun writeToParcel(out: Parcel?, flags: Int) {
			super.writeToParcel(out, flags)
			out?.writeFloat(progress)
		}
		
		companion object {
			@JvmField val CREATOR = object : Parcelable.Creator<SavedState> {
				override fun createFromParcel(source: Parcel?) = SavedState(source)
				override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
			}
		}
	}
	
	companion object {
		private const val KEEP_ALIVE_TIME = 60L
		private const val CORE_POOL_SIZE = 0
		private const val MAX_POOL_SIZE = 1
	}
}
