/*
 * Event carrying a chosen interval value plus a key string for the also-on-time option.
 */
package tr.com.solranor.besvakit.model.events

import org.fs.mvvm.model.EventType

class SelectedTimeValueEvent(val timeIntervalType: Int, val keyAlsoOnTime: String) : EventType
