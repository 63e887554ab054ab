/*
 * Base holder for an event's three strings, visible only to subclasses.
 */
package tr.com.solranor.besvakit.model.analytics

import org.fs.mvvm.util.EMPTY

abstract class EventType(
    protected val type: String = String.EMPTY,
    protected val label: String = String.EMPTY,
    protected val eventName: String = String.EMPTY
)
