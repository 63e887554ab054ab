package tr.com.solranor.besvakit.model.analytics

/**
 * Values other than NONE and ON_TIME are minute offsets, logged as "N minutes before". NONE is
 * negative, so it never clashes with an offset.
 */
class NotificationTimeSelection private constructor() {

    companion object {
        /**
         * Don't show notification
         */
        const val NONE = -1
        /**
         * Show notification on time
         */
        const val ON_TIME = 0
        /**
         * Show notification 5 minutes before time
         */
        const val MINS_5 = 5
        /**
         * Show notification 10 minutes before time
         */
        const val MINS_10 = 10
        /**
         * Show notification 15 minutes before time
         */
        const val MINS_15 = 15
        /**
         * Show notification 30 minutes before time
         */
        const val MINS_30 = 30
        /**
         * Show notification 45 minutes before time
         */
        const val MINS_45 = 45
    }

}
