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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import tr.com.solranor.besvakit.R;
import tr.com.solranor.besvakit.StandIn;
import tr.com.solranor.besvakit.Waits;
import tr.com.solranor.besvakit.model.CityEntity;
import tr.com.solranor.besvakit.model.TimeEntity;
import tr.com.solranor.besvakit.view.LocationChangedService;
import tr.com.solranor.besvakit.view.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class UseMyLocationTest {

  private static final int[] ROWS = {R.id.viewFajrLayout, R.id.viewSunriseLayout, R.id.viewDhuhrLayout,
      R.id.viewAsrLayout, R.id.viewMagribLayout, R.id.viewIshaLayout};

  private MainActivity activity;
  private LocationChangedService service;
  private ViewPager cities;

  @Before
  public void setUp() {
    StandIn.service();
    Application app = RuntimeEnvironment.getApplication();
    LocationManager locations = app.getSystemService(LocationManager.class);
    shadowOf(locations).setLocationEnabled(true);
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
      if (LocationChangedService.class.getName().equals(started.getComponent().getClassName())) {
        service = Robolectric.buildService(LocationChangedService.class, started).create().startCommand(0, 1).get();
      }
    }
    cities = activity.findViewById(R.id.viewPager);
    Waits.until("the location page and the seeded cities", () -> cities.getAdapter() != null && cities.getAdapter().getCount() == 3);
    shownPage(cities).findViewById(R.id.btnRequestLocation).performClick();
    assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
  }

  @Test
  public void aGrantedFixNearIstanbulMakesIstanbulTheFirstPageWithItsTimes() {
    answer(true);
    ViewGroup header = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.viewCoordinatorLayout)).getChildAt(0);
    Waits.until("Istanbul on the first page", () -> ((TextView) header.getChildAt(1)).getText().toString().startsWith("Istanbul") && cities.getCurrentItem() == 0);
    CityEntity stored = service.localStorage.firstOrDefault(CityEntity.class, "id", 1, CityEntity.EMPTY).blockingFirst();
    assertTrue(stored.isByUserLocation());
    assertTrue((Boolean) ReflectionHelpers.getField(activity.findViewById(R.id.viewIndicator), "selectedByGeoLocation"));

    TimeEntity times = service.localStorage.firstOrDefault(TimeEntity.class, "cityId", 1, TimeEntity.EMPTY).blockingFirst();
    String[] six = times.getTimes().get(LocalDate.now(ZoneId.of("Europe/Istanbul")).format(DateTimeFormatter.ofPattern("dd-MM", Locale.US))).split(";");
    View day = shownPage(shownPage(cities).findViewById(R.id.verticalViewPager));
    for (int i = 0; i < 6; i++) {
      assertEquals(six[i], ((TextView) day.findViewById(ROWS[i]).findViewById(R.id.viewTextTimeValue)).getText().toString());
    }
  }

  @Test
  public void aDeniedPermissionAddsNoCity() throws Exception {
    answer(false);
    Thread.sleep(1000);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(3, cities.getAdapter().getCount());
    assertTrue(shownPage(cities).findViewById(R.id.btnRequestLocation).isShown());
    assertEquals(CityEntity.EMPTY, service.localStorage.firstOrDefault(CityEntity.class, "id", 1, CityEntity.EMPTY).blockingFirst());
  }

  /** The user answers the permission dialog; then the device reports a fix in the middle of Istanbul. */
  private void answer(boolean allow) {
    String permission = Manifest.permission.ACCESS_FINE_LOCATION;
    if (allow) shadowOf(activity.getApplication()).grantPermissions(permission);
    activity.onRequestPermissionsResult(34, new String[] {permission},
        new int[] {allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    LocationManager locations = activity.getSystemService(LocationManager.class);
    Location fix = new Location(locations.getBestProvider(new Criteria(), false));
    fix.setLatitude(41.01);
    fix.setLongitude(28.98);
    fix.setTime(System.currentTimeMillis());
    shadowOf(locations).simulateLocation(fix);
  }

  private static View shownPage(View view) {
    ViewPager pager = (ViewPager) view;
    for (int i = 0; i < pager.getChildCount(); i++) {
      if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
    }
    throw new AssertionError("no page at " + pager.getScrollX());
  }
}
