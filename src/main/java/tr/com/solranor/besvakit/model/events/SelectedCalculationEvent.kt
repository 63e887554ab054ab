/*
 * Event carrying the chosen calculation type as a plain integer, unchecked here.
 */
package tr.com.solranor.besvakit.model.events

import org.fs.mvvm.model.EventType

class SelectedCalculationEvent(val calculationType: Int): EventType
