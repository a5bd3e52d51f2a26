/*
 * Models a stored payment card that Gson fills from JSON and that Android passes between
 * components as a Parcelable. Flag and month fields stay as the server's raw strings in private
 * properties, and public computed properties turn them into a Boolean or an Int on each read.
 * isExpired in turn builds on expirationMonth and expirationYear. writeToParcel and CREATOR move
 * all seventeen strings by position, so their order must match each other and the constructor.
 */
package com.obtenor.mpx.app.model.api.mpx

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

data class FOP(
    @SerializedName("FOPID") val fopId: String?,
    val addressSequenceNo: String?,
    val addressType: String?,
    val billingAddress: String?,
    val cardDescription: String?,
    val cardType: String?,
    @SerializedName("expirationMonth") private val _expirationMonth: String = "0",
    val expirationYear: String?,
    @SerializedName("isDefault") private val _isDefault: String = "N",
    @SerializedName("isDefaultMileagePlusWallet") private val _isDefaultMileagePlusWallet: String = "N",
    val maskedCardNumber: String?,
    val nameOnCard: String?,
    val phoneNumber: String?,
    val phoneSequenceNo: String?,
    val phoneType: String?,
    val remarks: String?,
    @SerializedName("RSAToken")
    val rsaToken: String? = null
) : Parcelable {
    /**
     * Matches case-insensitively, so "Y" or "y" gives true, and "N", "" or anything else gives
     * false; isDefaultMileagePlusWallet below follows the same rule.
     */
    val isDefault: Boolean
        get() = _isDefault.lowercase() == "y".lowercase()

    val isDefaultMileagePlusWallet: Boolean
        get() = _isDefaultMileagePlusWallet.lowercase() == "y".lowercase()

    val expirationMonth: Int
        get() = try {
            // A non-numeric value such as "" or "March" falls back to 1, so isExpired then tests
            // January of the given year.
            _expirationMonth.toInt()
        } catch (ex: Exception) {
            1
        }

    /**
     * "3/2025" parses to the first of March 2025 at midnight; the card stays valid through March
     * and counts as expired from the first of April. Any parse failure, e.g. a null year giving
     * "3/null", yields false.
     */
    val isExpired: Boolean
        get() = try {
            // A new formatter is built on each read because SimpleDateFormat is not thread-safe;
            // it is lenient by default, so a month of 13 rolls into January of the next year.
            val dateFormat = SimpleDateFormat("MM/yyyy")
            val date = dateFormat.parse("$expirationMonth/$expirationYear")
            Calendar.getInstance().apply { time = date; add(Calendar.MONTH, 1) }.time.before(Date())
        } catch (e: Exception) {
            false
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the private raw strings rather than the computed properties, so a parcel round trip
     * keeps the exact server values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fopId)
        dest.writeString(addressSequenceNo)
        dest.writeString(addressType)
        dest.writeString(billingAddress)
        dest.writeString(cardDescription)
        dest.writeString(cardType)
        dest.writeString(_expirationMonth)
        dest.writeString(expirationYear)
        dest.writeString(_isDefault)
        dest.writeString(_isDefaultMileagePlusWallet)
        dest.writeString(maskedCardNumber)
        dest.writeString(nameOnCard)
        dest.writeString(phoneNumber)
        dest.writeString(phoneSequenceNo)
        dest.writeString(phoneType)
        dest.writeString(remarks)
        dest.writeString(rsaToken)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FOP> = object : Parcelable.Creator<FOP> {
            // Reads in the same order as writeToParcel. The three !! reads line up with
            // _expirationMonth, _isDefault and _isDefaultMileagePlusWallet, the non-null
            // parameters, and throw NullPointerException if the parcel holds null at those
            // positions.
            override fun createFromParcel(parcel: Parcel) = FOP(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<FOP>(size)
        }
    }
}
