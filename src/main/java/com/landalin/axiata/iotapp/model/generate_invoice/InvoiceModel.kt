/*
 * Carries invoice data that Gson fills from JSON, and makes it Parcelable so Android can pass it
 * in an Intent or Bundle. Android writes it through writeToParcel and rebuilds it through CREATOR,
 * which calls the Parcel constructor. Both sides must handle the six strings in the same order.
 */
package com.landalin.axiata.iotapp.model.generate_invoice

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InvoiceModel(
        @SerializedName("amount")
    val amount: String,
        @SerializedName("currency")
    val currency: String,
        @SerializedName("invoiceId")
    val invoiceId: String,
        @SerializedName("paymentUrl")
    val paymentUrl: String,
        @SerializedName("productDescription")
    val productDescription: String,
        @SerializedName("redirectUrl")
    val redirectUrl: String
) : Parcelable {
    /**
     * Reads the six strings back in write order; `!!` throws NullPointerException if any of them
     * was null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    /**
     * The order here must match the constructor's reads, since Parcel values carry no keys.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amount)
        parcel.writeString(currency)
        parcel.writeString(invoiceId)
        parcel.writeString(paymentUrl)
        parcel.writeString(productDescription)
        parcel.writeString(redirectUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InvoiceModel> {
        override fun createFromParcel(parcel: Parcel): InvoiceModel {
            return InvoiceModel(parcel)
        }

        override fun newArray(size: Int): Array<InvoiceModel?> {
            return arrayOfNulls(size)
        }
    }
}
