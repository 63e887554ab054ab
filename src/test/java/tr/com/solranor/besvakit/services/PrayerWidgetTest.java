/*
 * Checks PrayerWidgetProvider under Robolectric. Without a city, the widget shows
 * str_error_no_city. Once the preference names Sydney and DispatchIntentService has refreshed data
 * from the local service, a new widget must show Sydney, today's six times in Sydney's zone and
 * the current prayer. An update broadcast must then schedule the next redraw less than a minute
 * ahead. The second test takes the alarm that ACTION_UPDATE_WIDGET sets before a city exists,
 * delivers its intent later and expects the widget to be redrawn with the city.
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
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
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
import tr.com.solranor.besvakit.model.TimeEntity;
import tr.com.solranor.besvakit.view.DispatchIntentService;
import tr.com.solranor.besvakit.view.PrayerWidgetProvider;

@RunWith(RobolectricTestRunner.class)
public class PrayerWidgetTest {

  /**
   * VALUES and NAMES share one order, one entry per position in a day's six times.
   */
  private static final int[] VALUES = {R.id.viewTextFajrValue, R.id.viewTextSunriseValue, R.id.viewTextDhuhrValue,
      R.id.viewTextAsrValue, R.id.viewTextMaghribValue, R.id.viewTextIshaValue};
  private static final String[] NAMES = {"Fajr", "Sunrise", "Dhuhr", "Asr", "Maghrib", "Isha"};

  @Before
  public void setUp() {
    StandIn.service();
  }

  @Test
  public void widgetShowsTheUsersCityTodaysTimesAndCurrentPrayerAndRearmsEachMinute() {
    Application app = RuntimeEnvironment.getApplication();
    ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    int noCity = widgets.createWidget(PrayerWidgetProvider.class, R.layout.view_prayer_widget);
    assertEquals(app.getString(R.string.str_error_no_city), text(widgets, noCity, R.id.viewTextCityName));

    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putString("preference.key.user.city.name", "Sydney, Australia, Australia").commit();
    Intent refresh = new Intent(app, DispatchIntentService.class).setAction(DispatchIntentService.ACTION_REFRESH_DATA);
    // handleIntent runs the ACTION_REFRESH_DATA request at once. The stored times for cityId 1932
    // are then read, with TimeEntity.EMPTY as the default if none are stored.
    DispatchIntentService service = Robolectric.buildIntentService(DispatchIntentService.class, refresh).create().handleIntent().get();
    TimeEntity sydney = service.localStorage.firstOrDefault(TimeEntity.class, "cityId", 1932, TimeEntity.EMPTY).blockingFirst();
    ZoneId zone = ZoneId.of("Australia/Sydney");
    // Today's date in Sydney's zone picks the dd-MM key, such as "05-11", whose value splits into
    // the six times.
    String[] six = sydney.getTimes().get(LocalDate.now(zone).format(DateTimeFormatter.ofPattern("dd-MM", Locale.US))).split(";");

    int id = widgets.createWidget(PrayerWidgetProvider.class, R.layout.view_prayer_widget);
    Waits.until("the city on the widget", () -> "Sydney".equals(text(widgets, id, R.id.viewTextCityName)));
    // current starts at Isha and takes each name whose time is not after now, so before Fajr it
    // stays Isha. At 13:00, with Dhuhr 12:50 and Asr 16:20, it ends as Dhuhr.
    String current = NAMES[5];
    for (int i = 0; i < 6; i++) {
      assertEquals(six[i], text(widgets, id, VALUES[i]));
      if (!LocalTime.now(zone).isBefore(LocalTime.parse(six[i]))) current = NAMES[i];
    }
    assertEquals(current, text(widgets, id, R.id.viewTextTime));

    // The time is taken before the broadcast, so the alarm's trigger time can be bounded from it.
    long now = System.currentTimeMillis();
    new PrayerWidgetProvider().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
        .setClass(app, PrayerWidgetProvider.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
    ScheduledAlarm next = null;
    // Of all scheduled alarms, the last one whose saved intent names PrayerWidgetProvider is kept;
    // alarms for other components are skipped.
    for (ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
      Intent update = shadowOf(alarm.operation).getSavedIntent();
      if (update.getComponent() != null && update.getComponent().getClassName().equals(PrayerWidgetProvider.class.getName())) next = alarm;
    }
    // The redraw must be a broadcast of ACTION_APPWIDGET_UPDATE due less than 60,000 ms after the
    // broadcast above.
    assertTrue(shadowOf(next.operation).isBroadcast());
    assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, shadowOf(next.operation).getSavedIntent().getAction());
    assertTrue(next.triggerAtTime - now < 60_000);
  }

  @Test
  public void theMinuteAlarmRedrawsTheWidget() {
    Application app = RuntimeEnvironment.getApplication();
    ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    int id = widgets.createWidget(PrayerWidgetProvider.class, R.layout.view_prayer_widget);
    // The per-minute update is started by ACTION_UPDATE_WIDGET alone: the alarm that the widget's creation set is gone.
    ScheduledAlarm created = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
    app.getSystemService(AlarmManager.class).cancel(created.operation);
    created.operation.cancel();
    new PrayerWidgetProvider().onReceive(app, new Intent(PrayerWidgetProvider.ACTION_UPDATE_WIDGET)
        .setClass(app, PrayerWidgetProvider.class).putExtra(PrayerWidgetProvider.BUNDLE_ARGS_WIDGET_IDS, new int[] {id}));
    // Captured while no city is set; delivering its saved intent after the refresh must redraw the
    // widget with Sydney.
    ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();

    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putString("preference.key.user.city.name", "Sydney, Australia, Australia").commit();
    // The refresh stores Sydney's data, so the replayed update has a city with times to show.
    Robolectric.buildIntentService(DispatchIntentService.class,
        new Intent(app, DispatchIntentService.class).setAction(DispatchIntentService.ACTION_REFRESH_DATA)).create().handleIntent();
    new PrayerWidgetProvider().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
    Waits.until("the city on the widget", () -> "Sydney".equals(text(widgets, id, R.id.viewTextCityName)));
  }

  /**
   * Reads the text of one view in the widget as Robolectric inflated it for that widget id.
   */
  private static String text(ShadowAppWidgetManager widgets, int id, int view) {
    return ((TextView) widgets.getViewFor(id).findViewById(view)).getText().toString();
  }
}
