package tr.com.solranor.besvakit.common

import android.Manifest
import android.app.Activity
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import io.reactivex.Single
import tr.com.solranor.besvakit.rxjava.SingleTaskOnSubscribe
import tr.com.solranor.besvakit.util.checkPermission

class LocationManagerV2 constructor(private val locationProvider: FusedLocationProviderClient) {

  /**
   * Provide location observable that emits devices last (possibly @null) location.
   *
   * @return @Single Observable<Location> that provides last know location of device.
   */
  fun observeLastLocation(activity: Activity): Single<Location> {

    // Only fine location permission is checked. Without it the Single fails at once and the
    // provider is never queried.
    return if (activity.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
      Single.create<Location>(SingleTaskOnSubscribe(locationProvider.lastLocation))
    } else {
      Single.error(Exception("permissions request needed in order to access this location api."))
    }
  }
}
