/*
 * Sets and cancels the alarms for a TimeEntity's times; all methods except clearToday declare that
 * parsing a time string can throw ParseException.
 */
package tr.com.solranor.besvakit.common

import android.content.Context
import tr.com.solranor.besvakit.model.TimeEntity
import java.text.ParseException

interface ScheduleManager {

  @Throws(ParseException::class)
  fun scheduleAll(context: Context, entity: TimeEntity)

  @Throws(ParseException::class)
  fun clear(context: Context, entity: TimeEntity, type: Int)

  @Throws(ParseException::class)
  fun clearAll(context: Context, entity: TimeEntity)

  fun clearToday(context: Context, entity: TimeEntity)

}
