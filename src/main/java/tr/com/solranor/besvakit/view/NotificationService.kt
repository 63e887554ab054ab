/*
 * Turns push messages into system notifications that open the main activity when tapped. The
 * notify override builds each one on the string-resource channel; a null title falls back to the
 * app name and a null body to an empty string. Each notification gets an id from the current time
 * in whole seconds, so posts in different seconds stay as separate entries while two posts in the
 * same second replace each other.
 */
package tr.com.solranor.besvakit.view

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.support.v4.app.NotificationCompat
import com.solranor.android.gcm.AbsNotificationService
import java.util.Calendar
import java.util.TimeZone
import org.fs.mvvm.util.EMPTY
import tr.com.solranor.besvakit.R

class NotificationService : AbsNotificationService() {

    override fun onCreate() {
        super.onCreate()
    }

    private val calendar = Calendar.getInstance(TimeZone.getDefault())

    private val millisPerSecond by lazy {
        1_000L
    }

    override fun notify(title: String?, body: String?) {
        // FLAG_CANCEL_CURRENT cancels any earlier pending intent for request code 0 before this
        // one is created.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            Intent(this, activityClass()),
            PendingIntent.FLAG_CANCEL_CURRENT
        )

        val defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val channelId = getString(R.string.app_notification_channel)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val builder = NotificationCompat.Builder(this, channelId)

        with(builder) {
            setContentText(body?: String.EMPTY)
            setContentTitle(title ?: getString(R.string.app_name))
            setAutoCancel(true)
            setSound(defaultSound)
            setLights(Color.RED, 1000, 5000)
            setSmallIcon(R.mipmap.ic_launcher)
            setContentIntent(pendingIntent)
            this@with.setWhen(System.currentTimeMillis())
        }

        notificationManager.notify(getUniqueNotificationId(), builder.build())
    }

    override fun activityClass(): Class<*> = MainActivity::class.java
    
    private fun getUniqueNotificationId(): Int {
        // The calendar's zone does not change the id, since only epoch milliseconds are read back
        // from it.
        calendar.timeInMillis = System.currentTimeMillis()
        val time = calendar.time
        return (time.time / millisPerSecond).toInt() % Integer.MAX_VALUE
    }

}
