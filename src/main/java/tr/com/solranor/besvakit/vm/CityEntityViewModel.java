/*
 * Wraps one CityEntity for data binding, exposing its title and a command that posts a
 * SelectedCityEvent for that city on the bus.
 */
package tr.com.solranor.besvakit.vm;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import org.fs.mvvm.common.BusManager;
import org.fs.mvvm.common.RelayCommandType;

import tr.com.solranor.besvakit.model.CityEntity;
import tr.com.solranor.besvakit.model.events.SelectedCityEvent;

public class CityEntityViewModel extends BaseObservable {
    /**
     * Sent as the position in SelectedCityEvent because this model carries no list index of its
     * own.
     */
    public static final int INVALID_POSITION_ID = -1;
    private CityEntity item;

    /**
     * The item is stored unchecked. A null item makes getTitle and the selection event operate on
     * null.
     */
    public CityEntityViewModel(CityEntity item) {
        this.item = item;
    }

    @Bindable
    public String getTitle() {
        // Reads the title from the entity on each call, so it reflects the entity's current value.
        return item.getTitle();
    }

    public final RelayCommandType selectCityCommand = new RelayCommandType(() -> // Delegate selection events to the bus
            BusManager.send(new SelectedCityEvent(item, INVALID_POSITION_ID)));

}
