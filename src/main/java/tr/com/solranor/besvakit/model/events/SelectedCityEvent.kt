/*
 * Event carrying the chosen city entity and the position it was selected at.
 */
package tr.com.solranor.besvakit.model.events

import org.fs.mvvm.model.EventType
import tr.com.solranor.besvakit.model.CityEntity

class SelectedCityEvent(val city: CityEntity, val selectedPosition: Int) : EventType
