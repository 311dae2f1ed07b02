/*
 * Represents a user device that Gson fills from upper-case JSON keys and that Android can pass
 * between components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, because a Parcel is read back in sequence with no field names. CREATOR
 * is what Android uses to rebuild instances.
 */
package com.landalin.axiata.iotapp.model.user_devices

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * STATE, STATUS, AUTO_RENEWAL and SELECTED are var so they can be changed in place, and the
 * defaults let Kotlin callers leave out the optional trailing fields.
 */
data class Device (
        @SerializedName("TOPIC") val TOPIC: String,
        @SerializedName("DEVICE_NAME") val DEVICE_NAME: String,
        @SerializedName("TYPE") val TYPE: String,
        @SerializedName("CATEGORY") val CATEGORY: String,
        @SerializedName("STATE") var STATE: Int,
        @SerializedName("STATUS") var STATUS: Int,
        @SerializedName("ID") val ID: Int,
        @SerializedName("OFFER_ID") val OFFER_ID: String?="",
        @SerializedName("EXPIRY_DATE") val EXPIRY_DATE: String?="",
        @SerializedName("AUTO_RENEWAL") var AUTO_RENEWAL: Int?=0,
        @SerializedName("PRICE") val PRICE: String?="",
        @SerializedName("LIVE") val LIVE: Int = 0,
        @SerializedName("OTHER") val OTHER: String? = "",
        @SerializedName("SELECTED") var SELECTED: Int = 0
): Parcelable {
        // SELECTED is not parcelled and falls back to its default
        constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()
        )

        /**
         * The first four fields have non-null types, which is what lets the Parcel constructor
         * apply !! to their readString results.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(TOPIC)
                out.writeString(DEVICE_NAME)
                out.writeString(TYPE)
                out.writeString(CATEGORY)
                out.writeInt(STATE)
                out.writeInt(STATUS)
                out.writeInt(ID)
                out.writeString(OFFER_ID)
                out.writeString(EXPIRY_DATE)
                // presence flag, followed by the value when present
                val autoRenewal = if (AUTO_RENEWAL == null) 0 else {
                        out.writeInt(1)
                        AUTO_RENEWAL!!

                }
            // When AUTO_RENEWAL is null, this writes only the 0 flag. Otherwise it writes the
            // value after the 1 flag, so AUTO_RENEWAL = 0 gives 1, 0, which the reader restores as
            // 0 rather than null.
            out.writeInt(autoRenewal)
                out.writeString(PRICE)
                out.writeInt(LIVE)
                out.writeString(OTHER)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<Device> {
                override fun createFromParcel(parcel: Parcel): Device {
                        return Device(parcel)
                }

                override fun newArray(size: Int): Array<Device?> {
                        return arrayOfNulls(size)
                }
        }
}
