/*
 * Carries no data; its type alone signals that the method summary needs invalidating.
 */
package tr.com.solranor.besvakit.model.events

import org.fs.mvvm.model.EventType

class InvalidateMethodSummaryEvent: EventType
