/*
 * Carries no data; its type alone tells subscribers that a page changed.
 */
package tr.com.solranor.besvakit.model.events

import org.fs.mvvm.model.EventType

class PageChangedEvent: EventType
