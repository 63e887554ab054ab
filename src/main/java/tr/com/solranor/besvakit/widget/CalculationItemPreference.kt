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
import tr.com.solranor.besvakit.model.events.SelectedCalculationEvent
import tr.com.solranor.besvakit.util.getAttr

/**
 * One calculation method; its CalculationType is the XML default value.
 */
open class CalculationItemPreference @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet? = null,
		defStyle: Int = context.getAttr(R.attr.preferenceStyle, android.R.attr.preferenceStyle),
		defStyleRes: Int = 0
) : AbstractPreference(context, attrs, defStyle, defStyleRes) {
	private lateinit var disposable: Disposable
	private var calculationType = 0
	private var checked = false

	override fun onGetDefaultValue(a: TypedArray, index: Int): Any = a.getInt(index, 0)

	override fun onSetInitialValue(restorePersistedValue: Boolean, defaultValue: Any?) {
		calculationType = defaultValue as? Int ?: 0
	}

	override fun onBindViewHolder(holder: PreferenceViewHolder?) {
		super.onBindViewHolder(holder)
		holder?.itemView?.isActivated = checked
	}

	override fun onAttached() {
		super.onAttached()
		disposable = BusManager.add(Consumer<EventType> {
			if (it is SelectedCalculationEvent && checked != (it.calculationType == calculationType)) {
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
		BusManager.send(SelectedCalculationEvent(calculationType))
	}

	override fun backgroundDrawable(): Int = R.drawable.bg_checkable_state
}
