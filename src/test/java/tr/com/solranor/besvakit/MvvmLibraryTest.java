/*
 * Exercises two pieces of the org.fs.mvvm library as the app uses them. BusManager hands each
 * event the app posts to every consumer added with add, until the Disposable that add returned is
 * passed to remove. SearchCityAdapter follows its ObservableArrayList and turns each add and
 * remove into RecyclerView insert and remove notifications. Both tests run under Robolectric, so
 * Activity, permission grants and RecyclerView work without a device.
 */
package tr.com.solranor.besvakit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.databinding.ObservableArrayList;
import android.support.v7.widget.RecyclerView;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;
import org.fs.mvvm.common.BusManager;
import org.fs.mvvm.model.EventType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import tr.com.solranor.besvakit.model.CityEntity;
import tr.com.solranor.besvakit.model.events.PermissionEvent;
import tr.com.solranor.besvakit.util.ExtensionsKtKt;
import tr.com.solranor.besvakit.view.adapters.SearchCityAdapter;
import tr.com.solranor.besvakit.vm.CityEntityViewModel;

@RunWith(RobolectricTestRunner.class)
public class MvvmLibraryTest {

  @Test
  public void theBusDeliversTheAppsEventsToConsumersUntilTheyAreRemoved() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // With the permission granted, the call below is expected to post exactly one PermissionEvent
    // naming that permission to the bus.
    shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    List<EventType> received = new ArrayList<>();
    Disposable consumer = BusManager.add(received::add);

    ExtensionsKtKt.checkPermissionsAsync(activity, R.string.app_name, Manifest.permission.ACCESS_FINE_LOCATION);
    assertEquals(1, received.size());
    assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, ((PermissionEvent) received.get(0)).getPermission());

    // After the consumer is removed, the same call must no longer reach the list, so its size
    // stays at 1.
    BusManager.remove(consumer);
    ExtensionsKtKt.checkPermissionsAsync(activity, R.string.app_name, Manifest.permission.ACCESS_FINE_LOCATION);
    assertEquals(1, received.size());
  }

  @Test
  public void anAdapterFollowsItsList() {
    ObservableArrayList<CityEntityViewModel> list = new ObservableArrayList<>();
    SearchCityAdapter adapter = new SearchCityAdapter(list);
    List<String> changes = new ArrayList<>();
    // Each notification is recorded as its sign and start position. Adding at 0, adding at 1 and
    // then removing index 0 gives "[+0, +1, -0]".
    adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override public void onItemRangeInserted(int start, int count) { changes.add("+" + start); }
      @Override public void onItemRangeRemoved(int start, int count) { changes.add("-" + start); }
    });

    // Both view models wrap CityEntity.EMPTY. After remove(0) the second one added moves to index
    // 0, and the adapter must return it from itemAt(0).
    CityEntityViewModel sydney = new CityEntityViewModel(CityEntity.EMPTY);
    list.add(new CityEntityViewModel(CityEntity.EMPTY));
    list.add(sydney);
    list.remove(0);

    assertEquals("[+0, +1, -0]", changes.toString());
    assertEquals(1, adapter.getItemCount());
    assertEquals(sydney, adapter.itemAt(0));
  }
}
