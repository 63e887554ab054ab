package tr.com.solranor.besvakit.model.events

import org.fs.mvvm.model.EventType

/**
 * scrollState stays private; listeners only read the hide decision below.
 */
class CityScrollStateEvent(val cityId: Int, private val scrollState: Int) : EventType {
    fun shouldHideViewWithAnimation(): Boolean {
        // 0 is the idle scroll state
        return scrollState != 0
    }
}
