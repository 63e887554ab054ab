/*
 * Robolectric tests that drive push delivery and device registration end to end. A MESSAGING_EVENT
 * intent is fed to NotificationService, and the posted notification is read back from the shadow
 * NotificationManager. Registration is triggered by starting MainActivity or by an
 * INSTANCE_ID_EVENT, and runRegistration then runs the queued RegistrationIntentService by hand.
 * Afterwards the bodies recorded by StandIn.service() are polled until one carries the current
 * Firebase token.
 */
package tr.com.solranor.besvakit.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import com.google.firebase.iid.FirebaseInstanceId;
import com.solranor.android.gcm.InstanceChangeListenerService;
import java.util.List;
import java.util.TimeZone;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import tr.com.solranor.besvakit.R;
import tr.com.solranor.besvakit.StandIn;
import tr.com.solranor.besvakit.Waits;
import tr.com.solranor.besvakit.view.MainActivity;
import tr.com.solranor.besvakit.view.NotificationService;
import tr.com.solranor.besvakit.view.RegistrationIntentService;

@RunWith(RobolectricTestRunner.class)
public class PushAndRegistrationTest {

  @Before
  public void setUp() {
    StandIn.service();
  }

  @Test
  public void aPushMessageBecomesANotificationThatOpensTheMainScreen() {
    Application app = RuntimeEnvironment.getApplication();
    // The title and body extras are what the EXTRA_TITLE and EXTRA_TEXT checks below expect;
    // startCommand(0, 1) delivers the intent as start id 1.
    Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", "Test").putExtra("body", "Hello");
    Robolectric.buildService(NotificationService.class, message).create().startCommand(0, 1);

    List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    assertEquals(1, shown.size());
    Notification notification = shown.get(0);
    assertEquals("Test", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    assertEquals("Hello", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    assertEquals(app.getString(R.string.app_notification_channel), notification.getChannelId());
    // The content intent must be a PendingIntent for an activity, and its saved intent must target
    // MainActivity.
    assertTrue(shadowOf(notification.contentIntent).isActivityIntent());
    assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
  }

  @Test
  public void twoPushMessagesToTheSameServiceShowTwoNotifications() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // The controller is kept so the second message reaches the same created service instance
    // rather than a newly built one.
    ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class,
        new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", "First").putExtra("body", "One")).create().startCommand(0, 1);
    // Lets more than a second pass between the two deliveries; the second delivery uses start id
    // 2.
    Thread.sleep(1_100);
    service.withIntent(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", "Second").putExtra("body", "Two")).startCommand(0, 2);

    assertEquals(2, shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size());
  }

  @Test
  public void openingTheMainScreenRegistersTheDeviceAndATokenRefreshRegistersAgain() {
    Application app = RuntimeEnvironment.getApplication();
    // A fixed ANDROID_ID is written before MainActivity starts, so Settings.Secure holds a set
    // value while registration runs.
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e7a1c0ffee12345");
    // setup() drives the activity through create, start and resume, during which the registration
    // service start that runRegistration looks for must be queued.
    Robolectric.buildActivity(MainActivity.class).setup();
    runRegistration(app);
    String body = registered(token(app));
    // The body is passed as the assertion message so a failure shows the JSON that was sent.
    assertTrue(body, body.contains("\"model\":\"" + Build.MODEL + "\""));
    assertTrue(body, body.contains("\"timeZone\":\"" + TimeZone.getDefault().getID() + "\""));

    // Clearing the firebase iid preferences before the refresh makes token() return a different
    // value, so the second registered() call can only match a new body.
    app.getSharedPreferences("com.google.firebase.iid", 0).edit().clear().commit();
    Robolectric.buildService(InstanceChangeListenerService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT")).create().startCommand(0, 1);
    // Runs work the listener service posted to the main looper; that work must queue a new
    // RegistrationIntentService start for runRegistration to find.
    shadowOf(Looper.getMainLooper()).idle();
    runRegistration(app);
    registered(token(app));
  }

  private static String token(Application app) {
    // Asks FirebaseInstanceId for the FCM-scope token of the default sender id, the value a
    // registration body must carry as pushToken.
    return FirebaseInstanceId.getInstance().getToken(app.getString(R.string.gcm_defaultSenderId), "FCM");
  }

  /** The app_user body the stand-in service received with this token (the stand-in issues a new token once its store is cleared). */
  private static String registered(String token) {
    // A one-element array lets the polling lambda hand back the matching body, because locals it
    // captures must be effectively final; if several bodies hold the token, the last one scanned
    // wins.
    String[] found = new String[1];
    Waits.until("the device registered with " + token, () -> {
      for (String body : StandIn.service().getAppUsers()) {
        if (body.contains("\"pushToken\":\"" + token + "\"")) found[0] = body;
      }
      return found[0] != null;
    });
    return found[0];
  }

  private static void runRegistration(Application app) {
    // getNextStartedService removes each intent it returns, so services started ahead of the
    // registration one are consumed and dropped by this loop.
    for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
      if (RegistrationIntentService.class.getName().equals(started.getComponent().getClassName())) {
        // handleIntent runs onHandleIntent synchronously on the test thread instead of on the
        // IntentService worker.
        Robolectric.buildIntentService(RegistrationIntentService.class, started).create().handleIntent();
        return;
      }
    }
    // Reached when the queue empties without any RegistrationIntentService start.
    throw new AssertionError("the registration was not started");
  }
}
