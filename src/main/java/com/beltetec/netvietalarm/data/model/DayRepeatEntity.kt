/*
 * Describes one repeat-day option with a display name, a REPEAT_DAY type, a day-of-week number and
 * a checked flag, and makes it Parcelable. Fields are written and read in one fixed order.
 */
package com.beltetec.netvietalarm.data.model

import android.os.Parcel
import android.os.Parcelable
import com.beltetec.netvietalarm.app.Constants

data class DayRepeatEntity(
    var name: String,
    var type: Constants.REPEAT_DAY,
    var dayOfWeek: Int,
    var isChecked: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        enumValueOf(parcel.readString()!!),
        parcel.readInt(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(type.name)
        parcel.writeInt(dayOfWeek)
        parcel.writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DayRepeatEntity> {
        override fun createFromParcel(parcel: Parcel): DayRepeatEntity {
            return DayRepeatEntity(parcel)
        }

        override fun newArray(size: Int): Array<DayRepeatEntity?> {
            return arrayOfNulls(size)
        }
    }
}
