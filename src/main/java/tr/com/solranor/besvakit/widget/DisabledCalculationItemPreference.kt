package tr.com.solranor.besvakit.widget

import android.content.Context
import android.util.AttributeSet

/**
 * A preference view which is disabled in all circumstances.
 */
class DisabledCalculationItemPreference @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet? = null,
		defStyle: Int = 0,
		defStyleRes: Int = 0
) : CalculationItemPreference(context, attrs, defStyle, defStyleRes) {
	/**
	 * Set in init, so every constructor leaves it disabled.
	 */
	init {
		isEnabled = false
	}
}
