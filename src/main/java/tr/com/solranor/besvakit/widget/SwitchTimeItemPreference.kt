/*
 * Gives a switch row whose storage key and enabled state come from SelectedTimeValueEvent messages
 * on the shared bus while the row is attached. An event with an interval type of none or 0
 * disables the row's view. An event carrying a key rebinds the checked state to a boolean stored
 * under that key and shows it on the switch. After that binding, setChecked writes each change
 * back under the same key. The view is only known after onBindViewHolder, so events that arrive
 * before binding change the key but nothing on screen.
 */
package tr.com.solranor.besvakit.widget

import android.content.Context
import android.content.res.TypedArray
import android.support.v7.preference.PreferenceManager
import android.support.v7.preference.PreferenceViewHolder
import android.support.v7.widget.SwitchCompat
import android.util.AttributeSet
import android.view.View

import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import org.fs.mvvm.common.BusManager
import org.fs.mvvm.model.EventType

import tr.com.solranor.besvakit.R
import tr.com.solranor.besvakit.model.constants.TimeIntervalType
import tr.com.solranor.besvakit.model.events.SelectedTimeValueEvent

class SwitchTimeItemPreference : AbstractSwitchPreference {
    private lateinit var checkedPreference: Preference<Boolean>
    private lateinit var disposable: Disposable
    private var view: View? = null
    private var defaultValue: Boolean? = null

    constructor(context: Context, attrs: AttributeSet?, styleAttr: Int, styleRes: Int) : super(context, attrs, styleAttr, styleRes)
    constructor(context: Context, attrs: AttributeSet?, styleAttr: Int) : this(context, attrs, styleAttr, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.switchPreferenceCompatStyle)
    constructor(context: Context) : this(context, null)

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)

        // checkedPreference is only set once an event with a non-empty key has arrived. Before
        // then there is no key to store the state under.
        if (::checkedPreference.isInitialized) checkedPreference.set(checked)
    }

    /**
     * Keeps the XML default in defaultValue and returns null, so no default value is handed to the
     * base class.
     */
    override fun onGetDefaultValue(a: TypedArray, index: Int): Any? {
        defaultValue = a.getBoolean(index, false)
        return null
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder?) {
        super.onBindViewHolder(holder)

        // Kept so later bus events can toggle the enabled state and reach the switch widget.
        view = holder?.itemView
    }

    override fun onAttached() {
        super.onAttached()

        disposable = BusManager.add(Consumer<EventType> {
            when (it) {
                is SelectedTimeValueEvent -> {
                    // interval types -1 and 0 keep the switch disabled
                    view?.isEnabled = !(it.timeIntervalType == TimeIntervalType.VALUE_NONE || it.timeIntervalType == TimeIntervalType.VALUE_0)
                    // An empty key leaves any earlier binding in place, so setChecked keeps
                    // writing under the last key received.
                    if (it.keyAlsoOnTime.isNotEmpty()) {
                        val preferences = RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(context))
                        // Each keyed event replaces the binding. A key with nothing stored reads
                        // as false.
                        checkedPreference = preferences.getBoolean(it.keyAlsoOnTime, false)
                        // If the view has no R.id.switchWidget, the stored value is bound but not
                        // shown.
                        view?.findViewById<SwitchCompat>(R.id.switchWidget)?.run {
                            isChecked = checkedPreference.get()
                        }
                    }
                }
            }
        })
    }

    override fun onDetached() {
        super.onDetached()

        BusManager.remove(disposable)

    }

    override fun backgroundDrawable(): Int = R.drawable.bg_checkable_state
}
