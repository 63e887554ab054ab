/*
 * Event carrying a new progress value as a float; no range is enforced here.
 */
package tr.com.solranor.besvakit.model.events

import org.fs.mvvm.model.EventType

class ProgressInvalidatedEvent(val progress: Float): EventType
