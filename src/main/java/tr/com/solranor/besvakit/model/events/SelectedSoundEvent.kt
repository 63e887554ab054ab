/*
 * Event carrying the chosen sound code as a plain, unchecked integer.
 */
package tr.com.solranor.besvakit.model.events

import org.fs.mvvm.model.EventType

class SelectedSoundEvent(val soundType: Int): EventType
