/*
 * Bus event carrying a token string that is fixed at construction.
 */
package tr.com.solranor.besvakit.model.events

import org.fs.mvvm.model.EventType

class RegistrationCompletedEvent(val token: String): EventType
