/*
 * Holds a single integer code, 1, that marks a day as today.
 */
package tr.com.solranor.besvakit.model.constants

class DayType {
    companion object {
        const val TYPE_TODAY = 1
    }
}
