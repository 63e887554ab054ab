/*
 * RxJava mapping step that converts one time entity into its list of per-day entries through the
 * toTimeForDayList extension.
 */
package tr.com.solranor.besvakit.view

import io.reactivex.functions.Function
import java.util.ArrayList
import tr.com.solranor.besvakit.model.TimeEntity
import tr.com.solranor.besvakit.model.TimeForDay
import tr.com.solranor.besvakit.util.toTimeForDayList

internal object TimeEntityToDays : Function<TimeEntity, ArrayList<TimeForDay>> {
    override fun apply(t: TimeEntity): ArrayList<TimeForDay> = t.toTimeForDayList()
}
