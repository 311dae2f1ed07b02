/*
 * Carries the fields for updating one stored schedule, with Gson mapping each property to its JSON
 * key (deviceTopic goes out as "topic"), and lets the object pass between Android components as a
 * Parcelable. writeToParcel flattens the fields into a Parcel, and the nested Creator, reached
 * through the static CREATOR field, rebuilds an object by reading the fields back in the same
 * order.
 */
package com.landalin.axiata.iotapp.model.moko_switch

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ScheduleUpdateReq(
    @SerializedName("scheduleID")
    val scheduleID: Long,

    @SerializedName("topic")
    val deviceTopic: String,

    @SerializedName("publishTopic")
    val publishTopic: String,

    @SerializedName("message")
    var message: String,

    @SerializedName("hour")
    var hour: String,

    @SerializedName("minute")
    var minute: String,

    @SerializedName("repeated")
    var repeated: String,

    @SerializedName("weedDays")
    var weedDays: String,

    @SerializedName("scheduleName")
    var scheduleName: String?,

    @SerializedName("status")
    var status: Int
): Parcelable {
    /**
     * A Parcel stores no field names, so this write order must match the read order in
     * createFromParcel exactly, or values land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(scheduleID)
        parcel.writeString(deviceTopic)
        parcel.writeString(publishTopic)
        parcel.writeString(message)
        parcel.writeString(hour)
        parcel.writeString(minute)
        parcel.writeString(repeated)
        parcel.writeString(weedDays)
        parcel.writeString(scheduleName)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduleUpdateReq> = Creator()
    }

    class Creator : Parcelable.Creator<ScheduleUpdateReq> {
        override fun createFromParcel(parcel: Parcel): ScheduleUpdateReq {
            return ScheduleUpdateReq(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ScheduleUpdateReq?> {
            return arrayOfNulls(size)
        }
    }
}
