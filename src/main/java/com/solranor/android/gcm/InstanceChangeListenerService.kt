/*
 * When the Firebase instance token refreshes, posts a task to the main looper that starts
 * RegistrationIntentService through the application context.
 */
package com.solranor.android.gcm

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

import com.google.firebase.iid.FirebaseInstanceIdService
import tr.com.solranor.besvakit.view.RegistrationIntentService

class InstanceChangeListenerService : FirebaseInstanceIdService() {
    private val handler = Handler(Looper.getMainLooper())

    override fun onTokenRefresh() {
        handler.post(object : Runnable {
            override fun run() {
                // The ?. call skips starting the service when applicationContext is null.
                this@InstanceChangeListenerService.applicationContext?.startService(Intent(this@InstanceChangeListenerService, RegistrationIntentService::class.java))
            }
        })
    }

}
