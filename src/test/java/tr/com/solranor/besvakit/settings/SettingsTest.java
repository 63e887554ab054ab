/*
 * Robolectric test of the settings screen reached from the main screen's settings button.
 * Preferences set before start give a city name and a 15 minute Asr offset, which the rows must
 * reflect. handle() registers activities in other packages for mailto and https, so the feedback
 * and link intents can resolve. The test then checks that feedback opens a chooser wrapping a
 * SENDTO message and logs an analytics event, that the Twitter image opens an https link through a
 * chooser, and that the toolbar's button finishes the screen.
 */
package tr.com.solranor.besvakit.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import tr.com.solranor.besvakit.R;
import tr.com.solranor.besvakit.StandIn;
import tr.com.solranor.besvakit.Waits;
import tr.com.solranor.besvakit.model.analytics.LogSettingEvent;
import tr.com.solranor.besvakit.view.MainActivity;
import tr.com.solranor.besvakit.view.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class SettingsTest {

  @Before
  public void setUp() {
    StandIn.service();
  }

  @Test
  public void settingsNameTheCityShowTheChoicesAndOpenFeedbackLinksAndBack() {
    Context app = RuntimeEnvironment.getApplication();
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putString("preference.key.user.city.name", "Sydney, Australia, Australia").putInt("time_asr", 15).commit();
    ShadowPackageManager packages = shadowOf(app.getPackageManager());
    handle(packages, "mail", Intent.ACTION_SENDTO, "mailto");
    handle(packages, "browser", Intent.ACTION_VIEW, "https");

    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.findViewById(R.id.btnViewSettings).performClick();
    SettingsActivity settings = Waits.<SettingsActivity>opened(shadowOf(main).getNextStartedActivity()).setup().get();

    // Fails unless a row whose text names the city exists.
    Rows.row(settings, "Receiving notifications for Sydney, Australia, Australia");
    assertEquals("No notification", Rows.summary(settings, "Fajr"));
    for (String prayer : new String[] {"Sunrise", "Dhuhr", "Maghrib", "Isha"}) {
      assertEquals("No notification", Rows.summary(settings, prayer));
    }
    assertEquals("15 minutes before", Rows.summary(settings, "Asr"));
    assertEquals("Default sound", Rows.summary(settings, "Notification sound"));

    Rows.click(settings, "Send feedback");
    // Feedback goes through a chooser, and the message itself is the chooser's EXTRA_INTENT.
    Intent chooser = shadowOf(settings).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Device: "));
    // Feedback must also log the analytics event built by logForFeedback.
    assertTrue(Rows.logged(LogSettingEvent.Companion.logForFeedback()));

    settings.findViewById(R.id.viewImageTwitter).performClick();
    // The link is wrapped the same way, so the inner intent is read from EXTRA_INTENT.
    Intent link = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_VIEW, link.getAction());
    assertTrue(link.getDataString(), link.getDataString().startsWith("https://twitter.com/"));

    Toolbar toolbar = settings.findViewById(R.id.viewToolbar);
    // Every ImageButton child of the toolbar is clicked, such as the navigation button, after
    // which the screen must be finishing.
    for (int i = 0; i < toolbar.getChildCount(); i++) {
      if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
    }
    assertTrue(settings.isFinishing());
  }

  private static void handle(ShadowPackageManager packages, String name, String action, String scheme) {
    // The component lives in a package named other.<name>, apart from the app's own package.
    ComponentName component = new ComponentName("other." + name, "other." + name + ".Main");
    IntentFilter filter = new IntentFilter(action);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    filter.addDataScheme(scheme);
    // The activity must be registered before a filter can be attached; the filter needs
    // CATEGORY_DEFAULT for implicit startActivity intents to match.
    packages.addActivityIfNotPresent(component);
    packages.addIntentFilterForActivity(component, filter);
  }
}
