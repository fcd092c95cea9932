/*
 * Holds one alarm's settings and flattens them into an Android Parcel for passing between
 * components. writeToParcel writes fields in a fixed order, and the nested Creator reads them back
 * in that same order, so a change to either side must be mirrored in the other.
 */
package com.beltetec.netvietalarm.data.model

import android.os.Parcel
import android.os.Parcelable

import com.beltetec.netvietalarm.app.Constants

data class AlarmEntity(
    var id: Int? = 0,
    var name: String,
    var reminderId: Int = 0,
    var shutdownId: Int = 0,
    var timeAlarm: String,
    var timeExactly: Int,
    var snoozeTime: Int,
    var repeat: List<Constants.REPEAT_DAY>,
    var typeShutdown: Constants.TYPE_SHUTDOWN,
    var isActive: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable id is written as a presence flag followed by the value
        val id = id
        // The local copy above lets this check smart-cast the mutable property, which a var
        // property on its own would not allow.
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(name)
        parcel.writeInt(reminderId)
        parcel.writeInt(shutdownId)
        parcel.writeString(timeAlarm)
        parcel.writeInt(timeExactly)
        parcel.writeInt(snoozeTime)
        // The count is written before the names so the reader knows how many follow; a two-day
        // list writes 2 and then two name strings, and an empty list writes only 0.
        parcel.writeInt(repeat.size)
        repeat.forEach { repeatDay ->
            parcel.writeString(repeatDay.name)
        }
        parcel.writeString(typeShutdown.name)
        parcel.writeInt(if (isActive) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AlarmEntity> {
        override fun createFromParcel(parcel: Parcel): AlarmEntity {
            // Arguments are evaluated left to right, so each read consumes the next value written;
            // reading a null string for the name or time throws through the !! operator.
            return AlarmEntity(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt().let { size ->
                    val repeats = ArrayList<Constants.REPEAT_DAY>(size)
                    for (i in 0 until size) {
                        // valueOf throws IllegalArgumentException for a name that matches no
                        // REPEAT_DAY constant.
                        repeats.add(Constants.REPEAT_DAY.valueOf(parcel.readString()!!))
                    }
                    repeats
                },
                Constants.TYPE_SHUTDOWN.valueOf(parcel.readString()!!),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AlarmEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field on the class, which is where the Android framework
         * looks for it when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AlarmEntity> = Creator()
    }
}
