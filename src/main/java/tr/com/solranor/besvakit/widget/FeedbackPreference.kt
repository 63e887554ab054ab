/*
 * A preference that, when clicked, opens a chooser to send feedback through its configured intent,
 * adds a device and app summary as the message text and logs an analytics event. Injection.inject
 * in init fills dataSender before any click can use it.
 */
package tr.com.solranor.besvakit.widget

import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v7.preference.PreferenceManager
import android.util.AttributeSet
import javax.inject.Inject
import org.fs.mvvm.common.Injection
import tr.com.solranor.besvakit.R
import tr.com.solranor.besvakit.model.analytics.DataSender
import tr.com.solranor.besvakit.model.analytics.LogSettingEvent
import tr.com.solranor.besvakit.util.getAttr

class FeedbackPreference @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet? = null,
		defStyleAttr: Int = context.getAttr(R.attr.preferenceStyle, android.R.attr.preferenceStyle),
		defStyleRes: Int = 0
) : AbstractPreference(context, attrs, defStyleAttr, defStyleRes) {
	init {
		Injection.inject(this)
	}
	
	@Inject lateinit var dataSender: DataSender
	
	override fun backgroundDrawable() = R.drawable.bg_search_city_list_item_state
	
	override fun performClick() {
		if (!isEnabled) {
			return
		}
		
		onClick()
		
		// Follows the base click order: onClick runs first, then a tree click listener that
		// returns true consumes the click and the intent is not sent.
		val preferenceManager: PreferenceManager? = preferenceManager
		val onPreferenceTreeClickListener = preferenceManager?.onPreferenceTreeClickListener
		if (onPreferenceTreeClickListener != null &&
				onPreferenceTreeClickListener.onPreferenceTreeClick(this)) {
			return
		}
		
		intent?.let {
			intent.putExtra(Intent.EXTRA_TEXT, context.feedbackText())
			
			dataSender.customEvent(LogSettingEvent.logForFeedback())
			val chooser = Intent.createChooser(intent, context.getString(R.string.title_picker_browser))
			if (intent.resolveActivity(context.packageManager) != null) {
				context.startActivity(chooser)
			}
		}
	}
	
	private fun Context.feedbackText(): String {
		// The leading blank lines leave room for the user's message above the device details.
		return "\n\n\n\n\n\n" +
				"Device: ${Build.MODEL} ${Build.BRAND}" + "\n" +
				"Android: ${Build.VERSION.RELEASE}" + "\n" +
				"App: ${getString(R.string.app_name)}" + "\n" +
				"Version: 1.0.3" + "\n" +
				"Build: 4"
	}
}
