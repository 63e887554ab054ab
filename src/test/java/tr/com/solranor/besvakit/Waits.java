package tr.com.solranor.besvakit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import java.util.concurrent.Callable;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the main looper until a condition holds: the app's work hops between io threads and the main thread.
 * Opens the screen that an intent the app started names, as Android would.
 */
public final class Waits {

  private Waits() { }

  public static void until(String what, Callable<Boolean> condition) {
    long end = System.currentTimeMillis() + 10_000;
    try {
      while (true) {
        shadowOf(Looper.getMainLooper()).idle();
        if (Boolean.TRUE.equals(condition.call())) return;
        if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
        Thread.sleep(20);
      }
    } catch (AssertionError | RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  /** The activity of the started intent's component; a caller expecting another screen fails on the cast. */
  @SuppressWarnings("unchecked")
  public static <T extends Activity> ActivityController<T> opened(Intent started) {
    try {
      return Robolectric.buildActivity((Class<T>) Class.forName(started.getComponent().getClassName()), started);
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }
}
