/*
 * Carries no data; its type alone signals that a location was selected.
 */
package tr.com.solranor.besvakit.model.events

import org.fs.mvvm.model.EventType

class SelectedLocationEvent: EventType
