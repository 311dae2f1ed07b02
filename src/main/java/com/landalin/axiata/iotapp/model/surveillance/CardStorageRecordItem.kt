/*
 * Holds one record entry read from JSON through Gson's serialized names, and lets it pass between
 * Android components as a Parcelable. writeToParcel and the CREATOR's createFromParcel must keep
 * the same layout: six strings, then the nullable preDownloaded flag. If one side changes its
 * order, every later field reads shifted values.
 */
package com.landalin.axiata.iotapp.model.surveillance

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CardStorageRecordItem(
    @SerializedName("recordId") val recordId: String?,
    @SerializedName("fileLength") val fileLength: String?,
    @SerializedName("channelID") val channelID: String?,
    @SerializedName("beginTime") val beginTime: String?,
    @SerializedName("endTime") val endTime: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("preDownloaded") var preDownloaded: Boolean?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(recordId)
        parcel.writeString(fileLength)
        parcel.writeString(channelID)
        parcel.writeString(beginTime)
        parcel.writeString(endTime)
        parcel.writeString(type)
        // A nullable Boolean is written as a presence int followed by a value int. Null writes 0,
        // false writes 1 then 0, and true writes 1 then 1, so the reader can restore null.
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

    companion object CREATOR : Parcelable.Creator<CardStorageRecordItem> {
        override fun createFromParcel(parcel: Parcel): CardStorageRecordItem {
            // Reads the fields in exactly the order they were written. The last argument reads the
            // presence int first and reads a second int only when the first is nonzero.
            return CardStorageRecordItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<CardStorageRecordItem?> {
            return arrayOfNulls(size)
        }
    }
}
