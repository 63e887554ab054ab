/*
 * Calculation-method list item built on AbstractItemPreference.
 */
package tr.com.solranor.besvakit.widget

import android.content.Context
import android.util.AttributeSet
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
) : AbstractItemPreference(context, attrs, defStyle, defStyleRes) {

	/**
	 * A tap posts this item's value as the calculation type.
	 */
	override fun selectedEvent(): EventType = SelectedCalculationEvent(value)

	/**
	 * Any other event type yields null and leaves this item's check state alone.
	 */
	override fun selectedValue(event: EventType): Int? = (event as? SelectedCalculationEvent)?.calculationType
}
