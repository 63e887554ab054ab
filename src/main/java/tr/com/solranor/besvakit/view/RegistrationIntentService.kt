/*
 * Fetches the push messaging token on a worker thread, stores it in a preference and announces it
 * on the event bus from the UI thread. A failed fetch deletes the stored token instead.
 */
package tr.com.solranor.besvakit.view

import android.app.IntentService
import android.content.Intent
import com.f2prateek.rx.preferences2.Preference
import com.google.firebase.iid.FirebaseInstanceId
import dagger.android.AndroidInjection
import javax.inject.Inject
import org.fs.mvvm.common.BusManager
import org.fs.mvvm.common.ThreadManager
import org.fs.mvvm.util.EMPTY
import tr.com.solranor.besvakit.R
import tr.com.solranor.besvakit.model.events.RegistrationCompletedEvent

class RegistrationIntentService : IntentService(RegistrationIntentService::class.java.simpleName) {

    override fun onCreate() {
        // Injection runs before super.onCreate, so the preference is set before any intent is
        // handled.
        AndroidInjection.inject(this)
        super.onCreate()
    }
    
    @Inject
    lateinit var preferencePushToken: Preference<String>
    
    private val tokenUpdateTask = PostOnUiThread()

    override fun onHandleIntent(intent: Intent?) {
        try {
            val instanceID = FirebaseInstanceId.getInstance()
            val token = instanceID.getToken(getString(R.string.gcm_defaultSenderId), "FCM")
            preferencePushToken.set(token)

            // The same runnable is reused, so removing it first means that only the latest token
            // is posted if an earlier post has not run yet.
            ThreadManager.removeTask(tokenUpdateTask)
            tokenUpdateTask.token = token
            ThreadManager.runOnUiThread(tokenUpdateTask)

        } catch (e: Throwable) {
            // A failed token fetch, such as an IOException with no network, removes the stored
            // token.
            preferencePushToken.delete()
        }
    }

    class PostOnUiThread : Runnable {

        internal var token: String = String.EMPTY

        override fun run() {
            BusManager.send(RegistrationCompletedEvent(token))
        }
    }

}
