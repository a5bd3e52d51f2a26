/*
 * Pairs a cart identifier with an optional Cart, mapped by Gson from the JSON keys CartId and
 * Cart, and makes the pair parcelable. Before the cart, writeToParcel writes a presence flag, and
 * the creator reads that flag to decide whether to hand the rest to Cart.CREATOR.
 */
package com.obtenor.mpx.app.model.api.hms

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ATLHMSOrder(
    @SerializedName("CartId")
    val cartID: String?,
    @SerializedName("Cart")
    val cart: Cart?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ATLHMSOrder> = object : Parcelable.Creator<ATLHMSOrder> {
            override fun createFromParcel(parcel: Parcel): ATLHMSOrder {
                return ATLHMSOrder(
                    cartID = parcel.readString(),
                    cart = if (parcel.readInt() == 0) null else Cart.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ATLHMSOrder?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cartID)
        // Flag 0 means no cart and 1 means a cart follows. The reader checks only for 0, then
        // reads the Cart fields that follow.
        if (cart == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cart.writeToParcel(parcel, flags)
        }
    }
}
