/*
 * Checks the app's own Endpoint against the local web service that StandIn starts. The Endpoint is
 * taken from a DispatchIntentService after it handles an Intent. The test covers a search by name,
 * a search by coordinates and one city's prayer times. setUp calls StandIn.service() first, so the
 * besvakit.base.url property is set before the service is built.
 */
package tr.com.solranor.besvakit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import tr.com.solranor.besvakit.model.CityEntity;
import tr.com.solranor.besvakit.model.TimeEntity;
import tr.com.solranor.besvakit.net.Endpoint;
import tr.com.solranor.besvakit.view.DispatchIntentService;

@RunWith(RobolectricTestRunner.class)
public class StandInServiceTest {

  private Endpoint endpoint;

  @Before
  public void setUp() {
    StandIn.service();
    endpoint = Robolectric.buildIntentService(DispatchIntentService.class, new Intent())
        .create().handleIntent().get().endpoint;
  }

  @Test
  public void theAppsEndpointSearchesACityAndFetchesItsTimes() {
    // The query "syd" must match a single city, whose id is 1932.
    List<CityEntity> found = endpoint.cities("syd").blockingFirst().getCities();
    assertEquals(1, found.size());
    assertEquals(1932, found.get(0).getId());

    List<CityEntity> near = endpoint.cities("41.01", "28.97").blockingFirst().getCities();
    assertTrue(near.get(0).getTitle().startsWith("Istanbul"));

    TimeEntity times = endpoint.times(1932).blockingFirst();
    assertEquals("Australia/Sydney", times.getTimeZoneId());
    // Five days are expected, each six semicolon-separated values that must strictly rise.
    // Comparing them as strings orders equal-width zero-padded times correctly, such as "05:12"
    // before "06:40".
    assertEquals(5, times.getTimes().size());
    for (String day : times.getTimes().values()) {
      String[] six = day.split(";");
      assertEquals(6, six.length);
      for (int i = 1; i < six.length; i++) {
        assertTrue(day, six[i - 1].compareTo(six[i]) < 0);
      }
    }
  }
}
