/*
 * Robolectric test of choosing a calculation method. The settings screen opens
 * CalculationMethodsActivity for result, and a click on Muslim World League must finish it and
 * store method 4 under the method key. Once the result comes back, the settings summary must show
 * the new name.
 */
package tr.com.solranor.besvakit.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import tr.com.solranor.besvakit.view.CalculationMethodsActivity;
import tr.com.solranor.besvakit.view.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class CalculationMethodsTest {

  @Test
  public void choosingMuslimWorldLeagueStoresItClosesAndShowsIt() {
    Context app = RuntimeEnvironment.getApplication();
    SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    assertEquals("Turkish Diyanet", Rows.summary(settings, "Calculation method"));
    Rows.click(settings, "Calculation method");
    ShadowActivity.IntentForResult open = shadowOf(settings).getNextStartedActivityForResult();
    // The method list must be opened with request code 26.
    assertEquals(26, open.requestCode);
    CalculationMethodsActivity methods = Waits.<CalculationMethodsActivity>opened(open.intent).setup().get();
    // The current choice is shown as the activated row.
    assertTrue(Rows.row(methods, "Turkish Diyanet").isActivated());
    assertFalse(methods.isFinishing());

    Rows.click(methods, "Muslim World League");
    assertTrue(methods.isFinishing());
    // The default 5 is returned only if nothing was stored, so this check fails unless 4 was
    // written.
    assertEquals(4, PreferenceManager.getDefaultSharedPreferences(app).getInt(app.getString(R.string.method_key), 5));
    // Delivers RESULT_CANCELED with no data; the summary must still show the new method
    // afterwards.
    shadowOf(settings).receiveResult(open.intent, Activity.RESULT_CANCELED, null);
    assertEquals("Muslim World League", Rows.summary(settings, "Calculation method"));
  }
}
