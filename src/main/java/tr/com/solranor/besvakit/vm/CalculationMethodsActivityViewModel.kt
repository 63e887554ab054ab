/*
 * Drives the calculation-method picker screen: it reads the stored method preference, keeps the
 * current selection across state saves, and finishes the activity on navigation, on back press, or
 * when a different method is chosen. In onStart it subscribes to SelectedCalculationEvent on the
 * bus, then 250 ms later broadcasts the current selection (or the Turkish Diyanet default) as such
 * an event. onStop cancels that pending broadcast and the subscription. An incoming event whose
 * type differs from the held selection is written to the preference before the activity finishes.
 */
package tr.com.solranor.besvakit.vm

import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v7.preference.PreferenceManager

import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences

import io.reactivex.disposables.Disposable

import org.fs.mvvm.common.ActionType
import org.fs.mvvm.common.BusManager
import org.fs.mvvm.common.RelayCommandType
import org.fs.mvvm.common.ThreadManager
import org.fs.mvvm.model.AbstractViewModel

import tr.com.solranor.besvakit.R
import tr.com.solranor.besvakit.model.constants.CalculationType
import tr.com.solranor.besvakit.model.events.SelectedCalculationEvent
import tr.com.solranor.besvakit.view.CalculationMethodsActivityView
import tr.com.solranor.besvakit.view.CalculationMethodsFragment

class CalculationMethodsActivityViewModel(view: CalculationMethodsActivityView) :
        AbstractViewModel<CalculationMethodsActivityView>(view) {

    private lateinit var disposable: Disposable

    /**
     * Null until restoreState receives a bundle; the bus handler treats null as differing from any
     * event type.
     */
    private var selectedCalculationMethod: Int? = null

    private lateinit var calculationPreference: Preference<Int>

    val navigationCommand = RelayCommandType(object : ActionType {
        override fun execute() {
            finishActivity()
        }
    })

    val fragmentManager: FragmentManager = view.supportFragmentManager
    val fragment: CalculationMethodsFragment = CalculationMethodsFragment()

    /**
     * Checks availability when it actually runs, because it fires after a delay and the view may
     * be gone by then.
     */
    private val selectedTask: Runnable = Runnable {
        if (view.isAvailable) {
            BusManager.send(SelectedCalculationEvent(selectedCalculationMethod ?: CalculationType.TURKISH_DIYANET_CENTER))
        }
    }

    companion object {
        private const val DELAY: Long = 250
        const val BUNDLE_ARGS_SELECTED_CALCULATION_METHOD = "bundle.args.selected.calculation.method"
    }

    init {
        val preferences = view.context.let {
            RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(it))
        }

        view.getStringResource(R.string.method_key)?.let {
            calculationPreference = preferences.getInteger(it, CalculationType.TURKISH_DIYANET_CENTER)
        }
    }

    override fun restoreState(bundle: Bundle?) {
        if (bundle != null) {
            // Falls back to Turkish Diyanet when the bundle lacks the key; with no bundle the
            // selection stays null.
            selectedCalculationMethod = bundle.getInt(BUNDLE_ARGS_SELECTED_CALCULATION_METHOD, CalculationType.TURKISH_DIYANET_CENTER)
        }
    }

    override fun storeState(bundle: Bundle?) {
        // Writes the default when nothing is selected, so a later restoreState reads back a
        // concrete value: a null selection is stored as TURKISH_DIYANET_CENTER.
        if (bundle != null) {
            bundle.putInt(BUNDLE_ARGS_SELECTED_CALCULATION_METHOD, selectedCalculationMethod ?: CalculationType.TURKISH_DIYANET_CENTER)
        }
    }

    override fun onCreate() {
        if (view.isAvailable) {
            view.setUp()
        }
    }

    override fun onStart() {
        if (view.isAvailable) {
            disposable = BusManager.add { evt ->
                if (evt is SelectedCalculationEvent) {
                    val method = selectedCalculationMethod
                    val type = evt.calculationType

                    if (method == null || method != type) {
                        calculationPreference.set(evt.calculationType)

                        view.finish()
                    }
                }
            }

            // Removing before posting keeps at most one pending broadcast if onStart runs again
            // before the delay elapses.
            ThreadManager.removeTask(selectedTask)
            ThreadManager.runOnUiThreadDelayed(selectedTask, DELAY)
        }
    }

    override fun onStop() {
        // Cancels a broadcast still waiting on its delay, so it cannot fire while the screen is
        // stopped.
        ThreadManager.removeTask(selectedTask)

        BusManager.remove(disposable)
    }

    override fun onBackPressed() {
        finishActivity()
    }

    private fun finishActivity() {
        if (view.isAvailable) {
            view.finish()
        }
    }
}
