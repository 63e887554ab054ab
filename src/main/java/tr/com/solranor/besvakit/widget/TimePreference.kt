/*
 * Shows a notification-time setting as a preference row. Its summary comes from two reactive
 * shared-preference entries: an integer under the preference key and a boolean under "also_" plus
 * that key. The summary is refreshed on every bind, and also on each InvalidateTimeSummaryEvent
 * from the bus, which the row hears only between onAttached and onDetached. Unless a tree click
 * listener consumes a click, the click fills the preference's intent with both keys, the title and
 * the last read time, then starts it for a result.
 */
package tr.com.solranor.besvakit.widget

import android.annotation.SuppressLint
import android.content.Context
import android.support.annotation.DrawableRes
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
import tr.com.solranor.besvakit.model.constants.TimeIntervalType
import tr.com.solranor.besvakit.model.events.InvalidateTimeSummaryEvent
import tr.com.solranor.besvakit.util.getAttr
import tr.com.solranor.besvakit.vm.SettingsActivityViewModel

@SuppressLint("RestrictedApi")
class TimePreference : AbstractPreference {

  constructor(context: Context) : this(context, attrs = null)
  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, context.getAttr(R.attr.preferenceStyle, android.R.attr.preferenceStyle))
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)
  /**
   * This body runs after the property initializers below, so the lateinit preferences are assigned
   * here, and key is already filled in from the attributes by the superclass constructor.
   */
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {

    val rxPreference = RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(context))

    timePreference = rxPreference.getInteger(key, TimeIntervalType.VALUE_NONE)
    alsoTimePreference = rxPreference.getBoolean("also_$key", false)

    // Writing back the value just read stores the default false when nothing was saved, so the
    // "also_" entry exists in the default SharedPreferences once construction ends.
    alsoTimePreference.set(alsoTimePreference.get())
  }

  private var storedAlsoValue: Boolean? = null
  /**
   * The last time value read by invalidateSummaryText; it stays null until the first refresh, and
   * performClick then sends VALUE_NONE instead.
   */
  private var storedValue: Int? = null
  private lateinit var disposable: Disposable
  private var viewTextSummary: TextView? = null
  private lateinit var timePreference: Preference<Int>
  private lateinit var alsoTimePreference: Preference<Boolean>

  override fun onAttached() {
    super.onAttached()

    // The handle is kept so that onDetached can remove this exact consumer from the bus.
    disposable = BusManager.add(Consumer<EventType> {
      when (it) {
        is InvalidateTimeSummaryEvent -> invalidateSummaryText()
      }
    })
  }

  override fun onDetached() {
    super.onDetached()
    BusManager.remove(disposable)
  }

  override fun onBindViewHolder(holder: PreferenceViewHolder?) {
    super.onBindViewHolder(holder)
    val view = holder?.itemView
    viewTextSummary = view?.findViewById(android.R.id.summary)
    invalidateSummaryText()
  }

  /**
   * Order matters: a disabled row does nothing, onClick runs first, and a tree click listener that
   * returns true stops the intent from being launched.
   */
  override fun performClick() {
    if (!isEnabled) {
      return
    }

    onClick()

    val preferenceManager = preferenceManager

    if (preferenceManager != null) {
      val listener = preferenceManager.onPreferenceTreeClickListener
      if (listener != null && listener.onPreferenceTreeClick(this)) {
        return
      }
    }

    intent?.let {
      it.putExtra("bundle.args.key", key)
      it.putExtra("bundle.args.also.on.time.key", "also_$key")
      it.putExtra("bundle.args.title", title)
      // storedValue comes from the last refresh, so the started screen opens with the time that
      // the summary is showing.
      it.putExtra("bundle.args.selected.time", storedValue ?: TimeIntervalType.VALUE_NONE)

      if (intent.resolveActivity(context.packageManager) != null) {
        ((context as ContextThemeWrapper).baseContext as AppCompatActivity)
            .startActivityForResult(intent, SettingsActivityViewModel.REQUEST_CODE_TIMES)
      }
    }
  }

  private fun invalidateSummaryText() {
    // Does nothing until onBindViewHolder has cached the summary view. Both preferences are read
    // again on each refresh, so the text follows values saved by other screens.
    viewTextSummary?.let {
      storedAlsoValue = alsoTimePreference.get()
      storedValue = timePreference.get()
      val summaryString =
          when (storedValue ?: TimeIntervalType.VALUE_NONE) {
            TimeIntervalType.VALUE_NONE //None
            -> context.getString(R.string.title_no_notification)
            TimeIntervalType.VALUE_0 //On time
            -> context.getString(R.string.title_on_time)
            TimeIntervalType.VALUE_5 //5 mins early
            -> context.getString(R.string.title_5_mins)
            TimeIntervalType.VALUE_10 //10 mins early
            -> context.getString(R.string.title_10_mins)
            TimeIntervalType.VALUE_15 //15 mins early
            -> context.getString(R.string.title_15_mins)
            TimeIntervalType.VALUE_30 //30 mins early
            -> context.getString(R.string.title_30_mins)
            TimeIntervalType.VALUE_45 //45 mins early
            -> context.getString(R.string.title_45_mins)
            TimeIntervalType.VALUE_ALSO_ON_TIME -> context.getString(R.string.title_also_on_time)
            else -> throw RuntimeException("we can not resolve type for this view")
          }
      it.text = summaryString
    }
  }

  @DrawableRes override fun backgroundDrawable() = R.drawable.bg_search_city_list_item_state
}
