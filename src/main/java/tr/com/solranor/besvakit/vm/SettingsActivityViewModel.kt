/*
 * Runs the settings screen: onCreate has the view set itself up, and both the navigation command
 * and the back press close the screen through the guarded finishView helper. Results that come
 * back from sub-screens are turned into bus events, one per request code, so other subscribers can
 * refresh their summaries. The bus subscription opened in onStart is released in onStop, so the
 * two calls come in pairs.
 */
package tr.com.solranor.besvakit.vm

import android.content.Intent
import android.support.v4.app.FragmentManager
import io.reactivex.disposables.Disposable
import org.fs.mvvm.common.ActionType
import org.fs.mvvm.common.BusManager
import org.fs.mvvm.common.RelayCommandType
import org.fs.mvvm.model.AbstractViewModel
import tr.com.solranor.besvakit.model.events.InvalidateMethodSummaryEvent
import tr.com.solranor.besvakit.model.events.InvalidateSoundSummaryEvent
import tr.com.solranor.besvakit.model.events.InvalidateTimeSummaryEvent
import tr.com.solranor.besvakit.view.SettingsActivityView
import tr.com.solranor.besvakit.view.SettingsFragment

/**
 * View model for [SettingsActivityView].
 */
class SettingsActivityViewModel(view: SettingsActivityView) : AbstractViewModel<SettingsActivityView>(view) {
    /**
     * Command which finishes the view.
     */
    val navigationCommand = RelayCommandType(object : ActionType {
        // Runs when the navigation command fires, and takes the same path as a back press.
        override fun execute() {
            finishView()
        }
    })

    /**
     * Fragment manager of the view. We will use it to show fragments within the view.
     */
    val fragmentManager: FragmentManager = view.supportFragmentManager

    /**
     * Settings fragment to show user.
     */
    val fragment: SettingsFragment = SettingsFragment()

    /**
     * EventType bus subscription.
     */
    private lateinit var disposable: Disposable

    override fun onCreate() {
        if (view.isAvailable()) {
            view.setUp()
        }
    }

    /**
     * The subscription is opened only while the view is available; onStop releases this same
     * disposable.
     */
    override fun onStart() {
        if (view.isAvailable()) {
            // subscription does not react to any event
            disposable = BusManager.add { event ->

            }
        }
    }

    override fun onStop() {
        BusManager.remove(disposable)
    }

    /**
     * Only requestCode picks the event, and resultCode and data are not read, so a cancelled
     * sub-screen still causes a refresh. For example, requestCode 42 sends
     * InvalidateTimeSummaryEvent, and a code not listed below sends nothing.
     */
    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.activityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SOUNDS) {
            BusManager.send(InvalidateSoundSummaryEvent())
        } else if (requestCode == REQUEST_CODE_METHODS) {
            BusManager.send(InvalidateMethodSummaryEvent())
        } else if (requestCode == REQUEST_CODE_TIMES) {
            BusManager.send(InvalidateTimeSummaryEvent())
        }
    }

    override fun onBackPressed() {
        finishView()
    }

    /**
     * Finishes view if view is available.
     */
    private fun finishView() {
        // Guarding here keeps both closing paths from calling finish on a view that is no longer
        // available.
        if (view.isAvailable()) {
            view.finish()
        }
    }

    /**
     * The three codes must stay distinct, because activityResult maps each one to exactly one
     * invalidate event.
     */
    companion object {
        const val REQUEST_CODE_SOUNDS = 10
        const val REQUEST_CODE_TIMES = 42
        const val REQUEST_CODE_METHODS = 26
    }
}
