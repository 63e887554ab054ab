/*
 * Event carrying a permission name and whether that permission was granted.
 */
package tr.com.solranor.besvakit.model.events

import org.fs.mvvm.model.EventType

class PermissionEvent(val permission: String, val granted: Boolean) : EventType
