/*
 * Holds one record entry, including a thumbnail URL and an encryption mode, mapped from JSON by
 * Gson and passed between Android components as a Parcelable. The parcel layout is seven strings,
 * then encryptMode and preDownloaded, each preceded by a presence int. writeToParcel and
 * createFromParcel must list the fields in the same order, or every later field reads shifted
 * values.
 */
package com.landalin.axiata.iotapp.model.surveillance

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CloudStorageRecordItem(
    @SerializedName("recordId") val recordId: String?,
    @SerializedName("deviceId") val deviceId: String?,
    @SerializedName("channelID") val channelID: String?,
    @SerializedName("beginTime") val beginTime: String?,
    @SerializedName("endTime") val endTime: String?,
    @SerializedName("size") val size: String?,
    @SerializedName("thumbUrl") val thumbUrl: String?,
    @SerializedName("encryptMode") val encryptMode: Int?,
    @SerializedName("preDownloaded") var preDownloaded: Boolean?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(recordId)
        parcel.writeString(deviceId)
        parcel.writeString(channelID)
        parcel.writeString(beginTime)
        parcel.writeString(endTime)
        parcel.writeString(size)
        parcel.writeString(thumbUrl)
        // A null encryptMode writes a single 0. A value such as 2 writes 1 then 2, so a stored
        // mode of 0 is still told apart from null.
        if (encryptMode != null) {
            parcel.writeInt(1)
            parcel.writeInt(encryptMode)
        } else {
            parcel.writeInt(0)
        }
        if (preDownloaded != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (preDownloaded == true) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CloudStorageRecordItem> {
        override fun createFromParcel(parcel: Parcel): CloudStorageRecordItem {
            // Each of the two conditional reads consumes one int when its field was null and two
            // ints otherwise, matching the writes in writeToParcel. preDownloaded is restored as
            // true for any nonzero value int.
            return CloudStorageRecordItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<CloudStorageRecordItem?> {
            return arrayOfNulls(size)
        }
    }
}
