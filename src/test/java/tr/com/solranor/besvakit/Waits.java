package tr.com.solranor.besvakit;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.concurrent.Callable;

/** Runs the main looper until a condition holds: the app's work hops between io threads and the main thread. */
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
}
