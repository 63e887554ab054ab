/*
 * Top-level Android extension helpers. They map a wrapped progress fraction onto a day-long color
 * gradient and make activity windows draw under a transparent status bar. They convert a
 * TimeEntity's per-day strings (keyed "dd-MM", entries joined by ';') into per-day records from
 * yesterday to three days ahead, each with its neighbouring days attached; keys() and toDateArray
 * use the same time-zone lookup so keys and parsed dates agree. The rest covers permission
 * requests (granted ones are announced on BusManager), Play services and location-setting checks,
 * device info and Point vector math.
 */
package tr.com.solranor.besvakit.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.Snackbar
import android.support.v4.app.ActivityCompat
import android.support.v4.content.res.ResourcesCompat
import android.support.v4.util.ArrayMap
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import io.reactivex.Observable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.fs.mvvm.common.BusManager
import org.fs.mvvm.model.ViewType
import tr.com.solranor.besvakit.R
import tr.com.solranor.besvakit.model.CityEntity
import tr.com.solranor.besvakit.model.TimeEntity
import tr.com.solranor.besvakit.model.TimeForDay
import tr.com.solranor.besvakit.model.TimeForDayEntity
import tr.com.solranor.besvakit.model.events.PermissionEvent

/**
 * The pattern has no year field, so parsed dates carry only day, month, hour and minute; the year
 * is the formatter's default.
 */
private val DATE_FORMAT = "dd-MM HH:mm"
/**
 * Passed to requestPermissions so the activity's permission callback can match the answer to these
 * requests.
 */
const val PERMISSIONS_REQUEST_CODE = 34
/**
 * Passed to the Play services error dialog, whose result comes back to the activity under this
 * code.
 */
const val PLAY_SERVICES_REQUEST_CODE = 9
// Gradient stops over the normalized [0, 1] progress range
private val keyColorMaps = mapOf(
        Pair(0.0, 0xFF001229.toColor()),
        Pair(0.23, 0xFF0054B3.toColor()),
        Pair(0.24, 0xFFFF0029.toColor()),
        Pair(0.38, 0xFFFF8000.toColor()),
        Pair(0.5, 0xFFFFAB00.toColor()),
        Pair(0.62, 0xFFFF8000.toColor()),
        Pair(0.77, 0xFFFF0029.toColor()),
        Pair(0.78, 0xFF0054B3.toColor()),
        Pair(1.0, 0xFF001229.toColor())
)
/**
 * toProgressColor reads its colors from here, built from the stops above with a color evaluator.
 */
private val keyColors = Evaluation<Int>(ColorEvaluator(), keyColorMaps)

val PointF_ZERO = PointF(0f, 0f)
val RectF.cx: Float get() = left + width() / 2
val RectF.cy: Float get() = top + height() / 2
/**
 * width is an Int, so width / 2 drops the half: a 101-pixel-wide view adds 50, not 50.5.
 */
val View.cx: Float get() = x + width / 2
val View.cy: Float get() = y + height / 2
/**
 * Kotlin compiles the cx property getter to the static getCx(RectF), so these functions need a
 * different JVM name to avoid a signature clash. Java callers use centerXOf(rect).
 */
@JvmName("centerXOf") fun RectF.getCx(): Float = cx
@JvmName("centerYOf") fun RectF.getCy(): Float = cy
@JvmName("centerXOf") fun View.getCx(): Float = cx
@JvmName("centerYOf") fun View.getCy(): Float = cy

/**
 * Returns true for every receiver of any type.
 */
val <T>T.isLogEnabled: Boolean get() = true

/**
 * Wraps the value into [0, 1) one whole unit at a time: 2.25 becomes 0.25 and -0.25 becomes 0.75.
 * Exactly 1 becomes 0, which has the same stop color. NaN fails both loop tests and is returned
 * unchanged.
 */
fun Float.normalizeForProgressColor(): Double {
    var x = this
    while (x >= 1) {
        x -= 1;
    };
    while (x < 0) {
        x += 1;
    };
    return x.toDouble()
}

/**
 * Truncates rather than rounds: 0.5 gives 127, not 128.
 */
fun Float.toAlpha() = (255f * this).toInt()
/**
 * Keeps the low 32 bits, so an ARGB literal written as a Long becomes the packed color int.
 */
fun Long.toColor() = toInt()

/**
 * Expects a value already passed through normalizeForProgressColor, so it falls within the stops'
 * [0, 1] range.
 */
fun Double.toProgressColor(): Int {
    return keyColors.interpolatedValueForPoint(this)
}

fun Activity.setTransparency() {
    // On API 19 and 20 only, the translucent flag is the only way to see content behind the status
    // bar.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
        setWindowFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true)
    }

    // Stable fullscreen layout lets the content extend under the status bar on every version from
    // KitKat up.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT && window != null) {
        window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
    }


    // From Lollipop the translucent flag is cleared again, and the bar is painted fully
    // transparent instead.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        setWindowFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
        if (window != null) window?.statusBarColor = Color.TRANSPARENT
    }
}

/**
 * Sets or clears the given bits while leaving every other flag as it was.
 */
private fun Activity.setWindowFlags(bits: Int, on: Boolean) {
    if (window != null) {
        val winParams = window?.attributes

        if (winParams != null) {
            if (on) {
                winParams.flags = winParams.flags or bits
            } else {
                winParams.flags = winParams.flags and bits.inv()
            }

            // Writing the params back is what makes the window apply the changed flags.
            window?.attributes = winParams
        }
    }
}

/**
 * "05:30" gives 5 * 3600 + 30 * 60 = 19800. Only the first and last parts are read, so "7" counts
 * as 7 hours plus 7 minutes. A non-numeric part throws NumberFormatException.
 */
fun String.toSecs(): Long {
    val times = trim().split(":")
    val hours = times.first().toLong()
    val mins = times.last().toLong()
    return TimeUnit.HOURS.toSeconds(hours) + TimeUnit.MINUTES.toSeconds(mins)
}

/**
 * Seconds since local midnight: 13:05:09 gives 46800 + 300 + 9 = 47109.
 */
fun Calendar.toSecs(): Long {
    return TimeUnit.HOURS.toSeconds(this[Calendar.HOUR_OF_DAY].toLong()) +
            TimeUnit.MINUTES.toSeconds(this[Calendar.MINUTE].toLong()) +
            this[Calendar.SECOND]
}

fun <K, V>ArrayMap<K, V>.each(fn: (K, V) -> Unit) {
    for (entry in this) {
        fn(entry.key, entry.value)
    }
}

// Day keys (dd-MM) from yesterday up to three days ahead
fun keys(timeZoneId: String?): List<String> = (-1..3).map {
    // Each of the five offsets (-1 to 3) starts from the current moment, so index 1 is today's
    // key.
    val timeZone = timeZoneId.toTimeZone()
    val cal = Calendar.getInstance(timeZone)
    // Adding to DAY_OF_YEAR rolls over month and year ends, so yesterday on the 1st gives the
    // previous month's last day.
    cal.add(Calendar.DAY_OF_YEAR, it)
    val format = SimpleDateFormat("dd-MM", Locale.getDefault())
    format.timeZone = timeZone
    format.format(cal.time)
}.toList()

/**
 * A null list gives null. Each "HH:mm" entry is prefixed with the day key and parsed in the
 * entity's zone. A malformed entry throws ParseException.
 */
private fun List<String>?.toDateArray(timeZoneId: String?, date: String): List<Date>? {
    val format  =  SimpleDateFormat(DATE_FORMAT, Locale.US)
    format.timeZone = timeZoneId.toTimeZone()
    return this?.map {
        format.parse("$date $it")
    }
}

/**
 * Keys are walked in order, and only days present in times produce a record, so the result holds
 * zero to five items. The first key has no day before and the last has no day after, so those
 * sides stay null. A neighbour missing from times also gives null.
 */
fun TimeEntity.toTimeForDayList(): ArrayList<TimeForDay> {
    val timeForDays = ArrayList<TimeForDay>()
    val days = keys(timeZoneId)
    days.forEachIndexed { i, key ->
        val previousKey = if(i > 0) days[i - 1] else null
        val nextKey = if(i < days.size - 1) days[i + 1] else null
        val previous = previousKey?.let { times?.get(it) }
        val next = nextKey?.let { times?.get(it) }
        val current = times?.get(key)
        current?.apply {
            timeForDays.add(TimeForDay.create(
                    cityId = id, dayHours = this.split(";").toDateArray(timeZoneId, key),
                    dayAfterHours = if(i < days.size - 1) next?.split(";").toDateArray(timeZoneId, nextKey!!) else null,
                    dayBeforeHours =  if(i > 0) previous?.split(";").toDateArray(timeZoneId, previousKey!!) else null,
                    timeZoneId = timeZoneId, key = key))
        }
    }
    return timeForDays
}

/**
 * Same walk and neighbour rules as toTimeForDayList, but the hours stay as split strings rather
 * than parsed Dates. The arguments are positional: previous, current, next.
 */
fun TimeEntity.toTimeForDayEntityArrayList(): ArrayList<TimeForDayEntity> {
    val timeForDayEntities = ArrayList<TimeForDayEntity>()
    val days = keys(timeZoneId)
    days.forEachIndexed { i, key ->
        val previousKey = if(i > 0) days[i - 1] else null
        val nextKey = if(i < days.size - 1) days[i + 1] else null

        val previous = previousKey?.let { times?.get(it) }
        val next = nextKey?.let { times?.get(it) }
        val current = times?.get(key)

        current?.apply {
            timeForDayEntities.add(TimeForDayEntity.create(
                    id, previous?.split(";")?.toList(),
                    this.split(";").toList(),
                    next?.split(";")?.toList(),
                    timeZoneId, key))
        }
    }
    return timeForDayEntities
}

/**
 * With density 2, 16f as dip gives 32 px; pass another unit kind to convert from sp, pt and so on.
 */
fun Float.toDensityForKind(displayMetrics: DisplayMetrics, kind: Int = TypedValue.COMPLEX_UNIT_DIP) = TypedValue.applyDimension(kind, this, displayMetrics)

/**
 * Every emitted list is flattened and sorted by order ascending, with ties broken by cityId
 * descending. A second sort then moves location-based cities to the front. toList gathers all
 * items into one list, emitted only when the source completes.
 */
fun Observable<List<CityEntity>>.sortBy(): Observable<List<CityEntity>> =
    flatMap { Observable.fromIterable(it) }.sorted(Comparator { entity1, entity2 ->
        return@Comparator when {
            entity1.order != entity2.order -> entity1.order - entity2.order
            else -> -(entity1.cityId - entity2.cityId).toInt()
        }
    }).sorted(Comparator { entity1, entity2 ->
        // The city found by the user's location goes first; the stable sort keeps the rest in order.
        return@Comparator entity2.isByUserLocation.compareTo(entity1.isByUserLocation)
    }).toList().toObservable()

/**
 * Null or empty gives the device zone. An unrecognised ID makes TimeZone.getTimeZone return GMT.
 */
fun String?.toTimeZone(): TimeZone = if (this == null || this.isEmpty()) TimeZone.getDefault() else TimeZone.getTimeZone(this)

/**
 * Throws ClassCastException if the view's context is not an AppCompatActivity.
 */
fun ViewType.toActivity(): AppCompatActivity = getContext() as AppCompatActivity
/**
 * Granted permissions are announced at once as true events. Each missing one starts its own
 * request, whose answer arrives in the activity's callback rather than here.
 */
fun Activity.checkPermissionsAsync(stringRes: Int, vararg permissions: String) = permissions.forEach { permission ->
    if (checkPermission(permission)) {
        BusManager.send(PermissionEvent(permission, true))
    } else checkRequestPermission(permission, getString(stringRes), PERMISSIONS_REQUEST_CODE)}

fun Activity.checkPermission(permission: String): Boolean =
        ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * When a rationale is due, the request waits until the user taps OK on an indefinite Snackbar. The
 * layout must contain viewCoordinatorLayout.
 */
fun Activity.checkRequestPermission(permission: String, str: String, requestCode: Int) {
    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
        val snackbar = Snackbar.make(findViewById<CoordinatorLayout>(R.id.viewCoordinatorLayout), str, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(android.R.string.ok, View.OnClickListener {
            ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
        })
        snackbar.setActionTextColor(ResourcesCompat.getColor(resources, R.color.colorAccent, theme))
        snackbar.show()
    } else ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
}

/**
 * Without a callback the Snackbar has no button and, being indefinite, stays until dismissed or
 * replaced.
 */
fun Activity.showSnackbar(str: String, callback: View.OnClickListener? = null) {
    val snackbar = Snackbar.make(findViewById<CoordinatorLayout>(R.id.viewCoordinatorLayout), str, Snackbar.LENGTH_INDEFINITE)
    callback?.let {
        snackbar.setAction(android.R.string.ok, it)
    }
    snackbar.show()
}

fun Context.registerDevice(intentServiceClass: Class<*>) {
    // The service is started only when Play services are usable; otherwise nothing happens beyond
    // any dialog shown by the check.
    if (isGooglePlayServicesAvailable()) startService(Intent(this, intentServiceClass))
}

fun Context.isGooglePlayServicesAvailable(): Boolean {
    val googleApiAvailability = GoogleApiAvailability.getInstance()
    val status = googleApiAvailability.isGooglePlayServicesAvailable(this)
    if (status != ConnectionResult.SUCCESS) {
        if (googleApiAvailability.isUserResolvableError(status)) {
            // The context is cast to AppCompatActivity here, so a non-activity context throws
            // ClassCastException when the error is resolvable.
            googleApiAvailability.getErrorDialog(this as AppCompatActivity, status, PLAY_SERVICES_REQUEST_CODE).show()
        }
        return false
    }
    return true
}

fun Context.checkIfLocationSettingsEnabled(): Boolean {
    var locationMode = 0
    var locationProviders: String?
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
        try {
            // A missing LOCATION_MODE setting counts as location disabled.
            locationMode = Settings.Secure.getInt(contentResolver, Settings.Secure.LOCATION_MODE)
        } catch (e: Settings.SettingNotFoundException) {
            return false
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF
    } else {
        // Before KitKat, any non-empty list of allowed providers counts as enabled.
        locationProviders = Settings.Secure.getString(contentResolver, Settings.Secure.LOCATION_PROVIDERS_ALLOWED)
        return !TextUtils.isEmpty(locationProviders)
    }
}

/**
 * Returns attr itself, not the resolved resource, when the theme resolves it to a resource;
 * otherwise it returns fallbackAttr. An attribute missing from the theme leaves resourceId at 0.
 */
fun Context.getAttr(attr: Int, fallbackAttr: Int): Int {
    val outValue = TypedValue()
    theme.resolveAttribute(attr, outValue, true)
    if (outValue.resourceId == 0) return fallbackAttr
    return attr
}

/**
 * Both return fixed values instead of reading the installed package info.
 */
fun Context.versionCode(): Int = 4
fun Context.versionName(): String = "1.0.3"
fun Context.toUri(res: Int): Uri = Uri.parse("android.resource://" + packageName + "/" + resources.getResourceTypeName(res) + "/" + resources.getResourceEntryName(res))

fun Context.uuid(): String = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
fun Context.deviceModel() = Build.MODEL
fun Context.deviceBrand() = Build.BRAND
fun Context.device() = Build.DEVICE
fun Context.osVersion() = Build.VERSION.RELEASE

fun Point.add(other: Point): Point = Point(x + other.x, y + other.y)
fun Point.inverse(): Point = Point(-x, -y)
fun Point.subtract(other: Point): Point = add(other.inverse())
/**
 * Radians in (-π, π] from atan2: (0, 1) gives π/2 and (-1, 0) gives π.
 */
fun Point.angle(): Float = Math.atan2(y.toDouble(), x.toDouble()).toFloat()
/**
 * Angle of the vector from other to this: this (1, 1) and other (0, 0) give π/4.
 */
fun Point.angleBetween(other: Point): Float = subtract(other).angle()
