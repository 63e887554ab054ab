/*
 * Reminder-offset list item built on AbstractItemPreference.
 */
package tr.com.solranor.besvakit.widget

import android.content.Context
import android.util.AttributeSet
import org.fs.mvvm.model.EventType
import org.fs.mvvm.util.EMPTY
import tr.com.solranor.besvakit.R
import tr.com.solranor.besvakit.model.events.SelectedTimeValueEvent
import tr.com.solranor.besvakit.util.getAttr

/**
 * One reminder offset; its TimeIntervalType is the XML default value.
 */
class TimeItemPreference @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet? = null,
		defStyle: Int = context.getAttr(R.attr.preferenceStyle, android.R.attr.preferenceStyle),
		defStyleRes: Int = 0
) : AbstractItemPreference(context, attrs, defStyle, defStyleRes) {

	/**
	 * A tap posts this item's value, with String.EMPTY as the event's second argument.
	 */
	override fun selectedEvent(): EventType = SelectedTimeValueEvent(value, String.EMPTY)

	/**
	 * Only timeIntervalType is matched, so the second argument plays no part in which item is
	 * checked.
	 */
	override fun selectedValue(event: EventType): Int? = (event as? SelectedTimeValueEvent)?.timeIntervalType
}
