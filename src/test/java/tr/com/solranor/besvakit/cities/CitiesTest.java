/*
 * Drives the city screens end to end under Robolectric against the local web service. It covers
 * searching and choosing a result in SearchCitiesActivity, and reordering, deleting, adding and
 * tapping in CitiesActivity. It then checks that MainActivity's pager shows the stored cities in
 * the list's order. Android's activity stack is played by hand: openCities clicks the button and
 * takes the started intent, and Waits.opened builds the activity that the intent names. returnTo
 * then restarts the caller, hands it the finished activity's result and resumes it. Work that hops
 * threads is awaited with Waits.until on what the screen shows.
 */
package tr.com.solranor.besvakit.cities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.ViewGroup;
import android.widget.TextView;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import tr.com.solranor.besvakit.R;
import tr.com.solranor.besvakit.StandIn;
import tr.com.solranor.besvakit.Waits;
import tr.com.solranor.besvakit.view.CitiesActivity;
import tr.com.solranor.besvakit.view.MainActivity;
import tr.com.solranor.besvakit.view.SearchCitiesActivity;

@RunWith(RobolectricTestRunner.class)
public class CitiesTest {

  @Before
  public void setUp() {
    // Starting the service here sets the base URL property before any activity is built.
    StandIn.service();
  }

  @Test
  public void searchingIstAndTappingIstanbulShowsItAsTheFirstPageWithItsTimes() throws Exception {
    // freshMain returns only after the pager holds three stored cities, so each test starts from
    // those three pages.
    ActivityController<MainActivity> main = freshMain();
    IntentForResult open = openCities(main, SearchCitiesActivity.class);
    ActivityController<SearchCitiesActivity> search = Waits.<SearchCitiesActivity>opened(open.intent).setup();
    RecyclerView results = search.get().findViewById(R.id.viewRecycler);
    TextView error = search.get().findViewById(R.id.viewTextError);

    // A query with no match must show title_no_city_found and leave the adapter empty.
    type(search, "zzzz");
    Waits.until("the no-city text", error::isShown);
    assertEquals(search.get().getString(R.string.title_no_city_found), error.getText().toString());
    assertEquals(0, results.getAdapter().getItemCount());

    type(search, "ist");
    Waits.until("the matching cities", () -> results.getChildCount() > 0);
    // With 0 trailing rows, rowTexts lists each row's first text. "ist" gives two rows, each
    // holding a full title: "Istanbul, Istanbul, Turkey" and "Karachi, Sindh, Pakistan".
    assertEquals("[Istanbul, Istanbul, Turkey, Karachi, Sindh, Pakistan]", rowTexts(results, 0).toString());
    assertFalse(error.isShown());
    // The search is also expected in the log under the Analytics tag, with the query as action and
    // search as category.
    assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.contains("action=ist, label=, category=search")));

    pick(search, "Istanbul, Istanbul, Turkey");
    // Picking finishes the search screen with a result, and returnTo hands that result to
    // MainActivity. Istanbul must then be the header and page 0 must be selected.
    returnTo(main, open, search);
    ViewPager pager = main.get().findViewById(R.id.viewPager);
    Waits.until("Istanbul as the first page", () -> "Istanbul".equals(header(main.get())) && pager.getCurrentItem() == 0);
    assertEquals("[Istanbul, Sydney, Sunnyvale]", pageTitles(main.get()).toString());
    // The first page's vertical pager holds rows as its first child. Each row has a
    // viewTextTimeValue, and six of them are expected.
    ViewGroup today = (ViewGroup) ((ViewPager) pager.getChildAt(0).findViewById(R.id.verticalViewPager)).getChildAt(0);
    List<String> times = new ArrayList<>();
    for (int i = 0; i < today.getChildCount(); i++) {
      times.add(((TextView) today.getChildAt(i).findViewById(R.id.viewTextTimeValue)).getText().toString());
    }
    // The \A delimiter reads the whole response body as one token. The six shown times joined with
    // ";" must appear in the data served for cityId=1.
    String served = new Scanner(new URL(StandIn.service().getBaseUrl() + "times/?cityId=1&lang=en").openStream()).useDelimiter("\\A").next();
    assertTrue(times + " in " + served, times.size() == 6 && served.contains(String.join(";", times)));
  }

  @Test
  public void typingOnWhileSearchesRunEndsQuietlyWithTheLastQuerysCities() throws Exception {
    // Exceptions thrown on other threads reach the default handler, which collects them here so
    // the test can require none. The previous handler is put back in finally.
    List<Throwable> uncaught = new CopyOnWriteArrayList<>();
    Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
    try {
      IntentForResult open = openCities(freshMain(), SearchCitiesActivity.class);
      ActivityController<SearchCitiesActivity> search = Waits.<SearchCitiesActivity>opened(open.intent).setup();
      RecyclerView results = search.get().findViewById(R.id.viewRecycler);
      // Twelve queries are typed with 0 to 3 ms between them (i % 4), so their searches overlap.
      // Only the last query, "syd", may decide the rows shown.
      String[] queries = {"san", "sant", "sara", "saraj", "sarajevo", "tok", "toky", "tokyo", "ist", "ista", "istan", "syd"};
      for (int i = 0; i < queries.length; i++) {
        type(search, queries[i]);
        Thread.sleep(i % 4);
      }
      Waits.until("the last query's cities", () -> results.getChildCount() > 0);
      assertEquals("[Sydney, Australia, Australia]", rowTexts(results, 0).toString());
      assertEquals("[]", uncaught.toString());

      // A query that is typed and then cleared must leave the adapter empty. The check runs after
      // 1.5 s and a drained main looper, so a late result for "tok" would show here.
      type(search, "tok");
      type(search, "");
      Thread.sleep(1500);
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals("an emptied query's list", 0, results.getAdapter().getItemCount());
    } finally {
      Thread.setDefaultUncaughtExceptionHandler(before);
    }
  }

  @Test
  public void reorderDeleteAddAndTapShowTheListsCitiesOnTheMainScreenAndKeepTheirOrder() {
    ActivityController<MainActivity> main = freshMain();
    IntentForResult open = openCities(main, SearchCitiesActivity.class);
    ActivityController<SearchCitiesActivity> search = Waits.<SearchCitiesActivity>opened(open.intent).setup();
    type(search, "ist");
    pick(search, "Istanbul, Istanbul, Turkey");
    returnTo(main, open, search);
    Waits.until("Istanbul shown", () -> "Istanbul".equals(header(main.get())));

    open = openCities(main, CitiesActivity.class);
    ActivityController<CitiesActivity> cities = Waits.<CitiesActivity>opened(open.intent).setup();
    RecyclerView list = cities.get().findViewById(R.id.viewRecycler);
    // The list shows the three stored cities and then an add row, hence four children and
    // rowsAfter 1.
    Waits.until("three cities and the add row", () -> list.getChildCount() == 4);
    assertEquals("[Istanbul, Sydney, Sunnyvale]", rowTexts(list, 1).toString());

    // The ItemTouchHelper is the list's first item decoration. Its callback is read by reflection
    // so that a drag can be played through canDropOver and onMove.
    ItemTouchHelper.Callback touch = ReflectionHelpers.getField(list.getItemDecorationAt(0), "mCallback");
    RecyclerView.ViewHolder dragged = list.findViewHolderForAdapterPosition(2);
    // The holder at position 2 (Sunnyvale) moves to 1 and then to 0, giving Sunnyvale, Istanbul,
    // Sydney. Swiping position 1 removes Istanbul, leaving Sunnyvale, Sydney.
    for (int to = 1; to >= 0; to--) {
      RecyclerView.ViewHolder target = list.findViewHolderForAdapterPosition(to);
      assertTrue(touch.canDropOver(list, dragged, target) && touch.onMove(list, dragged, target));
      shadowOf(Looper.getMainLooper()).idle();
    }
    touch.onSwiped(list.findViewHolderForAdapterPosition(1), ItemTouchHelper.END);
    Waits.until("the second row gone", () -> list.getChildCount() == 3);

    cities.get().findViewById(R.id.btnAddCity).performClick();
    IntentForResult add = shadowOf(cities.get()).getNextStartedActivityForResult();
    // The cities screen is paused and stopped before the search screen opens over it, as Android
    // does with a covered activity.
    cities.pause().stop();
    search = Waits.<SearchCitiesActivity>opened(add.intent).setup();
    type(search, "ank");
    pick(search, "Ankara, Ankara, Turkey");
    returnTo(cities, add, search);
    Waits.until("Ankara in the list", () -> list.getChildCount() == 4);
    List<String> order = rowTexts(list, 1);
    // The added city comes ahead of the two left by the drag and swipe, and this order must hold
    // on the main screen and after a restart.
    assertEquals("[Ankara, Sunnyvale, Sydney]", order.toString());

    // Tapping a row must finish CitiesActivity with a result.
    list.findViewHolderForAdapterPosition(order.indexOf("Ankara")).itemView.performClick();
    assertTrue(cities.get().isFinishing());
    // open still holds the request that started CitiesActivity, so main receives the tapped city
    // as that request's result.
    returnTo(main, open, cities.pause());
    ViewPager pager = main.get().findViewById(R.id.viewPager);
    // The pager must select the page at the same index the tapped city had in the list.
    Waits.until("the tapped city shown", () -> "Ankara".equals(header(main.get())) && pager.getCurrentItem() == order.indexOf("Ankara"));
    assertEquals(order, pageTitles(main.get()));

    // A newly built MainActivity must page the cities in the same order, so the order is read back
    // from storage.
    main.pause().stop().destroy();
    assertEquals(order, pageTitles(freshMain().get()));
  }

  /**
   * The stored cities are expected to number three when the test starts.
   */
  private static ActivityController<MainActivity> freshMain() {
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
    ViewPager pager = main.get().findViewById(R.id.viewPager);
    Waits.until("the stored cities paged", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
    return main;
  }

  /**
   * Clicks the cities button and checks which activity class the started intent names. It then
   * pauses and stops main, as Android does when main is covered. The returned IntentForResult is
   * what returnTo needs later.
   */
  public static IntentForResult openCities(ActivityController<MainActivity> main, Class<?> expected) {
    main.get().findViewById(R.id.btnViewCities).performClick();
    IntentForResult open = shadowOf(main.get()).getNextStartedActivityForResult();
    assertEquals(expected.getName(), open.intent.getComponent().getClassName());
    main.pause().stop();
    return open;
  }

  public static void type(ActivityController<SearchCitiesActivity> search, String text) {
    ((SearchView) search.get().findViewById(R.id.viewSearch)).setQuery(text, false);
  }

  public static void pick(ActivityController<SearchCitiesActivity> search, String title) {
    RecyclerView results = search.get().findViewById(R.id.viewRecycler);
    // Waits until the title is among the rows and taps that row, then waits for the search screen
    // to finish. Only pause is called here; returnTo does the stop and destroy.
    Waits.until(title + " listed", () -> rowTexts(results, 0).contains(title));
    results.findViewHolderForAdapterPosition(rowTexts(results, 0).indexOf(title)).itemView.performClick();
    Waits.until("search to return", search.get()::isFinishing);
    search.pause();
  }

  /** What Android does when the activity on top finishes with a result. */
  public static void returnTo(ActivityController<? extends Activity> caller, IntentForResult open, ActivityController<? extends Activity> finished) {
    // The caller is restarted before it receives the result and resumed after it.
    caller.restart();
    shadowOf(caller.get()).receiveResult(open.intent, shadowOf(finished.get()).getResultCode(), shadowOf(finished.get()).getResultIntent());
    caller.resume();
    finished.stop().destroy();
  }

  /**
   * Reads the first TextView text of rows at adapter positions 0 to childCount − rowsAfter − 1.
   * rowsAfter drops trailing rows such as the add row. Every one of those positions must have a
   * bound holder; otherwise findViewHolderForAdapterPosition gives null and the cast fails.
   */
  public static List<String> rowTexts(RecyclerView list, int rowsAfter) {
    List<String> texts = new ArrayList<>();
    for (int i = 0; i < list.getChildCount() - rowsAfter; i++) {
      texts.add(firstText((ViewGroup) list.findViewHolderForAdapterPosition(i).itemView));
    }
    return texts;
  }

  /**
   * Returns the first direct TextView child of the row, or null if it has none.
   */
  private static String firstText(ViewGroup row) {
    for (int i = 0; i < row.getChildCount(); i++) {
      if (row.getChildAt(i) instanceof TextView) return ((TextView) row.getChildAt(i)).getText().toString();
    }
    return null;
  }

  /**
   * The header text is the second child of the coordinator layout's first child.
   */
  public static String header(MainActivity activity) {
    ViewGroup content = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.viewCoordinatorLayout)).getChildAt(0);
    return ((TextView) content.getChildAt(1)).getText().toString();
  }

  /**
   * Titles come from the view model's page-title converter for each pager position, in the default
   * locale, not from the pager's views.
   */
  public static List<String> pageTitles(MainActivity activity) {
    List<String> titles = new ArrayList<>();
    ViewPager pager = activity.findViewById(R.id.viewPager);
    for (int i = 0; i < pager.getAdapter().getCount(); i++) {
      titles.add(activity.viewModel.getPageTitleConverter().convert(i, activity, Locale.getDefault()));
    }
    return titles;
  }
}
