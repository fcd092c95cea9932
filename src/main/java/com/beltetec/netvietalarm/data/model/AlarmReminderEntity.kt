/*
 * Holds a reminder's sound settings and flattens them into an Android Parcel. writeToParcel and
 * the nested Creator must agree on field order: the id flag and value, ringtone, volume, vibrate,
 * and then isSystemRingtone as a plain int.
 */
package com.beltetec.netvietalarm.data.model

import android.os.Parcel
import android.os.Parcelable

data class AlarmReminderEntity(
    var id: Int? = 0,
    var ringtone: String,
    var volume: Int,
    var vibrate: Boolean,
    var isSystemRingtone: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable id is written as a presence flag followed by the value
        val id = id
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(ringtone)
        parcel.writeInt(volume)
        parcel.writeInt(if (vibrate) 1 else 0)
        parcel.writeInt(isSystemRingtone)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AlarmReminderEntity> {
        override fun createFromParcel(parcel: Parcel): AlarmReminderEntity {
            return AlarmReminderEntity(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AlarmReminderEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field that the framework requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AlarmReminderEntity> = Creator()
    }
}
