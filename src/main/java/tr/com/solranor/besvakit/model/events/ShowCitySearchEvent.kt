/*
 * Carries no data; its type alone asks subscribers to show city search.
 */
package tr.com.solranor.besvakit.model.events

import org.fs.mvvm.model.EventType

class ShowCitySearchEvent : EventType
