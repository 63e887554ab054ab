/*
 * Covers choosing a reminder offset for a prayer. The test first starts DispatchIntentService with
 * ACTION_REFRESH_DATA so that two cities' times are stored, and sets the user's city name. The
 * settings row then starts TimeChoiceActivity for a result. Choosing "10 minutes before" must
 * store 10 under time_fajr, schedule Fajr alarms only for city 86, log an event and keep the
 * screen open with that row marked. Choosing "No notification" must remove those alarms again and
 * store -1. A second test taps "Also on time" soon after the screen opens and checks that the
 * screen is still there.
 */
package tr.com.solranor.besvakit.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import tr.com.solranor.besvakit.StandIn;
import tr.com.solranor.besvakit.Waits;
import tr.com.solranor.besvakit.model.TimeEntity;
import tr.com.solranor.besvakit.model.analytics.LogNotificationTimeEvent;
import tr.com.solranor.besvakit.view.DispatchIntentService;
import tr.com.solranor.besvakit.view.SettingsActivity;
import tr.com.solranor.besvakit.view.TimeChoiceActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class TimeChoiceTest {

  @Before
  public void setUp() {
    StandIn.service();
  }

  @Test
  public void choosingTenMinutesForFajrStoresSchedulesLogsAndShowsIt() {
    Context app = RuntimeEnvironment.getApplication();
    Intent refresh = new Intent(app, DispatchIntentService.class).setAction(DispatchIntentService.ACTION_REFRESH_DATA);
    DispatchIntentService service = Robolectric.buildService(DispatchIntentService.class, refresh).create().startCommand(0, 1).get();
    // The condition needs localStorage to exist and exactly two TimeEntity rows in it, so both
    // cities' times are in place before any reminder is scheduled.
    Waits.until("times of the seeded cities", () -> service.localStorage != null
        && service.localStorage.all(TimeEntity.class).blockingFirst().size() == 2);
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
    // commit() writes synchronously, so the city name is stored before the settings screen is
    // built.
    preferences.edit().putString("preference.key.user.city.name", "Sunnyvale, California, Usa").commit();
    // The shadow records every alarm set through the platform AlarmManager; fajrCities reads them
    // from it.
    ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    Rows.click(settings, "Fajr");
    ShadowActivity.IntentForResult open = shadowOf(settings).getNextStartedActivityForResult();
    assertEquals(42, open.requestCode);
    ActivityController<TimeChoiceActivity> screen = Waits.<TimeChoiceActivity>opened(open.intent).setup();
    TimeChoiceActivity choice = screen.get();
    // With nothing stored for Fajr yet, the screen must open with "No notification" marked.
    assertTrue(Rows.row(choice, "No notification").isActivated());

    Rows.click(choice, "10 minutes before");
    Waits.until("Fajr reminders", () -> fajrCities(alarms).size() > 0);
    // The read falls back to -1, so 10 must be the stored minute offset.
    assertEquals(10, preferences.getInt("time_fajr", -1));
    // Every Fajr alarm must belong to city 86, the Sunnyvale entry named in preferences. The
    // list's toString is the failure message, so a wrong id shows up in the report.
    assertTrue(fajrCities(alarms).toString(), fajrCities(alarms).stream().allMatch(id -> id == 86));
    assertTrue(Rows.logged(LogNotificationTimeEvent.Companion.logForFajr(10)));
    // Unlike the sound list, this screen stays open after a choice, so a back press is what closes
    // it below.
    assertTrue(Rows.row(choice, "10 minutes before").isActivated());

    choice.onBackPressed();
    assertTrue(choice.isFinishing());
    // The first screen is taken fully through pause, stop and destroy before a second one is
    // opened from the same intent.
    screen.pause().stop().destroy();
    shadowOf(settings).receiveResult(open.intent, Activity.RESULT_CANCELED, null);
    assertEquals("10 minutes before", Rows.summary(settings, "Fajr"));

    // The screen is reopened from the same launch intent to turn the reminder off.
    choice = Waits.<TimeChoiceActivity>opened(open.intent).setup().get();
    Rows.click(choice, "No notification");
    Waits.until("Fajr reminders removed", () -> fajrCities(alarms).isEmpty());
    // The read falls back to 0 here, so -1 must have been written explicitly when the reminder was
    // turned off.
    assertEquals(-1, preferences.getInt("time_fajr", 0));
  }

  @Test
  public void tappingAlsoOnTimeBeforeItsKeyArrivesKeepsTheScreen() {
    SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    Rows.click(settings, "Isha");
    TimeChoiceActivity choice = Waits.<TimeChoiceActivity>opened(shadowOf(settings).getNextStartedActivityForResult().intent).setup().get();
    // Only 100 ms of main-looper time passes, so the tap comes soon after the screen is set up, as
    // the test's name describes.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    View row = Rows.find(choice.getWindow().getDecorView(), "Also on time");
    while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
    row.performClick();
    // isShown() is false once any ancestor is hidden, so this confirms the row, and the screen
    // holding it, is still displayed.
    assertTrue(Rows.row(choice, "Also on time").isShown());
  }

  /**
   * Collects the city id from each scheduled alarm whose saved PendingIntent names the time
   * "Fajr". A missing id gives 0, which fails the ==86 check, and no Fajr alarms give an empty
   * list.
   */
  private static List<Integer> fajrCities(ShadowAlarmManager alarms) {
    List<Integer> ids = new ArrayList<>();
    for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
      Intent intent = shadowOf(alarm.operation).getSavedIntent();
      if ("Fajr".equals(intent.getStringExtra("bundle.args.time.name"))) ids.add(intent.getIntExtra("bundle.args.city.id", 0));
    }
    return ids;
  }
}
