/*
 * Carries the hour strings for one city and date, plus lists for the day before and after and a
 * time zone id. It is a plain Parcelable with no database mapping. create fills every field in one
 * call. The Parcel constructor calls readParcel, which reads back what writeToParcel wrote in the
 * same order; each list and string sits behind a 1/0 flag, so null or empty values arrive as null.
 */
package tr.com.solranor.besvakit.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public class TimeForDayEntity implements Parcelable {
    /**
     * Shared instance with cityId 0 and all other fields null; a setter call on it is seen by
     * every holder.
     */
    public static final TimeForDayEntity EMPTY = new TimeForDayEntity();
    /**
     * Android calls this to rebuild instances; createFromParcel hands the Parcel to the private
     * readParcel through the constructor.
     */
    public static final Creator<TimeForDayEntity> CREATOR = new Creator<TimeForDayEntity>() {
        @Override
        public TimeForDayEntity createFromParcel(Parcel in) {
            return new TimeForDayEntity(in);
        }

        @Override
        public TimeForDayEntity[] newArray(int size) {
            return new TimeForDayEntity[size];
        }
    };
    private String timeZoneId;
    private String date;
    private int cityId;
    private List<String> yesterdayHours;
    private List<String> hours;
    private List<String> tomorrowHours;

    /**
     * Sets all six fields through the setters, which assign the given lists without copying them,
     * so later changes made by the caller show through. The yesterday and tomorrow lists may be
     * null, as their setters are marked Nullable.
     */
    public static TimeForDayEntity create(int cityId, List<String> yesterdayHours, List<String> todayHours, List<String> tomorrowHours, String timeZoneId, String date) {
        TimeForDayEntity timeForDayEntity = new TimeForDayEntity();
        timeForDayEntity.setCityId(cityId);
        timeForDayEntity.setDate(date);
        timeForDayEntity.setYesterdayHours(yesterdayHours);
        timeForDayEntity.setHours(todayHours);
        timeForDayEntity.setTomorrowHours(tomorrowHours);
        timeForDayEntity.setTimeZoneId(timeZoneId);
        return timeForDayEntity;
    }

    /**
     * Package-private, so code outside this package obtains instances through create.
     */
    TimeForDayEntity() {
        super();
    }

    TimeForDayEntity(Parcel source) {
        this.readParcel(source);
    }

    public int getCityId() {
        return this.cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public List<String> getYesterdayHours() {
        return this.yesterdayHours;
    }

    public List<String> getTomorrowHours() {
        return this.tomorrowHours;
    }

    public void setYesterdayHours(@Nullable final List<String> yesterdayHours) {
        this.yesterdayHours = yesterdayHours;
    }

    public void setTomorrowHours(@Nullable final List<String> tomorrowHours) {
        this.tomorrowHours = tomorrowHours;
    }

    public List<String> getHours() {
        return this.hours;
    }

    public void setHours(List<String> hours) {
        this.hours = hours;
    }

    public String getTimeZoneId() {
        return this.timeZoneId;
    }

    public void setTimeZoneId(final String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(final String date) {
        this.date = date;
    }

    /**
     * Private and called only from the Parcel constructor. The order is cityId, the yesterday,
     * today and tomorrow lists, timeZoneId, then date, matching writeToParcel exactly.
     */
    private void readParcel(Parcel source) {
        this.cityId = source.readInt();
        boolean hasYesterdayHours = source.readInt() == 1;
        if (hasYesterdayHours) {
            // readStringList fills a list that already exists, so an empty ArrayList is made
            // first; a 0 flag leaves the field null.
            this.yesterdayHours = new ArrayList<>();
            source.readStringList(this.yesterdayHours);
        }
        boolean hasHours = source.readInt() == 1;
        if (hasHours) {
            this.hours = new ArrayList<>();
            source.readStringList(this.hours);
        }
        boolean hasTomorrowHours = source.readInt() == 1;
        if (hasTomorrowHours) {
            this.tomorrowHours = new ArrayList<>();
            source.readStringList(this.tomorrowHours);
        }
        boolean hasTimeZoneId = source.readInt() == 1;
        if (hasTimeZoneId) {
            this.timeZoneId = source.readString();
        }
        boolean hasDate = source.readInt() == 1;
        if (hasDate) {
            this.date = source.readString();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cityId);
        // Null and empty lists both write flag 0 and come back as null, not as an empty list. Code
        // that loops over these lists after a round trip must check for null.
        boolean hasYesterdayHours = this.yesterdayHours != null && !this.yesterdayHours.isEmpty();
        dest.writeInt(hasYesterdayHours ? 1 : 0);
        if (hasYesterdayHours) {
            dest.writeStringList(this.yesterdayHours);
        }
        boolean hasHours = this.hours != null && !this.hours.isEmpty();
        dest.writeInt(hasHours ? 1 : 0);
        if (hasHours) {
            dest.writeStringList(this.hours);
        }
        boolean hasTomorrowHours = this.tomorrowHours != null && !this.tomorrowHours.isEmpty();
        dest.writeInt(hasTomorrowHours ? 1 : 0);
        if (hasTomorrowHours) {
            dest.writeStringList(this.tomorrowHours);
        }

        // TextUtils.isEmpty treats "" like null, so an empty time zone id or date also reads back
        // as null.
        boolean hasTimeZone = !TextUtils.isEmpty(this.timeZoneId);
        dest.writeInt(hasTimeZone ? 1 : 0);
        if (hasTimeZone) {
            dest.writeString(this.timeZoneId);
        }
        boolean hasDate = !TextUtils.isEmpty(this.date);
        dest.writeInt(hasDate ? 1 : 0);
        if (hasDate) {
            dest.writeString(this.date);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
