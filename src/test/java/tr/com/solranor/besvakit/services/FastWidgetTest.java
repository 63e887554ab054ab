/*
 * Checks FastWidgetProvider's fasting countdown under Robolectric. choose goes through the cities
 * the service returns for coordinates "0","0" and takes the first one whose local clock is at the
 * wanted part of today. It makes that city's zone the JVM default, stores the city and its times
 * through the injected service's localStorage, and selects the city in preferences. A widget
 * created after that must show the fast ending at Maghrib or starting at the next Fajr. tearDown
 * puts back the default zone that was in place when the test object was made.
 */
package tr.com.solranor.besvakit.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;
import dagger.android.AndroidInjection;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAppWidgetManager;
import tr.com.solranor.besvakit.R;
import tr.com.solranor.besvakit.StandIn;
import tr.com.solranor.besvakit.Waits;
import tr.com.solranor.besvakit.model.CityEntity;
import tr.com.solranor.besvakit.model.TimeEntity;
import tr.com.solranor.besvakit.view.DispatchIntentService;
import tr.com.solranor.besvakit.view.FastWidgetProvider;

@RunWith(RobolectricTestRunner.class)
public class FastWidgetTest {

  private DispatchIntentService service;
  private final TimeZone zone = TimeZone.getDefault();

  @Before
  public void setUp() {
    StandIn.service();
    // The service is injected explicitly, so choose can use its endpoint and localStorage without
    // handling an intent.
    service = Robolectric.buildService(DispatchIntentService.class).create().get();
    AndroidInjection.inject(service);
  }

  @After
  public void tearDown() {
    TimeZone.setDefault(zone);
  }

  /** The city is picked among the service's cities so that "now" falls in the wanted part of its day; the device is in its zone. */
  @Test
  public void widgetCountsDownToMaghribWhileFastingAndToTheNextFajrAfterIt() {
    Application app = RuntimeEnvironment.getApplication();
    ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    int id = widgets.createWidget(FastWidgetProvider.class, R.layout.view_fast_widget_layout);
    // Before any city is chosen, the widget shows str_error_no_city.
    assertEquals(app.getString(R.string.str_error_no_city), text(widgets, id, R.id.viewTextContentTitle));

    ZonedDateTime[] fasting = choose(app, true, false);
    // The preference holds the full title, and the widget title uses only the part before the
    // first comma; "Sydney, Australia, Australia" gives "Sydney".
    String city = PreferenceManager.getDefaultSharedPreferences(app).getString("preference.key.user.city.name", "").split(",")[0];
    int day = widgets.createWidget(FastWidgetProvider.class, R.layout.view_fast_widget_layout);
    // Each phase creates a new widget after choose has set the city and zone.
    Waits.until("fast ends", () -> text(widgets, day, R.id.viewTextContentTitle).equals(city + ": fast ends in"));
    // fasting[1] is Maghrib, printed with LocalTime.toString, such as "Maghrib at 18:42".
    assertEquals("Maghrib at " + fasting[1].toLocalTime(), text(widgets, day, R.id.viewTextContentTimes));
    assertLeft(fasting[1], text(widgets, day, R.id.viewTextContentTime));

    ZonedDateTime[] evening = choose(app, false, false);
    String next = PreferenceManager.getDefaultSharedPreferences(app).getString("preference.key.user.city.name", "").split(",")[0];
    int night = widgets.createWidget(FastWidgetProvider.class, R.layout.view_fast_widget_layout);
    Waits.until("fast starts", () -> text(widgets, night, R.id.viewTextContentTitle).equals(next + ": fast starts in"));
    // After Maghrib the countdown targets evening[0], tomorrow's Fajr.
    assertEquals("Fajr at " + evening[0].toLocalTime(), text(widgets, night, R.id.viewTextContentTimes));
    assertLeft(evening[0], text(widgets, night, R.id.viewTextContentTime));
  }

  @Test
  public void theMinuteAlarmRedrawsTheWidget() {
    Application app = RuntimeEnvironment.getApplication();
    ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    int id = widgets.createWidget(FastWidgetProvider.class, R.layout.view_fast_widget_layout);
    // The per-minute update is started by ACTION_UPDATE_WIDGET alone: the alarm that the widget's creation set is gone.
    ScheduledAlarm created = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
    app.getSystemService(AlarmManager.class).cancel(created.operation);
    created.operation.cancel();
    new FastWidgetProvider().onReceive(app, new Intent(FastWidgetProvider.ACTION_UPDATE_WIDGET)
        .setClass(app, FastWidgetProvider.class).putExtra(FastWidgetProvider.BUNDLE_ARGS_WIDGET_IDS, new int[] {id}));
    // This alarm is set by the ACTION_UPDATE_WIDGET broadcast before any city exists. Its saved
    // intent is replayed once a city is chosen.
    ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();

    choose(app, true, false);
    String city = PreferenceManager.getDefaultSharedPreferences(app).getString("preference.key.user.city.name", "").split(",")[0];
    // The alarm's saved intent goes to a new provider instance, as it would when the alarm fires.
    // The widget must then change from the no-city text to the countdown.
    new FastWidgetProvider().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
    Waits.until("fast ends", () -> text(widgets, id, R.id.viewTextContentTitle).equals(city + ": fast ends in"));
  }

  @Test
  public void afterIftarOnTheLastStoredDayTheWidgetIsStillUpdated() {
    Application app = RuntimeEnvironment.getApplication();
    ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    // todayLast removes the next three days' times, so no Fajr after today is stored. The widget
    // must still draw its title: str_fasting_times upper-cased in the default locale.
    choose(app, false, true);
    int id = widgets.createWidget(FastWidgetProvider.class, R.layout.view_fast_widget_layout);
    Waits.until("the widget's title", () -> text(widgets, id, R.id.viewTextTitle).equals(app.getString(R.string.str_fasting_times).toUpperCase(Locale.getDefault())));
  }

  /**
   * Stores and selects a city where now is between Fajr and Maghrib (or after Maghrib), with no day after today if
   * todayLast; returns {next Fajr, Maghrib}.
   */
  private ZonedDateTime[] choose(Application app, boolean fasting, boolean todayLast) {
    // For each candidate, "now" is taken in the city's own zone, so comparing it with the city's
    // times does not depend on the JVM zone.
    for (CityEntity city : service.endpoint.cities("0", "0").blockingFirst().getCities()) {
      ZoneId zone = ZoneId.of(city.getTimeZoneId());
      ZonedDateTime now = ZonedDateTime.now(zone);
      TimeEntity times = service.endpoint.times(city.getId()).blockingFirst();
      // Times are keyed by day as dd-MM, so 7 March is "07-03". Index 0 is Fajr and index 4 is
      // Maghrib.
      String[] today = day(times, now.toLocalDate());
      ZonedDateTime fajr = ZonedDateTime.of(now.toLocalDate(), LocalTime.parse(today[0]), zone);
      ZonedDateTime maghrib = ZonedDateTime.of(now.toLocalDate(), LocalTime.parse(today[4]), zone);
      // The margins keep the test away from the edges of each phase. With Fajr 05:10 and Maghrib
      // 18:40, fasting fits when now is after 05:12 and before 18:38. The evening case needs now
      // after Maghrib plus 3 minutes and before 23:57, so the date does not change during the
      // test.
      boolean fits = fasting
          ? now.isAfter(fajr.plusMinutes(2)) && now.isBefore(maghrib.minusMinutes(2))
          : now.isAfter(maghrib.plusMinutes(3)) && now.toLocalTime().isBefore(LocalTime.of(23, 57));
      if (fits) {
        // Setting the default zone puts the device in the city's zone; tearDown restores the
        // previous one.
        TimeZone.setDefault(TimeZone.getTimeZone(zone));
        // When todayLast is set, the next three days' keys are removed before storing; on 30-12
        // these are "31-12", "01-01" and "02-01". When it is not set, the loop body never runs.
        for (int day = 1; todayLast && day <= 3; day++) {
          times.getTimes().remove(now.toLocalDate().plusDays(day).format(DateTimeFormatter.ofPattern("dd-MM", Locale.US)));
        }
        service.localStorage.create(city).blockingFirst();
        service.localStorage.create(times).blockingFirst();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("preference.key.user.city.name", city.getTitle()).commit();
        LocalDate tomorrow = now.toLocalDate().plusDays(1);
        // The first element is today's Fajr when fasting or todayLast is set, because then
        // tomorrow's times are not needed or no longer stored. Otherwise it is tomorrow's Fajr
        // read from the times.
        return new ZonedDateTime[] {fasting || todayLast ? fajr : ZonedDateTime.of(tomorrow, LocalTime.parse(day(times, tomorrow)[0]), zone), maghrib};
      }
    }
    // Reached when no candidate city is at the wanted part of its day at this moment.
    throw new AssertionError("no city of the service is at that time of day");
  }

  private static String[] day(TimeEntity times, LocalDate date) {
    return times.getTimes().get(date.format(DateTimeFormatter.ofPattern("dd-MM", Locale.US))).split(";");
  }

  /** The countdown reads like "5hr 23min", "5hr" or "23min" and is within a minute of the real time left. */
  private static void assertLeft(ZonedDateTime to, String shown) {
    // Both parts are optional: "5hr 23min" gives 5·60+23 = 323 minutes, "5hr" gives 300 and
    // "23min" gives 23. An empty string also matches and counts as 0.
    Matcher m = Pattern.compile("(?:(\\d+)hr)? ?(?:(\\d+)min)?").matcher(shown);
    assertTrue(shown, m.matches());
    long minutes = (m.group(1) == null ? 0 : 60 * Long.parseLong(m.group(1))) + (m.group(2) == null ? 0 : Long.parseLong(m.group(2)));
    long real = Duration.between(ZonedDateTime.now(to.getZone()), to).toMinutes();
    // A gap of one minute is allowed for the time between the widget's drawing and this check. The
    // shown value must also stay below a day, 1440 minutes.
    assertTrue(shown + " vs " + real, Math.abs(minutes - real) <= 1 && minutes < 24 * 60);
  }

  /**
   * Reads the text of one view in the widget as Robolectric inflated it for that widget id.
   */
  private static String text(ShadowAppWidgetManager widgets, int id, int view) {
    return ((TextView) widgets.getViewFor(id).findViewById(view)).getText().toString();
  }
}
