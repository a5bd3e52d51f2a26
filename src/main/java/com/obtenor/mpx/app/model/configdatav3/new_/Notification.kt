/*
 * Holds a notification's optional action, display overrides, dismiss type, message and program,
 * plus a required id, and flattens them into a Parcel. The nested Creator, exposed as CREATOR,
 * rebuilds an instance by reading the same values in the same order, so any field added to one
 * side must be added to the other at the same position.
 */
package com.obtenor.mpx.app.model.configdatav3.new_

import android.os.Parcel
import android.os.Parcelable

data class Notification(
    val action: Action? = null,
    val bgOverride: String? = null,
    val dismissType: String? = null,
    val id: String,
    val logoOverride: String? = null,
    val message: String? = null,
    val program: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the action's own fields
        if (action == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Creator calls Action.CREATOR directly after reading this flag, so nothing may be
            // written between the flag and the action's data.
            action.writeToParcel(parcel, flags)
        }
        parcel.writeString(bgOverride)
        parcel.writeString(dismissType)
        parcel.writeString(id)
        parcel.writeString(logoOverride)
        parcel.writeString(message)
        parcel.writeString(program)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Notification> {
        override fun createFromParcel(parcel: Parcel): Notification {
            // Arguments are read positionally in write order; id, the fourth string, is asserted
            // non-null and throws if a null was written.
            return Notification(
                if (parcel.readInt() == 0) null else Action.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Notification?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Notification> = Creator()
    }
}
