/*
 * Describes a repeat option by name, EVENT_REPEAT value and active flag, and makes it Parcelable
 * through hand-written write and read methods.
 */
package com.beltetec.netvietalarm.data.model

import android.os.Parcel
import android.os.Parcelable

import com.beltetec.netvietalarm.app.Constants

data class RepeatEntity (
    val name: String,
    val repeatType: Constants.EVENT_REPEAT,
    var active: Boolean
): Parcelable {

    /**
     * Field order here must match createFromParcel; the enum is written by its name and the
     * Boolean as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(repeatType.name)
        parcel.writeInt(if (active) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RepeatEntity> {
        override fun createFromParcel(parcel: Parcel): RepeatEntity {
            // Reads fields in write order; valueOf throws if the stored name is not an
            // EVENT_REPEAT constant, and any nonzero int means active.
            return RepeatEntity(
                parcel.readString()!!,
                Constants.EVENT_REPEAT.valueOf(parcel.readString()!!),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RepeatEntity?> {
            return arrayOfNulls(size)
        }
    }
}
