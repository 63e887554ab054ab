/*
 * Carries no data; its type alone signals that the time summary needs invalidating.
 */
package tr.com.solranor.besvakit.model.events

import org.fs.mvvm.model.EventType

class InvalidateTimeSummaryEvent : EventType
