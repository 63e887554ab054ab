/*
 * Lets the user pick a notification sound, saves it and closes the screen. On start a delayed task
 * sends the current selection over the bus, and the bus subscription handles each
 * SelectedSoundEvent. A sound that differs from selectedSound is written to shared preferences,
 * logged to analytics and closes the view, while the same sound is ignored. selectedSound is kept
 * across recreation through the state bundle, with -1 meaning no selection. onStop cancels both
 * the pending task and the subscription.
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
import tr.com.solranor.besvakit.model.analytics.DataSender
import tr.com.solranor.besvakit.model.analytics.LogNotificationSoundEvent
import tr.com.solranor.besvakit.model.constants.SoundType
import tr.com.solranor.besvakit.model.events.SelectedSoundEvent
import tr.com.solranor.besvakit.view.SoundsActivityView
import tr.com.solranor.besvakit.view.SoundsFragment

/**
 * View model for [SoundsActivityView].
 */
class SoundsActivityViewModel(
    view: SoundsActivityView,
    private val dataSender: DataSender
) : AbstractViewModel<SoundsActivityView>(view) {

    /**
     * EventType bus subscription.
     */
    private lateinit var disposable: Disposable

    /**
     * Navigation command to manually finish this view.
     */
    val navigationCommand = RelayCommandType(object : ActionType {
        override fun execute() {
            finishActivity()
        }
    })

    /**
     * Fragment manager of the view. We will use
     * it to display sounds fragment.
     */
    val fragmentManager: FragmentManager = view.supportFragmentManager

    /**
     * Selected sound of current user.
     */
    private var selectedSound: Int? = null

    /**
     * A delayed task that publishes the selected sound.
     */
    private val selectedTask: Runnable = Runnable {
        // Sends the selection once the view is available, so the fragment can show it. With a
        // restored selectedSound of 3, the event carries 3, and the handler in onStart ignores it
        // because it matches.
        if (view.isAvailable()) {
            BusManager.send(SelectedSoundEvent(selectedSound ?: -1))
        }
    }

    /**
     * Sounds fragment to display to user.
     */
    val fragment: SoundsFragment = SoundsFragment()

    /**
     * [Preference] for storing selected sound of user.
     */
    private lateinit var soundPreference: Preference<Int>

    init {
        // At construction selectedSound is still null, so the stored preference defaults to -1.
        val preferences = RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(view.getContext()))
        val soundKey = view.getStringResource(R.string.sound_key)
        // soundPreference stays uninitialised if the resource lookup returns null.
        if (null != soundKey) {
            soundPreference = preferences.getInteger(soundKey, selectedSound ?: -1)
        }
    }

    override fun restoreState(bundle: Bundle?) {
        if (null != bundle) {
            // A missing key yields -1, so after a restore selectedSound is -1 rather than null.
            selectedSound = bundle.getInt(BUNDLE_ARGS_SELECTED_SOUND, -1)
        }
    }

    override fun storeState(bundle: Bundle?) {
        if (null != bundle) {
            bundle.putInt(BUNDLE_ARGS_SELECTED_SOUND, selectedSound ?: -1)
        }
    }

    override fun onCreate() {
        if (view.isAvailable()) {
            view.setUp()
            dataSender.screenName("notificationSound")
        }
    }

    override fun onStart() {
        if (view.isAvailable()) {
            disposable = BusManager.add { event ->
                if (event is SelectedSoundEvent && (selectedSound == null || selectedSound != event.soundType)) {
                    soundPreference.set(event.soundType)
                    logForSound(event.soundType)
                    view.finish()
                }
            }
            // Removing the task first keeps repeated onStart calls from queueing two delayed
            // sends.
            ThreadManager.removeTask(selectedTask)
            // Waits DELAY, 250 ms, before running selectedTask on the UI thread.
            ThreadManager.runOnUiThreadDelayed(selectedTask, DELAY)
        }
    }

    override fun onStop() {
        // Cancels the delayed send so it does not fire after the screen has stopped.
        ThreadManager.removeTask(selectedTask)
        BusManager.remove(disposable)
    }

    override fun onBackPressed() {
        finishActivity()
    }

    /**
     * Finishes view if available.
     */
    private fun finishActivity() {
        if (view.isAvailable()) {
            view.finish()
        }
    }

    private fun logForSound(soundType: Int) {
        // There is no else branch, so a sound type not listed here is saved but logs no analytics
        // event.
        when(soundType) {
            SoundType.NEY -> dataSender.customEvent(LogNotificationSoundEvent.logForNey())
            SoundType.NEY_2 -> dataSender.customEvent(LogNotificationSoundEvent.logForNey2())
            SoundType.QUANUN -> dataSender.customEvent(LogNotificationSoundEvent.logForQanun())
            SoundType.HAYYA_ALAS_SALAH -> dataSender.customEvent(LogNotificationSoundEvent.logForHayyaAlasSalah())
            SoundType.ALLAHU_AKBAR -> dataSender.customEvent(LogNotificationSoundEvent.logForAllahuAkbar())
            SoundType.HAYYA_ALAS_SALAH_2 -> dataSender.customEvent(LogNotificationSoundEvent.logForHayyaAlasSalah2())
            SoundType.ALLAHU_AKBAR_2 -> dataSender.customEvent(LogNotificationSoundEvent.logForAllahuAkbar2())
        }
    }
    companion object {
        private const val DELAY = 250L
        const val BUNDLE_ARGS_SELECTED_SOUND = "bundle.args.selected.sound"
    }
}
