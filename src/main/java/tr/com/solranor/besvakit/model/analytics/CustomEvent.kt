/*
 * Concrete event that passes its type on as the Google action, its label as the label, and its
 * eventName as the category.
 */
package tr.com.solranor.besvakit.model.analytics

open class CustomEvent(
    type: String,
    label: String,
    eventName: String
) : GoogleAnalyticsCustomEvent(type, label, eventName) {

    override fun googleAction(): String = type

    override fun googleLabel(): String = label

    override fun googleCategory(): String = eventName

}
