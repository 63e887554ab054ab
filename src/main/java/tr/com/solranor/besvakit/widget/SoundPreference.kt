/*
 * Shows the chosen sound as a preference row's summary and opens a sound picker when the row is
 * clicked. The constructor binds an Rx integer preference to the row's key. Binding finds the
 * summary view and fills it. While the row is attached, a bus subscription refreshes the summary
 * on each InvalidateSoundSummaryEvent, so other code can make the row re-read the stored value. A
 * click puts the persisted value on the row's intent and starts that intent for a result.
 * onAttached must run before onDetached, because disposable is lateinit and reading it earlier
 * throws.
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
import tr.com.solranor.besvakit.model.constants.SoundType
import tr.com.solranor.besvakit.model.events.InvalidateSoundSummaryEvent
import tr.com.solranor.besvakit.util.getAttr
import tr.com.solranor.besvakit.vm.SettingsActivityViewModel

class SoundPreference : AbstractPreference {
    private lateinit var soundPreference: Preference<Int>
    private lateinit var disposable: Disposable
    private var viewTextSummary: TextView? = null
    private var storedValue: Int? = null

    constructor(context: Context, attrs: AttributeSet?, styleAttr: Int, styleRes: Int) : super(context, attrs, styleAttr, styleRes) {
        // This runs after the super constructor has read the XML attributes, so key is the
        // declared key. get() yields SoundType.NONE while nothing is stored.
        soundPreference = RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(context)).getInteger(key, SoundType.NONE)
    }
    constructor(context: Context, attrs: AttributeSet?, styleAttr: Int) : this(context, attrs, styleAttr, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, context.getAttr(R.attr.preferenceStyle, android.R.attr.preferenceStyle))
    constructor(context: Context) : this(context, null)

    override fun onBindViewHolder(holder: PreferenceViewHolder?) {
        super.onBindViewHolder(holder)

        // Stays null if the holder is null or the layout has no android.R.id.summary. The refresh
        // then still reads the preference but sets no text.
        viewTextSummary = holder?.itemView?.findViewById(android.R.id.summary)

        invalidateSummaryText()
    }

    override fun onAttached() {
        super.onAttached()

        // Kept so onDetached can remove it. Events of any other type fall through the when.
        disposable = BusManager.add(Consumer<EventType> {
            when (it) {
                is InvalidateSoundSummaryEvent -> invalidateSummaryText()
            }
        })
    }

    override fun onDetached() {
        super.onDetached()

        BusManager.remove(disposable)
    }

    /**
     * A disabled row ignores the click. Otherwise onClick runs first, and then the tree click
     * listener may consume the click by returning true. Only if it does not is the intent
     * launched.
     */
    override fun performClick() {
        if (!isEnabled) {
            return
        }

        onClick()

        val preferenceManager = preferenceManager
        if (preferenceManager != null) {
            val listener = preferenceManager.onPreferenceTreeClickListener
            if (listener != null
                    && listener.onPreferenceTreeClick(this)) {
                return
            }
        }

        if (intent != null) {
            // The current value is put on the row's own intent at each click, so the started
            // activity sees the latest choice under bundle.args.selected.sound.
            val value = getPersistedInt(SoundType.NONE)
            intent.putExtra("bundle.args.selected.sound", value)
            // Nothing starts when no activity resolves the intent. Launching requires the context
            // to be a ContextThemeWrapper whose base context is an AppCompatActivity, and that
            // activity receives the result under REQUEST_CODE_SOUNDS.
            if (intent.resolveActivity(context.packageManager) != null) {
                ((context as ContextThemeWrapper).baseContext as AppCompatActivity).startActivityForResult(intent, SettingsActivityViewModel.REQUEST_CODE_SOUNDS)
            }
        }
    }

    override fun backgroundDrawable(): Int = R.drawable.bg_search_city_list_item_state

    private fun invalidateSummaryText() {
        // The value read is also kept in storedValue, and null is treated as -1. Only -1 and 1 to
        // 7 have titles; 0 and any other value throw.
        viewTextSummary?.text = when(soundPreference.get().also { storedValue = it } ?: SoundType.NONE) {
            SoundType.NONE -> context.getString(R.string.title_default_sound)
            SoundType.NEY -> context.getString(R.string.title_ney)
            SoundType.NEY_2 -> context.getString(R.string.title_ney_2)
            SoundType.QUANUN -> context.getString(R.string.title_quanun)
            SoundType.HAYYA_ALAS_SALAH -> context.getString(R.string.title_hayya_alas_salah)
            SoundType.ALLAHU_AKBAR -> context.getString(R.string.title_allahu_akbar)
            SoundType.HAYYA_ALAS_SALAH_2 -> context.getString(R.string.title_hayya_alas_salah_2)
            SoundType.ALLAHU_AKBAR_2 -> context.getString(R.string.title_allahu_akbar_2)
            else -> throw RuntimeException("we can not resolve type for this view")
        }
    }
}
