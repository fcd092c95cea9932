/*
 * Bundles an alarm, its reminder and its shut-down setting into one Parcelable value so the three
 * travel together. Writing delegates to each part in turn, and reading rebuilds each part through
 * that part's own CREATOR.
 */
package com.beltetec.netvietalarm.data.model

import android.os.Parcel
import android.os.Parcelable

data class AllAlarmElement(
    var alarmEntity: AlarmEntity,
    var alarmReminder: AlarmReminderEntity,
    var alarmShutDown: AlarmShutDown
) : Parcelable {
    /**
     * Reads the parts in the same order writeToParcel writes them; changing the order on either
     * side misaligns every later part.
     */
    constructor(parcel: Parcel) : this(
        AlarmEntity.CREATOR.createFromParcel(parcel),
        AlarmReminderEntity.CREATOR.createFromParcel(parcel),
        AlarmShutDown.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        alarmEntity.writeToParcel(parcel, 0)
        alarmReminder.writeToParcel(parcel, 0)
        alarmShutDown.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AllAlarmElement> {
        override fun createFromParcel(parcel: Parcel): AllAlarmElement {
            return AllAlarmElement(parcel)
        }

        override fun newArray(size: Int): Array<AllAlarmElement?> {
            return arrayOfNulls(size)
        }
    }
}
