/*
 * Exercises MainActivity and DispatchIntentService together. The horizontal pager holds a location
 * page followed by one page per seeded city, and each city page has a vertical pager of days. One
 * test checks that a refresh stores exactly the times the server returns. It then swipes through
 * both cities and one day ahead, comparing header text, time rows and the selected indicator dot
 * with the stored times. Other tests cover recreation on the last page, refetching when too few
 * days are stored, and the DayTextureView render thread ending when the screen is left. The
 * helpers below read views, simulate swipes and draw frames.
 */
package tr.com.solranor.besvakit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCanvas;
import tr.com.solranor.besvakit.R;
import tr.com.solranor.besvakit.StandIn;
import tr.com.solranor.besvakit.Waits;
import tr.com.solranor.besvakit.model.TimeEntity;
import tr.com.solranor.besvakit.widget.DayTextureView;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

  /**
   * The order matches the six ";"-separated fields of a day's stored times, and both
   * rows(String[]) and currentPrayer depend on it.
   */
  private static final List<String> NAMES = Arrays.asList("Fajr", "Sunrise", "Dhuhr", "Asr", "Maghrib", "Isha");

  @Before
  public void setUp() {
    StandIn.service();
  }

  @Test
  public void opensOnLocationPageRefreshesSeededCitiesAndPagesThroughCitiesAndDays() throws Exception {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ViewPager cities = activity.findViewById(R.id.viewPager);
    // A count of 3 means the location page plus the two city pages.
    Waits.until("the location page and two city pages", () -> cities.getAdapter() != null && cities.getAdapter().getCount() == 3);
    View locationPage = shownPage(cities);
    assertTrue(locationPage.findViewById(R.id.btnRequestLocation).isShown());
    assertTrue(locationPage.findViewById(R.id.btnPickManually).isShown());

    // Runs the refresh that the activity itself requested, then checks the stored times of each
    // seeded city against the server's reply.
    DispatchIntentService service = refresh(activity);
    for (int cityId : new int[] {86, 1932}) {
      assertEquals(serviceTimes(cityId), stored(service, cityId).getTimes());
    }

    Set<String> seen = new HashSet<>();
    for (int page = 1; page <= 2; page++) {
      swipe(cities, false);
      // Header child 1 is the city title, and it picks which stored city the page is compared
      // against. Any other title maps to id -1.
      String title = header(activity, 1);
      int cityId = title.equals("Sydney") ? 1932 : title.equals("Sunnyvale") ? 86 : -1;
      seen.add(title);
      TimeEntity times = stored(service, cityId);
      TimeZone zone = TimeZone.getTimeZone(times.getTimeZoneId());
      // The day key is computed in the city's own zone, because Sydney and Sunnyvale can be on
      // different dates at the same instant.
      String[] today = times.getTimes().get(dayKey(zone, 0)).split(";");
      // Expects text such as "5:43 AM-Fajr": a 12-hour clock time, a dash, then the prayer
      // currentPrayer picks from the stored times.
      assertTrue(header(activity, 2), header(activity, 2).matches("\\d{1,2}:\\d\\d [AP]M-" + currentPrayer(today, zone)));
      assertEquals(rows(today), rows(shownPage(shownPage(cities).findViewById(R.id.verticalViewPager))));
      // The location page is dot 0, so city page 1 or 2 must light dot 1 or 2.
      assertEquals(page, dots(activity));

      // An upward swipe moves the city's vertical pager from today to tomorrow.
      swipe(cities, true);
      String[] tomorrow = times.getTimes().get(dayKey(zone, 1)).split(";");
      assertEquals(rows(tomorrow), rows(shownPage(shownPage(cities).findViewById(R.id.verticalViewPager))));
    }
    // Both cities must have been reached, whatever order the pager shows them in.
    assertEquals(new HashSet<>(Arrays.asList("Sydney", "Sunnyvale")), seen);
  }

  @Test
  public void aScreenRecreatedOnTheLastCityPageStartsAgainWhileItsCitiesLoad() {
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
    ViewPager cities = main.get().findViewById(R.id.viewPager);
    Waits.until("the location page and two city pages", () -> cities.getAdapter() != null && cities.getAdapter().getCount() == 3);
    swipe(cities, false);
    swipe(cities, false);
    // After two swipes the pager rests on index 2, the last city page, before the activity is
    // recreated.
    assertEquals(2, cities.getCurrentItem());
    main.recreate();
    ViewPager again = main.get().findViewById(R.id.viewPager);
    Waits.until("the pages back", () -> again.getAdapter() != null && again.getAdapter().getCount() == 3);
  }

  @Test
  public void refreshReplacesStoredTimesWithFewerThanThreeDaysAhead() throws Exception {
    Intent intent = new Intent(DispatchIntentService.ACTION_REFRESH_DATA);
    DispatchIntentService service = Robolectric.buildIntentService(DispatchIntentService.class, intent).create().get();
    // onStartCommand is called directly, with start id 1 here and 2 for the second refresh.
    service.onStartCommand(intent, 0, 1);
    Waits.until("both seeded cities' times stored", () -> service.localStorage != null
        && stored(service, 86) != TimeEntity.EMPTY && stored(service, 1932) != TimeEntity.EMPTY);
    TimeEntity sunnyvale = stored(service, 86);
    // retainAll on the keySet view removes the other days from the map itself, leaving Sunnyvale
    // with only today's entry.
    sunnyvale.getTimes().keySet().retainAll(Arrays.asList(dayKey(TimeZone.getTimeZone(sunnyvale.getTimeZoneId()), 0)));
    // blockingFirst waits for the update to emit, so the trimmed entity is stored before the
    // second start.
    service.localStorage.update(sunnyvale).blockingFirst();

    service.onStartCommand(intent, 0, 2);
    // More than one day stored means Sunnyvale's times were fetched again, since only today was
    // left before this start.
    Waits.until("Sunnyvale's times fetched again", () -> stored(service, 86).getTimes().size() > 1);
    assertEquals(serviceTimes(86), stored(service, 86).getTimes());
  }

  @Test
  public void leavingTheMainScreenEndsItsSkyRenderThread() {
    // Threads already matching before the screen exists are left out, so only a thread this screen
    // started is watched.
    Set<Thread> before = renderThreads();
    ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
    Set<Thread> started = new HashSet<>();
    Waits.until("the sky's render thread", () -> {
      started.addAll(renderThreads());
      started.removeAll(before);
      return !started.isEmpty();
    });
    screen.get().onBackPressed();
    screen.pause().stop().destroy();
    // The first newly found render thread must stop running after the back press and teardown.
    Waits.until("the sky's render thread ended", () -> !started.iterator().next().isAlive());
  }

  private static Set<Thread> renderThreads() {
    Set<Thread> threads = new HashSet<>();
    for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
      for (StackTraceElement frame : thread.getValue()) {
        // Matching by prefix also catches DayTextureView's nested classes, whose names continue
        // with "$".
        if (frame.getClassName().startsWith(DayTextureView.class.getName())) threads.add(thread.getKey());
      }
    }
    return threads;
  }

  private static DispatchIntentService refresh(MainActivity activity) {
    Intent refresh = null;
    // Drains every service start the application recorded and keeps the last one aimed at
    // DispatchIntentService.
    for (Intent i; (i = shadowOf(activity.getApplication()).getNextStartedService()) != null; ) {
      if (i.getComponent().getClassName().equals(DispatchIntentService.class.getName())) refresh = i;
    }
    assertEquals("tr.com.solranor.prayer_times.ACTION_REFRESH_DATA", refresh.getAction());
    DispatchIntentService service = Robolectric.buildIntentService(DispatchIntentService.class, refresh).create().get();
    service.onStartCommand(refresh, 0, 1);
    Waits.until("both seeded cities' times stored", () -> service.localStorage != null
        && stored(service, 86) != TimeEntity.EMPTY && stored(service, 1932) != TimeEntity.EMPTY);
    return service;
  }

  private static TimeEntity stored(DispatchIntentService service, int cityId) {
    // Returns the first stored TimeEntity with that cityId, or the TimeEntity.EMPTY instance,
    // which callers compare by reference.
    return service.localStorage.firstOrDefault(TimeEntity.class, "cityId", cityId, TimeEntity.EMPTY).blockingFirst();
  }

  @SuppressWarnings("unchecked")
  private static Map<String, String> serviceTimes(int cityId) throws Exception {
    // Requests the city's English times from the base URL that StandIn.service() gives and returns
    // the reply's "times" object as a map, for comparison with the stored map.
    URL url = new URL(StandIn.service().getBaseUrl() + "times/?cityId=" + cityId + "&lang=en");
    try (InputStreamReader in = new InputStreamReader(url.openStream(), "UTF-8")) {
      return new Gson().fromJson(new Gson().fromJson(in, JsonObject.class).get("times"), Map.class);
    }
  }

  private static String dayKey(TimeZone zone, int daysAhead) {
    SimpleDateFormat format = new SimpleDateFormat("dd-MM", Locale.US);
    format.setTimeZone(zone);
    // Adds whole 24-hour spans, so with daysAhead 1 the key is the zone's date one day on, such as
    // "07-03" becoming "08-03".
    return format.format(new Date(System.currentTimeMillis() + daysAhead * 86_400_000L));
  }

  /** The last prayer whose time has come today; before Fajr it is still Isha. */
  private static String currentPrayer(String[] today, TimeZone zone) {
    SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.US);
    format.setTimeZone(zone);
    String now = format.format(new Date());
    // Starting at 5 keeps Isha when no time today has come yet. The comparison is textual, so it
    // orders correctly only for zero-padded 24-hour strings like the "HH:mm" the formatter
    // produces. For example, with now at "13:05" and Dhuhr at "12:30" but Asr at "15:50", the loop
    // ends on index 2, Dhuhr.
    int current = 5;
    for (int i = 0; i < 6; i++) if (today[i].compareTo(now) <= 0) current = i;
    return NAMES.get(current);
  }

  private static String header(MainActivity activity, int index) {
    // The header texts are children of the first child of the coordinator layout; index 1 is the
    // city title and index 2 the time-and-prayer line.
    ViewGroup content = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.viewCoordinatorLayout)).getChildAt(0);
    return ((TextView) content.getChildAt(index)).getText().toString();
  }

  private static int dots(MainActivity activity) {
    View indicator = activity.findViewById(R.id.viewIndicator);
    // Draws the indicator onto an offscreen canvas so the shadow canvas can report its ovals and
    // their paints.
    Canvas canvas = new Canvas(Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888));
    indicator.draw(canvas);
    ShadowCanvas drawn = shadowOf(canvas);
    assertEquals(3, drawn.getOvalPaintHistoryCount());
    int selected = -1;
    for (int i = 0; i < 3; i++) {
      // The selected dot is the one whose colour differs from both others; if no oval differs, -1
      // is returned.
      if (drawn.getDrawnOval(i).paint.getColor() != drawn.getDrawnOval((i + 1) % 3).paint.getColor()
          && drawn.getDrawnOval(i).paint.getColor() != drawn.getDrawnOval((i + 2) % 3).paint.getColor()) selected = i;
    }
    return selected;
  }

  private static List<String> rows(String[] times) {
    List<String> rows = new ArrayList<>();
    // Builds lines such as "Fajr 05:10", in the same form rows(View) reads from the screen.
    for (int i = 0; i < 6; i++) rows.add(NAMES.get(i) + " " + times[i]);
    return rows;
  }

  private static List<String> rows(View dayPage) {
    List<String> rows = new ArrayList<>();
    ViewGroup container = (ViewGroup) dayPage;
    for (int i = 0; i < container.getChildCount(); i++) {
      View row = container.getChildAt(i);
      // Each row's name and value are joined with one space, so both lists can be compared
      // directly.
      rows.add(((TextView) row.findViewById(R.id.viewTextTimeName)).getText() + " "
          + ((TextView) row.findViewById(R.id.viewTextTimeValue)).getText());
    }
    return rows;
  }

  /** The page the pager has come to rest on. */
  private static View shownPage(View view) {
    ViewPager pager = (ViewPager) view;
    for (int i = 0; i < pager.getChildCount(); i++) {
      // A page whose left edge equals the pager's scrollX is the one fully in view. While the
      // pager is between pages, none matches and the error is thrown.
      if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
    }
    throw new AssertionError("no page at " + pager.getScrollX());
  }

  /** A finger moving quickly across most of the pager, right to left or bottom to top; then two frames are drawn. */
  private static void swipe(View pager, boolean up) {
    float w = pager.getWidth();
    float h = pager.getHeight();
    long down = SystemClock.uptimeMillis();
    // Sends 11 events 10 ms apart: a down, nine moves and an up, travelling from 80% to 20% of the
    // width, or of the height when up is true.
    for (int step = 0; step <= 10; step++) {
      float f = step / 10f;
      int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
      MotionEvent event = MotionEvent.obtain(down, down + step * 10, action,
          up ? w / 2 : w * (0.8f - 0.6f * f), up ? h * (0.8f - 0.6f * f) : h / 2, 0);
      pager.dispatchTouchEvent(event);
      event.recycle();
    }
    // Three seconds of main-looper time let the pager's settling scroll finish before frames are
    // drawn.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    View root = pager.getRootView();
    Canvas screen = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
    root.draw(screen);
    root.draw(screen);
  }
}
