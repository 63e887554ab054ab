package tr.com.solranor.besvakit.model.analytics

/**
 * Implementations may drop calls, as GoogleAnalyticsDataSender does without a tracker.
 */
interface DataSender {

    /**
     * Sends screen name to an analytics provider
     */
    fun screenName(name: String)

    /**
     * Sends custom event to an analytics provider
     */
    fun customEvent(event: CustomEvent)
}
