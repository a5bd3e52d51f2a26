/*
 * Holds the list of cart items, which Gson maps from the JSON key "Items", and carries it between
 * Android components through a Parcel. writeToParcel writes the item count and then each item's
 * fields. Creator reads the count back and rebuilds that many CartItems in the same order.
 */
package com.obtenor.mpx.app.model.api.hms

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Cart(
    @SerializedName("Items")
    var items: List<CartItem>
) :  Parcelable {
    class Creator: Parcelable.Creator<Cart> {
        override fun createFromParcel(parcel: Parcel): Cart {
            // The count is always read first. An empty cart writes 0 and comes back as an empty
            // list.
            val count = parcel.readInt()
            val items = ArrayList<CartItem>(count)
            for (i in 0 until count) {
                items.add(CartItem.CREATOR.createFromParcel(parcel))
            }
            return Cart(
                items = items
            )
        }

        override fun newArray(size: Int): Array<out Cart?> {
            return arrayOfNulls(size)
        }

    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Cart> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Items carry no end marker, so this count tells the reader how many to rebuild.
        out.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(out, flags)
        }
    }
}
