/*
 * Models one cart line and its nested modifiers, with Gson keys for the JSON form, and packs it
 * into a Parcel by hand. The layout is id and name, then price and quantity each behind a 0/1
 * presence flag, then freetext and condiments. Modifiers come last, as a flag followed by a count
 * and each modifier's own layout. Creator reads the fields back in exactly this order, so any
 * change on one side must be mirrored on the other.
 */
package com.obtenor.mpx.app.model.api.hms

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CartItem(
    @SerializedName("ID")
    val id: String,
    @SerializedName("Name")
    val name: String,
    @SerializedName("Price")
    var price: Double?,
    @SerializedName("Quantity")
    var quantity: Int?,
    @SerializedName("FreeText")
    var freetext: String?,
    @SerializedName("Condiments")
    var condiments: List<String>?,
    @SerializedName("Modifiers")
    var modifiers: List<CartItemModifier>?

): Parcelable {
    class Creator: Parcelable.Creator<CartItem> {
        override fun createFromParcel(parcel: Parcel): CartItem {
            val id = parcel.readString()
            val name = parcel.readString()
            // A 0 flag means null and 1 means a value follows. For example, price 2.5 writes 1 and
            // then 2.5, while a null price writes only 0.
            val price = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readDouble()
            }
            val quantity = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val freetext = parcel.readString()
            // Parcel's string-list pair records a null list itself, so condiments need no separate
            // presence flag.
            val condiments = parcel.createStringArrayList()
            val modifiers = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                val list = ArrayList<CartItemModifier>(count)
                for (i in 0 until count) {
                    // Each nested modifier is read by CartItemModifier's creator. That creator
                    // consumes its own layout, including any deeper modifiers, before this loop
                    // moves on.
                    list.add(CartItemModifier.CREATOR.createFromParcel(parcel))
                }
                list
            }

            // The !! assertions throw if id or name came back null. writeToParcel writes both from
            // non-null properties.
            return CartItem(
                id = id!!,
                name = name!!,
                price = price,
                quantity = quantity,
                freetext = freetext,
                condiments = condiments,
                modifiers = modifiers
            )
        }

        override fun newArray(size: Int): Array<out CartItem?> {
            return arrayOfNulls(size)
        }

    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartItem> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        if (price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The property is a var, so Kotlin cannot smart-cast it after the null check, and !!
            // is needed.
            out.writeDouble(price!!)
        }
        if (quantity == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(quantity!!)
        }
        out.writeString(freetext)
        out.writeStringList(condiments)
        if (modifiers == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size follows the flag so the reader knows how many modifiers to consume.
            out.writeInt(modifiers!!.size)
            for (modifier in modifiers!!) modifier.writeToParcel(out, flags)
        }
    }
}
