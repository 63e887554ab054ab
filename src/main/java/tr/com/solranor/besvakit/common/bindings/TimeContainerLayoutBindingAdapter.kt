/*
 * Binds dayTime and dayColor for TimeContainerLayout, assigning a TimeForDay model to data and an
 * int to color. Binding chooses between these adapters and the TimedConstraintLayout ones by view
 * type.
 */
package tr.com.solranor.besvakit.common.bindings

import android.databinding.BindingAdapter
import tr.com.solranor.besvakit.model.TimeForDay
import tr.com.solranor.besvakit.widget.TimeContainerLayout

class TimeContainerLayoutBindingAdapter private constructor() {
    companion object {

        @JvmStatic
        @BindingAdapter("dayTime")
        fun viewBindDayTime(view: TimeContainerLayout, data: TimeForDay) {
            view.data = data
        }

        @JvmStatic
        @BindingAdapter("dayColor")
        fun viewBindDayColor(view: TimeContainerLayout, color: Int) {
            view.color = color
        }
    }
}
