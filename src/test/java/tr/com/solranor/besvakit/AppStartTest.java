/*
 * Checks what the application sets up at start inside Robolectric. The three injector fields must
 * be set and eight notification channels must exist, among them the qanun channel with its raw
 * sound. A DispatchIntentService run on an empty Intent must then find exactly the two cities 86
 * and 1932 in local storage.
 */
package tr.com.solranor.besvakit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import tr.com.solranor.besvakit.model.CityEntity;
import tr.com.solranor.besvakit.view.DispatchIntentService;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

  @Test
  public void startInjectsTheGraphCreatesTheChannelsAndSeedsTwoCities() {
    FiveAdhansApplication app = (FiveAdhansApplication) RuntimeEnvironment.getApplication();
    assertNotNull(app.viewInjector);
    assertNotNull(app.viewHolderInjector);
    assertNotNull(app.preferenceInjector);

    NotificationManager manager = app.getSystemService(NotificationManager.class);
    List<NotificationChannel> channels = manager.getNotificationChannels();
    // The count of eight includes the channel named by app_notification_channel, so adding or
    // dropping any channel changes this number.
    assertEquals(8, channels.size());
    NotificationChannel qanun = manager.getNotificationChannel("tr.com.solranor.besvakit.notification.qanun");
    // Only the suffix of the sound URI is compared, so the package part of the resource URI may
    // differ.
    assertTrue(qanun.getSound().toString().endsWith("/raw/qanun"));
    assertNotNull(manager.getNotificationChannel(app.getString(R.string.app_notification_channel)));

    // Handling an empty Intent yields a service whose localStorage is injected; blockingFirst
    // takes the first emission of all stored cities.
    DispatchIntentService service =
        Robolectric.buildIntentService(DispatchIntentService.class, new Intent()).create().handleIntent().get();
    List<Integer> ids = new ArrayList<>();
    for (CityEntity city : service.localStorage.all(CityEntity.class).blockingFirst()) {
      ids.add(city.getId());
    }
    // The id list is the failure message. Requiring size 2 with both ids rules out duplicates and
    // extra cities.
    assertTrue(ids.toString(), ids.contains(86) && ids.contains(1932) && ids.size() == 2);
  }
}
