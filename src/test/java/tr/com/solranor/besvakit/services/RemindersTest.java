/*
 * Robolectric tests of prayer-time reminders for Sydney. Preferences choose the reminder offsets,
 * DispatchIntentService refreshes the stored times through ACTION_REFRESH_DATA, and the injected
 * scheduleManager sets alarms from the stored TimeEntity. The expected trigger times are rebuilt
 * from the same stored times and matched against the shadow AlarmManager's alarms, sorted by time.
 * A fired alarm's saved intent is then run through the service to post a reminder, and the buttons
 * in the reminder's big view start the dismiss or snooze intent that handle() runs in turn.
 */
package tr.com.solranor.besvakit.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import dagger.android.AndroidInjection;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import tr.com.solranor.besvakit.R;
import tr.com.solranor.besvakit.StandIn;
import tr.com.solranor.besvakit.model.TimeEntity;
import tr.com.solranor.besvakit.view.DispatchIntentService;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

  /**
   * All expected dates and clock times are computed in this zone, so the checks follow the Sydney
   * calendar whatever zone the test machine uses.
   */
  private static final ZoneId SYDNEY = ZoneId.of("Australia/Sydney");

  @Before
  public void setUp() {
    StandIn.service();
  }

  @Test
  public void fajrAndIshaRemindersRingWithTheChosenSoundAndDismissOrSnooze() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // Sets Fajr reminders 10 minutes early, Isha reminders 5 minutes early plus one at Isha
    // itself, and sound choice 3; the other prayers are left unset.
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putString("preference.key.user.city.name", "Sydney, Australia, Australia")
        .putInt("time_fajr", 10).putInt("time_isha", 5).putBoolean("also_time_isha", true)
        .putInt(app.getString(R.string.sound_key), 3).commit();
    handle(new Intent(DispatchIntentService.ACTION_REFRESH_DATA));
    DispatchIntentService service = Robolectric.buildService(DispatchIntentService.class).create().get();
    // The built service is injected by hand so its localStorage and scheduleManager fields can be
    // used directly.
    AndroidInjection.inject(service);
    // blockingFirst waits for the stored TimeEntity with cityId 1932 and falls back to
    // TimeEntity.EMPTY.
    TimeEntity sydney = service.localStorage.firstOrDefault(TimeEntity.class, "cityId", 1932, TimeEntity.EMPTY).blockingFirst();
    service.scheduleManager.scheduleAll(app, sydney);

    // Only reminders still ahead are set: those of today that have passed are left out.
    List<Long> expected = new ArrayList<>();
    List<String> names = new ArrayList<>();
    String nextFajr = null;
    long now = System.currentTimeMillis();
    for (int day = 0; day < 4; day++) {
      LocalDate date = LocalDate.now(SYDNEY).plusDays(day);
      // Each day's entry is keyed dd-MM and holds six semicolon-separated HH:mm times; field 0 is
      // used for Fajr and field 5 for Isha.
      String[] six = sydney.getTimes().get(date.format(DateTimeFormatter.ofPattern("dd-MM", Locale.US))).split(";");
      // For example, with Fajr at 05:00 and Isha at 19:30 the three triggers are 04:50, 19:25 and
      // 19:30 Sydney time, since 600000 ms is 10 minutes and 300000 ms is 5.
      long[] times = {at(date, six[0]) - 600_000, at(date, six[5]) - 300_000, at(date, six[5])};
      for (int i = 0; i < 3; i++) {
        if (times[i] <= now) continue;
        expected.add(times[i]);
        names.add(i == 0 ? "Fajr" : "Isha");
        // Remembers the clock time of the first Fajr still ahead, which the reminder text is
        // checked against.
        if (i == 0 && nextFajr == null) nextFajr = six[0];
      }
    }
    List<ScheduledAlarm> alarms = alarms(app);
    assertEquals(expected.size(), alarms.size());
    ScheduledAlarm fajr = null;
    for (int i = 0; i < expected.size(); i++) {
      // Days and offsets are added in ascending order, so the i-th expected time pairs with the
      // i-th alarm after sorting; each may be off by less than one second.
      long diff = expected.get(i) - alarms.get(i).triggerAtTime;
      assertTrue(i + ": " + diff, Math.abs(diff) < 1_000);
      Intent intent = shadowOf(alarms.get(i).operation).getSavedIntent();
      // The alarm's PendingIntent carries the prayer name under bundle.args.time.name.
      assertEquals(names.get(i), intent.getStringExtra("bundle.args.time.name"));
      // Keeps the earliest Fajr alarm; its intent is replayed below to post the reminder.
      if (fajr == null && names.get(i).equals("Fajr")) fajr = alarms.get(i);
    }

    // The minute count is read before and after handling because the clock may cross a minute
    // boundary while the notification is built, so either value is accepted.
    long before = minutesTo(nextFajr);
    handle(shadowOf(fajr.operation).getSavedIntent());
    long after = minutesTo(nextFajr);
    Notification shown = notification(app);
    String text = shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    assertTrue(text, text.equals(before + " minutes to Fajr") || text.equals(after + " minutes to Fajr"));
    assertEquals("tr.com.solranor.besvakit.notification.qanun", shown.getChannelId());

    // Dismissing must clear the notification, leave nine alarms whose earliest is the ninth
    // expected time from the end, and mark today's dd-MM-yyyy preference key true.
    click(app, shown, R.id.btnDismiss);
    assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
    assertEquals(9, alarms(app).size());
    assertEquals(expected.get(expected.size() - 9), alarms(app).get(0).triggerAtTime, 1_000);
    assertTrue(PreferenceManager.getDefaultSharedPreferences(app)
        .getBoolean(LocalDate.now(SYDNEY).format(DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.US)), false));

    // Replays the same Fajr intent to post a fresh reminder; notification() requires it to be the
    // only one before snooze is clicked.
    handle(shadowOf(fajr.operation).getSavedIntent());
    click(app, notification(app), R.id.btnSnooze);
    assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
  }

  @Test
  public void aReminderWhoseTimeHasPassedTodayIsNotSet() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // Only the Fajr offset is set, so each day contributes at most one alarm.
    PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("time_fajr", 10).commit();
    handle(new Intent(DispatchIntentService.ACTION_REFRESH_DATA));
    DispatchIntentService service = Robolectric.buildService(DispatchIntentService.class).create().get();
    AndroidInjection.inject(service);
    TimeEntity sydney = service.localStorage.firstOrDefault(TimeEntity.class, "cityId", 1932, TimeEntity.EMPTY).blockingFirst();
    LocalDate today = LocalDate.now(SYDNEY);
    String key = today.format(DateTimeFormatter.ofPattern("dd-MM", Locale.US));
    // Replaces the first HH:mm of today's entry, the Fajr time, with 00:00, so today's reminder is
    // already past and must be skipped.
    sydney.getTimes().put(key, sydney.getTimes().get(key).replaceFirst("^\\d\\d:\\d\\d", "00:00"));
    service.scheduleManager.scheduleAll(app, sydney);

    List<ScheduledAlarm> alarms = alarms(app);
    // Three alarms remain, and the first one is tomorrow's Fajr minus ten minutes.
    assertEquals(3, alarms.size());
    assertEquals(at(today.plusDays(1), sydney.getTimes().get(today.plusDays(1).format(DateTimeFormatter.ofPattern("dd-MM", Locale.US))).split(";")[0]) - 600_000,
        alarms.get(0).triggerAtTime, 1_000);
  }

  @Test
  public void dismissWhenTheFirstCityHasNoStoredTimesOnlyRemovesTheNotification() {
    // No refresh runs in this test, so nothing is stored; the dismiss must still leave the
    // notification manager empty without failing.
    handle(new Intent(DispatchIntentService.ACTION_DISMISS).putExtra("bundle.args.time.zone", "Australia/Sydney"));
    assertEquals(0, shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).size());
  }

  private static void handle(Intent intent) {
    // Sets the component explicitly so that intents built here, or recovered from alarms and
    // clicks, all run in DispatchIntentService.
    intent.setClass(RuntimeEnvironment.getApplication(), DispatchIntentService.class);
    Robolectric.buildIntentService(DispatchIntentService.class, intent).create().handleIntent();
  }

  private static long at(LocalDate date, String hhmm) {
    // Reads the HH:mm string as a clock time on the given Sydney date and converts it to epoch
    // milliseconds.
    return ZonedDateTime.of(date, LocalTime.parse(hhmm), SYDNEY).toInstant().toEpochMilli();
  }

  private static long minutesTo(String hhmm) {
    // Gives whole minutes from now to that time today in Sydney, truncated toward zero; for
    // example, 05:00 at 04:37:30 gives (18000 - 16650) / 60 = 22. The result is negative once the
    // time has passed.
    return (LocalTime.parse(hhmm).toSecondOfDay() - LocalTime.now(SYDNEY).toSecondOfDay()) / 60;
  }

  private static List<ScheduledAlarm> alarms(Application app) {
    // The shadow's list is copied and then sorted by trigger time, so positions line up with the
    // ascending expected list.
    List<ScheduledAlarm> alarms = new ArrayList<>(shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms());
    alarms.sort((a, b) -> Long.compare(a.triggerAtTime, b.triggerAtTime));
    return alarms;
  }

  private static Notification notification(Application app) {
    List<Notification> all = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    // Fails unless exactly one notification is posted.
    assertEquals(1, all.size());
    return all.get(0);
  }

  private static void click(Application app, Notification notification, int button) {
    // Inflates the notification's expanded RemoteViews into a throwaway FrameLayout so its buttons
    // can be found and clicked.
    View big = notification.bigContentView.apply(app, new FrameLayout(app));
    big.findViewById(button).performClick();
    // The click is expected to start a service, and that started intent is fed back through
    // handle() to complete the action.
    handle(shadowOf(app).getNextStartedService());
  }
}
