/*
 * Holds one about-screen entry (icon, label, target resource and how to open it) and writes it to
 * a parcel by hand.
 */
package com.obtenor.mpx.app.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.enum_.ResourceLinkType

data class AccountAboutItem(
    @DrawableRes val iconResource: Int = R.drawable.logo_small,
    val name: String = "",
    val resource: String = "",
    val resourceLinkType: ResourceLinkType = ResourceLinkType.WEBVIEW
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. A null string throws at !!, and
     * an unknown enum name makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        ResourceLinkType.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(iconResource)
        parcel.writeString(name)
        parcel.writeString(resource)
        // The enum is stored by name so that the parcel constructor can restore it with valueOf.
        parcel.writeString(resourceLinkType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through the static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<AccountAboutItem> {
        override fun createFromParcel(parcel: Parcel): AccountAboutItem {
            return AccountAboutItem(parcel)
        }

        override fun newArray(size: Int): Array<AccountAboutItem?> {
            return arrayOfNulls(size)
        }
    }

}
