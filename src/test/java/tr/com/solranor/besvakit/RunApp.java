package tr.com.solranor.besvakit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import tr.com.solranor.besvakit.view.MainActivity;

/**
 * The start command (README, "Start the app"), not part of the test run: Robolectric is the device.
 * Starts the stand-in web service on a free local port, points the app at it, lets Robolectric create
 * the manifest's Application and launch the launcher activity, starts the services it starts, waits
 * until it settles, then writes what the screen shows to target/screen/ (main.png and main.txt) and prints where they are.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

  @Test
  public void start() throws Exception {
    System.out.println("stand-in web service at " + StandIn.service().getBaseUrl());
    // A device has an ANDROID_ID, which the registration sends; Robolectric's has none.
    Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "7a3c9e51d2b4f608");
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    View root = activity.getWindow().getDecorView();
    long settle = System.currentTimeMillis() + 3_000;
    Waits.until("the main screen to settle", () -> {
      startServices(activity.getApplication());
      return System.currentTimeMillis() > settle;
    });

    File dir = new File("target/screen");
    dir.mkdirs();
    File png = new File(dir, "main.png");
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (OutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    File txt = new File(dir, "main.txt");
    try (PrintWriter out = new PrintWriter(txt, "UTF-8")) {
      writeTexts(root, out);
    }
    System.out.println("app_user bodies received by the stand-in service: " + StandIn.service().getAppUsers());
    System.out.println("screen texts: " + txt.getAbsolutePath());
    System.out.println("screenshot: " + png.getAbsolutePath());
  }

  /** Does what Android does with the services the app started: creates and starts each. */
  private static void startServices(Application app) throws ClassNotFoundException {
    for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
      Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
      Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }
  }

  private static void writeTexts(View view, PrintWriter out) {
    if (!view.isShown()) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
      out.println(((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) writeTexts(group.getChildAt(i), out);
    }
  }
}
