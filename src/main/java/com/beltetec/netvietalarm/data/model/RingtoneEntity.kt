/*
 * Holds one ringtone's name, path, on/off state, volume, vibrate flag and system-ringtone marker,
 * and can be passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order.
 */
package com.beltetec.netvietalarm.data.model

import android.os.Parcel
import android.os.Parcelable

data class RingtoneEntity(
    val name: String,
    val path: String,
    var active: Boolean,
    var volume: Int,
    var isVibrate: Boolean,
    var isSystemRingtone: Int = 1
) : Parcelable {

    /**
     * Prints only the name, so entities that differ in other fields print the same.
     */
    override fun toString(): String {
        return "R(name='$name')"
    }

    override fun describeContents(): Int = 0

    /**
     * Compares all six constructor fields, including the mutable ones, so changing active or
     * volume changes equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RingtoneEntity) return false
        return other.name == name && other.path == path &&
                other.active == active && other.volume == volume && other.isVibrate == isVibrate &&
                other.isSystemRingtone == isSystemRingtone
    }

    /**
     * Uses the same fields as equals, each multiplied in by 31, with booleans counted as 1 or 0.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + (if (active) 1 else 0)
        result = 31 * result + volume
        result = 31 * result + (if (isVibrate) 1 else 0)
        result = 31 * result + isSystemRingtone
        return result
    }

    /**
     * Writes two strings, then four ints, with booleans stored as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeString(name)
        parcel.writeString(path)
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeInt(volume)
        parcel.writeInt(if (isVibrate) 1 else 0)
        parcel.writeInt(isSystemRingtone)
    }

    companion object CREATOR : Parcelable.Creator<RingtoneEntity> {
        /**
         * Reads fields in the order writeToParcel wrote them, and any nonzero int becomes true. A
         * null string throws at the !! check.
         */
        override fun createFromParcel(parcel: Parcel): RingtoneEntity {
            return RingtoneEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RingtoneEntity?> {
            return arrayOfNulls(size)
        }
    }

}
