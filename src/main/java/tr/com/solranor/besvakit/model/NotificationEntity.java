/*
 * Holds one notification settings row per city number, mapped by ORMLite to the "notifications"
 * table and sendable in a Parcel. Six base names, fajr through isha, each have a plain int field
 * and an OnTime partner, and there is one sound value. The class stores and copies these ints
 * without checking or interpreting them. The database assigns notificationId on insert.
 * writeToParcel and readParcel agree on one fixed order, and only the id carries a presence flag.
 */
package tr.com.solranor.besvakit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import tr.com.solranor.besvakit.common.AbstractEntity;

@DatabaseTable(tableName = "notifications")
public class NotificationEntity extends AbstractEntity {
    /**
     * Android uses this to rebuild instances; createFromParcel hands the Parcel to the
     * constructor, which calls readParcel.
     */
    public static final Parcelable.Creator<NotificationEntity> CREATOR = new Parcelable.Creator<NotificationEntity>() {
        @Override
        public NotificationEntity[] newArray(int size) {
            return new NotificationEntity[size];
        }

        @Override
        public NotificationEntity createFromParcel(Parcel in) {
            return new NotificationEntity(in);
        }
    };

    /**
     * Filled by the database on insert and null before that. It has no getter or setter here, so
     * only ORMLite or readParcel change it.
     */
    @DatabaseField(generatedId = true)
    private Long notificationId;

    /**
     * Plain int without a foreign-key setting, so ORMLite does not check that a matching city row
     * exists.
     */
    @DatabaseField
    private int cityId;

    /**
     * Each value and its OnTime partner are independent ints. No range is checked in this class,
     * so any int, including negatives, round-trips unchanged.
     */
    @DatabaseField
    private int fajr;
    @DatabaseField
    private int fajrOnTime;
    @DatabaseField
    private int sunrise;
    @DatabaseField
    private int sunriseOnTime;
    @DatabaseField
    private int dhuhr;
    @DatabaseField
    private int dhuhrOnTime;
    @DatabaseField
    private int asr;
    @DatabaseField
    private int asrOnTime;
    @DatabaseField
    private int magrib;
    @DatabaseField
    private int magribOnTime;
    @DatabaseField
    private int isha;
    @DatabaseField
    private int ishaOnTime;

    @DatabaseField
    private int sound;



    /**
     * Package-private no-argument constructor that ORMLite needs to create objects from table
     * rows.
     */
    NotificationEntity() {
    }

    NotificationEntity(Parcel source) {
        this.readParcel(source);
    }

    public int getCityId() {
        return this.cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getFajr() {
        return this.fajr;
    }

    public void setFajr(int fajr) {
        this.fajr = fajr;
    }

    public int getFajrOnTime() {
        return this.fajrOnTime;
    }

    public void setFajrOnTime(int fajrOnTime) {
        this.fajrOnTime = fajrOnTime;
    }

    public int getSunrise() {
        return this.sunrise;
    }

    public void setSunrise(int sunrise) {
        this.sunrise = sunrise;
    }

    public int getSunriseOnTime() {
        return this.sunriseOnTime;
    }

    public void setSunriseOnTime(int sunriseOnTime) {
        this.sunriseOnTime = sunriseOnTime;
    }

    public int getDhuhr() {
        return this.dhuhr;
    }

    public void setDhuhr(int dhuhr) {
        this.dhuhr = dhuhr;
    }

    public int getDhuhrOnTime() {
        return this.dhuhrOnTime;
    }

    public void setDhuhrOnTime(int dhuhrOnTime) {
        this.dhuhrOnTime = dhuhrOnTime;
    }

    public int getAsr() {
        return this.asr;
    }

    public void setAsr(int asr) {
        this.asr = asr;
    }

    public int getAsrOnTime() {
        return this.asrOnTime;
    }

    public void setAsrOnTime(int asrOnTime) {
        this.asrOnTime = asrOnTime;
    }

    public int getMagrib() {
        return this.magrib;
    }

    public void setMagrib(int magrib) {
        this.magrib = magrib;
    }

    public int getMagribOnTime() {
        return this.magribOnTime;
    }

    public void setMagribOnTime(int magribOnTime) {
        this.magribOnTime = magribOnTime;
    }

    public int getIsha() {
        return this.isha;
    }

    public void setIsha(int isha) {
        this.isha = isha;
    }

    public int getIshaOnTime() {
        return this.ishaOnTime;
    }

    public void setIshaOnTime(int ishaOnTime) {
        this.ishaOnTime = ishaOnTime;
    }

    public int getSound() {
        return this.sound;
    }

    public void setSound(int sound) {
        this.sound = sound;
    }


    @Override
    public void readParcel(Parcel source) {
        // A 0 flag leaves notificationId unchanged, which is null on an instance built from a
        // Parcel.
        boolean hasNotificationId = source.readInt() == 1;
        if (hasNotificationId) {
            this.notificationId = source.readLong();
        }
        this.cityId = source.readInt();
        this.fajr = source.readInt();
        this.fajrOnTime = source.readInt();
        this.sunrise = source.readInt();
        this.sunriseOnTime = source.readInt();
        this.dhuhr = source.readInt();
        this.dhuhrOnTime = source.readInt();
        this.asr = source.readInt();
        this.asrOnTime = source.readInt();
        this.magrib = source.readInt();
        this.magribOnTime = source.readInt();
        this.isha = source.readInt();
        this.ishaOnTime = source.readInt();
        this.sound = source.readInt();


    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag is written first so that a null id is never unboxed by writeLong, which would
        // throw a NullPointerException.
        boolean hasNotificationId = this.notificationId != null;
        dest.writeInt(hasNotificationId ? 1 : 0);
        if (hasNotificationId) {
            dest.writeLong(this.notificationId);
        }
        // Every remaining field is a primitive int and is written without a flag; any new field
        // must take the same position in readParcel.
        dest.writeInt(this.cityId);
        dest.writeInt(this.fajr);
        dest.writeInt(this.fajrOnTime);
        dest.writeInt(this.sunrise);
        dest.writeInt(this.sunriseOnTime);
        dest.writeInt(this.dhuhr);
        dest.writeInt(this.dhuhrOnTime);
        dest.writeInt(this.asr);
        dest.writeInt(this.asrOnTime);
        dest.writeInt(this.magrib);
        dest.writeInt(this.magribOnTime);
        dest.writeInt(this.isha);
        dest.writeInt(this.ishaOnTime);
        dest.writeInt(this.sound);
    }


}
