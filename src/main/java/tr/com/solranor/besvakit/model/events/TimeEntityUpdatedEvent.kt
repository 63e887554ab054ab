/*
 * Event carrying a city id together with the updated list of per-day times for that city.
 */
package tr.com.solranor.besvakit.model.events

import java.util.ArrayList
import org.fs.mvvm.model.EventType
import tr.com.solranor.besvakit.model.TimeForDay

class TimeEntityUpdatedEvent(val cityId: Int, val times: ArrayList<TimeForDay>): EventType
