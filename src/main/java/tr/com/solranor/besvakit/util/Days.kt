/*
 * Caches one Day per city id, built at construction from every stored TimeEntity keyed by its id;
 * newDayForCity replaces an entry.
 */
package tr.com.solranor.besvakit.util

import android.support.v4.util.ArrayMap
import tr.com.solranor.besvakit.common.LocalStorage
import tr.com.solranor.besvakit.model.TimeEntity
import java.util.Collections

class Days(localStorage: LocalStorage) {
    private val items = ArrayMap<Int, Day>()

    init {
        // Blocks the constructing thread until storage emits, falling back to an empty list.
        val times = localStorage.all(TimeEntity::class.java).blockingFirst(Collections.emptyList())
        for (time in times) {
            items[time.id] = Day(time)
        }
    }

    fun loadDayForCity(cityId: Int): Day? = items[cityId]

    fun newDayForCity(cityId: Int, time: TimeEntity) {
        items[cityId] = Day(time)
    }
}
