/*
 * Robolectric tests of the use-my-location flow on the main screen. setUp starts MainActivity with
 * location enabled, starts the LocationChangedService it queued, waits for three city pages and
 * taps the request-location button, checking that fine location is asked for. Each test then
 * answers the permission through permission() and reports a position through fix(), which the
 * shadow LocationManager passes to its listeners. Results are read from the pager, the header and
 * the service's localStorage, where the located city is stored under id 1. Other tests combine
 * this with a city search, removing every city, restarting the activity or an unreachable
 * endpoint.
 */
package tr.com.solranor.besvakit.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.Gson;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import org.fs.mvvm.common.BusManager;
import org.fs.mvvm.net.converters.GsonConverterFactory;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import tr.com.solranor.besvakit.R;
import tr.com.solranor.besvakit.StandIn;
import tr.com.solranor.besvakit.Waits;
import tr.com.solranor.besvakit.cities.CitiesTest;
import tr.com.solranor.besvakit.model.CityEntity;
import tr.com.solranor.besvakit.model.TimeEntity;
import tr.com.solranor.besvakit.model.events.TimeEntityUpdatedEvent;
import tr.com.solranor.besvakit.net.EndPointType;
import tr.com.solranor.besvakit.net.Endpoint;
import tr.com.solranor.besvakit.view.CitiesActivity;
import tr.com.solranor.besvakit.view.LocationChangedService;
import tr.com.solranor.besvakit.view.MainActivity;
import tr.com.solranor.besvakit.view.SearchCitiesActivity;

@RunWith(RobolectricTestRunner.class)
public class UseMyLocationTest {

  /**
   * Row layouts in the order of the six semicolon-separated times stored per day, so ROWS[i] shows
   * field i.
   */
  private static final int[] ROWS = {R.id.viewFajrLayout, R.id.viewSunriseLayout, R.id.viewDhuhrLayout,
      R.id.viewAsrLayout, R.id.viewMagribLayout, R.id.viewIshaLayout};

  private ActivityController<MainActivity> main;
  private MainActivity activity;
  private LocationChangedService service;
  private ViewPager cities;

  @Before
  public void setUp() {
    StandIn.service();
    Application app = RuntimeEnvironment.getApplication();
    LocationManager locations = app.getSystemService(LocationManager.class);
    shadowOf(locations).setLocationEnabled(true);
    // setup() runs create, start and resume, which queues the service starts that the loop below
    // drains.
    main = Robolectric.buildActivity(MainActivity.class).setup();
    activity = main.get();
    // Only the LocationChangedService start is built and started; other queued starts are consumed
    // and dropped, and if that service appears more than once the last start is kept.
    for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
      if (LocationChangedService.class.getName().equals(started.getComponent().getClassName())) {
        service = Robolectric.buildService(LocationChangedService.class, started).create().startCommand(0, 1).get();
      }
    }
    cities = activity.findViewById(R.id.viewPager);
    // Waits for three pages, the location page and the seeded cities; the adapter may still be
    // null when setup returns, so it is checked first.
    Waits.until("the location page and the seeded cities", () -> cities.getAdapter() != null && cities.getAdapter().getCount() == 3);
    shownPage(cities).findViewById(R.id.btnRequestLocation).performClick();
    // The click must have requested ACCESS_FINE_LOCATION as the first permission.
    assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
  }

  @Test
  public void aGrantedFixNearIstanbulMakesIstanbulTheFirstPageWithItsTimes() {
    answer(true);
    // The header is the first child of the coordinator layout, and its second child is the
    // TextView holding the city name.
    ViewGroup header = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.viewCoordinatorLayout)).getChildAt(0);
    Waits.until("Istanbul on the first page", () -> ((TextView) header.getChildAt(1)).getText().toString().startsWith("Istanbul") && cities.getCurrentItem() == 0);
    // The located city must be stored with id 1 and flagged as found by user location.
    CityEntity stored = service.localStorage.firstOrDefault(CityEntity.class, "id", 1, CityEntity.EMPTY).blockingFirst();
    assertTrue(stored.isByUserLocation());
    // Reads the indicator's private selectedByGeoLocation field reflectively.
    assertTrue((Boolean) ReflectionHelpers.getField(activity.findViewById(R.id.viewIndicator), "selectedByGeoLocation"));

    TimeEntity times = service.localStorage.firstOrDefault(TimeEntity.class, "cityId", 1, TimeEntity.EMPTY).blockingFirst();
    // Today's date is taken in the Istanbul zone so the dd-MM key matches the day shown for that
    // city.
    String[] six = times.getTimes().get(LocalDate.now(ZoneId.of("Europe/Istanbul")).format(DateTimeFormatter.ofPattern("dd-MM", Locale.US))).split(";");
    // shownPage is applied twice: first to the city pager, then to the vertical day pager inside
    // the visible city page.
    View day = shownPage(shownPage(cities).findViewById(R.id.verticalViewPager));
    for (int i = 0; i < 6; i++) {
      assertEquals(six[i], ((TextView) day.findViewById(ROWS[i]).findViewById(R.id.viewTextTimeValue)).getText().toString());
    }
  }

  @Test
  public void aDeniedPermissionAddsNoCity() throws Exception {
    answer(false);
    // Nothing signals completion after a denial, so the test waits a second and drains the main
    // looper before checking that nothing changed.
    Thread.sleep(1000);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(3, cities.getAdapter().getCount());
    assertTrue(shownPage(cities).findViewById(R.id.btnRequestLocation).isShown());
    // The lookup must fall back to CityEntity.EMPTY, meaning no city with id 1 was stored.
    assertEquals(CityEntity.EMPTY, service.localStorage.firstOrDefault(CityEntity.class, "id", 1, CityEntity.EMPTY).blockingFirst());
  }

  @Test
  public void afterARestartTheCityFoundByLocationComesBeforeOneSearchedEarlier() {
    searchAndPickAnkara();
    Waits.until("Ankara shown", () -> "Ankara".equals(CitiesTest.header(activity)));
    permission(true);
    // Coordinates in central Sydney.
    fix(-33.87, 151.21);
    AtomicBoolean handled = new AtomicBoolean();
    // Listens on the bus for a TimeEntityUpdatedEvent as the sign that the Sydney fix was
    // processed, and disposes the subscription once it is seen.
    Disposable listening = BusManager.add(event -> { if (event instanceof TimeEntityUpdatedEvent) handled.set(true); });
    Waits.until("Sydney's fix handled", handled::get);
    listening.dispose();
    // Takes the first activity fully down so the new one builds its pages only from what was
    // stored.
    main.pause().stop().destroy();

    MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
    ViewPager pager = again.findViewById(R.id.viewPager);
    Waits.until("three city pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
    // The located city must come first, ahead of Ankara, which was picked by search earlier.
    assertEquals("[Sydney, Ankara, Sunnyvale]", CitiesTest.pageTitles(again).toString());
  }

  @Test
  public void aFixAfterEveryCityWasRemovedShowsItsCityAlone() {
    searchAndPickAnkara();
    IntentForResult open = CitiesTest.openCities(main, CitiesActivity.class);
    ActivityController<CitiesActivity> list = Waits.<CitiesActivity>opened(open.intent).setup();
    RecyclerView rows = list.get().findViewById(R.id.viewRecycler);
    Waits.until("three cities and the add row", () -> rows.getChildCount() == 4);
    // The ItemTouchHelper is the RecyclerView's first item decoration; its private mCallback is
    // read so swipes can be triggered without touch events.
    ItemTouchHelper.Callback touch = ReflectionHelpers.getField(rows.getItemDecorationAt(0), "mCallback");
    for (int i = 0; i < 3; i++) {
      // Always swipes adapter position 0, and idles the looper after each swipe so the list
      // updates before the next row is taken.
      touch.onSwiped(rows.findViewHolderForAdapterPosition(0), ItemTouchHelper.END);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // One child left: the add row.
    Waits.until("the cities gone", () -> rows.getChildCount() == 1);
    list.get().onBackPressed();
    // Finishes the list screen and delivers its result back to the main activity.
    CitiesTest.returnTo(main, open, list.pause());
    Waits.until("the location page alone", () -> cities.getAdapter().getCount() == 1);

    shownPage(cities).findViewById(R.id.btnRequestLocation).performClick();
    answer(true);
    // After the fix, the located city must be the only page.
    Waits.until("Istanbul alone", () -> "Istanbul".equals(CitiesTest.header(activity)) && cities.getAdapter().getCount() == 1);
  }

  @Test
  public void aFixWhileTheServiceIsUnreachableEndsQuietly() {
    List<Throwable> uncaught = new ArrayList<>();
    // RxJava's global error handler collects errors that no subscriber handled; the finally block
    // restores the default so later tests are unaffected.
    RxJavaPlugins.setErrorHandler(uncaught::add);
    try {
      // Port 1 on the loopback address makes the request fail to connect; the Gson converter and
      // the RxJava 2 adapter let EndPointType's calls be built as usual.
      service.endpoint = new Endpoint(new Retrofit.Builder().baseUrl("http://127.0.0.1:1/")
          .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create(new Gson()))
          .build().create(EndPointType.class));
      answer(true);
      // Stops at the first sign of failure: either an uncaught error or any log line under the
      // service's simple class name.
      Waits.until("the request's failure", () -> !uncaught.isEmpty() || !ShadowLog.getLogsForTag(LocationChangedService.class.getSimpleName()).isEmpty());
      // The failure must be handled inside the service, leaving no uncaught errors.
      assertEquals(new ArrayList<Throwable>(), uncaught);
    } finally {
      RxJavaPlugins.reset();
    }
  }

  /** From the main screen's cities icon, which opens the search while no city is named. */
  private void searchAndPickAnkara() {
    // The search screen is opened for result, and the pick is returned to main through the
    // CitiesTest helpers.
    IntentForResult open = CitiesTest.openCities(main, SearchCitiesActivity.class);
    ActivityController<SearchCitiesActivity> search = Waits.<SearchCitiesActivity>opened(open.intent).setup();
    CitiesTest.type(search, "ank");
    // After typing ank, picks the row with the full name Ankara, Ankara, Turkey.
    CitiesTest.pick(search, "Ankara, Ankara, Turkey");
    CitiesTest.returnTo(main, open, search);
  }

  /** The user answers the permission dialog; then the device reports a fix in the middle of Istanbul. */
  private void answer(boolean allow) {
    permission(allow);
    fix(41.01, 28.98);
  }

  private void permission(boolean allow) {
    String permission = Manifest.permission.ACCESS_FINE_LOCATION;
    // The grant is made on the shadow application before the callback, so permission checks made
    // in the callback see it; a denial grants nothing.
    if (allow) shadowOf(activity.getApplication()).grantPermissions(permission);
    // 34 is the request code passed back with the result.
    activity.onRequestPermissionsResult(34, new String[] {permission},
        new int[] {allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
  }

  private void fix(double latitude, double longitude) {
    LocationManager locations = activity.getSystemService(LocationManager.class);
    // With enabledOnly false, getBestProvider names a provider even if none is enabled; the fix is
    // stamped with the current time.
    Location fix = new Location(locations.getBestProvider(new Criteria(), false));
    fix.setLatitude(latitude);
    fix.setLongitude(longitude);
    fix.setTime(System.currentTimeMillis());
    // simulateLocation hands the fix to listeners registered with the shadow LocationManager.
    shadowOf(locations).simulateLocation(fix);
  }

  private static View shownPage(View view) {
    ViewPager pager = (ViewPager) view;
    for (int i = 0; i < pager.getChildCount(); i++) {
      // The page whose left edge equals the pager's horizontal scroll offset is the one on screen.
      if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
    }
    // Thrown when no child lines up with the scroll offset, for example in the middle of a scroll.
    throw new AssertionError("no page at " + pager.getScrollX());
  }
}
