/*
 * Adapts a list of city entities into an RxJava stream that emits each entity in list order.
 */
package tr.com.solranor.besvakit.view

import io.reactivex.Observable
import io.reactivex.functions.Function
import tr.com.solranor.besvakit.model.CityEntity

internal object CityListToObservable : Function<List<CityEntity>, Observable<CityEntity>> {
    override fun apply(cityEntities: List<CityEntity>): Observable<CityEntity> =
        Observable.fromIterable(cityEntities)
}
