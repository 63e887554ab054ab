/*
 * Test helpers shared by the settings tests. Each lookup first advances the main looper so pending
 * UI work runs, then finds a TextView with exactly the given text by a depth-first walk from the
 * decor view, and climbs to the ancestor whose parent is a RecyclerView. Clicks go to that row,
 * summaries come from its android.R.id.summary view, and analytics events are matched against
 * messages logged under the Analytics tag.
 */
package tr.com.solranor.besvakit.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.time.Duration;
import org.robolectric.shadows.ShadowLog;
import tr.com.solranor.besvakit.model.analytics.CustomEvent;

/** Finds preference rows of a screen by their text, and analytics hits in the log. */
final class Rows {

  private Rows() { }

  static void idle() {
    // Advances the main looper's clock by 300 ms, running any delayed tasks that fall due in that
    // span.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
  }

  static View row(Activity activity, String text) {
    idle();
    View view = find(activity.getWindow().getDecorView(), text);
    if (view == null) throw new AssertionError("no row " + text);
    while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
    return view;
  }

  static String summary(Activity activity, String title) {
    return ((TextView) row(activity, title).findViewById(android.R.id.summary)).getText().toString();
  }

  static void click(Activity activity, String title) {
    row(activity, title).performClick();
    idle();
  }

  static boolean logged(CustomEvent event) {
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
      // Both the action= and label= parts of the event must appear in the same log message.
      if (item.msg.contains("action=" + event.googleAction()) && item.msg.contains("label=" + event.googleLabel())) return true;
    }
    return false;
  }

  static View find(View view, String text) {
    // Matches only exact text, and returns the first match in depth-first order or null if there
    // is none.
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }
}
