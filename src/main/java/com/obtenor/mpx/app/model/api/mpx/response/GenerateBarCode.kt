package com.obtenor.mpx.app.model.api.mpx.response

import android.os.Parcel
import android.os.Parcelable
import com.obtenor.mpx.app.model.api.mpx.MPAPIResponse
import com.obtenor.mpx.app.model.api.mpx.MPAPIServiceException

/**
 * This class represents the response for the generate barcode request.
 *
 * @property barCodeFormat the format of the barcode.
 * @property barCodeSubType the subtype of the format barcode.
 * @property barCodeType the type of the format barcode.
 * @property giftCardNumber the number which represents the gift card number.
 * @property pin the PIN of the gift card.
 * @property universalProductCode the code unique to individual items.
 */
data class GenerateBarCode(
    val barCodeFormat: String? = null,
    val barCodeSubType: String? = null,
    val barCodeType: String? = null,
    val giftCardNumber: String? = null,
    val pin: String? = null,
    val universalProductCode: String? = null
) : MPAPIResponse(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenerateBarCode> = Creator()
    }

    /**
     * The six strings are read by position, in the exact order writeToParcel writes them.
     * Reordering either side swaps the fields.
     */
    class Creator : Parcelable.Creator<GenerateBarCode> {
        override fun createFromParcel(parcel: Parcel): GenerateBarCode {
            return GenerateBarCode(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<GenerateBarCode?> {
            return arrayOfNulls<GenerateBarCode>(size)
        }
    }

    /**
     * Secondary constructor to be called when an exception occurs.
     *
     * @param exception - MPAPIServiceException param
     */
    constructor(exception: MPAPIServiceException): this() {
        // Only the six strings travel through a Parcel. A copy rebuilt by createFromParcel does
        // not carry this exception.
        this.exception = exception
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString accepts null, and readString gives it back as null, so null fields round-trip.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(barCodeFormat)
        out.writeString(barCodeSubType)
        out.writeString(barCodeType)
        out.writeString(giftCardNumber)
        out.writeString(pin)
        out.writeString(universalProductCode)
    }
}
