/*
 * Base for entities that are both data-binding observable and Parcelable. Subclasses implement
 * readParcel to restore their fields from a Parcel.
 */
package tr.com.solranor.besvakit.common;

import android.databinding.BaseObservable;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class AbstractEntity extends BaseObservable implements Parcelable {

    @Override
    public int describeContents() {

        return 0;
    }

    public abstract void readParcel( final Parcel parcel );
}
