/*
 * Holds one geofence record that Gson fills from upper-case JSON keys and that can be passed
 * between Android components through a Parcel. writeToParcel writes the twelve fields as ints and
 * strings in constructor order, and Creator.createFromParcel reads them back in that same order to
 * rebuild the object, so the two lists must change together. CREATOR is the static field Android
 * looks up to recreate the object.
 */
package com.landalin.axiata.iotapp.model.geofence

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GeoFenceModel(
    @SerializedName("USER_ID")
    val USER_ID: Int,
    @SerializedName("G_TYPE_ID")
    val G_TYPE_ID: Int,
    @SerializedName("G_ID")
    val G_ID: Int,
    @SerializedName("IMEI")
    val IMEI: String,
    @SerializedName("G_NAME")
    val G_NAME: String,
    @SerializedName("G_AREA")
    val G_AREA: String,

    @SerializedName("COLOR")
    val COLOR: String,
    @SerializedName("SPEEDLIMIT")
    val SPEEDLIMIT: String,
    @SerializedName("CALENDERID")
    val CALENDERID: Int,
    @SerializedName("DESCRIPTION")
    val DESCRIPTION: String,
    @SerializedName("IS_DEVICE_ASSIGNED")
    var IS_DEVICE_ASSIGNED: Int,
    @SerializedName("DEVICE_ID")
    val DEVICE_ID: Int
) : Parcelable {

    /**
     * A Parcel stores no field names, so the reader depends only on this order: for example,
     * swapping G_NAME and G_AREA here would swap them when the object is read back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(USER_ID)
        out.writeInt(G_TYPE_ID)
        out.writeInt(G_ID)
        out.writeString(IMEI)
        out.writeString(G_NAME)
        out.writeString(G_AREA)
        out.writeString(COLOR)
        out.writeString(SPEEDLIMIT)
        out.writeInt(CALENDERID)
        out.writeString(DESCRIPTION)
        out.writeInt(IS_DEVICE_ASSIGNED)
        out.writeInt(DEVICE_ID)
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GeoFenceModel> {
        override fun createFromParcel(parcel: Parcel): GeoFenceModel {
            // readString can return null, and !! turns a missing string into a
            // NullPointerException instead of an object with a null non-nullable field.
            return GeoFenceModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * Android uses this to size arrays when unparcelling, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<GeoFenceModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GeoFenceModel> = Creator()
    }


    /**
     * for printing
     */
    override fun toString(): String {
        return "GeoFenceModel(USER_ID=$USER_ID, G_TYPE_ID=$G_TYPE_ID, G_ID=$G_ID, IMEI=$IMEI, G_NAME=$G_NAME, G_AREA=$G_AREA, COLOR=$COLOR, SPEEDLIMIT=$SPEEDLIMIT, CALENDERID=$CALENDERID, DESCRIPTION=$DESCRIPTION, IS_DEVICE_ASSIGNED=$IS_DEVICE_ASSIGNED, DEVICE_ID=$DEVICE_ID)"
    }


}
