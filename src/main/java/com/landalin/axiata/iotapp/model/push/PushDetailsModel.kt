/*
 * Carries six string fields that Gson maps from upper-case JSON keys, and lets them pass between
 * Android components as a Parcelable. writeToParcel and Creator.createFromParcel must keep the
 * same field order, because the parcel stores no field names.
 */
package com.landalin.axiata.iotapp.model.push

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PushDetailsModel(
    @SerializedName("CATEGORY")
    val CATEGORY: String,
    @SerializedName("DEVICENAME")
    val DEVICENAME: String,
    @SerializedName("MSISDN")
    val MSISDN: String,
    @SerializedName("NOTIFICATION")
    val NOTIFICATION: String,
    @SerializedName("TOPIC")
    val TOPIC: String,
    @SerializedName("DATETIME")
    val DATETIME: String?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(CATEGORY)
        out.writeString(DEVICENAME)
        out.writeString(MSISDN)
        out.writeString(NOTIFICATION)
        out.writeString(TOPIC)
        out.writeString(DATETIME)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PushDetailsModel> = Creator()
    }

    class Creator : Parcelable.Creator<PushDetailsModel> {
        override fun createFromParcel(parcel: Parcel): PushDetailsModel {
            // Fields are read back in the order they were written. The !! on the first five throws
            // if any of them comes back null, while DATETIME may stay null.
            return PushDetailsModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
               )
        }

        override fun newArray(size: Int): Array<PushDetailsModel?> {
            return arrayOfNulls(size)
        }
    }
}
