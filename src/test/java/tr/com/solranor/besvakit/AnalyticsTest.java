/*
 * Robolectric test that sends a feedback settings event through the DataSender built by AppModule.
 * It then checks the last log line under the Analytics tag for the event's category, action and
 * label.
 */
package tr.com.solranor.besvakit;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import tr.com.solranor.besvakit.common.module.AppModule;
import tr.com.solranor.besvakit.model.analytics.CustomEvent;
import tr.com.solranor.besvakit.model.analytics.DataSender;
import tr.com.solranor.besvakit.model.analytics.LogSettingEvent;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

  @Test
  public void anEventSentThroughTheDataSenderReachesTheTrackerWithItsFields() {
    DataSender sender = new AppModule().provideDataSender(RuntimeEnvironment.getApplication());
    CustomEvent event = LogSettingEvent.Companion.logForFeedback();
    sender.customEvent(event);

    // The loop keeps only the last entry. With no entries, hit stays empty and every contains
    // check fails.
    String hit = "";
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
      hit = item.msg;
    }
    // The hit itself is the failure message, so a failure shows what was logged.
    assertTrue(hit, hit.contains("category=" + event.googleCategory()));
    assertTrue(hit, hit.contains("action=" + event.googleAction()));
    assertTrue(hit, hit.contains("label=" + event.googleLabel()));
  }
}
