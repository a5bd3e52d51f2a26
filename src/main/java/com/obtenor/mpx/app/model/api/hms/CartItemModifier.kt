/*
 * Models a modifier on a cart item, shaped like CartItem, and it can hold further modifiers of its
 * own. In the Parcel it writes name before id, which is the reverse of CartItem's order. After
 * those come price and quantity behind 0/1 presence flags, then freetext, condiments, and a flag,
 * count and list of child modifiers. Reading and writing both recurse once for each nesting level,
 * so the two methods must keep the same field order.
 */
package com.obtenor.mpx.app.model.api.hms

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CartItemModifier(
    @SerializedName("Name")
    val name: String,
    @SerializedName("ID")
    val id: String,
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
) : Parcelable {
    class Creator: Parcelable.Creator<CartItemModifier> {
        override fun createFromParcel(parcel: Parcel): CartItemModifier {
            // Name is read before id to match writeToParcel. CartItem uses the opposite order.
            val name = parcel.readString()
            val id = parcel.readString()
            // A flag of 0 yields a null price and skips the double. Otherwise the next double is
            // the price.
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
            val condiments = parcel.createStringArrayList()
            // A flag of 0 means the modifier list was null. For example, flag 1 with count 0 gives
            // an empty list, not null.
            val modifiers = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                val list = ArrayList<CartItemModifier>(count)
                for (i in 0 until count) {
                    // This recursive call reads a child modifier completely, including its own
                    // children, before the next sibling is read.
                    list.add(CartItemModifier.CREATOR.createFromParcel(parcel))
                }
                list
            }

            // The !! assertions throw if name or id was read as null.
            return CartItemModifier(
                name = name!!,
                id = id!!,
                price = price,
                quantity = quantity,
                freetext = freetext,
                condiments = condiments,
                modifiers = modifiers
            )
        }

        override fun newArray(size: Int): Array<out CartItemModifier?> {
            return arrayOfNulls(size)
        }

    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartItemModifier> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(id)
        if (price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The property is a var, so !! stands in for the smart cast that Kotlin does not allow
            // here.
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
            out.writeInt(modifiers!!.size)
            // Each child writes its full layout in turn, which matches the order the Creator's
            // loop reads it back.
            for (modifier in modifiers!!) modifier.writeToParcel(out, flags)
        }
    }
}
