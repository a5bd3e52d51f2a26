/*
 * Models one detailed menu item as parsed from JSON through the Gson field names, and lets Android
 * pass it between components as a Parcelable. The secondary constructor and writeToParcel mirror
 * each other field by field, so they must always read and write in the same order. Strings go
 * through writeString and readString directly, while each nullable number, flag or list is
 * preceded by a presence int where 0 means null and 1 means a value follows. Nested categories and
 * modifier groups are written and read through their own Parcelable code.
 */
package com.obtenor.mpx.app.model.api.hms

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MenuItemDetailed(
    @SerializedName("ID") val id: String,
    @SerializedName("Name") val name: String,
    @SerializedName("image") val image: String?,
    @SerializedName("ImageUrl") val imageURL: String?,
    @SerializedName("Categories") val categories: List<Category>?,
    @SerializedName("Subcategories") val subcategories: List<Category>?,
    @SerializedName("Active") var active: Boolean?,
    @SerializedName("Description") val itemDescription: String?,
    @SerializedName("PreparationTime") val preparationTime: Int?,
    @SerializedName("Calories") val calories: String?,
    @SerializedName("Price") var price: Double?,
    @SerializedName("IsOutOfStock") var isOutOfStock: Boolean?,
    @SerializedName("Upgrade") val upgrade: String?,
    @SerializedName("ModifierGroups") val modifierGroups: List<ModifierGroup>?,
) : Parcelable {
    /**
     * Rebuilds the item from a parcel written by writeToParcel, so id and name, which are written
     * first and are non-null, satisfy the !! checks.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() == 0){null} else{
            // A nonzero presence flag means the next int is the element count, so two categories
            // arrive as 1, 2, then each category's own fields.
            val list = parcel.readInt()
            ArrayList<Category>(list).apply {
                for(i in 0 until list){
                    add(Category.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if(parcel.readInt() == 0){null} else{
            val list = parcel.readInt()
            ArrayList<Category>(list).apply {
                for(i in 0 until list){
                    add(Category.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if(parcel.readInt() == 0){null} else{
            // Booleans travel as ints: active = false arrives as flag 1 then 0, while a null
            // active arrives as a lone 0.
            parcel.readInt() != 0
        },
            parcel.readString(),
        if(parcel.readInt() == 0){null} else{
            parcel.readInt()
        },
            parcel.readString(),
        if(parcel.readInt() == 0){null} else{
            // Read with readDouble to match the writeDouble call in writeToParcel.
            parcel.readDouble()
        },
        if(parcel.readInt() == 0){null}else{
            parcel.readInt() != 0
        },
            parcel.readString(),
        if(parcel.readInt() == 0){null} else{
            val list = parcel.readInt()
            ArrayList<ModifierGroup>(list).apply {
                for(i in 0 until list){
                    // Each group must consume exactly what its writeToParcel wrote, or every later
                    // field is read from the wrong offset.
                    add(ModifierGroup.createFromParcel(parcel))
                }
            }
        },
    ) {
    }

    /**
     * Returns 0 because none of the fields need special parcel handling such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(name)
            writeString(image)
            writeString(imageURL)
            // apply returns its non-null receiver, so the elvis branch writes the 0 flag only when
            // the list is null.
            categories?.apply {
                parcel.writeInt(1)
                parcel.writeInt(categories!!.size)
                for(i in categories!!){
                    i.writeToParcel(parcel, flags)
                }
            } ?: writeInt(0)
            subcategories?.apply{
                parcel.writeInt(1)
                parcel.writeInt(subcategories!!.size)
                for(i in subcategories!!){
                    i.writeToParcel(parcel, flags)
                }
            }?: writeInt(0)
            active?.apply {
                writeInt(1)
                writeInt(if(active!!){1}else{0})
            }?: writeInt(0)
            writeString(itemDescription)
            preparationTime?.apply {
                writeInt(1)
                writeInt(preparationTime!!)
            }?: writeInt(0)
            writeString(calories)
            // A price of 4.5 is written as 1 followed by the double 4.5.
            price?.apply {
                writeInt(1)
                writeDouble(price!!)
            }?:writeInt(0)
            isOutOfStock?.apply {
                writeInt(1)
                writeInt(if(isOutOfStock!!){1}else{0})
            }?:writeInt(0)
            writeString(upgrade)
            modifierGroups?.apply{
                writeInt(1)
                writeInt(modifierGroups.size)
                for(i  in modifierGroups){
                    i.writeToParcel(parcel, flags)
                }
            }?:writeInt(0)
        }
    }

    /**
     * Android looks up this CREATOR when unparcelling, and MenuItemDetailedByCategory also calls
     * createFromParcel on it for each of its items.
     */
    companion object CREATOR : Parcelable.Creator<MenuItemDetailed> {
        override fun createFromParcel(parcel: Parcel): MenuItemDetailed {
            return MenuItemDetailed(parcel)
        }

        override fun newArray(size: Int): Array<MenuItemDetailed?> {
            return arrayOfNulls(size)
        }
    }
}
