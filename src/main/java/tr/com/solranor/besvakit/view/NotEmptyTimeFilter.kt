/*
 * Drops the shared EMPTY sentinel time entity from a stream, comparing by equality.
 */
package tr.com.solranor.besvakit.view

import io.reactivex.functions.Predicate
import tr.com.solranor.besvakit.model.TimeEntity

internal object NotEmptyTimeFilter : Predicate<TimeEntity> {
    override fun test(element: TimeEntity): Boolean = element != TimeEntity.EMPTY
}
