/*
 * Sends screen views and custom events through a Google Analytics Tracker; when the tracker is
 * null, both calls return without sending anything.
 */
package tr.com.solranor.besvakit.model.analytics

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

class GoogleAnalyticsDataSender(private val tracker: Tracker?) : DataSender {

    override fun screenName(name: String) {
        tracker?.let {
            // The screen name is set on the tracker first so that the screen view hit built next
            // carries it.
            it.setScreenName(name)
            it.send(HitBuilders.ScreenViewBuilder().build())
        }
    }

    override fun customEvent(event: CustomEvent) {
        tracker?.let {
            it.send(
                HitBuilders.EventBuilder()
                    .setAction(event.googleAction())
                    .setLabel(event.googleLabel())
                    .setCategory(event.googleCategory())
                    .build()
            )
        }
    }
}
