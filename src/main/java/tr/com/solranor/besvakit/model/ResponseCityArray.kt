/*
 * Holder for a list of cities, null until assigned.
 */
package tr.com.solranor.besvakit.model

class ResponseCityArray{
  var cities: List<CityEntity>? = null
}
