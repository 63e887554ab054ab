/*
 * Titles a settings category with the user's saved city: when attached it reads the stored name,
 * falls back to a generic location string if empty, logs a per-city screen view and formats the
 * title, while suppressing dividers around itself.
 */
package tr.com.solranor.besvakit.widget

import android.content.Context
import android.support.v7.preference.PreferenceCategory
import android.support.v7.preference.PreferenceManager
import android.support.v7.preference.PreferenceViewHolder
import android.util.AttributeSet

import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences

import javax.inject.Inject

import org.fs.mvvm.common.Injection
import org.fs.mvvm.util.EMPTY

import tr.com.solranor.besvakit.R
import tr.com.solranor.besvakit.model.analytics.DataSender
import tr.com.solranor.besvakit.model.analytics.ScreenViews

class TitlePreferenceCategory @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    styleAttr: Int = 0,
    styleRes: Int = 0
) : PreferenceCategory(context, attrs, styleAttr, styleRes) {

    /**
     * Filled by Injection.inject in init; being lateinit, onAttached throws if injection leaves it
     * unset.
     */
    @Inject
    lateinit var dataSender: DataSender

    /**
     * Reads the default shared preferences; an absent key yields an empty string, which onAttached
     * replaces.
     */
    private val cityNamePreference: Preference<String> = RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(context))
        .getString("preference.key.user.city.name", String.EMPTY)

    init {
        Injection.inject(this)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder?) {
        super.onBindViewHolder(holder)
        // category needs no divider above or below
        holder?.setDividerAllowedAbove(false)
        holder?.setDividerAllowedBelow(false)
    }

    override fun onAttached() {
        super.onAttached()

        context?.let {
            // Read on every attach, so a changed city shows on the next attach; an empty value
            // becomes title_your_location for both the screen view and the title.
            val cityName = cityNamePreference.get().let { name ->
                if (name.isEmpty()) {
                    it.getString(R.string.title_your_location)
                } else {
                    name
                }
            }
            dataSender.screenName(ScreenViews.settingsForCity(cityName))
            title = it.getString(R.string.title_receiving_notification_for, cityName)
        }
    }
}
