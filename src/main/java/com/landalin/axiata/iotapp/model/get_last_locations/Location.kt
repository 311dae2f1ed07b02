/*
 * Holds one tracker position that Gson reads from uppercase JSON keys, and lets it pass between
 * Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must treat the
 * six fields in the same order and encoding, because a Parcel keeps no field names.
 */
package com.landalin.axiata.iotapp.model.get_last_locations

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Location(
    @SerializedName("LATITUDE")
    val LATITUDE: String,
    @SerializedName("LONGITUDE")
    val LONGITUDE: String,
    @SerializedName("LOCATION_TIME")
    val LOCATION_TIME: String,
    @SerializedName("IGNITION")
    val IGNITION: Boolean?,
    @SerializedName("MOTION")
    val MOTION: Boolean?,
    @SerializedName("SPEED")
    val SPEED: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(LATITUDE)
        parcel.writeString(LONGITUDE)
        parcel.writeString(LOCATION_TIME)
        // Nullable booleans: a presence flag (0 = null, 1 = present), then the value as 0/1
        if (IGNITION == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (IGNITION) 1 else 0)
        }
        if (MOTION == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (MOTION) 1 else 0)
        }
        parcel.writeString(SPEED)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Location> {
        /**
         * Reads the fields back in the order writeToParcel wrote them. The three position strings
         * are forced non-null with !!, so reading them as null throws, while SPEED may stay null.
         */
        override fun createFromParcel(parcel: Parcel): Location {
            return Location(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Location?> {
            return arrayOfNulls(size)
        }
    }
}
