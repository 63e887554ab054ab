/*
 * Declares the action, label and category getters that GoogleAnalyticsDataSender reads to build
 * each event hit.
 */
package tr.com.solranor.besvakit.model.analytics

abstract class GoogleAnalyticsCustomEvent(
    type: String,
    label: String,
    eventName: String
) : EventType(type, label, eventName) {

    abstract fun googleAction(): String
    abstract fun googleLabel(): String
    abstract fun googleCategory(): String

}
