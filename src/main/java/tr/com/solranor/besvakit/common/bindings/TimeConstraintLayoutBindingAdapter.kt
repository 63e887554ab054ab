/*
 * Binds dayTime and dayColor on a TimedConstraintLayout: the first assigns a TimeForDayEntity to
 * its entity property, and the second passes a color int to setColor.
 */
package tr.com.solranor.besvakit.common.bindings

import android.databinding.BindingAdapter
import tr.com.solranor.besvakit.model.TimeForDayEntity
import tr.com.solranor.besvakit.widget.TimedConstraintLayout

class TimeConstraintLayoutBindingAdapter private constructor() {
    companion object {

        @JvmStatic
        @BindingAdapter("dayTime")
        fun viewBindDayTime(view: TimedConstraintLayout, time: TimeForDayEntity) {
            view.entity = time
        }

        @JvmStatic
        @BindingAdapter("dayColor")
        fun viewBindDayColor(view: TimedConstraintLayout, color: Int) {
            view.setColor(color)
        }
    }
}
