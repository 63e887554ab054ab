/*
 * Parcelable record of a city moving from one list position to another, built only through create
 * or CREATOR because the constructor is private. writeToParcel and readParcel must keep the same
 * order: fromPosition, toPosition, a presence flag, then the city only when the flag is 1.
 */
package tr.com.solranor.besvakit.model

import android.os.Parcel
import android.os.Parcelable

import tr.com.solranor.besvakit.common.AbstractEntity

class PositionChangedEntity private constructor() : AbstractEntity() {
  var fromPosition: Int = 0
  var toPosition: Int = 0
  var city: CityEntity = CityEntity.EMPTY

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<PositionChangedEntity> {

      override fun createFromParcel(source: Parcel?) = PositionChangedEntity().apply {
        readParcel(source)
      }

      override fun newArray(size: Int) = arrayOfNulls<PositionChangedEntity>(size)
    }

    fun create(from: Int, to: Int, movedCity: CityEntity): PositionChangedEntity {
      return PositionChangedEntity().apply {
        fromPosition = from
        toPosition = to
        city = movedCity
      }
    }
  }

  override fun readParcel(input: Parcel?) {
    input?.run {
      fromPosition = readInt()
      toPosition = readInt()

      // With flag 0 the city keeps its default CityEntity.EMPTY, so an empty city round-trips
      // without being written at all.
      if (readInt() == 1) {
        city = readParcelable(CityEntity::class.java.classLoader)
      }
    }
  }

  override fun writeToParcel(dest: Parcel?, flags: Int) {
    dest?.run {
      writeInt(fromPosition)
      writeInt(toPosition)

      val hasCity = city != CityEntity.EMPTY
      writeInt(if (hasCity) 1 else 0)
      if (hasCity)
        writeParcelable(city, flags)
    }
  }

}
