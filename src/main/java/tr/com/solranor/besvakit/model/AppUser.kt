/*
 * Mutable holder of device and app details; osName is fixed, the other fields stay null or false
 * until assigned.
 */
package tr.com.solranor.besvakit.model

class AppUser{
  val osName = "Android"
  var osVersion : String? = null
  var model : String? = null
  var pushToken : String?= null
  var appVersion:String? = null
  var uuid : String? = null
  var locale : String? = null
  var timeZone : String? = null
  var locationServicesEnabled : Boolean = false
  var designatedCityId:Int? = null
}
