/*
 * Describes a city row that ORMLite maps to the "cities" table and that can travel between Android
 * components in a Parcel. The database fills cityId when the row is inserted. The separate id
 * number alone decides equality and hash code, so two rows with different cityId but the same id
 * compare equal. writeToParcel and readParcel share one fixed field order and put a 1/0 presence
 * flag before each nullable field, and CREATOR rebuilds instances through the Parcel constructor.
 * Two factory methods return new, unsaved, fully filled sample cities.
 */
package tr.com.solranor.besvakit.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import tr.com.solranor.besvakit.common.AbstractEntity;

@DatabaseTable(tableName = "cities")
public class CityEntity extends AbstractEntity {
    /**
     * Column names for queries: ORMLite names a column after its field unless told otherwise, so
     * these strings match the fields id and byUserLocation.
     */
    public static final String ID = "id";
    public static final String COLUMN_BY_USER_LOCATION = "byUserLocation";
    /**
     * Shared placeholder with every field at its default (cityId null, id 0, strings null). Since
     * it is mutable and shared, a setter call on it is seen by every holder.
     */
    public static final CityEntity EMPTY = new CityEntity();
    /**
     * Android calls this to rebuild instances. createFromParcel delegates to the Parcel
     * constructor, which reads fields in the order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<CityEntity> CREATOR = new Parcelable.Creator<CityEntity>() {
        @Override
        public CityEntity[] newArray(int size) {
            return new CityEntity[size];
        }

        @Override
        public CityEntity createFromParcel(Parcel in) {
            return new CityEntity(in);
        }
    };
    /**
     * Surrogate key filled in by the database on insert and null on objects not yet stored. That
     * is why it is a boxed Long and why the parcel code sends a presence flag for it.
     */
    @DatabaseField(generatedId = true)
    private Long cityId;
    /**
     * City number kept apart from cityId; it is the only field that equals compares and the value
     * hashCode returns.
     */
    @DatabaseField
    private int id;
    @DatabaseField
    private String title;
    /**
     * Has no setter; only the factory methods below and readParcel assign it.
     */
    @DatabaseField
    private int timeDataVersion;
    @DatabaseField
    private boolean byUserLocation;
    @DatabaseField
    private String timeZoneId;
    @DatabaseField
    private String latitude;
    @DatabaseField
    private String longitude;
    @DatabaseField
    private int order;

    /**
     * Package-private no-argument constructor, which ORMLite needs to build objects for rows read
     * from the table.
     */
    CityEntity() {

    }

    CityEntity(final Parcel source) {
        this.readParcel(source);
    }

    public Long getCityId() {
        return this.cityId;
    }

    public void setCityId(final Long cityId) {
        this.cityId = cityId;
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

    public void setByUserLocation(final boolean byUserLocation) {
        this.byUserLocation = byUserLocation;
    }

    public boolean isByUserLocation() {
        return this.byUserLocation;
    }

    public int timeDataVersion() {
        return this.timeDataVersion;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public void setLatitude(final String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public void setLongitude(final String longitude) {
        this.longitude = longitude;
    }

    public String getTimeZoneId() {
        return this.timeZoneId;
    }

    public void setTimeZoneId(final String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public int getOrder() {
        return this.order;
    }

    public void setOrder(final int order) {
        this.order = order;
    }

    @Override
    public void readParcel(final Parcel source) {
        boolean hasCityId = source.readInt() == 1;
        if (hasCityId) {
            this.cityId = source.readLong();
        }
        this.id = source.readInt();
        boolean hasTitle = source.readInt() == 1;
        if (hasTitle) {
            this.title = source.readString();
        }
        boolean hasLatitude = source.readInt() == 1;
        if (hasLatitude) {
            this.latitude = source.readString();
        }
        boolean hasLongitude = source.readInt() == 1;
        if (hasLongitude) {
            this.longitude = source.readString();
        }
        boolean hasTimeZoneId = source.readInt() == 1;
        if (hasTimeZoneId) {
            this.timeZoneId = source.readString();
        }
        this.timeDataVersion = source.readInt();
        this.byUserLocation = source.readInt() == 1;
        this.order = source.readInt();

    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The flag lets a null cityId survive the round trip, since passing a null Long to
        // writeLong would unbox it and throw.
        boolean hasCityId = this.cityId != null;
        dest.writeInt(hasCityId ? 1 : 0);
        if (hasCityId) {
            dest.writeLong(this.cityId);
        }
        dest.writeInt(this.id);
        // TextUtils.isEmpty treats null and "" alike, so an empty title is sent as absent and
        // reads back as null. The same holds for the three strings below.
        boolean hasTitle = !TextUtils.isEmpty(this.title);
        dest.writeInt(hasTitle ? 1 : 0);
        if (hasTitle) {
            dest.writeString(this.title);
        }
        boolean hasLatitude = !TextUtils.isEmpty(this.latitude);
        dest.writeInt(hasLatitude ? 1 : 0);
        if (hasLatitude) {
            dest.writeString(this.latitude);
        }
        boolean hasLongitude = !TextUtils.isEmpty(this.longitude);
        dest.writeInt(hasLongitude ? 1 : 0);
        if (hasLongitude) {
            dest.writeString(this.longitude);
        }
        boolean hasTimeZoneId = !TextUtils.isEmpty(this.timeZoneId);
        dest.writeInt(hasTimeZoneId ? 1 : 0);
        if (hasTimeZoneId) {
            dest.writeString(this.timeZoneId);
        }

        // Primitive fields need no flag. byUserLocation is written as 1 or 0, and readParcel maps
        // only 1 back to true.
        dest.writeInt(this.timeDataVersion);
        dest.writeInt(this.byUserLocation ? 1 : 0);
        dest.writeInt(this.order);

    }

    @Override
    public String toString() {
        return "id: " + this.id + "\nname: " + this.title;
    }

    @Override
    public boolean equals(final Object obj) {

        if (obj == null) {
            return false;
        }
        if (obj instanceof CityEntity) {
            CityEntity city = (CityEntity) obj;


            return city.id == this.id;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.id;
    }

    /**
     * Returns a new unsaved city (cityId null) with id 1932, coordinates as decimal strings and
     * order set to the largest int value.
     */
    public static CityEntity newSydney() {
        CityEntity sydneyCity = new CityEntity();
        sydneyCity.setId(1932);
        sydneyCity.setTimeZoneId("Australia/Sydney");
        // Assigned directly because the class has no setter for this field.
        sydneyCity.timeDataVersion = 1;
        sydneyCity.setTitle("Sydney, Australia, Australia");
        sydneyCity.setLatitude("-33.8688197");
        sydneyCity.setLongitude("151.2092955");
        sydneyCity.setOrder(Integer.MAX_VALUE);
        sydneyCity.setByUserLocation(false);
        return sydneyCity;
    }

    /**
     * Same shape as newSydney, with id 86 and another time zone; each call builds a separate
     * object.
     */
    public static CityEntity newSunnyvale() {
        CityEntity sunnyvaleCity = new CityEntity();
        sunnyvaleCity.setId(86);
        sunnyvaleCity.setTimeZoneId("America/Los_Angeles");
        sunnyvaleCity.timeDataVersion = 1;
        sunnyvaleCity.setTitle("Sunnyvale, California, Usa");
        sunnyvaleCity.setLatitude("37.36883");
        sunnyvaleCity.setLongitude("-122.0363496");
        sunnyvaleCity.setOrder(Integer.MAX_VALUE);
        sunnyvaleCity.setByUserLocation(false);
        return sunnyvaleCity;
    }

}
