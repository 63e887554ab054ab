/*
 * RxJava predicate that passes a city only when its title equals the given name exactly, case
 * included.
 */
package tr.com.solranor.besvakit.view

import io.reactivex.functions.Predicate
import tr.com.solranor.besvakit.model.CityEntity

internal class CityNameMatcher constructor(private val cityName: String?)
    : Predicate<CityEntity> {

    override fun test(entity: CityEntity): Boolean = cityName == entity.title

}
