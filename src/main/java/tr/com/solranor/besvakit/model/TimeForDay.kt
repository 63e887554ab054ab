/*
 * Parcelable set of times for one city and day, holding Date lists for the previous day, the day
 * itself and the next day. create copies the given lists, while readParcel and writeToParcel put a
 * presence-flag int before each field in the fixed order cityId, dayBeforeHours, dayHours,
 * dayAfterHours, dayKey. createTimeScope turns the times into back-to-back intervals, and
 * createFastTimeScope takes the span from the first to the fifth time of the day.
 */
package tr.com.solranor.besvakit.model

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

import tr.com.solranor.besvakit.common.AbstractEntity
import tr.com.solranor.besvakit.util.FastTimeScope
import tr.com.solranor.besvakit.util.TimeScope

class TimeForDay private constructor() : AbstractEntity() {

  companion object {

    /**
     * Positions within dayHours that createFastTimeScope uses as the start and end of its
     * interval.
     */
    private const val FAJR_INDEX = 0
    private const val MAGHRIB_INDEX = 4

    /**
     * Shared instance whose fields are all null.
     */
    val EMPTY: TimeForDay = TimeForDay()

    @JvmField
    val CREATOR: Parcelable.Creator<TimeForDay> = object : Parcelable.Creator<TimeForDay> {

      override fun createFromParcel(source: Parcel?) = TimeForDay().apply { readParcel(source) }

      override fun newArray(size: Int) = arrayOfNulls<TimeForDay>(size)
    }

    fun create(
        cityId: Int,
        dayBeforeHours: List<Date>?,
        dayHours: List<Date>?,
        dayAfterHours: List<Date>?,
        timeZoneId: String?,
        key: String?
    ): TimeForDay {

      return TimeForDay().apply {
        this.cityId = cityId
        this.dayKey = key
        this.timeZoneId = timeZoneId

        // Each non-null list is copied into a new ArrayList, so later changes to the caller's list
        // do not reach this entity.
        dayHours?.let {
          this.dayHours = ArrayList<Date>()
          this.dayHours?.addAll(it)
        }

        dayBeforeHours?.let {
          this.dayBeforeHours = ArrayList<Date>()
          this.dayBeforeHours?.addAll(it)
        }

        dayAfterHours?.let {
          this.dayAfterHours = ArrayList<Date>()
          this.dayAfterHours?.addAll(it)
        }
      }
    }
  }

  var cityId: Int? = null
  var dayHours: ArrayList<Date>? = null
  var dayAfterHours: ArrayList<Date>? = null
  var dayBeforeHours: ArrayList<Date>? = null
  var dayKey: String? = null
  var timeZoneId: String? = null

  override fun readParcel(input: Parcel?) {

    input?.let {
      // The value is read only when its flag is 1, which matches the flag that writeToParcel
      // writes before it.
      if (input.readInt() == 1) cityId = input.readInt()
    }

    input?.let {
      if (input.readInt() == 1) {
        dayBeforeHours = ArrayList<Date>()
        input.createLongArray()?.forEach {
          dayBeforeHours?.add(Date(it))
        }
      }
    }

    input?.let {
      if (input.readInt() == 1) {
        dayHours = ArrayList<Date>()
        input.createLongArray()?.forEach {
          dayHours?.add(Date(it))
        }
      }
    }

    input?.let {
      if (input.readInt() == 1) {
        dayAfterHours = ArrayList<Date>()
        input.createLongArray()?.forEach {
          dayAfterHours?.add(Date(it))
        }
      }
    }

    input?.let {
      if (input.readInt() == 1) dayKey = input.readString()
    }

  }

  override fun writeToParcel(dest: Parcel?, flags: Int) {

    val hasCityId = cityId != null
    dest?.writeInt(if (hasCityId) 1 else 0)
    if (hasCityId) dest?.let {

      // hasCityId already guarantees a non-null value here, so the 0 is never written.
      dest.writeInt(cityId ?: 0)
    }

    // An empty list writes flag 0 just like null does, so after a round trip it reads back as null
    // rather than empty.
    val hasDayBeforeHours = dayBeforeHours?.isNotEmpty() ?: false

    dest?.writeInt(if (hasDayBeforeHours) 1 else 0)
    if (hasDayBeforeHours) dest?.let {

      dayBeforeHours?.map { it.time }?.toLongArray()?.let {
        dest.writeLongArray(it)
      }

    }

    val hasDayHours = dayHours?.isNotEmpty() ?: false
    dest?.writeInt(if (hasDayHours) 1 else 0)
    if (hasDayHours) dest?.let {

      dayHours?.map { it.time }?.toLongArray()?.let {
        dest.writeLongArray(it)
      }
    }

    val hasDayAfterHours = dayAfterHours?.isNotEmpty() ?: false
    dest?.writeInt(if (hasDayAfterHours) 1 else 0)
    if (hasDayAfterHours) dest?.let {

      dayAfterHours?.map { it.time }?.toLongArray()?.let {
        dest.writeLongArray(it)
      }
    }

    val hasDayKey = dayKey != null
    dest?.writeInt(if (hasDayKey) 1 else 0)

    if (hasDayKey) dest?.writeString(dayKey)

  }

  /**
   * Builds size + 1 intervals: the first runs from dayBeforeHours at the last index of dayHours up
   * to dayHours[0], each next one from dayHours[i-1] to dayHours[i], and the last from the final
   * day time to dayAfterHours[0]. With 6 day times the result has 7 scopes. A null list falls back
   * to Date(), the current time, but a non-null list that is too short throws
   * IndexOutOfBoundsException.
   */
  fun createTimeScope(): MutableList<TimeScope>? {

    val size: Int = dayHours?.size ?: 0

    val list = mutableListOf<TimeScope>()
    for (index in 0 until size) {
      val dateAfter = dayHours?.get(index) ?: Date()

      val item = if (index != 0) TimeScope(dayHours?.get(index - 1) ?: Date(), dateAfter)
      else TimeScope(dayBeforeHours?.get(size - 1) ?: Date(), dateAfter)

      list.add(item)
    }

    val nextDayFajr = dayAfterHours?.get(0) ?: Date()
    val lastItem = TimeScope(dayHours?.get(size - 1) ?: Date(), nextDayFajr)
    list.add(lastItem)

    return list
  }

  /**
   * Interval from dayHours[0] to dayHours[4]; when dayHours is null, both ends become the current
   * time.
   */
  fun createFastTimeScope(): FastTimeScope {
    return FastTimeScope(
        dayHours?.get(FAJR_INDEX) ?: Date(),
        dayHours?.get(MAGHRIB_INDEX) ?: Date()
    )
  }

}
