/*
 * Stores a city's time table in the ORMLite "times" table. The city number goes in a column named
 * cityId, and the table itself is kept as one serialized map of strings. The same object can be
 * sent in a Parcel. writeToParcel and readParcel share one field order and mark optional values
 * with 1/0 flags, so null or empty strings and maps come back as null.
 */
package tr.com.solranor.besvakit.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.HashMap;

import tr.com.solranor.besvakit.common.AbstractEntity;

@DatabaseTable(tableName = "times")
public class TimeEntity extends AbstractEntity {
    /**
     * The column name differs from the Java field name id, so queries must use this constant and
     * not the string "id".
     */
    public static final String COLUMN_NAME_CITY_ID = "cityId";
    /**
     * Shared placeholder with default fields; a setter call on it is seen by every holder.
     */
    public static final TimeEntity EMPTY = new TimeEntity();
    public static final Parcelable.Creator<TimeEntity> CREATOR = new Parcelable.Creator<TimeEntity>() {
        @Override
        public TimeEntity[] newArray(int size) {
            return new TimeEntity[size];
        }

        @Override
        public TimeEntity createFromParcel(Parcel in) {
            return new TimeEntity(in);
        }
    };
    @DatabaseField(generatedId = true)
    private Long timeId;
    @DatabaseField(columnName = COLUMN_NAME_CITY_ID)
    private int id;
    @DatabaseField
    private String title;
    @DatabaseField
    private String timeZoneId;
    @DatabaseField
    private int timeDataVersion;
    /**
     * ORMLite stores the whole map as a single serialized value, so queries cannot filter on
     * individual entries. The field keeps the HashMap type because the stored type must be
     * Serializable.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private HashMap<String, String> times;

    TimeEntity() {

    }

    TimeEntity(final Parcel source) {
        this.readParcel(source);
    }

    public Long getTimeId() {
        return this.timeId;
    }

    public void setTimeId(final Long timeId) {
        this.timeId = timeId;
    }

    public int getId() {
        return this.id;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public String getTimeZoneId() {
        return this.timeZoneId;
    }

    /**
     * Read-only accessor; within this class only readParcel assigns the version.
     */
    public int timeDataVersion() {
        return this.timeDataVersion;
    }

    public void setTimeZoneId(final String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public HashMap<String, String> getTimes() {
        return this.times;
    }

    public void setTimes(final HashMap<String, String> times) {
        this.times = times;
    }

    @Override
    public void readParcel(final Parcel source) {
        boolean hasTimeId = source.readInt() == 1;
        if (hasTimeId) {
            this.timeId = source.readLong();
        }
        this.id = source.readInt();
        boolean hasTitle = source.readInt() == 1;
        if (hasTitle) {
            this.title = source.readString();
        }
        boolean hasTimeZoneId = source.readInt() == 1;
        if (hasTimeZoneId) {
            this.timeZoneId = source.readString();
        }
        this.timeDataVersion = source.readInt();
        boolean hasTimes = source.readInt() == 1;
        if (hasTimes) {
            // A fresh map is created for readMap to fill. When the flag is 0, times stays null, so
            // an empty map that was sent comes back as null rather than empty.
            this.times = new HashMap<>();
            source.readMap(this.times, ClassLoader.getSystemClassLoader());
        }
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        boolean hasTimeId = this.timeId != null;
        dest.writeInt(hasTimeId ? 1 : 0);
        if (hasTimeId) {
            dest.writeLong(this.timeId);
        }
        dest.writeInt(this.id);
        boolean hasTitle = !TextUtils.isEmpty(this.title);
        dest.writeInt(hasTitle ? 1 : 0);
        if (hasTitle) {
            dest.writeString(this.title);
        }
        boolean hasTimeZoneId = !TextUtils.isEmpty(this.timeZoneId);
        dest.writeInt(hasTimeZoneId ? 1 : 0);
        if (hasTimeZoneId) {
            dest.writeString(this.timeZoneId);
        }
        dest.writeInt(this.timeDataVersion);
        // Null and empty maps are both sent as absent, so readParcel never builds an empty map.
        boolean hasTimes = this.times != null && !this.times.isEmpty();
        dest.writeInt(hasTimes ? 1 : 0);
        if (hasTimes) {
            dest.writeMap(this.times);
        }
    }
}
