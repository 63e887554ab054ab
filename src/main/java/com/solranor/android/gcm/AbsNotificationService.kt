/*
 * Reads optional title and body strings from each incoming Firebase message's data payload and
 * passes them to the subclass's notify, which with activityClass is left for subclasses to
 * implement.
 */
package com.solranor.android.gcm

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

abstract class AbsNotificationService : FirebaseMessagingService() {

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_BODY = "body"
    }

    abstract fun activityClass(): Class<*>

    override fun onMessageReceived(message: RemoteMessage?) {
        message?.let {
            // A missing key yields null, so notify must handle either field absent; a null message
            // is ignored.
            notify(title = if (it.data.containsKey(KEY_TITLE)) it.data[KEY_TITLE] else null,
                    body = if (it.data.containsKey(KEY_BODY)) it.data[KEY_BODY] else null)
        }
    }

    abstract fun notify(title: String?, body: String?)
}
