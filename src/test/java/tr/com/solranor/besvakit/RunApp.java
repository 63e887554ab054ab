package tr.com.solranor.besvakit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import tr.com.solranor.besvakit.view.MainActivity;

/**
 * The start command (README, "Start the app"), not part of the test run: Robolectric is the device.
 * Starts the stand-in web service on a free local port, points the app at it, lets Robolectric create
 * the manifest's Application and launch the launcher activity, waits until it settles, then writes
 * what the screen shows to target/screen/ (main.png and main.txt) and prints where they are.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

  @Test
  public void start() throws Exception {
    System.out.println("stand-in web service at " + StandIn.service().getBaseUrl());
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    View root = activity.getWindow().getDecorView();
    long settle = System.currentTimeMillis() + 3_000;
    Waits.until("the main screen to settle", () -> System.currentTimeMillis() > settle);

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
    System.out.println("screen texts: " + txt.getAbsolutePath());
    System.out.println("screenshot: " + png.getAbsolutePath());
  }

  private static void writeTexts(View view, PrintWriter out) {
    if (!view.isShown()) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      out.println(((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) writeTexts(group.getChildAt(i), out);
    }
  }
}
