package tr.com.solranor.besvakit.model.analytics

import org.fs.mvvm.util.EMPTY

/**
 * The query is sent as the action rather than the label, and the label stays empty.
 */
class LogSearchEvent private constructor(
    type: String,
    label: String,
    eventName: String
) : CustomEvent(type, label, eventName) {

    companion object {

        /**
         * Event when search is being done.
         *
         * @param query query that is searched for
         */
        fun logForSearch(query: String) = LogSearchEvent(query, String.EMPTY, LogEventActions.VALUE_SEARCH)

    }

}
