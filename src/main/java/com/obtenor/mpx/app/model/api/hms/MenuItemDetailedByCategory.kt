/*
 * Groups menu items under a category string so the group can be passed as a Parcelable. The group
 * is written as the category, then an item count, then each item in MenuItemDetailed's own parcel
 * format.
 */
package com.obtenor.mpx.app.model.api.hms

import android.os.Parcel
import android.os.Parcelable

data class MenuItemDetailedByCategory(val category: String , val  menuItems : List<MenuItemDetailed>) : Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt().let {
            val items = mutableListOf<MenuItemDetailed>()
            for(i in 0 until it){
                items.add(MenuItemDetailed.createFromParcel(parcel))
            }
            items
        }) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(category)
            // The size goes first so the constructor knows how many items to read back.
            writeInt(menuItems.size)
            for(i in menuItems){
                i.writeToParcel(parcel, flags)
            }
        }
    }
    companion object CREATOR : Parcelable.Creator<MenuItemDetailedByCategory> {
        override fun createFromParcel(parcel: Parcel): MenuItemDetailedByCategory {
            return MenuItemDetailedByCategory(parcel)
        }

        override fun newArray(size: Int): Array<MenuItemDetailedByCategory?> {
            return arrayOfNulls(size)
        }
    }

}
