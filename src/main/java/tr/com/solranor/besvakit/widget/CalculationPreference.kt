/*
 * Settings row for the calculation method. It reads the stored Int through RxSharedPreferences,
 * shows that method's title in the row's summary view, and on click opens its intent for a result
 * that carries the current value. The summary is redrawn on each bind. It is also redrawn whenever
 * the bus delivers an invalidate event between onAttached and onDetached, which must come in pairs
 * so the subscription is dropped.
 */
package tr.com.solranor.besvakit.widget

import android.content.Context
import android.support.v7.app.AppCompatActivity
import android.support.v7.preference.PreferenceManager
import android.support.v7.preference.PreferenceViewHolder
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.widget.TextView

import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import org.fs.mvvm.common.BusManager
import org.fs.mvvm.model.EventType

import tr.com.solranor.besvakit.R
import tr.com.solranor.besvakit.model.constants.CalculationType
import tr.com.solranor.besvakit.model.events.InvalidateMethodSummaryEvent
import tr.com.solranor.besvakit.util.getAttr
import tr.com.solranor.besvakit.vm.SettingsActivityViewModel

/**
 * Shows the chosen calculation method as its summary. The choice is an Int stored under this
 * preference's key (5 when unset), and the summary is refreshed on each InvalidateMethodSummaryEvent.
 */
class CalculationPreference : AbstractPreference {
    private lateinit var methodPreference: Preference<Int>
    private lateinit var disposable: Disposable
    /**
     * Summary view of the last bound row. It is null before the first bind, and then
     * invalidateSummaryText changes nothing.
     */
    private var viewTextSummary: TextView? = null

    constructor(context: Context, attrs: AttributeSet?, styleAttr: Int, styleRes: Int) : super(context, attrs, styleAttr, styleRes) {
        // Uses key after the super constructor has read it from the XML attributes, so the stored
        // value belongs to this preference's own key.
        methodPreference = RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(context)).getInteger(key, DEFAULT_METHOD)
    }
    constructor(context: Context, attrs: AttributeSet?, styleAttr: Int) : this(context, attrs, styleAttr, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, context.getAttr(R.attr.preferenceStyle, android.R.attr.preferenceStyle))
    constructor(context: Context) : this(context, null)

    override fun onBindViewHolder(holder: PreferenceViewHolder?) {
        super.onBindViewHolder(holder)

        viewTextSummary = holder?.itemView?.findViewById(android.R.id.summary)

        invalidateSummaryText()
    }

    override fun onAttached() {
        super.onAttached()

        disposable = BusManager.add(Consumer<EventType> {
            when (it) {
                is InvalidateMethodSummaryEvent -> invalidateSummaryText()
            }
        })
    }

    override fun onDetached() {
        super.onDetached()

        BusManager.remove(disposable)
    }

    /**
     * Repeats the order of Preference.performClick, so a tree-click listener can still consume the
     * tap before the intent is used.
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
            // The started activity receives the stored method, or DEFAULT_METHOD when nothing is
            // stored, under this extra key.
            it.putExtra("bundle.args.selected.calculation.method", methodPreference.get())
            // The context must be a ContextThemeWrapper around an AppCompatActivity. The result
            // then returns to that activity with REQUEST_CODE_METHODS; any other context makes the
            // casts throw ClassCastException.
            if (it.resolveActivity(context.packageManager) != null) {
                ((context as ContextThemeWrapper).baseContext as AppCompatActivity)
                        .startActivityForResult(it, SettingsActivityViewModel.REQUEST_CODE_METHODS)
            }
        }
    }

    override fun backgroundDrawable(): Int = R.drawable.bg_search_city_list_item_state

    private fun invalidateSummaryText() {
        // Reads the stored value afresh each time. TURKISH_DIYANET_CENTER has no branch of its own
        // and falls to else together with any unknown stored Int, and both show the Diyanet title.
        viewTextSummary?.text = when (methodPreference.get()) {
            CalculationType.EGYPTIAN_GENERAL_AUTHORITY_OF_SURVEY -> context.getString(R.string.title_egyptian_general_authority_of_survey)
            CalculationType.INSTITUTE_OF_GEOPHYSICS_UNIVERSITY_OF_TEHRAN -> context.getString(R.string.title_institute_of_geophysics_university_of_tehran)
            CalculationType.ISLAMIC_SOCIETY_OF_NORTH_AMERICA -> context.getString(R.string.title_islamic_society_of_north_america)
            CalculationType.MUSLIM_WORLD_LEAGUE -> context.getString(R.string.title_muslim_world_league)
            CalculationType.UMM_AL_QURA_UNIVERSITY_MAKKAH -> context.getString(R.string.title_umm_al_qura_university_makkah)
            CalculationType.UNIVERSITY_OF_ISLAMIC_SCIENCES_KARACHI -> context.getString(R.string.title_university_of_islamic_sciences_karachi)
            else -> context.getString(R.string.title_turkish_diyanet_center)
        }
    }

    companion object {
        private const val DEFAULT_METHOD = CalculationType.TURKISH_DIYANET_CENTER
    }
}
