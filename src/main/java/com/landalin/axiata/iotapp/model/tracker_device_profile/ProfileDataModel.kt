/*
 * Holds one tracker device's profile record, which Gson fills from JSON through the SerializedName
 * keys and which can be passed between Android components as a Parcelable. writeToParcel writes
 * the two nullable Ints, each as a presence flag followed by its value, and then the sixteen
 * strings in declaration order. CREATOR.createFromParcel reads them back in exactly that order, so
 * any field that is added, removed or reordered must be changed in both methods together.
 */
package com.landalin.axiata.iotapp.model.tracker_device_profile

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProfileDataModel(
    @SerializedName("ID")
    val ID: Int?,
    @SerializedName("USER_ID")
    val USER_ID: Int?,
    @SerializedName("IMEI")
    val IMEI: String?,
    @SerializedName("CAR_NAME")
    val CAR_NAME: String?,
    @SerializedName("ADD_DATE")
    val ADD_DATE: String?,
    @SerializedName("VEHICLENO")
    val VEHICLENO: String?,
    @SerializedName("CUSTOMER_NAME")
    val CUSTOMER_NAME: String?,
    @SerializedName("CELL_PHONE")
    val CELL_PHONE: String?,
    @SerializedName("MAX_SPEED")
    val MAX_SPEED: String?,
    @SerializedName("GEO_FENCE")
    val GEO_FENCE: String?,
    @SerializedName("SPEED_MONITOR")
    val SPEED_MONITOR: String?,
    @SerializedName("SMS_OPTION")
    val SMS_OPTION: String?,
    @SerializedName("EMAIL_OPTION")
    val EMAIL_OPTION: String?,
    @SerializedName("VTS_SIM")
    val VTS_SIM: String?,
    @SerializedName("MANUFACTURER")
    val MANUFACTURER: String?,
    @SerializedName("MODEL")
    val MODEL: String?,
    @SerializedName("COLOR")
    val COLOR: String?,
    @SerializedName("SPEED_LIMIT")
    val SPEED_LIMIT: String?,
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor, so no special content flags apply.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // Parcel has no nullable int write, so 0 marks null and 1 comes before the value; for
        // example, ID = 42 writes 1 then 42, while a null ID writes only 0.
        if (ID == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(ID)
        }

        if (USER_ID == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(USER_ID)
        }

        // writeString accepts null and readString returns it, so the string fields need no
        // presence flag.
        writeString(IMEI)
        writeString(CAR_NAME)
        writeString(ADD_DATE)
        writeString(VEHICLENO)
        writeString(CUSTOMER_NAME)
        writeString(CELL_PHONE)
        writeString(MAX_SPEED)
        writeString(GEO_FENCE)
        writeString(SPEED_MONITOR)
        writeString(SMS_OPTION)
        writeString(EMAIL_OPTION)
        writeString(VTS_SIM)
        writeString(MANUFACTURER)
        writeString(MODEL)
        writeString(COLOR)
        writeString(SPEED_LIMIT)

    }

    companion object CREATOR : Parcelable.Creator<ProfileDataModel> {
        override fun createFromParcel(parcel: Parcel): ProfileDataModel {
            return parcel.run {
                // Kotlin evaluates arguments left to right, so each read takes the next value in
                // write order, and the flag readInt must come before its value readInt.
                ProfileDataModel(
                    if (readInt() == 0) null else readInt(), //ID
                    if (readInt() == 0) null else readInt(), //USER_ID
                    readString(), //IMEI
                    readString(), //CAR_NAME
                    readString(), //ADD_DATE
                    readString(), //VEHICLENO
                    readString(), //CUSTOMER_NAME
                    readString(), //CELL_PHONE
                    readString(), //MAX_SPEED
                    readString(), //GEO_FENCE
                    readString(), //SPEED_MONITOR
                    readString(), //SMS_OPTION
                    readString(), //EMAIL_OPTION
                    readString(), //VTS_SIM
                    readString(), //MANUFACTURER
                    readString(), //MODEL
                    readString(), //COLOR
                    readString()  //SPEED_LIMIT
                )
            }
        }

        /**
         * Parcel uses this to build typed arrays, and every slot starts out null.
         */
        override fun newArray(size: Int): Array<ProfileDataModel?> {
            return arrayOfNulls(size)
        }
    }

}
