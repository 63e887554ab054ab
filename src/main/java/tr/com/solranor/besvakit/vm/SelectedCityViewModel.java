/*
 * Binding model for the currently selected city, extending AbstractEntity so it can be written to
 * and restored from a Parcel. Instances are built through newSelectedCityViewModel, which sets the
 * city (with a change notification) and a Day. Two converters turn the city into display text: one
 * shows the first comma-separated part of the title, and the other shows the current time in the
 * city's time zone followed by the day's prayer-time name. selectCityCommand posts the city and
 * selectedPosition to the bus. Only the city survives parcelling.
 */
package tr.com.solranor.besvakit.vm;

import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import org.fs.mvvm.common.BusManager;
import org.fs.mvvm.common.RelayCommandType;
import org.fs.mvvm.model.ConverterType;

import tr.com.solranor.besvakit.BR;
import tr.com.solranor.besvakit.common.AbstractEntity;
import tr.com.solranor.besvakit.model.CityEntity;
import tr.com.solranor.besvakit.model.events.SelectedCityEvent;
import tr.com.solranor.besvakit.util.Day;

public class SelectedCityViewModel extends AbstractEntity {

    /**
     * The title is split on this character and only the first part is shown, so a title like
     * "Ankara, Turkey" displays as "Ankara".
     */
    private static final String KEY_DELIMITER = ",";
    private int backgroundColor;

    /**
     * Shared instance created through the no-argument constructor, so its city and day are null.
     */
    public static SelectedCityViewModel EMPTY = new SelectedCityViewModel();
    private CityEntity city;
    private Day day;
    private int selectedPosition;

    // Converters - One way bindings for cities/times
    public final ConverterType<CityEntity, Spanned> cityConverter = (entity, context, currentLocale) -> {
            // A null entity yields "". Splitting "" gives one empty element, so the result is an
            // empty span.
            String value = entity != null ? entity.getTitle() : "";
            String[] split = value.split(KEY_DELIMITER);
            CharSequence s =  split.length > 0 ? split[0] : "";
            return new SpannableString(s);
    };
    public final ConverterType<CityEntity, Spanned> timeConverter = (entity, context, currentLocale) -> {
            // The entity must be non-null here. A null or empty zone id falls back to the device
            // default zone, while an unrecognised id makes TimeZone.getTimeZone return GMT.
            String value = entity.getTimeZoneId();
            TimeZone tz = TextUtils.isEmpty(value) ? TimeZone.getDefault() : TimeZone.getTimeZone(value);
            Calendar calendar = Calendar.getInstance(tz);
            // A 12-hour clock with a locale-specific marker, for example 14:05 gives "2:05 PM" in
            // an English locale. A new formatter is built per call.
            SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a", currentLocale);
            timeFormat.setTimeZone(tz);

            String s = timeFormat.format(calendar.getTime());
            // Without a Day the whole text is empty even though the time was formatted. Otherwise
            // it reads, for example, "2:05 PM-" followed by the prayer-time name.
            String message = day != null ? String.format("%s-%s",s ,day.dayPrayerTimeName(context)) : "";
            return new SpannableString(message);
    };

    SelectedCityViewModel(){
        // Use 'newSelectedCityViewModel' method for instance creation.
    }

    /**
     * setCity fires a BR.city notification, while setDay sets the field silently.
     */
    public static SelectedCityViewModel newSelectedCityViewModel(CityEntity cityEntity, Day day) {
        SelectedCityViewModel result = new SelectedCityViewModel();
        result.setCity(cityEntity);
        result.setDay(day);
        return result;
    }

    @Bindable
    public boolean isSelected() {
        // Requires a non-null city, which rules out EMPTY.
        return city.isByUserLocation();
    }

    @Bindable
    public CityEntity getCity() {
        return city;
    }

    @Bindable
    public void setCity(CityEntity city) {
        // Compares by reference, so an equal but distinct CityEntity still replaces the field and
        // notifies.
        if (city != this.city) {
            this.city = city;
            notifyPropertyChanged(BR.city);
        }
    }

    private void setDay(Day day) {
        // No notification is sent. The day is picked up the next time timeConverter runs.
        this.day = day;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Not observable. The value is read only when selectCityCommand executes, and it defaults
        // to 0.
        this.selectedPosition = selectedPosition;
    }


    @Bindable
    public int getBackgroundColor() {
        return backgroundColor;
    }

    @Bindable
    public void setBackgroundColor(int backgroundColor) {
        // Notifies only on an actual change, which avoids redundant rebinds.
        if (this.backgroundColor != backgroundColor) {
            this.backgroundColor = backgroundColor;
            notifyPropertyChanged(BR.backgroundColor);
        }
    }

    public final RelayCommandType selectCityCommand = new RelayCommandType(() -> // Delegate selection events to the bus
            BusManager.send(new SelectedCityEvent(city, selectedPosition)));


    // Down-below code - related with Parcelable for restoring data

    SelectedCityViewModel(Parcel in) {
        // Restores only the city. The day, position and background colour keep their defaults.
        readParcel(in);
    }

    @Override
    public void readParcel(Parcel in) {
        // The leading int is a presence flag written by writeToParcel: 1 means a CityEntity
        // follows. Any other value leaves city null.
        boolean hasCity = in.readInt() == 1;
        if (hasCity) {
            city = in.readParcelable(CityEntity.class.getClassLoader());
        }

    }

    public static final Parcelable.Creator<SelectedCityViewModel> CREATOR = new Parcelable.Creator<SelectedCityViewModel>() {
        @Override
        public SelectedCityViewModel createFromParcel(Parcel in) {
            return new SelectedCityViewModel(in);
        }

        @Override
        public SelectedCityViewModel[] newArray(int size) {
            return new SelectedCityViewModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the same flag-then-city layout that readParcel expects. The two must stay in the
        // same order.
        boolean hasCity = city != null;
        dest.writeInt(hasCity ? 1 : 0);
        if (hasCity) {
            dest.writeParcelable(city, flags);
        }
    }
}
