/*
 * Sets up the application. Its Dagger component fills the view, view-holder and preference
 * injectors, multidex is installed before creation, and crash reporting starts in onCreate. On
 * Android O and later, onCreate also registers one notification channel per entry of three
 * parallel arrays (names, ids and raw sounds), where index i in each belongs to the same channel.
 * The companion picks time-left title patterns with Turkish or English unit labels from the
 * default locale, read again on every access.
 */
package tr.com.solranor.besvakit

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.multidex.MultiDex
import android.support.v7.preference.Preference
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.DaggerApplication
import io.fabric.sdk.android.Fabric
import java.util.Locale
import javax.inject.Inject
import org.fs.mvvm.common.HasPreferenceInjector
import org.fs.mvvm.common.HasViewHolderInjector
import org.fs.mvvm.common.HasViewInjector
import tr.com.solranor.besvakit.common.component.DaggerAppComponent
import tr.com.solranor.besvakit.util.toUri

/**
 * Hands back the injected dispatching injectors, so views, view holders and preferences can get
 * their injector through the application.
 */
class FiveAdhansApplication : DaggerApplication(), HasViewInjector, HasViewHolderInjector, HasPreferenceInjector {

    override fun viewInjector(): AndroidInjector<View> {
        return viewInjector
    }

    override fun viewHolderInjector(): AndroidInjector<RecyclerView.ViewHolder> {
        return viewHolderInjector
    }

    override fun preferenceInjector(): AndroidInjector<Preference> {
        return preferenceInjector
    }

    /**
     * Set when DaggerApplication injects this object from applicationInjector's component; the
     * getters above throw if read earlier.
     */
    @Inject
    lateinit var viewInjector: DispatchingAndroidInjector<View>
    @Inject
    lateinit var viewHolderInjector: DispatchingAndroidInjector<RecyclerView.ViewHolder>
    @Inject
    lateinit var preferenceInjector: DispatchingAndroidInjector<Preference>

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        // DaggerApplication injects the injector fields above from this component.
        return DaggerAppComponent.builder().application(this).build();
    }

    /**
     * MultiDex has to be installed here, before onCreate, so classes in secondary dex files load
     * on runtimes without native multidex.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        var locale = Locale.getDefault()
        Log.e(FiveAdhansApplication::class.java.simpleName, "displayName: " + locale.displayName + " country: " + locale.country + " language: " + locale.displayLanguage)

        // Runs after super.onCreate, where DaggerApplication has already done its injection.
        Fabric.with(this, Crashlytics(), Answers())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            applyNotificationCategories()
        }
    }

    /**
     * Channel display names; the last has no sound resource, so names has one more entry than
     * rawIds.
     */
    private val names = arrayOf("Ney", "Ney 2", "Qanun", "Allahu Akbar", "Allahu Akbar 2", "Hayya Alas Salah", "Hayya Alas Salah 2", "default")

    /**
     * Sounds by index: seven entries cover indices 0 to 6, and index 7 has none.
     */
    private val rawIds = intArrayOf(R.raw.ney, R.raw.ney_2, R.raw.qanun, R.raw.allahu_akbar, R.raw.allahu_akbar_2, R.raw.hayya_alas_salah, R.raw.hayya_alas_salah_2)

    /**
     * Channel ids, aligned with names by index; the system keeps user channel settings under these
     * ids.
     */
    private val ids = arrayOf("tr.com.solranor.besvakit.notification.ney",
            "tr.com.solranor.besvakit.notification.ney2",
            "tr.com.solranor.besvakit.notification.qanun",
            "tr.com.solranor.besvakit.notification.allahu.akbar",
            "tr.com.solranor.besvakit.notification.allahu.akbar2",
            "tr.com.solranor.besvakit.notification.hayya.alas.salah",
            "tr.com.solranor.besvakit.notification.hayya.alas.salah2",
            "e1edb425-dda7-48a6-b7c4-15e1814e8543")

    @RequiresApi(Build.VERSION_CODES.O)
    private fun applyNotificationCategories() {
        // Repeats the check that RequiresApi expects at the call site, so a call on an older
        // device does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Runs over the 8 names, reading ids and rawIds at the same index; a new channel needs
            // all three arrays extended in step, with the default-sound slot kept last.
            for (i in 0 until names.size) {
                // the last channel has no raw sound and uses the system default notification sound
                if (i == names.size - 1) {
                    val name = names[i]
                    val id = ids[i]
                    val audioAttributes = AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()

                    val notificationChannel = NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT)
                    notificationChannel.setShowBadge(true)
                    notificationChannel.enableVibration(true)
                    notificationChannel.enableLights(true)
                    notificationChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttributes)
                    manager.createNotificationChannel(notificationChannel)
                } else {
                    val name = names[i]
                    val id = ids[i]
                    val rawId = rawIds[i]

                    val audioAttributes = AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()

                    val notificationChannel = NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT)
                    notificationChannel.setShowBadge(true)
                    notificationChannel.enableVibration(true)
                    notificationChannel.enableLights(true)
                    // toUri turns the raw resource id into the URI that the channel plays.
                    notificationChannel.setSound(toUri(rawId), audioAttributes)
                    // Creating a channel whose id already exists changes only its name and
                    // description, so edits to sound, lights or vibration here do not reach
                    // installs that already have the channel.
                    manager.createNotificationChannel(notificationChannel)
                }
            }
        }
    }

    companion object {

        /**
         * Matched against language, a dash and country, so only Turkish in Turkey qualifies; tr-CY
         * gets English labels.
         */
        private const val TURKISH: String = "tr-TR"

        /**
         * In a date-format pattern, quoted text prints as is, so 2 h 5 min reads 2sa 5dk for tr-TR
         * and 2hr 5min otherwise.
         */
        val titleTimeLeftTimeFormat: String
            get() {
                val locale = Locale.getDefault()
                Log.e(FiveAdhansApplication::class.java.simpleName, locale.displayName)
                // The locale is read on each call, so a language change takes effect on the next
                // access.
                return if (locale.language + "-" + locale.country == TURKISH) {
                    "H'sa' m'dk'"
                } else {
                    "H'hr' m'min'"
                }
            }

        /**
         * Hour-only variant: 3 hours reads 3sa or 3hr.
         */
        val titleTimeLeftHourFormat: String
            get() {
                val locale = Locale.getDefault()
                Log.e(FiveAdhansApplication::class.java.simpleName, locale.displayName)
                return if (locale.language + "-" + locale.country == TURKISH) {
                    "H'sa'"
                } else {
                    "H'hr'"
                }
            }

        /**
         * Minute-only variant: 45 minutes reads 45dk or 45min.
         */
        val titleTimeLeftMinuteFormat: String
            get() {
                val locale = Locale.getDefault()
                Log.e(FiveAdhansApplication::class.java.simpleName, locale.displayName)
                return if (locale.language + "-" + locale.country == TURKISH) {
                    "m'dk'"
                } else {
                    "m'min'"
                }
            }
    }
}
