/*
 * Drives the notification-sound setting end to end under Robolectric. A click on the settings row
 * starts SoundsActivity for a result, and the sound list opens with "Default sound" marked.
 * Choosing Qanun must finish the list, store the choice in the default SharedPreferences and log
 * the matching event. Once the cancelled result is handed back, the settings screen must show
 * Qanun as the row's summary.
 */
package tr.com.solranor.besvakit.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.support.v7.preference.PreferenceManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import tr.com.solranor.besvakit.R;
import tr.com.solranor.besvakit.Waits;
import tr.com.solranor.besvakit.model.analytics.LogNotificationSoundEvent;
import tr.com.solranor.besvakit.view.SettingsActivity;
import tr.com.solranor.besvakit.view.SoundsActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class SoundsTest {

  @Test
  public void choosingQanunStoresItLogsItClosesAndShowsIt() {
    Context app = RuntimeEnvironment.getApplication();
    SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    Rows.click(settings, "Notification sound");
    ShadowActivity.IntentForResult open = shadowOf(settings).getNextStartedActivityForResult();
    assertEquals(10, open.requestCode);
    SoundsActivity sounds = Waits.<SoundsActivity>opened(open.intent).setup().get();
    // The extra is read with a default of 0, so getting -1 proves the launch intent carried -1
    // itself, and with that value the list opens with "Default sound" activated.
    assertEquals(-1, open.intent.getIntExtra("bundle.args.selected.sound", 0));
    assertTrue(Rows.row(sounds, "Default sound").isActivated());

    Rows.click(sounds, "Qanun");
    assertTrue(sounds.isFinishing());
    // The read falls back to -1, so 3 can only come from the value the click stored under
    // sound_key.
    assertEquals(3, PreferenceManager.getDefaultSharedPreferences(app).getInt(app.getString(R.string.sound_key), -1));
    assertTrue(Rows.logged(LogNotificationSoundEvent.Companion.logForQanun()));
    // The result carries no data and is RESULT_CANCELED, so the summary checked next has to come
    // from what was stored, not from the result.
    shadowOf(settings).receiveResult(open.intent, Activity.RESULT_CANCELED, null);
    assertEquals("Qanun", Rows.summary(settings, "Notification sound"));
  }
}
