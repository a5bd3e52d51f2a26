/*
 * Holds the result of a totals calculation, filled by Gson from the JSON keys named in the
 * SerializedName annotations, and lets it travel between Android components as a Parcel.
 * writeToParcel writes the fields in one fixed order, and CREATOR.createFromParcel reads them back
 * in that same order, so any field added, removed or reordered must be changed in both places.
 * Each nullable number, list or nested object is preceded by an int presence flag: 0 means null
 * and nothing follows, 1 means the value follows. Strings carry no flag because the Parcel string
 * calls encode null themselves.
 */
package com.obtenor.mpx.app.model.api.hms

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The Int or Double type of each total decides whether it is written with writeInt or writeDouble,
 * and the reader must use the matching call. The exception field has no SerializedName, so Gson
 * matches it by its field name.
 */
data class CalculateTotalsResponse(
    @SerializedName("Cart") val cart: String?,
    @SerializedName("InErrorState") val inErrorState: Boolean?,
    @SerializedName("TotalPrice") val totalPrice: Int?,
    @SerializedName("TotalTax") val totalTax: Double?,
    @SerializedName("TaxBreakDowns") val taxBreakDowns: List<TaxBreakDown>?,
    @SerializedName("AmountDueTotal") val amountDueTotal: Double?,
    @SerializedName("AutoServiceChargeTotal") val autoServiceChargeTotal: Double?,
    @SerializedName("AutoServiceCharge") val autoServiceCharge: AutoServiceCharge?,

    @SerializedName("ChangeDueTotal") val changeDueTotal: Int?,
    @SerializedName("DiscountTotal") val discountTotal: Int?,
    @SerializedName("OtherTotal") val otherTotal: Int?,
    @SerializedName("PaymentTotal") val paymentTotal: Int?,
    @SerializedName("ServiceChargeTotal") val serviceChargeTotal: Int?,
    @SerializedName("Subtotal") val subtotal: Double?,
    @SerializedName("SessionID") val sessionID: String?,
    @SerializedName("ActivityID") val activityID: String?,
    @SerializedName("ClientID") val clientID: String?,

    @SerializedName("DeviceID") val deviceID: String?,
    @SerializedName("Status") val status: String?,
    @SerializedName("Label") val label: String?,
    @SerializedName("Context") val context: ErrorContext?,
    @SerializedName("Error") val error: HMSError?,
    val exception: ATLException?
) : Parcelable {

    /**
     * Example of the layout: if totalPrice is null and totalTax is 7.5, the parcel gets the int 0
     * for totalPrice, then the int 1 and the double 7.5 for totalTax.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cart)
        if (inErrorState == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A present Boolean is stored as a second int, 1 or 0. So false is written as the pair
            // 1, 0, which stays distinct from null, written as a single 0.
            out.writeInt(if (inErrorState) 1 else 0)
        }

        if (totalPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(totalPrice)
        }

        if (totalTax == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(totalTax)
        }

        if (taxBreakDowns == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count goes before the elements so the reader knows how many TaxBreakDown records
            // to read. An empty list writes 1 then 0 and no elements, so it reads back as an empty
            // list rather than null.
            out.writeInt(taxBreakDowns.size)
            for (tbd in taxBreakDowns) {
                tbd.writeToParcel(out, flags)
            }
        }

        if (amountDueTotal == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(amountDueTotal)
        }

        if (autoServiceChargeTotal == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(autoServiceChargeTotal)
        }

        if (autoServiceCharge == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The reader rebuilds this value through parcelableCreator rather than a hand-written
            // CREATOR. The layout this call writes has to be what that creator reads.
            autoServiceCharge.writeToParcel(out, flags)
        }

        if (changeDueTotal == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(changeDueTotal)
        }

        if (discountTotal == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(discountTotal)
        }

        if (otherTotal == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(otherTotal)
        }

        if (paymentTotal == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(paymentTotal)
        }

        if (serviceChargeTotal == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(serviceChargeTotal)
        }

        if (subtotal == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(subtotal)
        }

        // writeString accepts null and readString returns it, so these six strings need no
        // presence flag.
        out.writeString(sessionID)
        out.writeString(activityID)
        out.writeString(clientID)
        out.writeString(deviceID)
        out.writeString(status)
        out.writeString(label)

        // Each nested object writes its own fields inline after the flag, so it uses up a variable
        // amount of the parcel.
        if (context == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            context!!.writeToParcel(out, flags)
        }

        if (error == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            error!!.writeToParcel(out, flags)
        }

        if (exception == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            exception!!.writeToParcel(out, flags)
        }
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a plain static field, which is how Android's Parcelable
         * machinery finds it by name.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<CalculateTotalsResponse> {
            // Reads must happen in exactly the write order. Reading one value too many or too few
            // shifts every value after it and gives wrong data or a read failure.
            override fun createFromParcel(parcel: Parcel): CalculateTotalsResponse {
                val cart = parcel.readString()
                var tmpInErrorState: Boolean? = null
                // A flag of 0 gives null. Otherwise the next int is read, and any nonzero value
                // becomes true.
                tmpInErrorState = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
                var tmpTotalPrice: Int? = null
                tmpTotalPrice = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                var tmpTotalTax: Double? = null
                tmpTotalTax = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                }
                var taxBreakDowns: MutableList<TaxBreakDown>? = null
                if (parcel.readInt() == 0) {
                    taxBreakDowns = null
                } else {
                    // The loop runs from 0 until size, so a size of 0 gives an empty list with no
                    // records read.
                    val size = parcel.readInt()
                    taxBreakDowns = ArrayList<TaxBreakDown>(size)
                    for (i in 0 until size) {
                        taxBreakDowns!!.add(TaxBreakDown.CREATOR.createFromParcel(parcel))
                    }
                }
                var tmpAmountDueTotal: Double? = null
                tmpAmountDueTotal = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                }
                var tmpAutoServiceChargeTotal: Double? = null
                tmpAutoServiceChargeTotal = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                }
                var tmpAutoServiceCharge: AutoServiceCharge? = null
                tmpAutoServiceCharge = if (parcel.readInt() == 0) {
                    null
                } else {
                    // AutoServiceCharge is read through the kotlinx.parcelize creator for that
                    // type, not through a CREATOR field.
                    kotlinx.parcelize.parcelableCreator<AutoServiceCharge>().createFromParcel(parcel)
                }
                var tmpChangeDueTotal: Int? = null
                tmpChangeDueTotal = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                var tmpDiscountTotal: Int? = null
                tmpDiscountTotal = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                var tmpOtherTotal: Int? = null
                tmpOtherTotal = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                var tmpPaymentTotal: Int? = null
                tmpPaymentTotal = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                var tmpServiceChargeTotal: Int? = null
                tmpServiceChargeTotal = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }
                var tmpDoubleSubtotal: Double? = null
                tmpDoubleSubtotal = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readDouble()
                }
                // These are read in the write order: session, activity, client, device, status,
                // label. clientDeviceID becomes the deviceID field.
                val tmpSessionID = parcel.readString()
                val tmpActivityID = parcel.readString()
                val tmpClientID = parcel.readString()
                val clientDeviceID = parcel.readString()
                val tmpStatus = parcel.readString()
                val tmpLabel = parcel.readString()
                var tmpContext: ErrorContext? = null
                // ErrorContext, HMSError and ATLException are each read through their own CREATOR,
                // only when their flag is nonzero.
                tmpContext = if (parcel.readInt() == 0) {
                    null
                } else {
                    ErrorContext.CREATOR.createFromParcel(parcel)
                }
                var tmpError: HMSError? = null
                tmpError = if (parcel.readInt() == 0) {
                    null
                } else {
                    HMSError.CREATOR.createFromParcel(parcel)
                }
                var tmpATLException: ATLException? = null
                tmpATLException = if (parcel.readInt() == 0) {
                    null
                } else {
                    ATLException.CREATOR.createFromParcel(parcel)
                }

                // The arguments are positional and must match the constructor order.
                // tmpDoubleSubtotal fills subtotal, and clientDeviceID fills deviceID.
                return CalculateTotalsResponse(
                    cart, tmpInErrorState, tmpTotalPrice, tmpTotalTax, taxBreakDowns, tmpAmountDueTotal, tmpAutoServiceChargeTotal, tmpAutoServiceCharge, tmpChangeDueTotal, tmpDiscountTotal,
                    tmpOtherTotal, tmpPaymentTotal, tmpServiceChargeTotal, tmpDoubleSubtotal, tmpSessionID, tmpActivityID,
                    tmpClientID, clientDeviceID, tmpStatus, tmpLabel, tmpContext, tmpError, tmpATLException
                )
            }

            // Returns an array of the requested size with every slot null, as Parcelable.Creator
            // needs for typed array unmarshalling.
            override fun newArray(size: Int): Array<CalculateTotalsResponse?> {
                return arrayOfNulls<CalculateTotalsResponse?>(size)
            }
        }
    }


}
