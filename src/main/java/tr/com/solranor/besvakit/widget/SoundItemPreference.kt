/*
 * Notification-sound list item built on AbstractItemPreference.
 */
package tr.com.solranor.besvakit.widget

import android.content.Context
import android.util.AttributeSet
import org.fs.mvvm.model.EventType
import tr.com.solranor.besvakit.R
import tr.com.solranor.besvakit.model.events.SelectedSoundEvent
import tr.com.solranor.besvakit.util.getAttr

/**
 * One notification sound; its SoundType is the XML default value.
 */
class SoundItemPreference @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet? = null,
		defStyle: Int = context.getAttr(R.attr.preferenceStyle, android.R.attr.preferenceStyle),
		defStyleRes: Int = 0
) : AbstractItemPreference(context, attrs, defStyle, defStyleRes) {

	/**
	 * A tap posts this item's value as the sound type.
	 */
	override fun selectedEvent(): EventType = SelectedSoundEvent(value)

	/**
	 * Only sound events give a value; any other event yields null and leaves this item's check
	 * state alone.
	 */
	override fun selectedValue(event: EventType): Int? = (event as? SelectedSoundEvent)?.soundType
}
