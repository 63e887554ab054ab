/*
 * Carries no data; each instance posted marks one tick for subscribers.
 */
package tr.com.solranor.besvakit.model.events

import org.fs.mvvm.model.EventType

class TickTackEvent : EventType
