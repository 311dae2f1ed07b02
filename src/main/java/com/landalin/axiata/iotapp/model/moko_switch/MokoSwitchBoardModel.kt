/*
 * Describes one switch board by name, category and topic, and lets it pass between Android
 * components as a Parcelable whose write and read orders must match.
 */
package com.landalin.axiata.iotapp.model.moko_switch

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MokoSwitchBoardModel(
    @SerializedName("boardName")
    val boardName: String?,
    @SerializedName("deviceCategory")
    val deviceCategory:String,
    @SerializedName("deviceTopic")
    val deviceTopic:String,
    @SerializedName("isLive")
    var isLive: Int
):Parcelable{

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MokoSwitchBoardModel> = Creator()
    }

    class Creator : Parcelable.Creator<MokoSwitchBoardModel> {
        override fun createFromParcel(`in`: Parcel): MokoSwitchBoardModel {
            // Reads fields in exactly the order writeToParcel wrote them; boardName may be null,
            // while the two other strings are asserted non-null.
            return MokoSwitchBoardModel(
                `in`.readString(),
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readInt())
        }

        override fun newArray(size: Int): Array<MokoSwitchBoardModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(boardName)
        out.writeString(deviceCategory)
        out.writeString(deviceTopic)
        out.writeInt(isLive)
    }

}
