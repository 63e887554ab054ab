/*
 * Action row: a click runs the usual preference click steps. If no listener takes the click, the
 * row logs and launches the preference's intent.
 */
package tr.com.solranor.besvakit.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import javax.inject.Inject
import org.fs.mvvm.common.Injection
import tr.com.solranor.besvakit.R
import tr.com.solranor.besvakit.model.analytics.DataSender
import tr.com.solranor.besvakit.model.analytics.LogSettingEvent
import tr.com.solranor.besvakit.util.getAttr

/**
 * Opens its XML intent in a chooser and logs the web or rate-app event named by its key.
 */
class ActionPreference @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet? = null,
		defStyleAttr: Int = context.getAttr(R.attr.preferenceStyle, android.R.attr.preferenceStyle),
		defStyleRes: Int = 0
) : AbstractPreference(context, attrs, defStyleAttr, defStyleRes) {
	init {
		// Fills dataSender before any click can reach performClick.
		Injection.inject(this)
	}

	@Inject lateinit var dataSender: DataSender

	override fun backgroundDrawable() = R.drawable.bg_search_city_list_item_state

	/**
	 * Follows the order of Preference.performClick. A disabled row ignores taps, onClick runs, and
	 * a tree-click listener that returns true stops everything after it.
	 */
	override fun performClick() {
		if (!isEnabled) {
			return
		}

		onClick()

		val listener = preferenceManager?.onPreferenceTreeClickListener
		if (listener != null && listener.onPreferenceTreeClick(this)) {
			return
		}

		intent?.let {
			// Keys other than the two constants log nothing. Logging happens whenever an intent is
			// set, even when no activity can open it.
			when (key) {
				KEY_WEB -> dataSender.customEvent(LogSettingEvent.logForWeb())
				KEY_RATE_APP -> dataSender.customEvent(LogSettingEvent.logForRateApp())
			}
			// With no activity able to handle the intent, the tap does nothing further.
			if (it.resolveActivity(context.packageManager) != null) {
				context.startActivity(Intent.createChooser(it, context.getString(R.string.title_picker_browser)))
			}
		}
	}

	companion object {
		private const val KEY_WEB = "web"
		private const val KEY_RATE_APP = "rateApp"
	}
}
