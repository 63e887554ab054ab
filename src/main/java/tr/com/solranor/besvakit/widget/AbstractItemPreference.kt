package tr.com.solranor.besvakit.widget

import android.content.Context
import android.content.res.TypedArray
import android.support.v7.preference.PreferenceViewHolder
import android.util.AttributeSet
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.fs.mvvm.common.BusManager
import org.fs.mvvm.model.EventType
import tr.com.solranor.besvakit.R

/**
 * One choice of a list screen; its value is the XML default value. A tap posts the choice, and the
 * item shows itself checked while the last posted choice is its own.
 */
abstract class AbstractItemPreference(
		context: Context,
		attrs: AttributeSet?,
		defStyle: Int,
		defStyleRes: Int
) : AbstractPreference(context, attrs, defStyle, defStyleRes) {
	private lateinit var disposable: Disposable
	protected var value = 0
	private var checked = false

	/**
	 * The event a tap on this item posts.
	 */
	protected abstract fun selectedEvent(): EventType

	/**
	 * The value an event of this list carries, or null for other events.
	 */
	protected abstract fun selectedValue(event: EventType): Int?

	override fun onGetDefaultValue(a: TypedArray, index: Int): Any = a.getInt(index, 0)

	override fun onSetInitialValue(restorePersistedValue: Boolean, defaultValue: Any?) {
		value = defaultValue as? Int ?: 0
	}

	override fun onBindViewHolder(holder: PreferenceViewHolder?) {
		super.onBindViewHolder(holder)
		holder?.itemView?.isActivated = checked
	}

	override fun onAttached() {
		super.onAttached()
		disposable = BusManager.add(Consumer<EventType> {
			val selected = selectedValue(it)
			if (selected != null && checked != (selected == value)) {
				checked = !checked
				notifyChanged()
			}
		})
	}

	override fun onDetached() {
		super.onDetached()
		BusManager.remove(disposable)
	}

	override fun onClick() {
		BusManager.send(selectedEvent())
	}

	override fun backgroundDrawable(): Int = R.drawable.bg_checkable_state
}
