package tr.com.solranor.besvakit.model.events

import org.fs.mvvm.model.EventType

/**
 * Used for keeping which value selected for specific field.
 * @param type Type of the selected setting is stored in here
 * @param value Selected value is stored in here
 * @param selected Not stored
 */
class SelectedSettingEvent(val type: Int, val value: Int, selected: Int): EventType
