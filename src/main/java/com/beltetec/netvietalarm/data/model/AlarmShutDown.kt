/*
 * Holds an id, a timeRepeat value and a LEVEL_SHUTDOWN value, and flattens them into an Android
 * Parcel. The Creator reads the fields in the same order that writeToParcel writes them: the id
 * flag and value, then timeRepeat, then the level's name.
 */
package com.beltetec.netvietalarm.data.model

import android.os.Parcel
import android.os.Parcelable

import com.beltetec.netvietalarm.app.Constants

data class AlarmShutDown(
    var shutDownId: Int? = 0,
    var timeRepeat: Int = 0,
    var levelShutdown: Constants.LEVEL_SHUTDOWN = Constants.LEVEL_SHUTDOWN.EASY
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable id is written as a presence flag followed by the value
        val shutDownId = shutDownId
        if (shutDownId != null) {
            parcel.writeInt(1)
            parcel.writeInt(shutDownId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(timeRepeat)
        // The level is written by name, so on read valueOf throws IllegalArgumentException if that
        // name no longer matches a constant.
        parcel.writeString(levelShutdown.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AlarmShutDown> {
        override fun createFromParcel(parcel: Parcel): AlarmShutDown {
            return AlarmShutDown(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readInt(),
                Constants.LEVEL_SHUTDOWN.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<AlarmShutDown?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field that the framework requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AlarmShutDown> = Creator()
    }
}
