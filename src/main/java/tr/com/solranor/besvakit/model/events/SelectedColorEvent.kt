/*
 * Event carrying a background color integer for the city with the given id.
 */
package tr.com.solranor.besvakit.model.events

import org.fs.mvvm.model.EventType

class SelectedColorEvent(val backgroundColor: Int, val cityId: Int) : EventType
