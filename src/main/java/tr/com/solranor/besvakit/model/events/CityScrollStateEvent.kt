/*
 * Event that reports the pager scroll state for one city, identified by id.
 */
package tr.com.solranor.besvakit.model.events

import android.support.v4.view.ViewPager
import org.fs.mvvm.model.EventType

class CityScrollStateEvent(val cityId: Int, private val scrollState: Int) : EventType {
    /**
     * Dragging and settling both return true; only idle returns false.
     */
    fun shouldHideViewWithAnimation(): Boolean {
        return scrollState != ViewPager.SCROLL_STATE_IDLE
    }
}
